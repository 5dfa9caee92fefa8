/*
 * Checks the sheets and dialogs raised from the goods page: the SKU picker, the coupon sheet with
 * its claim limit and activity rows, the cashback dialog, and a jump to the classify page. Each
 * test opens spu001 through MarketTestSupport and taps the control that raises a sheet. It then
 * acts inside the latest dialog's window, with taps spaced past the app's click guard.
 */
package com.garrora.publish.business.market;

import static com.garrora.publish.business.market.MarketTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.jump.JumpManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The sheets and dialogs of the goods page: SKU picker, coupons, cashback activity; the classify page. */
@RunWith(AppTestRunner.class)
public class MarketSheetJobsTest {

    @Before
    public void setUp() {
        TestApp.appStarted();
    }

    @Test
    public void skuPickerChoosesTheMatchingSku() {
        TestApp.login("13900000305");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        tap(a.findViewById(R.id.tvAddCar));
        // Picking 下册 updates the selection line before confirm adds that SKU to the cart.
        tapRow(dialogRoot(), "下册");
        assertEquals("已选择：下册", ((TextView) dialogRoot().findViewById(R.id.tvSelect)).getText().toString());
        tap(dialogRoot().findViewById(R.id.tvConfirm));
        TestApp.waitFor("added toast", () -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void couponSheetClaimsCoupon() {
        TestApp.login("13900000306");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "图书9折券");
        tap(a.findViewById(R.id.rlTagContainer));
        TestApp.waitForText(dialogRoot(), "平台优惠");
        assertEquals("9", ((TextView) dialogRoot().findViewById(R.id.market_coupon_item_symbol)).getText().toString());  // 9折
        // Claiming goes through the server, so the toast and the held count are awaited rather
        // than read at once.
        tap(dialogRoot().findViewById(R.id.market_coupon_item_get_now));
        TestApp.waitFor("claimed toast", () -> "领取成功".equals(ShadowToast.getTextOfLatestToast()));
        TestApp.waitForText(dialogRoot(), "持有1张");  // what the user now holds
        // up to the limit of three: the row then offers 去使用, which opens the coupon's page
        tap(dialogRoot().findViewById(R.id.market_coupon_item_get_now));
        TestApp.waitForText(dialogRoot(), "持有2张");
        tap(dialogRoot().findViewById(R.id.market_coupon_item_get_now));
        // waitForText returns the matching view, so it can be tapped straight away.
        tap(TestApp.waitForText(dialogRoot(), "去使用"));
        assertTrue(nextStarted().getStringExtra("web_url_load_key").contains("promotion_id=503"));
    }

    @Test
    public void couponSheetActivityRowOpensActivityPage() {
        TestApp.login("13900000307");
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "图书9折券");
        tap(a.findViewById(R.id.rlTagContainer));
        // tapRow climbs from the 满减 text to its list row so the row's own click handler runs.
        tapRow(dialogRoot(), "满减");
        assertTrue(nextStarted().getStringExtra("web_url_load_key").contains("/web/coupon-detail?promotion_id=601"));
    }

    @Test
    public void cashbackDialogDetailFollowsJumpUrl() {
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "最高返10");
        // cl_activity is the strip showing 最高返10. Tapping it raises the dialog titled 满减活动.
        tap(a.findViewById(R.id.cl_activity));
        TestApp.waitForText(dialogRoot(), "满减活动");
        tap(dialogRoot().findViewById(R.id.tv_view_detail));
        Intent[] web = new Intent[1];
        // The activity page starts after posted work, so the intent is polled into the array slot.
        TestApp.waitFor("activity page", () -> (web[0] = nextStarted()) != null);
        assertTrue(web[0].getStringExtra("web_url_load_key").endsWith("/web/activity-act1"));
    }

    @Test
    public void classifyJumpOpensFlutterClassifyPage() {
        Activity a = openGoods("spu001");
        // Sends the app's deep link straight to the jump manager while the goods page is on top.
        JumpManager.getInstance().jumpDefault("xueersi://com.garrora.publish.book/10011");
        Intent[] next = new Intent[1];
        // Intents can lack a component, so it is checked before the class name is read. Starts of
        // other activities are skipped until the classify one appears.
        TestApp.waitFor("classify page", () -> (next[0] = nextStarted()) != null && next[0].getComponent() != null
                && next[0].getComponent().getClassName().endsWith("FlutterClassifyActivity"));
    }
}
