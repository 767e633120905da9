/*
 * Lists ExamineVerityBean records vertically, one row per record. Each row shows employee name,
 * content, review state, time and submit status. The holder inflates item_verity_listview and
 * caches its text views once. onBindView then fills them from the bean at that position in the
 * constructor's list.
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
import com.zalnonor.security.http.bean.ExamineVerityBean;

import java.util.List;

public class ExamineVerifyAdapter extends AppAdapter<ExamineVerityBean> {

    private Context mContext;
    private final List<ExamineVerityBean> list;

    public ExamineVerifyAdapter(Context context, List<ExamineVerityBean> list) {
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

        private TextView tvVerityPerson=findViewById(R.id.tv_verity_person);
        private TextView tvVerityStatus=findViewById(R.id.tv_verity_status);
        private TextView tvVerityContent=findViewById(R.id.tv_verity_content);
        private TextView tvVerityState=findViewById(R.id.tv_verity_state);
        private TextView tvVerityTime=findViewById(R.id.tv_verity_time);

        private ViewHolder() {
            super(R.layout.item_verity_listview);
        }

        @Override
        public void onBindView(int position) {
          // Reads straight from the constructor's list by position rather than through getItem.
          ExamineVerityBean entity=list.get(position);
          tvVerityPerson.setText("员工名称："+entity.getMemberName());
          tvVerityContent.setText(entity.getContent());
          // An isReward of "0" shows 未审核, and any other value shows 已审核. Both branches set text,
          // so a recycled row never keeps the previous label. isReward must not be null, since
          // equals is called on it.
          if (entity.getIsReward().equals("0"))tvVerityState.setText("未审核");
          else tvVerityState.setText("已审核");
          tvVerityTime.setText(entity.getTime());
          // Submit status is shown as the raw string from the bean, without mapping.
          tvVerityStatus.setText(entity.getIsSubmit());
        }
    }
}
