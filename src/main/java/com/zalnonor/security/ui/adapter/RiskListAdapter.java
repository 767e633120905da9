/*
 * Shows risk reports with their state and an action button. onBindView maps each item's status
 * code to a state label and button text. The manager flag, fixed when the adapter is built, then
 * decides whether the button row shows and which content view is used.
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
import com.zalnonor.security.http.response.RiskListBean;

import java.util.List;

public class RiskListAdapter extends AppAdapter<RiskListBean> {

    private Context mContext;

    private InformationListItemAdapter adapter;

    private final List<RiskListBean> list;

    /**
     * Compared using "0".equals, so a null manager is treated like any value other than "0".
     */
    private String manager;

    public RiskListAdapter(Context context, List<RiskListBean> itemList, String manager) {
        super(context);
        mContext = context;
        list = itemList;
        this.manager = manager;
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

        private TextView tvName;

        private TextView tvState;

        private TextView tvContent;

        private TextView tvContent2;

        private TextView tvTime;

        private LinearLayout llBtn;

        private TextView tvExamxineName;

        private Button btnTaskExamine;

        private LinearLayout llContent;

        private ViewHolder() {
            super(R.layout.item_risk_list);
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
            // Items come from the base adapter's getItem, not from the list passed to the
            // constructor.
            RiskListBean entity = getItem(position);
            tvName.setText(entity.getMemberName());
            // The examiner name is hidden on every bind but keeps its space, since an INVISIBLE
            // view still takes part in layout.
            tvExamxineName.setVisibility(View.INVISIBLE);
            // Status "0" (no measures taken) is the only one that shows the button row; "1", "2"
            // and "3" hide it, and "3" also hides the button. Any other code leaves the label,
            // button text and visibilities from the item this holder showed last.
            if (entity.getStatus().equals("0")) {
                tvState.setText("未采取措施");
                btnTaskExamine.setText("审核");
                btnTaskExamine.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.VISIBLE);
            } else if (entity.getStatus().equals("1")) {
                tvState.setText("已采取措施");
                btnTaskExamine.setText("采取措施");
                btnTaskExamine.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.GONE);
            } else if (entity.getStatus().equals("2")) {
                tvState.setText("已成功规避");
                btnTaskExamine.setText("规避");
                btnTaskExamine.setVisibility(View.VISIBLE);
                llBtn.setVisibility(View.GONE);
            } else if (entity.getStatus().equals("3")) {
                tvState.setText("规避失败");
                btnTaskExamine.setText("销号");
                btnTaskExamine.setVisibility(View.GONE);
                llBtn.setVisibility(View.GONE);
            }
            // In manager "0" mode the button row is hidden whatever the status, and the content
            // moves from tvContent to tvContent2.
            if ("0".equals(manager)) {
                llBtn.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvContent2.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.GONE);
                tvContent2.setText(entity.getContent());
            }
            // tvContent is filled on every bind, even while it is hidden in manager "0" mode.
            tvContent.setText(entity.getContent());
            tvTime.setText(entity.getAddTime());
        }
    }
}
