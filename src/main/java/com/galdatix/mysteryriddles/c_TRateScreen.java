/*
 * Shows a full-screen prompt asking the player to rate the game, with two buttons over a
 * background image. setup builds the buttons and reads the prompt text, prepare loads the
 * background and logs an analytics event saying how the screen was reached, update handles taps,
 * and free releases the background. m_initFromGame decides where both buttons lead: back into the
 * game when it is nonzero, otherwise to the main menu.
 */
package com.galdatix.mysteryriddles;

class c_TRateScreen extends Screen
{
    c_TSimpleGui m_gui = null;
    int m_initFromGame = 0;
    /**
     * Filled in setup from entries 24 and 37 of promo.txt.
     */
    String[] m_text = bb_std_lang.stringArray(2);
    c_Image m_background = null;
    public final c_TRateScreen m_TRateScreen_new()
    {
        super.init();
        this.id = "RATE_SCREEN";
        this.m_gui = new c_TSimpleGui().m_TSimpleGui_new();
        return this;
    }
    @Override
    public final int setup()
    {
        // update checks m_clickedId for these ids: 27 is the rate button and 7 the back button.
        this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(27, 796, 526, "", bb_MGlobalResources.g_rCommerce, 2, 2, 0.3f, .1f, null, -1, 0, 0, 3));
        this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(7, 796, 687, "", bb_MGlobalResources.g_rCommerce, 3, 2, 0.3f, 0.1f, null, -1, 0, 0, 3));
        TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/promo.txt");
        // Only m_text[1] is drawn by draw.
        this.m_text[0] = GuiUtils.readTxtData(txt, 24);
        this.m_text[1] = GuiUtils.readTxtData(txt, 37);
        return 0;
    }
    @Override
    public final int draw(boolean fading)
    {
        bb_graphics.g_DrawImage(this.m_background, 0.0f, 0.0f, 0);
        this.m_gui.p_Draw2();
        int ci = 1;
        bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
        bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
        bb_graphics.g_SetAlpha(0.7f);
        bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
        // The box is centered on (512, 384), with 30 px of padding on each side and 20 px above
        // and below. Example: text 400 wide and 50 high gives a box at (282, 339) sized 460 by 90.
        bb_graphics.g_DrawRect(512.0f - bb_functions.g__TextWidth(this.m_text[ci]) / 2.0f - 30.0f, 384.0f - bb_functions.g__TextHeight(this.m_text[ci]) / 2.0f - 20.0f, bb_functions.g__TextWidth(this.m_text[ci]) + 60.0f, bb_functions.g__TextHeight(this.m_text[ci]) + 40.0f);
        bb_graphics.g_SetColor(255.0f, 206.0f, 34.0f);
        bb_graphics.g_SetAlpha(1.0f);
        bb_functions.g__DrawText(this.m_text[ci], (int)(512.0f - bb_functions.g__TextWidth(this.m_text[ci]) / 2.0f), (int)(384.0f - bb_functions.g__TextHeight(this.m_text[ci]) / 2.0f), 1);
        // Resets the color to white so later drawing is not tinted.
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        return 0;
    }
    @Override
    public final int update(boolean fading)
    {
        // Input is ignored while the screen fades.
        if (fading == false)
        {
            this.m_gui.p_Update2();
            if (this.m_gui.m_clickedId == 7)
            {
                BBMonkeyGame.FlurryLogEvent("rate screen - back to menu tapped");
                if (this.m_initFromGame != 0)
                {
                    AppGlobals.g_flowControl.p_ContinueGame();
                }
                else
                {
                    AppGlobals.g_control.setScreen("MAIN_MENU");
                }
            }
            else
            {
                if (this.m_gui.m_clickedId == 27)
                {
                    BBMonkeyGame.FlurryLogEvent("rate screen - rate now tapped");
                    // The rated flag is saved before the store page opens.
                    AppGlobals.g_profileManager.m_gameWasRated = 1;
                    AppGlobals.g_profileManager.p_SaveStatus();
                    bb_app.g_OpenUrl("market://details?id=com.galdatix.mysteryriddles");
                    if (this.m_initFromGame != 0)
                    {
                        AppGlobals.g_flowControl.p_ContinueGame();
                    }
                    else
                    {
                        AppGlobals.g_control.setScreen("MAIN_MENU");
                    }
                }
            }
            if (this.m_gui.m_clickedId != 0)
            {
                this.m_gui.p_Clear();
            }
        }
        return 0;
    }
    @Override
    public final int prepare()
    {
        // The background is loaded on every prepare and released in free, so each prepare needs
        // a matching free.
        this.m_background = bb_graphics.g_LoadImage("gfx/backgrounds/promo.jpg", 1, c_Image.m_DefaultFlags);
        this.m_gui.p_Clear();
        if (this.m_initFromGame != 0)
        {
            BBMonkeyGame.FlurryLogEvent("rate screen init from game");
        }
        else
        {
            BBMonkeyGame.FlurryLogEvent("rate screen init from main menu");
        }
        return 0;
    }
    @Override
    public final int free()
    {
        // Relies on prepare having loaded the background since the last free.
        this.m_background.p_Discard();
        this.m_background = null;
        return 0;
    }
}
