/*
 * Shows a list of honor images whose URLs arrive as one comma-separated string. newInstance stores
 * the string in the fragment's argument bundle under "content", so the framework keeps it across
 * fragment recreation. onCreateView inflates the layout and parses the string into one
 * CompanyHonorBean per piece, using the piece's index as its id.
 */
package com.zalnonor.security.ui.supermarket;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CompanyHonorAdapter;
import com.zalnonor.security.bean.CompanyHonorBean;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业荣誉
 */

public class CompanyHonorFragment extends Fragment {

    private ListView listView;
    private CompanyHonorAdapter adapter;
    private View view;

    public static CompanyHonorFragment newInstance(String strValue){
        CompanyHonorFragment honorFragment = new CompanyHonorFragment();
        Bundle b = new Bundle();
        b.putString("content",strValue);
        honorFragment.setArguments(b);
        return honorFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_honor,container,false);
        loadData(view);
        return view;
    }

    private void loadData(View view){
        listView = (ListView) view.findViewById(R.id.honor_listview);
        String strValue = getArguments().getString("content");
        // When the value is empty by Utils.isStringEmpty, no adapter is attached and the list
        // stays blank.
        if (!Utils.isStringEmpty(strValue)){
            // For example, "a.png,b.png" gives two beans with ids 0 and 1. String.split drops
            // trailing empty pieces, so "a,b," also gives two.
            String strArray[] = strValue.split(",");
            CompanyHonorBean entity;
            List<CompanyHonorBean> dataList = new ArrayList<>();
            for (int i = 0; i < strArray.length; i++){
                entity = new CompanyHonorBean();
                entity.setId(i);
                entity.setImgURL(strArray[i]);
                dataList.add(entity);
            }
            adapter = new CompanyHonorAdapter(getContext());
            adapter.setData(dataList);
            // If setAdapter throws, the stack trace is printed and the list is left without an
            // adapter.
            try {
                listView.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
