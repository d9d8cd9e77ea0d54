/*
 * Loads music assignments from data/musicQ.txt in p_Load2 and picks a track id for a level. There
 * are two lists: entries for specific levels, keyed by level number and stage, and a pool of ids
 * for each stage. getLevelMusic prefers an exact level match, then falls back to the stage pool's
 * next id, and otherwise prints a message and returns an empty string. p_Load2 must run before any
 * lookup, or both lists are empty.
 */
package com.galdatix.mysteryriddles;

class MusicManager extends c_Resources {
	LevelMusicList levelMusics = new LevelMusicList().init();
	StageMusicList stageMusics = new StageMusicList().init();

	public final MusicManager init() {
		super.m_Resources_new();

		return this;
	}

	public final String getLevelMusic(Level level) {
		LevelMusic tmpLevelMusic;
		c_TStageMusic tmpStageMusic;
		LevelMusicIterator levelsIt;
		StageMusicIterator stagesIt;

		levelsIt = levelMusics.objectEnumerator();

		while (levelsIt.hasNext()) {
			tmpLevelMusic = levelsIt.nextObject();

			// The first matching entry wins, so later duplicates are never used.
			if ((tmpLevelMusic.m_number == level.m_number) && (tmpLevelMusic.m_stage == level.m_stage))
				return tmpLevelMusic.m_id;
		}


		//Nie znalazl to szukaj stageu w ktorym mozliwe sa muzyki
		stagesIt = stageMusics.objectEnumerator();
		while (stagesIt.hasNext()) {
			tmpStageMusic = stagesIt.nextObject();

			// A stage with an empty pool is skipped.
			if ((tmpStageMusic.m_stage == level.m_stage) && (tmpStageMusic.m_ids.p_Count() != 0))
				return tmpStageMusic.p_GetNextId();
		}

		bb_std_lang.print("Can't find music for level " + String.valueOf(level.m_id));

		return "";
	}

	@Override
	public final int p_Load2() {
		c_TRCMFile rcm;
		int g;
		int g2;
		LevelMusic tmpLevelMusic;
		c_TStageMusic tmpStageMusic;

		rcm = bb_basics.g_loadRCMFile("data/musicQ.txt", 0);

		// The count comes from specialLevels::i. Entry g reads keys such as
		// specialLevels::lvl2::stage.
		for (g = 1; g <= rcm.p_getFloat("musics::specialLevels::i", 0, 0); g++) {
			tmpLevelMusic = new LevelMusic().m_TLevelMusic_new();
			tmpLevelMusic.m_number = (int)rcm.p_getFloat("musics::specialLevels::lvl" + String.valueOf(g) + "::level", 0, 0);
			tmpLevelMusic.m_stage = (int)rcm.p_getFloat("musics::specialLevels::lvl" + String.valueOf(g) + "::stage", 0, 0);
			tmpLevelMusic.m_id = rcm.p_getString("musics::specialLevels::lvl" + String.valueOf(g) + "::music", 0);
			this.levelMusics.addLast(tmpLevelMusic);
		}

		// Stages run from 0 through musics::stages inclusive, so a value of 3 creates four pools.
		// Each stage g reads its own count and then music1 to musicN.
		for (g = 0; g <= rcm.p_getFloat("musics::stages", 0, 0); g++) {
			tmpStageMusic = new c_TStageMusic().m_TStageMusic_new();
			tmpStageMusic.m_stage = g;

			for (g2 = 1; g2 <= rcm.p_getFloat("musics::stage" + String.valueOf(g) + "::i", 0, 0); g2++) {
				tmpStageMusic.m_ids.p_AddLast14(rcm.p_getString("musics::stage" + String.valueOf(g) + "::music" + String.valueOf(g2), 0));
			}

			this.stageMusics.addLast(tmpStageMusic);
		}

		return 0;
	}
}
