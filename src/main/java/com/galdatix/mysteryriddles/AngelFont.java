/*
 * Loads a bitmap font from a text description plus PNG page images, then measures and draws
 * strings with it. loadFont parses each description line into glyph records in chars, kerning
 * entries in kernPairs, the largest glyph height and the smallest y offset, and one image per
 * page. Text methods map each character to a slot through charIndex, read its CharInfo and add its
 * advance, plus a kerning amount when useKerning is set. Kerning state lives in prevChar and
 * thisChar, and drawText keeps its pen position in xOffset, so these fields are shared across
 * calls on one instance.
 */
package com.galdatix.mysteryriddles;

class AngelFont {

	String name="";
	String iniText="";
	int height=0;
	int heightOffset=9999;
	c_Image image[] = new c_Image[2];
	float offsetY=0;
	float xOffset=0;
	int outline=0;
	static AngelFont current;
	KernMap kernPairs = new KernMap().create();
	String thisChar="";
	CharInfo chars[] = new CharInfo[512];//stores uni and non uni chars
	static c_StringMap3 list;
	int firstUniChar=0;
	String prevChar="";
	boolean useKerning = false;

	public final AngelFont create(String url) {

		// An empty url skips both loading and registration. The static list is never assigned in
		// this class, so it must be set before create gets a non-empty url.
		if (url.compareTo("")!=0) {
			loadFont(url);
			this.name = url;
			list.p_Insert(url,this);
		}

		return this;
	}

	/**
	 * Codes up to 255 are used directly as the slot. Higher codes are searched linearly from
	 * firstUniChar, because loadFont stores them in packed slots. A code that is not found comes
	 * back unchanged, so callers must check it against the array length.
	 */
	public final int charIndex(int ac) {
		if (ac>255) {//unicode
			for (int i = this.firstUniChar; i<= bb_std_lang.length(this.chars)-1; i++) {
				if (this.chars[i] != null && this.chars[i].asc==ac) {
					return i;
				}
			}
		}
		return ac;
	}

	public final int textWidth(String txt) {

		int result=0;
		int asc;
		// Kerning looks at the previous glyph, so the chain restarts for each string.
		if (this.useKerning) this.prevChar = "";

		for (int i = 0; i<= txt.length()-1; i++) {
			asc = this.charIndex((int)txt.charAt(i));
			if (asc < bb_std_lang.length(this.chars)) {
				CharInfo ac = this.chars[asc];
				if (ac != null) {

					if (this.useKerning) {
						this.thisChar = String.valueOf((char) ac.asc);
						// The key has the same form loadFont builds, for example "A_V". Glyphs
						// with advances 10 and 12 and a kern of -2 on that pair give 20.
						String key = this.prevChar + "_" + this.thisChar;
						if (kernPairs.contains(key)) {
							result+=kernPairs.get(key).amount;

						}
						this.prevChar = this.thisChar;
					}

					// Width is in unscaled font units, while drawText scales each advance by
					// g__pamSX.
					result+= ac.xAdvance;
				}
			}
		}
		return result;
	}

	public final int textHeight(String txt) {

		int result=0;
		int asc,i;
		// The result is the tallest glyph in the string, or 0 for an empty string or one with no
		// known glyphs.
		for (i=0; i<= txt.length()-1; i++) {
			asc = this.charIndex((int)txt.charAt(i));
			if (asc < bb_std_lang.length(this.chars)) {
				CharInfo ac = this.chars[asc];
				if (ac != null) {
					if (ac.height>result) result = ac.height;
				}
			}
		}
		return result;
	}

	public final void drawText(String txt, float x, float y) {
		int i;
		int asc;
		if (this.useKerning) {
			this.prevChar = "";
			bb_std_lang.print("OMG");
		}
		AngelFont afont = this;
		afont.xOffset=0;
		bb_functions.g_lastTex = null;

		for (i = 0; i<= txt.length()-1; i++) {

			asc = afont.charIndex((int)txt.charAt(i));

			if (asc < bb_std_lang.length(afont.chars)) {

				// A "]" acts as a line break: the pen moves down by the height of "A" and returns
				// to x.
				if (bb_functions.g_Chr(asc).compareTo("]")==0) {
					y+= this.textHeight("A");
					afont.xOffset=0;
				} else {
					CharInfo ac = afont.chars[asc];
					if (ac != null) {

						if (this.useKerning) {
							this.thisChar = String.valueOf((char) ac.asc);
							String key = this.prevChar + "_" + this.thisChar;
							if (kernPairs.contains(key)) {
								afont.xOffset+=kernPairs.get(key).amount* bb_functions.g__pamSX;
							}
							this.prevChar = this.thisChar;
						}

						ac.draw(afont.image[ac.page], afont.xOffset+x, y);
						// Kerning and advance are scaled by g__pamSX here, so the screen width is
						// textWidth times that factor.
						afont.xOffset+=ac.xAdvance* bb_functions.g__pamSX ;
					}
				}

			}
		}

	}

	public final void drawTextAligned(String txt, int x, int y, int align) {
		xOffset=0;
		int alignMode = align;
		// Mode 1 centres on x and mode 2 right-aligns. The width is scaled to match drawText. Any
		// other mode draws nothing.
		if (alignMode==1) {
			this.drawText(txt, x-this.textWidth(txt)*bb_functions.g__pamSX/2, y);
		} else if (alignMode==2) {
			this.drawText(txt, x-this.textWidth(txt)*bb_functions.g__pamSX, y);
		} else if (alignMode==0) {
			this.drawText(txt, x, y);
		}
	}

	public final void loadFont(String url) {
		int lastChar=0;
		int bx=0;
		int by=0;
		boolean singleImage=true;
		int maxPages=0;
		String[] data;
		String finalName;
		// For the "jp" language the file name gets a "jp_" prefix and some size digits are
		// remapped. Other languages only remap one.
		if (AppGlobals.g_langDir.compareTo("jp")==0) {
			String charName="jp_"+bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(bb_std_lang.replace(url,"gfx/fonts/",""),"32","26"),"33","26"),"42","32");
			finalName="gfx/fonts/"+charName;
		} else {
			finalName = bb_std_lang.replace(url,"27","26");
		}

		this.name = bb_std_lang.replace(finalName,"gfx/fonts/","");

		// The font becomes AngelFont.current as soon as it starts loading.
		AngelFont.current = this;


		this.iniText = bb_app.g_LoadString(finalName+".txt");
		String[] lines = bb_std_lang.split(iniText, String.valueOf((char) 10));

		// A file with more than 512 lines needs more room, because extra glyphs are packed into
		// slots after lastChar.
		if (bb_std_lang.length(lines)>512) {
			//heavy font
			this.chars = bb_std_lang.resize(this.chars, bb_std_lang.length(lines)+256,CharInfo.class);
		}

		for (String line : lines) {
			line = line.trim();
			if (!line.startsWith("id,")&& line.compareTo("")!=0 && !line.startsWith("first,")) {

				// An "mtxt," line names another image and adds its x and y offsets to every later
				// glyph. It also turns off the per-page image loading at the end.
				if (line.startsWith("mtxt,")) {

					data = bb_std_lang.split(line,",");

					finalName = data[1];
					bx = Integer.parseInt(data[3].trim());
					by = Integer.parseInt(data[4].trim());
					singleImage=false;
				} else {

					data = bb_std_lang.split(line,",");
					for (int c=0; c< bb_std_lang.length(data); c++) data[c] = data[c].trim();

					if (bb_std_lang.length(data)>0) {

						// A three-field line is a kerning pair (first code, second code, amount),
						// keyed as "first_second".
						if (bb_std_lang.length(data)==3) {
							kernPairs.insert(String.valueOf((char)Integer.parseInt(data[0].trim()))+"_"+String.valueOf((char)Integer.parseInt(data[1].trim())), new KernPair().create( Integer.parseInt(data[0].trim()), Integer.parseInt(data[1].trim()), Integer.parseInt(data[2].trim()) ));
						}
						else {

							if (bb_std_lang.length(data)>=8) {
								int charId = Integer.parseInt(data[0].trim());

								// Codes above 255 get the next slot after the last glyph read, and
								// the real code is kept in asc so that charIndex can find it.
								if (charId>255) {
									{
										charId=++lastChar;
									}
									if (this.firstUniChar==0) this.firstUniChar=charId;//necessary later

								}
								else {
									lastChar = charId;
								}

								// A negative id falls back to slot 0.
								if (charId<0) charId=0;

								this.chars[charId] = new CharInfo().create( Integer.parseInt(data[1].trim())+bx, Integer.parseInt(data[2].trim())+by, Integer.parseInt(data[3].trim()), Integer.parseInt(data[4].trim()), Integer.parseInt(data[5].trim()), Integer.parseInt(data[6].trim()), Integer.parseInt(data[7].trim()), Integer.parseInt(data[8].trim()));

								CharInfo ch = this.chars[charId];
								if (ch.height>this.height) this.height = ch.height;
								if (ch.yOffset<this.heightOffset) this.heightOffset = ch.yOffset;
								this.chars[charId].asc = Integer.parseInt(data[0].trim());

								if (Integer.parseInt(data[8].trim())>maxPages) maxPages=Integer.parseInt(data[8].trim());
							}

						}
					}

				}

			}

		}
		// The array is cut to lastChar+1, which drops the unused slots.
		this.chars = bb_std_lang.resize(this.chars,lastChar+1,CharInfo.class);
		if (singleImage) {
			if (maxPages>=2) {
				//multi page font
				this.image = bb_std_lang.resize(this.image,maxPages+1,c_Image.class);
			}
			// Pages 0 to maxPages are loaded as finalName_N.png, so a font with no page above 0
			// loads one image.
			for (int c=0; c<= maxPages; c++) {
				this.image[c] = bb_graphics.g_LoadImage(finalName+"_"+String.valueOf(c)+".png",1, c_Image.m_DefaultFlags);

			}
		}
	}


}
