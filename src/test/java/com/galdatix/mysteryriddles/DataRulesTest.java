/*
 * Reaches the main menu, then reads shipped levels, texts and atlases through the game's own
 * loaders. It also checks RCM syntax on inline text, a save and reload round trip and char code
 * conversion. Last, it compares justified drawing with left-aligned drawing by counting white
 * pixels.
 */
package com.galdatix.mysteryriddles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** The shipped data read through the game's own loaders, and the rules those loaders follow. */
class DataRulesTest extends GameTestBase {
	@Test
	void flowsLevelsTextsAndAtlasesLoadAsTheGameReadsThem() {
		startToMainMenu();
		assertTrue(AppGlobals.g_flowControl.m_picross.p_Count() > 30);
		assertTrue(AppGlobals.g_flowControl.m_fillapix.p_Count() > 23);
		Level first = AppGlobals.g_flowControl.p_GetLevelById(1, 0);
		assertEquals("MAIN-GAME", first.m_type);
		assertEquals(1, first.m_tutorial);
		// The level's name is entry 1 of the Arizona names file, read with the game's own text
		// reader.
		assertEquals(GuiUtils.readTxtData(GuiUtils.loadTxtFile("txt/en/levelNamesArizona.txt"), 1), first.m_name);
		c_TRCMFile level = bb_basics.g_loadRCMFile(first.m_url, 0);
		assertEquals(5, (int) level.p_getFloat("level::data::dims", 1, 0));
		// Paths match keys regardless of case, and the second argument picks the value's index
		// within its list.
		assertEquals(3, (int) level.p_getFloat("LEVEL::Tiles::Row2", 4, 0));
		TxtFile settings = GuiUtils.loadTxtFile("txt/#LANG#/settings.txt");
		// Asking past the last entry returns a marker text instead of throwing.
		assertEquals("(INDEX OUT OF ARRAY LENGHT!)", GuiUtils.readTxtData(settings, settings.lines() + 1));
		TexturePage global = new TexturePage().initTexturePage("gfx/textures", "global.xml");
		c_Image button = global.findImage("przycisk");
		assertEquals(150, button.p_Width());
		assertEquals(36, button.p_Height());
		// The adjusted lookup applies the offsets to the image's rectangle, so the height of 36
		// with -2 becomes 34.
		assertEquals(34, global.findImageAdjusted("przycisk", 1, 1, -2, -2).p_Height());
		assertNull(global.findImage("no such image"));
	}

	@Test
	void settingsAndTextFilesFollowTheirSyntax() {
		startToMainMenu();
		// A text over 100 characters is taken as the file's content rather than its path.
		c_TRCMFile file = bb_basics.g_loadRCMFile("top {\n\tcount = 2, 7\n\tname = \"a, b\", \"c\"\n\tinner {\n\t\tpath = \"x/y.dat\"\n\t}\n\tafter = 3\n}\n" + " ".repeat(40), 0);
		assertEquals(7, (int) file.p_getFloat("TOP::Count", 1, 0));
		// Quoted strings keep their commas: "a, b" is one value and "c" the next.
		assertEquals("a, b", file.p_getString("top::name", 0));
		assertEquals("c", file.p_getString("top::name", 1));
		assertEquals("x/y.dat", file.p_getString("top::inner::path", 0));
		assertEquals(3, (int) file.p_getFloat("top::after", 0, 0));
		// A missing number reads as 0 and a missing string as empty, also for a path that ends in
		// a lone colon.
		assertEquals(0, (int) file.p_getFloat("top::missing", 0, 0));
		assertEquals("", file.p_getString("nowhere::path", 0));
		assertEquals("", file.p_getString("top::name:", 0));
		// Saved state: an empty string and a number set at index 2 only are written and read back.
		file.p_setString("top::empty", "", 0);
		file.p_setFloat("top::sparse", 5, 2);
		c_TRCMFile state = bb_basics.g_CreateRCMFile();
		state.p_LoadSpec(file.p_save());
		assertEquals("", file.p_getString("top::empty", 0));
		assertEquals("", state.p_getString("top::empty", 0));
		assertEquals(5, (int) state.p_getFloat("top::sparse", 2, 0));
		state.p_LoadSpec("a {\n\tb {\n\t\tx = 1\n\t}\n}");
		// A bare name does not reach the group b nested under a.
		assertNull(state.p_getGroup2("b"));
		// Angle-bracketed numbers become the chars with those codes.
		assertEquals("caf\u00e9 A", GuiUtils.convertString("caf<233> <65>", 0));
		// Justified text draws every word of its three lines, as left-aligned text does.
		int left = whitePixels("LEFT");
		assertTrue(left > 0);
		assertEquals(left, whitePixels("JUSTIFY"));
	}

	/** White pixels within the width after drawing seven one-letter words, three to a line, on black. */
	int whitePixels(String align) {
		AngelFont font = bb_MFontManager.g_rFont.m_font[2];
		int width = font.textWidth("a b c");
		bb_graphics.beginRender();
		bb_graphics.g_Cls(0, 0, 0);
		bb_functions.g_drawSpecText("a b c d e f g", 0, 0, width, align, -1, font, 0);
		// Counts pixels equal to -1, opaque white in ARGB, in a strip as wide as "a b c" and 200
		// pixels high.
		return (int) java.util.Arrays.stream(host.screenshot().getRGB(0, 0, width, 200, null, 0, width)).filter(p -> p == -1).count();
	}
}
