/*
 * Collects a real name and an 18-character ID card number, and submits them through
 * UserRoleCheckViewModel. All UI state is kept in Boolean LiveData flags on the view model: which
 * field has text, which field has focus, whether submit is allowed, whether loading is showing,
 * and whether submit succeeded. Text and focus listeners write those flags, and observers turn
 * them into the visibility of the clear icons, the style of the submit button and the loading
 * animation. When submit succeeds, the cached user is marked as card-bound, an event is posted and
 * the screen closes.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.common.cache.BookUserManager;
import com.garrora.publish.common.event.UserRoleCheckSuccessEvent;
import com.garrora.publish.common.utils.CommonUtil;
import com.garrora.publish.common.utils.LottieFileUtils;
import com.garrora.publish.common.utils.RegexUtils;
import com.garrora.publish.course.R;
import com.garrora.publish.course.databinding.MainUserRoleCheckBinding;
import com.garrora.publish.course.fragment.UserRoleCheckViewModel;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/shelf/UserRoleCheckActivity")
public class UserRoleCheckActivity extends BaseVmActivity<MainUserRoleCheckBinding, UserRoleCheckViewModel> {


    @Override
    protected MainUserRoleCheckBinding getViewBinding() {
        return MainUserRoleCheckBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRoleCheckViewModel getViewModel() {
        return new UserRoleCheckViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {
    }

    private void setAgreement(TextView textView) {

        // Builds the agreement line in two styled spans: a grey lead-in, then a darker, bold
        // privacy title.
        SpanUtils.with(textView)
                .append(getResources().getString(R.string.common_i_have_read_and_agree))
                .setForegroundColor(ContextCompat.getColor(this, R.color.common_color_999999))
                .append(getResources().getString(R.string.common_user_personal_info_protect_privacy_title))
                .setForegroundColor(ContextCompat.getColor(this, R.color.common_color_8E9398))
                .setBold()
                .create();
    }


    @Override
    public void initData() {
        // Every flag is seeded before any listener or observer runs, because those code paths
        // unbox getValue() on the other flags and a null would throw.
        mViewModel.isHasName.setValue(false);
        mViewModel.isNameFocus.setValue(false);
        mViewModel.isCardFocus.setValue(false);
        mViewModel.isHasCard.setValue(false);
        mViewModel.isCanSubmit.setValue(false);
        mViewModel.isShowLoading.setValue(false);
        mViewModel.isSubmitSuccess.setValue(false);
        setAgreement(mBinding.tvAgreement);

        mBinding.etCheckName.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 输入中含有不允许的字符时整体不输入
                for (int i = start; i < end; i++) {
                    boolean isCode = CommonUtil.isAllowedCharacter(source.charAt(i));
                    if (!isCode) {
                        return "";
                    }
                }
                return null;
            }
        }});

        mBinding.tvAgreement.setOnClickListener(new PrivacyClickListener(this));
        // Caps the card field at the 18 characters that isIDCard18 checks.
        mBinding.etCheckCard.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        mBinding.tvSubmit.setOnClickListener(v -> {
            // The submit button stays clickable while disabled; this flag is what gates the
            // request.
            if (mViewModel.isCanSubmit.getValue()) {
                mViewModel.submitCard(mBinding.etCheckName.getText().toString().trim(), mBinding.etCheckCard.getText().toString().trim());
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.clBack.setOnClickListener(v -> {
            onBackPressed();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.flClearCard.setOnClickListener(v -> {
            mBinding.etCheckCard.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.flClearName.setOnClickListener(v -> {
            mBinding.etCheckName.setText("");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.etCheckName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                mViewModel.isHasName.setValue(!TextUtils.isEmpty(trim) && trim.length() > 0);
                // Submitting requires a valid 18-character ID number and a non-blank name, so it
                // is recomputed whenever either field changes.
                mViewModel.isCanSubmit.setValue(RegexUtils.isIDCard18(mBinding.etCheckCard.getText()) && mViewModel.isHasName.getValue());
            }
        });
        mBinding.etCheckName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mViewModel.isNameFocus.setValue(hasFocus);
            }
        });

        mBinding.etCheckCard.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mViewModel.isCardFocus.setValue(hasFocus);
            }
        });

        mBinding.etCheckCard.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String trim = s.toString().trim();
                mViewModel.isHasCard.setValue(!TextUtils.isEmpty(trim) && trim.length() > 0);
                // Unlike the name watcher, this check validates the trimmed card text.
                mViewModel.isCanSubmit.setValue(RegexUtils.isIDCard18(trim) && mViewModel.isHasName.getValue());
            }
        });
        mViewModel.isCanSubmit.observe(this, aBoolean -> {
            mBinding.tvSubmit.setBackgroundResource(aBoolean ? R.drawable.common_color_eb3642_border_24 : R.drawable.common_shape_999999_24);
            // mutate() gives this button its own drawable state, so the alpha does not leak into
            // other users of the same resource. The disabled alpha is (int)(255 * 0.1) = 25, and
            // the enabled alpha is fully opaque.
            mBinding.tvSubmit.getBackground().mutate().setAlpha(aBoolean ? 255 : (int) (255 * 0.1));
            mBinding.tvSubmit.setTextColor(ContextCompat.getColor(this, aBoolean ? R.color.white : R.color.common_color_999999));
        });
        // A clear icon shows only when its field both has text and has focus, so one observer is
        // registered on each of the two flags that drive it.
        mViewModel.isHasName.observe(this, aBoolean -> mBinding.ivClearName.setVisibility(aBoolean && mViewModel.isNameFocus.getValue() ? View.VISIBLE : View.GONE));
        mViewModel.isHasCard.observe(this, aBoolean -> mBinding.ivClearCard.setVisibility(aBoolean && mViewModel.isCardFocus.getValue() ? View.VISIBLE : View.GONE));
        mViewModel.isNameFocus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBinding.ivClearName.setVisibility(aBoolean && mViewModel.isHasName.getValue() ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.isCardFocus.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mBinding.ivClearCard.setVisibility(aBoolean && mViewModel.isHasCard.getValue() ? View.VISIBLE : View.GONE);
            }
        });
        mViewModel.isShowLoading.observe(this, aBoolean -> {
            if (aBoolean) {
                mBinding.lvShowLoading.showLottieChange(LottieFileUtils.INSTANCE.getLoadingJson(), getResources().getString(R.string.common_lottie_loading));
            } else {
                mBinding.lvShowLoading.closeLottieChange();
            }
        });
        mViewModel.isSubmitSuccess.observe(this, aBoolean -> {
            if (aBoolean) {
                //更新本地缓存用户信息
                BookUserManager.getInstance().getCurrentUserInfo().setIsBindCard("1");
                BookUserManager.getInstance().updateUserInfo(BookUserManager.getInstance().getCurrentUserInfo(), true);
                ToastUtils.show(getString(R.string.main_user_role_check_success));
                EventBus.getDefault().post(new UserRoleCheckSuccessEvent());
                finish();
            }
        });
    }

    @Override
    public void finish() {
        // The soft keyboard is hidden before the window closes, on every path that finishes this
        // screen.
        CommonUtil.hideSoftInput(this);
        super.finish();
    }
}
