/*
 * Opens the Mine tab through the main screen's tab bar and checks three things: the
 * study-materials tool, the unpaid-orders entry, and what a tourist sees there.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The Mine tab, reached by tapping "我的" on the main screen. */
@RunWith(AppTestRunner.class)
public class MineJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String WEB = "com.garrora.publish.common.web.DsWebViewActivity";

    /**
     * Lookups run inside the MineFragment's own view, because the other tabs' pages stay laid out
     * and could hold the same texts. A null phone, which the tourist test passes, is handed on to
     * Shell.toMain.
     */
    private static View mine(String phone) {
        Activity main = Shell.toMain(phone);
        Shell.click(MainTabsJobsTest.tabs(main), "我的");
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garrora.publish.book.mine.fragment.MineFragment) {
                return f.getView();  // the other tabs' pages stay laid out beside it
            }
        }
        throw new AssertionError("no Mine page");
    }




    @Test
    public void studyMaterialsToolOpensTheMaterialsPage() {
        View root = mine("13800000001");
        Shell.tap(TestApp.waitForText(root, "学习资料"));
        assertNotNull(Shell.started("com.garrora.publish.course.scanpdf.PdfBrowseAndDownLoadFirstActivity"));
    }

    @Test
    public void unpaidOrdersOpenTheOrderList() {
        View root = mine("13800000001");
        root.findViewById(R.id.main_order_unpay).performClick();
        assertTrue(Shell.started(WEB).getStringExtra("web_url_load_key").matches("http.*/web/orders\\?.*&activeStatus=1"));
    }


    @Test
    public void touristSeesNoStudyStats() {
        Shell.tourist();
        View root = mine(null);
        // Runs the main looper once before the absence check, because findText does not wait.
        TestApp.idle();
        assertNull(TestApp.findText(root, "学习资料"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.rl_setting).getVisibility());
    }
}
