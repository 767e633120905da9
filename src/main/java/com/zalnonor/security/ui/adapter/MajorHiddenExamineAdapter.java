/*
 * Shows MajorHiddenTreatBean entries in a vertical list, one row each with the member, reviewer,
 * content and time, plus a state label and action button chosen from the entry's state code. Rows
 * read their bean from the list handed to the constructor. Taps on the row body or the button go
 * to the IExamineCallBack given to setOnItemClickListener; until one is set, taps do nothing. The
 * listType passed at construction picks one of two layouts for every row: 1 gives read-only rows
 * with no button bar or state, and any other value gives interactive rows with click listeners.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.MajorHiddenTreatBean;
import com.zalnonor.security.other.DoubleClickHelper;

import java.util.List;

/**
 * 重大隐患/检查
 */

public class MajorHiddenExamineAdapter extends AppAdapter<MajorHiddenTreatBean> {

    private Context mContext;
    private final List<MajorHiddenTreatBean> list;
    /**
     * Receives row and button taps. It stays null until setOnItemClickListener is called, which is
     * why each click handler checks it before use.
     */
    private IExamineCallBack callBack;
    private String isTo = "0";
    /**
     * Read on every bind: 1 selects read-only rows, and any other value installs the click
     * listeners.
     */
    private int listType = 0;

    public MajorHiddenExamineAdapter(Context context, List<MajorHiddenTreatBean> list,int listType) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.listType = listType;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    /* 条目点击与按钮点击的回调 */
    public interface IExamineCallBack {
        /**
         * Called for a tap on the row body and given the whole bean, so the receiver can open any
         * of its fields.
         */
        void setItemListener(int position, MajorHiddenTreatBean entity);

        /**
         * Called for a tap on the action button and given only the entry's content and id, not the
         * bean.
         */
        void setOverListener(int position, String content, String id);
    }

    public void setOnItemClickListener(IExamineCallBack callBack) {
        this.callBack = callBack;
    }

    private final class ViewHolder extends AppAdapter<MajorHiddenTreatBean>.ViewHolder {

        private LinearLayout llContent;
        private TextView tvName;
        private TextView tvState;
        private TextView tvContent;
        private TextView tvContent2;
        private TextView tvTime;
        private LinearLayout llBtn;
        private TextView tvExamxineName;
        private Button btnTaskExamine;

        private ViewHolder() {
            super(R.layout.item_task_examine);
            llContent = findViewById(R.id.ll_content);
            tvName = findViewById(R.id.tv_name);
            tvState = findViewById(R.id.tv_state);

            tvContent = findViewById(R.id.tv_content);
            tvContent2 = findViewById(R.id.tv_content2);
            tvTime = findViewById(R.id.tv_time);
            llBtn = findViewById(R.id.ll_btn);
            tvExamxineName = findViewById(R.id.tv_examxine_name);
            btnTaskExamine = findViewById(R.id.btn_task_examine);
        }

        @Override
        public void onBindView(int position) {
            // Reads from the constructor's list rather than through getItem, so position must be
            // valid in that list.
            MajorHiddenTreatBean entity = list.get(position);
            tvName.setText(entity.getMemberName());
            tvExamxineName.setText("审核人:" + entity.getVerifyName());
            // State codes map to label and button: 0 gives 未审核/审核, 1 gives 已审核/落实, 2 gives 落实中/完成,
            // and 3 gives 已完成 with the button hidden. getState() must not be null, because equals
            // is called on it.
            if (entity.getState().equals("0")) {//未审核
                tvState.setText("未审核");
                btnTaskExamine.setText("审核");
                btnTaskExamine.setVisibility(View.VISIBLE);
            } else if (entity.getState().equals("1")) {//已审核
                tvState.setText("已审核");
                btnTaskExamine.setText("落实");
                btnTaskExamine.setVisibility(View.VISIBLE);
            }else if (entity.getState().equals("2")) {//落实中
                tvState.setText("落实中");
                btnTaskExamine.setText("完成");
                btnTaskExamine.setVisibility(View.VISIBLE);
            }else if (entity.getState().equals("3")) {//已完成
                tvState.setText("已完成");
                btnTaskExamine.setText("销号");
                btnTaskExamine.setVisibility(View.GONE);
            }
            // In read-only mode the row shows only the name, reviewer, time and the content moved
            // into tvContent2, and no click listeners are installed in this branch.
            if (listType == 1){
                llBtn.setVisibility(View.GONE);
                tvState.setVisibility(View.GONE);
                tvContent2.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvContent2.setText(entity.getContent());
            }else {
                // The listener captures this bind's position and entity, so a tap reports the row
                // as it was last bound; the next bind of this holder replaces the listener.
                btnTaskExamine.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that DoubleClickHelper reports as a repeat is dropped, so one
                        // quick double tap fires the callback only once.
                        if (DoubleClickHelper.isOnDoubleClick()) {
                            return;
                        }
                        if (callBack != null) {
                            callBack.setOverListener(position, entity.getContent(), entity.getId());
                        }
                    }
                });
                llContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (DoubleClickHelper.isOnDoubleClick()) {
                            return;
                        }
                        if (callBack != null) {
                            callBack.setItemListener(position, entity);
                        }
                    }
                });
            }

            // Runs for both list types, but in read-only mode tvContent was just hidden, so this
            // text is visible only in the interactive layout.
            tvContent.setText(entity.getContent());
            tvTime.setText(entity.getAddTime());

        }
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        // A single-column vertical list.
        return new LinearLayoutManager(context);
    }

}
