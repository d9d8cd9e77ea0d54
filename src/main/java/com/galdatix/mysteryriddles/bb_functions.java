/*
 * Helper routines for a game: splitting text and stripping quotes, easing and timing math, random
 * picks, and drawing outlined, word-wrapped text and curves. All text drawing goes through
 * g__DrawText or g__DrawTextFloat. Both render with the font from g_GetAngelFont, so a font set
 * earlier with g_SetImageFont, or else g__standardFont, decides the face of every later draw.
 * g_countSpecText and g_drawSpecText both wrap words greedily against a width and return (wrapped
 * lines + 1) times the line height. The draw helpers read the global alpha and color and restore
 * them after an outline pass.
 */
package com.galdatix.mysteryriddles;

class bb_functions {
    public static int g_MilliSecs() {
        return bb_app.g_Millisecs();
    }
    public static String g_Upper(String s) {
        return s.toUpperCase();
    }
    public static String g_Chr(int code) {
        return String.valueOf((char)code);
    }
    // Splits text on the separator; characters between open and close tags are dropped and the tag content is not split.
    public static String[] g_rozbijTekst(String text, String separator, String open, String close) {
        // Example: text "a,[b,c],d" with separator ",", open "[" and close "]" gives "a", "b,c",
        // "d". Both brackets are dropped, and the inner comma is kept because separators are not
        // tested while inTag. Consecutive separators add empty parts, but a trailing empty part is
        // not added.
        int sepLast = separator.length() - 1;
        c_StringList parts = new c_StringList().m_StringList_new2();
        String current = "";
        boolean inTag = false;
        for (int pos = 0; pos <= text.length() - 1; pos++) {
            boolean matched = false;
            // For a separator longer than one character, the last sepLast characters of the text
            // are appended as plain text, with no tag handling.
            if (pos + sepLast < text.length()) {
                if (!inTag || open.compareTo("") == 0 || close.compareTo("") == 0) {
                    matched = true;
                    int k = 0;
                    while (true) {
                        if (k > sepLast) {
                            break;
                        }
                        if (text.charAt(k + pos) != separator.charAt(k)) {
                            matched = false;
                            break;
                        }
                        k++;
                    }
                }
                if (matched) {
                    parts.p_AddLast14(current);
                    current = "";
                    pos += sepLast;
                } else if (open.compareTo("") != 0) {
                    // The char is compared as a one-character string, so only an open or close
                    // string of length one can ever match.
                    if (g_Chr(text.charAt(pos)).compareTo(open) == 0 && !inTag) {
                        inTag = true;
                    } else if (g_Chr(text.charAt(pos)).compareTo(close) == 0) {
                        inTag = false;
                    } else {
                        current = current + g_Chr(text.charAt(pos));
                    }
                } else {
                    current = current + g_Chr(text.charAt(pos));
                }
            } else {
                current = current + g_Chr(text.charAt(pos));
            }
        }
        if (current.compareTo("") != 0) {
            parts.p_AddLast14(current);
        }
        int index = 0;
        String[] stringArray = bb_std_lang.stringArray(parts.p_Count());
        c_Enumerator6 enumerator = parts.p_ObjectEnumerator();
        while (enumerator.p_HasNext()) {
            String item = enumerator.p_NextObject();
            stringArray[index] = item;
            index++;
        }
        return stringArray;
    }
    public static String g_Trim(String s) {
        return s.trim();
    }
    /**
     * Builds a copy of text with every double-quote character removed; all other characters keep
     * their order.
     */
    public static String g_usunCytat(String text) {
        String result = "";
        for (int i = 0; i <= text.length() - 1; i++) {
            if (g_Chr(text.charAt(i)).compareTo("\"") != 0) {
                result = result + g_Chr(text.charAt(i));
            }
        }
        return result;
    }
    public static float g_ImageHeight(c_Image image) {
        return image.p_Height();
    }
    public static float g_ImageWidth(c_Image image) {
        return image.p_Width();
    }
    /**
     * Fallback font that g_GetAngelFont copies into g__actFont when no font has been set.
     */
    static AngelFont g__standardFont;
    static AngelFont g__actFont;
    /**
     * Alpha and color saved at the start of each text draw so they can be restored after the black
     * outline pass.
     */
    static float g_actAlpha;
    static float[] g_actColor;
    static float g__pamSX;
    static float g__pamSY;
    static c_Image g_lastTex;
    /**
     * Eases per from 0 to 1 along a quarter sine; per 0.5 gives sin 45° ≈ 0.707. The endpoints are
     * returned exactly without trigonometry.
     */
    public static float g_Sin90(float per) {
        if (per == 0.00f) {
            return 0.00f;
        }
        if (per == 1.00f) {
            return 1.00f;
        }
        return (float)Math.sin(90.00f * per * bb_std_lang.D2R);
    }
    /**
     * Rises and falls over per 0..1 and peaks at 1 when per is 0.5. It is exactly 0 at both ends.
     */
    public static float g_Sin180(float per) {
        if (per == 0.00f) {
            return 0.00f;
        }
        if (per == 1.00f) {
            return 0.00f;
        }
        return (float)Math.sin(180.00f * per * bb_std_lang.D2R);
    }
    public static int g_SetImageFont(AngelFont font) {
        // A null font is ignored, so the active font stays unchanged.
        if (font != null) {
            g__actFont = font;
        }
        return 0;
    }
    public static AngelFont g_GetAngelFont() {
        // Once the fallback has been copied in, later calls return it until g_SetImageFont
        // replaces it.
        if (g__actFont == null) {
            g__actFont = g__standardFont;
        }
        return g__actFont;
    }
    public static float g__TextWidth(String s) {
        return g_GetAngelFont().textWidth(s);
    }
    public static float g__TextHeight(String s) {
        // Height is measured on "A" with the active font, so it is the same for every s.
        return g_GetAngelFont().textHeight("A");
    }
    public static int g__DrawText(String text, int x, int y, int border) {
        g_actAlpha = bb_graphics.g_GetAlpha();
        g_actColor = bb_graphics.g_GetColor();
        // The outline is drawn only when border is nonzero, the font has a nonzero outline, and at
        // least one color channel is above 100. It is the text drawn twice in black at 70% alpha,
        // shifted by outline down-right and up-left, under the real text.
        if (border!=0 && g_GetAngelFont().outline != 0 && (g_actColor[0] > 100 || g_actColor[1] > 100 || g_actColor[2] > 100)) {
            bb_graphics.g_SetAlpha(g_actAlpha * 0.7f);
            bb_graphics.g_SetColor(0.0f, 0.0f, 0.0f);
            g_GetAngelFont().drawText(text, x+g_GetAngelFont().outline, y + g_GetAngelFont().offsetY + g_GetAngelFont().outline);
            g_GetAngelFont().drawText(text, x-g_GetAngelFont().outline, y + g_GetAngelFont().offsetY -g_GetAngelFont().outline);
            bb_graphics.g_SetAlpha(g_actAlpha);
            bb_graphics.g_SetColor(g_actColor[0], g_actColor[1], g_actColor[2]);
        }
        g_GetAngelFont().drawText(text, x, y + g_GetAngelFont().offsetY);
        return 0;
    }
    // Moves per toward target by speed times delta (or the global frame delta when delta is negative), without overshooting.
    public static float g_UpdatePer(float per, float target, float speed, float delta) {
        // Example: per 0.95, target 1, speed 0.1, delta 2 moves by 0.2 to 1.15, which is clamped
        // to 1. Only one of the two branches can change per, because after clamping per equals
        // target.
        if (delta < 0) {
            if (per < target) {
                per += bb_MControl.g_delta * speed;
                if (per > target) {
                    per = target;
                }
            }
            if (per > target) {
                per -= bb_MControl.g_delta * speed;
                if (per < target) {
                    per = target;
                }
            }
        } else {
            if (per < target) {
                per += speed * delta;
                if (per > target) {
                    per = target;
                }
            }
            if (per > target) {
                per -= speed * delta;
                if (per < target) {
                    per = target;
                }
            }
        }
        return per;
    }
    /**
     * Measures the same word wrap that g_drawSpecText draws, but draws nothing. Example: text
     * needing two breaks with a line height of 20 returns (2 + 1) × 20 = 60.
     */
    public static int g_countSpecText(String toCount, int x, int y, float width, String settings, float height, AngelFont font, int n) {
        String padded = toCount+" ";
        float scale = 1.0f;
        // Alignment codes: 0 right, 1 left, 2 center, 3 justify. Empty or unrecognised settings
        // keep left.
        int align = 1;
        String line = "";
        int lineCount = 0;
        // The padding space ends the last word, and splitting with empty tag strings means no
        // characters are treated as tags.
        String[] words = g_rozbijTekst(padded, " ", "", "");
        float lineStart = 0.0f;
        String bare = "";
        if (g_Trim(settings).compareTo("") != 0) {
            String upper = g_Upper(g_Trim(settings));
            if (upper.compareTo("LEFT") == 0) {
                align = 1;
            } else if (upper.compareTo("RIGHT") == 0) {
                align = 0;
            } else if (upper.compareTo("CENTER") == 0) {
                align = 2;
            } else if (upper.compareTo("JUSTIFY") == 0) {
                align = 3;
            }
        }
        if (font != null) {
            g_SetImageFont(font);
        }
        // Line height is the font's text height plus the extra spacing n, truncated to int.
        int textHeight = (int) (g__TextHeight("ACHUJ") + n);
        for (int wordIndex = 0; wordIndex <= bb_std_lang.length(words) - 1; wordIndex++) {
            // The width test includes a leading space even when line is still empty.
            if (g__TextWidth(line+" "+words[wordIndex]) > width * scale) {
                g_Trim(line);
                float lineEnd = wordIndex - 1;
                if (align == 3) {
                    if (lineEnd != lineStart) {
                        float textWidth = (width - g__TextWidth(bare)) / (lineEnd - lineStart);
                    }
                    String written = "";
                    for (int k = (int) (lineStart - wordIndex); k <= lineEnd - wordIndex; k++) {
                        written = written + words[k + wordIndex];
                    }
                }
                line = words[wordIndex];
                lineCount++;
                lineStart = wordIndex + 1;
                bare = "";
            } else {
                if (line.compareTo("") == 0) {
                    line += words[wordIndex];
                    bare += words[wordIndex];
                } else {
                    line = line + " " + words[wordIndex];
                    bare += words[wordIndex];
                }
            }
        }
        return (lineCount + 1) * textHeight;
    }
    /**
     * Greedy wrap: words are added to line until the next one would exceed width. Then line is
     * drawn at row lineCount, and the word that did not fit starts the next line.
     */
    public static int g_drawSpecText(String toPrint, int x, int y, float width, String settings, float height, AngelFont font, int n) {
        String padded = toPrint+" ";
        float scale = 1.0f;
        int align = 1;
        String line = "";
        int lineCount = 0;
        String[] words = bb_std_lang.split(padded, " ");
        float lineStart = 0.0f;
        String bare = "";
        String upper = g_Upper(g_Trim(settings));
        if (g_Trim(upper).compareTo("") != 0) {
            if (upper.compareTo("LEFT") == 0) {
                align = 1;
            } else if (upper.compareTo("RIGHT") == 0) {
                align = 0;
            } else if (upper.compareTo("CENTER") == 0) {
                align = 2;
            } else if (upper.compareTo("JUSTIFY") == 0) {
                align = 3;
            }
        }
        if (font != null) {
            g_SetImageFont(font);
        }
        int textHeight = (int) (g__TextHeight("ACHUJ") + n);
        for (int wordIndex = 0; wordIndex <= bb_std_lang.length(words) - 1; wordIndex++) {
            if (g__TextWidth(line+" "+words[wordIndex]) > width * scale) {
                // Row y is y + lineCount × textHeight, so each drawn line moves down one line
                // height.
                String trim = g_Trim(line);
                float lineEnd = wordIndex - 1;
                if (align == 1) {
                    g__DrawText(trim, x, (lineCount * textHeight) + y, 1);
                }
                if (align == 0) {
                    // Right alignment puts the line's right edge at x + width.
                    g__DrawText(trim, (int) (x + (width - g__TextWidth(trim))), (lineCount * textHeight) + y, 1);
                }
                if (align == 2) {
                    g__DrawText(trim, (int) ((x + (width / 2.0f)) - (g__TextWidth(trim) / 2.0f)), (lineCount * textHeight) + y, 1);
                }
                if (align == 3) {
                    // Justify spreads the space left after the words (bare is the words joined
                    // without spaces) evenly between the gaps. Example: width 200 with words 40
                    // and 60 wide gives a gap of 100, so the second word is drawn at x + 100 + 40.
                    // A one-word line keeps the 8-pixel gap.
                    float gap = 8.0f;
                    if (lineEnd != lineStart) {
                        gap = (width - g__TextWidth(bare)) / (lineEnd - lineStart);
                    }
                    String written = "";
                    // k is offset by wordIndex, so k + wordIndex runs over the word indexes
                    // lineStart..lineEnd of the finished line.
                    for (int k = (int) (lineStart - wordIndex); k <= lineEnd - wordIndex; k++) {
                        g__DrawText(words[k + wordIndex], (int) (x + (((k + wordIndex) - lineStart) * gap) + g__TextWidth(written)), (lineCount * textHeight) + y, 1);
                        written = written + words[k + wordIndex];
                    }
                }
                line = words[wordIndex];
                lineCount++;
                lineStart = wordIndex;
                bare = words[wordIndex];
            } else {
                if (line.compareTo("") == 0) {
                    line += words[wordIndex];
                    bare += words[wordIndex];
                } else {
                    line = line + " " + words[wordIndex];
                    bare += words[wordIndex];
                }
            }
        }
        // The remaining words form the last line, which is never drawn inside the loop. Under
        // justify it is drawn left-aligned.
        if (align == 1) {
            g__DrawText(line, x, (lineCount * textHeight) + y, 1);
        }
        if (align == 0) {
            g__DrawText(line, (int) (x + (width - g__TextWidth(line))), (lineCount * textHeight) + y, 1);
        }
        if (align == 2) {
            g__DrawText(line, (int) ((x + (width / 2.0f)) - (g__TextWidth(line) / 2.0f)), (lineCount * textHeight) + y, 1);
        }
        if (align == 3) {
            g__DrawText(line, x, (lineCount * textHeight) + y, 1);
        }
        return (lineCount + 1) * textHeight;
    }
    // Draws a quadratic Bezier curve whose control point lies at the horizontal midpoint, 80 pixels above y1.
    public static int g_DrawCurve(int x1, int y1, int x2, int y2) {
        // Integer division truncates the midpoint, so x1 0 and x2 5 give midX 2.
        int midX = x1 + ((x2 - x1) / 2);
        int midY = y1 - 80;
        int prevX = x1;
        int prevY = y1;
        for (float t = 0.0f; t <= 1.0f; t += 0.05f) {
            // Quadratic Bezier B(t) = P0 + 2t(P1 − P0) + t²(P2 − 2P1 + P0), with the midpoint
            // above as P1.
            float curX = x1 + (2.0f * t * (midX - x1)) + (t * t * ((x2 - (midX * 2)) + x1));
            float curY = y1 + (2.0f * t * (midY - y1)) + (t * t * ((y2 - (midY * 2)) + y1));
            bb_graphics.g_DrawLine(prevX, prevY, curX, curY);
            // The previous point is truncated to int, so each segment starts at the integer part
            // of the last computed point.
            prevX = (int) curX;
            prevY = (int) curY;
        }
        return 0;
    }
    public static String g_JoinStringsByStack(String[] parts) {
        // The shared stack is cleared first so strings from an earlier call do not leak into the
        // result; g_tempStringStack must be assigned before the first call.
        g_tempStringStack.p_Clear();
        for (int i = 0; i <= bb_std_lang.length(parts) - 1; i++) {
            g_tempStringStack.p_Push13(parts[i]);
        }
        return g_tempStringStack.p_Join("");
    }
    static c_StringStack g_tempStringStack;
    public static float g_Distance(float x1, float y1, float x2, float y2) {
        return (float)Math.sqrt(((x2 - x1) * (x2 - x1)) + ((y2 - y1) * (y2 - y1)));
    }
    public static int g_Rand(float x1, float x2) {
        // The int cast truncates toward zero.
        return (int) (bb_random.g_Rnd2(x1, x2));
    }
    public static float g_TimeToPerStep(int time) {
        // Gives the step per frame, at 60 frames per second, that takes a 0..1 value to its end in
        // time milliseconds. Example: 500 gives 1/30 ≈ 0.033; 0 gives infinity.
        return 1.0f / (60.0f * (time / 1000.0f));
    }
    public static int g__DrawTextFloat(String text, float x, float y, int border) {
        g_actAlpha = bb_graphics.g_GetAlpha();
        g_actColor = bb_graphics.g_GetColor();
        if (border!=0) {
            // Unlike g__DrawText, this outline needs all three color channels above 100.
            if (g_GetAngelFont().outline!=0 && (g_actColor[0] > 100 && g_actColor[1] > 100 && g_actColor[2] > 100)) {
                bb_graphics.g_SetAlpha(g_actAlpha * 0.7f);
                bb_graphics.g_SetColor(0, 0, 0);
                g_GetAngelFont().drawText(text, (x+g_GetAngelFont().outline), (y + g_GetAngelFont().offsetY + g_GetAngelFont().outline));
                g_GetAngelFont().drawText(text, (x-g_GetAngelFont().outline), (y + g_GetAngelFont().offsetY - g_GetAngelFont().outline));
                bb_graphics.g_SetAlpha(g_actAlpha);
                bb_graphics.g_SetColor(g_actColor[0], g_actColor[1], g_actColor[2]);
            }
        }
        g_GetAngelFont().drawText(text, x, y + g_GetAngelFont().offsetY);
        return 0;
    }
    public static int g_MidHandleImage(c_Image image) {
        // Puts the handle at the image centre, truncated: a 33×21 image gets (16, 10).
        image.p_SetHandle((int) (0.5f * image.p_Width()), (int) (0.5f * image.p_Height()));
        return 0;
    }
    public static int g_RandFrom(int[] s) {
        // Picks an element of s at an index chosen by g_RandInt over 0 to length − 1.
        return s[bb_basics.g_RandInt(0, bb_std_lang.length(s) - 1)];
    }
    // Formats a time in milliseconds as MM<separator>SS, with minutes capped at 59.
    public static String g_GetTimeString(int time, String separator) {
        String str = "";
        // Example: 125000 ms with ":" gives 125 s, 2 min and 5 s, so "02:05". 3700000 ms caps the
        // minutes at 59 and gives "59:40".
        int secs = time / 1000;
        int mins = secs / 60;
        if (mins > 59) {
            mins = 59;
        }
        secs %= 60;
        if (mins > 9) {
            str = str + String.valueOf(mins);
        } else {
            str = str + "0" + String.valueOf(mins);
        }
        str = str + separator;
        if (secs > 9) {
            str = str + String.valueOf(secs);
        } else {
            str = str + "0" + String.valueOf(secs);
        }
        return str;
    }
}
