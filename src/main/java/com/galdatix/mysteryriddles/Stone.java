/*
 * Animated mistake markers for the picross game, kept in the static list, which must be assigned
 * before any static method runs. A new stone spins in (state 1), flies along a curve to its target
 * (state 2) and counts a mistake on landing, then pulses (state 3) and fades until it removes
 * itself (state 4). get and set save and rebuild stones still before landing as point arrays.
 * updateAll drives the states each frame and drawAll renders them.
 */
package com.galdatix.mysteryriddles;

class Stone{
    static StoneList list=null;
    int state;
    float x;
    float y;
    float targetX;
    float targetY;
    float startX;
    float startY;
    int size;
    float per;
    float speed;
    float alpha;
    float scale;
    float rot;
    float endX;
    float endY;
    float controlX;
    float controlY;
    public Stone(){
        this.state=0;
        this.x=0.0F;
        this.y=0.0F;
        this.targetX=0.0F;
        this.targetY=0.0F;
        this.startX=0.0F;
        this.startY=0.0F;
        this.size=0;
        this.per=0.0F;
        this.speed=0.0F;
        this.alpha=0.0F;
        this.scale=0.0F;
        this.rot=0.0F;
        this.endX=0.0F;
        this.endY=0.0F;
        this.controlX=0.0F;
        this.controlY=0.0F;
    }
    /**
     * Only stones in states up to 2 are saved, each as [x, y, targetX, targetY, 0] truncated to
     * int, so stones that have already landed are not restored.
     */
    public static PointList get(){
        PointList result=new PointList().init();
        StoneIterator temp=Stone.list.objectEnumerator();
        while(temp.hasNext()){
            Stone tempStone=temp.nextObject();
            if(tempStone.state<=2){
                int[] point=new int[5];
                point[0]=(int)tempStone.x;
                point[1]=(int)tempStone.y;
                point[2]=(int)tempStone.targetX;
                point[3]=(int)tempStone.targetY;
                point[4]=0;
                result.addLast(point);
            }
        }
        return result;
    }
    public static int destroyAll(){
        Stone.list.clear();
        return 0;
    }
    public final Stone init(){
        return this;
    }
    public static int createStone(int size,float x,float y){
        Stone stone=new Stone().init();
        // The default target is this dim's position; set replaces it with a saved target.
        c_TDim dim=new c_TDim().m_TDim_new2(919,386,0);
        stone.targetX=dim.x;
        stone.targetY=dim.y;
        stone.x=x;
        stone.y=y;
        stone.startX=x;
        stone.startY=y;
        stone.size=size;
        stone.per=0.0F;
        // A random factor between 0.5 and 1.0 that scales the flight rate in updateFly.
        stone.speed=bb_random.g_Rnd2(0.5F,1.0F);
        stone.state=1;
        Stone.list.addLast(stone);
        return 0;
    }
    public static int set(PointList points){
        IntArrayIterator iterator=points.objectEnumerator();
        while(iterator.hasNext()){
            int[] point=iterator.nextObject();
            // Size comes from the current board, not from the saved point.
            Stone.createStone(AppGlobals.g_picrossGame.m_board.size,point[0],point[1]);
            Stone.list.last().targetX=point[2];
            Stone.list.last().targetY=point[3];
            Stone.list.last().alpha=1.0F;
            Stone.list.last().scale=1.0F;
            // Setting per to 1 in state 1 makes the next updateStart finish at once and begin the
            // flight from the saved position at full scale.
            Stone.list.last().per=1.0F;
            Stone.list.last().state=1;
        }
        return 0;
    }
    public final int draw(){
        bb_graphics.g_SetAlpha(this.alpha);
        bb_graphics.g_DrawImage2(bb_MPicrossResources.g_rPicross.m_mistake[this.size],this.x,this.y,this.rot,this.scale,this.scale,0);
        return 0;
    }
    public static int drawAll(){
        StoneIterator temp=Stone.list.objectEnumerator();
        while(temp.hasNext()){
            Stone tempStone=temp.nextObject();
            tempStone.draw();
        }
        bb_graphics.g_SetAlpha(1.0F);
        return 0;
    }
    public final int updateStart(){
        // At delta 1 the spin-in takes 50 updates while rotation goes from 0 to −360 and scale
        // from 0 to 1.
        this.per+=0.02F*bb_MControl.g_delta;
        if(this.per>1.0){
            this.per=1.0F;
        }
        this.rot=-360.0F*bb_functions.g_Sin90(this.per);
        this.scale=bb_functions.g_Sin90(this.per);
        this.alpha=1.0F;
        if(this.per==1.0){
            this.state=2;
            this.startX=this.x;
            this.startY=this.y;
            this.endX=this.targetX;
            this.endY=this.targetY;
            // The control point is midway in x and 100–150 smaller in y than the start, so the
            // path arcs toward smaller y before reaching the target.
            this.controlX=this.x+(this.targetX-this.x)/2.0F;
            this.controlY=this.y-bb_functions.g_Rand(100.0F,150.0F);
            this.per=0.0F;
        }
        return 0;
    }
    public final int updateHide(){
        // A 20-update pulse at delta 1: scale rises to 1.3 and returns to 1.
        this.per+=0.05F*bb_MControl.g_delta;
        if(this.per>1.0){
            this.per=1.0F;
        }
        this.scale=1.0F+bb_functions.g_Sin180(this.per)*0.3F;
        if(this.per==1.0){
            this.state=4;
            this.per=0.0F;
        }
        return 0;
    }
    public final int destroy(){
        Stone.list.remove(this);
        return 0;
    }
    public final int updateHide2(){
        this.per+=0.05F*bb_MControl.g_delta;
        if(this.per>1.0){
            this.per=1.0F;
        }
        // Fades linearly from 1 to 0, then removes itself from the list.
        this.alpha=1.0F-this.per;
        if(this.per==1.0){
            destroy();
        }
        return 0;
    }
    public final int updateFly(){
        if(this.alpha<1.0){
            this.alpha+=0.05F*bb_MControl.g_delta;
        }
        if(this.alpha>1.0){
            this.alpha=1.0F;
        }
        // With speed 0.5 the flight takes 100 updates at delta 1; with speed 1.0 it takes 50.
        this.per+=0.02F*this.speed*bb_MControl.g_delta;
        if(this.per>1.0){
            this.per=1.0F;
        }
        this.rot=360.0F*bb_functions.g_Sin90(this.per);
        // Quadratic curve from the start point through the control point to the end point
        this.x=this.startX+this.per*2.0F*(this.controlX-this.startX)+this.per*this.per*(this.endX-this.controlX*2.0F+this.startX);
        this.y=this.startY+this.per*2.0F*(this.controlY-this.startY)+this.per*this.per*(this.endY-this.controlY*2.0F+this.startY);
        if(this.per==1.0){
            // The mistake is counted on landing, not when the stone is created.
            AppGlobals.g_picrossGame.m_mistakes+=1;
            this.state=3;
            this.per=0.0F;
        }
        return 0;
    }
    /**
     * State 0 does nothing, and the other states run one update method each.
     */
    public final int update(){
        int currentState=this.state;
        if(currentState==1){
            updateStart();
        }else{
            if(currentState==3){
                updateHide();
            }else{
                if(currentState==4){
                    updateHide2();
                }else{
                    if(currentState==2){
                        updateFly();
                    }
                }
            }
        }
        return 0;
    }
    public static int updateAll(){
        StoneIterator temp=Stone.list.objectEnumerator();
        while(temp.hasNext()){
            Stone tempStone=temp.nextObject();
            tempStone.update();
        }
        return 0;
    }
}
