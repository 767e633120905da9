/*
 * Shows one report fetched by id. onCreate binds the views and reads the "id" extra. Each onResume
 * sends that id as "dangerId" through a new ReportDetailPresenter, which answers through initData
 * or failed. Every answer closes the progress dialog, then either fills the text views and the
 * image grid or shows a toast. The comma-separated picture paths become grid cells, and tapping a
 * cell opens ImagePreviewActivity at that position with the full list of paths.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ReportDetailAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.GridViewBean;
import com.zalnonor.security.bean.ReportDetailBean;
import com.zalnonor.security.contract.ReportDetailContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.fonts.RTextView;
import com.zalnonor.security.present.ReportDetailPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportDetailActivity extends BaseActivity implements ReportDetailContract.View{

    private NBToolBar toolBar;
    private BTextView tvReportTitle;
    private MTextView tvReportTime;
    private RTextView tvReportContent;
    private MyGridView gridView;
    private BTextView tvReportCoin,tvReportAppend;
    private MTextView tvReportType,tvReplayContent,tvReportState;
    private View bottomView;
    private ReportDetailAdapter adapter;
    private ReportDetailContract.Presenter presenter;
    private String gid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail_older);
        initView();
    }

    private void initView(){
        // getStringExtra returns null when the caller put no "id" extra, and that null is then
        // sent unchanged as dangerId by loadData.
        this.gid=getIntent().getStringExtra("id");
        toolBar=(NBToolBar)findViewById(R.id.nb_toolbar);
        tvReportTitle=(BTextView)findViewById(R.id.tv_report_title);
        tvReportTime=(MTextView)findViewById(R.id.tv_report_time);
        tvReportContent=(RTextView)findViewById(R.id.tv_report_content);
        gridView=(MyGridView)findViewById(R.id.gridview_report);
        tvReportCoin=(BTextView)findViewById(R.id.tv_report_coin);
        tvReportAppend=(BTextView)findViewById(R.id.tv_report_append);
        tvReportType=(MTextView)findViewById(R.id.tv_report_type);
        tvReplayContent=(MTextView)findViewById(R.id.tv_replay_content);
        tvReportState=(MTextView)findViewById(R.id.tv_report_state);
        bottomView = findViewById(R.id.nav);
        toolBar.setMainTitle("上报详情");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setChangeTranslucentColor(toolBar,bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The request runs here rather than in onCreate, so the screen fetches again and rebuilds
        // its views each time it returns to the foreground, for example after the image preview
        // closes.
        loadData();
    }

    private void loadData(){
        // The dialog opened here is closed on every callback path: failed, a null bean, a
        // successful state or an error state.
        showProgressDialog();
        HashMap<String,String> map = new HashMap<>();
        map.put("dangerId",gid);
        // A fresh presenter is built for each load, replacing whatever setPresenter stored; this
        // instance is the one that answers this request.
        presenter=new ReportDetailPresenter(this);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(final ReportDetailBean bean) {
        // A null bean only closes the dialog, so the views keep whatever an earlier load put in
        // them.
        if(bean==null){
            dismisProgressDialog();
        }else{
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                tvReportTitle.setText(bean.getData().getEntName());
                tvReportTime.setText(bean.getData().getAddTime());
                tvReportContent.setText(bean.getData().getDangerContent());
                tvReportCoin.setText("金币+" + bean.getData().getReward());
                tvReportAppend.setText("追加金币："+"金币"+bean.getData().getAddReward());
                tvReportType.setText(bean.getData().getType());
                tvReportState.setText(bean.getData().getIsPass());
                tvReplayContent.setText(bean.getData().getReplyContent());
                // The grid is rebuilt only when picPath is non-empty; otherwise any adapter set by
                // an earlier load stays attached.
                if(!Utils.isStringEmpty(bean.getData().getPicPath())){
                    String[] strArray=bean.getData().getPicPath().split(",");
                    List<GridViewBean> gridList=new ArrayList<>();
                    for (int i=0;i<strArray.length;i++){
                        GridViewBean entity=new GridViewBean();
                        // The id is the index in the split array, so it equals the cell's grid
                        // position. For example, "a.jpg,b.jpg" gives two cells with ids 0 and 1.
                        entity.setId(i);
                        entity.setImgIcon(strArray[i]);
                        gridList.add(entity);
                    }
                    adapter=new ReportDetailAdapter(this);
                    adapter.setData(gridList);
                    gridView.setAdapter(adapter);
                    gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The list is rebuilt from the captured bean with the same split, so
                            // its indices match the grid positions. Tapping position 1 of
                            // "a.jpg,b.jpg" opens the preview at b.jpg with image_index 1.
                            if(!Utils.isStringEmpty(bean.getData().getPicPath())){
                                ArrayList<String> temList=new ArrayList<>();
                                String[] strArray=bean.getData().getPicPath().split(",");
                                for (int i=0;i<strArray.length;i++){
                                    temList.add(strArray[i]);
                                }
                                Intent intent=new Intent(ReportDetailActivity.this,ImagePreviewActivity.class);
                                // An ArrayList<String> is passed as a Serializable extra under
                                // "image_urls".
                                intent.putExtra("image_urls",temList);
                                intent.putExtra("image_index",position);
                                startActivity(intent);
                            }
                        }
                    });
                }
            }else{
                // An error state shows the server's message and leaves the views as they were.
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(ReportDetailContract.Presenter presenter) {
        this.presenter=presenter;
    }
}
