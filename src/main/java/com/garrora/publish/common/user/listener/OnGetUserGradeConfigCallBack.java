/*
 * Callback pair for a grade config request: parsed grade info on success, a return code and
 * message on failure.
 */
package com.garrora.publish.common.user.listener;

import com.garrora.publish.common.bean.BookGradeInfoBean;

public interface OnGetUserGradeConfigCallBack {
    void onSuccess(BookGradeInfoBean result);

    void onFailure(int retCode, String errorMessage);
}
