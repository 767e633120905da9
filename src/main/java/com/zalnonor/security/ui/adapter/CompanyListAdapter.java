/*
 * A RecyclerView adapter that lists companies vertically, one text row per CompanyListBean showing
 * its enterprise name. Rows are created by a single holder type and bound from the base
 * AppAdapter's items by position.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.CompanyListBean;

import java.util.List;

public class CompanyListAdapter extends AppAdapter<CompanyListBean> {
    private Context mContext;
    private final List<CompanyListBean> list;
    private InformationListItemAdapter adapter;

    public CompanyListAdapter(@NonNull Context context, List<CompanyListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A single view type, so every row uses item_company_list.
        return new ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Binds only tv_name; the layout's other views, if any, are left untouched here.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private TextView tvName;

        private ViewHolder() {
            super(R.layout.item_company_list);
            tvName = findViewById(R.id.tv_name);
        }

        @Override
        public void onBindView(int position) {
            CompanyListBean item = getItem(position);
            // Shows getEntName as given, so a null name leaves the row blank.
            tvName.setText(item.getEntName());
        }
    }
}
