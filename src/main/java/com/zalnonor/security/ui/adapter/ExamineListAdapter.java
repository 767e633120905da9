/*
 * Renders reported suggestions (RationalizeBean) as a vertical list. Each row shows company,
 * reporter, content, report time and, for cast items, whether anyone has submitted. Up to three
 * action buttons appear, and their visibility depends on the bean's reply, pass and cast flags.
 * Pass opens ExamineHandleActivity with the whole bean, and forward opens PublicTaskActivity with
 * the suggestion's content. Delete is handed to the IExamineCallBack registered through
 * setOnItemClickListener.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.RationalizeBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ExamineHandleActivity;
import com.zalnonor.security.ui.activity.PublicTaskActivity;

import java.util.List;

public class ExamineListAdapter extends AppAdapter<RationalizeBean> {

    private Context mContext;
    private final List<RationalizeBean> list;
    /**
     * Stays null until setOnItemClickListener is called; until then delete taps are ignored.
     */
    private IExamineCallBack callBack;

    public ExamineListAdapter(Context context, List<RationalizeBean> list) {
        super(context);
        mContext =context;
        this.list=list;
    }
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }
    /**
     * Holds one handler at a time; a later call replaces the earlier one.
     */
    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvExamineName=findViewById(R.id.tv_examine_name);
        private TextView tvExaminePerson=findViewById(R.id.tv_examine_person);
        private TextView tvExamineContent=findViewById(R.id.tv_examine_content);
        private TextView tvExamineTime=findViewById(R.id.tv_examine_time);
        private TextView tvExamineStatus=findViewById(R.id.tv_examine_status);
        private Button btnaTskDel=findViewById(R.id.btn_task_del);
        private Button btnExamineForward=findViewById(R.id.btn_examine_forward);
        private Button btnExaminePass=findViewById(R.id.btn_examine_pass);

        private ViewHolder() {
            super(R.layout.item_examine_listview);
        }

        @Override
        public void onBindView(int position) {
            // Rows are read by position from the list given to the constructor, not through
            // getItem.
            RationalizeBean entity=list.get(position);
            tvExamineName.setText(entity.getEntName());
            tvExamineTime.setText("上报时间："+entity.getAddTime());
            tvExamineContent.setText(entity.getSuggestContent());
            // Every branch sets all three buttons, because holders are recycled and a row would
            // otherwise keep the visibility left by the previous item. If isReply is "0", only
            // pass shows. If isPass is "1" and isCast is "0", forward and delete show. Every other
            // combination hides all three. equals is called on these getters, so they must not
            // return null.
            if (entity.getIsReply().equals("0")){
                btnExaminePass.setVisibility(View.VISIBLE);
                btnExamineForward.setVisibility(View.GONE);
                btnaTskDel.setVisibility(View.GONE);
            }else {
                btnExaminePass.setVisibility(View.GONE);
                // The literal 未审核 and any pass value other than "1" both hide forward and delete.
                if (entity.getIsPass().equals("未审核")){
                    btnExamineForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }else if (entity.getIsPass().equals("1")){
                    if (entity.getIsCast().equals("0")){
                        btnExamineForward.setVisibility(View.VISIBLE);
                        btnaTskDel.setVisibility(View.VISIBLE);
                    }else {
                        btnExamineForward.setVisibility(View.GONE);
                        btnaTskDel.setVisibility(View.GONE);
                    }
                }else {
                    btnExamineForward.setVisibility(View.GONE);
                    btnaTskDel.setVisibility(View.GONE);
                }
            }
            // Listeners are replaced on every bind, so the captured entity and position belong to
            // the row currently shown.
            btnExaminePass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // DoubleClickHelper drops a rapid repeat tap before the launch, so the screen
                    // does not open twice.
                    if (DoubleClickHelper.isOnDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(mContext, ExamineHandleActivity.class);
                    // putExtra accepts the bean itself here, which requires RationalizeBean to be
                    // Serializable or Parcelable.
                    intent.putExtra("entity",entity);
                    mContext.startActivity(intent);
                }
            });
            tvExaminePerson.setText("上报人："+entity.getMemberName());
            // Submission status appears only when isCast is "1". There, isDid "0" gives 否 and any
            // other value gives 是. Non-cast rows get empty text, so a recycled row loses the old
            // status.
            if (entity.getIsCast().equals("1")){
                if (entity.getIsDid().equals("0")){
                    tvExamineStatus.setText("是否有人提交：否");
                }else {
                    tvExamineStatus.setText("是否有人提交：是");
                }
            }else {
                tvExamineStatus.setText("");
            }
            btnaTskDel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (DoubleClickHelper.isOnDoubleClick()){
                        return;
                    }
                    if (callBack!=null){
                        // Sends the position captured at bind time together with the record id.
                        // The position matches the list only until items shift without a rebind.
                        callBack.setDelListener(position,entity.getId());
                    }
                }
            });
            btnExamineForward.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickHelper.isOnDoubleClick()){
                        return;
                    }
                    Intent intent=new Intent(mContext, PublicTaskActivity.class);
                    intent.putExtra("content",entity.getSuggestContent());
                    intent.putExtra("picPath",entity.getPicPath());
                    // Sends the suggestion's content, picture path and id, plus the fixed type
                    // string suggest_trans, as extras.
                    intent.putExtra("type","suggest_trans");
                    intent.putExtra("transmitId",entity.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }
    /**
     * Receives delete taps as the row position and the record id.
     */
    public interface IExamineCallBack{
        void setDelListener(int position, String id);
    }
}
