/*
 * Lists exam records vertically. Each row shows the exam name, total score, pass score and the
 * user's score, and shows a "查看证书" link only for records that carry a certificate path. The
 * adapter installs no click handling itself; it only decides whether the link is visible.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExaminationRecordOneBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

public class MineOrderAdapter extends AppAdapter<ExaminationRecordOneBean> {

    private Context mContext;
    private final List<ExaminationRecordOneBean> list;

    public MineOrderAdapter(Context context, List<ExaminationRecordOneBean> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTitle;
        private TextView tvTotalNum;
        private TextView tvOverNum;
        private TextView tvCompletionRate;
        private TextView tvDetails;


        private ViewHolder() {
            super(R.layout.item_examination_record_one);

            tvTitle = findViewById(R.id.tv_title);
            tvTotalNum = findViewById(R.id.tv_total_num);
            tvOverNum = findViewById(R.id.tv_over_num);
            tvCompletionRate = findViewById(R.id.tv_completion_rate);
            tvDetails = findViewById(R.id.tv_details);
        }

        @Override
        public void onBindView(int position) {
            // The bean comes from getItem rather than from the list field.
            ExaminationRecordOneBean bean = getItem(position);
            tvTitle.setText(bean.getName());
            // Scores are concatenated as the bean returns them, so a null getter result prints as
            // "null".
            tvTotalNum.setText("总分数: "+bean.getTotalScore());
            tvOverNum.setText("及格分数: "+bean.getStandardScore());
            tvCompletionRate.setText("得分: "+bean.getScore());
            // Visibility is set in both branches, so a recycled row that showed the link for one
            // record hides it for the next record without a certificate.
            if(Utils.isEmpty(bean.getCertPath())){
                tvDetails.setVisibility(View.GONE);
            }else {
                tvDetails.setText("查看证书");
                tvDetails.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }


}
