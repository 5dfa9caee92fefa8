/*
 * Walks a fresh user through the parental consent and real-name screens, each opened by route.
 * Agreeing on the first must start UserRoleCheckActivity; a name with a well-formed ID card number
 * must finish the check and mark the card as bound both on the server and in the cached user info,
 * while a malformed number leaves the screen open and the server unbound.
 */
package com.garrora.publish.course;

import static com.garrora.publish.course.CourseTestKit.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.course.activity.UserRoleCheckActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class CourseUserRoleJobsTest {

    @Test
    public void parentAgreesAndGoesOnToRealName() {
        freshUser();
        Activity a = TestApp.route("/shelf/UserRoleCheckFirstActivity");
        TestApp.waitForText(a.getWindow().getDecorView(), "为保护未成年人，部分功能需家长授权");
        a.findViewById(R.id.agree_btn).performClick();
        // The next activity comes from this activity's shadow, because the agree button starts it
        // from here.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UserRoleCheckActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void nameAndIdCardMakeUserVerified() {
        freshUser();
        Activity a = TestApp.route("/shelf/UserRoleCheckActivity");
        ((EditText) a.findViewById(R.id.et_check_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_check_card)).setText("11010519491231002X");
        a.findViewById(R.id.tv_submit).performClick();
        TestApp.waitFor("verified", a::isFinishing);
        // get() sends the fresh user's token, so is_bind_card reflects only this submission.
        assertEquals(1, get("basicapi/v1/user/bind-card").getAsJsonObject("data").get("is_bind_card").getAsInt());
        assertTrue(BookUserManager.getInstance().getCurrentUserInfo().isBindCard());
    }

    // a malformed ID card number is never sent
    @Test
    public void malformedIdCardIsNotSubmitted() {
        freshUser();
        Activity a = TestApp.route("/shelf/UserRoleCheckActivity");
        ((EditText) a.findViewById(R.id.et_check_name)).setText("张三");
        ((EditText) a.findViewById(R.id.et_check_card)).setText("1101051949123100");
        a.findViewById(R.id.tv_submit).performClick();
        TestApp.idle();
        assertFalse(a.isFinishing());
        assertEquals(0, get("basicapi/v1/user/bind-card").getAsJsonObject("data").get("is_bind_card").getAsInt());
    }
}
