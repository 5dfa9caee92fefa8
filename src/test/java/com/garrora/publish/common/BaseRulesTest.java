/*
 * Checks the rules the network base applies to every call and the user kept between starts.
 * failureOf runs a Retrofit Observable through BaseChTranformer and waits for the BookException it
 * yields. That exception covers both a server refusal (a business code, with a toast) and an HTTP
 * error (the status as the code). A last test checks that the signed-in user is kept in the cache
 * provider until logout clears it.
 */
package com.garrora.publish.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.garrora.publish.book.AppTestRunner;
import com.garrora.publish.book.TestApp;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.BaseRespCh;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.bean.UserLogoutConfig;
import com.garrora.publish.common.user.provider.TalBookCacheProviderIml;
import com.garrora.publish.framework.network.Api;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** Rules the base gives every request and every start: how failures reach callers, and the kept user. */
@RunWith(AppTestRunner.class)
public class BaseRulesTest {

    /**
     * A GET on a path the test server does not serve, so it fails with HTTP 404.
     */
    interface Gone {
        @GET("appframe/v1/no/such/page")
        Observable<BaseRespCh<Object>> get();
    }

    /**
     * Subscribes a BookCallback and keeps the exception handed to onBookFailure in a one-slot
     * array. onSuccess leaves the slot null, so the wait ends only on failure.
     */
    private static <T> BookException failureOf(Observable<BaseRespCh<T>> call) {
        BookException[] failed = new BookException[1];
        call.compose(new BaseChTranformer<>()).subscribe(new BookCallback<T>() {
            @Override
            public void onSuccess(T t) {
            }

            @Override
            public void onBookFailure(BookException e) {
                failed[0] = e;
            }
        });
        TestApp.waitFor("failure", () -> failed[0] != null);
        return failed[0];
    }

    @Test
    public void touristIsToldToSignInWhereAccountsOnlyMayGo() {
        TestApp.appStarted();
        // Signs in as a tourist by device id and stores the returned userInfo as the current user.
        JsonObject answer = TestApp.post("passport/v1/login/tourist", "device_id=dev-base-rules");
        BookUserManager.getInstance().updateUserInfo(new Gson().fromJson(answer.getAsJsonObject("data").get("userInfo"), UserExtendInfo.class), true);
        // Updating the nickname is an account-only call, so a tourist is refused.
        BookException e = failureOf(Api.service(MainAPI.class).updateUserInfo(Collections.singletonMap("nickname", "游客")));
        // A business refusal carries the server's code 120001, is not flagged as an HTTP error,
        // and shows the sign-in toast.
        assertEquals("120001", e.getCode());
        assertFalse(e.isHttpError());
        assertEquals("当前页不支持游客模式，请访问其他页面或者登录后访问", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void httpFailureIsReportedAsANetworkError() {
        TestApp.appStarted();
        // An HTTP failure is flagged as such, with the status code as the string "404".
        BookException e = failureOf(Api.service(Gone.class).get());
        assertTrue(e.isHttpError());
        assertEquals("404", e.getCode());
    }

    @Test
    public void signedInUserIsKeptForTheNextStartUntilLogout() {
        TestApp.appStarted();
        TestApp.login("13900000399");
        String id = BookUserManager.getInstance().getUserid();
        // The cache provider returns the same user id that the user manager holds.
        assertEquals(id, new TalBookCacheProviderIml().getUserInfo().getUserid());
        BookUserManager.getInstance().accountLogout(UserLogoutConfig.builder().processType(1).loginType(1).userRole(1).logoutType(1).build());
        // Idling lets the logout finish before the cache is read again, after which the user id
        // must be empty.
        TestApp.idle();
        assertTrue(TextUtils.isEmpty(new TalBookCacheProviderIml().getUserInfo().getUserid()));
    }
}
