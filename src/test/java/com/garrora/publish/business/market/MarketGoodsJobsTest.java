/*
 * Exercises the goods detail page and the recommendation feed in a started app. Most tests open
 * the page through MarketTestSupport.openGoods and wait for the goods title. They then tap a
 * control and check the screen, a toast, or the extras of the next started intent. Feed tests
 * build a GoodsRecommendView on a bare activity, give it cards parsed from JSON, and lay it out by
 * hand at 720 by 1280 so its list has rows. The helpers send a tap as real touch events, search a
 * view tree by type, and wait for the PAG animation loader threads to end.
 */
package com.garrora.publish.business.market;

import static com.garrora.publish.business.market.MarketTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.business.market.goods.GoodsDetailActivity;
import com.garrora.publish.business.market.goods.bean.GoodsDetailBean;
import com.garrora.publish.business.market.goods.view.GoodsHeadPicTabView;
import com.garrora.publish.business.market.recommend.GoodsRecommendBean;
import com.garrora.publish.business.market.recommend.GoodsRecommendView;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.player.base.BookBasePlayer;
import com.garrora.publish.tasks.InitSensorTask;
import com.garrora.publish.widget.verticaltablayout.QTabView;
import com.garrora.publish.widget.verticaltablayout.VerticalTabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libpag.PAGView;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** The goods detail page and its bottom bar (cart, buy now, cart page, service). */
@RunWith(AppTestRunner.class)
public class MarketGoodsJobsTest {

    @Before
    public void setUp() {
        // Every test needs the app started first; tests that need an account log in after this.
        TestApp.appStarted();
    }

    @Test
    public void goodsRouteShowsTitleAndPrice() {
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        // Long.toPrice on the price line
        assertNotNull(TestApp.findText(content(a), "26.82"));  // 29.80 after the best coupon (9折), as its goods card says
        VerticalTabLayout bar = a.findViewById(R.id.tabGoodsTabBar);
        // The right bar's tabs arrive with the page data, so the test waits for all three before
        // reading tab 1.
        TestApp.waitFor("the right bar's tabs", () -> bar.getTabCount() == 3);
        assertEquals("老师选书", ((QTabView) bar.getTabAt(1)).getTitleView().getText().toString());
        tap(bar.getTabAt(1));  // the right bar's tab brings its section under the title bar
        View card = a.findViewById(R.id.vgGoodsDetailSelectBook);
        // The canvas is only a drawing target and its pixels are never read; its 720 by 1280 size
        // matches the layout size the feed tests use.
        Canvas frame = new Canvas(Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888));
        int[] at = new int[2];
        TestApp.waitFor("teacher card under the title bar", () -> {
            // Each round moves the looper clock on by 100 ms so the scroll animation can take a
            // step.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            a.getWindow().getDecorView().draw(frame);  // a frame of the smooth scroll
            card.getLocationInWindow(at);
            // The card counts as placed only when its top, in window coordinates, equals the title
            // bar's height exactly.
            return at[1] == ((GoodsDetailActivity) a).getTitleBarHeight();
        });
        Activity pen = openGoods("spu005");  // its one coupon is sold out: the estimated price leaves it out
        TestApp.waitForText(content(pen), "预估到手 ¥ 299");
    }

    @Test
    public void headCarouselHoldsVideoThenImages() {
        // a finger's phone is in touch mode: no view takes focus, so the page does not jump to a focused list
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        // The path is joined to the server property without a slash, so this relies on the
        // property ending in one. The 60000 ms length lets the head video prepare and play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(System.getProperty("book.server") + "media/goods-spu001.mp4"),
                new ShadowMediaPlayer.MediaInfo(60000, 0));  // the file that the stand-in serves
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        androidx.viewpager.widget.ViewPager pager = find(a.getWindow().getDecorView(), androidx.viewpager.widget.ViewPager.class);
        assertNotNull("head carousel", pager);
        // Three pages: the video first, then the images.
        assertEquals(3, pager.getAdapter().getCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));  // at rest: the price panel has risen over the head's foot
        // Finds the first BookBasePlayer inside the pager and checks that it is in the playing
        // state.
        assertTrue("the head video plays", find(pager, BookBasePlayer.class).isState(BookBasePlayer.STATE_PLAYING));
        View volume = pager.findViewById(R.id.iv_volume);
        // Uses fingerTap rather than performClick, so the touch goes to whatever view lies over
        // the toggle's centre at that moment.
        fingerTap(a, volume);
        assertTrue("a finger on the sound toggle at rest turns the sound on", volume.isSelected());
        fingerTap(a, a.findViewById(R.id.tvGoodsDetailImage));
        // Page 1 is the first picture, right after the video at page 0.
        assertEquals("a finger on 图片 turns the head to the pictures", 1, pager.getCurrentItem());
    }

    @Test
    public void addToCartThroughSkuSheetRaisesBadge() {
        TestApp.login("13900000301");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        tap(a.findViewById(R.id.tvAddCar));
        tap(dialogRoot().findViewById(R.id.tvConfirm));
        // The badge changes only after the add-to-cart request returns, so it is polled. A value
        // of 1 means the sheet's confirm added one item.
        TestApp.waitFor("cart badge", () -> "1".equals(((TextView) a.findViewById(R.id.tvCarCount)).getText().toString()));
        assertEquals("加入购物车成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyNowOpensCheckoutWithConfirmResult() {
        TestApp.login("13900000302");
        Activity a = openGoods("spu004");
        TestApp.waitForText(content(a), "初中物理实验视频课");
        tap(a.findViewById(R.id.flBuyNow));
        Intent[] web = new Intent[1];
        // Polls because the checkout start follows a server answer. The array slot keeps the
        // intent the lambda found.
        TestApp.waitFor("checkout page", () -> (web[0] = nextStarted()) != null);
        assertTrue(web[0].getStringExtra("web_url_load_key").contains("/web/order-confirm"));
        // The confirm extra must name the SKU spu004-s1 of the goods bought.
        assertTrue(web[0].getStringExtra("MARKET_GOODS_CONFIRM").contains("spu004-s1"));
    }

    @Test
    public void cartButtonOpensCartPage() {
        TestApp.login("13900000303");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        // Drains any intent started while the page opened, so the next read is the one the cart
        // button starts.
        nextStarted();
        tap(a.findViewById(R.id.llCar));
        assertTrue(nextStarted().getStringExtra("web_url_load_key").contains("/web/cart?source_location=productdetail"));
    }

    @Test
    public void serviceButtonOpensChatWithUserId() {
        TestApp.login("13900000304");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        View service = a.findViewById(R.id.llService);
        assertEquals(View.VISIBLE, service.getVisibility());
        tap(service);
        String url = nextStarted().getStringExtra("web_url_load_key");
        // The URL is the failure message. The check needs a chatId parameter with a value after
        // it, so an id must have been filled in.
        assertTrue(url, url.contains("/web/service?chatId=") && !url.endsWith("="));
    }

    @Test
    public void serviceTapIsTracked() {
        CommonAppUtils.saveAgreeProtocol(true); // a user who agreed on an earlier launch: the start task starts analytics
        // Runs the start task by hand. With the agreement saved, it sets up analytics so later
        // tracks are logged.
        new InitSensorTask().run();
        TestApp.login("13900000314");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        tap(a.findViewById(R.id.llService));
        boolean tracked = false;
        // The analytics SDK logs each track under this tag. The test scans every line and passes
        // if any starts with the customer-service click event.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SA.SensorsDataAPI")) {
            tracked |= item.msg.startsWith("track click_productdetail_bottom_customerservice");
        }
        assertTrue(tracked);
    }

    @Test
    public void teacherCardAndCrowdTagsShown() {
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "老师推荐：适合日常巩固");
        assertNotNull(TestApp.findText(content(a), "8-12岁"));
    }

    @Test
    public void recommendationTapOpensThatGoods() {
        Activity a = openGoods("spu001");
        tapRow(content(a), "语文阅读理解专项训练");
        Intent next = nextStarted();
        assertEquals("spu003", next.getStringExtra("MARKET_GOODS_SPU_ID"));
    }

    @Test
    public void tabBarStaysHiddenAfterUpdateWithoutTitles() {
        Activity a = openGoods("spu001");
        VerticalTabLayout bar = a.findViewById(R.id.tabGoodsTabBar);
        TestApp.waitFor("the right bar's tabs", () -> bar.getTabCount() == 3);
        GoodsHeadPicTabView tabs = a.findViewById(R.id.tabGoodDetailHeadPicTabView);
        tabs.onUpdateHeadPicTabLayout(new Gson().fromJson("{\"spu_tags\":[]}", GoodsDetailBean.class));  // the page reloaded: no titles now
        // showThumbnail after an update with empty spu_tags must not bring the tab bar back, so it
        // stays GONE.
        tabs.showThumbnail();
        assertEquals(View.GONE, tabs.getVisibility());
    }

    @Test
    public void feedTextTagShowsItsName() {
        // The card's tag has tag_type 1 with tag_name 包邮, and that name must appear as text in the
        // feed.
        GoodsRecommendView feed = feed("[{\"data_type\":0,\"spu_unionid\":\"spu002\",\"spu_name\":\"小学英语\",\"selling_price\":1990,"
                + "\"tag\":[{\"tag_key\":\"free_post\",\"tag_name\":\"包邮\",\"tag_type\":1}]}]");
        TestApp.waitForText(feed, "包邮");
    }

    @Test
    public void feedCoverAfterOneColumnRowIsSized() throws Exception {
        String picture = System.getProperty("book.server") + "media/goods-spu003-1.png";
        // The first card asks for one column. The second card, at adapter position 1, holds the
        // cover under check.
        GoodsRecommendView feed = feed("[{\"data_type\":0,\"spu_unionid\":\"spu002\",\"spu_name\":\"小学英语\",\"columns\":1},"
                + "{\"data_type\":0,\"spu_unionid\":\"spu003\",\"spu_name\":\"语文阅读\",\"head_picture\":\"" + picture + "\"}]");
        ImageView cover = feed.getRvRecommend().findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ivCover);
        // The image view's Glide tag holds a SingleRequest. Its private model field is the URL
        // actually requested, read here by reflection.
        Field model = com.bumptech.glide.request.SingleRequest.class.getDeclaredField("model");
        model.setAccessible(true);
        String url = (String) model.get(cover.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
        // The requested URL must be the picture plus an x-oss-process resize query, which shows
        // the cover was sized before loading.
        assertTrue(url, url.startsWith(picture + "?x-oss-process=image/resize"));
    }

    @Test
    public void feedAdvertAnimationThatFailsToLoadIsSkipped() {
        // Per the test's name, this animation fails to load, so the row's PAGView must end with no
        // composition.
        GoodsRecommendView feed = feed("[{\"data_type\":1,\"head_picture\":\"" + System.getProperty("book.server") + "media/advert-none.pag\"}]");
        waitForAnimationLoads();
        assertNull(((PAGView) feed.getRvRecommend().getChildAt(0).findViewById(R.id.pv_movie)).getComposition());
    }

    @Test
    public void feedAdvertAnimationLandsInItsOwnRow() throws Exception {
        // A local .pag file of three bytes gives the first feed an animation to start loading.
        java.io.File pag = java.io.File.createTempFile("advert", ".pag");
        Files.write(pag.toPath(), new byte[]{'P', 'A', 'G'});
        GoodsRecommendView feed = feed("[{\"data_type\":1,\"head_picture\":\"" + pag.getPath() + "\"}]");
        // refreshed before that animation has loaded: the row now holds an advert whose animation cannot be loaded
        feed.setData(cards("[{\"data_type\":1,\"head_picture\":\"" + System.getProperty("book.server") + "media/advert-none.pag\"}]"), true);
        // The refreshed data is laid out again so the row rebinds to the new card before the
        // loaders are awaited.
        layout(feed);
        waitForAnimationLoads();
        // Row 0 must show no composition, so a late result for the first file must not land in the
        // row now bound to the failing advert.
        assertNull(((PAGView) feed.getRvRecommend().getChildAt(0).findViewById(R.id.pv_movie)).getComposition());
    }

    /** A recommendation feed as the home page makes it, showing the cards (JSON of the search answer's list), laid out. */
    private static GoodsRecommendView feed(String cards) {
        // A bare Activity hosts the view, so the feed runs without the home page around it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsRecommendView feed = new GoodsRecommendView(host);
        host.setContentView(feed);
        feed.setData(cards(cards), true);
        // Lays the feed out at once so its list has rows to read as soon as this returns.
        layout(feed);
        return feed;
    }

    private static List<GoodsRecommendBean> cards(String json) {
        // The TypeToken keeps the generic list type, so Gson builds GoodsRecommendBean elements
        // rather than maps.
        return new Gson().fromJson(json, new TypeToken<List<GoodsRecommendBean>>() { }.getType());
    }

    private static void layout(View v) {
        // EXACTLY specs fix the size at 720 by 1280 whatever the parent, so row counts and
        // positions repeat from run to run.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 720, 1280);
    }

    private static void waitForAnimationLoads() {
        // PAG loads run on threads named PAGFile-LoadAsync. Waiting until none is alive, then
        // idling, lets their posted results reach the views before the test reads them.
        TestApp.waitFor("the animation loads", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> "PAGFile-LoadAsync".equals(t.getName())));
        TestApp.idle();
    }

    /** A finger's tap at the view's centre on screen: it reaches whatever view lies there. */
    private static void fingerTap(Activity a, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Centre in window coordinates. For example, a 40 by 40 view at (100, 200) gives x = 120
        // and y = 220.
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The event is dispatched from the decor view, not the target, so hit testing picks
        // whichever view is on top at that point.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event shares the down time and comes 50 ms later, which makes one short tap.
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        TestApp.idle();
    }

    /**
     * Depth-first and pre-order: returns the view itself if it matches, else the first match among
     * its children in index order, or null when nothing matches.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T p = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }
}
