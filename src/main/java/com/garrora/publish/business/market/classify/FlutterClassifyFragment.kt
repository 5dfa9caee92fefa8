/*
 * Provides the Flutter fragment bound to the bookClassify page.
 */
package com.garrora.publish.business.market.classify

import android.os.Bundle

import androidx.core.os.bundleOf

import com.garrora.publish.flutter.FlutterFragment

class FlutterClassifyFragment : FlutterFragment("bookClassify") {


    companion object {
        @JvmStatic
        fun instance(): FlutterClassifyFragment {
            // The empty bundle means onCreate always sees non-null arguments to pass on.
            return FlutterClassifyFragment().apply {
                arguments = bundleOf()
            }
        }
    }

    override fun initData() {

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without instance() has null arguments and skips this step.
        arguments?.let { onRetrieveArgumentsFromBundle(it) }
    }

    private fun onRetrieveArgumentsFromBundle(bundle: Bundle?) {

    }


}
