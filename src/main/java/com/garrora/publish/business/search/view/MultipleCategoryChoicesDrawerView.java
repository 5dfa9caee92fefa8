/*
 * Implements a right-side drawer for drilling down a category tree. setData fills the top-level
 * list, and tapping an item with children, reported through the adapter's
 * OnChangeToNextListListener, swaps the list for that item's children and adds a breadcrumb tab.
 * Tapping a tab rolls the list back to that level. The tabs in titleContainer are the shared
 * state: each keeps its CategoryFilterItemInfo as its view tag, and new tabs go in before the last
 * tab, which setData creates as a "请选择" (please select) tab. checkedFilterItem holds the latest
 * adapter choice, which the confirm listener reports. show and hide slide llContent sideways and
 * ignore calls while an animation runs.
 */
package com.garrora.publish.business.search.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.bean.CategoryFilterItemInfo;
import com.garrora.publish.framework.utils.GsonUtil;
import com.garrora.publish.framework.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class MultipleCategoryChoicesDrawerView extends FrameLayout {
	private static final String TAG = "MultipleCategoryChoicesDrawerView";

	// 容器动画
	private AnimatorSet animSetShow;
	private AnimatorSet animSetHide;
	private boolean isShown;

	private LinearLayout llContent;
	private ImageView ivChoicesBack;
	private RecyclerView firstLevelRecyclerView;
	private View vCategoryMask;
	private TextView tvMultipleChoicesSure;
	/**
	 * Breadcrumb tabs, oldest level first; package-private so TitleClickListener can read its
	 * child count and the index of a tab.
	 */
	LinearLayout titleContainer;

	private MultipleCategoryChoiceDrawerAdapter adapter;
	private Context mContext;
	private int screenWidth;
	/**
	 * Top-level items built by setData, with the "不限" entry first; hide keeps it, so hasData stays
	 * true and a tap on the index-0 tab can restore it.
	 */
	private List<CategoryFilterItemInfo> list;

	/**
	 * Latest item reported by the adapter, from either a plain check or a drill-down;
	 * SureClickListener reports it in place of the breadcrumbs unless its name is "不限".
	 */
	CategoryFilterItemInfo checkedFilterItem;

	OnClickCategoryItemSelectedListener onClickItemListener;
	/**
	 * Set when an animator starts and cleared on end or cancel; show and hide return early while
	 * it is true, so two slides never overlap.
	 */
	private boolean isAnimating;

	public MultipleCategoryChoicesDrawerView(Context context) {
		super(context);
		initView(context);
	}

	public MultipleCategoryChoicesDrawerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public MultipleCategoryChoicesDrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	/**
	 * Called by every constructor; the findViewById lookups below only work after the layout has
	 * been inflated into this FrameLayout.
	 */
	private void initView(Context context) {
		this.mContext = context;
		this.list = new ArrayList<>();
		this.screenWidth = ScreenUtil.getScreenWidth(getContext());
		LayoutInflater.from(context).inflate(R.layout.search_multiple_choices_view, this, true);
		vCategoryMask = findViewById(R.id.v_category_mask);
		llContent = (LinearLayout) findViewById(R.id.ll_content);
		ivChoicesBack = (ImageView) findViewById(R.id.iv_multiple_choices_back);
		titleContainer = (LinearLayout) findViewById(R.id.title_container);
		firstLevelRecyclerView = (RecyclerView) findViewById(R.id.recycler_first_level);
		tvMultipleChoicesSure = (TextView) findViewById(R.id.tv_multiple_choices_sure);

		firstLevelRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
		adapter = new MultipleCategoryChoiceDrawerAdapter(mContext);
		firstLevelRecyclerView.setAdapter(adapter);

		// 返回
		ivChoicesBack.setOnClickListener(new BackClickListener(this));

		// 点击背景
		vCategoryMask.setOnClickListener(new MaskClickListener(this));

		// 完成
		tvMultipleChoicesSure.setOnClickListener(new SureClickListener(this));

		adapter.setChangeToNextListListener(new MultipleCategoryChoiceDrawerAdapter.OnChangeToNextListListener() {

			@Override public void onCallBackCheckedData(CategoryFilterItemInfo categoryFilterItemInfo) {
				checkedFilterItem = categoryFilterItemInfo;
			}

			@Override public void onChangeNextList(CategoryFilterItemInfo categoryFilterItemInfo) {
				// Items without children are not drilled into, so the list and the tabs stay as
				// they are.
				if (categoryFilterItemInfo != null && categoryFilterItemInfo.children != null && categoryFilterItemInfo.children.size() > 0) {
					checkedFilterItem = categoryFilterItemInfo;
					// Example: with tabs [A, 请选择], picking B gives [A, B, 请选择].
					addTitleView(categoryFilterItemInfo);
					adapter.clear();
					if (!TextUtils.isEmpty(categoryFilterItemInfo.childrenStr)) {
						// The rows shown come from parsing childrenStr, not from the children list
						// tested above; if childrenStr is empty, the adapter is left cleared.
						List<CategoryFilterItemInfo> filterItemInfos = GsonUtil.getInstance().fromJson(categoryFilterItemInfo.childrenStr, new TypeToken<List<CategoryFilterItemInfo>>() {
						}.getType());
						// Text that parses to no list is taken as an empty one, so only "不限" is shown.
						if (filterItemInfos == null) {
							filterItemInfos = new ArrayList<>();
						}
						//如果小分类列表里面不含有不限，则添加不限到开头，并设置默认选中
						if (!checkedHaveDefault(filterItemInfos)) {
							CategoryFilterItemInfo defaultItem = new CategoryFilterItemInfo();
							defaultItem.name = "不限";
							defaultItem.isChecked = true;
							filterItemInfos.add(0, defaultItem);
						}
						adapter.setList(filterItemInfos);
						adapter.notifyDataSetChanged();
					}
				}
			}
		});
	}

	/**
	 * A null or empty argument is ignored and the previous list stays. Example: input [X, 更多分类,
	 * null, Y] yields [不限 (checked), X, Y].
	 */
	public void setData(List<CategoryFilterItemInfo> filterItemInfoList) {
		if (filterItemInfoList != null && filterItemInfoList.size() > 0) {
			list.clear();
			//默认选项不限
			CategoryFilterItemInfo defaultItem = new CategoryFilterItemInfo();
			defaultItem.name = "不限";
			defaultItem.isChecked = true;
			list.add(defaultItem);
			for (int i = 0; i < filterItemInfoList.size(); i++) {
				CategoryFilterItemInfo itemInfo = filterItemInfoList.get(i);
				//不显示更多分类
				if (itemInfo != null && !"更多分类".equals(itemInfo.name)) {
					list.add(itemInfo);
				}
			}
			// On an empty tab container, this creates the single "请选择" tab that later tabs are
			// inserted before.
			addTitleView(null);
			adapter.setList(list);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Null makes a "请选择" tab; otherwise the tab is labelled with the item's name and tagged with
	 * the item, so getSelectedFilterItem and updateCategoryList can read it back.
	 */
	private void addTitleView(CategoryFilterItemInfo categoryFilterItemInfo) {
		final MultipleCategoryChoicesTitleItemView multipleCategoryChoicesTitleItemView = new MultipleCategoryChoicesTitleItemView(mContext);

		if (categoryFilterItemInfo != null) {
			multipleCategoryChoicesTitleItemView.changeTitle(categoryFilterItemInfo.name, false);
			multipleCategoryChoicesTitleItemView.setTag(categoryFilterItemInfo);
		} else {
			setPleaseSelectTab(multipleCategoryChoicesTitleItemView);
		}

		// 新标题插在最后一个标题之前
		int index = titleContainer.getChildCount();
		// Example: an empty container takes the tab at index 0; with 2 tabs it goes in at index 1,
		// so the "请选择" tab stays last.
		if (index == 0) {
			titleContainer.addView(multipleCategoryChoicesTitleItemView);
		} else {
			titleContainer.addView(multipleCategoryChoicesTitleItemView, index - 1);
		}

		multipleCategoryChoicesTitleItemView.setOnClickListener(new TitleClickListener(this, multipleCategoryChoicesTitleItemView));

	}

	/**
	 * Relabels an existing tab in place, passing true to changeTitle where item tabs pass false.
	 * The tag is a fresh item with no children, so this tab never supplies a list.
	 */
	final void setPleaseSelectTab(MultipleCategoryChoicesTitleItemView multipleCategoryChoicesTitleItemView) {
		CategoryFilterItemInfo pleaseSelectItem = new CategoryFilterItemInfo();
		pleaseSelectItem.name = "请选择";
		multipleCategoryChoicesTitleItemView.changeTitle(pleaseSelectItem.name, true);
		multipleCategoryChoicesTitleItemView.setTag(pleaseSelectItem);
	}

	/**
	 * 获取选择 的标题数据
	 */
	public CategoryFilterItemInfo getSelectedFilterItem() {
		// Walks from the last tab backwards, so the deepest chosen level wins. Example: tabs [A,
		// B, 请选择] give B, and a lone "请选择" tab gives null.
		if (titleContainer != null && titleContainer.getChildCount() != 0) {
			for (int i = titleContainer.getChildCount() - 1; i >= 0; i--) {
				MultipleCategoryChoicesTitleItemView childView = (MultipleCategoryChoicesTitleItemView) titleContainer.getChildAt(i);
				if (childView != null) {
					CategoryFilterItemInfo tagItem = (CategoryFilterItemInfo) childView.getTag();
					if (tagItem != null && !TextUtils.isEmpty(tagItem.name) && !tagItem.name.equals("请选择")) {
						return tagItem;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 更新下级分类列表
	 */
	final void updateCategoryList(final int size, final int index) {
		// size is the tab count before removeBehindViews ran, and the clicked tab at index is now
		// "请选择", so the options to show are the children of the tab before it. Example: tabs [A,
		// B, 请选择], click B (index 1, size 3), shows A's children.
		if (index > 0 && index < size - 1) {
			MultipleCategoryChoicesTitleItemView preChildView = (MultipleCategoryChoicesTitleItemView) titleContainer.getChildAt(index - 1);
			if (preChildView != null) {
				CategoryFilterItemInfo tagItem = (CategoryFilterItemInfo) preChildView.getTag();
				if (tagItem != null && tagItem.children != null && tagItem.children.size() > 0) {
					adapter.clear();
					//如果小分类列表里面不含有不限，则添加不限到开头，并设置默认选中
					if (!checkedHaveDefault(tagItem.children)) {
						CategoryFilterItemInfo defaultItem = new CategoryFilterItemInfo();
						defaultItem.name = "不限";
						defaultItem.isChecked = true;
						// Inserts into the tag item's own children list, so the entry is already
						// present on later visits to this level.
						tagItem.children.add(0, defaultItem);
					}
					// Resets the checks so that only the "不限" entries are selected when a level is
					// revisited.
					defaultCheckedItem(tagItem.children);
					adapter.setList(tagItem.children);
					adapter.notifyDataSetChanged();
				}
			}
		} else if (index == 0) {
			// Index 0 means the user went back to the top level, so the stored top-level list is
			// restored with its default selection.
			MultipleCategoryChoicesTitleItemView childView = (MultipleCategoryChoicesTitleItemView) titleContainer.getChildAt(index);
			if (childView != null) {
				adapter.clear();
				defaultCheckedItem(list);
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 移除index之后的标题视图
	 */
	final void removeBehindViews(final int size, final int begin) {
		// Removes from the end down to begin + 1, so a removal never shifts an index still to be
		// visited; the tab at begin is kept.
		for (int i = size - 1; i > begin; i--) {
			MultipleCategoryChoicesTitleItemView childView = (MultipleCategoryChoicesTitleItemView) titleContainer.getChildAt(i);
			if (childView != null) {
				titleContainer.removeView(childView);
			}
		}
	}

	/**
	 * 默认不限为选中
	 */
	private void defaultCheckedItem(List<CategoryFilterItemInfo> categoryFilterItemInfos) {
		if (categoryFilterItemInfos != null && categoryFilterItemInfos.size() > 0) {
			int len = categoryFilterItemInfos.size();
			// Entries named "不限" become checked and every other entry unchecked, so after this
			// only the default entries are selected.
			for (int i = 0; i < len; i++) {
				CategoryFilterItemInfo info = categoryFilterItemInfos.get(i);
				if (info != null && !TextUtils.isEmpty(info.name) && info.name.equals("不限")) {
					info.isChecked = true;
				} else {
					info.isChecked = false;
				}
			}
		}
	}

	/**
	 * 判断列表中是否有默认不限
	 */
	private boolean checkedHaveDefault(List<CategoryFilterItemInfo> categoryFilterItemInfos) {
		if (categoryFilterItemInfos != null && categoryFilterItemInfos.size() > 0) {
			int len = categoryFilterItemInfos.size();
			// Returns true on the first entry named "不限"; the callers then skip inserting another
			// default entry.
			for (int i = 0; i < len; i++) {
				CategoryFilterItemInfo info = categoryFilterItemInfos.get(i);
				if (info != null && !TextUtils.isEmpty(info.name) && info.name.equals("不限")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * 显示容器
	 */
	public void show() {
		// Ignored while a slide is running, so a second call cannot restart the slide from the
		// off-screen position.
		if (isAnimating) {
			return;
		}
		isShown = true;
		setVisibility(VISIBLE);
		vCategoryMask.setBackgroundColor(getResources().getColor(R.color.common_color_transparent_90));

		adapter.notifyDataSetChanged();
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(vCategoryMask, "alpha", 0F, 0F);
		// llContent starts one screen width to the right and slides to its laid-out position over
		// 250 ms.
		ObjectAnimator translationAnim = ObjectAnimator.ofFloat(llContent, "translationX", screenWidth, 0F);
		animSetShow = new AnimatorSet();
		animSetShow.setDuration(250);
		animSetShow.playTogether(alphaAnim, translationAnim);
		animSetShow.addListener(new AnimatorListenerAdapter() {
			// isAnimating is set from the start callback, so it covers the whole run until end or
			// cancel.
			@Override public void onAnimationStart(Animator animation) {
				isAnimating = true;
			}

			@Override public void onAnimationCancel(Animator animation) {
				isAnimating = false;
			}

			@Override public void onAnimationEnd(Animator animation) {
				isAnimating = false;
			}
		});
		animSetShow.start();
	}

	/**
	 * 隐藏容器
	 */
	public void hide() {
		if (isAnimating) {
			return;
		}
		isShown = false;
		vCategoryMask.setBackgroundColor(mContext.getResources().getColor(R.color.common_color_transparent_90));
		ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(vCategoryMask, "alpha", 0F, 0F);
		// The reverse of show: llContent slides from its laid-out position out to one screen width
		// to the right.
		ObjectAnimator translationAnim = ObjectAnimator.ofFloat(llContent, "translationX", 0F, screenWidth);
		animSetHide = new AnimatorSet();
		animSetHide.setDuration(250);
		animSetHide.playTogether(alphaAnim, translationAnim);
		animSetHide.addListener(new AnimatorListenerAdapter() {
			@Override public void onAnimationStart(Animator animation) {
				isAnimating = true;
			}

			@Override public void onAnimationCancel(Animator animation) {
				isAnimating = false;
			}

			// Teardown waits for the slide to finish, so the content stays visible while it moves.
			// It empties the adapter and all tabs but keeps list, so the tabs must be rebuilt, for
			// example by setData, before the next show.
			@Override public void onAnimationEnd(Animator animation) {
				if (adapter != null) {
					adapter.clear();
					adapter.notifyDataSetChanged();
				}
				if (titleContainer != null) {
					titleContainer.removeAllViews();
				}
				isAnimating = false;
				setVisibility(GONE);
			}
		});
		animSetHide.start();
	}

	/**
	 * True once setData has received a non-empty list; hide does not reset it.
	 */
	public boolean hasData() {
		if (list != null && list.size() > 0) {
			return true;
		} else {
			return false;
		}
	}

	public void setOnClickItemSelectedListener(OnClickCategoryItemSelectedListener onClickItemSelectedListener) {
		this.onClickItemListener = onClickItemSelectedListener;
	}

	/**
	 * Detaches the animator listeners, so a slide that is still running no longer calls back into
	 * this view.
	 */
	public void onDestroy() {

		if (null != animSetShow) {
			animSetShow.removeAllListeners();
			animSetShow = null;
		}
		if (null != animSetHide) {
			animSetHide.removeAllListeners();
			animSetHide = null;
		}
	}

	/**
	 * The back button passes null. The confirm button passes either the checked item or the
	 * deepest breadcrumb, and that can also be null.
	 */
	public interface OnClickCategoryItemSelectedListener {
		void onItemSelected(CategoryFilterItemInfo checkedItem);
	}

}
