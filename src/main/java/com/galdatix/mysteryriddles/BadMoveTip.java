/*
 * A semi-transparent strip with centred tip text, using one of two texts chosen by mode. show
 * restarts the fade from 0 toward 1, hide sets the target to 0, and update steps per toward dPer.
 * draw measures the text each frame and sizes the dark strip around it at tipY.
 */
package com.galdatix.mysteryriddles;

class BadMoveTip {

    float per = 0; //statuses of tip
    float dPer = 0;
    int tipFont = 2;
    String[] text = bb_std_lang.stringArray(2); //texts for mode 0 and 1

    public final BadMoveTip create() {
        return this;
    }

    public final int clear() {
        this.per = 0;
        this.dPer = 0;
        return 0;
    }

    public final int draw() {
        bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[this.tipFont]);

        // For example, th of 60 gives ty -30, a strip top of -55 and a strip height of 105, all
        // relative to tipY.
        this.th = bb_functions.g_countSpecText(this.text[this.mode], (int) this.textX, 0, this.textWidth, "CENTER", -1, null, this.lineSpaces);//count overall text height

        this.ty = -th / 2;
        this.ry = ty - textBorderTop; //bg rect top position
        this.rh = textBorderTop + th + textBorderBottom; //bg rect overall height

        bb_graphics.g_PushMatrix();
        bb_graphics.g_Translate(0, this.tipY);
        // The backing strip is drawn at 60% of the text's opacity.
        bb_graphics.g_SetAlpha(this.per * 0.6f);
        bb_graphics.g_SetColor(0, 0, 0);
        bb_graphics.g_DrawRect(0, this.ry, 1024, this.rh);
        bb_graphics.g_SetColor(255, 255, 255);
        bb_graphics.g_SetAlpha(this.per);
        bb_functions.g_drawSpecText(this.text[this.mode], (int) this.textX, (int) this.ty, this.textWidth, "CENTER", -1, null, this.lineSpaces); //tip text
        bb_graphics.g_PopMatrix();
        bb_graphics.g_SetAlpha(1);

        return 0;
    }

    public final int hide() {
        this.dPer = 0;
        return 0;
    }

    public final int show(int mode) {
        this.mode = mode;
        this.per = 0;
        this.dPer = 1;
        return 0;
    }

    public final int update() {
        this.per = bb_functions.g_UpdatePer(this.per, this.dPer, 0.05f, -1);
        return 0;
    }

    float th = 0;
    float ty = 0;
    float ry = 0;
    float rh = 0;
    int mode = 0;
    float textX = 40;
    float textWidth = 700;
    int lineSpaces = 5;
    int textBorderTop = 25;
    int textBorderBottom = 20;
    float tipY = 630; //vertical position of the tip
}
