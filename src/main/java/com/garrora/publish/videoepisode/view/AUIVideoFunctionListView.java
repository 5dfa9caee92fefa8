package com.garrora.publish.videoepisode.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The vertical video list of the function page: title and content can be shown apart.
 */
public class AUIVideoFunctionListView extends AUIVideoListView {

    public AUIVideoFunctionListView(Context context) {
        super(context);
    }

    public AUIVideoFunctionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AUIVideoFunctionListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showPlayTitleContent(boolean showTitle, boolean showContent) {
        setShowTitleContent(showTitle, showContent);
    }
}
