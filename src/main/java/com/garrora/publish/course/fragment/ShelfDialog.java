/*
 * Turns either a popover response or a list of claimed task rewards into a queue of pages, then
 * shows them one at a time in a single dialog. Both initDialog overloads fill the pages list and
 * then call start, which builds the dialog and wires the close and confirm buttons to next. next
 * drops the head page and showPage renders the new head in the same dialog. Once the queue is
 * empty the dialog is closed and the listener's close runs. initDialog does not clear pages, so a
 * second call on the same instance appends to whatever remains.
 */
package com.garrora.publish.course.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.course.R;
import com.garrora.publish.course.bean.PopoverBean;
import com.garrora.publish.course.bean.StudyPagListBean;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shelf popovers shown one after another: level-up, rank rewards, or the rewards of a claimed task. */
public class ShelfDialog {
    public static final int TYPE_LEVEL_UPGRADE = 1;
    public static final int TYPE_RANK_REWARD = 2;

    /**
     * show receives the page type and id each time a page that has an id is displayed; close runs
     * once the last page is gone.
     */
    public interface OnDialogShow {
        void show(int type, String level_id);

        void close();
    }

    private static class Page {
        int type;
        String id;
        String title;
        String content;
        String img;
    }

    private final List<Page> pages = new ArrayList<>();
    private BaseDialog dialog;
    private OnDialogShow listener;

    public void initDialog(Context context, PopoverBean popoverBean, OnDialogShow listener) {
        // A level-up entry whose sort is 0 gets no page.
        if (popoverBean.level_upgrade != null && popoverBean.level_upgrade.sort != 0) {
            pages.add(page(TYPE_LEVEL_UPGRADE, popoverBean.level_upgrade));
        }
        if (popoverBean.rank_reward_list != null) {
            for (PopoverBean.Item item : popoverBean.rank_reward_list) {
                pages.add(page(TYPE_RANK_REWARD, item));
            }
        }
        start(context, listener);
    }

    /**
     * Task-reward pages keep a null id and type 0, so showPage never reports them through the
     * listener's show.
     */
    public void initDialog(Context context, List<StudyPagListBean> pagList, OnDialogShow listener) {
        for (StudyPagListBean bean : pagList) {
            Page page = new Page();
            page.title = context.getString(R.string.study_task_reward_title);
            StringBuilder sb = new StringBuilder();
            // Each coin-data entry becomes one line; for example, a key containing "Coin" with
            // value 5 yields the coin label followed by " +5". The "kVipPic" key sets the page
            // image instead, and keys containing "Total" are skipped.
            for (Map.Entry<String, String> entry : bean.getCoinData().entrySet()) {
                if (entry.getKey().equals("kVipPic")) {
                    page.img = entry.getValue();
                } else if (!entry.getKey().contains("Total")) {
                    sb.append(rewardName(context, entry.getKey())).append(" +").append(entry.getValue()).append('\n');
                }
            }
            // trim drops the newline after the last line; an empty map leaves the content empty.
            page.content = sb.toString().trim();
            pages.add(page);
        }
        start(context, listener);
    }

    /**
     * Keys are matched by substring in this order: "Vip" wins over "Coin", and any other key falls
     * back to the experience label.
     */
    private static String rewardName(Context context, String key) {
        if (key.contains("Vip")) {
            return context.getString(R.string.study_reward_vip_days);
        }
        return context.getString(key.contains("Coin") ? R.string.study_reward_coin : R.string.study_reward_exp);
    }

    private static Page page(int type, PopoverBean.Item item) {
        Page page = new Page();
        page.type = type;
        page.id = item.id;
        page.title = item.title;
        page.img = item.img;
        return page;
    }

    private void start(Context context, OnDialogShow listener) {
        this.listener = listener;
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        dialog.setContentView(R.layout.shelf_dialog_layout);
        // Outside taps do not cancel, so pages advance through the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.findViewById(R.id.shelf_dialog_close).setOnClickListener(v -> next());
        dialog.findViewById(R.id.shelf_dialog_btn).setOnClickListener(v -> next());
        showPage();
    }

    private void showPage() {
        // With no pages at all the dialog is never shown, and close runs at once.
        if (pages.isEmpty()) {
            disMissDialog();
            if (listener != null) {
                listener.close();
            }
            return;
        }
        // The head of the list is the current page; next removes it before the following render.
        Page page = pages.get(0);
        ((TextView) dialog.findViewById(R.id.shelf_dialog_title)).setText(page.title);
        ((TextView) dialog.findViewById(R.id.shelf_dialog_content)).setText(page.content);
        ImageView img = dialog.findViewById(R.id.shelf_dialog_img);
        img.setVisibility(TextUtils.isEmpty(page.img) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(page.img)) {
            ImageLoadingUtil.loadImg(dialog.getContext(), page.img, img);
        }
        // Later pages reuse the dialog that is already showing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
        if (page.id != null && listener != null) {
            listener.show(page.type, page.id);
        }
    }

    private void next() {
        if (!pages.isEmpty()) {
            pages.remove(0);
        }
        showPage();
    }

    public void disMissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
