/*
 * Draws one stage marker on the quest map and turns a press on it into navigation. The stage image
 * uses frame 1 while the pointer is held on it and frame 0 otherwise; once the shared quest status
 * reaches this stage's id, a flag and a title box are drawn as well. update hit-tests the shared
 * mouse state, sets holded, and acts on release. It also drives the unlock animation for the
 * current stage while the profile's current level is a "MAP" entry. init must run before draw or
 * update because dim is created there, and resetUnlockEffect supplies the starting values the
 * unlock animation relies on.
 */
package com.galdatix.mysteryriddles;

class MapStage  {
	/**
	 * 1 while the pointer is held inside this stage's hit area. It selects the pressed image and
	 * flag variants and arms the action that fires on release.
	 */
	int holded;
	int id;
	/**
	 * Both flag offsets stay 0 for every stage except id 7, which init sets to 35 and 75.
	 */
	int flagOffsetX;
	c_TDim dim;
	int resId;
	int flagOffsetY;
	String title = "";
	/**
	 * Progress of the unlock animation, advanced by g_UpdatePer with unlockDelta as its direction.
	 */
	float unlockPer;
	float unlockDelta;
	float rot;
	/**
	 * MilliSecs time before which no new particle burst is spawned.
	 */
	int timex;
	/**
	 * Angle step between the seven particles of one burst; if it were 0, all seven would share a
	 * single angle.
	 */
	float rotPart;

	/**
	 * The flag is anchored near the centre of the unpressed image even when the pressed one is
	 * drawn. Example: with width 100, dim.x 200 and offset 0, its x is 200+50-5=245, or 244 when
	 * held. When held it also sits 3 px lower. For most stages the flag is drawn before the stage
	 * image, so the image covers it.
	 */
	public final int draw(){

		if (holded != 0) {
			if ((AppGlobals.g_mapa.questStatus >= id) && (id != 7))
				bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_flag[1], (flagOffsetX + dim.x) + (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - 1f - 5f, (flagOffsetY + dim.y)- bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_flag[1]) + (bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) + 3f, 0);
			bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_stage[resId][1], dim.x, dim.y, 0);
			// stage 7 has its flag drawn over the stage image
			if ((AppGlobals.g_mapa.questStatus >= id) && (id == 7))
				bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_flag[1], (flagOffsetX + dim.x) + (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - 1f - 5f, (flagOffsetY + dim.y)- bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_flag[1]) + (bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) + 3f, 0);
		}
		else {
			if ((AppGlobals.g_mapa.questStatus >= id) && (id != 7))
				bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_flag[0], (flagOffsetX + dim.x) + (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - 5f, (flagOffsetY + dim.y)- bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_flag[0]) + (bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f), 0);
			bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_stage[resId][0], dim.x, dim.y, 0);
			if ((AppGlobals.g_mapa.questStatus >= id) && (id == 7))
				bb_graphics.g_DrawImage(bb_MGlobalResources.g_rMap.m_flag[0], (flagOffsetX + dim.x) + (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - 5f, (flagOffsetY + dim.y)- bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_flag[0]) + (bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f), 0);
		}

		return 0;
	}


	/**
	 * Only unlocked stages get a title. A black box at half alpha is drawn 7 px larger than the
	 * text on every side, and the text sits centred 10 px below the image. Example: image width
	 * 100 at x 200 and text width 60 put the text at x 220 and the box at x 213 with width 74.
	 * Colour and alpha are restored to white and 1 afterwards so later drawing is unaffected.
	 */
	public final int drawTitle(){
		if (holded != 0) {
			if (AppGlobals.g_mapa.questStatus >= id) {				
				bb_graphics.g_SetColor(0, 0, 0);
				bb_graphics.g_SetAlpha(0.5f);
				bb_graphics.g_DrawRect(dim.x +  (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - (bb_functions.g__TextWidth(title)/2f) - 7f, dim.y + bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0]) + 10 - 7f, (bb_functions.g__TextWidth(title))+14f, (bb_functions.g__TextHeight(title))+14f);	
				bb_graphics.g_SetAlpha(1);
				bb_graphics.g_SetColor(255, 255, 255);
				bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[1]);
				bb_functions.g__DrawText(title, (int)(dim.x +  (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - (bb_functions.g__TextWidth(title)/2f)), (int)(dim.y + bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0]) + 10), 1);
			}
		}
		else {
			if (AppGlobals.g_mapa.questStatus >= id) {
				bb_graphics.g_SetColor(0, 0, 0);
				bb_graphics.g_SetAlpha(0.5f);
				bb_graphics.g_DrawRect(dim.x +  (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - (bb_functions.g__TextWidth(title)/2f) - 7f, dim.y + bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0]) + 10 - 7f, (bb_functions.g__TextWidth(title))+14f, (bb_functions.g__TextHeight(title))+14f);
				bb_graphics.g_SetAlpha(1);
				bb_graphics.g_SetColor(255, 255, 255);
				bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[1]);
				bb_functions.g__DrawText(title, (int)(dim.x +  (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f) - (bb_functions.g__TextWidth(title)/2f)), (int)(dim.y + bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0]) + 10), 1);
			}
		}

		return 0;
	}

	public final int updateUnlockEffect(){
		int g;
		float alpha;

		// unlockPer is exactly 0 only on the first call after resetUnlockEffect, so the sound
		// plays once per effect.
		if (unlockPer == 0) {
			AppGlobals.g_globalSound.p_PlayMySound(9, 0, 1);
		}

		unlockPer = bb_functions.g_UpdatePer(unlockPer, unlockDelta, 0.005f, -1f);

		// Particles are spawned only while progress lies strictly between the ends.
		if ((unlockPer > 0) && (unlockPer < 1)) {

			// rises to 1 at the middle of the effect, then falls back to 0
			if (unlockPer <= 0.5f)
				alpha = unlockPer/.5f;
			else
				alpha = 1f - (unlockPer - .5f)/.5f;

			// Spin speed grows from 1x to 2x g_delta as alpha peaks.
			rot += (alpha + 1f)*1f*bb_MControl.g_delta;
			// Spawning is throttled to one burst per 10 ms regardless of frame rate.
			if (bb_functions.g_MilliSecs() > timex) {
				timex = bb_functions.g_MilliSecs() + 10;
				// With rotPart 51, the seven particles sit at rot+51, rot+102 … rot+357 around the
				// stage centre, almost a full circle.
				for (g = 1; g <= 7; g++) {
					bb_MParticleEngine.g_GenerateShowStageParticle(dim.x + (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f), dim.y + (bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0])/2f), (int)(rot + (((float)g*rotPart))), unlockPer + 0.25f);
				}
			}
		}

		return 0;
	}


	public final int update(){
		// Locked stages, with an id above questStatus, ignore input and show no effect.
		if (id <= AppGlobals.g_mapa.questStatus) {
			if (AppGlobals.g_mouse.leftHolded != 0) {
				// The hit box extends 30 px past the image on the left, right and top, and 50 px
				// below it, so it also covers the title.
				if ((AppGlobals.g_mouse.x >= dim.x - 30f) 
						&&
						(AppGlobals.g_mouse.x <= dim.x +  (bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_stage[resId][0])) + 30f) &&
						(AppGlobals.g_mouse.y >= dim.y - 30f) 
						&&
						(AppGlobals.g_mouse.y <= dim.y  +  (bb_functions.g_ImageHeight(bb_MGlobalResources.g_rMap.m_stage[resId][0])) + 50f)
						) {
					holded = 1;
				}
				else
					holded = 0;
			}
			else
			{
				// Acts on release, not on press. A press that slid off the stage has already
				// cleared holded, so it does nothing.
				if (holded != 0) {
					// Releasing on the current stage while the profile's level for the active game
					// mode is a "MAP" entry continues the quest. Any other unlocked stage opens
					// the stage screen for its id.
					if ((id == AppGlobals.g_mapa.questStatus) && (AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode], -1).m_type.compareTo("MAP") == 0)) {
						AppGlobals.g_flowControl.p_ContinueQuest();
					}
					else {
						AppGlobals.g_stageScreen.stage = id;
						AppGlobals.g_control.setScreen("STAGE_SCREEN");
					}
					// Cleared so that a single release triggers only one action.
					holded = 0;
				}
			}


			if (id == AppGlobals.g_mapa.questStatus) {
				if (AppGlobals.g_flowControl.p_GetLevelById(AppGlobals.g_profileManager.m_profile.m_questStatus[bb_MFlowControl.g_gameMode], -1).m_type.compareTo("MAP") == 0) {
					updateUnlockEffect();
				}
			}
		}

		return 0;
	}

	/**
	 * unlockPer 0 makes the first update play the sound, unlockDelta 1 sets the direction for the
	 * effect, and rotPart 51 spreads the seven particles around the stage.
	 */
	public final int resetUnlockEffect(){
		timex = 0;
		rot = 0;
		rotPart = 51f;
		unlockPer = 0;
		unlockDelta = 1;

		return 0;
	}

	/**
	 * Returns this for chaining. The title becomes the id plus the given text, e.g. id 3 with
	 * "Forest" gives "3. Forest".
	 */
	public final MapStage init(int _id, int _resId, int x, int y, String _title) {
		id = _id;
		resId = _resId;
		dim = new c_TDim().m_TDim_new2(x, y, 0);
		holded = 0;
		title = String.valueOf(_id) + ". " + _title;
		if (id== 7) {
			flagOffsetX =  35;
			flagOffsetY = 75;
		}

		return this;
	}

	public final MapStage init2() {
		return this;
	}

}
