/*
 * Runs a question-by-question quiz in a ViewPager. Questions come either from a "trainBeanList"
 * extra or, when a paper "id" extra is given or the list is absent, from the presenter's initData
 * callback. Both sources are copied into ExamManageBean subject beans with each option's isRight
 * set to "0", stored in newList and handed to OnLineAnswerAdapter. When the adapter reports a
 * chosen answer, submit posts that question's options to the presenter and records its index;
 * initSubmit then moves the pager to the next page and finishes after the last question. The
 * progress dialog shown by getList and submit is dismissed in every callback branch.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.OnLineAnswerAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.bean.HandleMessageBean;
import com.zalnonor.security.bean.MistakeSubjectListBean;
import com.zalnonor.security.bean.TrainSubjectListBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ReAnswerContract;
import com.zalnonor.security.present.ReAnswerPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.widget.NBViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * 在线答题
 */

public class ReAnswerActivity extends BaseActivity implements ReAnswerContract.View {
    /**
     * Tag for the info log of each outgoing answer payload.
     */
    private String DEBUG_TAG = ReAnswerActivity.class.getSimpleName();


    private OnLineAnswerAdapter adapter;
    private ReAnswerContract.Presenter presenter;
    /**
     * Pages shown by the adapter; replaced as a whole by initView or initViewTwo, and indexed by
     * submit and initSubmit.
     */
    private List<ExamManageBean.DataBean.SubjectsBean> newList = new ArrayList<>();
    private List<TrainSubjectListBean.DataBean.SubjectsBean> trainBeanList;

    private String paperId = "";
    /**
     * Index of the question most recently submitted; initSubmit advances the pager from it.
     */
    private int position = 0;
    private NBToolBar toolBar;
    private NBViewPager viewPager;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_answer_older);
        init();
        // A non-empty paper id always loads from the server. With no id, the passed training list
        // is used directly, and only when that is also missing does it still fetch, with paperId
        // empty or null.
        if(TextUtils.isEmpty(paperId)){
            if(trainBeanList == null){
                getList();

            }else{
                initViewTwo(trainBeanList);
            }

        }else{
            getList();
        }




    }


    private void init() {
        // getStringExtra yields null when the extra is absent; TextUtils.isEmpty in onCreate
        // treats null and "" alike.
        paperId = getIntent().getStringExtra("id");
        trainBeanList = (List<TrainSubjectListBean.DataBean.SubjectsBean>) getIntent().getSerializableExtra("trainBeanList");
        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        viewPager = (NBViewPager) findViewById(R.id.answer_viewpager);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("开始答题");
        toolBar.setHideRightText();
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        setChangeTranslucentColor(toolBar, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        // Created here because onCreate may call getList right after init, and getList needs the
        // presenter.
        presenter = new ReAnswerPresenter(this);
    }

    /**
     * Sends paperId and the logged-in user's memberId; the reply arrives in initData or failed.
     */
    private void getList() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("paperId", paperId);
        map.put("memberId", bean.getMemberId());
        presenter.getData(map);
    }

    /**
     * 试卷题目
     * @param dataList
     */
    private void initView(List<MistakeSubjectListBean.DataBean.SubjectsBean> dataList) {
        // A fresh list each time, so a reload does not append to earlier pages.
        newList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            ExamManageBean.DataBean.SubjectsBean suBean = new ExamManageBean.DataBean.SubjectsBean();
            suBean.setScore(dataList.get(i).getScore());
            suBean.setSubject(dataList.get(i).getSubject());
            suBean.setSubjectId(dataList.get(i).getSubjectId());
            suBean.setType(dataList.get(i).getType());

            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> opList = new ArrayList<>();
            // Subjects whose options Utils.isStringEmpty reports as empty never get setOptions, so
            // submit later finds no options for them and sends nothing.
            if(!Utils.isStringEmpty(dataList.get(i).getOptions())){
                for (int j = 0; j < dataList.get(i).getOptions().size(); j++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean oBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    oBean.setOptionNumber(dataList.get(i).getOptions().get(j).getOptionNumber());
                    oBean.setOptionValue(dataList.get(i).getOptions().get(j).getOptionValue());
                    // Each option starts with isRight "0"; submit sends whatever isRight values
                    // newList holds at that moment.
                    oBean.setIsRight("0");
                    opList.add(oBean);
                    // Sets the same list reference on each pass; after the loop the subject holds
                    // all options in source order.
                    suBean.setOptions(opList);
                }
            }
            newList.add(suBean);
        }
        loadData();
    }


    /**
     * 培训题目
     * @param dataList
     */
    private void initViewTwo(List<TrainSubjectListBean.DataBean.SubjectsBean> dataList) {
        // Same conversion as initView, for training subjects passed in the intent rather than
        // fetched.
        newList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            ExamManageBean.DataBean.SubjectsBean suBean = new ExamManageBean.DataBean.SubjectsBean();
            suBean.setScore(dataList.get(i).getScore());
            suBean.setSubject(dataList.get(i).getSubject());
            suBean.setSubjectId(dataList.get(i).getSubjectId());
            suBean.setType(dataList.get(i).getType());

            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> opList = new ArrayList<>();
            if(!Utils.isStringEmpty(dataList.get(i).getOptions())){
                for (int j = 0; j < dataList.get(i).getOptions().size(); j++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean oBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    oBean.setOptionNumber(dataList.get(i).getOptions().get(j).getOptionNumber());
                    oBean.setOptionValue(dataList.get(i).getOptions().get(j).getOptionValue());
                    oBean.setIsRight("0");
                    opList.add(oBean);
                    suBean.setOptions(opList);
                }
            }
            newList.add(suBean);
        }
        loadData();
    }

    private void loadData() {

        // The adapter shares newList, so option beans it changes are the ones submit reads back.
        adapter = new OnLineAnswerAdapter(this, newList, 0);
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnLineAnswerAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String subjectId, boolean isSelect) {
                // isSelect false means no answer was chosen: the user is prompted, nothing is sent
                // and position is unchanged.
                if (isSelect) {
                    submit(position, subjectId);
                    // Stored for initSubmit; it is set after submit has been called.
                    ReAnswerActivity.this.position = position;
                } else {
                    displayToast("请选择答案");
                }

            }

            @Override
            public void setOnBackClickListener(int position, String subjectId, boolean isSelect) {

            }
        });


    }

    /**
     * 试卷答题
     */
    private void submit(int position, String subjectId) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();

        // Options of the question at the position the adapter reported; that position must lie
        // within newList.
        List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> itemList = newList.get(position).getOptions();


        List<HashMap<String, String>> optionList = new ArrayList<>();
        // With no options nothing is sent: the dialog is dismissed and the pager stays on the same
        // page.
        if (!Utils.isStringEmpty(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                HashMap<String, String> option = new HashMap<>();
                option.put("optionNumber", itemList.get(i).getOptionNumber());
                option.put("optionValue", itemList.get(i).getOptionValue());
                option.put("isRight", itemList.get(i).getIsRight());
                optionList.add(option);
            }
            // The payload nests as paperId, memberId and answer, where answer holds subjectId and
            // an option list of optionNumber, optionValue and isRight entries.
            HashMap<String, Object> _subject = new HashMap<>();
            _subject.put("subjectId", subjectId);
            _subject.put("option", optionList);

            HashMap<String, Object> map = new HashMap<>();
            map.put("paperId", paperId);
            map.put("memberId", bean.getMemberId());
            map.put("answer", _subject);

            // The JSON is built only for the log line; the presenter receives the map itself.
            JSONObject json = new JSONObject(map);
            Log.i(DEBUG_TAG, json.toString());
            presenter.getSubmit(map);

        } else {
            dismisProgressDialog();
        }

    }

    @Override
    public void failed(String failed) {
        // Used for both list loading and answer submission: the dialog is dismissed and the
        // message shown.
        dismisProgressDialog();
        displayToast(failed);
    }


    @Override
    public void initData(MistakeSubjectListBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else if (bean.getState() == SUCCESS) {
            dismisProgressDialog();
            // Only the first data entry's subjects are shown; an empty data list shows no pages.
            if (bean.getData().isEmpty()) {
                initView(new ArrayList<MistakeSubjectListBean.DataBean.SubjectsBean>());
            } else {
                // Subjects of the first data entry become pages through initView.
                initView(bean.getData().get(0).getSubjects());
            }
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initSubmit(HandleMessageBean bean) {
        if(bean == null){
            dismisProgressDialog();
        }else if(bean.getState() == SUCCESS){
            // With 5 questions and position 4, 4+1 >= 5, so the activity finishes; setCurrentItem
            // still runs on the finishing activity.
            if(position+1 >= newList.size()){
                finish();
            }
            viewPager.setCurrentItem(position+1);
            dismisProgressDialog();
        }else if(bean.getState() == 1401){
            // State 1401 also advances to the next page but shows the server message and does not
            // finish on the last question.
            viewPager.setCurrentItem(position+1);
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }else{
            // Other states keep the current page, so the same question can be answered again, and
            // the server message is shown.
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ReAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
