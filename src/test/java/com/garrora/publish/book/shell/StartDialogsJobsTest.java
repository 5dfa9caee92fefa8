/*
 * Checks that the start-up update dialog appears for a signed-in user on the main screen. It also
 * checks that tapping the Mine tab's settings entry starts the site page with the new-version data
 * attached.
 */
package com.garrora.publish.book.shell;

import static com.garrora.publish.book.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.event.CloseWebPageEvent;
import com.garrora.publish.book.mainpagetask.OperationAdsDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

/** The queue of dialogs the main screen shows after start: notify, update, notice, 7-day rights, ad. */
@RunWith(AppTestRunner.class)
public class StartDialogsJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String WEB = "com.garrora.publish.common.web.DsWebViewActivity";

    /**
     * Only the latest dialog counts: the wait ends when it is showing and contains the text, so an
     * older dialog with the same text would not match.
     */
    private static Dialog waitForDialog(String text) {
        TestApp.waitFor("dialog " + text, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && TestApp.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null);
        return ShadowDialog.getLatestDialog();
    }


    @Test
    public void updateDialogOffersTheNewVersion() {
        android.app.Activity main = Shell.toMain("13800000001");
        assertNotNull(waitForDialog("新版本：体验优化"));
        // the Mine tab heard of it too, and its settings carry it on to 关于我们
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.garrora.publish.book.mine.fragment.MineFragment) {
                f.requireView().findViewById(R.id.rl_setting).performClick();
            }
        }
        // The started site activity must carry a non-null new_version extra, which shows that the
        // update info reached the settings path.
        assertNotNull(Shell.started("com.garrora.publish.business.main.activity.site.BookSiteFirstActivity").getSerializableExtra("new_version"));
    }






}
