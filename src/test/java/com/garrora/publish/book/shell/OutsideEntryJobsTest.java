/*
 * Reaches the app's entry points the way outside senders would: WeChat SDK requests in a bundle, a
 * push-click broadcast and the logout broadcast. WeChat requests are written with the SDK's own
 * toBundle and passed to the entry activities through Shell.fromWeChat. The push payload is JSON
 * sent as an extra. Each check reads the intents the app started, EventBus posts, the sign-in
 * state or the latest dialog.
 */
package com.garrora.publish.book.shell;

import static com.garrora.publish.book.TestApp.app;
import static com.garrora.publish.book.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.book.wxapi.WXEntryActivity;
import com.garrora.publish.book.wxapi.WXPayEntryActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.PayResultEvent;
import com.garrora.publish.taludc.LogoutBroadCastReceiver;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/** Ways in from outside the app: WeChat, push notifications, the account centre's logout broadcast. */
@RunWith(AppTestRunner.class)
public class OutsideEntryJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String SEARCH = "com.garrora.publish.business.search.activity.BookSearchActivity";
    private static final String LINK = "xueersi://com.garrora.publish.book/10008?parameters={\"keyWord\":\"绘本\"}";

    /**
     * Builds a message request whose messageExt is URL-encoded JSON holding jumpUrl. The type
     * given with it is 4 here; the pay test below gives 5.
     */
    private static Intent wechatMessage(String jumpUrl) throws Exception {
        ShowMessageFromWX.Req req = new ShowMessageFromWX.Req();
        req.message = new WXMediaMessage();
        // Quotes in the link are escaped so the JSON stays valid: {"keyWord":"绘本"} becomes
        // {\"keyWord\":\"绘本\"} inside the jumpUrl string.
        req.message.messageExt = URLEncoder.encode("{\"jumpUrl\":\"" + jumpUrl.replace("\"", "\\\"") + "\"}", "UTF-8");
        Bundle b = new Bundle();
        req.toBundle(b);
        return Shell.fromWeChat(WXEntryActivity.class, 4, b);
    }

    @Test
    public void weChatMessageOpensTheAppWhenItIsNotRunning() throws Exception {
        // No main screen is up, so the entry closes itself and starts the launcher instead of the
        // linked page.
        Activity entry = TestApp.launch(wechatMessage(LINK));
        assertTrue(entry.isFinishing());
        assertNotNull(Shell.started("com.garrora.publish.book.activity.LaunchActivity"));
    }

    @Test
    public void weChatMessageOpensItsPageWhileTheAppRuns() throws Exception {
        Shell.toMain("13800000001");
        // With the main screen up, the same message goes straight to the search page, carrying the
        // link's word.
        TestApp.launch(wechatMessage(LINK));
        assertEquals("绘本", Shell.started(SEARCH).getStringExtra("keyWord"));
    }

    public static class PayListener {
        final List<PayResultEvent> got = new ArrayList<>();

        @Subscribe
        public void on(PayResultEvent e) {
            got.add(e);
        }
    }

    @Test
    public void weChatPayResultIsPostedAndTheEntryCloses() {
        // The listener is registered before the entry starts and unregistered right after, so only
        // events posted during this launch are counted, and exactly one is expected.
        PayListener l = new PayListener();
        EventBus.getDefault().register(l);
        PayResp resp = new PayResp();
        resp.errCode = 0;
        Bundle b = new Bundle();
        resp.toBundle(b);
        Activity entry = TestApp.launch(Shell.fromWeChat(WXPayEntryActivity.class, 5, b));
        EventBus.getDefault().unregister(l);
        assertEquals(1, l.got.size());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void tappingAPushNotificationOpensItsJumpPage() {
        // The payload names both jump_url and task_id. The next test drops task_id and expects no
        // search page.
        Shell.toMain("13800000001");
        app().sendBroadcast(new Intent("com.ixlatra.push.NOTIFY_CLICKED").putExtra("com.ixlatra.push.MESSAGE_PAYLOAD",
                "{\"jump_url\":\"" + LINK.replace("\"", "\\\"") + "\",\"task_id\":\"t1\"}"));
        idle();
        assertEquals("绘本", Shell.started(SEARCH).getStringExtra("keyWord"));
    }

    @Test
    public void pushWithoutATaskIdOpensNothing() {
        Shell.toMain("13800000001");
        app().sendBroadcast(new Intent("com.ixlatra.push.NOTIFY_CLICKED").putExtra("com.ixlatra.push.MESSAGE_PAYLOAD",
                "{\"jump_url\":\"" + LINK.replace("\"", "\\\"") + "\"}"));
        idle();
        Intent i;
        // Drains every started intent and checks each one. An intent with no component is compared
        // as an empty name, so it never matches.
        while ((i = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity()) != null) {
            assertFalse(SEARCH.equals(i.getComponent() == null ? "" : i.getComponent().getClassName()));
        }
    }

    @Test
    public void accountCentreLogoutSignsTheUserOutWithANotice() {
        Shell.toMain("13800000001");
        // This broadcast has a msg extra as well as type 1. Here the user must be signed out and a
        // dialog must show.
        app().sendBroadcast(new Intent(app(), LogoutBroadCastReceiver.class).putExtra("msg", "账号在其他设备登录").putExtra("type", 1));
        idle();
        assertFalse(BookUserManager.getInstance().isLogin());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

}
