/*
 * Lays out one date group's articles in three styles chosen by position. The first item is a large
 * image with its title, the last is a compact row with a thumbnail, and any item in between is the
 * same compact row with the line view shown. Each item's filePath goes through Utils.getImagePath
 * before Glide loads it, with img_banner shown while loading and on failure.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.InformationListBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

public class InformationListItemAdapter extends AppAdapter<InformationListBean.DataBean> {
    private Context mContext;
    private final List<InformationListBean.DataBean> list;

    public InformationListItemAdapter(Context context, List<InformationListBean.DataBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public InformationListItemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InformationListItemAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private FrameLayout llImage;
        private ImageView ivInformation;
        private TextView tvInformation;
        private LinearLayout llContent;
        private TextView tvName2;
        private ImageView ivName2;
        private View vUiLine;

        private ViewHolder() {
            super(R.layout.item_information_list_item);
            llImage = findViewById(R.id.ll_image);
            ivInformation = findViewById(R.id.iv_information);
            tvInformation = findViewById(R.id.tv_information);
            llContent = findViewById(R.id.ll_content);
            tvName2 = findViewById(R.id.tv_name2);
            ivName2 = findViewById(R.id.iv_name2);
            vUiLine = findViewById(R.id.v_ui_line);

        }

        @Override
        public void onBindView(int position) {
            InformationListBean.DataBean bean = getItem(position);
            // With a single item, position 0 is also the last, but this branch is checked first,
            // so it gets the large style. With four items, 0 is large, 1 and 2 are compact with
            // the line, and 3 is compact without it.
            if (position == 0) {
                tvInformation.setText(bean.getTitle());
                // centerCrop fills the view and dontAnimate skips Glide's transition.
                Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).placeholder(R.drawable.img_banner).error(R.drawable.img_banner).centerCrop().dontAnimate().into(ivInformation);
                // All three visibilities are set in every branch because holders are recycled and
                // would otherwise keep the previous row's style.
                vUiLine.setVisibility(View.GONE);
                llContent.setVisibility(View.GONE);
                llImage.setVisibility(View.VISIBLE);
            } else if (position == getCount() - 1) {
                tvName2.setText(bean.getTitle());
                Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).placeholder(R.drawable.img_banner).error(R.drawable.img_banner).centerCrop().dontAnimate().into(ivName2);
                vUiLine.setVisibility(View.GONE);
                llContent.setVisibility(View.VISIBLE);
                llImage.setVisibility(View.GONE);
            } else {
                tvName2.setText(bean.getTitle());
                Glide.with(mContext).load(Utils.getImagePath(bean.getFilePath())).placeholder(R.drawable.img_banner).error(R.drawable.img_banner).centerCrop().dontAnimate().into(ivName2);
                vUiLine.setVisibility(View.VISIBLE);
                llContent.setVisibility(View.VISIBLE);
                llImage.setVisibility(View.GONE);
            }
        }
    }
}
