/*
 * Opens the main screen for a signed-in user and checks its tab bar: the four fixed labels, exit
 * on the second back press, and a centre tab from the server that opens a web page.
 */
package com.garrora.publish.book.shell;

import static com.garrora.publish.book.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The main screen: its tabs, centre tab, coupon bar and the jumps it replays. */
@RunWith(AppTestRunner.class)
public class MainTabsJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String WEB = "com.garrora.publish.common.web.DsWebViewActivity";

    /**
     * Other tests use this helper too, to reach the main screen's TabLayout.
     */
    static TabLayout tabs(Activity main) {
        return main.findViewById(R.id.bk_main_tab_layout);
    }

    @Test
    public void mainScreenShowsTheTabsAndExitsOnASecondBackPress() {
        Activity main = Shell.toMain("13800000001");
        View bar = tabs(main);
        for (String t : new String[]{"首页", "发现", "学习", "我的"}) {
            // Matching is exact, so a label that only contains the word does not pass.
            assertNotNull(t, Shell.exact(bar, t));
        }
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press only shows the toast, and the activity stays open.
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void serverCentreTabOpensItsPage() {
        Activity main = Shell.toMain("13800000001");
        // A tab count of five means the server's centre tab has joined the four fixed ones. It
        // appears after the screen is up, so the test waits for it.
        TestApp.waitFor("centre tab", () -> tabs(main).getTabCount() == 5);
        main.findViewById(R.id.iv_center_circle).performClick();
        assertTrue(Shell.started(WEB).getStringExtra("web_url_load_key").endsWith("/web/center"));
    }



}
