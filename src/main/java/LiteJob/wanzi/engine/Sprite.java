/*
 * Adds timed animation to a layer, driven by an action table, plus a collision inset box and an
 * alpha value. Each action row holds a first frame, a last frame, and the action to switch to
 * after the last frame. FrameProc is meant to run once per tick: it counts ticks and advances one
 * frame every uPlaySpeed ticks, moving through the table. paint draws the current frame, scaled,
 * at nX and nY.
 */
package LiteJob.wanzi.engine;

import android.content.Context;
import android.graphics.Canvas;

public class Sprite extends Layer {
	public int[][]             aAction            ;
	public int 				   uActionID          ;  
	public int                 uPlaySpeed         ;    
	public int                 uPlayDelayCount    ;    //帧变化的间隔计数	
	public int                 uMovieBeginPos     ;    //电影起始帧	
	public int                 uMovieEndPos       ;    //电影结束帧	
	/**
	 * These are insets from the left, top, right and bottom edges. CollideManager shrinks the
	 * sprite's box by them.
	 */
	public int                 aBlock[]           = new int[4] ;       //碰撞框
	public int                 uAlpha             ;
	public int                 uSpriteLoadNum;
	
				              
	/**
	 * The default speed of 5 is overwritten by uSpeed. uSpriteLoadNum records the frame count for
	 * LayerManager.destory.
	 */
	public Sprite( Context context,int uIndex,int uLoadNum,int nInitX,int nInitY,int uSpeed ,int[][] action)
	{
		super(context,uIndex,uLoadNum,nInitX,nInitY);
		this.uActionID					= 0			;
		this.uPlaySpeed                 = 5            ;
        this.uPlayDelayCount            = 0            ;
        this.uMovieBeginPos             = 0            ;
        this.uMovieEndPos               = 0            ;
        this.uAlpha                     = 255          ;
        this.uSpriteLoadNum				=0;
        
        this.uPlaySpeed = uSpeed         ; 
        this.aAction=action;
        
        uSpriteLoadNum=uLoadNum;
	}

	@Override
    public void paint(Canvas canvas) 
    {
     
    	if( this.dSprite[uFrameID] != null)
    	{
       	 int uTempWidth = ( int ) ( this.dSprite[uFrameID].getIntrinsicWidth() *this.fScaleX);
       	 int uTempHeight =( int ) ( this.dSprite[uFrameID].getIntrinsicHeight() *this.fScaleY);
       	 
    		// Bounds are reset on every paint because the drawable only knows its position through
    		// setBounds.
    		this.dSprite[uFrameID].setBounds( this.nX ,  this.nY, this.nX+uTempWidth ,this.nY+uTempHeight );

    		this.dSprite[uFrameID].draw(canvas);

    	}
 
    }
	
    /**
     * 动作更新
     */
	public void  FrameProc()
	{
		if(this.bStop == false)
		{
			uPlayDelayCount ++;
			if(this.uPlayDelayCount >= this.uPlaySpeed )
			{
				
				 this.uPlayDelayCount = 0 ;
				 this.uFrameID ++ ;
				 
				 // uActionID changes before the row is read, so the new frame is the start of the
				 // next action. For example, with {{0,3,1},{4,7,0}} and speed 5, passing frame 3
				 // switches to action 1 at frame 4.
				 if(this.uFrameID > aAction[this.uActionID][1] )
				 {
					 this.uActionID = aAction[this.uActionID][2] ;
				     //播放末循环至某一帧
					 this.uFrameID = aAction[this.uActionID][0] ; 
				 }
   
			}
		
		}
		
	}
    
   public void play()
   {
	   this.bStop  = false;
   }
   public void stop()
   {
	   this.bStop  = true;
   }
	

	/**
	 * 切换动画动作
	 * @param ID
	 */
	public void changeAction(int ID)
	{
		if(ID >= 0)
		{
		  this.uActionID = ID; 
		  // Negative IDs are ignored. Any other ID indexes the table directly.
		  this.uFrameID = aAction [uActionID][0] ; 
		  this.uPlayDelayCount = 0 ;
		}
	}
	
	/**
	 * 切换动画动作内某一帧
	 * @param sequenceIndex
	 */
	public void setFrame(int sequenceIndex)
	{
		if(sequenceIndex >= 0)
		{
		  
		  // Sets the raw frame index, which does not have to lie inside the current action's
		  // range. FrameProc continues from there.
		  this.uFrameID = sequenceIndex;
		  this.uPlayDelayCount = 0 ;
		}
	}
	
	
	
	/**
	 * 获取当前动画动作
	 * @return
	 */
    public int getAction()
    {
        return this.uActionID;
    }
    
    /**
	 * 获取当前动画动作内某一帧
	 * @return
	 */
    public int getFrame()
    {
        return this.uFrameID;
    }

    /**
	 * 设置碰撞框（左、上、右、下的内缩量）
	 */
    public void setBlock(int nLeft,int nUp,int nRight,int nDown)
    {
       aBlock[0] = nLeft ;
       aBlock[1] = nUp ;
       aBlock[2] = nRight ;
       aBlock[3] = nDown ;
    }
  
    /**
     * 设置透明度
     * @param uValue
     */
    public void setAlpha(int uValue)
    {
    	// Values are clamped, so 300 becomes 255 and -5 becomes 0.
    	if(uValue < 0 )uValue = 0 ;
    	else if(uValue>255)uValue = 255;
    	
    	// Only the current frame's drawable receives the alpha.
    	this.dSprite[uFrameID].setAlpha(uValue);
    	this.uAlpha = uValue;
    }
    
    //设置放大比
    public void setScale(double fValueX,double fValueY){
    	// Each axis is updated only by a positive value. Non-positive values keep the old scale.
    	if(fValueX>0)
    		this.fScaleX = fValueX;
    	if(fValueY>0)
    		this.fScaleY = fValueY;
    }
   
    
    @Override
    public int getWidth(){
    	return ( int ) ( this.dSprite[uFrameID].getIntrinsicWidth() *this.fScaleX);
    }
    @Override
    public int getHeight(){
    	return ( int ) ( this.dSprite[uFrameID].getIntrinsicHeight() *this.fScaleY);
    }
    
    public int getDepths(){
    	return  this.uDepths;
    }
    
    public int getRawFrameCount(){
    	return this.uTotalFrameNum;
    }
    //下一帧
    public void nextFrame(){
    	uFrameID ++;
    	// Wraps across all loaded frames, regardless of the current action's range.
    	if(uFrameID>uTotalFrameNum-1){
    		uFrameID =0;
    	}
    }
    //前一帧
    public void prevFrame(){
    	uFrameID --;
    	if(uFrameID<0){
    		uFrameID =uTotalFrameNum-1;
    	}
    }
    public void hide(){
    	bVisible  = false;
    }
    public void show(){
    	bVisible  = true;
    }
    
    
}
