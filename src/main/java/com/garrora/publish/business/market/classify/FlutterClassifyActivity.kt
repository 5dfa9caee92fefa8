/*
 * Hosts the bookClassify Flutter page in an activity with no presenter. onViewCreate places a
 * FlutterClassifyFragment in flContent, then calls FlutterSupport.initFlutterStrategy(2). A back
 * press is first sent to the Flutter side as a bookClassify onBackPressed event with an empty
 * payload, and then gets the normal activity back handling.
 */
package com.garrora.publish.business.market.classify

import com.alibaba.android.arouter.facade.annotation.Route
import com.garrora.publish.business.market.R
import com.garrora.publish.common.base.BaseActivity
import com.garrora.publish.common.base.BasePresenter
import com.garrora.publish.flutter.FlutterSupport
import com.garrora.publish.framework.logger.BookLogger

@Route(path = "/selectBook/FlutterClassifyActivity")
class FlutterClassifyActivity : BaseActivity<BasePresenter<*>?>() {
    override fun getLayout(): Int {
        return R.layout.activity_market_classify
    }

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    override fun onViewCreate() {
        super.onViewCreate()
        val allBooksFragment = FlutterClassifyFragment.instance()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.flContent, allBooksFragment)
        transaction.commit()
        FlutterSupport.initFlutterStrategy(2)
    }

    override fun onBackPressed() {
        FlutterSupport.fire("bookClassify", "onBackPressed", "")
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        BookLogger.d("FlutterClassifyActivity", "onDestroy")
    }

    private var source: String? = null
}
