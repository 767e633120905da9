/*
 * Lists HiddenTreatBean records vertically. Each row shows company name, add time, danger content
 * and reply content. The holder inflates item_hidden_listview and looks up its four text views
 * once. onBindView fills them from the bean at that position in the constructor's list.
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
import com.zalnonor.security.http.bean.HiddenTreatBean;

import java.util.List;

public class HiddenTreatAdapter extends AppAdapter<HiddenTreatBean> {

    private Context mContext;
    private final List<HiddenTreatBean> list;

    public HiddenTreatAdapter(Context context, List<HiddenTreatBean> list) {
        super(context);
        mContext =context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }


    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvTreatTitle=findViewById(R.id.tv_treat_title);
        private TextView tvTreatTime=findViewById(R.id.tv_treat_time);
        private TextView tvTreatContent=findViewById(R.id.tv_treat_content);
        private TextView tvTreatState=findViewById(R.id.tv_treat_state);

        private ViewHolder() {
            super(R.layout.item_hidden_listview);
        }

        @Override
        public void onBindView(int position) {
            // Reads by position from the constructor's list rather than through getItem. Values
            // are shown exactly as the bean returns them, with no formatting or fallback text.
            HiddenTreatBean entity = list.get(position);
            tvTreatTitle.setText(entity.getEntName());
            tvTreatTime.setText(entity.getAddTime());
            tvTreatContent.setText(entity.getDangerContent());
            tvTreatState.setText(entity.getReplyContent());
        }
    }
}
