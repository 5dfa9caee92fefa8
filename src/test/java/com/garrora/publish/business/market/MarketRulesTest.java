/*
 * Checks the rules the goods page enforces: unknown and sold-out goods, the login gate a tourist
 * hits, and the SKU sheet's limits on choice and count. Each test starts the app and opens a goods
 * page through MarketTestSupport. It then taps through the page or sheet and reads texts, toasts
 * or the next started intent.
 */
package com.garrora.publish.business.market;

import static com.garrora.publish.business.market.MarketTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** Rules the goods page rests on: off-shelf and sold-out goods, the tourist login gate, SKU stock and count limits. */
@RunWith(AppTestRunner.class)
public class MarketRulesTest {

    @Before
    public void setUp() {
        TestApp.appStarted();
    }

    @Test
    public void unknownGoodsShowsOffShelfView() {
        Activity a = openGoods("spu-none");
        TestApp.waitForText(content(a), "该商品已下架");
        // Goods the server does not know show the off-shelf text with the cart bar hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_shopping_cart).getVisibility());
    }

    @Test
    public void soldOutGoodsShowsSoldOutView() {
        Activity a = openGoods("spu008");
        TestApp.waitForText(content(a), "已售罄");
    }

    @Test
    public void touristAddToCartGoesToLogin() {
        // touristLogin builds a new device id from nanoTime, so each run gets its own tourist.
        touristLogin();
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "小学数学同步练习册");
        tap(a.findViewById(R.id.tvAddCar));
        Intent login = nextStarted();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void touristCouponTapReopensSheetAfterLogin() {
        touristLogin();
        Activity a = openGoods("spu001");
        TestApp.waitForText(content(a), "图书9折券");
        tap(a.findViewById(R.id.rlTagContainer));
        Intent login = nextStarted();
        assertTrue(login.getComponent().getClassName().endsWith("LoginActivity"));
        // Signing in while the login screen is up and then handing back RESULT_CANCELED shows the
        // page reacts to the new login state, not to the result code.
        TestApp.login("13900000315");
        org.robolectric.Shadows.shadowOf(a).receiveResult(login, Activity.RESULT_CANCELED, null);
        TestApp.waitForText(dialogRoot(), "平台优惠");
    }

    @Test
    public void soldOutSkuCannotBeChosen() {
        TestApp.login("13900000311");
        Activity a = openGoods("spu003");
        TestApp.waitForText(content(a), "语文阅读理解专项训练");
        tap(a.findViewById(R.id.tvAddCar));
        tapRow(dialogRoot(), "四年级");
        // 四年级 is sold out, so tapping it only toasts and the selection stays on 三年级.
        assertEquals("已售罄", ShadowToast.getTextOfLatestToast());
        assertEquals("已选择：三年级", ((TextView) dialogRoot().findViewById(R.id.tvSelect)).getText().toString());
    }

    @Test
    public void countStopsAtSkuStock() {
        TestApp.login("13900000312");
        Activity a = openGoods("spu005");
        TestApp.waitForText(content(a), "智能点读笔");
        tap(a.findViewById(R.id.tvAddCar));
        View add = dialogRoot().findViewById(R.id.ivAdd);
        // Fifteen taps meet the stock limit of 15. The count reads 15 and the last tap toasts
        // 库存不足.
        for (int i = 0; i < 15; i++) {
            add.performClick();
        }
        assertEquals("15", ((TextView) dialogRoot().findViewById(R.id.tvCount)).getText().toString());
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void countStopsAtNinetyNine() {
        TestApp.login("13900000313");
        Activity a = openGoods("spu003");
        TestApp.waitForText(content(a), "语文阅读理解专项训练");
        tap(a.findViewById(R.id.tvAddCar));
        View add = dialogRoot().findViewById(R.id.ivAdd);
        // The 99 taps run into the cap. The count reads 99 and the toast names the 99-item limit.
        for (int i = 0; i < 99; i++) {
            add.performClick();
        }
        assertEquals("99", ((TextView) dialogRoot().findViewById(R.id.tvCount)).getText().toString());
        assertEquals("最多购买99件哦", ShadowToast.getTextOfLatestToast());
    }
}
