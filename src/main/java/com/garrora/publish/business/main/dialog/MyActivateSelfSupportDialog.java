/*
 * Builds and shows an activation-result dialog that pages through book cover images, shows a
 * reward number when there is one, and sends the main button to a caller-supplied listener.
 * Callers construct it, optionally set isFromLoad, then call initData. initData inflates the
 * layout, shows the dialog, and wires the pager, arrows and button in one pass. The pager's
 * selected page drives the "n/total" counter and which arrows are visible, while two separate
 * listener classes step that same pager. With a single book and isFromLoad set, a three-second
 * countdown calls the listener and dismisses unless the button is pressed first.
 */
package com.garrora.publish.business.main.dialog;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyRewakeResultBean;
import com.garrora.publish.common.dialog.BaseDialog;
import com.garrora.publish.common.views.IScrollViewPager;
import com.garrora.publish.common.views.RoundRect;
import com.garrora.publish.framework.hostAbility.BookStageHelper;
import com.garrora.publish.framework.hostAbility.config.SdkChannel;
import com.garrora.publish.lib.img.ImageLoadingUtil;

import java.util.Collections;
import java.util.List;

public class MyActivateSelfSupportDialog {
    private Context context;
    /**
     * Read by initData and by the pager adapter for its size and images, so it has to be set when
     * initData runs.
     */
    private List<BookMyRewakeResultBean.BindItemDTO> bookUrls;
    private String title;
    /**
     * Read only inside initData, so it must be set before that call to select the single-book
     * auto-continue path.
     */
    public boolean isFromLoad = false;
    private String textNumBooks;
    private String textActivateSuccess;
    private int isHaveMoney;
    /**
     * Reward amount; initData treats any value above zero as "has an award" and shows it as text.
     */
    private int moneyNum;
    private String bottomBtnText;
    private String imgUrl;
    private BtnClickListener btnClick;
    private AppCompatTextView tvSimpleContent;
    /**
     * Created by initData and null until then, which is why dialogDismiss checks it first.
     */
    private BaseDialog dialog;
    /**
     * Only created on the single-book isFromLoad path; the button handler cancels it when present.
     */
    private CountDownTimer countDownTimer;

    public MyActivateSelfSupportDialog(Context context, String title, String imgUrl, String textNumBooks, String textActivateSuccess, int isHaveMoney,
                                       int moneyNum, String bottomBtnText, BtnClickListener btnClick) {
        this.context = context;
        this.title = title;
        this.textNumBooks = textNumBooks;
        this.textActivateSuccess = textActivateSuccess;
        this.isHaveMoney = isHaveMoney;
        this.moneyNum = moneyNum;
        this.bottomBtnText = bottomBtnText;
        this.imgUrl = imgUrl;
        this.btnClick = btnClick;
        this.bookUrls = Collections.emptyList();
    }

    /**
     * Form used to supply the book list the pager shows, together with the reward amount and the
     * button listener.
     */
    public MyActivateSelfSupportDialog(Context context, List<BookMyRewakeResultBean.BindItemDTO> bookUrls, int moneyNum, BtnClickListener btnClick) {
        this.context = context;
        this.bookUrls = bookUrls;
        this.moneyNum = moneyNum;
        this.btnClick = btnClick;
    }

    /**
     * Does nothing if initData has not created the dialog yet.
     */
    public void dialogDismiss() {
        if (dialog == null) {
            return;
        }
        dialog.dismiss();
    }

    /**
     * Shows the dialog before configuring its widgets, so all later setup runs on an already
     * visible dialog; each call creates a new dialog and replaces the stored one.
     */
    public void initData() {
        dialog = new BaseDialog(context, R.style.CommonRemindDialog);
        View view = View.inflate(context, R.layout.my_activate_self_support_dialog, null);
        dialog.setContentView(view);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.show();
        // Outside taps never cancel, so the dialog closes only through the close icon, the main
        // button or the countdown.
        dialog.setCanceledOnTouchOutside(false);
        ImageView imgClose = view.findViewById(R.id.activate_self_support_close_dialog);
        imgClose.setOnClickListener(v -> {
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        tvSimpleContent = view.findViewById(R.id.tv_connect_detail);

        IScrollViewPager imgBookUrlViewPage = view.findViewById(R.id.activate_self_support_photo);
        // Keeps one page on each side of the current one, so at most three cover views are alive
        // at once.
        imgBookUrlViewPage.setOffscreenPageLimit(1);
        imgBookUrlViewPage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return bookUrls.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page is a new RoundRect stretched to fill its slot and loaded from the
                // image of the entry at that position.
                RoundRect imageView = new RoundRect(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                ImageLoadingUtil.loadImg(context, bookUrls.get(position).getImage(), R.drawable.bg_activate_dialog_book, imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the view returned by instantiateItem; that view is its own key, because
                // isViewFromObject compares by identity.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });

        TextView tvNumBooks = view.findViewById(R.id.activate_self_support_num_books);
        ImageView backLeft = view.findViewById(R.id.iv_back_left);
        ImageView backRight = view.findViewById(R.id.iv_back_right);
        // The counter and arrows appear only for two or more books. For example, with 3 books it
        // starts at "1/3" with only the right arrow visible.
        if (bookUrls.size() > 1) {
            tvNumBooks.setText("1" + "/" + bookUrls.size());
            // Right after setAdapter the current item is 0, so the first branch applies here.
            int position = imgBookUrlViewPage.getCurrentItem();
            if (position == 0) {
                backLeft.setVisibility(View.GONE);
                backRight.setVisibility(View.VISIBLE);
            } else if (position == bookUrls.size() - 1) {
                backLeft.setVisibility(View.VISIBLE);
                backRight.setVisibility(View.GONE);
            } else {
                backLeft.setVisibility(View.VISIBLE);
                backRight.setVisibility(View.VISIBLE);
            }
        } else {
            tvNumBooks.setVisibility(View.GONE);
            backLeft.setVisibility(View.GONE);
            backRight.setVisibility(View.GONE);
        }
        imgBookUrlViewPage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The counter is only visible with more than one book. For 3 books, page 0 hides
                // the left arrow, page 2 hides the right one, and page 1 shows both.
                if (tvNumBooks.getVisibility() == View.VISIBLE) {
                    tvNumBooks.setText((position + 1) + "/" + bookUrls.size());
                }
                if (position == 0) {
                    backLeft.setVisibility(View.GONE);
                    backRight.setVisibility(View.VISIBLE);
                } else if (position == bookUrls.size() - 1) {
                    backLeft.setVisibility(View.VISIBLE);
                    backRight.setVisibility(View.GONE);
                } else {
                    backLeft.setVisibility(View.VISIBLE);
                    backRight.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Arrow clicks only move the pager; the counter and arrow visibility then follow through
        // onPageSelected above.
        backLeft.setOnClickListener(new OnBackLeftClickListener(this, imgBookUrlViewPage));
        backRight.setOnClickListener(new OnBackRightClickListener(this, imgBookUrlViewPage));

        TextView tvTextNumBooks1 = view.findViewById(R.id.activate_self_support_success_tv1);
        LinearLayout linSuccessText2 = view.findViewById(R.id.activate_self_support_success_lin2);
        TextView tvTextNumBooks2 = view.findViewById(R.id.activate_self_support_success_tv2);

        TextView tvNumBooks2 = view.findViewById(R.id.activate_self_support_success_num_tv2);
        // A value above zero shows the award line with the number; zero or less shows the plain
        // success text instead.
        if (moneyNum>0) {
            tvTextNumBooks1.setVisibility(View.GONE);
            linSuccessText2.setVisibility(View.VISIBLE);
            tvTextNumBooks2.setText(context.getResources().getString(R.string.main_user_activation_succeed_award));

            tvNumBooks2.setText(moneyNum+"");
        } else {
            tvTextNumBooks1.setVisibility(View.VISIBLE);
            tvTextNumBooks1.setText(context.getResources().getString(R.string.main_user_activation_succeed));
            linSuccessText2.setVisibility(View.GONE);
        }
        TextView tvBtnDialog = view.findViewById(R.id.activate_self_support_btn_dialog);
        // Only the XS channel gets a different button background; other channels keep the layout
        // default.
        if (BookStageHelper.getBookSdkChannel() == SdkChannel.XS) {
            tvBtnDialog.setBackgroundResource(R.drawable.user_xs_goto_learn_bt_bg);
        }
        // With several books, the detail text is hidden and the button offers to view the books,
        // with no countdown.
        if (bookUrls.size() > 1) {
            tvSimpleContent.setVisibility(View.GONE);
            tvBtnDialog.setText(context.getResources().getString(R.string.main_user_activation_succeed_look_books));
        } else {
            // A single book reached with isFromLoad forces the award layout whatever moneyNum is,
            // shows the detail text and starts auto-continue.
            if (isFromLoad) {
                tvTextNumBooks1.setVisibility(View.GONE);
                tvSimpleContent.setVisibility(View.VISIBLE);
                linSuccessText2.setVisibility(View.VISIBLE);
                tvTextNumBooks2.setText(context.getResources().getString(R.string.main_user_activation_succeed_award));
                tvNumBooks2.setText(moneyNum + "");
                //创建计时器
                countDownTimer = new CountDownTimer(3000, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        int second = (int) (millisUntilFinished / 1000);
                        String count = String.format("%d%s", second + 1, context.getString(R.string.wx_dialog_auto_go));
                        tvBtnDialog.setText(count);
                    }

                    @Override
                    public void onFinish() {
                        btnClick.textBtnClick();
                        dialog.dismiss();
                    }
                };
                countDownTimer.start();
            } else {
                tvSimpleContent.setVisibility(View.GONE);
                tvBtnDialog.setText(context.getResources().getString(R.string.main_user_activation_succeed_go_study));
            }
        }
        // The listener runs first, then the timer is cancelled so onFinish cannot call it a second
        // time, then the dialog closes.
        tvBtnDialog.setOnClickListener(v -> {
            btnClick.textBtnClick();
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            dialog.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * Called by the main button and by the countdown when it finishes.
     */
    public interface BtnClickListener {
        void textBtnClick();
    }

}
