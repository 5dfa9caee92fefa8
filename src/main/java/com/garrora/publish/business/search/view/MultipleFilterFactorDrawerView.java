/*
 * Drives a side drawer of search-result filters: setData passes in the view model, the parsed
 * filter bean, the keyword, the result count and a loading status, and fillSearchFilterData builds
 * a multi-choice service group and a single-choice category group from that bean. The category
 * group ends with a "更多分类" entry that opens the nested categoryMoreDrawer. Choices, price edits,
 * reset and confirm are not applied here. Each is forwarded to the registered
 * OnFactorDrawerListener, and new counts come back through setData or updateBtnSure. The view
 * model's filter string is the baseline that reset and the "更多分类" path parse again. show and hide
 * slide the content panel between screenWidth and 0, and isAnimating makes a call that arrives
 * while a run is in progress do nothing.
 */
package com.garrora.publish.business.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.adapter.MultipleFilterFactorListAdapter;
import com.garrora.publish.business.search.bean.CategoryFilterInfo;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.business.search.bean.SearchFilterBean;
import com.garrora.publish.business.search.bean.SearchResultListBean;
import com.garrora.publish.business.search.track.SearchTrackUtil;
import com.garrora.publish.business.search.utils.NumberCheckUtils;
import com.garrora.publish.business.search.view.flowlayout.adapter.SearchFilterMultiChoicesAdapter;
import com.garrora.publish.business.search.view.flowlayout.adapter.SearchFilterSingleChoiceAdapter;
import com.garrora.publish.business.search.view.flowlayout.view.SearchFoldLayout;
import com.garrora.publish.business.search.viewmodel.SearchViewModel;
import com.garrora.publish.common.utils.EditTextUtils;
import com.garrora.publish.common.utils.data.MultipleStatusView;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;
import com.garrora.publish.framework.utils.SpanUtils;
import com.garrora.publish.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * @description: 搜索筛选侧边弹层（包括全部筛选功能）.
 */
public class MultipleFilterFactorDrawerView extends ConstraintLayout {
    private static final String TAG = "MultipleFilterFactorDrawerView";
    //销量
    private String salesVolume;
    //等级
    private String spuLevel;
    //价格
    private double priceMin;//最低价格
    /**
     * Together with priceMin, holds the last parsed value of its edit box. Empty or non-numeric
     * text stores 0, so 0 also stands for no bound, and both bounds are always sent together to
     * getFilterResultForPrice.
     */
    private double priceMax;//最高价格

    //view
    private EditText searchFilterPriceMin;
    private EditText searchFilterPriceMax;
    private RecyclerView filterRecyclerView;
    /**
     * Shows the second-level filter groups of the chosen category, parsed from that item's
     * screenStr.
     */
    private MultipleFilterFactorListAdapter recyclerAdapter;
    private MultipleFilterFactorListAdapter multipleAdapter;
    private MultipleCategoryChoicesDrawerView categoryMoreDrawer;

    private MultipleStatusView filterContainer;
    /**
     * Read once in initView and used as the off-screen translationX of the panel in show and hide.
     */
    private int screenWidth;
    /**
     * Set when an animation starts and cleared on end or cancel; show and hide return at once
     * while it is true.
     */
    private boolean isAnimating;
    private AnimatorSet animSetShow;
    private AnimatorSet animSetHide;
    private View drawerMask;
    private Context mContext;
    private Set<String> tagSet;
    private Set<String> categoryOneSet;
    private Set<String> categoryTwoSet;
    private Set<String> categoryThreeSet;

    private LinearLayout llSearchFilterService;//服务
    private TextView tvSearchFilterServiceName;
    private SearchFoldLayout serviceFoldLayout;
    private SearchFilterMultiChoicesAdapter serviceMultiFilterAdapter;

    private LinearLayout llSearchFilterPriceRange;//价格

    private LinearLayout llSearchFilterCategory;//分类
    private TextView tvSearchFilterCategoryName;
    private TextView categoryHint;
    private SearchFoldLayout categoryFoldLayout;
    private SearchFilterSingleChoiceAdapter singleFilterAdapter;


    private TextView multipleFilterReset;
    private TextView multipleFilterSure;

    /**
     * Count from the last setData call; clearData redraws the confirm label with it.
     */
    private int totalItems;
    private SearchResultListBean resultListBean;
    //获取的筛选因子
    SearchFilterBean curSearchFilterBean;
    //分类列表
    private List<CategoryFilterItemInfo> categoryAllData;
    //服务列表
    private List<CategoryFilterItemInfo> serviceFilterItemInfoList;
    //当前搜索词

    String curSearchKeyWord;
    /**
     * Assigned only in setData, so resetData and the "更多分类" click expect setData to have run
     * first.
     */
    private SearchViewModel mViewModel;
    private boolean isAddMore;


    public MultipleFilterFactorDrawerView(Context context) {
        super(context);
        initView(context);
    }

    public MultipleFilterFactorDrawerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MultipleFilterFactorDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        tagSet = new HashSet<>();
        categoryOneSet = new HashSet<>();
        categoryTwoSet = new HashSet<>();
        categoryThreeSet = new HashSet<>();
        serviceFilterItemInfoList = new ArrayList<>();
        screenWidth = ScreenUtil.getScreenWidth(getContext());
        // Inflates with attachToRoot true so the layout becomes this view's children, which every
        // findViewById below depends on.
        LayoutInflater.from(context).inflate(R.layout.search_multiple_filter_conditions_view, this, true);
        //服务
        llSearchFilterService = findViewById(R.id.ll_search_filter_service);
        tvSearchFilterServiceName = findViewById(R.id.tv_search_filter_service_name);
        serviceFoldLayout = findViewById(R.id.search_filter_service_fold);
        //价格
        llSearchFilterPriceRange = findViewById(R.id.ll_search_filter_price_range);
        searchFilterPriceMin = findViewById(R.id.search_filter_price_min);
        searchFilterPriceMax = findViewById(R.id.search_filter_price_max);
        //分类
        llSearchFilterCategory = findViewById(R.id.ll_search_filter_category);
        tvSearchFilterCategoryName = findViewById(R.id.tv_search_filter_category_name);
        categoryHint = findViewById(R.id.tv_search_filter_category_hint);
        categoryFoldLayout = findViewById(R.id.search_filter_category);
        filterRecyclerView = findViewById(R.id.recycler_filter);
        categoryMoreDrawer = findViewById(R.id.categoryMoreDrawer);

        multipleFilterReset = findViewById(R.id.tv_multiple_filter_reset);
        multipleFilterSure = findViewById(R.id.tv_multiple_filter_sure);

        filterContainer = findViewById(R.id.ll_filter_container);

        drawerMask = findViewById(R.id.v_mask);

        // Tapping the mask outside the panel commits like the confirm button: it sends
        // curSearchFilterBean with searchInput false, then hides.
        drawerMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onFactorDrawerListener != null) {
                    onFactorDrawerListener.onFilterSure(curSearchFilterBean, false);
                }
                hide();
            }
        });

        //服务删选
        serviceMultiFilterAdapter = new SearchFilterMultiChoicesAdapter(getContext());
        serviceFoldLayout.setAdapter(serviceMultiFilterAdapter);
        // Updates the local service selection before notifying the listener, so the list later
        // passed to onAddSingleFilterFactor already reflects this click.
        serviceMultiFilterAdapter.setOnClickItemMultiChoicesListener(new SearchFilterMultiChoicesAdapter.OnClickItemMultiChoicesListener() {
            @Override
            public void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo) {
                if (categoryFilterItemInfo != null) {
                    updateServiceList(categoryFilterItemInfo);
                    if (onFactorDrawerListener != null) {
                        onFactorDrawerListener.onAddOrRemoveFilterFactor(categoryFilterItemInfo);
                    }
                }
            }
        });
        //分类单选
        singleFilterAdapter = new SearchFilterSingleChoiceAdapter(getContext());
        categoryFoldLayout.setAdapter(singleFilterAdapter);
        // A category click either selects a real category or, for the "更多分类" entry or an unnamed
        // item, opens the full category drawer.
        singleFilterAdapter.setOnClickItemSingleChoiceListener(new SearchFilterSingleChoiceAdapter.OnClickItemSingleChoiceListener() {
            @Override
            public void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo) {
                if (categoryFilterItemInfo != null) {
                    if (!TextUtils.isEmpty(categoryFilterItemInfo.name) && !categoryFilterItemInfo.name.equals("更多分类")) {
                        if (onFactorDrawerListener != null) {
                            onFactorDrawerListener.onAddSingleFilterFactor(categoryFilterItemInfo, serviceFilterItemInfoList);
                        }

                        // screenStr holds a JSON array of CategoryFilterInfo groups. Old groups
                        // are cleared first. Groups with no items are dropped, and clearEmptyList
                        // may return null, which leaves the list empty but visible.
                        if (!TextUtils.isEmpty(categoryFilterItemInfo.screenStr)) {
                            filterRecyclerView.setVisibility(VISIBLE);
                            recyclerAdapter.setNewData(null);
                            List<CategoryFilterInfo> screenList = GsonUtil.getInstance().fromJson(categoryFilterItemInfo.screenStr, new TypeToken<List<CategoryFilterInfo>>() {
                            }.getType());
                            screenList = clearEmptyList(screenList);
                            recyclerAdapter.setNewData(screenList);
                        } else {
                            // A category without screenStr has no second-level filters, so the
                            // list is hidden.
                            filterRecyclerView.setVisibility(GONE);
                        }
                        updateCategoryHintView(categoryFilterItemInfo);
                    } else {
                        //更多分类
                        if (!TextUtils.isEmpty(mViewModel.getFilterStr())) {
                            SearchFilterBean searchFilterBean = GsonUtil.getInstance().fromJson(mViewModel.getFilterStr(), SearchFilterBean.class);
                            if (searchFilterBean != null && searchFilterBean.category != null && searchFilterBean.category.list != null && searchFilterBean.category.list.size() > 0) {
                                categoryMoreDrawer.setData(searchFilterBean.category.list);
                                categoryMoreDrawer.show();
                                SearchTrackUtil.searchResultFilterDrawerShow("more", curSearchKeyWord, "筛选浮层更多分类曝光", "show_searchresult_filtratefloat_more");
                                // While the nested drawer is open, the second-level list is hidden
                                // and the hint is blanked. The listener gets a null category
                                // together with the current services.
                                filterRecyclerView.setVisibility(GONE);
                                categoryHint.setText("");
                                if (onFactorDrawerListener != null) {
                                    onFactorDrawerListener.onAddSingleFilterFactor(null, serviceFilterItemInfoList);
                                }
                            }
                        }
                    }
                }
            }
        });


        //全部分类抽屉回调
        categoryMoreDrawer.setOnClickItemSelectedListener(new MultipleCategoryChoicesDrawerView.OnClickCategoryItemSelectedListener() {
            // A non-null pick is shown in the hint and forwarded. A null pick, or any pick while
            // no listener is set, only puts the placeholder hint back.
            @Override
            public void onItemSelected(CategoryFilterItemInfo categoryFilterItemInfo) {
                if (categoryFilterItemInfo != null && onFactorDrawerListener != null) {
                    updateCategoryHintView(categoryFilterItemInfo);
                    onFactorDrawerListener.onAddSingleFilterFactor(categoryFilterItemInfo, serviceFilterItemInfoList);
                } else {
                    updateCategoryHintView(null);
                }
            }
        });

        //二级筛选项目列表
        recyclerAdapter = new MultipleFilterFactorListAdapter();
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        filterRecyclerView.setAdapter(recyclerAdapter);
        // Second-level choices are toggles forwarded as add/remove. No state is kept for them
        // here.
        recyclerAdapter.setOnClickItemSelectedListener(new MultipleFilterFactorListAdapter.OnClickItemSelectedListener() {
            @Override
            public void onItemClick(CategoryFilterItemInfo categoryFilterItemInfo) {
                if (categoryFilterItemInfo != null) {
                    if (onFactorDrawerListener != null) {
                        onFactorDrawerListener.onAddOrRemoveFilterFactor(categoryFilterItemInfo);
                    }
                }
            }
        });
        // DigitsKeyListener(false, false) limits typed input to unsigned digits with no sign or
        // decimal point. The isNumber check still guards empty text. A long digit string that
        // passes it parses to a large double rather than throwing.
        searchFilterPriceMin.setKeyListener(new DigitsKeyListener(false, false));
        searchFilterPriceMin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including the clearing done by clearData. Typing "1" then
                // "5" with max 50 sends (1, 50) and then (15, 50).
                String minPriceStr = s.toString().trim();
                if (!TextUtils.isEmpty(minPriceStr) && NumberCheckUtils.isNumber(minPriceStr)) {
                    priceMin = Double.parseDouble(minPriceStr);
                } else {
                    priceMin = 0;
                }
                if (onFactorDrawerListener != null) {
                    onFactorDrawerListener.getFilterResultForPrice(priceMin, priceMax);
                }
            }
        });

        searchFilterPriceMin.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Closes the keyboard only for the search action, but returns true for every
                // action, so no editor action goes on to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditTextUtils.closeKeyboard(searchFilterPriceMin);
                }
                return true;
            }
        });

        searchFilterPriceMax.setKeyListener(new DigitsKeyListener(false, false));
        searchFilterPriceMax.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the minimum box. Clearing this box sends (priceMin, 0).
                String maxPriceStr = s.toString().trim();
                if (!TextUtils.isEmpty(maxPriceStr) && NumberCheckUtils.isNumber(maxPriceStr)) {
                    priceMax = Double.parseDouble(maxPriceStr);
                } else {
                    priceMax = 0;
                }
                if (onFactorDrawerListener != null) {
                    onFactorDrawerListener.getFilterResultForPrice(priceMin, priceMax);
                }

            }
        });

        searchFilterPriceMax.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    EditTextUtils.closeKeyboard(searchFilterPriceMax);
                }
                return true;
            }
        });

        multipleFilterReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracks the reset click before resetData restores the baseline filters.
                SearchTrackUtil.searchResultFilterDrawerResetClick(curSearchKeyWord);
                resetData();
            }
        });
        multipleFilterSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same commit as tapping the mask: the current bean is sent, then the drawer
                // hides.
                if (onFactorDrawerListener != null) {
                    onFactorDrawerListener.onFilterSure(curSearchFilterBean, false);
                }
                hide();
            }
        });
    }

    //重置
    final void resetData() {
        SearchFilterBean originFilterBean = null;
        if (!TextUtils.isEmpty(mViewModel.getFilterStr())) {
            originFilterBean = GsonUtil.getInstance().fromJson(mViewModel.getFilterStr(), SearchFilterBean.class);
            isAddMore = true;
            // Parses a second time so the bean filled here, which may get the "更多分类" entry
            // appended to its category list, is a separate object from originFilterBean sent to
            // onFilterSure.
            fillSearchFilterData(GsonUtil.getInstance().fromJson(mViewModel.getFilterStr(), SearchFilterBean.class));
        }

        if (onFactorDrawerListener != null) {
            onFactorDrawerListener.clearFilterFactor();
            if (originFilterBean != null) {
                onFactorDrawerListener.onFilterSure(originFilterBean, false);
            }
        }
        clearData();
    }

    /**
     * Each setText("") fires that box's TextWatcher. With min 10 and max 50, clearing max sends
     * (10, 0) and clearing min then sends (0, 0), leaving both fields 0.
     */
    public void clearData() {
        serviceFilterItemInfoList.clear();
        recyclerAdapter.setNewData(null);
        searchFilterPriceMax.setText("");
        searchFilterPriceMin.setText("");
        filterRecyclerView.setVisibility(GONE);
        updateCategoryHintView(null);
        // Restores the count from the last setData. If it is 0 and the drawer is visible, this
        // also shows the no-match toast.
        updateBtnSure(totalItems);
    }

    /**
     * Null shows the placeholder prompt in the muted color. An item shows its name in the
     * highlight color.
     */
    private void updateCategoryHintView(CategoryFilterItemInfo categoryFilterInfo) {
        if (categoryFilterInfo == null) {
            categoryHint.setText("选择分类查看更多筛选项");
            categoryHint.setTextColor(getResources().getColor(R.color.common_color_8E9398));
        } else {
            categoryHint.setText(categoryFilterInfo.name);
            categoryHint.setTextColor(getResources().getColor(R.color.common_color_eb3642));
        }
    }


    //通过下级返回status判断显示
    public void setData(SearchViewModel searchViewModel, SearchFilterBean filterBean, String searchName, int searchItemNumber, int status, boolean isAddMore) {
        mViewModel = searchViewModel;
        totalItems = searchItemNumber;
        curSearchKeyWord = searchName;
        updateBtnSure(searchItemNumber);
        this.isAddMore = isAddMore;
        if (status == 1) {
            filterContainer.showLoading();
        } else {
            filterContainer.showContent();
            // 填充数据
            fillSearchFilterData(filterBean);
        }
    }

    /**
     * Builds a two-part label: "确定" at 14 and the "(共N件商品)" count at 10, with vertical align 2.
     * Both sizes are passed with true as the second argument.
     */
    public void updateBtnSure(int itemNumber) {
        if (multipleFilterSure != null) {
            SpanUtils.with(multipleFilterSure)
                    .append("确定").setFontSize(14, true)
                    .append("(共" + itemNumber + "件商品)").setVerticalAlign(2).setFontSize(10, true)
                    .create();
        }
        //处理异常情况
        if (itemNumber == 0 && getVisibility() == View.VISIBLE) {
            ToastUtils.show("暂无匹配商品，更换筛选项试试");
        }
    }

    //显示
    public void show() {
        // Becomes visible before animating. Over 250 ms the mask fades 0 to 1, the panel goes from
        // alpha 0.8 to 1, and it slides from screenWidth to 0.
        if (isAnimating) {
            return;
        }
        setVisibility(View.VISIBLE);
        drawerMask.setBackgroundColor(getResources().getColor(R.color.common_color_transparent_90));
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(drawerMask, "alpha", 0, 1);
        ObjectAnimator divAlphaAnimator = ObjectAnimator.ofFloat(filterContainer, "alpha", 0.8f, 1.0f);
        ObjectAnimator divXAnimator = ObjectAnimator.ofFloat(filterContainer, "translationX", screenWidth, 0);
        animSetShow = new AnimatorSet();
        animSetShow.setDuration(250);
        animSetShow.playTogether(maskAnimator, divAlphaAnimator, divXAnimator);
        animSetShow.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
            }
        });
        animSetShow.start();
    }

    //隐藏
    public void hide() {
        // The mask keeps alpha 1 while the panel fades to 0.8 and slides out to screenWidth. The
        // view turns GONE only in onAnimationEnd, so a cancelled hide leaves it visible.
        if (isAnimating) {
            return;
        }
        drawerMask.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_transparent_90));
        ObjectAnimator maskAnimator = ObjectAnimator.ofFloat(drawerMask, "alpha", 1, 1);
        ObjectAnimator divAlphaAnimator = ObjectAnimator.ofFloat(filterContainer, "alpha", 1.0f, 0.8f);
        ObjectAnimator divXAnimator = ObjectAnimator.ofFloat(filterContainer, "translationX", 0, screenWidth);
        animSetHide = new AnimatorSet();
        animSetHide.setDuration(250);
        animSetHide.playTogether(maskAnimator, divAlphaAnimator, divXAnimator);
        animSetHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimating = false;

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimating = false;
                setVisibility(View.GONE);
            }
        });
        animSetHide.start();
    }

    // 填充数据
    private void fillSearchFilterData(SearchFilterBean filterBean) {
        if (filterBean != null) {
            curSearchFilterBean = filterBean;
            if (filterBean.service != null && filterBean.service.list != null && filterBean.service.list.size() > 0) {
                llSearchFilterService.setVisibility(VISIBLE);
                tvSearchFilterServiceName.setText(!TextUtils.isEmpty(filterBean.service.name) ? filterBean.service.name : getResources().getString(R.string.search_filter_service));
                // Clearing before setting new data makes the adapter treat the list as replaced
                // even when it is the same list object, and notifyDataChanged then redraws the
                // fold layout.
                serviceMultiFilterAdapter.setNewData(null);
                serviceMultiFilterAdapter.setNewData(filterBean.service.list);
                serviceMultiFilterAdapter.notifyDataChanged();
            } else {
                llSearchFilterService.setVisibility(GONE);
            }
            if (filterBean.category != null && filterBean.category.list != null && filterBean.category.list.size() > 0) {
                // Keeps a reference to the same list, so it also holds the "更多分类" entry appended
                // just below.
                categoryAllData = filterBean.category.list;
                llSearchFilterCategory.setVisibility(VISIBLE);
                tvSearchFilterCategoryName.setText(!TextUtils.isEmpty(filterBean.category.name) ? filterBean.category.name : getResources().getString(R.string.search_filter_category));
                // Appends the sentinel entry to the bean's own list at most once. Refilling the
                // same bean finds it already present and does not add a second copy.
                if (!isHaveMoreCategory(filterBean.category.list)) {
                    CategoryFilterItemInfo moreItem = new CategoryFilterItemInfo();
                    moreItem.name = "更多分类";
                    filterBean.category.list.add(moreItem);
                }
                singleFilterAdapter.setNewData(null);
                singleFilterAdapter.setNewData(filterBean.category.list);
                singleFilterAdapter.notifyDataChanged();
            } else {
                llSearchFilterCategory.setVisibility(GONE);
            }
        } else {
            getFilterFactorsFailure();
        }
    }

    /**
     * Price is the one section that needs no server data, so it alone stays shown when no filter
     * bean is available.
     */
    private void getFilterFactorsFailure() {
        llSearchFilterService.setVisibility(GONE);
        llSearchFilterPriceRange.setVisibility(VISIBLE);
        llSearchFilterCategory.setVisibility(GONE);
        filterRecyclerView.setVisibility(GONE);
    }

    //清理没有数据的二级变量
    public List<CategoryFilterInfo> clearEmptyList(List<CategoryFilterInfo> list) {
        if (list != null && list.size() > 0) {
            List<CategoryFilterInfo> newList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                CategoryFilterInfo categoryFilterInfo = list.get(i);
                if (categoryFilterInfo != null && categoryFilterInfo.list != null && categoryFilterInfo.list.size() > 0) {
                    newList.add(categoryFilterInfo);
                }
            }
            if (newList.size() > 0) {
                return newList;
            }
        }
        return null;
    }

    /**
     * Receives every filter change from the drawer. In this code onFilterSure is always called
     * with searchInput false.
     */
    public interface OnFactorDrawerListener {

        void onFilterSure(SearchFilterBean searchFilterBean, boolean searchInput);

        void onAddOrRemoveFilterFactor(CategoryFilterItemInfo categoryFilterItemInfo);

        void getFilterResultForPrice(double min, double max);

        void clearFilterFactor();

        void onAddSingleFilterFactor(CategoryFilterItemInfo categoryFilterItemInfo, List<CategoryFilterItemInfo> mSelectedService);
    }

    public void setOnFactorDrawerListener(OnFactorDrawerListener listener) {
        onFactorDrawerListener = listener;
    }

    /**
     * May be null. Every call site checks it before use.
     */
    OnFactorDrawerListener onFactorDrawerListener;

    /**
     * Destroys the nested drawer and drops both animator sets with their listeners. A later show
     * or hide builds new sets.
     */
    public void onDestroy() {
        if (categoryMoreDrawer != null) {
            categoryMoreDrawer.onDestroy();
        }
        if (animSetShow != null) {
            animSetShow.removeAllListeners();
            animSetShow = null;
        }
        if (animSetHide != null) {
            animSetHide.removeAllListeners();
            animSetHide = null;
        }
    }

    /**
     * Linear scan that matches the sentinel by name. The caller has already checked that the list
     * is non-null.
     */
    private boolean isHaveMoreCategory(List<CategoryFilterItemInfo> filterItemInfoList) {
        boolean isHave = false;
        for (int i = 0; i < filterItemInfoList.size(); i++) {
            CategoryFilterItemInfo categoryFilterItemInfo = filterItemInfoList.get(i);
            if (categoryFilterItemInfo != null && "更多分类".equals(categoryFilterItemInfo.name)) {
                isHave = true;
                break;
            }
        }
        return isHave;
    }

    /**
     * Keeps the selected services keyed by name. The item is added when it is checked and absent,
     * and the stored entry is removed when it is unchecked and present. A checked item already
     * present is not duplicated. This relies on isChecked holding the state after the click.
     */
    private void updateServiceList(CategoryFilterItemInfo categoryFilterItemInfo) {
        if (categoryFilterItemInfo == null) {
            return;
        }
        String itemName = categoryFilterItemInfo.name;
        CategoryFilterItemInfo deleteCategoryFilterItemInfo = null;
        if (serviceFilterItemInfoList != null && serviceFilterItemInfoList.size() > 0) {
            for (int i = 0; i < serviceFilterItemInfoList.size(); i++) {
                CategoryFilterItemInfo curSelectService = serviceFilterItemInfoList.get(i);
                // An item with an empty name never matches, so each checked click on it adds
                // another entry.
                if (curSelectService != null && !TextUtils.isEmpty(categoryFilterItemInfo.name) && itemName.equals(curSelectService.name)) {
                    deleteCategoryFilterItemInfo = curSelectService;
                    break;
                }
            }
        }
        if(deleteCategoryFilterItemInfo == null){
            if(categoryFilterItemInfo.isChecked){
                serviceFilterItemInfoList.add(categoryFilterItemInfo);
            }
        }else{
            if(!categoryFilterItemInfo.isChecked){
                serviceFilterItemInfoList.remove(deleteCategoryFilterItemInfo);
            }
        }
    }
}
