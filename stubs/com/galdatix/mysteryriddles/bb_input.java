/*
 * Stand-in for the engine's input module (mojo.input).
 * The mouse is touch 0; buttons the host lacks answer 0. Events from the window (or from a test,
 * through the headless host) are queued and applied at the start of an update, so the game sees
 * one consistent state per update: hits count the presses applied in this update and stay the same
 * for every call within it. A release that follows a press applied in the same update, and a
 * second typed character, wait for the next update, so a quick click is seen held for one update
 * and each typed character gets an update of its own. Typed characters not read in their update
 * are dropped, as the engine did.
 */
package com.galdatix.mysteryriddles;

import java.util.ArrayDeque;
import java.util.Arrays;

class bb_input{
	static Object g_device;

	static final int TOUCHES=32;
	static final int KEYS=512;
	static final int TOUCH_DOWN=1;
	static final int TOUCH_MOVE=2;
	static final int TOUCH_UP=3;
	static final int KEY_DOWN=4;
	static final int KEY_UP=5;
	static final int CHAR=6;

	record Event(int kind,int code,float x,float y){}

	static final float[] touchX=new float[TOUCHES];
	static final float[] touchY=new float[TOUCHES];
	static final boolean[] touchDown=new boolean[TOUCHES];
	static final int[] touchHits=new int[TOUCHES];
	static final boolean[] keyDown=new boolean[KEYS];
	static final int[] keyHits=new int[KEYS];
	static final ArrayDeque<Integer> chars=new ArrayDeque<Integer>();
	static final ArrayDeque<Event> events=new ArrayDeque<Event>();
	// Recorded by EnableKeyboard / DisableKeyboard (the soft keyboard)
	static boolean keyboardEnabled;

	static void reset(){
		synchronized(events){
			events.clear();
		}
		Arrays.fill(touchX,0.0f);
		Arrays.fill(touchY,0.0f);
		Arrays.fill(touchDown,false);
		Arrays.fill(touchHits,0);
		Arrays.fill(keyDown,false);
		Arrays.fill(keyHits,0);
		chars.clear();
		keyboardEnabled=false;
	}

	// Queues an event (any thread); x and y are device pixels, NaN keeps the last position
	static void post(int t_kind,int t_code,float t_x,float t_y){
		synchronized(events){
			events.addLast(new Event(t_kind,t_code,t_x,t_y));
		}
	}

	// Called by the host at the start of each update
	static void beginUpdate(){
		Arrays.fill(touchHits,0);
		Arrays.fill(keyHits,0);
		chars.clear();
		boolean[] t_pressedTouch=new boolean[TOUCHES];
		boolean[] t_pressedKey=new boolean[KEYS];
		boolean t_gotChar=false;
		synchronized(events){
			while(!events.isEmpty()){
				Event t_e=events.peekFirst();
				int t_c=t_e.code();
				boolean t_touch=t_e.kind()<=TOUCH_UP;
				if(t_touch && (t_c<0 || t_c>=TOUCHES) || !t_touch && t_e.kind()!=CHAR && (t_c<0 || t_c>=KEYS)){
					events.pollFirst();
					continue;
				}
				if(t_e.kind()==TOUCH_UP && t_pressedTouch[t_c] || t_e.kind()==KEY_UP && t_pressedKey[t_c] || t_e.kind()==CHAR && t_gotChar){
					break;
				}
				events.pollFirst();
				if(t_touch){
					if(!Float.isNaN(t_e.x())){
						touchX[t_c]=t_e.x();
						touchY[t_c]=t_e.y();
					}
					if(t_e.kind()==TOUCH_DOWN){
						if(!touchDown[t_c]){
							touchHits[t_c]+=1;
						}
						touchDown[t_c]=true;
						t_pressedTouch[t_c]=true;
					}else if(t_e.kind()==TOUCH_UP){
						touchDown[t_c]=false;
					}
				}else if(t_e.kind()==KEY_DOWN){
					if(!keyDown[t_c]){
						keyHits[t_c]+=1;
					}
					keyDown[t_c]=true;
					t_pressedKey[t_c]=true;
				}else if(t_e.kind()==KEY_UP){
					keyDown[t_c]=false;
				}else{
					chars.addLast(t_c);
					t_gotChar=true;
				}
			}
		}
	}

	public static int g_TouchHit(int t_index){
		return t_index>=0 && t_index<TOUCHES?touchHits[t_index]:0;
	}
	public static int g_TouchDown(int t_index){
		return t_index>=0 && t_index<TOUCHES && touchDown[t_index]?1:0;
	}
	public static float g_TouchX(int t_index){
		return t_index>=0 && t_index<TOUCHES?touchX[t_index]:0.0f;
	}
	public static float g_TouchY(int t_index){
		return t_index>=0 && t_index<TOUCHES?touchY[t_index]:0.0f;
	}
	public static float g_MouseX(){
		return touchX[0];
	}
	public static float g_MouseY(){
		return touchY[0];
	}
	// Button 0 (left) is touch 0; the host has no other button
	public static int g_MouseHit(int t_button){
		return t_button==0?touchHits[0]:0;
	}
	public static int g_MouseDown(int t_button){
		return t_button==0 && touchDown[0]?1:0;
	}
	public static int g_KeyHit(int t_key){
		return t_key>=0 && t_key<KEYS?keyHits[t_key]:0;
	}
	public static int g_KeyDown(int t_key){
		return t_key>=0 && t_key<KEYS && keyDown[t_key]?1:0;
	}
	// The next typed character (Enter 13, Backspace 8, Escape 27), or 0 when none
	public static int g_GetChar(){
		Integer t_c=chars.pollFirst();
		return t_c==null?0:t_c;
	}
	public static int g_EnableKeyboard(){
		keyboardEnabled=true;
		return 0;
	}
	public static int g_DisableKeyboard(){
		keyboardEnabled=false;
		return 0;
	}
}
