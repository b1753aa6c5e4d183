package com.ql.prizeclaw.commen.utils;

import android.content.Context;

/**
 * The game sound effects: the player of com.ql.prizeclaw.playmodule.utils.SoundPoolUtils, with
 * init loading its sounds.
 */
public class SoundPoolUtils {

    private static class Holder {
        private static final SoundPoolUtils instance = new SoundPoolUtils();
    }

    public static SoundPoolUtils getInstance() {
        return Holder.instance;
    }

    private final com.ql.prizeclaw.playmodule.utils.SoundPoolUtils player =
            com.ql.prizeclaw.playmodule.utils.SoundPoolUtils.getInstance();

    private boolean loaded;

    private SoundPoolUtils() {
    }

    /**
     * Loads the sounds once.
     */
    public void init(Context context) {
        if (!loaded) {
            loaded = true;
            player.loadSounds(context);
        }
    }

    /**
     * Plays the sound with this id (ids count from 1 in load order).
     */
    public void play(int soundId) {
        player.play(soundId);
    }
}
