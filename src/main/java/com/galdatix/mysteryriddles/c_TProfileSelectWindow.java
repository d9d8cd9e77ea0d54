/*
 * Shows every profile by name and lets the player pick one by holding the left mouse button over
 * it. It offers four buttons whose clicks hand off to other windows or to the profile manager.
 * Button 23 opens the text-entry window with an empty string, 25 opens it with the selected name,
 * 24 opens the delete window for the selected id and closes this one, and 19 makes the selected
 * profile active and closes. prepare preselects the active profile each time the window opens.
 */
package com.galdatix.mysteryriddles;

class c_TProfileSelectWindow extends TWindow {
    c_TSimpleGui m_gui = null;
    c_TProfile m_selectedProfile = null;
    /**
     * Recomputed from alpha on every updateFade and reset to 0 in prepare.
     */
    float m_per = 0.0f;

    public final c_TProfileSelectWindow m_TProfileSelectWindow_new() {
        super.initWindow();
        return this;
    }

    @Override
    public final int setup() {
        TxtFile t_txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/profileManager.txt");
        TxtFile t_txt2 = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/popup.txt");
        this.m_gui = new c_TSimpleGui().m_TSimpleGui_new();
        // These button ids are the values matched against m_clickedId in updateContent and toggled in
        // drawContent.
        this.m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(23, 512, 373, GuiUtils.readTxtData(t_txt, 2), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, 0.0f, 0.0f, 3));
        this.m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(25, 512, 438, GuiUtils.readTxtData(t_txt, 3), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, 0.0f, 0.0f, 3));
        this.m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(24, 512, 503, GuiUtils.readTxtData(t_txt, 4), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, 0.0f, 0.0f, 3));
        this.m_gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(19, 512, 568, GuiUtils.readTxtData(t_txt2, 1), bb_MGlobalResources.g_rGlobal, 0, 1, 0.3f, 0.1f, new Color().create(60, 38, 7), 2, 0.0f, 0.0f, 3));
        this.m_gui.p_Add(new c_TSimpleText().m_TSimpleText_new(512, 128, GuiUtils.readTxtData(t_txt, 12), new Color().create(60, 38, 7), 2));
        this.aSpeed = 0.03f;
        return 0;
    }

    @Override
    public final int drawContent() {
        // Button 23 gets state (1, 1) below five profiles and (0, 0) from five up. Button 24 gets
        // (0, 0) below two profiles, the same limit under which p_RemoveProfile does nothing.
        if (AppGlobals.g_profileManager.m_list.p_Count() < 5) {
            this.m_gui.p_GetItem(23).p_SetState(1, 1);
        } else {
            this.m_gui.p_GetItem(23).p_SetState(0, 0);
        }
        if (AppGlobals.g_profileManager.m_list.p_Count() < 2) {
            this.m_gui.p_GetItem(24).p_SetState(0, 0);
        } else {
            this.m_gui.p_GetItem(24).p_SetState(1, 1);
        }
        bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
        // The push and pop keep the slide translation from reaching anything drawn after this
        // window.
        bb_graphics.g_PushMatrix();
        // The panel is shifted horizontally by 1024 times Sin90(1 - alpha). The shift goes left
        // when dAlpha is 1 and right otherwise.
        if (this.dAlpha == 1.0f) {
            bb_graphics.g_Translate(-1024.0f * bb_functions.g_Sin90(1.0f - this.alpha), 0.0f);
        } else {
            bb_graphics.g_Translate(1024.0f * bb_functions.g_Sin90(1.0f - this.alpha), 0.0f);
        }
        bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelV, 512.0f, 384.0f, 0);
        bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512.0f, 134.0f, 0);
        int t_i = 0;
        c_Enumerator5 t_enumerator = AppGlobals.g_profileManager.m_list.p_ObjectEnumerator();
        while (t_enumerator.p_HasNext()) {
            c_TProfile t_temp = t_enumerator.p_NextObject();
            if (t_temp == this.m_selectedProfile) {
                // The selected profile is drawn in white and the others in a yellow tint. The
                // colour goes back to white after each name, so the GUI drawn afterwards is white.
                bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
            } else {
                bb_graphics.g_SetColor(247.0f, 222.0f, 113.0f);
            }
            // Names are centred on x 512 and stacked from y 200 in steps of 20 plus the height of
            // "A". updateContent hit-tests with the same layout, so both must change together.
            bb_functions.g__DrawText(t_temp.m_playerName, (int) (512.0f - (bb_functions.g__TextWidth(t_temp.m_playerName) / 2.0f)), (int) (((int) (200.0f - (bb_functions.g__TextHeight(t_temp.m_playerName) / 2.0f))) + ((20.0f + bb_functions.g__TextHeight("A")) * t_i)), 1);
            bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
            t_i++;
        }
        this.m_gui.p_Draw2();
        bb_graphics.g_PopMatrix();
        return 0;
    }

    @Override
    public final int updateFade() {
        int t_rValue = super.updateFade();
        this.m_per = bb_functions.g_Sin90(this.alpha);
        return t_rValue;
    }

    @Override
    public final int updateContent() {
        // Clicks and selection are handled only when updateFade returns 0.
        if (updateFade() == 0) {
            this.m_gui.p_Update2();
            int t_i = 0;
            c_Enumerator5 t_enumerator = AppGlobals.g_profileManager.m_list.p_ObjectEnumerator();
            while (t_enumerator.p_HasNext()) {
                c_TProfile t_temp = t_enumerator.p_NextObject();
                // The hit box is the drawn name padded by 5 pixels on every side, so its width and
                // height are the text size plus 10.
                if (AppGlobals.g_mouse.leftHolded != 0 && AppGlobals.g_mouse.inRect((int) ((512.0f - (bb_functions.g__TextWidth(t_temp.m_playerName) / 2.0f)) - 5.0f), (int) ((200.0f - (bb_functions.g__TextHeight(t_temp.m_playerName) / 2.0f)) + ((20.0f + bb_functions.g__TextHeight("A")) * t_i) - 5.0f), (int) (bb_functions.g__TextWidth(t_temp.m_playerName) + 10.0f), (int) (bb_functions.g__TextHeight(t_temp.m_playerName) + 10.0f)) != 0) {
                    this.m_selectedProfile = t_temp;
                }
                t_i++;
            }
            // Buttons 25, 24 and 19 read m_selectedProfile, which prepare sets to the active
            // profile.
            if (this.m_gui.m_clickedId == 23) {
                AppGlobals.g_mainMenu.addWindow(AppGlobals.g_enterTextWindow);
                AppGlobals.g_enterTextWindow.p_Init5(23, "");
            }
            if (this.m_gui.m_clickedId == 25) {
                AppGlobals.g_mainMenu.addWindow(AppGlobals.g_enterTextWindow);
                AppGlobals.g_enterTextWindow.p_Init5(25, this.m_selectedProfile.m_playerName);
            }
            if (this.m_gui.m_clickedId == 24) {
                AppGlobals.g_mainMenu.addWindow(AppGlobals.g_deleteProfileWindow);
                AppGlobals.g_deleteProfileWindow.profileId = this.m_selectedProfile.m_id;
                close();
            }
            if (this.m_gui.m_clickedId == 19) {
                AppGlobals.g_profileManager.p_ChangeProfile(this.m_selectedProfile);
                close();
            }
            // Clearing the GUI after any click stops the same m_clickedId from being handled again
            // on the next update.
            if (this.m_gui.m_clickedId != 0) {
                this.m_gui.p_Clear();
            }
        }
        return 0;
    }

    @Override
    public final int prepare() {
        super.prepare();
        this.m_per = 0.0f;
        this.m_gui.p_Clear();
        // Each opening starts with the active profile highlighted and with any click left from
        // earlier cleared.
        this.m_selectedProfile = AppGlobals.g_profileManager.m_profile;
        return 0;
    }

    @Override
    public final int free() {
        this.m_selectedProfile = null;
        return 0;
    }
}
