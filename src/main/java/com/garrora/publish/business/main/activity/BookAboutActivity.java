/*
 * About page that shows the installed version, offers an update when the launching intent carries
 * a newer version, and opens web pages for the about and policy rows. The update bean read in
 * onPrepareIntent decides the rest: whether the new-version marker shows, and whether a click on
 * the version row starts an update or only shows a toast. Starting an update builds a
 * BookUpdateConfig, hashes the local APK file on an IO thread, and then hands the config to
 * AppUpdateManager. This class also receives the update dialog's button clicks for tracking. A
 * network speed sampler runs from view creation until pause.
 */
package com.garrora.publish.business.main.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.bean.BookAppUpdateBean;
import com.garrora.publish.common.config.H5WebConfig;
import com.garrora.publish.common.dialog.CommonLoadingDialog;
import com.garrora.publish.common.dialog.UpdateAppDialog;
import com.garrora.publish.common.track.CommonAioTrackUtil;
import com.garrora.publish.common.views.TypefaceTextView;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.AppUtils;
import com.garrora.publish.framework.utils.NetSpeedUtil;
import com.garrora.publish.framework.utils.ThreadUtils;
import com.garrora.publish.framework.utils.ToastUtils;
import com.garrora.publish.update.AppUpdateManager;
import com.garrora.publish.update.BookUpdateConfig;
import com.garrora.publish.update.UpdateUtils;
import com.garrora.publish.update.listener.UpdateOnButtonClickListener;

import java.io.File;

@Route(path = "/user/BookAboutActivity")
public class BookAboutActivity extends BaseActivity implements UpdateOnButtonClickListener {
    private static final String TAG = "BookAboutActivity";
    private View version_item;
    private TypefaceTextView newVersionText, versionText;
    /**
     * Created lazily on the first update click and reused after that. finish dismisses it if it
     * exists.
     */
    private CommonLoadingDialog commonLoadingDialog;
    private UpdateAppDialog updateAppDialog;
    /**
     * Null when the intent has no "new_version" extra, which this page treats as already being on
     * the newest version.
     */
    private BookAppUpdateBean bean;

    @Override
    protected int getLayout() {
        return R.layout.main_activity_about;
    }

    @Override
    protected void onPrepareIntent(Intent intent) {
        super.onPrepareIntent(intent);
        // A missing extra leaves bean null. An extra of another type makes this cast throw
        // ClassCastException.
        bean = (BookAppUpdateBean) intent.getSerializableExtra("new_version");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the sampler started in onViewCreate so it does not keep running while the page is
        // hidden.
        NetSpeedUtil.getInstance().speedNetStop();
    }

    @Override
    protected BasePresenter getPresenter() {
        // No presenter; this page does its own work.
        return null;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        // Starts the sampler with 1000L; onPause stops it.
        NetSpeedUtil.getInstance().speedNetStart(1000L);
        version_item = findViewById(R.id.version_item);
        newVersionText = (TypefaceTextView) findViewById(R.id.newVersionText);
        versionText = (TypefaceTextView) findViewById(R.id.versionText);
        // The marker shows only when an update bean arrived with the intent.
        newVersionText.setVisibility(bean != null ? View.VISIBLE : View.GONE);
        // Shows the installed version name in upper case.
        versionText.setText(AppUtils.getVersionName(ContextManager.getApplication()).toUpperCase());
        version_item.setOnClickListener(v -> {
            if (bean != null) {
                if (commonLoadingDialog == null) {
                    // Built with two false flags and an empty string. It stays up while the local
                    // APK hash is computed.
                    commonLoadingDialog = new CommonLoadingDialog(BookAboutActivity.this, false, false, "");
                }
                commonLoadingDialog.showDialog();
                // forcedUpgrade is true only when the update type is 2, so a type of 1 gives
                // false. This page is passed as the button listener, so dialog clicks reach
                // onButtonClick.
                BookUpdateConfig config = new BookUpdateConfig.Builder()
                        .apkVersionCode(bean.getUpdateVersionForInt())
                        .apkDescription(bean.update_tip)
                        .apkUrl(bean.file_path_url)
                        .apkMD5(bean.file_md5)
                        .apkName(bean.file_name)
                        .onButtonClickListener(BookAboutActivity.this)
                        .forcedUpgrade(bean.getUpdateTypeForInt() == 2)
                        .build();
                // Hashing reads the file from disk, so it runs on an IO thread instead of inside
                // the click handler.
                ThreadUtils.executeByIo(new ThreadUtils.SimpleTask<String>() {
                    @Override
                    public String doInBackground() throws Throwable {
                        // Hashes the file named by the config's APK name inside its download path
                        // and returns its MD5 as text.
                        File destFile = new File(config.getDownloadPath(), config.getApkName());
                        return UpdateUtils.Companion.fileMd5(destFile);
                    }

                    @Override
                    public void onSuccess(String result) {
                        // The local hash is stored on the config before the update starts, because
                        // startUpdateWork receives only the config.
                        config.setLocalFileMD5(result);
                        commonLoadingDialog.dismissDialog();
                        AppUpdateManager.INSTANCE.startUpdateWork(config, false);
                    }
                });
                // The exposure track fires on every click that has an update bean, right after the
                // hash task is queued and before it finishes.
                CommonAioTrackUtil.updateDialogShowTrack("‘升级弹窗’曝光", "show", "update_version_show", "app_basics", "检查更新");
            }else{
                // Without an update bean, the click only tells the user they already have the
                // newest version.
                ToastUtils.show(getString(R.string.main_newest_version_text));
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Used only for tracking. Type 1 records a close click, type 0 records an update click, and
     * any other value records nothing.
     */
    @Override
    public void onButtonClick(int type) {
        if (type == 1) {
            CommonAioTrackUtil.updateDialogShowTrack("‘升级弹窗’-关闭点击", "click", "update_close_click", "app_update", "启动弹窗");
        } else if (type == 0) {
            CommonAioTrackUtil.updateDialogShowTrack("‘升级弹窗’-立即更新点击", "click", "update_agree_click", "app_update", "启动弹窗");
        }
    }

    /**
     * Opens the page for the clicked row in DsWebViewActivity through ARouter, passing the URL
     * and, for most rows, a title. The close icon finishes the page instead. Every click is
     * reported to Sensors tracking at the end, whichever branch ran.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.about_me_item) {
            String url = H5WebConfig.H5_URL_ABOUT;
            String title = getResources().getString(R.string.common_user_about_xueersi_book);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key",title)
                    .withString("web_url_load_key", url).navigation();
        } else if (v.getId() == R.id.userinfo_item) {
            // This row sends no title key and sets web_change_title to true instead.
            String url = H5WebConfig.getInfoCollectUrl();
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_load_key", url)
                    .withBoolean("web_change_title", true).navigation();
        } else if (v.getId() == R.id.sdkinfo_item) {
            String sdkUrl = "https://cdn.publisher.example/book/shared_android.html";
            String title = getResources().getString(R.string.common_sdk_info_select_title);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key",title)
                    .withString("web_url_load_key", sdkUrl).navigation();
        } else if (v.getId() == R.id.userprivacy_item) {
            String url = "https://cdn.publisher.example/book/agreement_android.html";
            String title = getResources().getString(R.string.common_user_agreement_privacy);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key",title)
                    .withString("web_url_load_key", url).navigation();
        }else if(v.getId() == R.id.userprivacypolicy_item) {
            String url = "https://cdn.publisher.example/book/android_policy.html";
            String title = getResources().getString(R.string.common_user_personal_info_protect_privacy);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", title)
                    .withString("web_url_load_key", url).navigation();
        }else if(v.getId() == R.id.userprivacypolicyabstract_item) {
            String url = "https://cdn.publisher.example/book/android_protect.html";
            String title = getResources().getString(R.string.common_user_privacy_policy_abstract);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key",title)
                    .withString("web_url_load_key", url).navigation();
        }else if(v.getId() == R.id.apppression_item) {
            String url = "https://cdn.publisher.example/book/android_permission.html";
            String title = getResources().getString(R.string.common_app_permission_desc);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key", title)
                    .withString("web_url_load_key", url).navigation();
        }else if(v.getId() == R.id.userchildprivacypolicy_item) {
            String url = "https://cdn.publisher.example/book/android_child.html";
            String title = getResources().getString(R.string.common_user_child_privacy);
            ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                    .withString("web_url_title_key",title)
                    .withString("web_url_load_key", url).navigation();
        }
        else if (v.getId() == R.id.about_close_iv) {
            finish();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void finish() {
        // The loading dialog can still be showing if the page closes while the hash runs, so it is
        // dismissed before finishing.
        if (commonLoadingDialog != null) {
            commonLoadingDialog.dismissDialog();
        }
        super.finish();
    }
}
