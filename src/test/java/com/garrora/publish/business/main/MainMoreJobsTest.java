/*
 * Exercises the user-side screens that need no shared flow of their own, with a user signed in by
 * HsmRig's rule. The one-key login tests set up a SIM first and then clear the user cache, so the
 * login page opens signed out. about() opens the settings screen with a given update result, which
 * may be null, and then launches the about screen it starts. The outcome is checked through the
 * settings the server returns over HsmApi.call, through activities started, toasts and dialogs,
 * and through the log lines the upload writes.
 */
package com.garrora.publish.business.main;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.common.bean.BookAppUpdateBean;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.framework.network.Api;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import io.flutter.plugin.common.MethodChannel;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Login by the SIM's number, the intro guide, Flutter settings, about and update, log upload, activated list. */
@RunWith(AppTestRunner.class)
public class MainMoreJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp("13900006666");

    /** A SIM whose number the carrier knows. */
    private static void sim(String number) {
        // The SIM is shadowed as ready with a line number and an operator code, so the app can
        // read a number from it.
        TelephonyManager tm = (TelephonyManager) app().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setSimState(TelephonyManager.SIM_STATE_READY);
        shadowOf(tm).setLine1Number(number);
        shadowOf(tm).setSimOperator("46000");
    }

    private static Activity signedOutLogin() {
        // Clearing the user cache signs out the user the rule signed in, so the login page opens
        // as it would for a signed-out user.
        BookUserManager.getInstance().getUserCacheDataProvider().clearUserCache();
        return route("/user/LoginActivity");
    }

    @Test
    public void oneKeyLoginSignsInWithTheSimNumber() {
        // From "+8613800007777" the dialog is expected to show "138****7777": the +86 prefix
        // dropped and the middle four digits masked.
        sim("+8613800007777");
        Activity a = signedOutLogin();
        View d = HsmRig.dialogRoot();
        assertEquals("138****7777", ((TextView) d.findViewById(R.id.direct_login_phone_number)).getText().toString());
        ((CheckBox) d.findViewById(R.id.cbIsAgree)).setChecked(true);
        HsmRig.tap(d.findViewById(R.id.direct_login_login));
        waitFor("login", a::isFinishing);
        assertTrue(BookUserManager.getInstance().isLogin());
        assertEquals("138****7777", BookUserManager.getInstance().getCurrentUserInfo().getPhone());
    }

    // without ticking the terms the one-key login does not run
    @Test
    public void oneKeyLoginNeedsTheTermsTicked() {
        sim("13800008888");
        Activity a = signedOutLogin();
        // The agree box in the dialog is left unticked, so the tap should give the privacy toast
        // instead of a sign-in.
        HsmRig.tap(HsmRig.dialogRoot().findViewById(R.id.direct_login_login));
        assertEquals(a.getString(R.string.main_login_direct_privacy_toast), ShadowToast.getTextOfLatestToast());
        assertFalse(BookUserManager.getInstance().isLogin());
    }

    // no SIM number, no one-key dialog; tapping the entry says so
    @Test
    public void withoutASimNumberOneKeyLoginIsRefused() {
        Activity a = signedOutLogin();
        // With no line number set on the SIM, no one-key dialog is shown when the login page
        // opens.
        assertNull(ShadowDialog.getLatestDialog());
        HsmRig.tap(a.findViewById(R.id.login_type_direct));
        assertEquals(a.getString(R.string.login_direct_login_fail), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void skippingTheGuideOpensHomeAndIsRemembered() {
        Activity guide = route("/user/BookNewGuideActivity");
        HsmRig.tap(guide.findViewById(R.id.new_guide_skip));
        assertTrue(guide.isFinishing());
        // The skip starts MainActivity; started() drains the started-activity queue until a class
        // name ends with that name.
        HsmApi.started("book.activity.MainActivity");
        // Gson's toString of a string element keeps its quotes, so the setting "0" appears as
        // "\"0\"". A missing field gives String.valueOf(null), which is "null", so the wait keeps
        // going.
        waitFor("setting saved", () -> "\"0\"".equals(String.valueOf(HsmApi.call("appframe/v1/user/settings", null)
                .getAsJsonObject("data").get("show_guide_page"))));
    }

    @Test
    public void flutterSettingsLogoutSignsOut() {
        // The hybrid set-up task runs before the Flutter settings screen is routed to.
        new com.garrora.publish.tasks.InitHybridTask().run();
        route("/user/FlutterSettingActivity");
        // Calls settingLogout as Dart would, with no arguments and no result callback. The logout
        // takes effect only after the confirm dialog is answered.
        MethodChannel.invokeFromDart("com.flutter.book", "settingLogout", null, null);
        HsmRig.clickText(HsmRig.dialogRoot(), "确定");
        waitFor("logout", () -> !BookUserManager.getInstance().isLogin());
    }

    /** Settings opened from the mine tab with what the update check found, then its about row. */
    private static Activity about(BookAppUpdateBean found) {
        // found is passed as the new_version extra, and about(null) sends no update at all.
        ARouter.getInstance().build("/user/BookSiteFirstActivity").withSerializable("new_version", found).navigation(app());
        Activity site = next();
        HsmRig.tap(site.findViewById(R.id.cl_about_us));
        // The about screen is launched from the intent the settings screen started after its about
        // row was tapped.
        return launch(HsmApi.started("BookAboutActivity"));
    }

    @Test
    public void aboutOffersTheNewVersion() {
        // The update info is fetched with the same MainAPI call, taking the first emission, so the
        // dialog text can be compared with its update_tip.
        BookAppUpdateBean found = Api.service(MainAPI.class).getAppUpdate().blockingFirst().data.update;
        Activity about = about(found);
        assertEquals(View.VISIBLE, about.findViewById(R.id.newVersionText).getVisibility());
        HsmRig.tap(about.findViewById(R.id.version_item));
        // the update dialog follows the loading dialog that shows while the version is checked
        waitFor("the update dialog", () -> ShadowDialog.getLatestDialog() != null && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), found.update_tip) != null);
    }

    // without a newer version the app says it is up to date
    @Test
    public void aboutSaysUpToDateWithoutANewVersion() {
        Activity about = about(null);
        HsmRig.tap(about.findViewById(R.id.version_item));
        // With a null new_version, the version row gives the up-to-date toast.
        assertEquals(about.getString(R.string.main_newest_version_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fixToolsUploadsTheLocalLogs() throws Exception {
        // One log file is written under logan_v1 in the app's external files directory before the
        // tools screen opens.
        File dir = new File(app().getExternalFilesDir(null), "logan_v1");
        dir.mkdirs();
        byte[] log = "2026-12-16 log line".getBytes();
        Files.write(new File(dir, "log1.txt").toPath(), log);
        Activity tools = route("/user/BookFixToolsActivity");
        HsmRig.tap(tools.findViewById(R.id.upload));
        // The upload starts only after the agree button in the confirm dialog is tapped.
        HsmRig.tap(HsmRig.dialogRoot().findViewById(R.id.tv_book_alert_agree));
        String[] url = new String[1];
        waitFor("log uploaded", () -> {
            for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("ThirdInit")) {
                // "log uploaded: " is 14 characters long, so substring(14) keeps only the URL. A
                // later matching line replaces an earlier one, so the last URL logged wins.
                url[0] = l.msg.startsWith("log uploaded: ") ? l.msg.substring(14) : url[0];
            }
            return url[0] != null;
        });
        // The uploaded file is downloaded from that URL and must match the written bytes exactly.
        try (InputStream in = new URL(url[0]).openStream()) {
            assertArrayEquals(log, in.readAllBytes());
        }
    }

    @Test
    public void activatedListSwitchesToBenefits() {
        Activity list = route("/user/BookAlreadyRewakeActivity");
        TabLayout tabs = list.findViewById(R.id.bk_rewake_tab_layout);
        // The label is read from the tab's custom view at index 1, not from the tab's own text.
        assertEquals("已激活权益", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.main_ac_tb_tv)).getText().toString());
        HsmRig.tap(tabs.getTabAt(1).view);
        // Tapping tab 1 must move the ViewPager to page 1.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.bk_rewake_view_pager)).getCurrentItem());
    }
}
