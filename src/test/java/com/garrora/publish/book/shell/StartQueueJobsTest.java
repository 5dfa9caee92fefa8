/*
 * Steps through the dialogs the main screen queues after start: the notification prompt, the
 * update, the must-read notice page, the seven-day rights and the operation ad. Each test reaches
 * the main screen through Shell, then closes items in order, because the next item shows only
 * after the previous one closes. The notice page is closed by posting a CloseWebPageEvent, not
 * through the page itself.
 */
package com.garrora.publish.book.shell;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.book.mainpagetask.OperationAdsDialog;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.event.CloseWebPageEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The start-up dialog queue, step by step: notify, update, must-read notice, 7-day rights, operation ad. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartQueueJobsTest {
    @org.junit.Rule
    public final org.junit.rules.ExternalResource fresh = Shell.freshProcess();
    private static final String WEB = "com.garrora.publish.common.web.DsWebViewActivity";

    /**
     * Dismissed dialogs stay in the shadow list, so only those still showing are matched. The last
     * match in shown order wins, and the scan repeats through waitFor until one is found.
     */
    static Dialog waitForDialog(String what, java.util.function.Predicate<Dialog> match) {
        Dialog[] found = new Dialog[1];
        TestApp.waitFor("dialog " + what, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                found[0] = d.isShowing() && match.test(d) ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Any showing dialog whose view tree contains the text anywhere matches, not only the latest
     * dialog.
     */
    static Dialog waitForText(String text) {
        return waitForDialog(text, d -> TestApp.findText(d.getWindow().getDecorView(), text) != null);
    }

    /** Closes the update dialog once every start-up answer (cloud config included) is in, as a user reading it does. */
    static void closeUpdate() {
        Dialog update = waitForText("新版本：体验优化");
        TestApp.settle();
        update.findViewById(R.id.dialog_upadate_app_close_view).performClick();
        // Idling after the click lets the queue process its next item before a test looks for it.
        TestApp.idle();
    }

    @Test
    public void userWithNotificationsOffIsAskedToTurnThemOn() {
        // Both the system notification state and the stored flag are set before launch, so the
        // main screen sees them on its first check.
        shadowOf((NotificationManager) TestApp.app().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        BookShareDataManager.getInstance().put("notification_is_show_trips", true, 1);
        Shell.toMain("13800000001");
        assertNotNull(waitForText("开启消息通知"));
    }

    @Test
    public void closingTheUpdateOpensTheMustReadNotice() {
        Shell.toMain("13800000001");
        closeUpdate();
        // Closing the update starts a web activity whose URL must end with the notice path.
        assertTrue(Shell.started(WEB).getStringExtra("web_url_load_key").endsWith("/web/notice-1"));
    }

    @Test
    public void closingTheNoticePageMovesTheQueueOn() {
        Shell.toMain("13800000001");
        closeUpdate();
        // Draining the notice's start here means the next started(WEB) call on a later line sees
        // only later starts.
        Shell.started(WEB);
        EventBus.getDefault().post(new CloseWebPageEvent("KShowPriorityWebBoxId"));
        assertNotNull(waitForDialog("operation ad", d -> d instanceof OperationAdsDialog));
    }

    @Test
    public void operationAdOpensItsPage() {
        Shell.toMain("13800000001");
        closeUpdate();
        Shell.started(WEB);
        EventBus.getDefault().post(new CloseWebPageEvent("KShowPriorityWebBoxId"));
        Dialog ad = waitForDialog("operation ad", d -> d instanceof OperationAdsDialog);
        // The ad image starts another web activity, which must have the ad's path at the end of
        // its URL.
        ad.findViewById(R.id.spread_image).performClick();
        assertTrue(Shell.started(WEB).getStringExtra("web_url_load_key").endsWith("/web/spread-1"));
    }

    @Test
    public void touristIsOfferedTheSevenDayTrial() {
        // A device id other than the default one used by tourist().
        Shell.tourist("dev-shell-12");
        Shell.launcher(null);
        Shell.agreeConsent();
        TestApp.launch(Shell.started(Shell.MAIN));
        closeUpdate();
        Dialog rights = waitForDialog("7-day rights", d -> d instanceof com.garrora.publish.book.mainpagetask.SevenDaysRightsDialog);
        rights.findViewById(R.id.image_seven_days_rights).performClick();  // 登录领取
        assertNotNull(Shell.started("com.garrora.publish.business.main.login.LoginActivity"));
    }

    @Test
    public void updateShownTodayIsNotOfferedAgain() {
        // The record says the update was already shown today, using the same yyyy-MM-dd form and
        // the device's default time zone, so the queue should skip it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        BookShareDataManager.getInstance().put("version_update_config", "[{\"versionCode\":990,\"lastShowDay\":\"" + today + "\",\"showTotal\":1}]", 2);
        Shell.toMain("13800000001");
        // Reaching the notice page shows the queue moved past the update slot; after that, no
        // shown dialog may be an UpdateAppDialog.
        Shell.started(WEB);
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof com.garrora.publish.common.dialog.UpdateAppDialog);
        }
    }
}
