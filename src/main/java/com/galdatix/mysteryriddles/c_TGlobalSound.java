/*
 * Crossfades background music and plays sound effects over rotating channels, using the tables
 * that Load2 reads from globalSnd.dat. PlayMyMusic only queues a change. Update2 must be called
 * repeatedly: it scales its steps by bb_MControl.g_delta, fades the old track out, stops it, then
 * starts the queued track and fades it in. Music volume is the profile volume times pinch times
 * ex.
 */
package com.galdatix.mysteryriddles;

class c_TGlobalSound extends c_Resources{
	/**
	 * The per-track volume scale, copied from the track being played.
	 */
	float m_pinch=1.0f;
	/**
	 * Set to 0 while external music plays and 1 otherwise. It is updated at the end of Update2, so
	 * it takes effect on the next call.
	 */
	float m_ex=0.0f;
	/**
	 * The n pair is the fade-in level and its target; the o pair is the fade-out level and its
	 * target.
	 */
	float m_nMusicV=.0f;
	float m_dNMusicV=.0f;
	float m_oMusicV=.0f;
	float m_dOMusicV=.0f;
	MusicData m_actMusicData=null;
	MusicData m_newMusicData=null;
	c_List22 m_sounds=(new c_List22().m_List_new());
	/**
	 * Priority sounds cycle through channels 0-15, and the rest through channels 16-31.
	 */
	int m_lastLowChannel=0;
	int m_lastHighChannel=16;
	c_List28 m_musics=(new c_List28().m_List_new());

	public final c_TGlobalSound m_TGlobalSound_new(){
		super.m_Resources_new();
		return this;
	}

	public final int p_Update2(){
		bb_audio.g_SetMusicVolume(AppGlobals.g_profileManager.m_profile.m_musicVolume*m_pinch*m_ex);
		// Rises by 0.05 per unit of delta, only while music state is 1, and is clamped to the
		// target. At a delta of 1 it reaches 1.0 after 20 calls.
		if(m_nMusicV<m_dNMusicV && bb_audio.g_MusicState()==1){
			m_nMusicV+=bb_MControl.g_delta*0.05f;
			if(m_nMusicV>m_dNMusicV){
				m_nMusicV=m_dNMusicV;
			}
			bb_audio.g_SetMusicVolume(AppGlobals.g_profileManager.m_profile.m_musicVolume*m_nMusicV*m_pinch*m_ex);
		}
		// When the fade-out reaches its target, the track is stopped and the current music is
		// cleared.
		if(m_oMusicV>m_dOMusicV){
			m_oMusicV-=bb_MControl.g_delta*0.05f;
			if(m_oMusicV<=m_dOMusicV){
				m_oMusicV=m_dOMusicV;
				bb_audio.g_StopMusic();
				m_actMusicData=null;
			}
			bb_audio.g_SetMusicVolume(AppGlobals.g_profileManager.m_profile.m_musicVolume*m_oMusicV*m_pinch*m_ex);
		}
		// A queued track starts only once the fade-out is done. Its volume is set to 0 first so it
		// fades in from silence.
		if(m_oMusicV==0.0f && m_dOMusicV==0.0f && m_newMusicData!=null){
			m_actMusicData=m_newMusicData;
			m_newMusicData=null;
			m_dNMusicV=1.0f;
			m_nMusicV=0.0f;
			m_pinch=m_actMusicData.pinch;
			bb_audio.g_SetMusicVolume(AppGlobals.g_profileManager.m_profile.m_musicVolume*m_nMusicV*m_pinch*m_ex);
			if(m_actMusicData.fromExpansionFile!=0){
				bb_std_lang.print("try play music from expansion file "+m_actMusicData.url);
				bb_audio.g_PlayMusicFromExpansionFile(m_actMusicData.url,1);
			}else{
				bb_std_lang.print("try play music from apk "+m_actMusicData.url);
				bb_audio.g_PlayMusic(m_actMusicData.url,1);
			}
		}
		if(bb_MGlobalSound.g_ExternMusicPlay()){
			m_ex=0.0f;
		}else{
			m_ex=1.0f;
		}
		return 0;
	}

	/**
	 * Plays every entry with a matching id. A low channel at 15 plays there and then wraps to 0.
	 */
	public final int p_PlayMySound(int t_id,int t_loop,int t_fade){
		c_Enumerator20 t_=m_sounds.p_ObjectEnumerator();
		while(t_.p_HasNext()){
			c_TSoundData t_sd=t_.p_NextObject();
			if(t_sd.m_id==t_id){
				if(t_sd.m_priority!=0){
					bb_audio.g_SetChannelVolume(m_lastLowChannel,AppGlobals.g_profileManager.m_profile.m_soundVolume);
					bb_audio.g_PlaySound(t_sd.m_snd,m_lastLowChannel,0);
					m_lastLowChannel+=1;
					if(m_lastLowChannel>15){
						m_lastLowChannel=0;
					}
				}else{
					bb_audio.g_SetChannelVolume(m_lastHighChannel,AppGlobals.g_profileManager.m_profile.m_soundVolume);
					bb_audio.g_PlaySound(t_sd.m_snd,m_lastHighChannel,0);
					m_lastHighChannel+=1;
					if(m_lastHighChannel>31){
						m_lastHighChannel=16;
					}
				}
			}
		}
		return 0;
	}

	/**
	 * The last match wins. An unknown id gives null, which fades out the current track and queues
	 * nothing. If no music is playing, the fade-out level starts at 0, so the next Update2 starts
	 * the new track at once.
	 */
	public final int p_PlayMyMusic(String t_id){
		MusicData t_psMusic=null;
		c_Enumerator26 t_2=m_musics.p_ObjectEnumerator();
		while(t_2.p_HasNext()){
			MusicData t_md=t_2.p_NextObject();
			if(t_md.id.compareTo(t_id)==0){
				t_psMusic=t_md;
			}
		}
		if(m_actMusicData!=t_psMusic){
			m_newMusicData=t_psMusic;
			m_nMusicV=0.0f;
			m_dNMusicV=0.0f;
			if(bb_audio.g_MusicState()!=0){
				m_oMusicV=1.0f;
			}else{
				m_oMusicV=0.0f;
			}
			m_dOMusicV=0.0f;
		}
		return 0;
	}

	/**
	 * Entries whose url is the literal "null" are skipped. Sound ids keep their file index, so
	 * gaps remain.
	 */
	@Override
	public final int p_Load2(){
		c_TRCMFile t_file=bb_basics.g_loadRCMFile("data/globalSnd.dat",0);
		for(int t_i=1;t_i<=t_file.p_getFloat("globalSnd::musics",0,0);t_i=t_i+1){
			if(t_file.p_getString("globalSnd::music"+String.valueOf(t_i)+"::url",0).compareTo("null")!=0){
				MusicData t_musicData=(new MusicData().init());
				t_musicData.id=t_file.p_getString("globalSnd::music"+String.valueOf(t_i)+"::id",0);
				t_musicData.loop=(int)t_file.p_getFloat("globalSnd::music"+String.valueOf(t_i)+"::loop",0,0);
				t_musicData.url=t_file.p_getString("globalSnd::music"+String.valueOf(t_i)+"::url",0);
				// A zero pinch keeps the default from MusicData.
				if(t_file.p_getFloat("globalSnd::music"+String.valueOf(t_i)+"::pinch",0,0)!=0.0f){
					t_musicData.pinch=t_file.p_getFloat("globalSnd::music"+String.valueOf(t_i)+"::pinch",0,0);
				}
				// The "#OBB#" marker is stripped from the url and instead marks the track to play
				// from the expansion file.
				if(t_musicData.url.indexOf("#OBB#",0)!=-1){
					t_musicData.url=bb_std_lang.replace(t_musicData.url,"#OBB#","");
					t_musicData.fromExpansionFile=1;
				}
				m_musics.p_AddLast28(t_musicData);
			}
		}
		for(int t_i2=1;t_i2<=t_file.p_getFloat("globalSnd::sounds",0,0);t_i2=t_i2+1){
			if(t_file.p_getString("globalSnd::snd"+String.valueOf(t_i2)+"::url",0).compareTo("null")!=0){
				c_TSoundData t_soundData=(new c_TSoundData().m_TSoundData_new());
				t_soundData.m_id=t_i2;
				t_soundData.m_snd=bb_audio.g_LoadSound(t_file.p_getString("globalSnd::snd"+String.valueOf(t_i2)+"::url",0));
				t_soundData.m_priority=(int)t_file.p_getFloat("globalSnd::snd"+String.valueOf(t_i2)+"::priority",0,0);
				m_sounds.p_AddLast22(t_soundData);
			}
		}
		return 0;
	}
}
