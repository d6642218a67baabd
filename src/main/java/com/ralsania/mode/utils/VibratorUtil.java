/*
 * Vibrates the device, either once or in a pattern, and plays a short sound from a shared
 * SoundPool after each vibration. The sound is loaded on first use, and its pool id is cached in a
 * static map.
 */
package com.ralsania.mode.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Vibrator;

import com.ralsania.mode.R;

import java.util.HashMap;
import java.util.Map;

/**
 * 按键提示音 
 */
public class VibratorUtil {
	/**
	 * Created when the class loads, with room for one stream at a time, and shared by all calls.
	 */
	private static SoundPool soundpool = new SoundPool(1,	AudioManager.STREAM_MUSIC, 0);
	/**
	 * Used only as the key under which the loaded sound's pool id is stored.
	 */
	private static final int SOUND_ID = 17301777;
	private static Map<Integer, Integer> soundmap = new HashMap<Integer, Integer>();
	
	private static void initSound(Context ctx) 
	{
		int soundid = soundpool.load(ctx, R.raw.office, 100); // 自定义声音
		soundmap.put(SOUND_ID, soundid);
	}
	
	public static void buttonsound(Context ctx) 
	{
		// Loads on the first call only; later calls reuse the cached pool id.
		if (!soundmap.containsKey(SOUND_ID))
			initSound(ctx);
		int soundId = soundmap.get(SOUND_ID);
		soundpool.play(soundId, 1, 1, 0, 0, 1);
	}
	
	/*
	 * @param milliseconds ms
	 */
	public static void Vibrate(final Context activity, long milliseconds) 
	{
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(milliseconds);
		buttonsound(activity);
	}
	
	/*
	 * @param pattern {停止 开启 停止 开启}
	 * @param isRepeat 设置是否重复震动
	 */
	public static void Vibrate(final Context activity, long[] pattern, boolean isRepeat) 
	{
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		// Repeat index 1 restarts the pattern from its second element, and -1 plays it once.
		// Example {0,200,100,200}: wait 0, vibrate 200, pause 100, vibrate 200.
		vib.vibrate(pattern, isRepeat ? 1 : -1);
		buttonsound(activity);
	}
	
	

}
