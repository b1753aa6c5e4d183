/*
 * Web screen opened through start, which puts the given address in the "url" extra that
 * BaseWebViewActivity loads. Each pause posts a GameMessageEvent named
 * game_hero_rank_refresh_room_data.
 */
package com.ql.prizeclaw.webmodule.web;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.ql.prizeclaw.commen.event.GameMessageEvent;
import com.ql.prizeclaw.manager.EventProxy;

public class HeroRankActivity extends WebViewActivity {

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, HeroRankActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sent on every pause, including when the screen is closing.
        EventProxy.post(new GameMessageEvent("game_hero_rank_refresh_room_data"));
    }
}
