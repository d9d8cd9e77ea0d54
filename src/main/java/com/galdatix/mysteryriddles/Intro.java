/*
 * Plays a timed intro cutscene whose current scene is the `part` counter, 0 to 6. Each frame
 * `update` runs the matching part updater, which grows that part's zoom and alpha by the frame
 * delta and, once the clock passes `nextPart`, loads the next background, increments `part` and
 * sets the next deadline. `draw` calls the matching drawer; a drawer first calls the previous
 * part's drawer while its own alpha is below 1, so scenes cross-fade, and discards the previous
 * background once its own is opaque. Story texts from a data file and a per-language text file run
 * in sequence over a bottom panel. `prepare` loads the images and resets the state before the
 * first frame, and `free` releases them.
 */
package com.galdatix.mysteryriddles;

class Intro extends Screen {

	float[] px = new float[5];
	float[] py = new float[5];
	/**
	 * Ten druid positions taken two at a time by `loadResources`, which builds drawN + 1 pairs, so
	 * drawN 4 consumes exactly all ten entries.
	 */
	c_TDim[] druidDim = new c_TDim[10];
	float scale = 0;
	/**
	 * Index of the running scene; `updateSix` moves it to 7, after which `update` stops calling
	 * part updaters while `draw` keeps showing the last scene.
	 */
	int part = 0;
	/**
	 * Bob phase for the gobs image, driven toward dGobPer, which flips between 0 and 1 at each end
	 * so the phase swings back and forth.
	 */
	float gobPer = 0;
	float dGobPer = 0;
	/**
	 * Background slots filled part by part: 0 story-1, 2 story-3, 1 story-2, 4 story-5, 5
	 * druidsBack, 3 story-4, 6 druidsBack; each is loaded by the updater that starts its part, and
	 * every slot but 6 is discarded by a drawer once the following scene is opaque.
	 */
	c_Image[] image = new c_Image[7];
	c_Image gobki = null;
	float firstA2 = 0;
	float scale4 = 0;
	float nA = 0;
	float scale2 = 0;
	float lightA = 0;
	c_Image light = null;
	float alphaS2 = 0;
	float scale5 = 0;
	float fourthA = 0;
	DruidList druidList = new DruidList().initList();
	c_Image[] druids = new c_Image[7];
	/**
	 * Flag sprites rebuilt on every update of parts 4 and 6 and drawn in their list order.
	 */
	BufferedObjectList buffer = new BufferedObjectList().create();
	c_Image[] flag = new c_Image[4];
	/**
	 * Centre (cx, cy) and radii (width, height) of the ellipse the four flags circle on, shared by
	 * `updateFourth` and `updateSix`.
	 */
	float cy = 250f;
	float height = 50;
	float fifthA = 0;
	float fsc = 0;
	float sixA = 1;
	float scrollA = 0;
	c_Image scroll = null;
	c_Image belka = null;
	/**
	 * actText is the story text being shown; when its wait time passes it becomes oldText, which
	 * is still updated and drawn while the next one runs.
	 */
	StoryText oldText = null, actText = null;
	c_List36 texts = new c_List36().m_List_new();
	/**
	 * Next clock time, in milliseconds, at which a particle burst may be generated.
	 */
	int partTime = 0;
	c_Image[] particle = new c_Image[5];
	/**
	 * Clock time, in milliseconds, at which the running part hands over to the next.
	 */
	int nextPart = 0;
	float dNa = 0;
	/**
	 * Clock time of the next lightning flash in part 2; dLightA is the flash's current target
	 * alpha, 1 while rising and 0 while falling.
	 */
	int lightTime = 0;
	float dLightA = 0;
	float thirdA = 0;
	float rot = 0;
	float cx = 512;
	float width = 330;
	int[] tapTime = new int[4];
	int scrollTime = 0;
	int[] flyScroll = new int[4];
	float[] tapFlyP = new float[4];
	float[] tapA = new float[4];
	TexturePage[] texture = new TexturePage[2];
	int drawN = 4;
	float scale3 = 0;
	float sevenA = 0;

	/**
	 * Sets the screen id, fade speed, fixed coordinates and initial zoom, and returns this so it
	 * can be chained after construction; the per-run state is reset in `prepare`.
	 */
	public final Intro initIntro() {
		super.init();
		id = "INTRO";
		fadeSpeed = 0.03F;

		px[0] = 160;
		py[0] = 460;
		px[1] = 270;
		py[1] = 448;
		px[2] = 361;
		py[2] = 462;
		px[3] = 709;
		py[3] = 472;
		px[4] = 807;
		py[4] = 375;

		druidDim[0] = new c_TDim().m_TDim_new2(388, 645, 0);
		druidDim[1] = new c_TDim().m_TDim_new2(256, 654, 0);
		druidDim[2] = new c_TDim().m_TDim_new2(759, 672, 0);
		druidDim[3] = new c_TDim().m_TDim_new2(88, 680, 0);
		druidDim[4] = new c_TDim().m_TDim_new2(904, 708, 0);
		druidDim[5] = new c_TDim().m_TDim_new2(529, 718, 0);
		druidDim[6] = new c_TDim().m_TDim_new2(817, 735, 0);
		druidDim[7] = new c_TDim().m_TDim_new2(630, 737, 0);
		druidDim[8] = new c_TDim().m_TDim_new2(351, 739, 0);
		druidDim[9] = new c_TDim().m_TDim_new2(149, 720, 0);

		scale = 1;

		return this;
	}

	@Override
	public final int setup() {
		return 0;
	}

	public final int drawFirst() {
		// Translating to the screen centre before scaling makes the zoom grow around the middle
		// instead of the top-left corner.
		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(512, 384);
		bb_graphics.g_Scale(scale, scale);
		gobPer = bb_functions.g_UpdatePer(gobPer, dGobPer, 0.02F, bb_MControl.g_deltaRender);
		if (gobPer == 1) {
			dGobPer = 0;
		}
		if (gobPer == 0) {
			dGobPer = 1;
		}

		bb_graphics.g_DrawImage(image[0], 0, 0, 0);

		// The sine of gobPer * 360 degrees adds at most one unit up or down to the gobs image's
		// offset of -164 from the centre.
		bb_graphics.g_DrawImage(gobki, 30, -164 + (float) Math.sin(gobPer * 360 * bb_std_lang.D2R), 0);

		AppGlobals.g_particleEngine.draw();

		bb_graphics.g_PopMatrix();
		return 0;
	}

	public final int drawFirstA() {
		// the previous part stays visible underneath until this one has fully faded in
		if (firstA2 < 1) {
			drawFirst();
		} else {
			// Once this scene is opaque the first background can go; the null check makes the
			// discard happen only once although this runs every frame.
			if (image[0] != null) {
				image[0].p_Discard();
				image[0] = null;
			}
		}

		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(512, 384);
		bb_graphics.g_Scale(scale4, scale4);

		bb_graphics.g_SetAlpha(firstA2);
		bb_graphics.g_DrawImage(image[2], 0, 0, 0);

		bb_graphics.g_SetAlpha(1);
		bb_graphics.g_PopMatrix();
		return 0;
	}

	public final int drawSecond() {

		if (nA < 1) {
			drawFirstA();
		} else {
			if (image[2] != null) {
				image[2].p_Discard();
				image[2] = null;
			}
		}

		bb_graphics.g_PushMatrix();
		bb_graphics.g_SetAlpha(nA);
		bb_graphics.g_Translate(512, 384);
		bb_graphics.g_Scale(scale2, scale2);
		bb_graphics.g_DrawImage(image[1], 0, 0, 0);

		// The lightning overlay is drawn additively only while lightA is non-zero, and alpha
		// blending is restored at once so later drawing is unaffected.
		if (lightA != 0) {
			bb_graphics.g_SetBlend(bb_basics.g_LIGHTBLEND);
			bb_graphics.g_SetAlpha(lightA);
			bb_graphics.g_DrawImage(light, 0, 0, 0);
			bb_graphics.g_SetBlend(bb_basics.g_ALPHABLEND);
		}

		bb_graphics.g_SetAlpha(1);

		AppGlobals.g_particleEngine.draw();

		bb_graphics.g_PopMatrix();
		return 0;
	}

	public final int drawSecondA() {

		if (alphaS2 < 1) {
			drawSecond();
		} else {
			if (image[1] != null) {
				image[1].p_Discard();
				image[1] = null;
			}
			// The light overlay belongs to part 2, so it is released together with that part's
			// background.
			if (light != null) {
				light.p_Discard();
				light = null;
			}
		}

		bb_graphics.g_PushMatrix();
		bb_graphics.g_Translate(512, 384);
		bb_graphics.g_Scale(scale5, scale5);

		bb_graphics.g_SetAlpha(alphaS2);
		bb_graphics.g_DrawImage(image[4], 0, 0, 0);

		bb_graphics.g_SetAlpha(1);
		bb_graphics.g_PopMatrix();
		return 0;
	}

	public final int drawFourth() {
		if (fourthA < 1) {
			drawSecondA();
		} else {
			if (image[4] != null) {
				image[4].p_Discard();
				image[4] = null;
			}
		}

		// From part 4 on the scene is drawn at the screen centre without zoom; druids and flags
		// have their alpha multiplied by fourthA so they fade in with the background.
		bb_graphics.g_SetAlpha(fourthA);
		bb_graphics.g_DrawImage(image[5], 512, 384, 0);
		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				c_TDruid druid = druidEnumerator.nextObject();
				{
					bb_graphics.g_SetAlpha(druid.alpha * fourthA);
					// Multiplying the x scale by dir mirrors a druid horizontally when dir is
					// negative.
					bb_graphics.g_DrawImage2(druids[druid.image], druid.x, druid.y, 0, druid.scale * druid.dir, druid.scale, 0);
				}
			}
		}
		bb_graphics.g_SetAlpha(1);
		{
			c_Enumerator37 objectEnumerator = buffer.p_ObjectEnumerator();
			while (objectEnumerator.p_HasNext()) {
				BufferedObject obj = objectEnumerator.p_NextObject();
				obj.draw(fourthA, flag);
			}
		}
		bb_graphics.g_SetAlpha(1);

		return 0;
	}

	public final int drawFifth() {
		if (fifthA < 1) {
			drawFourth();
		} else {
			if (image[5] != null) {
				image[5].p_Discard();
				image[5] = null;
			}
		}

		bb_graphics.g_SetAlpha(fifthA);
		// fsc starts at 1 in `prepare` and grows in `updateFifth`, giving this scene a slow zoom.
		bb_graphics.g_DrawImage2(image[3], 512, 384, 0, fsc, fsc, 0);
		bb_graphics.g_SetAlpha(1);

		return 0;
	}

	public final int drawSix() {
		if (sixA < 1) {
			drawFifth();
		} else {
			if (image[3] != null) {
				image[3].p_Discard();
				image[3] = null;
			}
		}

		bb_graphics.g_SetAlpha(sixA);
		bb_graphics.g_DrawImage(image[6], 512, 384, 0);
		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				c_TDruid druid = druidEnumerator.nextObject();
				{
					// the last druid is drawn after the flags, in front of them
					if (druid == druidList.last()) {
						break;
					}
					bb_graphics.g_SetAlpha(druid.alpha * sixA);
					bb_graphics.g_DrawImage2(druids[druid.image], druid.x, druid.y, 0, druid.scale * druid.dir, druid.scale, 0);
				}
			}
		}
		{
			c_Enumerator37 objectEnumerator = buffer.p_ObjectEnumerator();
			while (objectEnumerator.p_HasNext()) {
				BufferedObject obj = objectEnumerator.p_NextObject();
				obj.draw(sixA, flag);
			}
		}
		{
			// The last druid is drawn here, after the flags; druidList holds ten druids after
			// `loadResources`, so last() has a value.
			c_TDruid druid = druidList.last();
			{
				bb_graphics.g_SetAlpha(druid.alpha * sixA);
				bb_graphics.g_DrawImage2(druids[druid.image], druid.x, druid.y, 0, druid.scale * druid.dir, druid.scale, 0);
			}
		}
		// The scroll appears only once `updateSix` starts raising scrollA.
		if (scrollA != 0) {
			bb_graphics.g_SetAlpha(scrollA);
			bb_graphics.g_DrawImage(scroll, 568, 371, 0);
		}
		bb_graphics.g_SetAlpha(1);

		return 0;
	}

	@Override
	public final int draw(boolean fadeing) {
		bb_graphics.g_PushMatrix();
		// The whole scene is shifted up 60 units; the panel and texts are drawn after the matrix
		// is popped, so they stay unshifted.
		bb_graphics.g_Translate(0, -60);

		int currentPart = part;
		if (currentPart == 0) {
			drawFirst();
		} else if (currentPart == 1) {
			drawFirstA();
		} else if (currentPart == 2) {
			drawSecond();
		} else if (currentPart == 3) {
			drawSecondA();
		} else if (currentPart == 4) {
			drawFourth();
		} else if (currentPart == 5) {
			drawFifth();
		} else {
			drawSix();
		}

		bb_graphics.g_PopMatrix();

		// The panel sits on the bottom edge: its top is 768 minus its own height.
		bb_graphics.g_DrawImage(belka, 0, 768 - bb_functions.g_ImageHeight(belka), 0);

		if (oldText != null) {
			oldText.draw();
		}
		if (actText != null) {
			actText.draw();
		}
		bb_graphics.g_SetAlpha(1);
		return 0;
	}

	public final int updateFirst() {
		// Bursts are throttled to one per 100 ms; the outer loop runs once, so each burst is five
		// type-1 particles for indices 0 to 4 plus 26 type-2 particles.
		if (bb_functions.g_MilliSecs() > partTime) {
			partTime = bb_functions.g_MilliSecs() + 100;

			for (int n = 0; n <= 0; n++) {
				int i;
				for (i = 0; i <= 4; i++) {
					bb_MParticleEngine.g_GenerateStoryParticle1(i);
				}
			}
			{
				for (int n2 = 0; n2 <= 25; n2++) {
					bb_MParticleEngine.g_GenerateStoryParticle2();
				}
			}
		}

		// Zoom grows by 0.0001 per delta unit, e.g. from 1.0 to 1.1 over 1000 units.
		scale += 0.0001F * bb_MControl.g_delta;

		// The first deadline comes from `prepare`, 12 s after start; the next background is loaded
		// here so it is ready when part 1 starts drawing it, and part 1 lasts 7 s.
		if (bb_functions.g_MilliSecs() > nextPart) {
			image[2] = bb_graphics.g_LoadImage("gfx/backgrounds/story-3.jpg", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[2]);
			part++;
			dNa = 0;
			nA = 0;
			lightTime = bb_functions.g_MilliSecs() + 3000;
			lightA = 0;
			dLightA = 0;
			nextPart = bb_functions.g_MilliSecs() + 7000;
		}

		return 0;
	}

	public final int updateFirstA() {
		scale4 += 0.0001F * bb_MControl.g_delta;
		// With delta 1 the fade-in takes 50 updates to reach 1, then stays clamped.
		firstA2 += 0.02F * bb_MControl.g_delta;
		if (firstA2 > 1) {
			firstA2 = 1;
		}
		// Part 2 needs both the story-2 background and the light overlay; its first flash comes 3
		// s in and the part lasts 14 s.
		if (bb_functions.g_MilliSecs() > nextPart) {
			image[1] = bb_graphics.g_LoadImage("gfx/backgrounds/story-2.jpg", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[1]);
			light = bb_graphics.g_LoadImage("gfx/backgrounds/story-light.png", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(light);
			part++;
			dNa = 0;
			nA = 0;
			lightTime = bb_functions.g_MilliSecs() + 3000;
			lightA = 0;
			dLightA = 0;
			nextPart = bb_functions.g_MilliSecs() + 14000;
		}
		return 0;
	}

	public final int updateSecond() {
		nA += 0.02F * bb_MControl.g_delta;
		if (nA > 1) {
			nA = 1;
		}

		scale2 += 0.00005F * bb_MControl.g_delta;

		if (bb_functions.g_MilliSecs() > partTime) {
			partTime = bb_functions.g_MilliSecs() + 200;
			for (int n = 0; n <= 7; n++) {

			}
		}

		// lightning flash with a random thunder sound
		if (bb_functions.g_MilliSecs() > lightTime) {
			// Flashes repeat every 4 s; setting the target to 1 starts the rise, and one of two
			// sound ids picked at random plays with it.
			lightTime = bb_functions.g_MilliSecs() + 4000;
			dLightA = 1;
			AppGlobals.g_globalSound.p_PlayMySound(bb_functions.g_RandFrom(new int[] { 10, 11 }), 0, 1);
		}
		// The flash rises at 0.1 per step and falls at 0.05; the target flips to 0 only after
		// lightA reaches exactly 1, so the fall starts on the next update.
		if (dLightA == 0) {
			lightA = bb_functions.g_UpdatePer(lightA, dLightA, 0.05F, -1);
		}
		if (dLightA == 1) {
			lightA = bb_functions.g_UpdatePer(lightA, dLightA, 0.1F, -1);
		}
		if (lightA == 1) {
			dLightA = 0;
		}

		// Part 3 lasts 10 s.
		if (bb_functions.g_MilliSecs() > nextPart) {
			image[4] = bb_graphics.g_LoadImage("gfx/backgrounds/story-5.jpg", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[4]);
			part++;
			nextPart = bb_functions.g_MilliSecs() + 10000;
			thirdA = 0;
		}

		return 0;
	}

	public final int updateSecondA() {
		scale5 += 0.0001F * bb_MControl.g_delta;
		alphaS2 += 0.02F * bb_MControl.g_delta;
		if (alphaS2 > 1) {
			alphaS2 = 1;
		}
		// Part 4 lasts 14 s.
		if (bb_functions.g_MilliSecs() > nextPart) {
			image[5] = bb_graphics.g_LoadImage("gfx/backgrounds/druidsBack.jpg", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[5]);
			part++;
			nextPart = bb_functions.g_MilliSecs() + 14000;
		}
		return 0;
	}

	/**
	 * Queues one flag sprite: img selects the flag image, a its alpha and s its scale.
	 */
	public final int addObject(int img, float xx, float yy, float a, float s) {
		BufferedObject ob = new BufferedObject().create();
		ob.img = img;
		ob.x = xx;
		ob.y = yy;
		ob.a = a;
		ob.s = s;
		buffer.p_AddLast35(ob);
		return 0;
	}

	public final int updateFourth() {
		// Rotation is in degrees, 0.2 per delta unit.
		rot += 0.2F * bb_MControl.g_delta;
		fourthA += 0.01F * bb_MControl.g_delta;
		if (fourthA > 1) {
			fourthA = 1;
		}

		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				c_TDruid druid = druidEnumerator.nextObject();
				{
					druid.p_Update22();
				}
			}
		}

		// The buffer is emptied first so each update holds exactly four flags.
		buffer.p_Clear();

		// four flags circling on an ellipse, sorted for depth
		for (int i = 0; i <= 3; i++) {
			// Adding i * 90 places the flags a quarter turn apart; with rot 0, flag 0 is at (842,
			// 250) and flag 1 at (512, 300), the bottom of the ellipse.
			addObject(i, cx + (float) Math.cos((rot + i * 90) * bb_std_lang.D2R) * width, cy + (float) Math.sin((rot + i * 90) * bb_std_lang.D2R) * height, 1, 1);
		}

		buffer.p_Sort(1);

		// Part 5 lasts 9.5 s and its fade starts from 0.
		if (bb_functions.g_MilliSecs() > nextPart) {
			image[3] = bb_graphics.g_LoadImage("gfx/backgrounds/story-4.jpg", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[3]);
			part++;
			nextPart = bb_functions.g_MilliSecs() + 9500;
			fifthA = 0;
		}

		return 0;
	}

	/**
	 * Staggers the druids' start times in list order: the first starts now and each next one 2100
	 * ms later, so the tenth starts 18.9 s later.
	 */
	public final int resetDruids() {
		int i = 0;
		DruidEnumerator druidEnumerator = druidList.objectEnumerator();
		while (druidEnumerator.hasNext()) {
			c_TDruid druid = druidEnumerator.nextObject();
			{
				druid.time = bb_functions.g_MilliSecs() + i * 2100;
				i++;
			}
		}
		return 0;
	}

	public final int updateFifth() {
		fifthA += 0.01F * bb_MControl.g_delta;
		if (fifthA > 1) {
			fifthA = 1;
		}
		fsc += 0.0001F * bb_MControl.g_delta;
		// Part 6 lasts 40 s; the druids are restarted so their stagger counts from this switch,
		// and sixA 0 starts the cross-fade from the scene before.
		if (bb_functions.g_MilliSecs() > nextPart) {
			image[6] = bb_graphics.g_LoadImage("gfx/backgrounds/druidsBack.jpg", 1, c_Image.m_DefaultFlags);
			bb_functions.g_MidHandleImage(image[6]);

			part++;
			nextPart = bb_functions.g_MilliSecs() + 40000;
			resetDruids();
			sixA = 0;

			int addi = 12000;

			// tapTime gets 17, 20, 23 and 26 s from now.
			tapTime[0] = bb_functions.g_MilliSecs() + 5000 + addi;
			tapTime[1] = bb_functions.g_MilliSecs() + 8000 + addi;
			tapTime[2] = bb_functions.g_MilliSecs() + 11000 + addi;
			tapTime[3] = bb_functions.g_MilliSecs() + 14000 + addi;
		}
		return 0;
	}

	/**
	 * Offset that moves a point from xst toward x 618 as mp goes from 0 to 1; e.g. xst 842 with mp
	 * 0.5 gives -112, so the point lands at 730.
	 */
	public final float flyVX(int xst, float mp) {
		return ((618 - xst)) * mp;
	}

	/**
	 * Same as `flyVX` for y, toward 421.
	 */
	public final float flyVY(int yst, float mp) {
		return ((421 - yst)) * mp;
	}

	public final int updateSix() {
		sixA += bb_MControl.g_delta * 0.01F;
		if (sixA > 1) {
			sixA = 1;
		}
		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				c_TDruid druid = druidEnumerator.nextObject();
				{
					druid.p_Update2();
				}
			}
		}
		buffer.p_Clear();

		rot += 0.2F * bb_MControl.g_delta;

		for (int i = 0; i <= 3; i++) {
			// A flag flies only when scrollTime and its flyScroll entry are both non-zero and both
			// times have passed; otherwise it stays on the ellipse at alpha tapA[i].
			if (scrollTime != 0 && bb_functions.g_MilliSecs() > scrollTime && bb_functions.g_MilliSecs() > flyScroll[i] && flyScroll[i] != 0) {
				// flag flies towards the scroll while fading and shrinking
				if (tapFlyP[i] != 1) {
					tapFlyP[i] += bb_MControl.g_delta * 0.01F;
					if (tapFlyP[i] > 1) {
						tapFlyP[i] = 1;
					}

					float x = cx + (float) Math.cos((rot + i * 90) * bb_std_lang.D2R) * width;
					// The ellipse position is truncated to int before the offset is computed, so
					// the flight ends within a unit of (618, 421).
					x += flyVX((int) (cx + (float) Math.cos((rot + i * 90) * bb_std_lang.D2R) * width), tapFlyP[i]);

					float y = cy + (float) Math.sin((rot + i * 90) * bb_std_lang.D2R) * height;
					y += flyVY((int) (cy + (float) Math.sin((rot + i * 90) * bb_std_lang.D2R) * height), tapFlyP[i]);

					addObject(i, x, y, 1 - tapFlyP[i], 1 - tapFlyP[i]);
				}
			} else {
				float xx = cx + (float) Math.cos((rot + i * 90) * bb_std_lang.D2R) * width;
				float yy = cy + (float) Math.sin((rot + i * 90) * bb_std_lang.D2R) * height;
				addObject(i, xx, yy, tapA[i], 1);
			}
		}

		buffer.p_Sort(1);

		// The scroll fades in at 0.005 per delta unit, 200 updates at delta 1, but only after the
		// last druid's progress reaches 1 and scrollTime is set and past.
		if (druidList.last().progress == 1 && bb_functions.g_MilliSecs() > scrollTime && scrollTime != 0) {
			scrollA += 0.005F * bb_MControl.g_delta;
			if (scrollA > 1) {
				scrollA = 1;
			}
		}

		// Moving to part 7 stops the part updates in `update`, so the quest is requested once on
		// timeout.
		if (bb_functions.g_MilliSecs() > nextPart) {
			part++;
			AppGlobals.g_flowControl.p_NewQuest();
		}

		return 0;
	}

	@Override
	public final int update(boolean fadeing) {
		// Particles keep moving in every part, including after the intro has ended.
		AppGlobals.g_particleEngine.update();

		if (part <= 6) {
			// The first text is taken as soon as the list has one and none is active.
			if (texts.p_Count() != 0 && actText == null) {
				actText = texts.p_RemoveFirst();
				actText.prepare();
			}

			// The texts are timed only while one is active; the part updates and the mouse skip
			// run even when the text list loads empty.
			if (actText != null) {
				// When the active text's wait time passes it becomes oldText with dAlpha 0 and the
				// next queued text starts; if none remains, actText stays on the same object.
				if (bb_functions.g_MilliSecs() > actText.waitTime) {
					oldText = actText;
					oldText.dAlpha = 0;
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
					int currentPart = part;
					if (currentPart == 0) {
						updateFirst();
					} else if (currentPart == 1) {
						updateFirstA();
					} else if (currentPart == 2) {
						updateSecond();
					} else if (currentPart == 3) {
						updateSecondA();
					} else if (currentPart == 4) {
						updateFourth();
					} else if (currentPart == 5) {
						updateFifth();
					} else if (currentPart == 6) {
						updateSix();
					}
				}
				// holding the mouse button skips the intro
				if (!fadeing) {
					if (AppGlobals.g_mouse.leftHolded != 0) {
						AppGlobals.g_flowControl.p_NewQuest();
					}
				}

		}
		return 0;
	}

	public final int loadResources() {
		// Only the first background is loaded up front; the part updaters load the others just
		// before they are needed.
		image[0] = bb_graphics.g_LoadImage("gfx/backgrounds/story-1.jpg", 1, c_Image.m_DefaultFlags);
		bb_functions.g_MidHandleImage(image[0]);

		// Both texture pages are searched for every named sprite below.
		texture[0] = new TexturePage().initTexturePage("gfx/textures", "story1.xml");
		texture[1] = new TexturePage().initTexturePage("gfx/textures", "story2.xml");

		flag[0] = bb_texture.g_FindImageInTexturesArray(texture, "flag0");
		bb_functions.g_MidHandleImage(flag[0]);
		flag[1] = bb_texture.g_FindImageInTexturesArray(texture, "flag1");
		bb_functions.g_MidHandleImage(flag[1]);
		flag[2] = bb_texture.g_FindImageInTexturesArray(texture, "flag2");
		bb_functions.g_MidHandleImage(flag[2]);
		flag[3] = bb_texture.g_FindImageInTexturesArray(texture, "flag3");
		bb_functions.g_MidHandleImage(flag[3]);
		scroll = bb_texture.g_FindImageInTexturesArray(texture, "scroll");
		gobki = bb_texture.g_FindImageInTexturesArray(texture, "gobs");
		bb_functions.g_MidHandleImage(gobki);

		druids[0] = bb_texture.g_FindImageInTexturesArray(texture, "v1");
		druids[1] = bb_texture.g_FindImageInTexturesArray(texture, "v2");
		druids[2] = bb_texture.g_FindImageInTexturesArray(texture, "v3");
		druids[3] = bb_texture.g_FindImageInTexturesArray(texture, "v4");
		druids[4] = bb_texture.g_FindImageInTexturesArray(texture, "v5");
		druids[5] = bb_texture.g_FindImageInTexturesArray(texture, "v6");
		druids[6] = bb_texture.g_FindImageInTexturesArray(texture, "v7");

		int i;
		for (i = 0; i <= 6; i++) {
			// All seven druid images share one handle, so druid.x and druid.y mark the same anchor
			// point on each.
			druids[i].p_SetHandle(128, 364);
		}
		{
			for (int i2 = 0; i2 <= 4; i2++) {
				// Particle sprites are named "1" to "5".
				particle[i2] = bb_texture.g_FindImageInTexturesArray(texture, String.valueOf(i2 + 1));
				bb_functions.g_MidHandleImage(particle[i2]);
			}
		}

		belka = bb_texture.g_FindImageInTexturesArray(texture, "panel");

		// druids are created in pairs, the first of each pair mirrored; later pairs are larger
		{
			// nn cycles through the seven druid images, so ten druids use images 0 to 6 and then 0
			// to 2; sc starts at 0.8 for the first pair and grows by 0.05, reaching 1.0 for the
			// fifth.
			int nn = 0;

			float sc = 0.8F;

			int ii = 0;
			for (i = 0; i <= drawN; i++) {
				c_TDruid druid = new c_TDruid().m_TDruid_new();
				druid.scale = sc;
				druid.x = (int) druidDim[ii].x;
				druid.y = (int) druidDim[ii].y;
				druid.dir = -1;
				druid.image = nn;
				druidList.addLast(druid);
				ii++;
				nn++;
				if (nn == 7) {
					nn = 0;
				}

				druid = new c_TDruid().m_TDruid_new();
				druid.scale = sc;
				druid.x = (int) druidDim[ii].x;
				druid.y = (int) druidDim[ii].y;
				druid.image = nn;
				druidList.addLast(druid);
				nn++;
				if (nn == 7) {
					nn = 0;
				}
				sc += 0.05F;
				ii++;
			}
		}

		// The data file gives the text count under "texts::i" and, per 1-based index, the line
		// number in the text file and the display time.
		c_TRCMFile file = bb_basics.g_loadRCMFile("data/introTexts.dat", 0);
		TxtFile txtFile = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/intro.txt");

		for (int i3 = 1; i3 <= file.p_getFloat("texts::i", 0, 0); i3++) {
			StoryText st = new StoryText().init();

			st.text = GuiUtils.readTxtData(txtFile, (int) file.p_getFloat("texts::text" + String.valueOf(i3) + "::txt", 0, 0));
			st.time = (int) file.p_getFloat("texts::text" + String.valueOf(i3) + "::time", 0, 0);

			// startY is 683 less half of what g_countSpecText reports for the text laid out 924
			// units wide with the story font.
			st.startY = (int) (683 - bb_functions.g_countSpecText(st.text, 50, 0, 844 + 80, "CENTER", -1, bb_MFontManager.g_rFont.m_font[StoryText.font], 10) / 2.0F);
			texts.p_AddLast36(st);
		}
		return 0;
	}

	@Override
	public final int prepare() {
		// Resources load before the deadlines are set, so load time does not eat into the 12 s of
		// part 0; calling this again without `free` in between would append a second set of druids
		// and texts, since `loadResources` adds to those lists.
		loadResources();

		nextPart = bb_functions.g_MilliSecs() + 12000;
		lightTime = bb_functions.g_MilliSecs() + 3000;
		// Every timer, alpha and zoom is reset here so the intro can be replayed from part 0.
		flyScroll[0] = 0;
		flyScroll[1] = 0;
		flyScroll[2] = 0;
		flyScroll[3] = 0;

		scale = 1;
		scale2 = 1;
		scale3 = 1;
		scale4 = 1;
		scrollTime = 0;
		firstA2 = 0;
		alphaS2 = 0;
		scale5 = 1;
		nA = 0;
		part = 0;
		fourthA = 0;
		fifthA = 0;
		fsc = 1;
		sixA = 0;
		scrollA = 0;
		tapA[0] = 1;
		tapA[1] = 1;
		tapA[2] = 1;
		tapA[3] = 1;
		tapFlyP[0] = 0;
		tapFlyP[1] = 0;
		tapFlyP[2] = 0;
		tapFlyP[3] = 0;
		sevenA = 0;

		AppGlobals.g_globalSound.p_PlayMyMusic("intro");
		return 0;
	}

	@Override
	public final int free() {
		for (int i = 0; i <= 6; i++) {
			if (image[i] != null) {
				image[i].p_Discard();
				image[i] = null;
			}
		}
		if (light != null) {
			light.p_Discard();
			light = null;
		}

		druidList.clear();
		texts.p_Clear();
		buffer.p_Clear();

		int i2;
		for (i2 = 0; i2 <= 3; i2++) {
			flag[i2] = null;
		}
		for (i2 = 0; i2 <= 6; i2++) {
			druids[i2] = null;
		}
		for (i2 = 0; i2 <= 4; i2++) {
			particle[i2] = null;
		}
		belka = null;
		scroll = null;
		gobki = null;

		texture[0].textureImage.p_Discard();
		texture[1].textureImage.p_Discard();
		texture[0] = null;
		texture[1] = null;
		return 0;
	}

}
