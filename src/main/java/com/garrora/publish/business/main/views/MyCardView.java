/*
 * Shows the two membership cards on the My page in a horizontal RecyclerView. The constructor
 * installs a fixed two-item list of 0 and 1 in the adapter. The setter methods then pass service
 * status and configuration data to that adapter.
 */
package com.garrora.publish.business.main.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrora.publish.business.main.adapter.MyCardRecyclerViewAdapter;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusBean;
import com.garrora.publish.business.main.bean.BookMyCardServiceStatusConfigBean;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 我的页会员卡片：横向两张卡（试卷宝、解题宝），按服务状态显示开通或续费
 */
public class MyCardView extends RecyclerView {

    private final MyCardRecyclerViewAdapter adapter;

    public MyCardView(Context context) {
        this(context, null);
    }

    public MyCardView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyCardView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Horizontal and not reversed, so the two items appear side by side in list order.
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        adapter = new MyCardRecyclerViewAdapter(context);
        // The items are the positions 0 and 1, not data; the real content arrives later through
        // setAdapterList and setDataConfigList.
        adapter.setList(Arrays.asList(0, 1));
        setAdapter(adapter);
    }

    /**
     * 使用中的解题宝、试卷宝服务
     */
    public void setAdapterList(ArrayList<BookMyCardServiceStatusBean.ListDTO> list) {
        // Each call wraps the list in a new status bean, replacing any earlier data in the
        // adapter.
        BookMyCardServiceStatusBean bean = new BookMyCardServiceStatusBean();
        bean.setList(list);
        adapter.setData(bean);
    }

    public void setDataConfigList(BookMyCardServiceStatusConfigBean configBean) {
        adapter.setDataConfig(configBean);
    }
}
