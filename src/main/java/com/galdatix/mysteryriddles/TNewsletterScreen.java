/*
 * Newsletter sign-up screen with name and email text fields. prepare resets the fields, loads the
 * background and picks which of two overlapping buttons is live. setup loads ten text entries and
 * creates three buttons. On each frame, update blinks the caret, feeds typed characters to the
 * active field and handles field and button clicks. A submit goes to the shared newsletter helper,
 * with the wait window as the result callback. draw scrolls long field text and draws the caret,
 * and free discards the background that prepare loaded.
 */
package com.galdatix.mysteryriddles;

class TNewsletterScreen extends Screen
{
	/**
	 * A non-zero value makes back() go to "FLOW_NEXT" instead of the main menu.
	 */
	int initFromGame = 0;
	String[] text = bb_std_lang.stringArray(10);
	c_TSimpleGui gui = null;
	c_Image background = null;
	String name = "";
	/**
	 * 1 is the name field and 2 the email field; any other value makes typing and Enter do
	 * nothing.
	 */
	int activeField = 0;
	/**
	 * Caret blink flag, flipped by update; draw shows the caret only while it is non-zero.
	 */
	int cursor = 0;
	String email = "";
	/**
	 * A non-zero value makes the next unfaded update call back(); prepare resets it.
	 */
	int sended = 0;
	/**
	 * Blink phase from 0 to 1; draw uses its own local variable with the same name.
	 */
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
		TxtFile file_text = GuiUtils.loadTxtFile("txt/" + AppGlobals.g_langDir + "/newsletter.txt");
		// text[i] holds entry i+1 of the file, so text[1] is entry 2.
		for( int i = 0; i <= 9; i = i + 1 ){
			text[i] = GuiUtils.readTxtData(file_text,i + 1);
		}
		// Must come after the loop; entry 5 is appended to entry 2 to form the heading text.
		text[1] = text[1] + " " + text[4];
		gui = new c_TSimpleGui().m_TSimpleGui_new();
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(39,644,332,GuiUtils.readTxtData(file_text,7),bb_MGlobalResources.g_rGlobal,0,0,0.3f,0.1f,new Color().create(60,38,7),2,0f,0f,3));
		// Buttons 40 and 41 share one position; prepare sets their states so only one of them is
		// active.
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(40,393,332,GuiUtils.readTxtData(file_text,6),bb_MGlobalResources.g_rGlobal,0,0,0.3f,0.1f,new Color().create(60,38,7),2,0f,0f,3));
		gui.p_Add(new c_TSimpleButton().m_TSimpleButton_new(41,393,332,GuiUtils.readTxtData(file_text,8),bb_MGlobalResources.g_rGlobal,0,0,0.3f,0.1f,new Color().create(60,38,7),1,0f,0f,3));
		return 0;
	}
	
	@Override
	public final int draw( boolean fadeing ){
		bb_graphics.g_DrawImage(background,0f,0f,0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rCommerce.m_textbox,430f,211f,0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rCommerce.m_textbox,430f,262f,0);
		bb_graphics.g_SetColor(247f,222f,113f);
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
		bb_functions.g_drawSpecText(text[1],301,90,424f,"CENTER",-1f,null,10);
		bb_functions.g__DrawText(text[2],(int)(420f - bb_functions.g__TextWidth(text[2])),201,1);
		bb_functions.g__DrawText(text[3],(int)(420f - bb_functions.g__TextWidth(text[3])),253,1);
		bb_autofit.g__SetScissor(437f,0f,300f,768f);
		// Scroll text left so its end stays visible inside the text box.
		float per = 0.0f;
		if ( bb_functions.g__TextWidth(name)>205f ){
			per = bb_functions.g__TextWidth(name) - 205f;
		}
		bb_functions.g__DrawText(name,(int)(437f - per),202,1);
		// The caret sits 2 pixels past the end of the scrolled text.
		if ( activeField==1 && cursor!=0 ){
			bb_graphics.g_DrawLine(437f - per + bb_functions.g__TextWidth(name) + 2f,199f,437f - per + bb_functions.g__TextWidth(name) + 2f,224f);
		}
		per = 0.0f;
		if ( bb_functions.g__TextWidth(email)>205f ){
			per = bb_functions.g__TextWidth(email) - 205f;
		}
		bb_functions.g__DrawText(email,(int)(437f - per),253,1);
		if ( activeField==2 && cursor!=0 ){
			bb_graphics.g_DrawLine(437f - per + bb_functions.g__TextWidth(email) + 2f,250f,437f - per + bb_functions.g__TextWidth(email) + 2f,275f);
		}
		bb_autofit.g__ResetScissor();
		bb_graphics.g_SetColor(255f,255f,255f);
		bb_graphics.g_SetAlpha(1.0f);
		gui.p_Draw2();
		drawWindows();
		return 0;
	}
	
	@Override
	public final int back(){
		if ( initFromGame!=0 ){
			AppGlobals.g_control.setScreen("FLOW_NEXT");
		}else{
			AppGlobals.g_control.setScreen("MAIN_MENU");
		}
		return 0;
	}
	
	// Returns 1 when Enter is pressed in the email field.
	public final int updateKeyboard(){
		int charCode = bb_input.g_GetChar();
		if ( charCode!=0 ){
			// 27 (Escape) only closes the keyboard, 13 is Enter and 8 is Backspace; any other code
			// is appended as a character.
			if ( charCode==27 ){
				bb_input.g_DisableKeyboard();
			}else if ( charCode==13 ){
				// Enter in the name field moves focus to email and returns 0; only Enter in the
				// email field submits.
				if ( activeField==1 ){
					activeField = 2;
				}else if ( activeField==2 ){
					bb_input.g_DisableKeyboard();
					return 1;
				}
			}else if ( charCode==8 ){
				if ( activeField==1 ){
					name = bb_std_lang.slice(name,0,name.length() - 1);
				}else if ( activeField==2 ){
					email = bb_std_lang.slice(email,0,email.length() - 1);
				}
			}else{
				if ( activeField==1 ){
					// Characters past 255 are dropped without notice.
					if ( name.length()<nameMaxLength ){
						name += "" + String.valueOf((char)(charCode));
					}
				}else if ( activeField==2 ){
					if ( email.length()<emailMaxLength ){
						email += "" + String.valueOf((char)(charCode));
					}
				}
			}
		}
		return 0;
	}
	
	public final int singUp2(){
		AppGlobals.g_waitWindow.mode = 4;
		AppGlobals.g_waitWindow.screen = this;
		// The wait window is given its mode and owning screen first, then passed as the callback,
		// so the sign-up result goes to it.
		bb_newsletterHelper.g_NewsletterHelper().singUp(name,email,"h",AppGlobals.g_waitWindow);
		addWindow(AppGlobals.g_waitWindow);
		return 0;
	}
	
	@Override
	public final int update( boolean fadeing ){
		if ( fadeing==false ){
			if ( sended!=0 ){
				back();
			}
			// per climbs toward 1.0 in steps from g_TimeToPerStep(500); reaching 1.0 resets it and
			// flips cursor.
			per = bb_functions.g_UpdatePer(per,1.0f,bb_functions.g_TimeToPerStep(500),-1f);
			if ( per==1.0f ){
				per = 0.0f;
				if ( cursor!=0 ){
					cursor = 0;
				}else{
					cursor = 1;
				}
			}
			updateWindows();
			// While a window is open, keyboard, field and button input are all skipped and the GUI
			// is cleared.
			if ( windowsCount()!=0 ){
				gui.p_Clear();
			}else{
				// Enter in the email field submits and returns at once, skipping the mouse and
				// button checks for this frame.
				if ( updateKeyboard()!=0 ){
					return singUp2();
				}
				if ( AppGlobals.g_mouse.leftPressed!=0 ){
					// The two field rectangles share y = 247; a click there hits both, and the
					// email field, checked second, wins.
					if ( AppGlobals.g_mouse.inRect2(416,197,664,247)!=0 ){
						activeField = 1;
						bb_input.g_EnableKeyboard();
					}
					if ( AppGlobals.g_mouse.inRect2(416,247,664,294)!=0 ){
						activeField = 2;
						bb_input.g_EnableKeyboard();
					}
				}
				gui.p_Update2();
				int clickedId = gui.m_clickedId;
				if ( clickedId==39 ){
					singUp2();
				}else if ( clickedId==40 ){
					bb_input.g_DisableKeyboard();
					back();
				}else if ( clickedId==41 ){
					bb_input.g_DisableKeyboard();
					// Only button 41 sets the profile's don't-show flag; button 40 just leaves.
					AppGlobals.g_profileManager.m_newsletterDontShow = 1;
					back();
				}
				if ( gui.m_clickedId!=0 ){
					gui.p_Clear();
				}
			}
		}
		return 0;
	}
	
	@Override
	public final int prepare(){
		background = bb_graphics.g_LoadImage("gfx/backgrounds/newsletter.jpg",1,c_Image.m_DefaultFlags);
		activeField = 1;
		name = "";
		email = "";
		cursor = 1;
		sended = 0;
		// For example, a display count of 2 makes button 40 active and hides 41; from 3 on, button
		// 41 takes its place.
		if ( AppGlobals.g_profileManager.m_newsletterDisplayCount<3 ){
			gui.p_GetItem(41).p_SetState(0,0);
			gui.p_GetItem(40).p_SetState(1,1);
		}else{
			gui.p_GetItem(41).p_SetState(1,1);
			gui.p_GetItem(40).p_SetState(0,0);
		}
		bb_input.g_EnableKeyboard();
		return 0;
	}
	
	@Override
	public final int free(){
		// Assumes prepare loaded the background; free sets it to null, so prepare must run again
		// before the next draw.
		background.p_Discard();
		background = null;
		return 0;
	}
}
