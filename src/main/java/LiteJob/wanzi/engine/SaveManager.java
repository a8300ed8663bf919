/*
 * Reads and writes float, int and String values in SharedPreferences by key. Each getter returns
 * the given default when the key is absent. Each update commits at once, writing synchronously.
 */
package LiteJob.wanzi.engine;

import android.content.SharedPreferences;

public class SaveManager {
	
	//设置在游戏中特殊的属性
	public final String PREFS_NAME = "MySaveFile1";
	
	//存储设置
	public  SharedPreferences gameStoreData ; 
	public  SharedPreferences.Editor  editor;
	
	/** 返回float 浮点类型数据*/
	public float getData(String sVari , float nGetValue)
	{
		// If a key was stored as a different type, SharedPreferences throws ClassCastException
		// here.
		return   gameStoreData.getFloat(sVari , nGetValue) ;   
	}
	
	/** 更新float 浮点类型数据*/
	public void updateData(String sVari , float fValue)
	{
		editor.putFloat(sVari, fValue);
		editor.commit();
	}
	
	/** 返回int 类型数据*/
	public int getData(String sVari , int nGetValue)
	{
		return   gameStoreData.getInt(sVari , nGetValue) ;   
	}
	
	/** 更新int  类型数据*/
	public void updateData(String sVari , int fValue)
	{
		editor.putInt(sVari, fValue);
		editor.commit();
	}

	/** 返回String 类型数据*/
	public String getData(String sVari , String nGetValue)
	{
		return gameStoreData.getString(sVari , nGetValue) ;   
	}
	
	/** 更新String 类型数据*/
	public void updateData(String sVari , String fValue)
	{
		editor.putString(sVari, fValue);
		editor.commit();
	}
}
