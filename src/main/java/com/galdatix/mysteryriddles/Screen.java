/*
 * Serves as the base for a screen that keeps a stack of popup windows above its own content.
 * Subclasses supply the lifecycle methods. drawWindows darkens the screen under the top window and
 * then draws every window in enumeration order. updateWindows gives input only to the top window
 * and advances just the fade of the others, and it removes and frees any window whose active flag
 * is 0. addWindow pushes a window before calling its prepare.
 */
package com.galdatix.mysteryriddles;

abstract class Screen {
	String id="";
	float fadeSpeed=0.05f;
	Stack windowsStack= new Stack ().init();

	public Screen init () {
		return this;
	}
	public abstract int setup ();
	public abstract int prepare ();
	public abstract int update (boolean hiden);
	public abstract int draw (boolean hiden);
	public abstract int free ();
	public final int removeAllWindows () {
		windowsStack.clear();
		return 0;
	}
	public final int windowsCount () {
		return windowsStack.length();
	}
	public final int drawUnderWindowFrame () {
		// A nonzero noUWF on the top window skips the dark overlay. With one window the overlay
		// alpha is half that window's alpha, for example 0.6 gives 0.3; with two or more windows
		// it is fixed at 0.5.
		if( windowsStack.top().noUWF==0) {
			bb_graphics.g_SetColor(0,0,0);
			if( windowsCount ()<2) {
				bb_graphics.g_SetAlpha(windowsStack.top().alpha*0.5f);
			} else {
				bb_graphics.g_SetAlpha(0.5f);
			}
			bb_graphics.g_DrawRect(0,0,1024,768);
			bb_graphics.g_SetColor(255,255,255);
			bb_graphics.g_SetAlpha(1);
		}
		return 0;
	}
	public final int drawWindows () {
		if( windowsCount ()!=0) {
			drawUnderWindowFrame ();
		}
		TWindow window;
		Enumerator e=windowsStack.objectEnumerator();
		while(e.hasNext()) {
			window=e.nextObject();
			window.drawContent();
		}
		return 0;
	}
	public int back () {
		return 0;
	}
	public final int removeWindow (int i) {
		windowsStack.remove(i);
		return 0;
	}


	public final int updateWindows () {
		int i=0;
		if( windowsCount ()>0) {
			TWindow window;
			Enumerator e=windowsStack.objectEnumerator();
			while(e.hasNext()) {
				window=e.nextObject();
				if(window==windowsStack.top()) {
					window.updateContent();//top
				} else {
					window.updateFade();
				}
				if(window.active==0) {//delete window
					removeWindow(i);
					window.free();
				}
				i++;
			}
		}
		return 0;
	}
	public final int addWindow (TWindow window) {
		windowsStack.push(window);
		window.prepare();
		return 0;
	}
}
