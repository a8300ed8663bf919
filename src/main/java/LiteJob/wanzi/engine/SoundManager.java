/*
 * Wraps one MediaPlayer per instance, created from a resource ID. Each player is also recorded in
 * a static list shared by all instances, so class-wide mute and stop can reach every player. A
 * static mute flag is checked when play starts a track, so tracks started later keep the current
 * mute state. stop and stopAll re-prepare each player so it can start again from the beginning.
 */
package LiteJob.wanzi.engine;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.ArrayList;

public class SoundManager{
	static float fMaxVolume = 6f;
	public MediaPlayer mMediaPlayer;
	/**
	 * Static; release() takes a player off it.
	 */
	private static ArrayList<MediaPlayer>  SoundsList = new ArrayList<MediaPlayer>();
	public static boolean bSlience = false;   //音乐的静音开关
	public SoundManager(Context context,int ID){
		mMediaPlayer = MediaPlayer.create(context, ID);
		SoundsList.add(mMediaPlayer);
	}
	
	
    //静音-所有,设置静音和非静音
	public static void setAllSilence(boolean bAble)
	{
	    // The flag is stored first so that later play calls follow it.
	    bSlience = bAble;
		if(bAble)
		{
			for(int i =0, List_end=SoundsList.size(); i < List_end; i++)
			{
				if(SoundsList.get(i) != null)
				{
					SoundsList.get(i).setVolume(0f, 0f);
				}
			}
		}
		else
		{
			for(int i =0, List_end=SoundsList.size(); i < List_end; i++)
			{
				if(SoundsList.get(i) != null)
				{
					SoundsList.get(i).setVolume(fMaxVolume, fMaxVolume);
				}
			}
		}

	}

    
	/**
	* @param loop
	*是否循环
	*/

	public void play(boolean loop){
		// Does nothing while the player is already playing, so loop and volume are left unchanged
		// for a running track.
		if(!isPlaying()){
			mMediaPlayer.start();
			if(bSlience)
				mMediaPlayer.setVolume(0f, 0f);
			else
				mMediaPlayer.setVolume(fMaxVolume, fMaxVolume);
				
			mMediaPlayer.setLooping(loop);
			
		}
	}


	public void setLooping(boolean loop){
		mMediaPlayer.setLooping(loop);
	}

    //静音-自己,设置静音和非静音
	public  void setSilence(boolean bSlience) {
		if (bSlience) {
			mMediaPlayer.setVolume(0f, 0f);
		} else {
			mMediaPlayer.setVolume(fMaxVolume, fMaxVolume);
		}
	}

	/**
	 * 分别设置左声道和右声道,单位0-1
	 * @param leftVolume
	 * @param rightVolume
	 */
	public void setVolume(float leftVolume, float rightVolume) {
		mMediaPlayer.setVolume(leftVolume, rightVolume);
	}

	/**
	 * 暂停
	 */
	public void pause(){
		mMediaPlayer.pause();
	}

	/**
	 * 停止，并重新准备以便再次从头播放
	 */
	public void stop(){
		mMediaPlayer.stop();
		try {
			// A stopped MediaPlayer must be prepared again before start works. Failures are
			// printed and not rethrown.
			mMediaPlayer.prepare();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		mMediaPlayer.setLooping(false);
	}
	

	/**
	 * 把已创建的声音全部停止
	 */
	public static void stopAll() {
		for(int i =0, List_end=SoundsList.size(); i < List_end; i++)
		{
			if(SoundsList.get(i) != null)
			{
				SoundsList.get(i).stop();
				try {
					SoundsList.get(i).prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				SoundsList.get(i).setLooping(false);
			}
			
		}
	}
	
	/**	 
	 * @返回值 -- 正在播放？
	 */
	public boolean isPlaying(){
		return mMediaPlayer.isPlaying();
	}
	
	//可以释放资源
	public void release(){
		// The player is taken off the shared list before release, so setAllSilence and stopAll
		// never reach a released player.
		SoundsList.remove(mMediaPlayer);
		mMediaPlayer.release();
	}
	
}
