/*
 * Passes the scan notify dialog's hidden state to the activity's scan helper, if one exists, and
 * ignores clicks.
 */
package com.garrora.publish.course.activity.camera

class ActivityScanNotifyListener(private val activity: BookCameraActivity) : ScanNotifyDialog.ScanNotifyListener {
    override fun onHiddenChange(hidden: Boolean) {
        activity.mScanHelp?.setScaning(hidden)
    }

    override fun onClick() {

    }
}
