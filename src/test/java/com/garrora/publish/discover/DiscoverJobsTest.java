/*
 * Drives the discover screens for signed-in users of a given grade: the feed with its recommend
 * and subject tabs, album cards that open their web page, the view-all list for a label, and the
 * grade prompt for grade 0. Before each test the launcher's start flag and set-up task are
 * replayed. signIn stores the grade on the cached user, and get() reads the server side with the
 * user's book token.
 */
package com.garrora.publish.discover;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.web.DsWebViewActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import com.garrora.publish.common.utils.Constants;
import com.garrora.publish.tasks.InitHomeDelayTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import com.garrora.publish.discover.activity.DiscoverFeedActivity;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

@RunWith(AppTestRunner.class)
public class DiscoverJobsTest {

    @Before
    public void appStarted() {
        Constants.APP_STATUS = 1; // what the launcher leaves behind: its start flag and host set-up task
        new InitHomeDelayTask().run();
    }

    /**
     * The grade is written back through updateUserInfo; tests use "5" for a set grade and "0" for
     * one that has to be asked.
     */
    private static void signIn(String phone, String grade) {
        login(phone);
        UserExtendInfo u = BookUserManager.getInstance().getCurrentUserInfo();
        u.setGradeId(grade);
        BookUserManager.getInstance().updateUserInfo(u, true);
    }

    /**
     * The path is joined to book.server with no slash added, and ?token= is always appended, so
     * book.server must end in a slash and the path must carry no query. Any failure, a non-JSON
     * answer included, becomes an AssertionError.
     */
    private static JsonObject get(String path) {
        try {
            URL url = new URL(System.getProperty("book.server") + path + "?token=" + BookUserManager.getInstance().getCurrentUserInfo().getBookToken());
            try (InputStream in = url.openStream()) {
                return new Gson().fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the row or card that holds the text. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        // v is now the nearest view with a click listener, or the top of the hierarchy if none has
        // one. Unlike the course kit's tap, there is no 500 ms wait before the click.
        v.performClick();
        idle();
    }

    /** The feed screen as the shelf's "探索发现" opens it. */
    private static Activity openFeed() {
        Activity feed = route("/discover/DiscoverFeedActivity");
        assertNotNull(feed);
        return feed;
    }

    @Test
    public void feedScreenShowsRecommendTabAndLoadsFirstFeedPage() {
        signIn("13833330001", "5");

        Activity feed = openFeed();
        View root = feed.getWindow().getDecorView();
        waitForText(root, "推荐");
        androidx.recyclerview.widget.RecyclerView pages = feed.findViewById(com.garrora.publish.discover.R.id.discover_feed_rec_view);
        // at least: the fragment preloads the next page as soon as the first lays out (it is within 5 of its end)
        waitFor("first feed page", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() >= 5);
    }

    @Test
    public void subjectTabShowsItsAlbums() {
        signIn("13833330002", "5");
        Activity feed = openFeed();
        View root = feed.getWindow().getDecorView();
        tap(waitForText(root, "数学"));
        waitForText(root, "分数的秘密");
        // findText returning null shows the other album is not listed under this subject.
        assertNull(findText(root, "小数点大冒险"));
    }

    @Test
    public void albumCardOpensItsWebPage() {
        signIn("13833330003", "5");
        Activity feed = openFeed();
        View root = feed.getWindow().getDecorView();
        tap(waitForText(root, "数学"));
        tap(waitForText(root, "分数的秘密"));
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(DsWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("web_url_load_key").contains("/web/album-al1"));
    }

    @Test
    public void viewAllListsTheLabelsAlbumsByCategory() {
        signIn("13833330004", "5");

        // Opens the view-all screen directly through ARouter with a label id and title, then takes
        // the started activity with next().
        ARouter.getInstance().build("/discover/DiscoverActivity").withInt("label_id", 2).withString("label_title", "英语").navigation(app());
        Activity all = next();
        View root = all.getWindow().getDecorView();
        waitForText(root, "英语歌谣");
        assertNotNull(findText(root, "音频"));
    }

    @Test
    public void gradeZeroAsksForGradeAndSavesIt() {
        signIn("13833330005", "0");
        ARouter.getInstance().build("/discover/DiscoverFeedActivity").navigation(app());
        // The feed is built with an ActivityController from the routed intent instead of through
        // route(), so the test can pause and resume it itself.
        ActivityController<?> feed = Robolectric.buildActivity(DiscoverFeedActivity.class, shadowOf(app()).getNextStartedActivity()).setup();
        feed.pause().resume(); // back on the screen: the grade check runs on a visible resume
        waitFor("grade dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog first = ShadowDialog.getLatestDialog();
        feed.pause().resume(); // back once more before picking a grade: the grade list comes again
        // The second dialog must be a new instance, and the final check requires the first to be
        // closed, so repeated resumes must not leave the earlier dialog open.
        waitFor("grade dialog again", () -> ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing());
        tap(waitForText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "四年级"));
        // Picking the fourth grade must set grade id "4" locally and, as get() then shows, in the
        // server's user info.
        waitFor("grade saved", () -> "4".equals(BookUserManager.getInstance().getCurrentUserInfo().getGradeId()));
        assertTrue(get("appframe/v1/user/info").toString().contains("\"gradeId\":\"4\""));
        assertFalse("no grade dialog is left open", first.isShowing());
    }
}
