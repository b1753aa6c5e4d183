package com.ql.prizeclaw.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.ql.prizeclaw.R;
import com.ql.prizeclaw.catchmodule.model.SettingModelImpl;

/**
 * The game room's sound effects: each game state (1 start or camera switch, 2 grab, 3 lost,
 * 4 won, 5 last seconds, 6 ready) plays a short sound while the "sound" setting is on.
 */
public class GameStateSender {

    private static GameStateSender instance;

    private SoundPool soundPool;
    private int soundId;

    private GameStateSender() {
    }

    public static synchronized GameStateSender getInstance() {
        if (instance == null) {
            instance = new GameStateSender();
        }
        return instance;
    }

    public void init(Context context) {
        if (soundPool == null) {
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundId = soundPool.load(context.getApplicationContext(), R.raw.beep, 1);
        }
    }

    public void send(int state) {
        if (soundPool == null || !new SettingModelImpl().getSettings().isSound()) {
            return;
        }
        float volume = state == 4 ? 1f : 0.6f;
        soundPool.play(soundId, volume, volume, 1, 0, 1f);
    }
}
