/*
 * Shows panels on ServiceServerActivity after signing in, then checks server-fed text, the share
 * result toast and a pusher record appeal. The screen is a field, made fresh for each test because
 * JUnit creates a new instance per test method. open does sign-in, start and show in that order.
 * The appeal test instead seeds its record between sign-in and start, so the list has a row to
 * show.
 */
package com.ql.prizeclaw.earlier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.ql.prizeclaw.dialog.CommenQuestionDialog;
import com.ql.prizeclaw.dialog.MessageDialog;
import com.ql.prizeclaw.dialog.ShareDialog;
import com.ql.prizeclaw.host.Screen;
import com.ql.prizeclaw.mvp.model.bean.ShareBean;
import com.ql.prizeclaw.playmodule.dialog.PushRecordDialog;

import gameserver.GameServer;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The earlier panels with a job of their own, each shown on a started screen: common questions
 * (config/issue), messages (messages/info), sharing through the share SDK stand-in, and the pusher
 * records (pusher/records) with an appeal (pusher/records/appeal).
 */
@RunWith(RobolectricTestRunner.class)
public class EarlierPanelsTest {

    private static final String HOST = "com.ql.prizeclaw.activity.ServiceServerActivity";

    private final Screen screen = new Screen();

    /**
     * Signs in before HOST starts and shows the dialog last; both callers here ignore the returned
     * user.
     */
    private GameServer.User open(android.support.v4.app.DialogFragment dialog) {
        GameServer.User user = screen.signInLater();
        screen.start(HOST);
        StoreBagSteps.show(screen, dialog);
        return user;
    }

    @Test
    public void questionsAndMessagesComeFromTheServer() {
        open(CommenQuestionDialog.newInstance(1));
        assertTrue(screen.show(), screen.show().contains("如何抓娃娃？"));
        StoreBagSteps.show(screen, MessageDialog.newInstance());
        assertTrue(screen.show(), screen.show().contains("欢迎来到来抓娃"));
    }

    @Test
    public void shareToWechat() {
        // Registers an installed package named com.tencent.mm in Robolectric's shadow package
        // manager, so lookups of that package succeed while the share runs.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        // The bean is built from an empty Parcel and then filled by its setters.
        ShareBean bean = new ShareBean(android.os.Parcel.obtain());
        bean.setStatus(3);
        bean.setShareType(ShareDialog.SHARE_TYPE_WEB);
        bean.setUrl("http://www.share.example/share/scode");
        bean.setTitle("一起来抓娃娃");
        open(ShareDialog.newInstance(bean));
        screen.step("click:dialog_share_wx");
        assertEquals("分享成功", Screen.toastText());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pusherRecordsListAndAppeal() {
        GameServer.User user = screen.signInLater();
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("prid", 7);
        record.put("content", "推出12喵币");
        record.put("image_url", "");
        record.put("create_time", 1700000000);
        record.put("appealed", 0);
        ((List<Map<String, Object>>) user.data.computeIfAbsent("pusher.records", k -> new CopyOnWriteArrayList<>())).add(record);
        screen.start(HOST);
        StoreBagSteps.show(screen, PushRecordDialog.newInstance());
        assertTrue(screen.show(), screen.show().contains("推出12喵币"));
        screen.step("click:rl_complain");
        screen.step("click:rl_complain");
        // Picks the first record, then the first reason, then commits; both the toast and appealed
        // set to 1 must follow.
        screen.step("item:rv_push_record_list:0");
        screen.step("click:rl_reason_one");
        screen.step("click:tv_commit");
        assertEquals("申诉已提交，请等待处理", Screen.toastText());
        assertEquals(1, record.get("appealed"));
    }
}
