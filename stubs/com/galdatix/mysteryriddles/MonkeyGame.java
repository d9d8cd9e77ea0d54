/*
 * MonkeyGame: the start of the program, a plain stand-in for the absent engine's host (the
 * platform layer that opened the window, created the app and ran its frame loop).
 *
 * Window: main() opens a Swing window showing the 1024x768 back buffer scaled to fit (aspect
 * kept), runs AppGlobals.bbInit(), AppGlobals.bbMain() and the app's OnCreate on one game thread,
 * then loops there: OnUpdate at the rate set with SetUpdateRate (60 when none is set), each
 * followed by OnRender. Mouse button 1 is touch 0, keys give KeyHit/KeyDown/GetChar; these events
 * come from the AWT thread and are applied at the start of an update. Iconify and restore give
 * OnSuspend and OnResume (no updates while suspended), the close button gives OnClose; EndApp ends
 * the program.
 *
 * Headless (tests): everything runs on the caller's thread, on a virtual clock.
 *   static MonkeyGame startHeadless()
 *       Opens an offscreen 1024x768 device (device and virtual coordinates agree), resets the
 *       input and sound stand-ins, runs AppGlobals.bbInit(), AppGlobals.bbMain() and OnCreate.
 *       The clock (Millisecs) starts at 0. Set the system property mysteryriddles.home first to
 *       keep the saved state and files in a test folder. Calling it again starts afresh.
 *   void step(int n)
 *       n updates, each followed by a render. Each update first advances Millisecs by
 *       1000/rate ms (rate from SetUpdateRate, 60 when 0), then applies the queued input.
 *       While suspended only the clock advances; once the app has ended it does nothing.
 *   void stepMillis(int ms)          steps until the clock has advanced by at least ms.
 *   boolean stepUntil(java.util.function.BooleanSupplier done, int maxUpdates)
 *       steps one update at a time until done is true (checked before each step); returns done.
 *   int millis()                     the virtual clock (what Millisecs answers).
 *   void press(int touch, float x, float y)   touch down (touch 0 is the mouse, 1 the second finger)
 *   void move(int touch, float x, float y)    touch move
 *   void release(int touch)                   touch up (the position stays)
 *       These queue the event for the next update. A release queued after a press that is
 *       applied in the same update waits one more update, so press+release without a step
 *       between still gives one update held.
 *   void tap(float x, float y)       press touch 0 at (x,y), step(2), release, step(1): held one
 *                                    update past the press update, as the game's buttons need.
 *   void keyDown(int key) / keyUp(int key)    key codes as the game uses them (65 'A', 13 Enter,
 *                                             27 Escape, 32 Space...)
 *   void hitKey(int key)             keyDown, step(1), keyUp, step(1).
 *   void type(String text)           queues the characters for GetChar ('\n' gives 13, '\b' 8,
 *                                    char 27 gives 27); one character is delivered per update, so
 *                                    step at least text.length() times; a character the game
 *                                    does not read in its update is dropped.
 *   void suspend() / resume()        OnSuspend / OnResume at once (each only when the state changes).
 *   void close()                     OnClose at once; the game then calls EndApp.
 *   boolean ended()                  true once EndApp was called.
 *   java.awt.image.BufferedImage screenshot()   a copy of the back buffer (TYPE_INT_RGB).
 * Also readable from tests: bb_input.keyboardEnabled; bb_audio.channelSample[32],
 * channelVolume[32], musicPath, musicState, musicVolume.
 */
package com.galdatix.mysteryriddles;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.function.BooleanSupplier;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

public class MonkeyGame{
	static final long START_NANOS=System.nanoTime();
	static final int SUSPEND=1;
	static final int RESUME=2;
	static final int CLOSE=3;
	// The running host, or null
	static MonkeyGame current;

	final boolean headless;
	c_App m_app;
	double clock;
	boolean isSuspended;
	volatile boolean isEnded;

	// window only
	JFrame frame;
	JPanel panel;
	BufferedImage front;
	final Object frontLock=new Object();
	final ConcurrentLinkedQueue<Integer> lifecycle=new ConcurrentLinkedQueue<Integer>();

	MonkeyGame(boolean t_headless){
		headless=t_headless;
	}

	// Milliseconds since the start: the headless host's virtual clock, else the real time
	static int millisecs(){
		MonkeyGame t_host=current;
		if(t_host!=null && t_host.headless){
			return (int)t_host.clock;
		}
		return (int)((System.nanoTime()-START_NANOS)/1000000L);
	}

	static void endApp(){
		MonkeyGame t_host=current;
		if(t_host==null){
			return;
		}
		t_host.isEnded=true;
		// A headless host only marks the app ended and the test's JVM keeps running, unlike the
		// engine's EndApp, which ends the app. step, stepUntil and stepMillis then stop.
		if(!t_host.headless){
			if(t_host.frame!=null){
				t_host.frame.dispose();
			}
			System.exit(0);
		}
	}

	static int rate(){
		return bb_app.g__updateRate>0?bb_app.g__updateRate:60;
	}

	// Device, input and sound afresh, then the game's init, its main (which creates the app) and OnCreate
	void boot(){
		current=this;
		bb_graphics.openDevice();
		bb_input.reset();
		bb_audio.reset();
		AppGlobals.bbInit();
		AppGlobals.bbMain();
		m_app=bb_app.g__app;
		if(m_app==null){
			throw new IllegalStateException("bbMain created no app");
		}
		m_app.p_OnCreate();
	}

	void update(){
		bb_input.beginUpdate();
		m_app.p_OnUpdate();
	}

	void render(){
		bb_graphics.beginRender();
		m_app.p_OnRender();
	}

	// ---- window ----

	public static void main(String[] t_args) throws Exception{
		MonkeyGame t_host=new MonkeyGame(false);
		current=t_host;
		SwingUtilities.invokeAndWait(t_host::openWindow);
		Thread t_game=new Thread(t_host::runWindow,"game");
		t_game.start();
	}

	void openWindow(){
		front=new BufferedImage(bb_graphics.WIDTH,bb_graphics.HEIGHT,BufferedImage.TYPE_INT_RGB);
		frame=new JFrame("Game");
		panel=new JPanel(){
			@Override
			protected void paintComponent(Graphics t_g){
				Graphics2D t_g2=(Graphics2D)t_g;
				t_g2.setColor(Color.BLACK);
				t_g2.fillRect(0,0,getWidth(),getHeight());
				double t_s=viewScale();
				int t_w=(int)Math.round(bb_graphics.WIDTH*t_s);
				int t_h=(int)Math.round(bb_graphics.HEIGHT*t_s);
				t_g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION,RenderingHints.VALUE_INTERPOLATION_BILINEAR);
				synchronized(frontLock){
					t_g2.drawImage(front,(getWidth()-t_w)/2,(getHeight()-t_h)/2,t_w,t_h,null);
				}
			}
		};
		Dimension t_screen=Toolkit.getDefaultToolkit().getScreenSize();
		double t_fit=Math.min(1.0,Math.min(t_screen.width*0.9/bb_graphics.WIDTH,t_screen.height*0.85/bb_graphics.HEIGHT));
		panel.setPreferredSize(new Dimension((int)(bb_graphics.WIDTH*t_fit),(int)(bb_graphics.HEIGHT*t_fit)));
		panel.setFocusable(true);
		panel.setFocusTraversalKeysEnabled(false);
		MouseAdapter t_mouse=new MouseAdapter(){
			@Override
			public void mousePressed(MouseEvent t_e){
				if(t_e.getButton()==MouseEvent.BUTTON1){
					bb_input.post(bb_input.TOUCH_DOWN,0,toDeviceX(t_e.getX()),toDeviceY(t_e.getY()));
				}
			}
			@Override
			public void mouseReleased(MouseEvent t_e){
				if(t_e.getButton()==MouseEvent.BUTTON1){
					bb_input.post(bb_input.TOUCH_UP,0,toDeviceX(t_e.getX()),toDeviceY(t_e.getY()));
				}
			}
			@Override
			public void mouseMoved(MouseEvent t_e){
				bb_input.post(bb_input.TOUCH_MOVE,0,toDeviceX(t_e.getX()),toDeviceY(t_e.getY()));
			}
			@Override
			public void mouseDragged(MouseEvent t_e){
				mouseMoved(t_e);
			}
		};
		panel.addMouseListener(t_mouse);
		panel.addMouseMotionListener(t_mouse);
		// Keys from anywhere in the window, whichever component holds the focus
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(new KeyEventDispatcher(){
			@Override
			public boolean dispatchKeyEvent(KeyEvent t_e){
				if(t_e.getID()==KeyEvent.KEY_PRESSED){
					bb_input.post(bb_input.KEY_DOWN,keyCode(t_e.getKeyCode()),Float.NaN,Float.NaN);
				}else if(t_e.getID()==KeyEvent.KEY_RELEASED){
					bb_input.post(bb_input.KEY_UP,keyCode(t_e.getKeyCode()),Float.NaN,Float.NaN);
				}else if(t_e.getID()==KeyEvent.KEY_TYPED){
					postChar(t_e.getKeyChar());
				}
				return false;
			}
		});
		frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter(){
			@Override
			public void windowIconified(WindowEvent t_e){
				lifecycle.add(SUSPEND);
			}
			@Override
			public void windowDeiconified(WindowEvent t_e){
				lifecycle.add(RESUME);
			}
			@Override
			public void windowClosing(WindowEvent t_e){
				lifecycle.add(CLOSE);
			}
		});
		frame.getContentPane().add(panel);
		frame.pack();
		frame.setLocationRelativeTo(null);
		frame.setVisible(true);
		panel.requestFocusInWindow();
	}

	double viewScale(){
		return Math.min(panel.getWidth()/(double)bb_graphics.WIDTH,panel.getHeight()/(double)bb_graphics.HEIGHT);
	}
	float toDeviceX(int t_x){
		double t_s=viewScale();
		return (float)((t_x-(panel.getWidth()-bb_graphics.WIDTH*t_s)/2)/t_s);
	}
	float toDeviceY(int t_y){
		double t_s=viewScale();
		return (float)((t_y-(panel.getHeight()-bb_graphics.HEIGHT*t_s)/2)/t_s);
	}

	// AWT key codes to the engine's (the same for letters, digits, space, arrows, F keys)
	static int keyCode(int t_vk){
		switch(t_vk){
			case KeyEvent.VK_ENTER: return 13;
			case KeyEvent.VK_DELETE: return 46;
			case KeyEvent.VK_INSERT: return 45;
			default: return t_vk;
		}
	}
	static int charCode(char t_c){
		if(t_c==KeyEvent.CHAR_UNDEFINED){
			return 0;
		}
		if(t_c=='\n' || t_c=='\r'){
			return 13;
		}
		if(t_c==8 || t_c==27 || t_c>=32){
			return t_c;
		}
		return 0;
	}
	// Queues a typed character for GetChar (characters the engine has no code for are dropped)
	static void postChar(char t_c){
		int t_code=charCode(t_c);
		if(t_code!=0){
			bb_input.post(bb_input.CHAR,t_code,Float.NaN,Float.NaN);
		}
	}

	void runWindow(){
		try{
			boot();
			long t_next=System.nanoTime();
			while(!isEnded){
				Integer t_ev;
				while((t_ev=lifecycle.poll())!=null){
					if(t_ev==SUSPEND){
						suspend();
					}else if(t_ev==RESUME && isSuspended){
						resume();
						t_next=System.nanoTime();
					}else if(t_ev==CLOSE){
						close();
					}
				}
				if(isEnded){
					break;
				}
				if(isSuspended){
					Thread.sleep(20);
					continue;
				}
				long t_period=1000000000L/rate();
				long t_now=System.nanoTime();
				if(t_now<t_next){
					long t_wait=t_next-t_now;
					Thread.sleep(t_wait/1000000L,(int)(t_wait%1000000L));
					continue;
				}
				t_next+=t_period;
				if(t_now-t_next>t_period*5){
					t_next=t_now+t_period;
				}
				update();
				if(isEnded){
					break;
				}
				render();
				synchronized(frontLock){
					Graphics t_g=front.getGraphics();
					t_g.drawImage(bb_graphics.buffer,0,0,null);
					t_g.dispose();
				}
				panel.repaint();
			}
		}catch(Throwable t_e){
			t_e.printStackTrace();
			System.exit(1);
		}
		System.exit(0);
	}

	// ---- headless ----

	public static MonkeyGame startHeadless(){
		if(System.getProperty("java.awt.headless")==null){
			System.setProperty("java.awt.headless","true");
		}
		MonkeyGame t_host=new MonkeyGame(true);
		t_host.boot();
		return t_host;
	}

	public void step(int t_n){
		for(int t_i=0;t_i<t_n;t_i=t_i+1){
			if(isEnded){
				return;
			}
			clock+=1000.0/rate();
			if(isSuspended){
				continue;
			}
			update();
			if(isEnded){
				return;
			}
			render();
		}
	}

	public void stepMillis(int t_ms){
		double t_end=clock+t_ms;
		while(clock<t_end && !isEnded){
			step(1);
		}
	}

	public boolean stepUntil(BooleanSupplier t_done,int t_maxUpdates){
		for(int t_i=0;t_i<t_maxUpdates;t_i=t_i+1){
			if(t_done.getAsBoolean()){
				return true;
			}
			if(isEnded){
				return false;
			}
			step(1);
		}
		return t_done.getAsBoolean();
	}

	public int millis(){
		return (int)clock;
	}

	public void press(int t_touch,float t_x,float t_y){
		bb_input.post(bb_input.TOUCH_DOWN,t_touch,t_x,t_y);
	}
	public void move(int t_touch,float t_x,float t_y){
		bb_input.post(bb_input.TOUCH_MOVE,t_touch,t_x,t_y);
	}
	public void release(int t_touch){
		bb_input.post(bb_input.TOUCH_UP,t_touch,Float.NaN,Float.NaN);
	}
	public void tap(float t_x,float t_y){
		press(0,t_x,t_y);
		step(2);
		release(0);
		step(1);
	}

	public void keyDown(int t_key){
		bb_input.post(bb_input.KEY_DOWN,t_key,Float.NaN,Float.NaN);
	}
	public void keyUp(int t_key){
		bb_input.post(bb_input.KEY_UP,t_key,Float.NaN,Float.NaN);
	}
	public void hitKey(int t_key){
		keyDown(t_key);
		step(1);
		keyUp(t_key);
		step(1);
	}
	public void type(String t_text){
		for(int t_i=0;t_i<t_text.length();t_i=t_i+1){
			postChar(t_text.charAt(t_i));
		}
	}

	public void suspend(){
		if(!isSuspended){
			isSuspended=true;
			m_app.p_OnSuspend();
		}
	}
	public void resume(){
		if(isSuspended){
			isSuspended=false;
			m_app.p_OnResume();
		}
	}
	public void close(){
		m_app.p_OnClose();
	}
	public boolean ended(){
		return isEnded;
	}

	public BufferedImage screenshot(){
		BufferedImage t_copy=new BufferedImage(bb_graphics.WIDTH,bb_graphics.HEIGHT,BufferedImage.TYPE_INT_RGB);
		Graphics t_g=t_copy.getGraphics();
		t_g.drawImage(bb_graphics.buffer,0,0,null);
		t_g.dispose();
		return t_copy;
	}
}
