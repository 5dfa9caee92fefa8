/*
 * Presenter for the profile edit screen. Each request goes through MainAPI, is unwrapped by
 * BaseChTranformer and is bound to the owner's lifecycle via RxLife before it reports back to the
 * view. Every single-field edit builds a form map and funnels into update, which posts it, stores
 * the returned user info through saveUserInfo and only then calls that field's success callback.
 * Avatar changes need two calls in order: the image upload must yield a url before update can send
 * avatar_url. Grade and area lists are written to the user cache provider before the view is asked
 * to show them.
 */
package com.garrora.publish.business.main.activity.userinfo;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.rxjava.rxlife.RxLife;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.api.MainAPI;
import com.garrora.publish.business.main.contact.BookUserInfoEditContract;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserDataBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.network.rxjava.BaseChTranformer;
import com.garrora.publish.common.network.rxjava.BookCallback;
import com.garrora.publish.common.network.rxjava.BookException;
import com.garrora.publish.common.user.UserManagerConst;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.network.Api;
import com.garrora.publish.framework.utils.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.functions.Consumer;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 编辑个人资料：读取用户信息、年级和地区配置，逐项修改资料并同步本地缓存
 */
public class BookUserInfoEditActivityPresenter extends BasePresenter<BookUserInfoEditContract.View> implements BookUserInfoEditContract.Presenter {

    /** 地区缓存类型，与页面读取的 getUserCityInfo(0) 一致 */
    private static final int AREA_TYPE = 0;

    public BookUserInfoEditActivityPresenter(LifecycleOwner owner) {
        super(owner);
    }

    /**
     * Fetches the full profile; a response without userInfo counts as a failure. On success the
     * profile is cached first, and userJyyInfo only when it is present, so initUserInfo runs after
     * the data is stored.
     */
    @Override
    public void getUserInfo() {
        Api.service(MainAPI.class).getUserInfo()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<UserDataBean>() {
                    @Override
                    public void onSuccess(UserDataBean data) {
                        if (data.userInfo == null) {
                            mView.getUserInfoFailure();
                            return;
                        }
                        saveUserInfo(data.userInfo);
                        if (data.userJyyInfo != null) {
                            BookUserManager.getInstance().getUserCacheDataProvider().updateUserJyyInfo(data.userJyyInfo);
                        }
                        mView.initUserInfo(data.userInfo);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        mView.getUserInfoFailure();
                    }
                });
    }

    /**
     * Loads the area list. With isShow false it is a silent prefetch that only fills the cache and
     * shows nothing on success or failure. With isShow true it pops the picker or reports the
     * failure.
     */
    @Override
    public void getChinaArea(boolean isShow) {
        Api.service(MainAPI.class).getAreaList(AREA_TYPE)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<JsonElement>() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        // The raw JSON text is cached under AREA_TYPE, the same type the list was
                        // requested with.
                        BookUserManager.getInstance().getUserCacheDataProvider().updateUserCityInfo(AREA_TYPE, data.toString());
                        if (isShow) {
                            mView.popAreaInfo();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        if (isShow) {
                            mView.loadGradeOrAreaFail();
                        }
                    }
                });
    }

    /**
     * The grade list is cached first and then shown; unlike the area list there is no silent mode,
     * so failures always reach the view.
     */
    @Override
    public void getGradeInfo() {
        Api.service(MainAPI.class).getGradeList()
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<BookGradeInfoBean>() {
                    @Override
                    public void onSuccess(BookGradeInfoBean data) {
                        BookUserManager.getInstance().getUserCacheDataProvider().updateUserGradeInfo(data);
                        mView.popGradeInfo(data);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        mView.loadGradeOrAreaFail();
                    }
                });
    }

    /**
     * 先上传图片拿到地址，再更新头像
     */
    @Override
    public void uploadAvatar(String path) {
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        Api.service(MainAPI.class).uploadImage(part)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<JsonObject>() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        // A successful upload that carries no url is handled the same way as a
                        // failed upload.
                        if (!data.has("url")) {
                            mView.showErrorDialog();
                            return;
                        }
                        Map<String, String> fields = new HashMap<>();
                        fields.put("avatar_url", data.get("url").getAsString());
                        // Passing isAvatar true routes any update failure to the error dialog
                        // instead of a toast.
                        update(fields, info -> mView.uploadAvatarSuccess(), true);
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        mView.showErrorDialog();
                    }
                });
    }

    @Override
    public void uploadNickname(String nickname) {
        Map<String, String> fields = new HashMap<>();
        fields.put("nickname", nickname);
        update(fields, info -> mView.uploadNickNameSuccess(), false);
    }

    /**
     * 传入显示的性别文字，男生上传 1，女生上传 2
     */
    @Override
    public void uploadUserInfoGender(String sexName) {
        // Gender is chosen by comparing the shown text with the localized boy label, so any other
        // text, including null, uploads the women value.
        boolean isBoy = TextUtils.equals(sexName, ContextManager.getContext().getString(R.string.common_sex_boy));
        String gender = isBoy ? UserManagerConst.Companion.getSEX_MEN() : UserManagerConst.Companion.getSEX_WOMEN();
        Map<String, String> fields = new HashMap<>();
        fields.put("gender", gender);
        // uploadSexSuccess receives the uploaded value parsed as an int, so the SEX constants must
        // be numeric strings or parseInt throws inside the callback.
        update(fields, info -> mView.uploadSexSuccess(Integer.parseInt(gender), sexName), false);
    }

    /**
     * 年级选择回调给出的是年级名称和年级 id
     */
    @Override
    public void uploadGrade(String gradeName, String gradeId) {
        Map<String, String> fields = new HashMap<>();
        fields.put("grade_id", gradeId);
        // Prefers the grade name from the server response and falls back to the name the picker
        // passed in when the response has none.
        update(fields, info -> mView.uploadGradeSuccess(TextUtils.isEmpty(info.getGradeName()) ? gradeName : info.getGradeName()), false);
    }

    @Override
    public void uploadUserInfoCity(String provinceCode, String provinceName, String cityCode, String cityName) {
        Map<String, String> fields = new HashMap<>();
        fields.put("province_code", provinceCode);
        fields.put("city_code", cityCode);
        update(fields, info -> mView.uploadAreaSuccess(), false);
    }

    /**
     * 生日为秒级时间戳
     */
    @Override
    public void uploadBirthday(long birthday) {
        Map<String, String> fields = new HashMap<>();
        // String.valueOf writes the long as decimal text with no unit change, so callers must
        // already pass seconds.
        fields.put("birthday", String.valueOf(birthday));
        update(fields, info -> mView.uploadBirthdaySuccess(), false);
    }

    /**
     * Posts the field map and, on success, saves the returned info before handing it to success.
     * On failure, avatar edits show the error dialog; other fields toast the server message unless
     * isHasShowToken reports that it was already shown.
     */
    private void update(Map<String, String> fields, Consumer<UserExtendInfo> success, boolean isAvatar) {
        Api.service(MainAPI.class).updateUserInfo(fields)
                .compose(new BaseChTranformer<>())
                .as(RxLife.as(this))
                .subscribe(new BookCallback<UserExtendInfo>() {
                    @Override
                    public void onSuccess(UserExtendInfo info) {
                        saveUserInfo(info);
                        // Consumer.accept declares Exception, so the callback is wrapped. An error
                        // thrown by the callback is printed, and the info saved just before stays
                        // cached.
                        try {
                            success.accept(info);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onBookFailure(BookException bookException) {
                        super.onBookFailure(bookException);
                        if (isAvatar) {
                            mView.showErrorDialog();
                        } else if (!bookException.isHasShowToken()) {
                            ToastUtils.show(bookException.getMessage());
                        }
                    }
                });
    }

    /**
     * 接口返回的用户信息不一定带 token，沿用本地的
     */
    private void saveUserInfo(UserExtendInfo info) {
        // TextUtils.isEmpty catches both null and empty tokens; the stored token is copied in
        // before updateUserInfo is called with true.
        if (TextUtils.isEmpty(info.getBookToken())) {
            info.setBookToken(BookUserManager.getInstance().getToken());
        }
        BookUserManager.getInstance().updateUserInfo(info, true);
    }
}
