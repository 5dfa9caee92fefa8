/*
 * Shows the signed-in user's profile and lets the user change avatar, nickname, gender, grade,
 * region and birthday. Rows are first filled from the cached user in BookUserManager, then
 * refreshed when initUserInfo is called again after the presenter's getUserInfo. Each row click is
 * routed through the click aspect to handleClick, which opens a dialog, a picker or a child
 * screen. The choice goes to a presenter upload method, and the matching success callback updates
 * the row. Images come back through onActivityResult or through a new intent in onPrepareIntent.
 * The region lists and the provinceIndex and cityIndex positions are shared by the area picker,
 * its confirm button and uploadAreaSuccess.
 */
package com.garrora.publish.business.main.activity.userinfo;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectChangeListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.reflect.TypeToken;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.contact.BookUserInfoEditContract;
import com.garrora.publish.business.main.views.GradeChooseDialog;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.bean.BookChinaAreaBean;
import com.garrora.publish.common.bean.BookGradeInfoBean;
import com.garrora.publish.common.bean.UserExtendInfo;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.dialog.BaseCommonActionListener;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;
import com.garrora.publish.common.dialog.CommonListDialog;
import com.garrora.publish.common.dialog.CommonSelectPhotoDialog;
import com.garrora.publish.common.event.UpdateHomePageEvent;
import com.garrora.publish.common.user.UserManagerConst;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.common.utils.DataTransferUtil;
import com.garrora.publish.common.utils.FileUtil;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.common.utils.permission.PermissionUtils;
import com.garrora.publish.common.utils.permission.config.PermissionStr;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ObjectUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * Activity for editing the current user's profile.
 */
@Route(path = "/user/BookUserInfoEditActivity")
public class BookUserInfoEditActivity extends BaseActivity<BookUserInfoEditActivityPresenter> implements BookUserInfoEditContract.View, View.OnClickListener {
    /**
     * Filled once by the static initializer before any click; onClick builds a per-click join
     * point from it.
     */
    private static JoinPoint.StaticPart onClickJoinPoint = null;
    private ImageView photo_avatar;
    private TextView tv_nickname;
    private TextView tv_sex;
    private TextView tv_grade;
    private TextView tv_birthday;
    private TimePickerView pvCustomLunar;
    private TextView tv_area;
    private TextView wheel_view_ok;
    private ImageView wheel_view_cancel;
    private MultipleStatusView area_state_view;
    private OptionsPickerView pvOptions;
    /**
     * The four region lists are parallel: index i in each of them refers to the same province, and
     * listCity.get(i) and listCityCode.get(i) line up city by city.
     */
    ArrayList<String> listProvince = new ArrayList<>();
    ArrayList<String> listProvinceCode = new ArrayList<>();
    ArrayList<ArrayList<String>> listCity = new ArrayList<>();
    ArrayList<ArrayList<String>> listCityCode = new ArrayList<>();
    /**
     * Positions into the region lists. getProvinceId sets them from the saved user and the wheel's
     * change listener sets them on scroll; the confirm button and uploadAreaSuccess read them.
     * Both start at 0, so when nothing matches, the first province and its first city are used.
     */
    private int provinceIndex = 0;
    private int cityIndex = 0;
    /**
     * The photo and gender dialogs are built on first use and then reused; onDestroy dismisses
     * whichever of them exist.
     */
    private CommonSelectPhotoDialog mCommonSelectPhotoDialog;
    private GradeChooseDialog commonGradeChooseDialog;
    /**
     * birthdayText holds the yyyy-MM-dd text of the last picked or loaded date and is shown only
     * after uploadBirthdaySuccess; birthdayDate preselects the picker.
     */
    private String birthdayText;
    private Date birthdayDate;
    private CommonListDialog mCommonSexDialog;

    static {
        initJoinPoints();
    }

    // Static join point describing onClick, used by the click aspect
    private static void initJoinPoints() {
        Factory factory = new Factory("BookUserInfoEditActivity.java", BookUserInfoEditActivity.class);
        // These strings name onClick(View v) returning void in this class, so they must change if
        // onClick is renamed or its parameters change.
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick",
                        "com.garrora.publish.business.main.activity.userinfo.BookUserInfoEditActivity", "android.view.View", "v",
                        "", "void"), 269);
    }

    @Override
    protected int getLayout() {
        return R.layout.main_activity_userinfo_edit;
    }

    @Override
    protected BookUserInfoEditActivityPresenter getPresenter() {
        return new BookUserInfoEditActivityPresenter(this);
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // 加载各省市区数据
        if (mPresenter != null) {
            // Region data is requested once here with false, and again with true when the region
            // row is clicked; popAreaInfo later reads the list from the user cache provider, not
            // from an argument.
            mPresenter.getChinaArea(false);
        }
        View headerView = findViewById(R.id.userinfo_close_view_layout);
        headerView.setOnClickListener(this);
        findViewById(R.id.v_avatar).setOnClickListener(this);
        photo_avatar = (ImageView) findViewById(R.id.photo_avatar);
        findViewById(R.id.v_nickname).setOnClickListener(this);
        tv_nickname = (TextView) findViewById(R.id.tv_nickname);
        findViewById(R.id.v_sex).setOnClickListener(this);
        tv_sex = (TextView) findViewById(R.id.tv_sex);
        findViewById(R.id.v_grade).setOnClickListener(this);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        findViewById(R.id.v_area).setOnClickListener(this);
        tv_birthday = (TextView) findViewById(R.id.tv_birthday);
        findViewById(R.id.v_birthday).setOnClickListener(this);
        tv_area = (TextView) findViewById(R.id.tv_area);

        // 获取用户详情
        initUserInfo(BookUserManager.getInstance().getCurrentUserInfo());
        mPresenter.getUserInfo();
    }

    /**
     * Rebuilds the four parallel lists from the JSON cached under getUserCityInfo(0). They are
     * cleared first, so repeated calls never duplicate entries. When the cache is empty or parses
     * to nothing, the lists stay empty, and popAreaInfo checks for that.
     */
    private void initProvCityInfo() {
        listProvince.clear();
        listProvinceCode.clear();
        listCity.clear();
        listCityCode.clear();
        Type type = new TypeToken<ArrayList<BookChinaAreaBean.ProvinceIteamBean>>() {
        }.getType();
        ArrayList<BookChinaAreaBean.ProvinceIteamBean> optionsItems = new ArrayList<>();
        String provinceCityInfo = BookUserManager.getInstance().getUserCacheDataProvider().getUserCityInfo(0);
        if (TextUtils.isEmpty(provinceCityInfo)) {
            return;
        }
        optionsItems = GsonUtil.getInstance().fromJson(provinceCityInfo, type);
        if (optionsItems == null || optionsItems.isEmpty()) {
            return;
        }

        // Example: one cached province P with cities A and B gives listProvince = [P] and listCity
        // = [[A, B]], with the codes in the same positions. Every province must have a non-null
        // children list, since it is iterated directly.
        for (int i = 0; i < optionsItems.size(); i++) {
            listProvince.add(optionsItems.get(i).name);
            listProvinceCode.add(optionsItems.get(i).code);
            ArrayList<BookChinaAreaBean.CityIteamBean> children = optionsItems.get(i).children;
            ArrayList<String> cityList = new ArrayList<>();
            ArrayList<String> cityListCode = new ArrayList<>();
            for (int c = 0; c < children.size(); c++) {
                cityList.add(children.get(c).name);
                cityListCode.add(children.get(c).code);
            }

            listCity.add(cityList);
            listCityCode.add(cityListCode);
        }
    }

    /**
     * Matches the saved province and city by name and returns at the first city match. Example:
     * with listProvince [X, Y], Y's cities [a, b] and the user in Y / b, the result is
     * provinceIndex 1 and cityIndex 1. If the province matches but no city does, cityIndex keeps
     * its old value; if nothing matches, both keep their old values.
     */
    private void getProvinceId() {
        for (int i = 0; i < listProvince.size(); i++) {
            if (listProvince.get(i).equals(BookUserManager.getInstance().getCurrentUserInfo().getProvinceName())) {
                provinceIndex = i;
                for (int j = 0; j < listCity.get(i).size(); j++) {
                    if (listCity.get(i).get(j).equals(BookUserManager.getInstance().getCurrentUserInfo().getCityName())) {
                        cityIndex = j;
                        return;
                    }

                }
            }
        }
    }


    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // An intent marked with sourceActivity "clipActivity" carries an image URI as its data. A
        // missing URI, or a path with no file on disk, is dropped with no message; otherwise the
        // file is uploaded as the avatar.
        if ("clipActivity".equals(intent.getStringExtra("sourceActivity"))) {
            Uri uri = intent.getData();
            if (uri == null)
                return;
            String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
            File file = new File(realFilePathFromUri);
            if (!file.exists())
                return;
            if (mPresenter!=null){
                mPresenter.uploadAvatar(file.getPath());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request codes come from this class: 10010 is the camera screen, 10011 the album
        // chooser, 10012 the clip screen and 10013 the nickname editor. A result with null data is
        // ignored for every code.
        if (requestCode == 10012 && data != null ||
                requestCode == 10010 && data != null) {
            // For camera or clip results, OK means the data URI is the image to upload. A non-OK
            // result that still carries data opens the album picker again.
            if (resultCode == RESULT_OK) {
                Uri uri = data.getData();
                if (uri == null)
                    return;
                String realFilePathFromUri = FileUtil.getRealFilePathFromUri(getApplicationContext(), uri);
                File file = new File(realFilePathFromUri);
                if (!file.exists())
                    return;
                if (mPresenter!=null){
                    mPresenter.uploadAvatar(file.getPath());
                }
            } else {
                openAlbum();
            }
        } else if (requestCode == 10011 && data != null) {
            if (resultCode == RESULT_OK) {
                // An album pick is not uploaded directly; it goes to the clip screen first, and
                // that result comes back as 10012.
                gotoClipActivity(data.getData());
            }
        } else if (requestCode == 10013 && data != null) {
            if (resultCode == RESULT_OK) {
                // The editor returns the new name in the "nickname" extra, and
                // uploadNickNameSuccess reloads the profile so the row shows it.
                String nickname = data.getStringExtra("nickname");
                //修改昵称
                if (mPresenter!=null){
                    mPresenter.uploadNickname(nickname);
                }
            }
        }
    }


    public void gotoClipActivity(Uri uri) {
        // A null URI does nothing; otherwise the clip screen opens in "album" mode with the image
        // as its data.
        if (uri == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, BookUserInfoAvatarClipActivity.class);
        // 启动方式：图库
        intent.putExtra("way", "album");
        intent.setData(uri);
        startActivityForResult(intent, 10012);
    }

    /**
     * Dispatches a row click by view id. It runs from ClickAroundClosure.run when the click advice
     * proceeds, not from onClick directly. Because it is static, every member is reached through
     * the activity argument.
     */
    static final void handleClick(BookUserInfoEditActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.v_avatar) {
            if (activity.mCommonSelectPhotoDialog == null) {
                // The left button asks for camera permission and then opens the camera screen; the
                // right button goes to the album. The dialog is built once and reused.
                activity.mCommonSelectPhotoDialog = new CommonSelectPhotoDialog(activity, new BaseCommonActionListener() {
                    @Override
                    public void onClickLeft(Dialog dialog) {
                        activity.InitScanCameraPermission();
                        dialog.dismiss();
                    }

                    @Override
                    public void onClickRight(Dialog dialog) {
                        activity.openAlbum();
                        dialog.dismiss();
                    }
                });
            }
            // The isShowing check keeps a second tap from showing the dialog again while it is
            // open.
            if (!activity.mCommonSelectPhotoDialog.isShowing()) {
                activity.mCommonSelectPhotoDialog.show();
            }

        } else if (v.getId() == R.id.userinfo_close_view_layout) {
            activity.finish();

        } else if (v.getId() == R.id.v_nickname) {
            Intent intent = new Intent();
            intent.setClass(activity, BookUserInfoNicknameEditActivity.class);
            activity.startActivityForResult(intent, 10013);

        } else if (v.getId() == R.id.v_sex) {
            activity.sexSelect();

        } else if (v.getId() == R.id.v_grade) {
            if (activity.mPresenter != null) {
                // Nothing opens here; the grade dialog appears only when popGradeInfo is called
                // with the loaded data.
                activity.mPresenter.getGradeInfo();
            }
        } else if (v.getId() == R.id.v_area) {
            if (activity.mPresenter != null) {
                // Likewise, the area picker appears only when popAreaInfo is called.
                activity.mPresenter.getChinaArea(true);
            }
        } else if (v.getId() == R.id.v_birthday) {
            activity.showBirthdayDialog();
        }

    }

    @Override
    public void onClick(View v) {
        try {
            // The click is routed through the click aspect, which runs handleClick
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            AspectOnClick click = AspectOnClick.aspectOf();
            // The closure reads this array by position: activity at 0, view at 1 and join point at
            // 2, so the order must match ClickAroundClosure.run.
            Object[] state = {this, v, point};
            click.aroundSetOnClick(new ClickAroundClosure(state).linkClosureAndJoinPoint(69648));
            // Tracking runs after aroundSetOnClick returns, whatever handleClick did.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        } catch (Throwable thrown) {
            // Checked throwables from the advice pass out unchanged, since onClick cannot declare
            // them.
            throw rethrow(thrown);
        }
    }

    private void showBirthdayDialog() {

        // A new picker is built on every call, limited to 1 Jan 1920 through today. It preselects
        // the stored birthday, or 1 Jan 2010 when none is known; Calendar month 0 is January.
        Calendar startDate = Calendar.getInstance();
        startDate.set(1920, 0, 1);
        Calendar endDate = Calendar.getInstance();
        Calendar selectDate = Calendar.getInstance();
        if (birthdayDate == null) {
            selectDate.set(2010, 0, 1);
        } else {
            selectDate.setTime(birthdayDate);
        }


        pvCustomLunar = new TimePickerBuilder(BookUserInfoEditActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                birthdayDate = date;
                // The upload is in seconds with the remainder dropped, e.g. 1262304000123 ms
                // becomes 1262304000. The label text waits in birthdayText until the upload
                // succeeds.
                long time = date.getTime();
                long ts = time / 1000;
                // SimpleDateFormat uses the device's default time zone, so the label shows the
                // local calendar day.
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                birthdayText = formatter.format(date);
                mPresenter.uploadBirthday(ts);
            }
        })
                .setDate(selectDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(R.layout.main_time_select, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.wheel_view_ok);
                        final ImageView ivCancel = (ImageView) v.findViewById(R.id.wheel_view_cancel);
                        // The custom layout replaces the library's buttons, so confirm must call
                        // returnData itself to fire onTimeSelect before the dialog is dismissed.
                        tvSubmit.setOnClickListener(view -> {
                            pvCustomLunar.returnData();
                            pvCustomLunar.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                        ivCancel.setOnClickListener(view -> {
                            pvCustomLunar.dismiss();
                            SensorsDataAutoTrackHelper.trackViewOnClick(view);
                        });
                    }
                })
                .isDialog(true)
                .setContentTextSize(15)
                .setType(new boolean[]{true, true, true, false, false, false})
                .isCenterLabel(false)
                .setDividerColor(getResources().getColor(R.color.common_black_trans_00))
                .setTextColorCenter(getResources().getColor(R.color.common_color_F53845))
                .setOutSideCancelable(true)
                .isAlphaGradient(true)
                .setTextXOffset(1, 1, 1, 0, 0, 0)
                .build();

        // The content is pinned to the bottom at full width. Together with the window gravity and
        // setLayout(-1, -2), which means MATCH_PARENT width and WRAP_CONTENT height, the picker
        // shows as a bottom sheet.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        pvCustomLunar.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = pvCustomLunar.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
        dialogWindow.setLayout(-1, -2);
        pvCustomLunar.getDialog().getWindow().setWindowAnimations(R.style.custom_dialog2);
        pvCustomLunar.show();
    }

    private void sexSelect() {
        if (mCommonSexDialog == null) {
            // The dialog is built once, with the position fixed from the gender stored at that
            // moment. That position is the gender parsed as an integer minus one, e.g. "1" gives
            // position 0 (boy) and "2" gives position 1 (girl).
            String gender = BookUserManager.getInstance().getCurrentUserInfo().getGender();
            List<String> sources = new ArrayList<>();
            sources.add(getString(R.string.common_sex_boy));
            sources.add(getString(R.string.common_sex_girl));
            mCommonSexDialog = new CommonListDialog(BookUserInfoEditActivity.this,
                    getString(R.string.common_select_sex),
                    sources,
                    DataTransferUtil.stringToInteger(gender, 0) - 1,
                    new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            // Position 0 uploads the boy label and position 1 the girl label, each
                            // only when the stored gender differs from SEX_MEN or SEX_WOMEN
                            // respectively. Choosing the current gender therefore sends nothing.
                            if (integer == 0) {
                                if (!TextUtils.equals(UserManagerConst.Companion.getSEX_MEN(), BookUserManager.getInstance().getCurrentUserInfo().getGender())) {
                                    if (mPresenter != null) {
                                        mPresenter.uploadUserInfoGender(
                                                getResources().getString(R.string.common_sex_boy));
                                    }
                                }
                            }
                            if (integer == 1 &
                                    !TextUtils.equals(UserManagerConst.Companion.getSEX_WOMEN(), BookUserManager.getInstance().getCurrentUserInfo().getGender())) {
                                if (mPresenter != null) {
                                    mPresenter.uploadUserInfoGender(getResources().getString(
                                            R.string.common_sex_girl));
                                }
                            }
                            // From Java, null stands in for the Kotlin Unit return value.
                            return null;
                        }
                    });

        }
        if (!mCommonSexDialog.isShowing()) {
            mCommonSexDialog.show();
        }
    }

    public void InitScanCameraPermission() {
        // Camera permission must be granted before the camera screen opens by its ARouter path
        // with request code 10010. A denial passes both permission lists to
        // PermissionUtils.permissionFailure.
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                ARouter.getInstance()
                        .build("/user/BookUserInfoAvatarCameraActivity")
                        .navigation(BookUserInfoEditActivity.this, 10010);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, BookUserInfoEditActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions,
                                                                    List<String> permissionsNeverAskAgain) {
                PermissionUtils.permissionFailure(permissions, permissionsNeverAskAgain, BookUserInfoEditActivity.this);
            }
        }, false, false, new String[]{PermissionStr.CAMERA});
    }

    final void openAlbum() {
        // Needs READ_EXTERNAL_STORAGE. When granted, it shows a chooser over the system gallery
        // with request code 10011. It is also reached after a non-OK camera or clip result.
        PermissionUtils.requestPermission(this, new PermissionUtils.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(Intent.createChooser(intent, "请选择图片"), 10011);
            }

            @Override
            public void onRequestPermissionFailure(List<String> permissions) {
                PermissionUtils.permissionFailure(permissions, null, BookUserInfoEditActivity.this);
            }

            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> permissions,
                                                                    List<String> permissionsNeverAskAgain) {
                PermissionUtils.permissionFailure(permissions, permissionsNeverAskAgain, BookUserInfoEditActivity.this);
            }
        }, false, false, new String[]{PermissionStr.READ_EXTERNAL_STORAGE});
    }

    @Override
    public void uploadSexSuccess(int sex, String sexName) {
        tv_sex.setText(sexName);
        tv_sex.setTextColor(getResources().getColor(R.color.black));
        // The numeric code is stored as a string on the cached user, so the gender checks in
        // sexSelect see the new value.
        BookUserManager.getInstance().getCurrentUserInfo().setGender(String.valueOf(sex));
    }

    @Override
    public void uploadGradeSuccess(String gradeName) {
        tv_grade.setText(gradeName);
        tv_grade.setTextColor(getResources().getColor(R.color.black));
        // Unlike gender, the cached user is not edited here. updateUserInfo asks the server
        // provider to reload it and posts UpdateHomePageEvent.
        updateUserInfo();
    }


    @Override
    public void uploadAreaSuccess() {
        // The label comes from the picker positions, not from the server reply, so provinceIndex
        // and cityIndex must not change between confirm and this callback.
        tv_area.setText(String.format("%s %s", listProvince.get(provinceIndex), listCity.get(provinceIndex).get(cityIndex)));
        tv_area.setTextColor(getResources().getColor(R.color.black));
        updateUserInfo();
    }


    private void updateUserInfo() {
        BookUserManager.getInstance().getUserServerProvider().getUserInfo(null);
        // Posted on the default EventBus so that subscribers can refresh the home page.
        EventBus.getDefault().post(new UpdateHomePageEvent());
    }


    @Override
    public void getUserInfoFailure() {
        ToastUtils.show(getResources().getString(R.string.main_load_failure));
    }

    @Override
    public void initUserInfo(UserExtendInfo bean) {
        // Each row is filled only when its value is present, so missing values keep the layout's
        // placeholder text and colour. The bean must not be null.
        if (ObjectUtils.isNotEmpty(bean.getAvatarUrl())) {
            ImageLoadingUtil.loadImg(getBaseContext(), bean.getAvatarUrl(), photo_avatar);
        }
        if (!TextUtils.isEmpty(bean.getNickname())) {
            tv_nickname.setText(bean.getNickname());
            tv_nickname.setTextColor(getResources().getColor(R.color.black));
        }
        if (!TextUtils.isEmpty(bean.getGender())) {
            // A gender other than SEX_MEN or SEX_WOMEN leaves the row as it was.
            if (TextUtils.equals(bean.getGender(), UserManagerConst.Companion.getSEX_MEN())) {
                tv_sex.setText("男生");
                tv_sex.setTextColor(getResources().getColor(R.color.black));
            } else if (TextUtils.equals(bean.getGender(), UserManagerConst.Companion.getSEX_WOMEN())) {
                tv_sex.setText("女生");
                tv_sex.setTextColor(getResources().getColor(R.color.black));
            }
        }
        if (!TextUtils.isEmpty(bean.getGradeName())) {
            tv_grade.setText(bean.getGradeName());
            tv_grade.setTextColor(getResources().getColor(R.color.black));
        }
        if (!TextUtils.isEmpty(bean.getProvinceName()) && !TextUtils.isEmpty(bean.getCityName())) {
            // The region lists and positions are rebuilt here so the picker opens on the saved
            // region. The row shows the bean's own names even when they are not found in the
            // lists.
            initProvCityInfo();
            getProvinceId();
            tv_area.setText(String.format("%s %s", bean.getProvinceName(), bean.getCityName()));
            tv_area.setTextColor(getResources().getColor(R.color.black));
        }
        // Empty or "0" means no birthday. Otherwise the value is in seconds, e.g. "1262304000"
        // becomes 1262304000000 ms. A non-numeric value makes Long.parseLong throw.
        if (!TextUtils.isEmpty(bean.getBirthdayTime()) && !bean.getBirthdayTime().equals("0")) {
            birthdayDate = new Date(Long.parseLong(bean.getBirthdayTime()) * 1000);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            birthdayText = simpleDateFormat.format(birthdayDate);
            tv_birthday.setText(birthdayText);
            tv_birthday.setTextColor(getResources().getColor(R.color.black));
        }

    }

    @Override
    public void showErrorDialog() {
        ToastUtils.show(getResources().getString(R.string.common_oss_upload_fail));
    }

    @Override
    public void uploadNickNameSuccess() {
        // Reloads the profile so the new nickname reaches its row through initUserInfo; the avatar
        // does the same below.
        mPresenter.getUserInfo();
        ToastUtils.show(getResources().getString(R.string.main_niackname_save_success));
    }

    @Override
    public void uploadAvatarSuccess() {
        mPresenter.getUserInfo();
        ToastUtils.show(getResources().getString(R.string.main_avatar_save_success));
    }

    @Override
    public void popGradeInfo(BookGradeInfoBean bean) {
        // A new dialog replaces the field on every call. Picking a grade uploads its id and logo
        // and closes the dialog, and the row text is set later in uploadGradeSuccess.
        commonGradeChooseDialog = new GradeChooseDialog(this, bean, new BookGradeSelectActionListen() {
            @Override
            public void getGradeId(String gradeId, String gradeLogo, int division_id) {
                if (mPresenter != null) {
                    mPresenter.uploadGrade(gradeId, gradeLogo);
                }
                commonGradeChooseDialog.disMissDialog();
            }
        });
        commonGradeChooseDialog.initDialog(BookUserManager.getInstance().getCurrentUserInfo().getGradeName());
    }

    @Override
    public void popAreaInfo() {
        // 加载各省市区数据
        initProvCityInfo();
        //判断后根据情况是否提示加载失败
        if (ObjectUtils.isEmpty(listProvince)) {
            // An empty province list means the cache held no usable data, so no picker is built.
            ToastUtils.show(getResources().getString(R.string.main_load_failure));
            return;
        }
        pvOptions =
                new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // 选择结果在确定按钮中处理
                    }
                })
                        .setLayoutRes(R.layout.main_area_select, new CustomListener() {
                            @Override
                            public void customLayout(View v) {
                                wheel_view_ok = (TextView) v.findViewById(R.id.wheel_view_ok);
                                wheel_view_cancel = (ImageView) v.findViewById(R.id.wheel_view_cancel);
                                wheel_view_ok.setOnClickListener(view -> {
                                    //上传 省市区
                                    if (mPresenter != null) {
                                        // Sends the province code and name and the city code and
                                        // name at the current positions.
                                        mPresenter.uploadUserInfoCity(
                                                listProvinceCode.get(provinceIndex),
                                                listProvince.get(provinceIndex),
                                                listCityCode.get(provinceIndex).get(cityIndex),
                                                listCity.get(provinceIndex).get(cityIndex));
                                    }
                                    pvOptions.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                });
                                wheel_view_cancel.setOnClickListener(view -> {
                                    pvOptions.dismiss();
                                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                                });
                            }
                        })
                        .isDialog(true)
                        .setContentTextSize(15)
                        .setDividerColor(getResources().getColor(R.color.common_black_trans_00))
                        .setTextColorCenter(getResources().getColor(R.color.common_color_F53845))
                        .setOutSideCancelable(true)
                        .isAlphaGradient(true)
                        .isRestoreItem(true)
                        .setTextXOffset(1, -1, 0)
                        .setOptionsSelectChangeListener(new OnOptionsSelectChangeListener() {
                            @Override
                            public void onOptionsSelectChanged(int options1, int options2, int options3) {
                                provinceIndex = options1;
                                cityIndex = options2;
                            }
                        })
                        .build();
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM);

        pvOptions.getDialogContainerLayout().setLayoutParams(params);
        Window dialogWindow = pvOptions.getDialog().getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);// 改成Bottom,底部显示
        dialogWindow.setLayout(-1, -2);
        pvOptions.getDialog().getWindow().setWindowAnimations(R.style.custom_dialog2);
        // The data must be set before setSelectOptions. getProvinceId resets the positions to the
        // saved region each time, so an unconfirmed scroll from an earlier opening survives only
        // when the saved region is not found.
        pvOptions.setPicker(listProvince, listCity);
        getProvinceId();
        pvOptions.setSelectOptions(provinceIndex, cityIndex);
        pvOptions.show();
    }


    @Override
    public void loadGradeOrAreaFail() {
        ToastUtils.show(getResources().getString(R.string.main_load_failure));
    }

    @Override
    public void uploadBirthdaySuccess() {
        tv_birthday.setText(birthdayText);
        tv_birthday.setTextColor(getResources().getColor(R.color.black));
    }

    @Override
    protected void onDestroy() {
        // Each dialog is null-checked because it is built only on first use.
        super.onDestroy();
        if (pvOptions != null) {
            pvOptions.dismiss();
        }
        if (commonGradeChooseDialog != null) {
            commonGradeChooseDialog.disMissDialog();
        }
        if (mCommonSexDialog != null) {
            mCommonSexDialog.dismiss();
        }
        if (mCommonSelectPhotoDialog != null) {
            mCommonSelectPhotoDialog.dismiss();
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so no ClassCastException occurs and the throwable propagates
        // unchanged; the RuntimeException return type lets callers write throw rethrow(t).
        throw (T) thrown;
    }
}
