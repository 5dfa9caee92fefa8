/*
 * Shows the parent authorization text and, on agreement, moves on to the real-name check screen.
 * initData asks the view model for the authorization content. The observer then joins the content
 * items into one block, each after a blank line and an indent. The agree button opens the
 * "/shelf/UserRoleCheckActivity" route and closes this screen, so back navigation skips it. The
 * back button simply closes the screen.
 */
package com.garrora.publish.course.activity;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.common.base.BaseVmActivity;
import com.garrora.publish.course.bean.ParentAuthorizationBean;
import com.garrora.publish.course.databinding.MainUserRoleCheckFirstBinding;
import com.garrora.publish.course.fragment.UserRoleCheckViewModel;

@Route(path = "/shelf/UserRoleCheckFirstActivity")
public class UserRoleCheckFirstActivity extends BaseVmActivity<MainUserRoleCheckFirstBinding, UserRoleCheckViewModel> {
    @Override
    protected MainUserRoleCheckFirstBinding getViewBinding() {
        return MainUserRoleCheckFirstBinding.inflate(getLayoutInflater());
    }

    @Override
    protected UserRoleCheckViewModel getViewModel() {
        return new UserRoleCheckViewModel();
    }

    @Override
    public void onPrepareIntent(Intent intent) {
    }


    @Override
    public void initData() {
        mViewModel.getAuthorization();
        mBinding.clBack.setOnClickListener(v -> {
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mBinding.agreeBtn.setOnClickListener(v -> {
            ARouter.getInstance().build("/shelf/UserRoleCheckActivity").navigation();
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mViewModel.parentAuthorizationBeanMutableLiveData.observe(this, new Observer<ParentAuthorizationBean>() {
            @Override
            public void onChanged(ParentAuthorizationBean parentAuthorizationBean) {
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < parentAuthorizationBean.content.size(); i++) {
                    // Every item, including the first, is preceded by two newlines and four
                    // spaces, so the text starts with a blank gap.
                    sb.append("\n\n    ").append(parentAuthorizationBean.content.get(i));
                }
                mBinding.info.setText(sb);
            }
        });
    }

    @Override
    public void finish() {
        super.finish();
    }
}
