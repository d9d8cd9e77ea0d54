package com.galdatix.mysteryriddles;

class TNewsletterScreen extends TScreen
{
	int initFromGame = 0;
	String[] text = bb_std_lang.stringArray(10);
	TSimpleGui gui = null;
	Image background = null;
	String name = "";
	int activeField = 0;
	int cursor = 0;
	String email = "";
	int sended = 0;
	float per = 0.0f;
	int nameMaxLength = 255;
	int emailMaxLength = 255;
	
	public final TNewsletterScreen init(){ 
		super.init();
		this.id = "NEWSLETTER_SCREEN";
		return this; 
	}
	
	@Override
	public final int setup(){
		TTxtFile file_text = GuiUtils.loadTxtFile("txt/" + AppGlobals.langDir + "/newsletter.txt");
		for( int i = 0; i <= 9; i = i + 1 ){
			text[i] = GuiUtils.readTxtData(file_text,i + 1);
		}
		text[1] = text[1] + " " + text[4];
		gui = new TSimpleGui().init();
		gui.add(new TSimpleButton().init(39,644,332,GuiUtils.readTxtData(file_text,7),GlobalResources.rGlobal,0,0,0.3f,0.1f,new TColor().init(60,38,7),2,0f,0f,3));
		// Buttons 40 and 41 share one position; prepare decides which of them is active.
		gui.add(new TSimpleButton().init(40,393,332,GuiUtils.readTxtData(file_text,6),GlobalResources.rGlobal,0,0,0.3f,0.1f,new TColor().init(60,38,7),2,0f,0f,3));
		gui.add(new TSimpleButton().init(41,393,332,GuiUtils.readTxtData(file_text,8),GlobalResources.rGlobal,0,0,0.3f,0.1f,new TColor().init(60,38,7),1,0f,0f,3));
		return 0;
	}
	
	@Override
	public final int draw( boolean fadeing ){
		bb_graphics.g_DrawImage(background,0f,0f,0);
		bb_graphics.g_DrawImage(GlobalResources.rCommerce.textbox,430f,211f,0);
		bb_graphics.g_DrawImage(GlobalResources.rCommerce.textbox,430f,262f,0);
		bb_graphics.g_SetColor(247f,222f,113f);
		Functions.setImageFont(FontManager.rFont.font[2]);
		Functions.drawSpecText(text[1],301,90,424f,"CENTER",-1f,null,10);
		Functions.drawText(text[2],(int)(420f - Functions.textWidth(text[2])),201,1);
		Functions.drawText(text[3],(int)(420f - Functions.textWidth(text[3])),253,1);
		// The clip starts at the box's left edge, hiding the part of long text that is shifted off
		// to the left.
		Autofit.setScissor(437f,0f,300f,768f);
		// Scroll text left so its end stays visible inside the text box.
		float per = 0.0f;
		// Example: a 250 px name gives per 45 and is drawn at x 392, so its last 205 px show from
		// 437 to 642.
		if ( Functions.textWidth(name)>205f ){
			per = Functions.textWidth(name) - 205f;
		}
		Functions.drawText(name,(int)(437f - per),202,1);
		if ( activeField==1 && cursor!=0 ){
			bb_graphics.g_DrawLine(437f - per + Functions.textWidth(name) + 2f,199f,437f - per + Functions.textWidth(name) + 2f,224f);
		}
		per = 0.0f;
		if ( Functions.textWidth(email)>205f ){
			per = Functions.textWidth(email) - 205f;
		}
		Functions.drawText(email,(int)(437f - per),253,1);
		if ( activeField==2 && cursor!=0 ){
			bb_graphics.g_DrawLine(437f - per + Functions.textWidth(email) + 2f,250f,437f - per + Functions.textWidth(email) + 2f,275f);
		}
		Autofit.resetScissor();
		bb_graphics.g_SetColor(255f,255f,255f);
		bb_graphics.g_SetAlpha(1.0f);
		gui.draw2();
		drawWindows();
		return 0;
	}
	
	@Override
	public final int back(){
		if ( initFromGame!=0 ){
			AppGlobals.control.setScreen("FLOW_NEXT");
		}else{
			AppGlobals.control.setScreen("MAIN_MENU");
		}
		return 0;
	}
	
	// Returns 1 when Enter is pressed in the email field.
	public final int updateKeyboard(){
		// 27, 13 and 8 are the Escape, Enter and Backspace codes. Any other code is appended as a
		// character.
		int q = bb_input.g_GetChar();
		if ( q!=0 ){
			if ( q==27 ){
				bb_input.g_DisableKeyboard();
			}else if ( q==13 ){
				if ( activeField==1 ){
					activeField = 2;
				}else if ( activeField==2 ){
					bb_input.g_DisableKeyboard();
					return 1;
				}
			}else if ( q==8 ){
				if ( activeField==1 ){
					name = bb_std_lang.slice(name,0,name.length() - 1);
				}else if ( activeField==2 ){
					email = bb_std_lang.slice(email,0,email.length() - 1);
				}
			}else{
				if ( activeField==1 ){
					// Typing stops adding at 255 characters per field.
					if ( name.length()<nameMaxLength ){
						name += "" + String.valueOf((char)(q));
					}
				}else if ( activeField==2 ){
					if ( email.length()<emailMaxLength ){
						email += "" + String.valueOf((char)(q));
					}
				}
			}
		}
		return 0;
	}
	
	public final int singUp2(){
		AppGlobals.waitWindow.mode = 4;
		AppGlobals.waitWindow.screen = this;
		NewsletterHelper.newsletterHelper().singUp(name,email,"h",AppGlobals.waitWindow);
		addWindow(AppGlobals.waitWindow);
		return 0;
	}
	
	@Override
	public final int update( boolean fadeing ){
		if ( fadeing==false ){
			// A nonzero sended leaves the screen on the next unfaded update; prepare resets it to
			// 0.
			if ( sended!=0 ){
				back();
			}
			// This is the field; draw uses its own local per. It climbs to 1, then restarts at 0,
			// and the cursor toggles each cycle.
			per = Functions.updatePer(per,1.0f,Functions.timeToPerStep(500),-1f);
			if ( per==1.0f ){
				per = 0.0f;
				if ( cursor!=0 ){
					cursor = 0;
				}else{
					cursor = 1;
				}
			}
			updateWindows();
			// While any window, such as the wait window, is open, typing and clicks are ignored.
			if ( windowsCount()!=0 ){
				gui.clear();
			}else{
				// Enter in the email field submits at once and skips mouse and button handling
				// this frame.
				if ( updateKeyboard()!=0 ){
					return singUp2();
				}
				if ( AppGlobals.mouse.leftPressed!=0 ){
					if ( AppGlobals.mouse.inRect2(416,197,664,247)!=0 ){
						activeField = 1;
						bb_input.g_EnableKeyboard();
					}
					// The two areas touch at y 247. A click there ends in the email field because
					// this check runs second.
					if ( AppGlobals.mouse.inRect2(416,247,664,294)!=0 ){
						activeField = 2;
						bb_input.g_EnableKeyboard();
					}
				}
				gui.update2();
				int clickedId = gui.clickedId;
				if ( clickedId==39 ){
					singUp2();
				}else if ( clickedId==40 ){
					bb_input.g_DisableKeyboard();
					back();
				}else if ( clickedId==41 ){
					bb_input.g_DisableKeyboard();
					AppGlobals.profileManager.newsletterDontShow = 1;
					back();
				}
				if ( gui.clickedId!=0 ){
					gui.clear();
				}
			}
		}
		return 0;
	}
	
	@Override
	public final int prepare(){
		background = bb_graphics.g_LoadImage("gfx/backgrounds/newsletter.jpg",1,Image.DefaultFlags);
		activeField = 1;
		name = "";
		email = "";
		cursor = 1;
		sended = 0;
		// Under three displays the back button is active; from the third display on, button 41
		// replaces it.
		if ( AppGlobals.profileManager.newsletterDisplayCount<3 ){
			gui.getItem(41).setState(0,0);
			gui.getItem(40).setState(1,1);
		}else{
			gui.getItem(41).setState(1,1);
			gui.getItem(40).setState(0,0);
		}
		bb_input.g_EnableKeyboard();
		return 0;
	}
	
	@Override
	public final int free(){
		// prepare must have loaded background before this runs.
		background.discard();
		background = null;
		return 0;
	}
}
