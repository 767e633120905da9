/*
 * Builds the training and exam home tab: a grid of entries read from array resources, a short
 * ranking list that is refreshed on every resume, and a fixed information list. Tapping a grid
 * item either opens a screen directly or first posts a request, and on success passes the returned
 * exam data to the next activity through intent extras. When a request fails with an already-taken
 * message, the matching result screen opens instead. The QR grid entry starts a scanner with
 * request code 1025, and onActivityResult turns a decoded scan into a sign-up request. initView
 * binds views and click listeners, then initData creates each adapter before filling it.
 */
package com.zalnonor.security.ui.fragment;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppFragment;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.EveryWeekExamGetExamApi;
import com.zalnonor.security.http.request.EveryweekExamOrderApi;
import com.zalnonor.security.http.request.EveryweekExamStartApi;
import com.zalnonor.security.http.request.GetExamApi;
import com.zalnonor.security.http.request.QrCodeSignUpApi;
import com.zalnonor.security.http.response.EveryweekExamMonthRankBean;
import com.zalnonor.security.http.response.EveryweekExamStartBean;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.http.response.InformationBean;
import com.zalnonor.security.http.response.TrainingGridBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.EveryWeekExamActivity;
import com.zalnonor.security.ui.activity.EveryWeekExamExamResultActivity;
import com.zalnonor.security.ui.activity.EverydayExamExamResultActivity;
import com.zalnonor.security.ui.activity.EveryweekExamOrderActivity;
import com.zalnonor.security.ui.activity.EveryweekExamStartActivity;
import com.zalnonor.security.ui.activity.ExamManageAllActivity;
import com.zalnonor.security.ui.activity.HomeActivity;
import com.zalnonor.security.ui.activity.LiveLectureHallActivity;
import com.zalnonor.security.ui.activity.LiveLectureHallItemActivity;
import com.zalnonor.security.ui.activity.ToDayExamActivity;
import com.zalnonor.security.ui.activity.TrainAllListActivity;
import com.zalnonor.security.ui.adapter.InformationAdapter;
import com.zalnonor.security.ui.adapter.TrainJinBangTiMingAdapter;
import com.zalnonor.security.ui.adapter.TrainingGridAdapter;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import java.util.ArrayList;
import java.util.List;

public class TrainingExaminationFragment extends AppFragment<HomeActivity> {
    public static TrainingExaminationFragment newInstance() {
        return new TrainingExaminationFragment();
    }
    /**
     * Filled once by getTrainingGridBeanList; the order of its entries is the order of the
     * positions that the grid click switch tests.
     */
    private List<TrainingGridBean> trainingGridBeanList = new ArrayList<>();
    private TrainingGridAdapter trainingGridAdapter;
    private RecyclerView trainingGridItem;
    private ImageView iconJinbangtimingText;
    private RecyclerView mainListItem;
    private TrainJinBangTiMingAdapter jinBangTiMingAdapter;
    private TextView rankingNum;
    private TextView passEveryWeek;
    /**
     * Shared with jinBangTiMingAdapter and cleared then refilled on each ranking reply, so reloads
     * replace rows instead of appending them.
     */
    private List<EveryweekExamMonthRankBean.RankingsBean> jinBangTiMingBeanList = new ArrayList<>();
    /**
     * Holds the information rows; getInformationList appends to it without clearing.
     */
    private List<InformationBean> informationBeanList = new ArrayList<>();
    private InformationAdapter informationAdapter;
    private RecyclerView mainListInformation;
    private LinearLayout llJinbangtiming;
    private TextView tvTrainLookMore;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_training_examination;
    }

    @Override
    protected void initView() {
        trainingGridItem = findViewById(R.id.training_grid_item);
        iconJinbangtimingText = findViewById(R.id.icon_jinbangtiming_text);
        mainListItem = findViewById(R.id.main_list_item);
        rankingNum = findViewById(R.id.ranking_num);
        passEveryWeek = (TextView)findViewById(R.id.pass_every_week);
        mainListInformation = findViewById(R.id.main_list_information);
        llJinbangtiming = findViewById(R.id.ll_jinbangtiming);
        tvTrainLookMore = findViewById(R.id.tv_train_look_more);


        /* 查看更多
         */
        tvTrainLookMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A repeated tap that the helper reports as a double click is dropped, so one
                // quick double tap cannot open the ranking screen twice.
                if(DoubleClickHelper.isOnDoubleClick()){
                    return;
                }
                startActivity(EveryweekExamOrderActivity.class);
            }
        });
        /**
         * 开始考试
         */
        passEveryWeek.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(DoubleClickHelper.isOnDoubleClick()){
                    return;
                }
                // The weekly exam screen is not opened here; it opens only after the start request
                // succeeds.
                getEveryweekExamStart();
            }
        });
    }

    @Override
    protected void initData() {
        // The adapter must exist before getTrainingGridBeanList runs, because that method calls
        // setData on it.
        trainingGridAdapter = new TrainingGridAdapter(getContext(), trainingGridBeanList);
        trainingGridAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                if(DoubleClickHelper.isOnDoubleClick()){
                    return;
                }
                // Each position is the index of an entry in the trainingGridName and
                // trainingGridImage arrays, so reordering those resources changes which case runs
                // for which tile.
                switch (position) {
                    //日常培训
                    case 0:
                        Intent intent1 = new Intent();
                        intent1.putExtra("trainType", "日常培训");
                        intent1.setClass(getActivity(), TrainAllListActivity.class);
                        startActivity(intent1);
                        break;
                    case 1:
                        startActivity(ExamManageAllActivity.class);
                        break;
                    case 2:
                        Intent intent3 = new Intent();
                        // An empty trainCate extra is passed, the same as for the live lecture
                        // hall entry at position 4.
                        intent3.putExtra("trainCate", "");
                        intent3.setClass(getActivity(), LiveLectureHallItemActivity.class);
                        startActivity(intent3);
                        break;
                    //三项培训
                    case 3:
                        Intent intent4 = new Intent();
                        intent4.putExtra("trainType", "三项培训");
                        intent4.setClass(getActivity(), TrainAllListActivity.class);
                        startActivity(intent4);
                        break;
                    //在线直播
                    case 4:
                        Intent accumulationIntent = new Intent();
                        accumulationIntent.putExtra("trainCate", "");
                        accumulationIntent.setClass(getActivity(), LiveLectureHallActivity.class);
                        startActivity(accumulationIntent);
                        break;
                    //每日一考
                    case 5:
                        // The daily exam screen needs exam data, so it is fetched first and the
                        // activity is started from the reply.
                        getTodayExamList();
                        break;
                    //二维码报名功能
                    case 6:
                        Intent intent6 = new Intent(getActivity(), CaptureActivity.class);
                        // 1025 must match the check in onActivityResult, or the scan result is
                        // ignored.
                        startActivityForResult(intent6, 1025);
                        break;
                    default:
                        break;
                }
            }
        });
        trainingGridItem.setAdapter(trainingGridAdapter);
        getTrainingGridBeanList();

        jinBangTiMingAdapter = new TrainJinBangTiMingAdapter(getContext(), jinBangTiMingBeanList);
        mainListItem.setAdapter(jinBangTiMingAdapter);
        informationAdapter = new InformationAdapter(getContext(), informationBeanList);
        mainListInformation.setAdapter(informationAdapter);
        // Appends two blank InformationBean rows; initData is its only caller in this class.
        getInformationList();
    }

    private void getTodayExamList() {
        // The dialog is closed in both onSucceed and onFail, so it does not stay open after either
        // outcome.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new GetExamApi())
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser jsonParser = new JsonParser();
                        // optionJson holds the options as a JSON array string; each element is
                        // mapped to an OptionsBean, so an array of four objects yields four beans.
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement jsonElement : jsonElements) {
                            ExamManageBean.OptionsBean option = gson.fromJson(jsonElement, ExamManageBean.OptionsBean.class);
                            beans.add(option);
                        }
                        // The parsed list is stored on the same data object before it goes into
                        // the intent, so the exam screen receives its options already parsed.
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), ToDayExamActivity.class);
                        // The whole exam object is sent, and its id, number and completeNumber are
                        // also sent as separate extras.
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Only a message containing 已参加 opens the daily result screen; any other
                        // failure closes the dialog and does nothing more.
                        if (e.getMessage().contains("已参加")){
                            startActivity(EverydayExamExamResultActivity.class);
                        }
                    }
                });

    }

    private void getEveryWeekExamList() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EveryWeekExamGetExamApi())
                .request(new OnHttpListener<HttpData<ExamManageBean>>() {
                    @Override
                    public void onSucceed(HttpData<ExamManageBean> bean) {
                        hideDialog();
                        Gson gson = new Gson();
                        JsonParser jsonParser = new JsonParser();
                        JsonArray jsonElements = jsonParser.parse(bean.getData().getOptionJson()).getAsJsonArray();
                        ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
                        for (JsonElement jsonElement : jsonElements) {
                            ExamManageBean.OptionsBean option = gson.fromJson(jsonElement, ExamManageBean.OptionsBean.class);
                            beans.add(option);
                        }
                        bean.getData().setOptions(beans);
                        Intent intent = new Intent(getActivity(), EveryWeekExamActivity.class);
                        intent.putExtra("ANSWERLIST", bean.getData());
                        intent.putExtra("id", bean.getData().getId());
                        intent.putExtra("totalNumber", bean.getData().getNumber());
                        intent.putExtra("completeNumber", bean.getData().getCompleteNumber());
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        if (e.getMessage().contains("已参加")){
                            startActivity(EveryWeekExamExamResultActivity.class);
                        }
                    }
                });

    }

    /**
     * Asks the server to start the weekly exam and passes the returned start bean to
     * EveryweekExamStartActivity.
     */
    private void getEveryweekExamStart() {
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EveryweekExamStartApi())
                .request(new OnHttpListener<HttpData<EveryweekExamStartBean>>() {
                    @Override
                    public void onSucceed(HttpData<EveryweekExamStartBean> bean) {
                        hideDialog();
                        Intent intent = new Intent();
                        intent.putExtra("EveryweekExamStartBean",bean.getData());
                        intent.setClass(getActivity(), EveryweekExamStartActivity.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        // Either of two server messages, 已参加 or 您已闯关结束, sends the user to the
                        // weekly result screen instead of starting the exam.
                        if (e.getMessage().contains("已参加")||e.getMessage().contains("您已闯关结束")){
                            startActivity(EveryWeekExamExamResultActivity.class);
                        }
                    }
                });
    }

    private void getInformationList() {
        // Always adds exactly two empty beans per call, so the list shows two rows after the
        // single call from initData.
        for (int i = 0; i < 2; i++) {
            InformationBean bean = new InformationBean();
            informationBeanList.add(bean);
        }
        informationAdapter.setData(informationBeanList);
    }

    private void getTrainingGridBeanList() {
        // Image ids and names are paired by index; the loop runs over names.length, and
        // getResourceId returns 0 for an index the image array does not define.
        TypedArray imageId = getResources().obtainTypedArray(R.array.trainingGridImage);
        String[] names = getResources().getStringArray(R.array.trainingGridName);
        for (int i = 0; i < names.length; i++) {
            TrainingGridBean bean = new TrainingGridBean();
            bean.setImage(imageId.getResourceId(i, 0));
            bean.setName(names[i]);
            trainingGridBeanList.add(bean);
        }
        // The TypedArray is recycled only after every resource id has been read from it.
        imageId.recycle();
        trainingGridAdapter.setData(trainingGridBeanList);
    }

    private void getJinBangTiMingBeanList() {
        // Requests page 1 with a page size of 3, so at most three ranking rows are asked for; no
        // dialog is shown before this request.
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new EveryweekExamOrderApi()
                    .setPageIndex("1")
                    .setPageSize("3")
                        .setEntType("0")
                        .setType("0")
                )
                .request(new OnHttpListener<HttpData<EveryweekExamMonthRankBean>>() {
                    @Override
                    public void onSucceed(HttpData<EveryweekExamMonthRankBean> result) {
                        hideDialog();
                        List<EveryweekExamMonthRankBean.RankingsBean> list=result.getData().getRankings();
                        // A myIndex of "-1" shows the no-ranking text; any other value is shown as
                        // it is.
                        if ("-1".equals(result.getData().getMyIndex())){
                            rankingNum.setText("暂无排名");
                        } else {
                            rankingNum.setText(result.getData().getMyIndex()+"");
                        }
                        jinBangTiMingBeanList.clear();
                        jinBangTiMingBeanList.addAll(list);
                        jinBangTiMingAdapter.setData(jinBangTiMingBeanList);
                        // With no ranking rows the whole section is hidden, and shown again once
                        // a reload brings rows.
                        llJinbangtiming.setVisibility(jinBangTiMingAdapter.getCount()==0 ? View.GONE : View.VISIBLE);


                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the ranking and the user's position are reloaded each time the
        // tab comes back into view.
        getJinBangTiMingBeanList();
    }

    /**
     * 二维码报名
     */
    private void qrCodeSignUp(String examId){
        // Posts the scanned text as the exam id, then toasts a success text or the server's error
        // message.
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new QrCodeSignUpApi()
                .setExamId(examId))
                .request(new OnHttpListener<HttpData<String>>() {
                             @Override
                             public void onSucceed(HttpData<String> bean) {
                                 hideDialog();
                                 toast("报名成功");
                             }
                             @Override
                             public void onFail(Exception e) {
                                 hideDialog();
                                 toast(e.getMessage());
                             }
                         });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only replies to the scanner request 1025 that carry an intent are handled; anything else
        // falls through.
        if(requestCode==1025&&data!=null){
            //扫描返回结果
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // A result_type of 1 carries the decoded text in result_string, 2 shows a
            // decode-failure toast, and any other value does nothing.
            if (bundle.getInt("result_type") == 1) {
                String result = bundle.getString("result_string");
                qrCodeSignUp(result);
            } else if (bundle.getInt("result_type") == 2) {
                toast("解析二维码失败");
            }
        }
    }
}
