package com.garrora.publish.business.home;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.home.fragment.HomePageFragment;
import com.garrora.publish.business.main.HsmRig;
import com.garrora.publish.business.market.R;
import com.garrora.publish.player.base.BookBasePlayer;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(AppTestRunner.class)
public class HomeJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp("13700005555");

    static Activity main;

    /** The home tab (tab 0 of the main screen) once its modules are on screen. */
    static View home() {
        // what the launcher prefetches: the cloud config and the grade and area lists
        boolean[] done = new boolean[1];
        com.garrora.publish.common.config.BookCloudControlManager.getInstance.requestCloudConfig(false, () -> done[0] = true);
        com.garrora.publish.common.cache.BookUserManager.getInstance().getUserServerProvider().getUserGradeInfoSetting(null);
        com.garrora.publish.common.cache.BookUserManager.getInstance().getUserServerProvider().getUserCityInfoSetting(1, null);
        waitFor("launch prefetch", () -> done[0] && com.garrora.publish.common.cache.BookUserManager.getInstance().getUserCacheDataProvider().getUserGradeInfo() != null
                && !android.text.TextUtils.isEmpty(com.garrora.publish.common.cache.BookUserManager.getInstance().getUserCacheDataProvider().getUserCityInfo(1)));
        main = route("/app/MainActivity");
        View root = null;
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageFragment) {
                root = f.getView();
            }
        }
        waitForText(root, "扫码学习");
        shadowOf(app()).clearNextStartedActivities();
        return root;
    }

    /** The visible view with the id (home has a light and a dark search bar). */
    static View visible(View v, int id) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v.getId() == id) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View t = visible(((ViewGroup) v).getChildAt(i), id);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    static Intent started() {
        idle();
        Intent i = shadowOf(app()).getNextStartedActivity();
        assertNotNull("nothing started", i);
        return i;
    }

    static String startedClass() {
        return started().getComponent().getClassName();
    }

    /** A finger's drag from (x, y) by dy in ten moves, held still a moment before it lifts; then two seconds pass. */
    static void drag(View on, float x, float y, int dy) {
        long t = SystemClock.uptimeMillis();
        on.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            on.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        on.getRootView().dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void homeTabShowsServerModules() {
        View home = home();
        waitForText(home, "21天阅读打卡");
        waitForText(home, "专题：阅读理解提升");
    }

    // a daily book list of four books shows all four covers
    @Test
    public void dailyBookListOfFourShowsFourCovers() {
        serverData("home.booklists.bl002.spus", "\"spu003\"");
        serverData("home.booklists.bl002.spus", "\"spu004\"");
        View home = home();
        View row = waitForText(home, "今日书单：英语启蒙");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_home_book_order_sep_cover_four).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.iv_home_book_order_sep_cover_five).getVisibility());
    }

    @Test
    public void searchBarOpensSearchWithTheHint() {
        View home = home();
        View[] hint = new View[1];
        waitFor("search hint", () -> (hint[0] = HsmRig.exact(home, "数学练习册")) != null);
        HsmRig.tap(((View) hint[0].getParent()).findViewById(R.id.ll_home_page_search));
        Intent i = started();
        assertEquals("com.garrora.publish.business.search.activity.BookSearchActivity", i.getComponent().getClassName());
        assertTrue(java.util.Arrays.asList("数学练习册", "英语绘本", "点读笔", "阅读理解").contains(i.getStringExtra("keyWord")));
    }

    @Test
    public void scanIconOpensTheCamera() {
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA);
        View home = home();
        HsmRig.tap(visible(home, R.id.rl_home_page_scan_qrcode));
        assertTrue(startedClass().endsWith("BookCameraActivity"));
    }

    @Test
    public void cartIconOpensTheCartPage() {
        View home = home();
        HsmRig.tap(visible(home, R.id.iv_home_page_search_car));
        assertTrue(startedClass().endsWith("DsWebViewActivity"));
    }

    @Test
    public void messageIconOpensTheMessageCentre() {
        View home = home();
        HsmRig.tap(visible(home, R.id.ivMessage));
        assertEquals("com.garrora.publish.business.main.activity.msg.MsgChannelListActivity", startedClass());
    }

    @Test
    public void kingkongEntryOpensItsLink() {
        View home = home();
        HsmRig.clickText(home, "学习资料");
        Intent i = started();
        assertTrue(i.getComponent().getClassName().endsWith("DsWebViewActivity"));
        assertTrue(String.valueOf(i.getExtras()).contains("kingkong-2"));
    }

    @Test
    public void leadsCardOpensItsLink() {
        View home = home();
        HsmRig.clickText(home, "立即预约");
        assertTrue(String.valueOf(started().getExtras()).contains("lead-1"));
    }

    @Test
    public void bookListMoreOpensTheListPage() {
        View home = home();
        HsmRig.tap(visible(home, R.id.tv_home_page_book_order_bottom_more));
        Intent i = started();
        assertTrue(i.getComponent().getClassName().endsWith("DsWebViewActivity"));
        assertTrue(String.valueOf(i.getExtras()).contains("bl003"));
    }

    // a newcomer: the coupon section leads to the gift page
    @Test
    public void newcomerCouponSectionOpensTheGiftPage() {
        View home = home();
        assertNotNull(exactText(home, "10 元"));  // the coupon's worth
        HsmRig.clickText(home, "全场满50元可用");
        assertTrue(startedClass().endsWith("DsWebViewActivity"));
    }

    @Test
    public void giftImageOpensTheNewcomerGift() {
        View home = home();
        HsmRig.tap(visible(home, R.id.iv_home_new_gift_item));
        waitFor("gift page", () -> shadowOf(app()).peekNextStartedActivity() != null);
        assertTrue(String.valueOf(started().getExtras()).contains("gift-001"));
    }

    @Test
    public void paperZoneShowsPapersAndOpensMore() {
        View home = home();
        waitForText(home, "五年级数学期中试卷");
        HsmRig.tap(visible(home, R.id.tv_page_pager_more));
        assertTrue(String.valueOf(started().getExtras()).contains("paper-more"));
    }

    // the paper cards bound again, as a refresh of their list does: each card's user ticker holds just its two rows
    @Test
    public void paperCardTickerKeepsTwoRowsWhenBoundAgain() {
        View home = home();
        waitForText(home, "五年级数学期中试卷");
        androidx.recyclerview.widget.RecyclerView cards = home.findViewById(R.id.rv_page_pager_card);
        cards.getAdapter().notifyDataSetChanged();
        idle();
        ViewGroup ticker = cards.getChildAt(0).findViewById(R.id.ml_pager_zone_card_user_info);
        assertEquals(2, ticker.getChildCount());
    }

    // papers of more exam types than the zone has covers: the zone still shows them
    @Test
    public void paperZoneShowsPapersOfNineExamTypes() {
        String[] types = {"月考", "期初", "开学", "竞赛", "模拟", "专项", "复习"};
        for (int i = 0; i < types.length; i++) {
            serverData("home.papers", "{\"id\":\"px" + i + "\",\"paper_type\":1,\"name\":\"五年级数学" + types[i] + "试卷\",\"grade\":\"5\",\"province\":\"110000\","
                    + "\"exam_type\":{\"exam_type_name\":\"" + types[i] + "\",\"exam_type_id\":\"" + (10 + i) + "\"}}");
        }
        View home = home();
        waitForText(home, "五年级数学期中试卷");
    }

    @Test
    public void gradeAreaSheetReturnsThePicks() {
        View home = home();
        HsmRig.tap(visible(home, R.id.tv_pager_title_grade));
        Intent sheet = started();
        assertTrue(sheet.getComponent().getClassName().endsWith("ShowGradeAreaActivity"));
        Activity a = launch(sheet);
        HsmRig.clickText(a.getWindow().getDecorView(), "三年级");
        HsmRig.tap(visible(a.getWindow().getDecorView(), R.id.tv_grade_confirm));
        HsmRig.tap(visible(a.getWindow().getDecorView(), R.id.tv_area_confirm));
        assertTrue(a.isFinishing());
        assertEquals("3", shadowOf(a).getResultIntent().getStringExtra("key_filter_grade"));
        assertEquals("110000", shadowOf(a).getResultIntent().getStringExtra("key_filter_province"));
    }

    @Test
    public void savedGradeAndAreaReachTheServer() {
        login("13700007777");
        View home = home();
        HsmRig.tap(visible(home, R.id.tv_pager_title_grade));
        Intent data = new Intent().putExtra("key_filter_province", "440000").putExtra("key_filter_city", "440300")
                .putExtra("key_filter_grade", "3").putExtra("key_filter_grade_name", "三年级");
        shadowOf(main).receiveResult(started(), Activity.RESULT_OK, data);
        waitFor("grade saved", () -> "3".equals(com.garrora.publish.common.cache.BookUserManager.getInstance().getUserJyyInfo().getGradeId()));
        assertEquals("440300", com.garrora.publish.common.cache.BookUserManager.getInstance().getUserJyyInfo().getCityCode());
    }

    @Test
    public void feedCartButtonAddsTheGoods() {
        login("13700008888");
        View home = home();
        View title = waitForText(home, "英语自然拼读卡片");
        HsmRig.tap(((View) title.getParent()).findViewById(com.garrora.publish.business.market.R.id.iv_cart));
        waitFor("cart badge", () -> visible(home, R.id.tvCarCountDot) != null);
        assertEquals("1", ((android.widget.TextView) visible(home, R.id.tvCarCountDot)).getText().toString());
    }

    // on Wi-Fi, the feed's first video cell plays once a finger's drag on the feed brings it into view
    @Test
    @Config(qualifiers = "h640dp")  // a phone 640 dp high: at the feed's end its last video cell is still in view
    public void feedVideoPlaysAfterADragOnWifi() throws InterruptedException {
        network(ConnectivityManager.TYPE_WIFI);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/goods-spu003.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));  // the feed's first video, as the stand-in serves it
        View home = home();
        waitForText(home, "英语自然拼读卡片");
        View page = home.findViewById(R.id.nsv_home_page_content), feed = home.findViewById(R.id.rvRecommend);
        int[] at = new int[2], top = new int[2];
        page.getLocationInWindow(top);
        feed.getLocationInWindow(at);
        page.scrollBy(0, at[1] - top[1] + 150);  // the feed's first row lies mostly above the page's top
        idle();
        Thread.sleep(600);  // as a finger comes: past the feed's 500 ms filter on passes
        // a finger drags the feed down: the list is at its start, so the page moves and the first row comes into view
        float x = at[0] + feed.getWidth() / 4f, y = top[1] + 100;
        drag(home, x, y, 200);
        View cell = ((ViewGroup) visible(feed, R.id.videoRecommendCell)).getChildAt(0);
        assertTrue("the video cell plays", cell instanceof BookBasePlayer && ((BookBasePlayer) cell).isState(BookBasePlayer.STATE_PLAYING));
        // with the page at its end, a finger's drag up on the feed scrolls only the list: the video cell it brings into view plays, the one it moves off stops
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/goods-spu001.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));  // the third cell's video (小学数学同步练习册)
        page.scrollBy(0, 100000);
        idle();
        int end = page.getScrollY();
        Thread.sleep(600);
        drag(home, x, top[1] + 380, -300);
        assertEquals("the page stays at its end", end, page.getScrollY());
        View now = null;
        for (int i = 0; i < ((ViewGroup) feed).getChildCount(); i++) {
            View c = ((ViewGroup) feed).getChildAt(i).findViewById(R.id.videoRecommendCell), p = c instanceof ViewGroup ? ((ViewGroup) c).getChildAt(0) : null;
            now = p instanceof BookBasePlayer && ((BookBasePlayer) p).isState(BookBasePlayer.STATE_PLAYING) ? p : now;
        }
        assertTrue("the cell in view plays", now != null && now != cell && now.getGlobalVisibleRect(new android.graphics.Rect()));
        assertFalse("the cell scrolled off stops", ((BookBasePlayer) cell).isState(BookBasePlayer.STATE_PLAYING));
        // the page and the feed both at their end, with the cell in view playing, a finger's drag up that moves nothing leaves that player playing on
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/goods-spu005.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));  // the seventh cell's video (智能点读笔 入门套装), the last in the feed
        drag(home, x, top[1] + 380, -300);
        Thread.sleep(600);
        drag(home, x, top[1] + 380, -300);
        View last = ((ViewGroup) visible(feed, R.id.videoRecommendCell)).getChildAt(0);
        long played = ((BookBasePlayer) last).getCurrentPosition();
        Thread.sleep(600);
        drag(home, x, top[1] + 380, -300);
        assertFalse("the feed is at its end", feed.canScrollVertically(1));
        assertSame("the same player", last, ((ViewGroup) visible(feed, R.id.videoRecommendCell)).getChildAt(0));
        assertTrue("it plays on", ((BookBasePlayer) last).isState(BookBasePlayer.STATE_PLAYING) && ((BookBasePlayer) last).getCurrentPosition() > played);
    }
}
