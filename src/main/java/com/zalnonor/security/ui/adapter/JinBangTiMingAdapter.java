/*
 * Shows a ranking list vertically, one item_jinbangtiming_home row per RankingListBean, with the
 * member name, the growth value and the organisation. The top three positions get medal icons. The
 * type, fixed at construction, decides whether the organisation text shows only the department or
 * the enterprise above it.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.RankingListBean;

import java.util.List;

public class JinBangTiMingAdapter extends AppAdapter<RankingListBean> {
    private Context mContext;
    private final List<RankingListBean> list;
    /**
     * The value "0" selects department only; any other value, including null, selects enterprise
     * plus department.
     */
    private String type;

    public JinBangTiMingAdapter(Context context, List<RankingListBean> list, String type) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public JinBangTiMingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new JinBangTiMingAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {
        private ImageView rankingImage;
        private TextView rankingText;
        private TextView name;
        private TextView company;
        private TextView safflowerNum;

        private ViewHolder() {
            super(R.layout.item_jinbangtiming_home);
            rankingImage = findViewById(R.id.ranking_image);
            rankingText = findViewById(R.id.ranking_text);
            name = findViewById(R.id.name);
            company = findViewById(R.id.company);
            safflowerNum = findViewById(R.id.safflower_num);

        }

        @Override
        public void onBindView(int position) {
            RankingListBean bean = getItem(position);
            // Positions 0, 1 and 2 map to icon_home_first, icon_home_second and icon_home_third;
            // rankingText is hidden in every branch.
            if (position == 0) {
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                rankingImage.setImageResource(R.mipmap.icon_home_first);
            } else if (position == 1) {
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                rankingImage.setImageResource(R.mipmap.icon_home_second);
            } else if (position == 2) {
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                rankingImage.setImageResource(R.mipmap.icon_home_third);
            } else {
                rankingText.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the icon's space, so names line up with the top
                // three; the old medal stays set but is not drawn.
                rankingImage.setVisibility(View.INVISIBLE);
            }
            name.setText(bean.getMemberName());
            safflowerNum.setText(bean.getGrowthValue());
            // "0".equals(type) is false for null, so a null type takes the else branch without a
            // NullPointerException.
            if ("0".equals(type)) {
                company.setText(bean.getDepName());
            } else {
                // For example, entName "A" and depName "B" give two lines, "A" then "B"; a null
                // part appears as the text "null".
                company.setText(bean.getEntName() + "\n" + bean.getDepName());
            }
        }
    }
}
