package com.zalnonor.security.adapter;

import android.content.Context;

/**
 * function:城市列表适配器; the rows are DictionaryTypeBean rows, so the dictionary list's adapter serves.
 */
public class CityListAdapter extends DictionaryTypeAdapter {

    public CityListAdapter(Context context) {
        super(context);
    }
}
