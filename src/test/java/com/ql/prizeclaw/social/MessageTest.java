package com.ql.prizeclaw.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ql.prizeclaw.activity.MessageActivity;
import com.ql.prizeclaw.activity.WelfareCodeActivity;
import com.ql.prizeclaw.host.Screen;

import gameserver.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Reading a message: the home's message button lists messages/info; a message
 * opens in the detail dialog, whose link goes where the message points. Once read, the user tab's
 * dot shows again for another user's own messages.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    private final Screen screen = new Screen();

    private String text(String id) {
        return ((TextView) screen.find(id)).getText().toString();
    }

    @Test
    public void readsAMessageAndFollowsItsLink() {
        GameServer.User user = Social.home(screen);
        gameserver.MessageRoutes.message(Screen.server(), user, "福利到账", "送你一个兑换码", "wawaji://code");
        screen.step("click:item_me");
        screen.step("click:btn_message");
        assertTrue(screen.current() instanceof MessageActivity);
        assertTrue(screen.show(), screen.show().contains("福利到账"));
        assertTrue(screen.show().contains("欢迎来到来抓娃"));

        screen.step("item:recycler_view:0");
        assertEquals("福利到账", text("tv_title"));
        assertEquals("送你一个兑换码立即前往>>", text("tv_content"));

        // the link: the dialog closes and the home screen opens the welfare code screen
        Spanned content = (Spanned) ((TextView) screen.find("tv_content")).getText();
        content.getSpans(0, content.length(), ClickableSpan.class)[0].onClick(screen.find("tv_content"));
        screen.settle();
        screen.follow();
        assertTrue(screen.current().getClass().getName(), screen.current() instanceof WelfareCodeActivity);
    }

    @Test
    public void anotherUserOnTheDeviceSeesItsUnreadDot() {
        Social.home(screen);
        screen.step("click:item_me");
        screen.step("click:btn_message");
        Social.home(screen);
        screen.step("click:item_me");
        // the user tab's dot, beside its message button (the home tab has a dot of its own)
        assertEquals(View.VISIBLE, screen.find("btn_message").findViewById(com.ql.prizeclaw.R.id.iv_mes_dot).getVisibility());
    }
}
