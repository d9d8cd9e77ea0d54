package com.galdatix.mysteryriddles;

/**
 * Intro sequence in seven timed parts (0 to 6). Each part's draw method first draws the previous
 * part until its own alpha reaches 1, then discards the previous part's background. The image
 * slots do not follow part order: part 0 uses 0, 1 uses 2, 2 uses 1 plus light, 3 uses 4, 4 uses
 * 5, 5 uses 3 and 6 uses 6.
 */
class Intro extends Screen {

	float[] px = new float[5];
	float[] py = new float[5];
	Rect[] druidDim = new Rect[10];
	float scale = 0;
	int part = 0;
	float gobPer = 0;
	float dGobPer = 0;
	Image[] image = new Image[7];
	Image gobki = null;
	float firstA2 = 0;
	float scale4 = 0;
	float nA = 0;
	float scale2 = 0;
	float lightA = 0;
	Image light = null;
	float alphaS2 = 0;
	float scale5 = 0;
	float fourthA = 0;
	DruidList druidList = new DruidList().initList();
	Image[] druids = new Image[7];
	BufferedObjectList buffer = new BufferedObjectList().initBufferedObjectList();
	Image[] flag = new Image[4];
	float cy = 250f;
	float height = 50;
	float fifthA = 0;
	float fsc = 0;
	float sixA = 1;
	float scrollA = 0;
	Image scroll = null;
	Image belka = null;
	StoryText oldText = null, actText = null;
	StoryTextList texts = new StoryTextList().initList();
	int partTime = 0;
	Image[] particle = new Image[5];
	int nextPart = 0;
	float dNa = 0;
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

	public final Intro initIntro() {
		super.initScreen();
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

		// Druid positions, read in index order by loadResources: two per pair, so drawN = 4 uses
		// all ten entries.
		druidDim[0] = new Rect().initRect(388, 645, 0);
		druidDim[1] = new Rect().initRect(256, 654, 0);
		druidDim[2] = new Rect().initRect(759, 672, 0);
		druidDim[3] = new Rect().initRect(88, 680, 0);
		druidDim[4] = new Rect().initRect(904, 708, 0);
		druidDim[5] = new Rect().initRect(529, 718, 0);
		druidDim[6] = new Rect().initRect(817, 735, 0);
		druidDim[7] = new Rect().initRect(630, 737, 0);
		druidDim[8] = new Rect().initRect(351, 739, 0);
		druidDim[9] = new Rect().initRect(149, 720, 0);

		scale = 1;

		return this;
	}

	@Override
	public final int setup() {
		return 0;
	}

	public final int drawFirst() {
		Graphics.pushMatrix();
		Graphics.translate(512, 384);
		Graphics.scale(scale, scale);
		// gobPer swings between 0 and 1 by flipping its target at each end. Since sin stays within
		// -1 to 1, the sprite bobs at most one unit either side of y = -164.
		gobPer = Functions.updatePer(gobPer, dGobPer, 0.02F, Control.deltaRender);
		if (gobPer == 1) {
			dGobPer = 0;
		}
		if (gobPer == 0) {
			dGobPer = 1;
		}

		Graphics.drawImage(image[0], 0, 0, 0);

		Graphics.drawImage(gobki, 30, -164 + (float) Math.sin(gobPer * 360 * StdLang.D2R), 0);

		AppGlobals.particleEngine.draw();

		Graphics.popMatrix();
		return 0;
	}

	public final int drawFirstA() {
		// the previous part stays visible underneath until this one has fully faded in
		if (firstA2 < 1) {
			drawFirst();
		} else {
			if (image[0] != null) {
				image[0].discard();
				image[0] = null;
			}
		}

		Graphics.pushMatrix();
		Graphics.translate(512, 384);
		Graphics.scale(scale4, scale4);

		Graphics.setAlpha(firstA2);
		Graphics.drawImage(image[2], 0, 0, 0);

		Graphics.setAlpha(1);
		Graphics.popMatrix();
		return 0;
	}

	public final int drawSecond() {

		if (nA < 1) {
			drawFirstA();
		} else {
			if (image[2] != null) {
				image[2].discard();
				image[2] = null;
			}
		}

		Graphics.pushMatrix();
		Graphics.setAlpha(nA);
		Graphics.translate(512, 384);
		Graphics.scale(scale2, scale2);
		Graphics.drawImage(image[1], 0, 0, 0);

		if (lightA != 0) {
			Graphics.setBlend(Basics.LIGHTBLEND);
			Graphics.setAlpha(lightA);
			Graphics.drawImage(light, 0, 0, 0);
			// Restore normal blending so the particles and later parts are not drawn additively.
			Graphics.setBlend(Basics.ALPHABLEND);
		}

		Graphics.setAlpha(1);

		AppGlobals.particleEngine.draw();

		Graphics.popMatrix();
		return 0;
	}

	public final int drawSecondA() {

		if (alphaS2 < 1) {
			drawSecond();
		} else {
			if (image[1] != null) {
				image[1].discard();
				image[1] = null;
			}
			if (light != null) {
				light.discard();
				light = null;
			}
		}

		Graphics.pushMatrix();
		Graphics.translate(512, 384);
		Graphics.scale(scale5, scale5);

		Graphics.setAlpha(alphaS2);
		Graphics.drawImage(image[4], 0, 0, 0);

		Graphics.setAlpha(1);
		Graphics.popMatrix();
		return 0;
	}

	public final int drawFourth() {
		if (fourthA < 1) {
			drawSecondA();
		} else {
			if (image[4] != null) {
				image[4].discard();
				image[4] = null;
			}
		}

		Graphics.setAlpha(fourthA);
		Graphics.drawImage(image[5], 512, 384, 0);
		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				Druid druid = druidEnumerator.nextObject();
				{
					// Each druid's own alpha is multiplied by the part alpha so the druids fade in
					// with the background.
					Graphics.setAlpha(druid.alpha * fourthA);
					Graphics.drawImage(druids[druid.image], druid.x, druid.y, 0, druid.scale * druid.dir, druid.scale, 0);
				}
			}
		}
		Graphics.setAlpha(1);
		{
			BufferedObjectEnumerator objectEnumerator = buffer.objectEnumerator();
			while (objectEnumerator.hasNext()) {
				BufferedObject obj = objectEnumerator.nextObject();
				obj.draw(fourthA, flag);
			}
		}
		Graphics.setAlpha(1);

		return 0;
	}

	public final int drawFifth() {
		if (fifthA < 1) {
			drawFourth();
		} else {
			if (image[5] != null) {
				image[5].discard();
				image[5] = null;
			}
		}

		Graphics.setAlpha(fifthA);
		Graphics.drawImage(image[3], 512, 384, 0, fsc, fsc, 0);
		Graphics.setAlpha(1);

		return 0;
	}

	public final int drawSix() {
		if (sixA < 1) {
			drawFifth();
		} else {
			if (image[3] != null) {
				image[3].discard();
				image[3] = null;
			}
		}

		Graphics.setAlpha(sixA);
		Graphics.drawImage(image[6], 512, 384, 0);
		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				Druid druid = druidEnumerator.nextObject();
				{
					// the last druid is drawn after the flags, in front of them
					if (druid == druidList.last()) {
						break;
					}
					Graphics.setAlpha(druid.alpha * sixA);
					Graphics.drawImage(druids[druid.image], druid.x, druid.y, 0, druid.scale * druid.dir, druid.scale, 0);
				}
			}
		}
		{
			BufferedObjectEnumerator objectEnumerator = buffer.objectEnumerator();
			while (objectEnumerator.hasNext()) {
				BufferedObject obj = objectEnumerator.nextObject();
				obj.draw(sixA, flag);
			}
		}
		{
			// druidList is never empty here: loadResources always adds ten druids.
			Druid druid = druidList.last();
			{
				Graphics.setAlpha(druid.alpha * sixA);
				Graphics.drawImage(druids[druid.image], druid.x, druid.y, 0, druid.scale * druid.dir, druid.scale, 0);
			}
		}
		if (scrollA != 0) {
			Graphics.setAlpha(scrollA);
			Graphics.drawImage(scroll, 568, 371, 0);
		}
		Graphics.setAlpha(1);

		return 0;
	}

	@Override
	public final int draw(boolean fadeing) {
		Graphics.pushMatrix();
		// Shifts the whole scene up 60 pixels. The panel and texts below are drawn outside this
		// shift.
		Graphics.translate(0, -60);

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

		Graphics.popMatrix();

		// Bottom-aligned panel: its top sits at 768 minus its own height.
		Graphics.drawImage(belka, 0, 768 - Functions.imageHeight(belka), 0);

		if (oldText != null) {
			oldText.draw();
		}
		if (actText != null) {
			actText.draw();
		}
		Graphics.setAlpha(1);
		return 0;
	}

	public final int updateFirst() {
		if (Functions.milliSecs() > partTime) {
			partTime = Functions.milliSecs() + 100;

			// The outer loop runs once. Each burst emits five particles of the first kind, one per
			// index 0 to 4, plus 26 of the second kind.
			for (int n = 0; n <= 0; n++) {
				int i;
				for (i = 0; i <= 4; i++) {
					ParticleEngine.generateStoryParticle1(i);
				}
			}
			{
				for (int n2 = 0; n2 <= 25; n2++) {
					ParticleEngine.generateStoryParticle2();
				}
			}
		}

		scale += 0.0001F * Control.delta;

		// Each transition loads the next part's background before part++ so the next draw already
		// has it. Part lengths: 12 s (set in prepare), then 7, 14, 10, 14, 9.5 and 40 s.
		if (Functions.milliSecs() > nextPart) {
			image[2] = Graphics.loadImage("gfx/backgrounds/story-3.jpg", 1, Image.defaultFlags);
			Functions.midHandleImage(image[2]);
			part++;
			dNa = 0;
			nA = 0;
			lightTime = Functions.milliSecs() + 3000;
			lightA = 0;
			dLightA = 0;
			nextPart = Functions.milliSecs() + 7000;
		}

		return 0;
	}

	public final int updateFirstA() {
		scale4 += 0.0001F * Control.delta;
		firstA2 += 0.02F * Control.delta;
		if (firstA2 > 1) {
			firstA2 = 1;
		}
		if (Functions.milliSecs() > nextPart) {
			image[1] = Graphics.loadImage("gfx/backgrounds/story-2.jpg", 1, Image.defaultFlags);
			Functions.midHandleImage(image[1]);
			light = Graphics.loadImage("gfx/backgrounds/story-light.png", 1, Image.defaultFlags);
			Functions.midHandleImage(light);
			part++;
			dNa = 0;
			nA = 0;
			lightTime = Functions.milliSecs() + 3000;
			lightA = 0;
			dLightA = 0;
			nextPart = Functions.milliSecs() + 14000;
		}
		return 0;
	}

	public final int updateSecond() {
		nA += 0.02F * Control.delta;
		if (nA > 1) {
			nA = 1;
		}

		scale2 += 0.00005F * Control.delta;

		if (Functions.milliSecs() > partTime) {
			partTime = Functions.milliSecs() + 200;
			for (int n = 0; n <= 7; n++) {

			}
		}

		// lightning flash with a random thunder sound
		if (Functions.milliSecs() > lightTime) {
			// Flashes repeat every 4 s after the first 3 s. lightA rises at 0.1 toward 1, then the
			// target drops to 0 and it falls at the slower 0.05.
			lightTime = Functions.milliSecs() + 4000;
			dLightA = 1;
			AppGlobals.globalSound.playMySound(Functions.randFrom(new int[] { 10, 11 }), 0, 1);
		}
		if (dLightA == 0) {
			lightA = Functions.updatePer(lightA, dLightA, 0.05F, -1);
		}
		if (dLightA == 1) {
			lightA = Functions.updatePer(lightA, dLightA, 0.1F, -1);
		}
		if (lightA == 1) {
			dLightA = 0;
		}

		if (Functions.milliSecs() > nextPart) {
			image[4] = Graphics.loadImage("gfx/backgrounds/story-5.jpg", 1, Image.defaultFlags);
			Functions.midHandleImage(image[4]);
			part++;
			nextPart = Functions.milliSecs() + 10000;
			thirdA = 0;
		}

		return 0;
	}

	public final int updateSecondA() {
		scale5 += 0.0001F * Control.delta;
		alphaS2 += 0.02F * Control.delta;
		if (alphaS2 > 1) {
			alphaS2 = 1;
		}
		if (Functions.milliSecs() > nextPart) {
			image[5] = Graphics.loadImage("gfx/backgrounds/druidsBack.jpg", 1, Image.defaultFlags);
			Functions.midHandleImage(image[5]);
			part++;
			nextPart = Functions.milliSecs() + 14000;
		}
		return 0;
	}

	public final int addObject(int img, float xx, float yy, float a, float s) {
		BufferedObject ob = new BufferedObject().initBufferedObject();
		ob.img = img;
		ob.x = xx;
		ob.y = yy;
		ob.a = a;
		ob.s = s;
		buffer.addLast(ob);
		return 0;
	}

	public final int updateFourth() {
		rot += 0.2F * Control.delta;
		fourthA += 0.01F * Control.delta;
		if (fourthA > 1) {
			fourthA = 1;
		}

		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				Druid druid = druidEnumerator.nextObject();
				{
					druid.updateIdle();
				}
			}
		}

		// The buffer is rebuilt every frame, so it only ever holds the current four flags.
		buffer.clear();

		// four flags circling on an ellipse, sorted for depth
		for (int i = 0; i <= 3; i++) {
			// Flags sit 90 degrees apart on an ellipse centred at (512, 250) with radii 330 and
			// 50; rot is in degrees. Example: rot = 0, i = 1 gives (512, 300).
			addObject(i, cx + (float) Math.cos((rot + i * 90) * StdLang.D2R) * width, cy + (float) Math.sin((rot + i * 90) * StdLang.D2R) * height, 1, 1);
		}

		buffer.sort(1);

		if (Functions.milliSecs() > nextPart) {
			image[3] = Graphics.loadImage("gfx/backgrounds/story-4.jpg", 1, Image.defaultFlags);
			Functions.midHandleImage(image[3]);
			part++;
			nextPart = Functions.milliSecs() + 9500;
			fifthA = 0;
		}

		return 0;
	}

	public final int resetDruids() {
		int i = 0;
		DruidEnumerator druidEnumerator = druidList.objectEnumerator();
		while (druidEnumerator.hasNext()) {
			Druid druid = druidEnumerator.nextObject();
			{
				// Staggers druid start times by 2.1 s: the first starts now, the tenth 18.9 s
				// later.
				druid.time = Functions.milliSecs() + i * 2100;
				i++;
			}
		}
		return 0;
	}

	public final int updateFifth() {
		fifthA += 0.01F * Control.delta;
		if (fifthA > 1) {
			fifthA = 1;
		}
		fsc += 0.0001F * Control.delta;
		if (Functions.milliSecs() > nextPart) {
			image[6] = Graphics.loadImage("gfx/backgrounds/druidsBack.jpg", 1, Image.defaultFlags);
			Functions.midHandleImage(image[6]);

			part++;
			nextPart = Functions.milliSecs() + 40000;
			resetDruids();
			sixA = 0;

			// Flag times fall 17, 20, 23 and 26 s after part 6 begins.
			int addi = 12000;

			tapTime[0] = Functions.milliSecs() + 5000 + addi;
			tapTime[1] = Functions.milliSecs() + 8000 + addi;
			tapTime[2] = Functions.milliSecs() + 11000 + addi;
			tapTime[3] = Functions.milliSecs() + 14000 + addi;
		}
		return 0;
	}

	/**
	 * Offset that moves a start x toward 618 in proportion to mp; at mp = 1 the result lands on
	 * 618. Example: xst = 288, mp = 0.5 gives 165.
	 */
	public final float flyVX(int xst, float mp) {
		return ((618 - xst)) * mp;
	}

	/**
	 * Same as flyVX, toward y = 421.
	 */
	public final float flyVY(int yst, float mp) {
		return ((421 - yst)) * mp;
	}

	public final int updateSix() {
		sixA += Control.delta * 0.01F;
		if (sixA > 1) {
			sixA = 1;
		}
		{
			DruidEnumerator druidEnumerator = druidList.objectEnumerator();
			while (druidEnumerator.hasNext()) {
				Druid druid = druidEnumerator.nextObject();
				{
					druid.updateProgress();
				}
			}
		}
		buffer.clear();

		rot += 0.2F * Control.delta;

		for (int i = 0; i <= 3; i++) {
			// A flag flies only when scrollTime and its flyScroll entry are both nonzero and both
			// have passed.
			if (scrollTime != 0 && Functions.milliSecs() > scrollTime && Functions.milliSecs() > flyScroll[i] && flyScroll[i] != 0) {
				// flag flies towards the scroll while fading and shrinking
				if (tapFlyP[i] != 1) {
					tapFlyP[i] += Control.delta * 0.01F;
					if (tapFlyP[i] > 1) {
						tapFlyP[i] = 1;
					}

					float x = cx + (float) Math.cos((rot + i * 90) * StdLang.D2R) * width;
					x += flyVX((int) (cx + (float) Math.cos((rot + i * 90) * StdLang.D2R) * width), tapFlyP[i]);

					float y = cy + (float) Math.sin((rot + i * 90) * StdLang.D2R) * height;
					y += flyVY((int) (cy + (float) Math.sin((rot + i * 90) * StdLang.D2R) * height), tapFlyP[i]);

					addObject(i, x, y, 1 - tapFlyP[i], 1 - tapFlyP[i]);
				}
			} else {
				float xx = cx + (float) Math.cos((rot + i * 90) * StdLang.D2R) * width;
				float yy = cy + (float) Math.sin((rot + i * 90) * StdLang.D2R) * height;
				addObject(i, xx, yy, tapA[i], 1);
			}
		}

		buffer.sort(1);

		// The scroll fades in only after the last druid's progress is exactly 1 and a nonzero
		// scrollTime has passed.
		if (druidList.last().progress == 1 && Functions.milliSecs() > scrollTime && scrollTime != 0) {
			scrollA += 0.005F * Control.delta;
			if (scrollA > 1) {
				scrollA = 1;
			}
		}

		if (Functions.milliSecs() > nextPart) {
			// part becomes 7, which update() no longer handles, so newQuest is called only once
			// from here.
			part++;
			AppGlobals.flowControl.newQuest();
		}

		return 0;
	}

	@Override
	public final int update(boolean fadeing) {
		AppGlobals.particleEngine.update();

		// At part 7 only the particle engine keeps updating.
		if (part <= 6) {
			if (texts.count() != 0 && actText == null) {
				actText = texts.removeFirst();
				actText.prepare();
			}

			// Part updates and the mouse skip run only while a text is active. If the text list
			// loads empty, the intro never advances.
			if (actText != null) {
				if (Functions.milliSecs() > actText.waitTime) {
					// The outgoing text is kept so it can fade out (target alpha 0) while the next
					// one appears.
					oldText = actText;
					oldText.dAlpha = 0;
					if (texts.count() != 0) {
						actText = texts.removeFirst();
						actText.prepare();
					}
				}

				if (actText != null) {
					actText.update();
				}

				if (oldText != null) {
					oldText.update();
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
					if (AppGlobals.mouse.leftHolded != 0) {
						AppGlobals.flowControl.newQuest();
					}
				}
			}

		}
		return 0;
	}

	public final int loadResources() {
		image[0] = Graphics.loadImage("gfx/backgrounds/story-1.jpg", 1, Image.defaultFlags);
		Functions.midHandleImage(image[0]);

		texture[0] = new TexturePage().initTexturePage("gfx/textures", "story1.xml");
		texture[1] = new TexturePage().initTexturePage("gfx/textures", "story2.xml");

		flag[0] = Texture.findImageInTexturesArray(texture, "flag0");
		Functions.midHandleImage(flag[0]);
		flag[1] = Texture.findImageInTexturesArray(texture, "flag1");
		Functions.midHandleImage(flag[1]);
		flag[2] = Texture.findImageInTexturesArray(texture, "flag2");
		Functions.midHandleImage(flag[2]);
		flag[3] = Texture.findImageInTexturesArray(texture, "flag3");
		Functions.midHandleImage(flag[3]);
		scroll = Texture.findImageInTexturesArray(texture, "scroll");
		gobki = Texture.findImageInTexturesArray(texture, "gobs");
		Functions.midHandleImage(gobki);

		druids[0] = Texture.findImageInTexturesArray(texture, "v1");
		druids[1] = Texture.findImageInTexturesArray(texture, "v2");
		druids[2] = Texture.findImageInTexturesArray(texture, "v3");
		druids[3] = Texture.findImageInTexturesArray(texture, "v4");
		druids[4] = Texture.findImageInTexturesArray(texture, "v5");
		druids[5] = Texture.findImageInTexturesArray(texture, "v6");
		druids[6] = Texture.findImageInTexturesArray(texture, "v7");

		int i;
		for (i = 0; i <= 6; i++) {
			// Anchors every druid image at (128, 364), so druid x, y positions that point.
			druids[i].setHandle(128, 364);
		}
		{
			for (int i2 = 0; i2 <= 4; i2++) {
				particle[i2] = Texture.findImageInTexturesArray(texture, String.valueOf(i2 + 1));
				Functions.midHandleImage(particle[i2]);
			}
		}

		belka = Texture.findImageInTexturesArray(texture, "panel");

		// druids are created in pairs, the first of each pair mirrored; later pairs are larger
		{
			int nn = 0;

			float sc = 0.8F;

			int ii = 0;
			// drawN + 1 pairs of two druids. Raising drawN above 4 reads past the ten druidDim
			// entries. Image indices cycle 0 to 6 across druids; scale grows 0.05 per pair, 0.8 to
			// 1.0.
			for (i = 0; i <= drawN; i++) {
				Druid druid = new Druid().initDruid();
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

				druid = new Druid().initDruid();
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

		RCMFile file = Basics.loadRCMFile("data/introTexts.dat", 0);
		TxtFile txtFile = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir + "/intro.txt");

		// Texts are numbered from 1 up to the count stored under "texts::i".
		for (int i3 = 1; i3 <= file.getFloat("texts::i", 0, 0); i3++) {
			StoryText st = new StoryText().initStoryText();

			st.text = GuiUtils.readTxtData(txtFile, (int) file.getFloat("texts::text" + String.valueOf(i3) + "::txt", 0, 0));
			st.time = (int) file.getFloat("texts::text" + String.valueOf(i3) + "::time", 0, 0);

			// Centres the measured text block on y = 683. Example: a height of 60 gives startY =
			// 653.
			st.startY = (int) (683 - Functions.countSpecText(st.text, 50, 0, 844 + 80, "CENTER", -1, FontManager.rFont.font[StoryText.font], 10) / 2.0F);
			texts.addLast(st);
		}
		return 0;
	}

	@Override
	public final int prepare() {
		loadResources();

		// Part 0 lasts 12 s; the first lightning flash comes 3 s into the sequence.
		nextPart = Functions.milliSecs() + 12000;
		lightTime = Functions.milliSecs() + 3000;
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
		// fsc starts at 1, so part 5's image grows from full size.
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

		AppGlobals.globalSound.playMyMusic("intro");
		return 0;
	}

	@Override
	public final int free() {
		for (int i = 0; i <= 6; i++) {
			if (image[i] != null) {
				image[i].discard();
				image[i] = null;
			}
		}
		if (light != null) {
			light.discard();
			light = null;
		}

		druidList.clear();
		texts.clear();
		buffer.clear();

		// These images come from the texture pages, so they are only dropped here. Only the two
		// page images are discarded.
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

		// free() must follow loadResources; otherwise texture[0] is null here.
		texture[0].textureImage.discard();
		texture[1].textureImage.discard();
		texture[0] = null;
		texture[1] = null;
		return 0;
	}

}
