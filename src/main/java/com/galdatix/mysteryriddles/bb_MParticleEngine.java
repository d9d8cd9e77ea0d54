package com.galdatix.mysteryriddles;

/**
 * Static fields are shared scratch space for every generator below; each call overwrites them, so
 * after a call they hold only that call's values.
 */
class bb_MParticleEngine {
	static float g_ang;
	static int g_b;
	static float g_dist1;
	static float g_dist2;
	static float g_dx;
	static float g_dy;
	static int g_g;
	static int g_k;
	static float g_mx;
	static float g_my;
	static Particle g_particle;
	static int g_r;
	static float g_rot;
	static float g_s;
	static float g_xx;
	static float g_yy;
	/**
	 * Spawns one additive particle near the given point, with points A and B on random rays from
	 * it.
	 */
	public static int g_GenerateHintParticle(float currentX, float currentY){
		//Distance from origin and x,y coords for point A and B
		g_dist1=bb_random.g_Rnd2(5.0f,10.0f);
		g_rot=(float)(bb_basics.g_RandInt(360,0));
		// Angles are in degrees and converted with D2R; for example dist1=8, rot=90 gives
		// dx=currentX, dy=currentY+8.
		g_dx=(float)Math.cos(g_rot*bb_std_lang.D2R)*g_dist1+currentX;
		g_dy=(float)Math.sin(g_rot*bb_std_lang.D2R)*g_dist1+currentY;
		//Distance from origin and x,y coords for point A and B
		g_dist2=bb_random.g_Rnd2(20.0f,30.0f);
		g_ang=(float)(bb_basics.g_RandInt(360,0));
		g_mx=(float)Math.cos(g_ang*bb_std_lang.D2R)*g_dist2+currentX;
		g_my=(float)Math.sin(g_ang*bb_std_lang.D2R)*g_dist2+currentY;
		//Randomised Color
		g_k=bb_basics.g_RandInt(150,255);
		// Red is 0 in both branches, so the colour is either cyan-like (green=blue=k) or pure
		// blue.
		if(bb_basics.g_RandInt(0,1)!=0){
			g_r=0;
			g_g=g_k;
			g_b=g_k;
		}else{
			g_r=0;
			g_g=0;
			g_b=g_k;
		}
		// Every generator follows the same order: get a particle, init it, add it, then clear the
		// shared reference so the static holds none after return.
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MPicrossResources.g_rPicross.m_particle[bb_basics.g_RandInt(0,1)],currentX,currentY,g_dx,g_dy,g_mx,g_my,g_r,g_g,g_b,1.0f,0.0f,1.0f,1.3f,0,360,500,0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	/**
	 * Spawns two additive particles on the same path from the current point towards
	 * endX/endY; they differ only in colour and the first float after the colour (1.0 versus
	 * 0.3).
	 */
	public static int g_GenerateHintParticle2(float currentX, float currentY, float endX, float endY){
		g_mx=endX;
		g_my=endY;
		//Randomised Color
		g_k=bb_basics.g_RandInt(150,255);
		if(bb_basics.g_RandInt(0,1)!=0){
			g_r=0;
			g_g=g_k;
			g_b=g_k;
		}else{
			g_r=0;
			g_g=0;
			g_b=g_k;
		}
		// These assignments replace whatever the branch above picked, so the first particle always
		// gets these values.
		g_r=(int)bb_random.g_Rnd2((float)140,(float)140);
		g_g=(int)bb_random.g_Rnd2((float)20,(float)50);
		g_b=(int)bb_random.g_Rnd2((float)20,(float)50);
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MPicrossResources.g_rPicross.m_particle[3],currentX,currentY,endX,endY,g_mx,g_my,g_r,g_g,g_b,1.0f,0.0f,2.0f,0.0f,0,0,1000,0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		// New grey values are drawn for the second particle; the first was already initialised
		// with the earlier ones.
		g_r=(int)bb_random.g_Rnd2((float)100,(float)130);
		g_g=(int)bb_random.g_Rnd2((float)100,(float)130);
		g_b=(int)bb_random.g_Rnd2((float)100,(float)130);
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MPicrossResources.g_rPicross.m_particle[3],currentX,currentY,endX,endY,g_mx,g_my,g_r,g_g,g_b,0.3f,0.0f,1.0f,0.0f,0,0,1000,0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateLavaParticle(float x, float y){
		//Randomised Color
		g_k=bb_basics.g_RandInt(150,250);
		// Three palettes: yellow (red=green=k), red only, or orange; for example k=200 gives
		// orange 200,100,40.
		int newColor=bb_basics.g_RandInt(0,2);
		if(newColor==0){
			g_r=g_k;g_g=g_k;g_b=0;
		}else if(newColor==1){
			g_r=g_k;g_g=0;g_b=0;
		}else if(newColor==2){
			g_r=g_k;g_g=g_k/2;g_b=(int)((float)g_k*0.2f);
		}
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		// Each of the six coordinates gets its own ±2 jitter, so the three points scatter
		// independently around (x,y).
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[4],x+bb_random.g_Rnd2(-2.0f,2.0f),y+bb_random.g_Rnd2(-2.0f,2.0f),x+bb_random.g_Rnd2(-2.0f,2.0f),y+bb_random.g_Rnd2(-2.0f,2.0f),x+bb_random.g_Rnd2(-2.0f,2.0f),y+bb_random.g_Rnd2(-2.0f,2.0f),g_r,g_g,g_b,1.0f,0.0f,0.2f,0.2f,0,bb_functions.g_Rand(1.0f,180.0f)+360,500,0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateVulcanoSmoke1(float x, float y){
		g_xx=x;g_yy=y;
		g_dx=g_xx+120.0f+bb_random.g_Rnd2(-20.0f,30.0f);
		g_dy=g_yy-20.0f+bb_random.g_Rnd2(-5.0f,5.0f);
		// The third point is a fixed position that is the same for every call; only the first two
		// follow x and y.
		g_mx=570.0f;
		g_my=430.0f;
		//Randomised Color
		g_k=(int)(bb_random.g_Rnd2(160.0f,220.0f));
		//Faraway smoke
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[bb_basics.g_RandInt(8,9)],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,g_k,g_k,g_k,0.5f,0.0f,0.15f,1.0f,0,bb_functions.g_Rand(1.0f,180.0f)+180,4000,(int)bb_random.g_Rnd2(0.0f,250.0f),0);//Init with data passed
		// Alpha blending keeps grey smoke from brightening what is behind it, unlike the additive
		// blend used for sparks.
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_ALPHABLEND,1);//Add it to the engine as an alpha-blended particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateVulcanoSmoke2(float x, float y){//Clouds near the vulcano edges :)
		g_xx=x;g_yy=y;
		g_dx=g_xx+150.0f+bb_random.g_Rnd2(-20.0f,30.0f);
		g_dy=g_yy-50.0f+bb_random.g_Rnd2(-5.0f,5.0f);
		g_mx=692.0f;
		g_my=478.0f;
		//Randomised Color
		g_k=(int)(bb_random.g_Rnd2(160.0f,220.0f));
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[bb_basics.g_RandInt(8,9)],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,g_k,g_k,g_k,0.5f,0.0f,0.15f,1.0f,0,bb_functions.g_Rand(-90.0f,90.0f)+180,4000,(int)bb_random.g_Rnd2(0.0f,250.0f),0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_ALPHABLEND,1);//Add it to the engine as an alpha-blended particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateCloud(){
		// The same index picks the image for both width lookups and for drawing, so the path
		// matches the image drawn.
		int cloudASelection=bb_basics.g_RandInt(5,7);
		// Starts one image width left of x=0 and ends one width past 1024; for example width 200
		// gives -200 to 1224, middle 512.
		g_xx=-bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_particle[cloudASelection]);
		g_yy=bb_random.g_Rnd2(80.0f,500.0f);
		g_dx=1024.0f+bb_functions.g_ImageWidth(bb_MGlobalResources.g_rMap.m_particle[cloudASelection]);
		g_dy=g_yy;
		g_mx=g_xx+((g_dx-g_xx)/2);
		g_my=g_yy+((g_dy-g_yy)/2);
		g_s=bb_random.g_Rnd2(1.0f,1.5f);
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		// Lifetime is 40000 plus 1000 to 10000 more.
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[cloudASelection],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,255,255,255,1.0f,1.0f,g_s,g_s,0,0,(int)(40000+bb_random.g_Rnd2(1.0f,10.0f)*1000.0f),0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_ALPHABLEND,1);//Add it to the engine as an alpha-blended particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateFog(float x, float y){
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		// All three points equal (x,y), so the particle stays where it was spawned. Lifetime
		// example: RandInt giving 4 makes 9000.
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[bb_basics.g_RandInt(8,9)],x,y,x,y,x,y,200,200,200,0.0f,0.5f,1.0f,1.0f,0,(int)(180.0f+bb_random.g_Rnd2(1.0f,180.0f)),bb_basics.g_RandInt(3,5)*1000+5000,0,1);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_ALPHABLEND,1);//Add it to the engine as an alpha-blended particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateSnowParticle(){
		// The end point lies 15 left of the start and lower for larger x; for example x=400 gives
		// dy=0.15*400/2+90=120.
		g_xx=bb_functions.g_Rand(320.0f,985.0f);
		g_yy=30.0f;
		g_dx=g_xx-15.0f;
		g_dy=0.15f*g_xx/2.0f+90.0f;
		g_mx=g_xx+((g_dx-g_xx)/2);
		g_my=g_yy+((g_dy-g_yy)/2);
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[bb_basics.g_RandInt(0,1)],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,255,255,255,1.0f,0.0f,0.5f,0.5f,0,360,3000,0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_ALPHABLEND,1);//Add it to the engine as an alpha-blended particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	public static int g_GenerateWaterParticle(float x, float y){
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		// As with fog, all three points are (x,y); the last argument is 1 here and in fog, 0 in
		// the other generators.
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[3],x,y,x,y,x,y,255,255,255,0.0f,0.5f,0.5f,0.0f,0,(int)bb_random.g_Rnd2(90.0f,180.0f),2000,(int)bb_random.g_Rnd2(1.0f,150.0f),1);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	/**
	 * Points lie along direction (degrees) at 20*howFar and 90*howFar, each with ±3 jitter; for
	 * example howFar=1, direction=0 gives start x+20, end x+90, middle near x+55.
	 */
	public static int g_GenerateShowStageParticle(float x, float y, int direction, float howFar){
		g_xx=x+(20*howFar*(float)Math.cos(direction*bb_std_lang.D2R)+bb_random.g_Rnd2(-3.0f,3.0f));
		g_yy=y+(20*howFar*(float)Math.sin(direction*bb_std_lang.D2R)+bb_random.g_Rnd2(-3.0f,3.0f));
		g_dx=x+(90*howFar*(float)Math.cos(direction*bb_std_lang.D2R)+bb_random.g_Rnd2(-3.0f,3.0f));
		g_dy=y+(90*howFar*(float)Math.sin(direction*bb_std_lang.D2R)+bb_random.g_Rnd2(-3.0f,3.0f));
		g_mx=g_xx+((g_dx-g_xx)/2+bb_random.g_Rnd2(-3.0f,3.0f));
		g_my=g_yy+((g_dy-g_yy)/2+bb_random.g_Rnd2(-3.0f,3.0f));
		//Randomised Color; the red value is kept local and the shared red global is left untouched
		g_k=bb_basics.g_RandInt(200,255);
		int red;
		if(bb_basics.g_RandInt(0,1)!=0){
			red=g_k;
			g_g=g_k;
			g_b=0;
		}else{
			red=0;
			g_g=g_k;
			g_b=0;
		}
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		// The third value from the end scales with howFar, so howFar=0 gives 0 and a negative
		// howFar gives a negative value.
		g_particle.init(bb_MGlobalResources.g_rMap.m_particle[0],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,red,g_g,g_b,1.0f,0.0f,0.5f,1.0f,0,(int)(360+bb_random.g_Rnd2(0.0f,180.0f)),(int)(1000.0f*howFar),0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
	/**
	 * instance must be a valid index into the intro's px and py arrays.
	 */
	public static int g_GenerateStoryParticle1(int instance){
		//Distance from origin and x,y coords for point A and B
		g_dist1=bb_random.g_Rnd2(0.0f,32.0f);//Particle's distance from the ship's center
		g_ang=bb_random.g_Rnd2(0.0f,360.0f);//Angle...
		g_dx=523+bb_random.g_Rnd2(0.0f,35.0f)-512;//Direction of the particle x a random value
		g_dy=118+bb_random.g_Rnd2(0.0f,35.0f)-384;//Y particle direction (a bit random too)
		g_mx=29;//center.x
		g_my=-60;//center.y
		//Randomised Color
		g_k=(int)(bb_random.g_Rnd2(200.0f,255.0f));
		// Start and end points both have 512 and 384 subtracted, keeping them in the same
		// coordinate space.
		g_xx=AppGlobals.g_intro.px[instance]+(float)Math.cos(g_ang*bb_std_lang.D2R)*g_dist1-512;//Center the particles on the ship....
		g_yy=AppGlobals.g_intro.py[instance]+(float)Math.sin(g_ang*bb_std_lang.D2R)*g_dist1-384;//Center the particles on the ship....
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(AppGlobals.g_intro.particle[3],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,37,111,211,1.0f,0.0f,1.0f,2.0f,0,360,3000,(int)bb_random.g_Rnd2(0.0f,150.0f),0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;
		return 0;
	}
	public static int g_GenerateStoryParticle2(){
		g_xx=554+bb_random.g_Rnd2(-50.0f,50.0f)-512;//Direction of the particle x a random value
		g_yy=611+bb_random.g_Rnd2(-25.0f,25.0f)-384;//Y particle direction (a bit random too)
		g_dx=554+bb_functions.g_Rand(-10.0f,10.0f)-512;//deltaX
		g_dy=g_yy-bb_functions.g_Rand(80.0f,120.0f);//deltaY
		g_mx=42.0f;//center.x
		g_my=g_yy;//center.y
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(AppGlobals.g_intro.particle[bb_basics.g_RandInt(0,1)],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,255,255,255,1.0f,0.0f,0.5f,1.5f,0,0,1500,(int)bb_random.g_Rnd2(0.0f,100.0f),0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;
		return 0;
	}
	public static int g_GenerateStoryParticle3(){
		g_xx=400+bb_random.g_Rnd2(-40.0f,40.0f);//Direction of the particle x a random value
		g_yy=330+bb_random.g_Rnd2(-30.0f,30.0f);//Y particle direction (a bit random too)
		g_dx=512+bb_random.g_Rnd2(-200.0f,200.0f);//deltaX
		g_dy=bb_random.g_Rnd2(60.0f,200.0f);//deltaY
		g_mx=200+bb_random.g_Rnd2(0,100.0f);//center.x
		g_my=100+bb_random.g_Rnd2(0,50.0f);//center.y
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		// Red, green and blue are drawn separately per call, in 230-255, 100-120 and 40-60.
		g_particle.init(AppGlobals.g_outro.particle[bb_basics.g_RandInt(0,2)],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,bb_basics.g_RandInt(230,255),bb_basics.g_RandInt(100,120),bb_basics.g_RandInt(40,60),1.0f,0.0f,0.5f,2.0f,0,360,4000,(int)bb_random.g_Rnd2(0.0f,25.0f),0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;
		return 0;
	}
	public static int g_GenerateStoryParticle4(){
		g_xx=630+bb_random.g_Rnd2(-40.0f,40.0f);//Direction of the particle x a random value
		g_yy=330+bb_random.g_Rnd2(-30.0f,30.0f);//Y particle direction (a bit random too)
		g_dx=512+bb_random.g_Rnd2(-200.0f,200.0f);//deltaX
		g_dy=bb_random.g_Rnd2(60.0f,200.0f);//deltaY
		// The middle x range is 724 to 824, which is 1024 minus the 200 to 300 range used in
		// StoryParticle3.
		g_mx=824-bb_random.g_Rnd2(0.0f,100.0f);//center.x
		g_my=100+bb_random.g_Rnd2(0,50.0f);//center.y
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(AppGlobals.g_outro.particle[bb_basics.g_RandInt(0,2)],g_xx,g_yy,g_dx,g_dy,g_mx,g_my,bb_basics.g_RandInt(230,255),bb_basics.g_RandInt(100,120),bb_basics.g_RandInt(40,60),1.0f,0.0f,0.5f,2.0f,0,360,4000,(int)bb_random.g_Rnd2(0.0f,25.0f),0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;
		return 0;
	}
	public static int g_GenerateStoryParticle5(float x, float y, float variance){
			// 0 sends points A and B to the left of x, 1 to the right; RandInt(0,1) keeps it to
			// these two cases.
			int direction=bb_basics.g_RandInt(0,1);
			if(direction==0){
				// variance scales every offset; variance 0 puts all three points on (x,y).
				g_dx=x+bb_functions.g_Rand(-50.0f,0.0f)*variance;//deltaX
				g_mx=x-bb_functions.g_Rand(100.0f,150.0f)*variance;
			}else if(direction==1){
				g_dx=x+bb_functions.g_Rand(0.0f,50.0f)*variance;//deltaX
				g_mx=x+bb_functions.g_Rand(100.0f,150.0f)*variance;
			}
			g_dy=y+bb_functions.g_Rand(50.0f,200.0f)*variance;//deltaY
			// Subtracting a negative range makes my equal y plus 50 to 100 times variance; for
			// example variance 1 and Rand -75 gives y+75.
			g_my=y-bb_functions.g_Rand(-50.0f,-100.0f)*variance;//center.Y
					
			g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
			g_particle.init(AppGlobals.g_outro.particle[bb_basics.g_RandInt(0,1)],x,y,g_dx,g_dy,g_mx,g_my,240,120,40,1.0f,0.0f,0.0f,0.75f,0,360,2000,0,0);//Init with data passed
			AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
			g_particle=null;//Forget about this particle
		return 0;
	}
	/**
	 * dx, dy, mx and my are all set to the current point, so the particle only changes in place
	 * and never moves.
	 */
	public static int g_GenerateHintParticle3(float currentX, float currentY){
		//Distance from origin and x,y coords for point A and B
		g_dist1=bb_random.g_Rnd2(5.0f,10.0f);
		g_rot=(float)(bb_basics.g_RandInt(360,0));
		g_dx=currentX;
		g_dy=currentY;
		//Distance from origin and x,y coords for point A and B
		g_dist2=bb_random.g_Rnd2(20.0f,30.0f);
		g_ang=(float)(bb_basics.g_RandInt(360,0));
		g_mx=currentX;
		g_my=currentY;
		//Randomised Color
		g_k=bb_basics.g_RandInt(150,255);
		
		g_r=0;
		g_g=g_k;
		g_b=g_k;
		g_particle=AppGlobals.g_particleEngine.getNew();//Get a new particle from the engine
		g_particle.init(bb_MPicrossResources.g_rPicross.m_particle[3],currentX,currentY,g_dx,g_dy,g_mx,g_my,g_r,g_g,g_b,1.0f,0.0f,0.7f,0.0f,0,360,1000,0,0);//Init with data passed
		AppGlobals.g_particleEngine.add(g_particle,bb_basics.g_LIGHTBLEND,1);//Add it to the engine as an Additive particle
		g_particle=null;//"Forget" the particle :)
		return 0;
	}
}
