/*
 * Caches child views by id in a SparseArray that is stored as the row view's tag, so findViewById
 * runs at most once per id while that row view is reused. The row's tag is reserved for this
 * cache.
 */
package com.zalnonor.security.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * description: ViewHolder 列表复用的控件缓存，存在convertView的tag里
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> viewHolder = (SparseArray<View>) view.getTag();
        if (viewHolder == null) {
            viewHolder = new SparseArray<>();
            view.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = view.findViewById(id);
            // An id that is not found stores null, so the lookup is tried again on the next call.
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
