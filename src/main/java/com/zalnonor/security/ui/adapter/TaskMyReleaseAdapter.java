/*
 * Lists tasks the user has published as item_task_my_release rows. It shows the same claim count
 * as the claimable list, but the coin text is replaced with the publish time in grey and the
 * publisher and claimed fields are hidden. A status string fixed at construction decides, for
 * every row alike, whether the button strip ll_button is shown: "1" or "2" show it, and "3" or "4"
 * hide it.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.TaskMyReleaseBean;

import java.util.List;

public class TaskMyReleaseAdapter extends AppAdapter<TaskMyReleaseBean> {

    private Context mContext;
    private final List<TaskMyReleaseBean> list;
    /**
     * Holds one value for all rows. Any status other than "1" to "4" leaves the button strip at
     * the visibility the layout or a recycled row already had.
     */
    private String status;

    public TaskMyReleaseAdapter(Context context,List<TaskMyReleaseBean> list,String status) {
        super(context);
        this.mContext = context;
        this.list = list;
        this.status = status;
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
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvPublisher;
        private TextView tvReceiveNum;
        private TextView tvCoins;
        private TextView tvIsReceive;
        private FrameLayout layoutNeedWith;
        private Button btnTaskLook;
        private Button btnSubmitList;
        private LinearLayout llButton;

        private ViewHolder() {
            super(R.layout.item_task_my_release);
            tvTitle = findViewById(R.id.tv_title);
            tvContent = findViewById(R.id.tv_content);
            tvPublisher = findViewById(R.id.tv_publisher);
            tvReceiveNum = findViewById(R.id.tv_receive_num);
            tvCoins = findViewById(R.id.tv_coins);
            tvIsReceive = findViewById(R.id.tv_isReceive);
            layoutNeedWith = findViewById(R.id.layout_need_with);
            btnTaskLook = findViewById(R.id.btn_task_look);
            btnSubmitList = findViewById(R.id.btn_submit_list);
            llButton = findViewById(R.id.ll_button);
        }

        @Override
        public void onBindView(int position) {
            final TaskMyReleaseBean entity = getItem(position);

            // For example, status "2" shows llButton on every row and status "4" hides it, before
            // any entity field is read.
            if("1".equals(status) || "2".equals(status)){
                llButton.setVisibility(View.VISIBLE);
            }else if("3".equals(status) || "4".equals(status)){
                llButton.setVisibility(View.GONE);
            }

            // As in the claimable task list, only rows with a non-null id are filled in.
            if(entity.getId() != null){
                tvTitle.setText(entity.getTaskName());
                tvReceiveNum.setText("领取人数 (" + entity.getReceivedNumber()+"/"+entity.getNumber() + ")");
                // tv_coins is reused here to show the publish time, recolored with color_c8c9c9
                // instead of showing a reward.
                tvCoins.setText(entity.getPubTime());
                tvCoins.setTextColor(mContext.getResources().getColor(R.color.color_c8c9c9));
                // Publisher and the claimed marker are hidden on every filled row, so rows with an
                // id never show them.
                tvPublisher.setVisibility(View.GONE);
                tvIsReceive.setVisibility(View.GONE);
                tvContent.setText(entity.getTaskContent());
            }
        }
    }
}
