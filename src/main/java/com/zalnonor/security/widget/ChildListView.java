/*
 * A ListView that measures itself at the full height of all its rows, so it can sit inside a
 * ScrollView or a list item without scrolling on its own.
 */
package com.zalnonor.security.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * description: ChildListView 嵌在列表项/ScrollView里的ListView，高度撑开显示全部行
 */
public class ChildListView extends ListView {

    public ChildListView(Context context) {
        super(context);
    }

    public ChildListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChildListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2, a huge size that still fits below a MeasureSpec's
        // mode bits, makes ListView add up every row instead of taking the parent's limit.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
