package com.garrora.publish.business.home;

import static com.garrora.publish.book.TestApp.*;
import static org.junit.Assert.*;

import android.view.View;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.business.main.HsmRig;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

/** The home coupon section of a user who may claim the coupons on the spot (user status 5). */
@RunWith(AppTestRunner.class)
public class HomeGiftJobsTest {
    @Rule
    public final ExternalResource app = HsmRig.startedApp("13800000003");

    @Test
    public void claimButtonTakesTheCoupon() {
        View home = HomeJobsTest.home();
        HsmRig.clickText(home, "立即领取");
        waitFor("claim", () -> "优惠券已领取".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(HsmRig.exact(home, "去使用"));
    }
}
