/*
 * Keeps one process-wide SoundPool with up to 10 simultaneous streams, built with
 * SoundPool.Builder on API 21 and later and with the older constructor otherwise. loadSounds
 * queues two raw resources for loading, and play starts a sound by the pool's sound ID.
 */
package com.ql.prizeclaw.playmodule.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.ql.prizeclaw.R;

public class SoundPoolUtils {

    public static final int loadPriority = 1;

    private SoundPool soundPool;

    /**
     * The instance is created on the first getInstance call, and Java class initialisation makes
     * that creation thread-safe.
     */
    private static class SoundPoolUtil{
        private static SoundPoolUtils instance = new SoundPoolUtils();
    }

    public static SoundPoolUtils getInstance(){
        return SoundPoolUtil.instance;
    }

    private SoundPoolUtils(){
        if(Build.VERSION.SDK_INT >= 21){
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setMaxStreams(10);
            soundPool = builder.build();
        }else {
            soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 0);
        }
    }

    public void loadSounds(Context context){
        soundPool.load(context.getApplicationContext(), R.raw.game_push_coin,loadPriority);
        soundPool.load(context.getApplicationContext(), R.raw.beep,loadPriority);

    }

    public void play(int sound){
        try {
            // Full volume on both channels, priority -1, no loop, normal rate; any exception is
            // dropped, so a failed play does nothing.
            soundPool.play(sound,1,1,-1,0,1);
        }catch (Exception e){}
    }
}
