/*
 * Builds a fixed five-entry menu for the review screen. Each data string is a count shown in
 * tv_num, while the icon and label come from the row position alone. Positions 0 to 4 map to 原生任务,
 * 安全隐患, 质量隐患, 建议 and 信箱 with icons icon_examine_verify01 to 05, so the data must arrive in that
 * order. A position beyond 4 gets only its count.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;

import java.util.List;

public class TaskMenuExamineVerifyAdapter extends AppAdapter<String> {

    private Context mContext;
    private boolean shape;
    private final List<String> list;

    public TaskMenuExamineVerifyAdapter(Context context, List<String> list) {
        super(context);
        this.mContext = context;
        this.list = list;
    }

    public boolean isShape() {
        return shape;
    }

    public void setShape(boolean shape) {
        this.shape = shape;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private LinearLayout llContent;
        private ImageView image;
        private TextView tvName;
        private TextView tvNum;

        private ViewHolder() {
            super(R.layout.item_task_menu_examine_verify);
            llContent = findViewById(R.id.ll_content);
            image = findViewById(R.id.image);
            tvName = findViewById(R.id.tv_name);

            tvNum = findViewById(R.id.tv_num);
        }

        @Override
        public void onBindView(int position) {
            // The count comes from the base adapter's getData() at this index and is shown
            // unchanged, so "12" displays as 12.
            String number = getData().get(position);
            tvNum.setText(number);

            // Position, not content, picks the icon and label. Reordering the data therefore moves
            // counts beside different labels, and position 2 always reads 质量隐患.
            if (position == 0){
                image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_examine_verify01));
                tvName.setText("原生任务");
            }else if (position == 1){
                image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_examine_verify02));
                tvName.setText("安全隐患");
            }
            else if (position == 2){
                image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_examine_verify03));
                tvName.setText("质量隐患");
            }
            else if (position == 3){
                image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_examine_verify04));
                tvName.setText("建议");
            }
            else if (position == 4){
                image.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_examine_verify05));
                tvName.setText("信箱");
            }

        }
    }

}
