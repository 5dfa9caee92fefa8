/*
 * Reports a permission request's result to a hybrid page through the callback, keyed by the bean's
 * method name. Both denial paths first pass the denied lists and the activity to
 * PermissionUtils.permissionFailure before reporting the denial.
 */
package com.garrora.publish.hybird.provider

import androidx.fragment.app.FragmentActivity
import com.garrora.publish.common.utils.permission.PermissionUtils
import com.garrora.publish.hybird.HybridProtocolBean

/**
 * Reports a permission request made for a page back to it: "true" when granted, else "false".
 */
class PermissionCallback(
    private val hybridCallBack: ((String, String) -> Unit)?,
    private val bean: HybridProtocolBean,
    private val activity: FragmentActivity?
) : PermissionUtils.RequestPermission {

    override fun onRequestPermissionSuccess() {
        // A null callback turns every result into a no-op.
        hybridCallBack?.invoke(bean.methodName, "true")
    }

    override fun onRequestPermissionFailure(permissionDeny: List<String>) {
        // This path has no never-ask-again list, so null is passed for it.
        PermissionUtils.permissionFailure(permissionDeny, null, activity)
        hybridCallBack?.invoke(bean.methodName, "false")
    }

    override fun onRequestPermissionFailureWithAskNeverAgain(
        permissionDeny: List<String>,
        permissionNoAsk: List<String>
    ) {
        PermissionUtils.permissionFailure(permissionDeny, permissionNoAsk, activity)
        hybridCallBack?.invoke(bean.methodName, "false")
    }
}
