/*
 * Checks that analytics events carry the signed-in user. The test starts the app as one that was
 * already agreed to, runs the analytics start task, and signs in. It then opens a goods page by
 * route and taps its service button. Finally it scans the analytics log for the click event tagged
 * as a regular user with the current user id.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.utils.CommonAppUtils;
import com.garrora.publish.tasks.InitSensorTask;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.utils.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowLog;

/** Analytics started with the app: every event carries who the user is. */
@RunWith(AppTestRunner.class)
public class AnalyticsJobsTest {

    @Test
    public void eventsCarrySignedInUser() throws Exception {
        TestApp.appStarted();
        CommonAppUtils.saveAgreeProtocol(true); // a user who agreed on an earlier launch: the start task starts analytics
        new InitSensorTask().run();
        TestApp.login("13900000353");
        ARouter.getInstance().build("/selectBook/GoodsDetailActivity").withString("MARKET_GOODS_SPU_ID", "spu001").navigation(TestApp.app());
        Activity goods = TestApp.next();
        TestApp.waitForText(goods.findViewById(android.R.id.content), "小学数学同步练习册");
        // Waits 520 ms before the tap, the same spacing the jump tests use to get past a 500 ms
        // repeat-tap guard.
        Thread.sleep(520);
        goods.findViewById(com.garrora.publish.business.market.R.id.llService).performClick();
        String id = BookUserManager.getInstance().getUserid();
        boolean tagged = false;
        // The flag is ORed over every log line on the analytics tag, so one matching line is
        // enough. A line counts only if it starts with the click event name and holds both the
        // user type and this user's stu_id.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SA.SensorsDataAPI")) {
            tagged |= item.msg.startsWith("track click_productdetail_bottom_customerservice")
                    && item.msg.contains("\"user_type\":\"正式用户\"") && item.msg.contains("\"stu_id\":\"" + id + "\"");
        }
        assertTrue(tagged);
    }
}
