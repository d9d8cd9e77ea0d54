/*
 * Shows a sliding panel with a message from promo.txt and two buttons on behalf of the screen
 * stored in m_screen. setup reads the texts and builds the buttons, drawContent draws the panel
 * offset according to alpha, and updateContent reacts to taps. Button 38 opens the store for
 * m_screen and closes the window; button 20 calls back on m_screen.
 */
package com.galdatix.mysteryriddles;

class c_TRefreshWindow extends TWindow
{
    String m_text = "";
    c_TSimpleGui m_gui = new c_TSimpleGui().m_TSimpleGui_new();
    /**
     * Both buttons use this screen, so it must be set before either can be tapped.
     */
    Screen m_screen = null;
    public final c_TRefreshWindow m_TRefreshWindow_new()
    {
        super.initWindow();
        return this;
    }
    @Override
    public final int setup()
    {
        TxtFile txt = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/promo.txt");
        this.m_text = GuiUtils.readTxtData(txt, 39);
        // Replaces the gui made by the field initializer, so each call to setup starts from an
        // empty gui.
        this.m_gui = new c_TSimpleGui().m_TSimpleGui_new();
        this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(38, 614, 482, GuiUtils.readTxtData(txt, 40), bb_MGlobalResources.g_rGlobal, 0, 0, 0.3f, .1f, (new Color()).create(60, 38, 7), 2, 0, 0, 3));
        this.m_gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(20, 402, 482, GuiUtils.readTxtData(txt, 41), bb_MGlobalResources.g_rGlobal, 0, 0, 0.3f, .1f, (new Color()).create(60, 38, 7), 2, 0, 0, 3));
        this.aSpeed = 0.03f;
        return 0;
    }
    @Override
    public final int drawContent()
    {
        bb_graphics.g_PushMatrix();
        // Slide the window horizontally while fading
        if (this.dAlpha == 1.0f)
        {
            // The offset is 1024 times g_Sin90(1 - alpha), to the left when dAlpha is 1.0 and to
            // the right otherwise.
            bb_graphics.g_Translate(-1024.0f * bb_functions.g_Sin90(1.0f - this.alpha), 0.0f);
        }
        else
        {
            bb_graphics.g_Translate(1024.0f * bb_functions.g_Sin90(1.0f - this.alpha), 0.0f);
        }
        bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH, 512.0f, 384.0f, 0);
        bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title, 512.0f, 234.0f, 0);
        bb_graphics.g_SetColor(247.0f, 222.0f, 113.0f);
        bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[3]);
        // h is the height of the text wrapped to width 370, and starting at 364 - h/2 centers it
        // on y 364; for example, h = 120 starts it at 304.
        int h = bb_functions.g_countSpecText(this.m_text, 330, 0, 370.0f, "CENTER", -1.0f, null, 10);
        bb_functions.g_drawSpecText(this.m_text, 330, 364 - h / 2, 370.0f, "CENTER", -1.0f, null, 10);
        bb_graphics.g_SetColor(255.0f, 255.0f, 255.0f);
        this.m_gui.p_Draw2();
        // Matches the push above, so the slide offset does not carry over into later drawing.
        bb_graphics.g_PopMatrix();
        return 0;
    }
    @Override
    public final int updateContent()
    {
        // Buttons respond only while updateFade returns 0.
        if (this.updateFade() == 0)
        {
            this.m_gui.p_Update2();
            if (this.m_gui.m_clickedId == 38)
            {
                bb_MCommerce.g_OpenStore(this.m_screen);
                this.close();
            }
            else
            {
                if (this.m_gui.m_clickedId == 20)
                {
                    // Unlike button 38, this does not call close.
                    this.m_screen.back();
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
        super.prepare();
        this.m_gui.p_Clear();
        return 0;
    }
}
