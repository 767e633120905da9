/*
 * Shows the training challenge ranking as a vertical list of item_jinbangtiming rows. Each row
 * takes the member name and the completed-challenge count from a RankingsBean. The rank marker is
 * chosen only by the adapter position, not by any field of the bean. The company view is hidden
 * and the count label is fixed to the challenge-count text on every row.
 */
package com.zalnonor.security.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.EveryweekExamMonthRankBean;

import java.util.List;

/**
 * @项目： security
 * @类名： TrainJinBangTiMingAdapter
 * @描述： 培训闯关排行榜
 */
public class TrainJinBangTiMingAdapter extends AppAdapter<EveryweekExamMonthRankBean.RankingsBean> {

    private Context mContext;
    private final List<EveryweekExamMonthRankBean.RankingsBean> list;
    public TrainJinBangTiMingAdapter(Context context, List<EveryweekExamMonthRankBean.RankingsBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @NonNull
    @Override
    public TrainJinBangTiMingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TrainJinBangTiMingAdapter.ViewHolder();
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * These fields are initialised after the super constructor runs, so the lookups see the
     * item_jinbangtiming layout.
     */
    private final class ViewHolder extends AppAdapter<?>.ViewHolder{

        private ImageView rankingImage = (ImageView)findViewById(R.id.ranking_image);
        private TextView rankingText = (TextView)findViewById(R.id.ranking_text);
        private TextView name = (TextView)findViewById(R.id.name);
        private TextView company = (TextView)findViewById(R.id.company);
        private TextView safflowerNum = (TextView)findViewById(R.id.safflower_num);
        private TextView tvNumName = (TextView)findViewById(R.id.tv_num_name);

        private ViewHolder() {
            super(R.layout.item_jinbangtiming);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindView(int position) {
            EveryweekExamMonthRankBean.RankingsBean  rankingsBean = getItem(position);
            // Positions 0, 1 and 2 get the first, second and third medal images. The ranking thus
            // assumes the list is already in rank order.
            if (position == 0) {
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                rankingImage.setImageResource(R.mipmap.icon_home_first);
            } else if(position == 1){
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                rankingImage.setImageResource(R.mipmap.icon_home_second);
            }else if(position == 2){
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.VISIBLE);
                rankingImage.setImageResource(R.mipmap.icon_home_third);
            } else {
                rankingText.setVisibility(View.GONE);
                rankingImage.setVisibility(View.INVISIBLE);
            }

            name.setText(rankingsBean.getMemberName());
            // Hidden on every bind, so a recycled row never shows a company.
            company.setVisibility(View.GONE);
            // The completed count goes straight to setText, and the label beside it is reset on
            // every bind.
            safflowerNum.setText(rankingsBean.getCompleteNumber());
            tvNumName.setText("闯关数");

        }
    }
}
