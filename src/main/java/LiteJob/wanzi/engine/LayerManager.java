/*
 * Keeps an ordered list of sprites and paints them in list order, so later entries are drawn over
 * earlier ones. Sorting by uDepths ascending, with sortLayer or with quickSort over partition,
 * puts larger depths later so they end up on top. append and insert do not sort, so a sort must
 * follow them for depth order to hold.
 */
package LiteJob.wanzi.engine;

import android.graphics.Canvas;
import android.util.Log;

import java.util.ArrayList;

public class LayerManager {

	public ArrayList<Sprite>  layersList = new ArrayList<Sprite>();

	/**在list末尾加入一个layer
	 * @param layer
	 */
	public void append(Sprite layer,int uDepths){
		// The given depth replaces the one the Layer constructor assigned.
		layersList.add(layer);
	     //如果不在前面sortlayer的话
	     layer.uDepths = uDepths;
	    
	}

	//通过索引访问某个精灵
	public Layer getLayerAt(int index){
		
		// An empty list gives null. On a non-empty list, an out-of-range index throws.
		if(layersList.isEmpty())
			return null;
		else
			return layersList.get(index);
	}

	//返回sprite数量
	public int getSize() {
		return layersList.size();
	}
	
	//在index处插入一个精灵
	public void insert(Sprite layer, int index){
		// An index equal to the size is rejected too, so insert cannot add at the end. Rejected
		// inserts are silently dropped.
		if(index >= 0 && index < getSize()) {
			layersList.add(index, layer);
		}
	}
    
  //渲染以上所有可见精灵
    public void  paint(Canvas canvas) 
    {
    	for(int i = 0;i < getSize(); i++) 
    	{
    		//超出该范围的，不渲染
    		if(layersList.get(i).bVisible == true && 
    				layersList.get(i).nX>= -320&&layersList.get(i).nX<=320&&layersList.get(i).nY>=-480&&layersList.get(i).nY<=480)
    		{
    			// Only the top-left corner is tested against the ±320 by ±480 range, not the
    			// sprite's full extent.
    			layersList.get(i).paint(canvas);
    		}   	
    	}

    }


    
    
/**
    * 选择排序 
    * 原理：每次选出一个最小值的元素，与第0，1，2，...，n-1个元素交换位置。
    */
    public void sortLayer()
    {
	    	// Swaps whenever a later entry has a smaller depth. Equal depths are never swapped.
	    	int i, j;
	    	int len = this.getSize();
	    	Sprite tmp;
	 
		    for (i = 0; i < len - 1; i ++) 
		    {
		    	for (j = i+1; j < len; j ++) 
		    	{
				    if (layersList.get(i).uDepths > layersList.get(j).uDepths) 
				    {
					    tmp =  layersList.get(i);
					    layersList.set(i , layersList.get(j));
					    layersList.set(j , tmp);
					    
				    }
			    }
		    }
    }
 
    /**
     * 交换元素
     *
     * @param a 下标
     * @param b 下标
     */
    public void swap(int a,int b) {
    	if(a!= b){
	    	Log.i("iiiii"   ,"iiiii    "+a);
		    Sprite temp = layersList.get(a);  
		    layersList.set(a,layersList.get(b));
		    layersList.set(b,temp);
    	}
    }
 
    /**
     * 将一个数组分成左右两个区域
     *
     * @param low 开头
     * @param high 末尾
     * @return
     */
    public int partition(int low , int high) {
    	// Uses the first element as pivot. For example, depths [3,1,4,2] with low 0 and high 3
    	// become [3,1,2,4], then the pivot swap gives [2,1,3,4], and the method returns 2.
    	int p_pos = low ; //P_pos为首元素的下标，紧盯P_pos指向的那个元素跑来跑去,看他最终停在什么位置
        Layer pivot = layersList.get(p_pos);
    	for(int i=low+1;i<=high;i++){
    		if(layersList.get(i).uDepths<pivot.uDepths){
    			p_pos++;//遇到比基准元素小的就把它跟P_pos下一个元素交换，然后P_pos向右移一个位置
    			swap(p_pos,i);
    		}

    	}
    	swap(low,p_pos);//最后要跟基准交换,让其归位
    	return p_pos;

	}

    /**
     * 快速排序

     * @param low 开头
     * @param high 末尾
     */
    public void quickSort( int low , int high) {
	    // Sorts the whole list when called as quickSort(0, getSize() - 1).
	    if(low < high) 
	    {
	    	int p = partition(low, high);
	    	
	    	quickSort(low, p-1);
	    	quickSort(p+1, high);	    
	    }
    }
	public void remove(Layer layer)
	{
		if(!layersList.isEmpty())
			layersList.remove(layer);
	}
    
    //场景销毁的时候调用
	public void destory()
	{
		// For each sprite, the frame count comes from uSpriteLoadNum, which the Sprite constructor
		// sets to the number of loaded drawables.
		int layerSize = getSize();
		for(int iLayer = 0; iLayer < layerSize; iLayer++)
		{
			int uSpriteNum = layersList.get(iLayer).uSpriteLoadNum;
			
			for(int iSprite = 0; iSprite < uSpriteNum; iSprite++)
			{
				layersList.get(iLayer).dSprite[iSprite].setCallback(null);
			}
		}
	}

}
