/*
 * Lists collected entries vertically, one title per row, using the item_mine_collect_list layout.
 * Each bind forces the layout's optional parts into one fixed shape: the icon and divider are
 * hidden and the content block is shown. Because of this, a recycled row never keeps visibility
 * changes from an earlier bind.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.MineCollectListBean;

import java.util.List;

public class MineCollectListAdapter extends AppAdapter<MineCollectListBean> {

    private Context mContext;
    private final List<MineCollectListBean> list;
    private InformationListItemAdapter adapter;

    public MineCollectListAdapter(Context context, List<MineCollectListBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private LinearLayout llContent;
        private TextView tvName2;
        private ImageView ivName2;
        private View vUiLine;

        private ViewHolder() {
            super(R.layout.item_mine_collect_list);

            llContent = findViewById(R.id.ll_content);
            tvName2 = findViewById(R.id.tv_name2);
            ivName2 = findViewById(R.id.iv_name2);
            vUiLine = findViewById(R.id.v_ui_line);
        }

        @Override
        public void onBindView(int position) {
            // The bean is fetched through getItem, and only its title is shown.
            MineCollectListBean bean = getItem(position);
            tvName2.setText(bean.getTitle());
            // These are set on every bind rather than once in the constructor, and the result is
            // the same for every row.
            ivName2.setVisibility(View.GONE);
            vUiLine.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


}
