/*
 * Checks that the splash ad fetched by one run of the main screen is shown on the next launch, and
 * that tapping it leads to the ad's page. The main screen is routed first so the ad list lands in
 * the cache under key_cache_ad_list. Once that entry names both local files, the started-activity
 * queue is cleared and the launcher intent is started as a new splash. After the tap, any main
 * screen start seen while waiting is launched, and the wait ends once a started intent's extras
 * mention splash-ad1.
 */
package com.garrora.publish.business.home;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.main.HsmRig;
import com.garrora.publish.business.market.R;
import com.garrora.publish.common.cache.BookShareDataManager;
import com.garrora.publish.common.utils.CommonAppUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;

/** The splash ad: the main screen fetches and stores it, the next start shows it. */
@RunWith(AppTestRunner.class)
public class HomeSplashAdJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp("13800000001");

    @Test
    public void nextStartShowsTheStoredAdAndItsTapOpensTheAdPage() {
        route("/app/MainActivity");
        // (?s) lets the dot match line breaks, so the cached JSON may span lines; bottomLocalFile
        // must appear before hotLocalFile.
        waitFor("ad files", () -> BookShareDataManager.getInstance().getString("key_cache_ad_list", "", 1).matches("(?s).*bottomLocalFile.*hotLocalFile.*"));
        // Drops the main screen's own starts, so the polling below sees only what the splash and
        // its tap start.
        shadowOf(app()).clearNextStartedActivities();
        CommonAppUtils.saveAgreeProtocol(true);
        Activity splash = launch(app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        waitFor("the ad", () -> splash.findViewById(R.id.ad_hot_area) != null);
        HsmRig.tap(splash.findViewById(R.id.ad_hot_area));
        Intent[] web = new Intent[1];
        waitFor("the ad page", () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            if (i != null && i.getComponent().getClassName().endsWith("MainActivity")) launch(i);
            // The last found match is kept, so a later empty poll does not lose it.
            web[0] = i != null && String.valueOf(i.getExtras()).contains("splash-ad1") ? i : web[0];
            return web[0] != null;
        });
    }
}
