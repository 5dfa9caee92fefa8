/*
 * Handles the book manager's confirm dialog. Any button other than index 1 only dismisses it.
 * Index 1 collects the unionids of every selected book, in list order, even when there are none,
 * and sends them to bookrackEdit with operate code 1. The result then arrives in dealSuccess or
 * dealFail.
 */
package com.garrora.publish.course.activity.bookmanager;

import com.garrora.publish.common.dialogs.CommonDialogButtonCLickListener;
import com.garrora.publish.common.dialogs.CommonNotificationDialog;
import com.garrora.publish.course.bean.BookEditPostBean;
import com.garrora.publish.course.bean.StudyInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ButtonListener implements CommonDialogButtonCLickListener {
    private final BookManagerActivity activity;

    public ButtonListener(BookManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void clickButtonForIndex(int index, CommonNotificationDialog dialog) {
        dialog.dismiss();
        if (index != 1) {
            return;
        }
        List<String> ids = new ArrayList<>();
        for (StudyInfoBean.BookData.BookList book : activity.list) {
            if (book.isSelect) {
                ids.add(book.unionid);
            }
        }
        BookEditPostBean post = new BookEditPostBean();
        post.book_unionid = ids.toArray(new String[0]);
        post.operate = 1;
        activity.getMViewModel().bookrackEdit(post);
    }
}
