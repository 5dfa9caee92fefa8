/*
 * Drives a cold start through the home part's start-up steps. These are the consent dialogs of a
 * child user, the guardian dialog's policy link, the prefetch of the home template config after
 * sign-in, and the server count kept when the pop-up ad is closed. launcher resets the start flag
 * and fires the launcher intent. dialog polls the shown dialogs for one that matches a predicate.
 * guardian chains the two: it agrees to the privacy terms, answers 否, then waits for the dialog
 * with the authorize button.
 */
package com.garrora.publish.business.home;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.R;
import com.garrora.publish.book.mainpagetask.OperationAdsDialog;
import com.garrora.publish.business.main.HsmApi;
import com.garrora.publish.business.main.HsmRig;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.config.BookCloudControlManager;
import com.garrora.publish.common.event.CloseWebPageEvent;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.framework.base.AppConfig;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.Predicate;

/** What the home part does for the start: consent dialogs, the prefetched home config, the pop-up ad. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeStartJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp();

    /** Taps the app's icon as a fresh process. */
    private static void launcher() {
        // Resetting this flag makes the launch go through the start-up steps again, as the first
        // start of a process does.
        AppConfig.hasLaunchStated = false;
        launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
    }

    private static Dialog dialog(Predicate<Dialog> match) {
        Dialog[] found = new Dialog[1];
        waitFor("dialog", () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // A match stays found across polls; if several showing dialogs match, the last one
                // in the shown list wins.
                found[0] = d.isShowing() && match.test(d) ? d : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Agrees to the privacy terms and answers "否" to the age question: the guardian dialog. */
    private static Dialog guardian() {
        launcher();
        // Each dialog appears only after the one before is answered, so every step waits through
        // dialog() before it clicks.
        dialog(d -> d.findViewById(R.id.privary_agree) != null).findViewById(R.id.privary_agree).performClick();
        HsmRig.clickText(dialog(d -> HsmRig.exact(d.getWindow().getDecorView(), "否") != null).getWindow().getDecorView(), "否");
        return dialog(d -> d.findViewById(R.id.comm_authorize_agree) != null);
    }

    @Test
    public void childWithGuardianConsentGoesOnToLogin() {
        guardian().findViewById(R.id.comm_authorize_agree).performClick();
        HsmApi.started("login.LoginActivity");
    }

    // the guardian dialog's policy link opens the child privacy policy in the browser
    @Test
    public void guardianPolicyLinkOpensTheBrowser() {
        boolean[] done = new boolean[1];
        // The cloud config is fetched first so the child agreement link is loaded before the
        // dialog builds its text.
        BookCloudControlManager.getInstance.requestCloudConfig(false, () -> done[0] = true);
        waitFor("cloud config", () -> done[0]);
        TextView msg = guardian().findViewById(R.id.comm_authorize_dialog_msg_tv);
        Spanned text = (Spanned) msg.getText();
        // The first clickable span is run directly, with no need to find where the link sits on
        // screen.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(msg);
        Intent view = org.robolectric.Shadows.shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Without this check, an empty link and an empty data string would pass the equality
        // below.
        assertFalse(BookCloudControlManager.getInstance.getPrivacyChildAgreementLink().isEmpty());
        assertEquals(BookCloudControlManager.getInstance.getPrivacyChildAgreementLink(), view.getDataString());
    }

    @Test
    public void signedInStartPrefetchesTheHomeModules() {
        login("13700001717");
        CommonAppUtils.saveAgreeProtocol(true);
        launcher();
        // The wait ends once the cached template config names the hp_coupon_newcomer_v1 module.
        waitFor("home config", () -> BookShareDataManager.getInstance().getString("key_home_template_config", "", 1).contains("hp_coupon_newcomer_v1"));
    }

    private static int adClicks(String id) {
        // Only the first page of ten ads is searched; an id outside it fails the test.
        for (JsonElement a : HsmApi.call("appframe/v1/ad/publicity/list", "page=1&limit=10").getAsJsonObject("data").getAsJsonArray("list")) {
            JsonObject o = a.getAsJsonObject();
            if (o.get("id").getAsString().equals(id)) {
                // An ad with no clicks field counts as 0.
                return o.has("clicks") ? o.get("clicks").getAsInt() : 0;
            }
        }
        throw new AssertionError("no ad " + id);
    }

    @Test
    public void closingThePopupAdIsReported() {
        login("13800000001");
        // The count is read before the start, so the final check looks for one more click than
        // were there before.
        int before = adClicks("sp1");
        route("/app/MainActivity");
        Dialog update = dialog(d -> findText(d.getWindow().getDecorView(), "新版本：体验优化") != null);
        okhttp3.Dispatcher calls = com.garrora.publish.common.network.OkHttpUtil.getOkHttpClient().dispatcher();
        // Waits until OkHttp has no running calls, so every start-up answer is in before the
        // update dialog is closed.
        waitFor("start-up answers", () -> calls.runningCallsCount() == 0);
        update.findViewById(R.id.dialog_upadate_app_close_view).performClick();
        HsmApi.started("DsWebViewActivity");
        // Posts the close event for the priority web box, which lets the pop-up ad dialog come
        // next.
        EventBus.getDefault().post(new CloseWebPageEvent("KShowPriorityWebBoxId"));
        dialog(d -> d instanceof OperationAdsDialog).findViewById(R.id.spread_close).performClick();
        // The close tap on the pop-up must raise the server's click count for sp1 by exactly one.
        waitFor("click reported", () -> adClicks("sp1") == before + 1);
    }
}
