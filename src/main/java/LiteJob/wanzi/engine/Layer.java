/*
 * Holds the state shared by every drawable layer: position, current frame, scale, visibility, a
 * stop flag and a draw depth. The constructor loads the frame drawables, places the layer, and
 * then gives it the next depth from a static counter that all layers share. Width and height come
 * from the current frame's intrinsic size times the scale. paint is empty here, and Sprite
 * overrides it.
 */
package LiteJob.wanzi.engine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public class Layer extends Activity {
	//任何layer都有的属性
	public int  nX                 ;
	public int  nY			 	   ;
    public int  uFrameID           ;	//当前帧ID
    public int  uTotalFrameNum     ;	//帧个数

    public double fScaleX          ;	//X缩放
	public double fScaleY          ;	//Y缩放
    public	boolean    bVisible    ;	//是否可见
    
    public Drawable[] dSprite      ; //各帧图片
    
    public boolean bStop              ;	//动画的播放停滞；
    
    public int uDepths ;	//深度，从0开始,越大的,遮盖越上面的

	//静态的保存已有layer的最大深度
	public static int nLastDepths =-1;
	
    /**
     * Frames are loaded before the position is set. The depth is taken last.
     */
    public Layer( Context context,int uIndex,int uLoadNum,int nInitX,int nInitY)
    {
    	this.nX              = 0;
    	this.nY			 	 = 0 ;
    	this.uFrameID        =  0;	
    	this.uTotalFrameNum  =  0;
    	
        this.fScaleX         =  1.0;
    	this.fScaleY		 =  1.0; 
    	
    	this.bVisible        = true;
    	
    	this.bStop           = false;
    	
    	this.uDepths = 0;

    	loadResources( context ,uIndex,uLoadNum);
        	        
        this.nX = nInitX;
        this.nY = nInitY;
        
        // The counter starts at -1, so the first layer built gets depth 0, the next gets 1, and so
        // on. Depths follow construction order across the whole process.
        nLastDepths=nLastDepths+1;
        this.uDepths=nLastDepths;

        
    }

 
    /**
     * Loads uLoadNum consecutive resource IDs starting at uIndex. For example, uIndex R with
     * uLoadNum 3 loads R, R+1 and R+2 as frames 0 to 2.
     */
    public void loadResources(Context context,int uIndex,int uLoadNum){   	
    	
    	//加载资源
    	this.uTotalFrameNum=uLoadNum;
    	dSprite = new Drawable[uTotalFrameNum];
    	
	    for(int i = 0; i<uLoadNum;i++)
	    {
	    	dSprite[i]=context.getResources().getDrawable(uIndex+i);
	    }
 
    }
 
    
	public void paint(Canvas canvas)  { }
	
	


    public int getHeight(){
    	// The result is truncated to int. For example, a height of 50 with fScaleY 1.5 gives 75.
    	return ( int ) ( this.dSprite[uFrameID].getIntrinsicHeight() *this.fScaleY);
    }
    public int getWidth(){

    	return ( int ) ( this.dSprite[uFrameID].getIntrinsicWidth() *this.fScaleX);
    }
    public  int getX(){
    	return this.nX;
    }
    public  int getY(){
    	return this.nY;
    }
    
    
	
	
 

}
