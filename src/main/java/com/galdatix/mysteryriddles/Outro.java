/*
 * Plays a five-part outro cutscene: `part` runs from 1 to 5, each part updater grows its zoom and
 * alpha and, when `nextTime` passes, loads the next background and increments `part`. Each drawer
 * calls the previous one while its own alpha is below 1 and discards the old background once
 * opaque, so scenes cross-fade. Part 2 adds a fan of flickering light stripes, and part 3 four
 * flags circling on an ellipse with sparkle particles. Story texts run in sequence over a bottom
 * panel, and holding the mouse or finishing part 5 returns to the main menu.
 */
package com.galdatix.mysteryriddles;

class Outro extends Screen{
	c_Image[] image=new c_Image[5],particle=new c_Image[5],flag=new c_Image[4];
	c_Image druid=null,scroll=null,belka=null,stripe=null;
	TexturePage[] texture=new TexturePage[2];
	c_List36 texts=new c_List36().m_List_new();
	BufferedObjectList buffer=new BufferedObjectList().create();

	/**
	 * Fade and zoom of each part's scene; `prepare` sets alpha1 to 1 so the first scene starts
	 * opaque.
	 */
	float alpha1=0.0f,alpha2=0.0f,alpha3=0.0f,alpha4=0.0f,alpha5=0.0f,scale1=0.0f;
	float scale2=0.0f,scale3=0.0f,scale4=0.0f,scale5=0.0f;
	/**
	 * part is the running scene, 1 to 5, and 6 once the outro has finished; nextTime is the clock
	 * time in milliseconds of the next switch.
	 */
	int part=0,nextTime=0;
	/**
	 * Eight light stripes: stripeRot holds their angles in degrees, stripeA their current alpha,
	 * stripeDA the alpha they move toward and stripeSpeed how fast.
	 */
	int[] stripeRot=new int[8];
	float[] stripeA=new float[8],stripeDA=new float[8],stripeSpeed=new float[8];
	StoryText oldText=null,actText=null;
	/**
	 * Next clock time, in milliseconds, at which particles may be generated.
	 */
	int partTime=0;

	/**
	 * Sets the screen id and fade speed; everything else is set in `prepare`.
	 */
	public final Outro m_TOutro_new() {
		super.init();
		id="OUTRO";
		fadeSpeed=0.03f;
		return this;
	}

	/**
	 * Backgrounds are discarded; sprites from the texture pages are only dropped, and the page
	 * images are discarded, which needs `p_Load2` to have run.
	 */
	@Override public final int free() {
		for(int i=0;i<=4;i++){
			if(image[i]!=null){
				image[i].p_Discard();
				image[i]=null;
			}
		}
		for(int i2=0;i2<=4;i2++){
			particle[i2]=null;
		}
		for(int i3=0;i3<=3;i3++){
			flag[i3]=null;
		}
		druid=null;scroll=null;belka=null;stripe=null;
		texture[0].textureImage.p_Discard();
		texture[1].textureImage.p_Discard();
		texture[0]=null;texture[1]=null;
		texts.p_Clear();buffer.p_Clear();
		return 0;
	}

	/**
	 * Only the first background is loaded here; the part updaters load the later ones as their
	 * parts begin. `prepare` calls this each time and texts are appended, so `free` must clear
	 * them before a replay.
	 */
	public final int p_Load2() {
		image[0]=bb_graphics.g_LoadImage("gfx/backgrounds/outro-1.jpg",1,c_Image.m_DefaultFlags);
		bb_functions.g_MidHandleImage(image[0]);
		texture[0]=new TexturePage().initTexturePage("gfx/textures","story1.xml");
		texture[1]=new TexturePage().initTexturePage("gfx/textures","story2.xml");

		flag[0]=bb_texture.g_FindImageInTexturesArray(texture,"flag0");
		bb_functions.g_MidHandleImage(flag[0]);
		flag[1]=bb_texture.g_FindImageInTexturesArray(texture,"flag1");
		bb_functions.g_MidHandleImage(flag[1]);
		flag[2]=bb_texture.g_FindImageInTexturesArray(texture,"flag2");
		bb_functions.g_MidHandleImage(flag[2]);
		flag[3]=bb_texture.g_FindImageInTexturesArray(texture,"flag3");
		bb_functions.g_MidHandleImage(flag[3]);
		scroll=bb_texture.g_FindImageInTexturesArray(texture,"scroll");
		belka=bb_texture.g_FindImageInTexturesArray(texture,"panel");
		druid=bb_texture.g_FindImageInTexturesArray(texture,"v1");
		druid.p_SetHandle(128.0f,372.0f);
		stripe=bb_texture.g_FindImageInTexturesArray(texture,"stripe");
		// The stripe's handle is near its top, so each rotated copy fans out from the same point.
		stripe.p_SetHandle(49.0f,1.0f);
		for(int i=0;i<=4;i++){
			particle[i]=bb_texture.g_FindImageInTexturesArray(texture,String.valueOf(i+1));
			bb_functions.g_MidHandleImage(particle[i]);
		}

		c_TRCMFile file=bb_basics.g_loadRCMFile("data/outroTexts.dat",0);
		TxtFile txtFile=GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/outro.txt");

		for(int i2=1;i2<=file.p_getFloat("texts::i",0,0);i2++){
			StoryText st=new StoryText().init();
			st.text=GuiUtils.readTxtData(txtFile, (int)file.p_getFloat("texts::text" + String.valueOf(i2) + "::txt",0,0));
			st.time=(int)file.p_getFloat("texts::text" + String.valueOf(i2) + "::time", 0, 0);
			// startY is 683 less half of what g_countSpecText reports for the text laid out 924
			// units wide.
			st.startY=(int)(683.0f - bb_functions.g_countSpecText(st.text, 50, 0, 924.0f, "CENTER", -1.0f, bb_MFontManager.g_rFont.m_font[StoryText.font], 10) / 2.0f);
			texts.p_AddLast36(st);
		}
		return 0;
	}
	@Override public final int prepare() {
		p_Load2();
		alpha1=1.0f;alpha2=0.0f;alpha3=0.0f;alpha4=0.0f;alpha5=0.0f;scale1=1.0f;
		// Part 1 lasts 5 s.
		scale2=1.0f;scale3=1.0f;scale4=1.0f;scale5=1.0f;part=1;nextTime=bb_functions.g_MilliSecs() + 5000;
		for(int i=1;i<=8;i++){
			// Angles run from 60 - 16.25 = 43.75, truncated to 43, down to 60 - 130 = -70,
			// spreading the eight stripes over a fan.
			stripeRot[i-1]=(int) (30.0f - 16.25f * i + 30.0f);
			stripeA[i-1]=bb_random.g_Rnd2(0.0f,1.0f);
			stripeDA[i-1]=bb_functions.g_Rand(0.0f,1.0f);
			stripeSpeed[i-1]=bb_random.g_Rnd2(0.01f,0.005f);
		}
		AppGlobals.g_globalSound.p_PlayMyMusic("outro");
		return 0;
	}
	@Override public final int setup() {
		return 0;
	}

	public final int p_DrawFirst() {
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(512.0f,384.0f);
		bb_graphics.g_DrawImage2(image[0],0.0f,0.0f,0.0f,scale1,scale1,0);
		bb_graphics.g_PopMatrix();
		// Particles are drawn after the matrix is popped, so the zoom does not apply to them.
		AppGlobals.g_particleEngine.draw();
		return 0;
	}

	public final int p_DrawSecond() {
		if(alpha2<1.0f){
			p_DrawFirst();
		}else{
			if(image[0]!=null){
				image[0].p_Discard();
				image[0]=null;
			}
		}
		bb_graphics.g_PushMatrix();

		bb_graphics.g_Translate(512.0f,384.0f);
		bb_graphics.g_Scale(scale2,scale2);
		bb_graphics.g_SetAlpha(alpha2);
		bb_graphics.g_DrawImage(image[1],0.0f,0.0f,0);
		// Stripes are added with light blending at 30% of their flicker alpha times the scene
		// alpha, all from (0, -184) relative to the centre at their own angles.
		bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
		for(int i=0;i<=7;i++){
			bb_graphics.g_SetAlpha(stripeA[i] * 0.3f * alpha2);
			bb_graphics.g_DrawImage2(stripe,0.0f,-184.0f,stripeRot[i],1.0f,1.0f,0);
		}
		bb_graphics.g_SetAlpha(1.0f);
		bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
		bb_graphics.g_PopMatrix();
		return 0;
	}

	/**
	 * Ellipse centre and radii for the flags, plus each flag's start time and alpha for part 3.
	 */
	float rot=0.0f,cx=512.0f,width=330.0f,cy=250.0f,height=50.0f;
	int[] tapTime=new int[4];
	float[] tapA=new float[4];

	public final int p_DrawThird() {
		if(alpha3<1.0f){
			p_DrawSecond();
		}else{
			if(image[1]!=null){
				image[1].p_Discard();
				image[1]=null;
			}
		}
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(512.0f,384.0f);
		bb_graphics.g_Scale(scale3,scale3);
		bb_graphics.g_SetAlpha(alpha3);
		bb_graphics.g_DrawImage(image[2],0.0f,0.0f,0);
		bb_graphics.g_PopMatrix();
        // The druid and scroll are outside the zoom and move down with it instead, 300 units per
        // unit of zoom; e.g. scale3 1.1 moves them 30 down.
        bb_graphics.g_DrawImage(druid, 512.0f,600.0f+(scale3-1.0f)*300.0f, 0);
		bb_graphics.g_DrawImage(scroll, 550.0f,250.0f+(scale3-1.0f)*300.0f, 0);


		c_Enumerator37 it=buffer.p_ObjectEnumerator();
        while(it.p_HasNext()){
            BufferedObject obj=it.p_NextObject();
			// Flags draw in the buffer's sorted order at the scene alpha.
			obj.draw(alpha3, flag);
        }

		AppGlobals.g_particleEngine.draw();
		return 0;
	}
    public final int p_DrawFourth() {
		if(alpha4<1.0f){
			p_DrawThird();
		}else{
			if(image[2]!=null){
				image[2].p_Discard();
				image[2]=null;
			}
		}
		bb_graphics.g_SetAlpha(alpha4);
        bb_graphics.g_DrawImage2(image[3],512.0f,384.0f,0.0f,scale4,scale4,0);
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}
    public final int p_DrawFive() {
		if(alpha5<1.0f){
			p_DrawFourth();
		}else{
			if(image[3]!=null){
				image[3].p_Discard();
				image[3]=null;
			}
		}
		bb_graphics.g_SetAlpha(alpha5);
        bb_graphics.g_DrawImage2(image[4],512.0f,384.0f,0.0f,scale5,scale5,0);
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}

	@Override public final int draw(boolean fadeing) {
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(0.0f,-60.0f);
		int p=part;
        // Any part past 4, including 6 after the end, keeps showing the last scene.
        if(p==1){
            p_DrawFirst();
        }else
        if(p==2){
            p_DrawSecond();
        }else
		if(p==3){
			p_DrawThird();
        }else
		if(p==4){
			p_DrawFourth();
        }else{
            p_DrawFive();
        }
		bb_graphics.g_PopMatrix();
		bb_graphics.g_DrawImage(belka,0.0f,768.0f-bb_functions.g_ImageHeight(belka),0);
		if(oldText!=null){
			oldText.draw();
		}
		if(actText!=null){
			actText.draw();
		}
		bb_graphics.g_SetAlpha(1.0f);
		return 0;
	}

	public final int p_UpdateFirst() {
		scale1+=0.0002f*bb_MControl.g_delta;
		alpha1+=0.02f*bb_MControl.g_delta;
		if(alpha1>1.0f){
			alpha1=1.0f;
		}
		if(bb_functions.g_MilliSecs() > partTime){
			// Every 25 ms, six each of particle types 3 and 4 are generated.
			partTime=bb_functions.g_MilliSecs()+25;
			for(int nn=0;nn<=5;nn++){
				bb_MParticleEngine.g_GenerateStoryParticle3();bb_MParticleEngine.g_GenerateStoryParticle4();
			}
		}
		// Part 2 lasts 26 s.
		if(bb_functions.g_MilliSecs() > nextTime){
			image[1]=bb_graphics.g_LoadImage("gfx/backgrounds/outro-2.jpg",1,c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[1]);
			nextTime=bb_functions.g_MilliSecs()+26000;
			part+=1;
		}
		return 0;
	}
	public final int p_UpdateSecond() {
		scale2+=0.0002f*bb_MControl.g_delta;
		alpha2+=0.02f*bb_MControl.g_delta;
		if(alpha2>1.0f){
			alpha2=1.0f;
		}
		for(int i=0;i<=7;i++){
			// Each stripe moves toward its target and is clamped there; at exactly 1 the target
			// becomes 0 and at 0 it becomes 1, e.g. 0.995 + 0.01 clamps to 1 and turns around.
			if(stripeA[i]<stripeDA[i]){
				stripeA[i]+=stripeSpeed[i]*bb_MControl.g_delta;
				if(stripeA[i]> stripeDA[i]){stripeA[i]=stripeDA[i];}
			}
			if(stripeA[i]>stripeDA[i]){
				stripeA[i]-=stripeSpeed[i]*bb_MControl.g_delta;
				if(stripeA[i] < stripeDA[i]){stripeA[i]=stripeDA[i];}
			}
			if(stripeA[i] == 1.0f){stripeDA[i]=0.0f;}
			if(stripeA[i]==0.0f){stripeDA[i]=1.0f;}
		}
		if(bb_functions.g_MilliSecs() > nextTime){
			image[2]=bb_graphics.g_LoadImage("gfx/backgrounds/outro-3.jpg",1,c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[2]);
			nextTime=bb_functions.g_MilliSecs()+14000;
			// Flags start hidden and begin fading in 2, 4, 6 and 8 s into part 3, which lasts 14
			// s.
			tapA[0]=0;tapA[1]=0;tapA[2]=0;tapA[3]=0;
			tapTime[0]=bb_functions.g_MilliSecs()+2000;
			tapTime[1]=bb_functions.g_MilliSecs()+4000;
			tapTime[2]=bb_functions.g_MilliSecs()+6000;
			tapTime[3]=bb_functions.g_MilliSecs()+8000;
			part+=1;
		}
		return 0;
	}
	public final int p_AddObject(int img, float xx, float yy, float a, float s){
		BufferedObject ob=new BufferedObject().create();
		ob.img=img;ob.x=xx;ob.y=yy;ob.a=a;ob.s=s;
		buffer.p_AddLast35(ob);
		return 0;
	}
	public final int p_UpdateThird(){
		rot+=0.2f*bb_MControl.g_delta;
		scale3 +=0.0002f*bb_MControl.g_delta;
		alpha3+=0.02f*bb_MControl.g_delta;
		if(alpha3>1.0f){
			alpha3=1.0f;
		}
        for(int s=0;s<=3;s++){
            // Each flag fades in at 0.01 per delta unit once its start time passes.
            if (bb_functions.g_MilliSecs() > tapTime[s]) {
                tapA[s] += 0.01f * bb_MControl.g_delta;
				if(tapA[s]>1.0f){tapA[s]=1.0f;}
            }
        }
		// The buffer is rebuilt every frame, and `p_DrawThird` follows its order, so the sort sets
		// which flag overlaps which.
		buffer.p_Clear();

		// i * 90 spaces the flags a quarter turn apart on the ellipse around (512, 250).
		for(int i=0;i<=3;i++){
			p_AddObject(i,cx+(float)Math.cos((rot+i*90) * bb_std_lang.D2R)*width, cy+(float)Math.sin((rot+i*90) * bb_std_lang.D2R)*height,tapA[i],1.0f);
		}
		buffer.p_Sort(1);



		// Every 10 ms each started flag emits five particles at random spots from a third of its
		// size left of and above its centre to a sixth right of and below it; e.g. a 90-wide flag
		// spreads them from -30 to +15 in x.
		if(bb_functions.g_MilliSecs()>partTime){
			partTime=bb_functions.g_MilliSecs()+10;
			for(int s=0;s<=3;s++){
				if (bb_functions.g_MilliSecs() > tapTime[s]) {
					float ccx,ccy;
					if (tapA[s]>1.0f) {
						tapA[s] = 1.0f;
					}

					for(int ccc=0;ccc<=4;ccc++){
						ccx=cx+(float)Math.cos((rot+s*90) * bb_std_lang.D2R)*width-bb_functions.g_ImageWidth(flag[s])/3.0f+bb_functions.g_Rand(0.0f,bb_functions.g_ImageWidth(flag[s])/2.0f);
						ccy=cy+(float)Math.sin((rot+s*90) * bb_std_lang.D2R)*height-bb_functions.g_ImageHeight(flag[s])/3.0f+bb_functions.g_Rand(0.0f,bb_functions.g_ImageHeight(flag[s])/2.0f);
						bb_MParticleEngine.g_GenerateStoryParticle5(ccx, ccy,0.5f);
					}
				}
			}
		}
		// Part 4 lasts 22 s.
		if(bb_functions.g_MilliSecs()>nextTime){
			image[3]=bb_graphics.g_LoadImage("gfx/backgrounds/outro-4.jpg",1,c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[3]);
			nextTime=bb_functions.g_MilliSecs()+22000;
			part+=1;
		}
		return 0;
	}
	public final int p_UpdateFourth() {
		scale4+=0.0002f*bb_MControl.g_delta;
		alpha4+=0.02f*bb_MControl.g_delta;
		if(alpha4>1.0f){alpha4=1.0f;}
		// Part 5 lasts 21 s.
		if(bb_functions.g_MilliSecs()>nextTime){
			image[4]=bb_graphics.g_LoadImage("gfx/backgrounds/outro-5.jpg",1,c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[4]);
			nextTime=bb_functions.g_MilliSecs()+21000;
			part+=1;
		}
		return 0;
	}
	public final int p_UpdateFive() {
		scale5+=0.0002f*bb_MControl.g_delta;
		alpha5+=0.02f*bb_MControl.g_delta;
		if(alpha5>1.0f){alpha5=1.0f;}
		if(bb_functions.g_MilliSecs()>nextTime){
			// Moving `part` to 6 makes `update` skip everything, so the screen change is
			// requested only once.
			part+=1;AppGlobals.g_control.setScreen("MAIN_MENU");
		}
		return 0;
	}

    @Override public final int update(boolean fadeing) {
        AppGlobals.g_particleEngine.update();
        // Part 6 skips the texts, the part updates and the mouse check.
        if(part<=5) {
            if(texts.p_Count()!=0 && actText==null){
				actText=texts.p_RemoveFirst();actText.prepare();
			}
			if(actText != null) {
				if (bb_functions.g_MilliSecs() > actText.waitTime) {
					oldText = actText;
					oldText.dAlpha = 0.0f;
					if (texts.p_Count() != 0) {
						actText = texts.p_RemoveFirst();
						actText.prepare();
					}
				}
				if (actText != null) {
					actText.update();
				}
				if (oldText != null) {
					oldText.update();
				}
			}
			{
				int p = part;
				if (p == 1) {
					p_UpdateFirst();
				} else if (p == 2) {
					p_UpdateSecond();
				} else if (p == 3) {
					p_UpdateThird();
				} else if (p == 4) {
					p_UpdateFourth();
				} else if (p == 5) {
					p_UpdateFive();
				}
				if(!fadeing){
					// Holding the mouse returns to the main menu, except while the screen is
					// fading.
					if(AppGlobals.g_mouse.leftHolded != 0){
						AppGlobals.g_control.setScreen("MAIN_MENU");
					}
				}
			}

        }
        return 0;
    }
}
