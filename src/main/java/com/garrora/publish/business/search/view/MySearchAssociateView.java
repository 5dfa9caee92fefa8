/*
 * Shows search suggestion words in a vertical RecyclerView backed by SearchAssociateAdapter.
 * setLayoutData replaces the word list, passes the typed text to the adapter through setSearch,
 * redraws, and records one exposure event per word. A tap on a non-empty word is forwarded to
 * OnSearchAssociateItemListener.
 */
package com.garrora.publish.business.search.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.market.R;
import com.garrora.publish.business.search.SearchConst;
import com.garrora.publish.business.search.adapter.SearchAssociateAdapter;
import com.garrora.publish.business.search.track.SearchTrackUtil;
import com.garrora.publish.common.adapter.BaseRecycleViewAdapter;

import java.util.List;

public class MySearchAssociateView extends LinearLayout {

    private SearchAssociateAdapter searchAssociateAdapter;
    private Context context;
    public MySearchAssociateView(Context context) {
        this(context,null);
    }

    public MySearchAssociateView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MySearchAssociateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_search_associate,null,false);
        RecyclerView rlv = view.findViewById(R.id.search_associate_rlv);
        rlv.setLayoutManager(new LinearLayoutManager(context));
        if (searchAssociateAdapter == null){
            searchAssociateAdapter = new SearchAssociateAdapter();
        }
        rlv.setAdapter(searchAssociateAdapter);
        searchAssociateAdapter.setOnItemClickListener(new BaseRecycleViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View child, int position) {
                // Drops a click whose position is no longer in the adapter, for example a tap that
                // lands after setLayoutData has shrunk the list.
                if (searchAssociateAdapter.getItemCount()<=position){
                    return;
                }
                String choose = (String) searchAssociateAdapter.getItem(position);
                if (TextUtils.isEmpty(choose)){
                    return;
                }
                if (onSearchAssociateItemListener != null){
                    // The type is always 1 from this view, and position is the adapter index of
                    // the tapped word.
                    onSearchAssociateItemListener.onItemClickListener(choose,SearchConst.MAIN_USER_SEARCH_HISTORY_FIND_ASSOCIATE_Click,position);
                }
            }
        });
        // The layout was inflated with a null root, so it is added here by hand with MATCH_PARENT
        // width (-1) and WRAP_CONTENT height (-2).
        addView(view, -1, -2);
    }

    /**
     * 刷新联想词列表
     *
     * @param searchAssociate
     * @param words 联想词
     */
    public void setLayoutData(String searchAssociate, List<String> words) {
        searchAssociateAdapter.clear();
        searchAssociateAdapter.setSearch(searchAssociate);
        searchAssociateAdapter.setList(words);
        searchAssociateAdapter.notifyDataSetChanged();
        //埋点
        if (words == null || words.size() == 0){
            return;
        }
        for (int i = 0; i < words.size();i++){
            // Events go out in list order, with the index passed as text: words ["a","b"] send
            // ("a","0") and then ("b","1").
            SearchTrackUtil.searchAssociateShow(words.get(i),String.valueOf(i));
        }
    }
    /**
     * Null until setSearchAssociateItemContent is called, and taps are dropped while it is null.
     */
    private OnSearchAssociateItemListener onSearchAssociateItemListener;
    /**
     * 设置点击联想出的列表词条
     */
    public void setSearchAssociateItemContent(OnSearchAssociateItemListener onSearchAssociateItemListener) {
        this.onSearchAssociateItemListener = onSearchAssociateItemListener;
    }
    /**
     * 联想词选中回调
     */
    public interface OnSearchAssociateItemListener {
        void onItemClickListener(String keyName, int type, int position);

    }
}
