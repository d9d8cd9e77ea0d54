/*
 * A popup where the user types a profile name. setup loads two captions and the confirm and cancel
 * buttons, Init5 sets the mode and the starting text, and prepare resets the cursor and enables
 * keyboard input. Each updateContent pass first compares the text with every existing profile
 * name, then reads buttons and keys once updateFade returns 0. Confirming with a non-empty, unused
 * name creates a profile in mode 23 or renames the selected one in mode 25. Both confirm and
 * cancel close the window and disable the keyboard.
 */
package com.galdatix.mysteryriddles;

class c_TEnterTextWindow extends TWindow
{
	String[] caption=bb_std_lang.stringArray(2);
	c_TSimpleGui gui=null;
	int mode=0;
	String text="";
	int captionIndex=0;
	String cursor="_";
	float percent=.0f;
	float cursorTimer=.0f;
	public final c_TEnterTextWindow m_TEnterTextWindow_new(){
		super.initWindow();
		return this;
	}
	public final int setup(){
		TxtFile txt=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/profileManager.txt");
		TxtFile txt2=GuiUtils.loadTxtFile("txt/"+AppGlobals.g_langDir+"/popup.txt");
		caption[0]=GuiUtils.readTxtData(txt,7);
		caption[1]=GuiUtils.readTxtData(txt,9);
		gui=(new c_TSimpleGui()).m_TSimpleGui_new();
		// Button id 19 confirms, and the Enter key sets the same id.
		gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(19,606,278,GuiUtils.readTxtData(txt2,1),bb_MGlobalResources.g_rGlobal,0,1,.3f,.1f,(new Color()).create(60,38,7),2,0.0f,0.0f,3));
		// Button id 20 cancels, and the Escape key maps to it.
		gui.p_Add((new c_TSimpleButton()).m_TSimpleButton_new(20,414,278,GuiUtils.readTxtData(txt2,2),bb_MGlobalResources.g_rGlobal,0,1,.3f,.1f,(new Color()).create(60,38,7),2,0.0f,0.0f,3));
		aSpeed=.05f;
		return 0;
	}
	public final int p_Init5(int mode0,String text0){
		mode=mode0;
		text=text0;
		return 0;
	}
	public final int drawContent(){
		bb_functions.g_SetImageFont(bb_MFontManager.g_rFont.m_font[2]);
		bb_graphics.g_PushMatrix();
		// The panel is shifted up by 384 times Sin90(1-alpha), so its position follows alpha
		// during the fade.
		bb_graphics.g_Translate(0.0f,-384.0f*bb_functions.g_Sin90(1.0f-alpha));
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_panelH,(512.0f),(192.0f),0);
		bb_graphics.g_DrawImage(bb_MGlobalResources.g_rGlobal.m_title,(512.0f),(42.0f),0);
		bb_graphics.g_SetColor(247.0f,222.0f,113.0f);
		bb_functions.g_drawSpecText(caption[captionIndex],284,120,444.0f,"CENTER",-1.0f,null,5);
		// Centring uses the width of the text without the cursor, so the blinking cursor does not
		// shift the name.
		bb_functions.g__DrawText(text+cursor,(int)(512.0f-bb_functions.g__TextWidth(text)/2.0f),185,1);
		bb_graphics.g_SetColor(255.0f,255.0f,255.0f);
		gui.p_Draw2();
		bb_graphics.g_PopMatrix();
		return 0;
	}
	public final int updateFade(){
		int stillActive=super.updateFade();
		// percent follows alpha through Sin90, and stillActive is passed on unchanged.
		percent=bb_functions.g_Sin90(alpha);
		return stillActive;
	}
	public final int p_UpdateKeyboard(){
		int charCode;
		charCode=bb_input.g_GetChar();
		int c=0;
		if(charCode!=0){
			c=charCode;
			// Escape cancels, Enter confirms, Backspace deletes the last character
			if(c==27){
				gui.m_clickedId=20;
			}else{
				if(c==13){
					gui.m_clickedId=19;
				}else{
					if(c==8){
						text=bb_std_lang.slice(text,0,text.length()-1);
					}else{
						// Text is capped at 15 characters. Any other character code is appended as
						// typed.
						if(text.length()<15){
							text=text+String.valueOf((char)(charCode));
						}
					}
				}
			}
		}
		return 0;
	}
	public final int updateContent(){
		// Show the second caption when the entered name is already taken
		captionIndex=0;
		c_Enumerator5 iter=AppGlobals.g_profileManager.m_list.p_ObjectEnumerator();
		while(iter.p_HasNext()){
			c_TProfile p=iter.p_NextObject();
			// In rename mode the selected profile is skipped, so it may keep its own name.
			if(mode==25 && p!=AppGlobals.g_profileSelectWindow.m_selectedProfile && p.m_playerName.compareTo(text)==0){
				captionIndex=1;
			}
			if(mode==23 && p.m_playerName.compareTo(text)==0){
				captionIndex=1;
			}
		}
		// Input and buttons are handled only when updateFade returns 0.
		if(updateFade()==0){
			gui.p_Update2();
			p_UpdateKeyboard();
			// The cursor shows "_" while the integer part of cursorTimer is even and a space while
			// it is odd.
			cursorTimer+=bb_functions.g_TimeToPerStep(500)*bb_MControl.g_delta;
			if((int)(cursorTimer)%2!=0){
				cursor=" ";
			}else{
				cursor="_";
			}
			// An empty or duplicate name leaves the window open, and the click is still cleared
			// below.
			if(gui.m_clickedId==19 && captionIndex==0 && text.length()>0){
				if(mode==25){
					AppGlobals.g_profileManager.p_RenameProfile(AppGlobals.g_profileSelectWindow.m_selectedProfile,text);
				}
				if(mode==23){
					AppGlobals.g_profileManager.p_CreateProfile(text);
					// The profile the manager just created becomes the selected profile.
					AppGlobals.g_profileSelectWindow.m_selectedProfile=AppGlobals.g_profileManager.m_profile;
				}
				close();
				bb_input.g_DisableKeyboard();
			}
			if(gui.m_clickedId==20){
				close();
				bb_input.g_DisableKeyboard();
			}
			// Clearing the click stops a refused confirm from being acted on again on the next
			// pass.
			if(gui.m_clickedId!=0){
				gui.p_Clear();
			}
		}
		return 0;
	}
	public final int prepare(){
		super.prepare();
		percent=0.0f;
		gui.p_Clear();
		bb_input.g_EnableKeyboard();
		// Updating the shared timer here moves its last reading to now, so time spent before the
		// popup opened is not counted into the next frame.
		bb_MControl.g_deltaTime.p_Update2();
		cursorTimer=0.0f;
		cursor="_";
		return 0;
	}
	public final int free(){
		return 0;
	}
}
