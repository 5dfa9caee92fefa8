/*
 * Inflates the feed screen's layout and locks the activity to portrait while the intent is
 * prepared. initData starts no loading and sets up no views.
 */
package com.garrora.publish.discover.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.content.pm.ActivityInfo

import com.garrora.publish.common.base.BaseVmActivity
import com.garrora.publish.discover.databinding.DiscoverFeedActivityBinding
import com.garrora.publish.discover.vm.DiscoverActivityViewModel

@Route(path = "/discover/DiscoverFeedActivity")
class DiscoverFeedActivity : BaseVmActivity<DiscoverFeedActivityBinding, DiscoverActivityViewModel>() {
    override fun onPrepareIntent(intent: Intent) {
        // Portrait is forced whatever the intent contains, since no extras are read.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun getViewBinding(): DiscoverFeedActivityBinding {
        return DiscoverFeedActivityBinding.inflate(layoutInflater)
    }

    override fun initData() {

    }
}
