package com.garrora.hardware;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.usb.UsbManager;
import android.os.Environment;

import androidx.fragment.app.FragmentActivity;

import com.garrora.hardware.dialog.CommonDialog;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;
import com.selvoto.readingpenlibrary.ReadingPenSDK;
import com.quatetec.penstandin.StandInPen;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowStatFs;

/** Plugs the stand-in pen into the app's USB manager, as the system does when a pen is attached. */
final class PenRig {
    /** The USB transport keeps the first manager it is given for the whole run (one process, one app). */
    private static UsbManager usb;
    private static UsbManager platform;

    private PenRig() {
    }

    /**
     * The state the host leaves before the Mine tab opens: the launcher's set-up task (the app's server URLs) and
     * BookSdk.preInit's HwHelper.init. preInit runs once per process, so a later test's new application gets it again.
     */
    static void hostStarted() {
        Application app = (Application) TestApp.app();
        Constants.APP_STATUS = 1;
        new InitHomeDelayTask().run();
        boolean listening = false;
        for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
            listening |= w.getBroadcastReceiver().getClass().getName().startsWith(ReadingPenSDK.class.getName());
        if (!listening) HwHelper.INSTANCE.init(app);
    }

    static StandInPen plug(boolean permitted) {
        return plug(new StandInPen(), permitted);
    }

    static StandInPen plug(StandInPen pen, boolean permitted) {
        Context app = TestApp.app();
        if (usb == null) {
            platform = (UsbManager) app.getSystemService(Context.USB_SERVICE);
            usb = StandInPen.usbManager(app);
        }
        ((ShadowContextImpl) Shadow.extract(((android.app.Application) app).getBaseContext())).setSystemService(Context.USB_SERVICE, usb);
        shadowOf(platform).addOrUpdateUsbDevice(pen.device(), permitted);
        // the phone's own storage: 3.6 GB free
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 1_000_000, 900_000, 900_000);
        pen.plugIn(app);
        TestApp.idle();
        return pen;
    }

    static void permit(StandInPen pen) {
        shadowOf(platform).addOrUpdateUsbDevice(pen.device(), true);
    }

    static void unplug(StandInPen pen) {
        shadowOf(platform).removeUsbDevice(pen.device());
        pen.unplug(TestApp.app());
        TestApp.idle();
    }

    static CommonDialog dialog(FragmentActivity activity) {
        TestApp.idle();
        return (CommonDialog) activity.getSupportFragmentManager().findFragmentByTag("CommonDialog");
    }

    static String dialogText(FragmentActivity activity) {
        CommonDialog d = dialog(activity);
        if (d == null) return null;
        return d.getMBinding().dialogTitle.getText() + "|" + d.getMBinding().dialogInfo.getText();
    }
}
