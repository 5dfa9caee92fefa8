/*
 * Reuses BookGradeAdapter unchanged, passing the context and the grade selection listener straight
 * to its constructor.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;

import com.garrora.publish.common.adapter.BookGradeAdapter;
import com.garrora.publish.common.dialog.BookGradeSelectActionListen;

/**
 * 完善信息页的年级列表：按学段分行，点击年级回调名称、id、学段
 */
public class UserInfoPerfectAdapter extends BookGradeAdapter {

    public UserInfoPerfectAdapter(Context context, BookGradeSelectActionListen actionListen) {
        super(context, actionListen);
    }
}
