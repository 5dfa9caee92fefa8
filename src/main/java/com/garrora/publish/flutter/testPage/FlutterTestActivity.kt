/*
 * Activity that fills the screen with a Flutter fragment for the test module. The fragment sets
 * the common strategy and its title when its data is initialised.
 */
package com.garrora.publish.flutter.testPage

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.R
import com.garrora.publish.flutter.FlutterFragment
import com.garrora.publish.flutter.FlutterSupport

/**
 * flutter 视频测试页：承载图书测试模块（注册了视频原生控件）
 */
@Route(path = "/app/FlutterTestActivity")
class FlutterTestActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // a fresh start avoids two stacked fragments.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(android.R.id.content, TestFlutterFragment()).commit()
        }
    }

    class TestFlutterFragment : FlutterFragment(FlutterSupport.MODULE_NAME_TEST) {
        override fun initData() {
            FlutterSupport.initFlutterStrategy(FlutterSupport.STRATEGY_COMMON)
            setTitle(getString(R.string.dokit_flutter_video_test))
        }
    }
}
