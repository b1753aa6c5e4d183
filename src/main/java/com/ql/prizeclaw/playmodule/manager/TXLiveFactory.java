/*
 * Keeps one process-wide TXLivePlayer, created lazily from the application context. stopPlayer
 * tears it down and clears the field, so the next getPlayer call builds a fresh player.
 */
package com.ql.prizeclaw.playmodule.manager;

import com.ql.prizeclaw.app.AppContextIUtil;
import com.tencent.rtmp.TXLivePlayer;

public class TXLiveFactory {

    private static TXLiveFactory instance;

    private static TXLivePlayer player;

    public static TXLiveFactory getInstance() {
        if (instance == null) {
            instance = new TXLiveFactory();
        }
        return instance;
    }

    public TXLivePlayer getPlayer() {
        if (player == null) {
            // The second null check inside the lock stops a thread that waited for the lock from
            // building a second player.
            synchronized (TXLiveFactory.class) {
                if (player == null) {
                    player = new TXLivePlayer(AppContextIUtil.getAppContext());
                }
            }
        }

        return player;
    }

    /**
     * Detaches the listener and the view and pauses the player, but leaves the shared field set.
     * stopPlayer calls it after stopPlay and then clears the field.
     */
    public void releasePlayer(TXLivePlayer player) {
        if (player != null) {
            player.setPlayListener(null);
            player.setPlayerView(null);
            player.pause();
        }
    }

    public void stopPlayer() {
        if (player != null) {
            player.stopPlay(true);
            releasePlayer(player);
            player = null;
        }

    }

}
