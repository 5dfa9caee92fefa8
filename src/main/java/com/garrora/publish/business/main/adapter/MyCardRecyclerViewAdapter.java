/*
 * Drives a RecyclerView of two membership cards: position 0 inflates the test-paper card and
 * position 1 the solve-problems card. setData and setDataConfig store the status and text-config
 * beans and trigger a full rebind. onBindData finds the card's views, applies the unopened style
 * and attaches a button listener, then initCardConfig and initCardData restyle the cards from
 * those beans. Binding leaves button codes, userEquityType and testPaperCanUseNum in adapter
 * fields, and the listeners read them at click time and hand them to OnClickItemButtonListener, so
 * the latest bind decides what a click reports.
 */
package com.garrora.publish.business.main.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.garrora.publish.business.main.R;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;
import com.garrora.publish.common.utils.AspectOnClick;
import com.garrora.publish.framework.base.ContextManager;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.TimeUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.aspectj.runtime.internal.AroundClosure;

public class MyCardRecyclerViewAdapter extends BaseRecycleViewAdapter {

    /**
     * View-type codes: getItemViewType maps position 0 to TYPE_0 and position 1 to TYPE_1, and
     * getItemLayout gives every type other than TYPE_0 the solve-problems layout.
     */
    private final int TYPE_0 = 0;
    private final int TYPE_1 = 1;
    private final int TYPE_2 = 2;
    /**
     * These view fields are reassigned on each bind of their card and are shared by initCardConfig
     * and initCardData, which touch both cards' fields whichever position is being bound.
     */
    private ConstraintLayout itemTestPaper;
    private RelativeLayout itemSolveProblems;
    private ImageView ivTestPaper;
    private ImageView ivSolveProblems;
    private ImageView tvBasicsTimeTestPaperNext;
    private TextView tvBasicsTimeTestPaper;
    private TextView tvBasicsTimeTestPaperHead;
    private TextView tvBasicsTimeSolveProblems;
    private TextView btnTestPaper;
    private TextView btnSolveProblems;
    private Context mContext;

    /**
     * Button codes 10000, 10001 or 10002, set during binding and read by the click listeners; both
     * are package-private so the listener classes can reach them.
     */
    int SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
    int TEST_PAPER_TYPE_BUTTON = 10000;
    //服务状态
    private BookMyCardServiceStatusBean statusBeanList = new BookMyCardServiceStatusBean();

    /**
     * Assigned only when a type "2" entry has useStatus 1 and a positive count, so otherwise it
     * keeps its last value; the test-paper button reports it.
     */
    int testPaperCanUseNum = 0;
    //服务文案配置
    private BookMyCardServiceStatusConfigBean bookMyCardServiceStatusConfigList = new BookMyCardServiceStatusConfigBean();


    /**
     * Kept in a field rather than captured, so the subtitle and arrow click handlers open whatever
     * URL the latest matching bind stored.
     */
    private String paperDetailUrl;

    /**
     * The context supplies strings and dp conversion; colors come from ContextManager.getContext()
     * instead.
     */
    public MyCardRecyclerViewAdapter(Context content) {
        mContext = content;
    }

    /**
     * A null bean is accepted: initCardData then takes its empty-list path and shows both cards
     * unopened.
     */
    public void setData(BookMyCardServiceStatusBean dataList) {
        statusBeanList = dataList;
        notifyDataSetChanged();
    }

    /**
     * A null bean makes initCardConfig fall back to the built-in test-paper strings.
     */
    public void setDataConfig(BookMyCardServiceStatusConfigBean dataList) {
        bookMyCardServiceStatusConfigList = dataList;
        notifyDataSetChanged();
    }


    @Override
    public int getItemLayout(int viewType) {
        if (viewType == TYPE_0) {
            return R.layout.item_my_card_view_test_paper;
        } else if (viewType == TYPE_1) {
            return R.layout.item_my_card_view_solving_problems;
        } else {
            return R.layout.item_my_card_view_solving_problems;
        }
    }

    /**
     * Positions beyond 1 defer to the base class.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_0;
        } else if (position == 1) {
            return TYPE_1;
        } else {
            return super.getItemViewType(position);
        }
    }


    /**
     * Binds one card: resets it to the unopened look and its button code to 10000, wires the
     * button, then lets initCardConfig and initCardData overwrite those defaults from the stored
     * beans.
     */
    @Override
    public void onBindData(final int position, ItemViewHolder itemViewHolder) {

        int viewTypeGet = getItemViewType(position);

        if (viewTypeGet == TYPE_0) {
            // Reset before initCardConfig so that, with no type "2" entry, the test-paper code
            // stays 10000 and the no-permission text is shown.
            TEST_PAPER_TYPE_BUTTON = 10000;
            itemTestPaper = (ConstraintLayout) itemViewHolder.findViewById(R.id.item_test_paper);
            ivTestPaper = (ImageView) itemViewHolder.findViewById(R.id.iv_test_paper);

            tvBasicsTimeTestPaperHead = (TextView) itemViewHolder.findViewById(R.id.test_paper_tv_basics_head);

            tvBasicsTimeTestPaper = (TextView) itemViewHolder.findViewById(R.id.test_paper_tv_basics);
            tvBasicsTimeTestPaperNext = (ImageView) itemViewHolder.findViewById(R.id.test_paper_tv_basics_next);
            btnTestPaper = (TextView) itemViewHolder.findViewById(R.id.test_paper_tv_go_open);
            btnTestPaper.setVisibility(View.VISIBLE);
            //初始状态样式
            itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
            ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
            btnTestPaper.setText(mContext.getString(R.string.main_user_equity_open_card));
            btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
            tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
            tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
            //设置第一个item有margin
            ViewGroup.LayoutParams layoutParamsMarginTestPaper = itemTestPaper.getLayoutParams();
            RecyclerView.LayoutParams recyclerViewLayoutParams1 = (RecyclerView.LayoutParams) layoutParamsMarginTestPaper;
            recyclerViewLayoutParams1.leftMargin = ScreenUtil.dip2px(mContext, 16.0F);

            // The listener keeps this adapter and the position, and reads the button codes only
            // when clicked.
            btnTestPaper.setOnClickListener(new TestPaperButtonClickListener(this, position));
        } else if (viewTypeGet == TYPE_1) {
            // Solve-problems code goes back to 10000; initCardData changes it when a type "1"
            // entry is found.
            SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
            itemSolveProblems = (RelativeLayout) itemViewHolder.findViewById(R.id.item_solve_problems);
            ivSolveProblems = (ImageView) itemViewHolder.findViewById(R.id.iv_solve_problems);
            tvBasicsTimeSolveProblems = (TextView) itemViewHolder.findViewById(R.id.solve_problems_tv_basics);
            btnSolveProblems = (TextView) itemViewHolder.findViewById(R.id.solve_problems_tv_go_open);
            btnSolveProblems.setVisibility(View.VISIBLE);
            //初始状态样式
            itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
            ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
            btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_open_card));
            btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
            tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));
            tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
            // The second card drops the left margin and takes a 12 dp right margin instead.
            ViewGroup.LayoutParams layoutParamsMarginSolveProblems = itemSolveProblems.getLayoutParams();
            RecyclerView.LayoutParams recyclerViewLayoutParams2 = (RecyclerView.LayoutParams) layoutParamsMarginSolveProblems;
            recyclerViewLayoutParams2.leftMargin = 0;
            recyclerViewLayoutParams2.rightMargin = ScreenUtil.dip2px(mContext, 12.0F);

            btnSolveProblems.setOnClickListener(new SolveProblemsButtonClickListener(this, position));

        }
        // Config text is set first; initCardData then replaces the test-paper text itself only in
        // its remaining-cards branch, so in its other branches the text chosen here stays.
        initCardConfig();
        initCardData();

    }

    /**
     * Chooses the test-paper subtitle from TEST_PAPER_TYPE_BUTTON as it stands: 10002 uses the
     * config's expireDes and 10000 its noPermissionDes, each cut to 20 characters, with built-in
     * strings when the config value is empty. With no config or no card description the built-in
     * strings are used; with a description but no paper card, and for code 10001, the text is left
     * untouched.
     */
    private void initCardConfig() {
        if (bookMyCardServiceStatusConfigList != null && bookMyCardServiceStatusConfigList.getCardDes() != null) {
            if (bookMyCardServiceStatusConfigList.getCardDes().getPaperCard() != null) {
                String expireDesValue = bookMyCardServiceStatusConfigList.getCardDes().getPaperCard().getExpireDes();
                String noPermissionDesValue = bookMyCardServiceStatusConfigList.getCardDes().getPaperCard().getNoPermissionDes();

                if (TEST_PAPER_TYPE_BUTTON == 10002) {
                    if (!TextUtils.isEmpty(expireDesValue)) {
                        // Example: a 25-character expireDes shows as its first 19 characters plus
                        // "...", 22 characters in all.
                        tvBasicsTimeTestPaper.setText(textSize(expireDesValue, 20));
                    } else {
                        tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_have_expire));
                    }
                } else if (TEST_PAPER_TYPE_BUTTON == 10000) {
                    if (!TextUtils.isEmpty(noPermissionDesValue)) {
                        tvBasicsTimeTestPaper.setText(textSize(noPermissionDesValue, 20));
                    } else {
                        tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_explain));
                    }

                }
            }
        } else {
            if (TEST_PAPER_TYPE_BUTTON == 10002) {
                tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_have_expire));
            } else if (TEST_PAPER_TYPE_BUTTON == 10000) {
                tvBasicsTimeTestPaper.setText(mContext.getResources().getString(R.string.main_user_test_paper_explain));
            }
        }

    }

    /**
     * The solve-problems button always passes 0 as testPaperCount; the test-paper button passes
     * testPaperCanUseNum.
     */
    public interface OnClickItemButtonListener {
        //按钮点击事件回调
        void onItemButtonClick(int position, int solveProblemsButtonType, int testPaperButtonType, int userEquityType,int testPaperCount);
    }

    /**
     * While this is null, clicks on either card button are ignored.
     */
    OnClickItemButtonListener onClickItemButtonListener;

    public void setOnClickItemButtonListener(OnClickItemButtonListener listener) {
        this.onClickItemButtonListener = listener;
    }


    /**
     * 文本超过size，截取后加...
     */
    public String textSize(String name, int size) {
        // name must be non-null and size at least 1. A string longer than size keeps size - 1
        // characters before the ellipsis: with size 20, a 30-character name becomes 19 characters
        // plus "...", while one of exactly 20 characters is returned as is.
        if (name.length() > size) {
            name = name.substring(0, size - 1) + "...";
        }
        return name;
    }

    /**
     * Overwritten by every status entry in initCardData, so it ends as the last entry's value,
     * whatever that entry's service type.
     */
    int userEquityType;

    /**
     * Walks the status list and restyles the card matching each entry's service type: "1" the
     * solve-problems card, "2" the test-paper card, and other types are skipped. Entries are
     * applied in order, so a later entry of the same type overrides an earlier one. A null or
     * empty list resets both cards to unopened with code 10000.
     */
    private void initCardData() {
        if (statusBeanList != null && statusBeanList.getList() != null && statusBeanList.getList().size() > 0) {
            for (int j = 0; j < statusBeanList.getList().size(); j++) {
                String serviceType = statusBeanList.getList().get(j).getServiceType();
                int serviceExpiredTime = statusBeanList.getList().get(j).getServiceExpiredTime();
                int canUseNum = statusBeanList.getList().get(j).getCanUseNum();
                // Multiplying by 1000L keeps the product in long: an expiry value of 3,000,000
                // times an int 1000 would overflow int, since 3,000,000,000 exceeds 2,147,483,647.
                String timeLong = TimeUtil.longToString(serviceExpiredTime * 1000L, "yyyy-MM-dd");
                userEquityType = statusBeanList.getList().get(j).getUserEquityType();
                int useStatus = statusBeanList.getList().get(j).getUseStatus();
                int remainDays = statusBeanList.getList().get(j).getRemainDays();
                if ("1".equals(serviceType) && itemSolveProblems != null) { //解题卡 去开通
                    // useStatus 0 restores the unopened look with code 10000.
                    if (useStatus == 0) {
                        SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
                        itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
                        ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
                        btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_open_card));
                        btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                        tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));
                        tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));

                    } else if (useStatus == 1 && serviceExpiredTime > 0) {
                        // With useStatus 1 and a positive expiry the code is 10001, and remainDays
                        // picks the subtitle: above 7 shows the formatted date, 1 to 7 a count
                        // (remainDays 3 gives the surplus text, "3", then the day text), 0 the
                        // due-today text, and a negative value the past-due text.
                        SOLVE_PROBLEMS_TYPE_BUTTON = 10001;
                        if (remainDays > 7) {
                            tvBasicsTimeSolveProblems.setText(timeLong + mContext.getString(R.string.main_user_equity_expire));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        } else if (remainDays <= 7 && remainDays > 0) {//还有X天过期
                            tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_surplus) + remainDays + mContext.getString(R.string.main_user_equity_day));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        } else if (remainDays == 0) {//今天过期
                            tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_due_today));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        } else {//已过期
                            tvBasicsTimeSolveProblems.setText(mContext.getString(R.string.main_user_equity_due_past));
                            tvBasicsTimeSolveProblems.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                        }
                        // The opened styling applies in all four remainDays cases.
                        itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_opened);
                        ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_open_tv);
                        btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_go_Renew));
                        btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_027474));
                        tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_027474));

                    } else if (useStatus == 2) {
                        // useStatus 2 gives code 10002 with the unopened look but the renew label;
                        // any other status, or useStatus 1 without a positive expiry, leaves the
                        // card as previously styled.
                        SOLVE_PROBLEMS_TYPE_BUTTON = 10002;
                        itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
                        ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
                        btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_go_Renew));
                        btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                        tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_have_expire));
                        tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                    }
                } else if ("2".equals(serviceType)) {//试卷全 去使用
                    // A zero status or zero count falls to the else branch and code 10000; both
                    // nonzero but matching neither inner case, such as useStatus 1 with a negative
                    // count, leaves the card as it was.
                    if (useStatus != 0 && canUseNum != 0) {//有权益
                        if (useStatus == 1 && canUseNum > 0) {
                            TEST_PAPER_TYPE_BUTTON = 10001;
                            paperDetailUrl = statusBeanList.getVip_record_url();
                            // Subtitle and arrow both open the web view route with paperDetailUrl
                            // and report the click to Sensors tracking.
                            tvBasicsTimeTestPaper.setOnClickListener(view -> {
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                        .withString("web_url_load_key", paperDetailUrl)
                                        .navigation();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            });
                            //tvBasicsTimeTestPaperNext
                            tvBasicsTimeTestPaperNext.setOnClickListener(view -> {
                                ARouter.getInstance().build("/bookcommon/DsWebViewActivity")
                                        .withString("web_url_load_key", paperDetailUrl)
                                        .navigation();
                                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                            });

                            //试卷卡可用数
                            testPaperCanUseNum = canUseNum;
                            // Example: canUseNum 5 shows "5" followed by the remaining-cards text.
                            tvBasicsTimeTestPaper.setText(canUseNum + mContext.getString(R.string.main_user_test_paper_remain_cards_number));
                            tvBasicsTimeTestPaper.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
                            itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_opened);
                            ivTestPaper.setImageResource(R.drawable.icon_test_paper_open_tv);
                            // The arrow is shown only in this branch; the other test-paper
                            // branches in this loop hide it.
                            tvBasicsTimeTestPaperNext.setVisibility(View.VISIBLE);
                            btnTestPaper.setText(mContext.getString(R.string.main_user_equity_go_Renew));
                            btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_083C99));
                            tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                            tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_083C99));
                        } else if (useStatus == 2) {
                            // Code 10002 keeps the unopened look with the renew label, and the
                            // subtitle keeps the text initCardConfig set.
                            TEST_PAPER_TYPE_BUTTON = 10002;
                            tvBasicsTimeTestPaper.setOnClickListener(null);
                            tvBasicsTimeTestPaperNext.setOnClickListener(null);
                            itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
                            ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
                            btnTestPaper.setText(mContext.getString(R.string.main_user_equity_go_Renew));
                            btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                            tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                            tvBasicsTimeTestPaperNext.setVisibility(View.GONE);
                            tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                        }
                    } else {//无权益
                        // No usable status or count: code 10000 with the open-card label.
                        TEST_PAPER_TYPE_BUTTON = 10000;
                        tvBasicsTimeTestPaper.setOnClickListener(null);
                        tvBasicsTimeTestPaperNext.setOnClickListener(null);
                        itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
                        ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
                        btnTestPaper.setText(mContext.getString(R.string.main_user_equity_open_card));
                        btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
                        tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
                        tvBasicsTimeTestPaperNext.setVisibility(View.GONE);
                        tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
                    }
                }
            }

        } else {
            // Null or empty list: both codes return to 10000 and both cards to the unopened look,
            // touching the view fields of both cards.
            SOLVE_PROBLEMS_TYPE_BUTTON = 10000;
            TEST_PAPER_TYPE_BUTTON = 10000;
            tvBasicsTimeTestPaper.setOnClickListener(null);
            tvBasicsTimeTestPaperNext.setOnClickListener(null);
            tvBasicsTimeTestPaperNext.setVisibility(View.GONE);
            itemTestPaper.setBackgroundResource(R.drawable.bg_test_paper_not_opened);
            ivTestPaper.setImageResource(R.drawable.icon_test_paper_not_opened_tv);
            btnTestPaper.setText(mContext.getString(R.string.main_user_equity_open_card));
            btnTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
            tvBasicsTimeTestPaperHead.setVisibility(View.GONE);
            tvBasicsTimeTestPaper.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
            if (itemSolveProblems != null) {
            itemSolveProblems.setBackgroundResource(R.drawable.bg_solve_problems_not_opened);
            ivSolveProblems.setImageResource(R.drawable.icon_solve_problems_ont_opened_tv);
            btnSolveProblems.setText(mContext.getString(R.string.main_user_equity_open_card));
            btnSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_0a131e));
            tvBasicsTimeSolveProblems.setText(mContext.getResources().getString(R.string.main_user_equity_explain));
            tvBasicsTimeSolveProblems.setTextColor(ContextCompat.getColor(ContextManager.getContext(), R.color.common_color_637183));
            }

        }
    }

    /*
     * Click handler for the test-paper card's button, created in onBindData for position 0. onClick
     * builds a join point, hands a closure over the handler, view and join point to
     * AspectOnClick.aroundSetOnClick, which can run onClick_aroundBody0, then reports the click to
     * Sensors tracking. The body forwards the adapter's current fields to OnClickItemButtonListener.
     */
    static class TestPaperButtonClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final MyCardRecyclerViewAdapter outer;
        final int position;

        private static void ajc$preClinit() {
            Factory factory = new Factory("MyCardRecyclerViewAdapter.java", TestPaperButtonClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.adapter.MyCardRecyclerViewAdapter$1", "android.view.View", "v", "", "void"), 121);
        }

        static {
            ajc$preClinit();
        }

        TestPaperButtonClickListener(MyCardRecyclerViewAdapter outer, int position) {
            this.outer = outer;
            this.position = position;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
                Object[] state = {this, view, joinPoint};
                // The listener call goes through this closure, so it happens when aroundSetOnClick
                // runs the closure.
                aspectOnClick.aroundSetOnClick(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } catch (Throwable thrown) {
                // Lets any Throwable from the around call pass out of onClick without declaring it.
                throw rethrow(thrown);
            }
        }

        static final void onClick_aroundBody0(TestPaperButtonClickListener listener, View view, JoinPoint ajc$thisJoinPoint) {
            // No view or no listener set: the click is dropped.
            if (view == null || listener.outer.onClickItemButtonListener == null) {
                return;
            }
            // The codes and count are read now, at click time, so they reflect the adapter's latest
            // bind rather than the bind that created this handler.
            listener.outer.onClickItemButtonListener.onItemButtonClick(listener.position, listener.outer.SOLVE_PROBLEMS_TYPE_BUTTON, listener.outer.TEST_PAPER_TYPE_BUTTON, listener.outer.userEquityType, listener.outer.testPaperCanUseNum);
        }

        // Rethrows any throwable unchecked.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /*
         * Holds the state array of listener, view and join point so AspectOnClick can run the test-paper
         * button's click body; run ignores its argument and forwards the stored state to
         * onClick_aroundBody0.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override // org.aspectj.runtime.internal.AroundClosure
            public Object run(Object[] args) {
                TestPaperButtonClickListener.onClick_aroundBody0((TestPaperButtonClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }

    /*
     * Click handler for the solve-problems card's button, created in onBindData for position 1.
     * onClick builds a join point, hands a closure over the handler, view and join point to
     * AspectOnClick.aroundSetOnClick, which can run onClick_aroundBody0, then reports the click to
     * Sensors tracking. The body forwards the adapter's current button codes to
     * OnClickItemButtonListener.
     */
    static class SolveProblemsButtonClickListener implements View.OnClickListener {
        private static JoinPoint.StaticPart ajc$tjp_0;
        final MyCardRecyclerViewAdapter outer;
        final int position;

        private static void ajc$preClinit() {
            Factory factory = new Factory("MyCardRecyclerViewAdapter.java", SolveProblemsButtonClickListener.class);
            ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.garrora.publish.business.main.adapter.MyCardRecyclerViewAdapter$2", "android.view.View", "v", "", "void"), 151);
        }

        static {
            ajc$preClinit();
        }

        SolveProblemsButtonClickListener(MyCardRecyclerViewAdapter outer, int position) {
            this.outer = outer;
            this.position = position;
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            try {
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                AspectOnClick aspectOnClick = AspectOnClick.aspectOf();
                Object[] state = {this, view, joinPoint};
                // The listener call goes through this closure, so it happens when aroundSetOnClick
                // runs the closure.
                aspectOnClick.aroundSetOnClick(new AjcClosure1(state).linkClosureAndJoinPoint(69648));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            } catch (Throwable thrown) {
                throw rethrow(thrown);
            }
        }

        static final void onClick_aroundBody0(SolveProblemsButtonClickListener listener, View view, JoinPoint ajc$thisJoinPoint) {
            // No view or no listener set: the click is dropped.
            if (view == null || listener.outer.onClickItemButtonListener == null) {
                return;
            }
            // Codes are read at click time from the adapter, and the test-paper count is always sent
            // as 0 from this button.
            listener.outer.onClickItemButtonListener.onItemButtonClick(listener.position, listener.outer.SOLVE_PROBLEMS_TYPE_BUTTON, listener.outer.TEST_PAPER_TYPE_BUTTON, listener.outer.userEquityType, 0);
        }

        // Rethrows any throwable unchecked.
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /*
         * Holds the state array of listener, view and join point so AspectOnClick can run the
         * solve-problems button's click body; run ignores its argument and forwards the stored state to
         * onClick_aroundBody0.
         */
        public static class AjcClosure1 extends AroundClosure {
            public AjcClosure1(Object[] args) {
                super(args);
            }

            @Override // org.aspectj.runtime.internal.AroundClosure
            public Object run(Object[] args) {
                SolveProblemsButtonClickListener.onClick_aroundBody0((SolveProblemsButtonClickListener) this.state[0], (View) this.state[1], (JoinPoint) this.state[2]);
                return null;
            }
        }
    }
}
