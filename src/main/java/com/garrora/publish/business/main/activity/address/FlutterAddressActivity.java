package com.garrora.publish.business.main.activity.address;

import com.alibaba.android.arouter.facade.annotation.Route;
import androidx.fragment.app.FragmentTransaction;

import com.garrora.publish.business.main.R;
import com.garrora.publish.common.base.BaseActivity;
import com.garrora.publish.common.base.BasePresenter;
import com.garrora.publish.common.track.FlutterTrackUtil;
import com.garrora.publish.flutter.FlutterSupport;
import com.garrora.publish.flutter.bridge.ICommonFlutterStrategy;
import com.garrora.publish.flutter.bridge.IFlutterStrategy;

@Route(path = "/user/FlutterAddressActivity")
public class FlutterAddressActivity extends BaseActivity {

    private String source;

    @Override
    protected int getLayout() {
        return R.layout.main_address_activity;
    }

    @Override
    protected void onViewCreate() {
        super.onViewCreate();
        source = getIntent().getStringExtra("source");

        FlutterAddressFragment flutterAddressFragment = new FlutterAddressFragment();
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.flContent, flutterAddressFragment);
        fragmentTransaction.commit();
        FlutterTrackUtil.flutterPageShow(source);
        FlutterSupport.INSTANCE.initFlutterStrategy(1);
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onBackPressed() {
        IFlutterStrategy strategy = FlutterSupport.INSTANCE.getFlutterStrategy(3, false);
        if (strategy != null && "addAddress".equals(((ICommonFlutterStrategy) strategy).getPageName())) {
            FlutterSupport.INSTANCE.fire("shopAddress", "addAddressBack", "");
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FlutterTrackUtil.flutterPageExit(source);
    }
}
