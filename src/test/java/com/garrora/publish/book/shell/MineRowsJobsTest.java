/*
 * Reaches the Mine tab for the same signed-in user in every test. Checks the name shown in its
 * header and where the settings row, the name, the study card and the coupon row lead.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The Mine tab's header, settings, study card and service rows, each reached by tapping "我的" then the row. */
@RunWith(AppTestRunner.class)
public class MineRowsJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String WEB = "com.garrora.publish.common.web.DsWebViewActivity";

    /**
     * Same lookup as MineJobsTest.mine, but always for one fixed phone number.
     */
    private static View mine() {
        Activity main = Shell.toMain("13800000001");
        Shell.click(MainTabsJobsTest.tabs(main), "我的");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garrora.publish.book.mine.fragment.MineFragment) {
                return f.getView();  // the other tabs' pages stay laid out beside it
            }
        }
        throw new AssertionError("no Mine page");
    }

    @Test
    public void mineShowsTheUserAndItsSettingsOpen() {
        View root = mine();
        // The header name comes from the signed-in user's data, so the test waits for it before
        // clicking anything.
        TestApp.waitForText(root, "小书虫");
        root.findViewById(R.id.rl_setting).performClick();
        assertNotNull(Shell.started("com.garrora.publish.business.main.activity.site.BookSiteFirstActivity"));
    }

    @Test
    public void tappingTheNameOpensProfileEditing() {
        View root = mine();
        // The name text itself is tapped, not a row, and must open profile editing.
        Shell.tap(TestApp.waitForText(root, "小书虫"));
        assertNotNull(Shell.started("com.garrora.publish.business.main.activity.userinfo.BookUserInfoEditActivity"));
    }

    @Test
    public void studyCardShowsStatsAndOpensTheReport() {
        View root = mine();
        android.widget.TextView report = TestApp.waitForText(root, "查看学习报告");
        // The study card's stats list must hold exactly three items once the report link is
        // showing.
        assertEquals(3, ((androidx.recyclerview.widget.RecyclerView) root.findViewById(R.id.rc_my_study_info)).getAdapter().getItemCount());
        // Shell.tap is used for texts found by waitForText, while rows with known ids use
        // performClick directly.
        Shell.tap(report);
        assertTrue(Shell.started(WEB).getStringExtra("web_url_load_key").endsWith("/web/learning-report-10001"));
    }

    @Test
    public void couponRowOpensMyCoupons() {
        // The coupon row is opened by clicking the view_item found inside the label's parent, not
        // the label itself.
        View root = mine();
        ((View) TestApp.waitForText(root, "优惠券").getParent()).findViewById(R.id.view_item).performClick();
        assertTrue(Shell.started(WEB).getStringExtra("web_url_load_key").endsWith("/web/coupons"));
    }
}
