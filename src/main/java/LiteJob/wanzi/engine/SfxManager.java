package LiteJob.wanzi.engine;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;

public class SfxManager {

	private SoundPool soundPool;
	private HashMap<Integer, Integer> soundPoolMap;
	private HashMap<Integer, Integer> streamMap = new HashMap<Integer, Integer>();
	int streamVolume;
	Context context;
    private static boolean bSlience;
	
	
	public SfxManager(Context context){
		this.context = context;
		bSlience = false;

		initSounds();
	}
	
	/*初始化音效池*/
	public void initSounds() {
		// Up to 100 sounds can play at once.
		soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		
		context.getSystemService(Context.AUDIO_SERVICE);
		streamVolume = 4;
	}

	public void loadSfx(int raw, int ID) {
		soundPoolMap.put(ID, soundPool.load(context, raw, ID));
	}

	public void play(int sound, int uLoop) {
		if(!bSlience)
		{
			// streamVolume is 4 and SoundPool volumes run from 0 to 1, so this plays at full
			// volume. An ID that was never loaded gives null, and unboxing it throws.
			// The stream id of each effect's latest play is kept for setAllSilence and stopAll.
			streamMap.put(sound, soundPool.play(soundPoolMap.get(sound), streamVolume, streamVolume, 1, uLoop, 1f));
	        Log.i("streamVolume", "streamVolume"+streamVolume);
		}

	}
   
	public void setAllSilence(boolean bAble)
	{
		// Stored even when no sound is loaded; play() checks this flag.
		bSlience = bAble;
		for(int streamID : streamMap.values()){
			setSilence(streamID, bAble);
		}

	}
	public  void setSilence(int ID, boolean bSlience) {
		if (bSlience) {
			soundPool.setVolume(ID, 0f, 0f);
		} else {
			soundPool.setVolume(ID, 1f, 1f);
		}
	}

	public void setVolume(int ID, float leftVolume, float rightVolume) {
		soundPool.setVolume(ID, leftVolume, rightVolume);
	}

	public void pause(int ID) {
		soundPool.pause(ID);
	}

	public void stop(int ID) {
		soundPool.stop(ID);
	}



	/**
	 * 把已加载的音效全部停止
	 */
	public void stopAll() {
		    for(int streamID : streamMap.values()){
		         soundPool.stop(streamID);
		    }
	}
	
	//可以释放资源
	public void release(){
		soundPool.release();
	}


}
