/*
 * Walks the user through a set of questions one page at a time in a view pager. The questions come
 * from a server request when an "id" extra is given or no list was passed. Otherwise they come
 * from a serialized "trainBeanList" extra. Both sources are copied into ExamManageBean subjects in
 * newList, and loadData builds the pager adapter from that list. The adapter callback moves on
 * when an answer is selected and closes the screen after the last question. submit sends one
 * answer, and initSubmit advances from the server reply using the shared position field.
 */
package com.zalnonor.security.ui.employee;

import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.ExercisesAdapter;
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

public class ExercisesActivity extends BaseActivity implements ReAnswerContract.View {

    private NBToolBar toolBar;
    private NBViewPager viewPager;
    private String DEBUG_TAG = ReAnswerActivity.class.getSimpleName();
    private ReAnswerContract.Presenter presenter;
    private ExercisesAdapter adapter;
    /**
     * Questions shown by the pager; initView or initViewTwo rebuilds it as a new list before
     * loadData creates the adapter.
     */
    private List<ExamManageBean.DataBean.SubjectsBean> newList = new ArrayList<>();
    /**
     * Paper id from the "id" extra, sent with the list request and with each answer.
     */
    private String paperId = "";
    /**
     * Index of the page answered last; the next page is position + 1.
     */
    private int position = 0;
    private View bottomView;
    /**
     * Question list passed in the intent; it is used only when paperId is empty.
     */
    private List<TrainSubjectListBean.DataBean.SubjectsBean> trainBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_answer_older);
        init();
        // TextUtils.isEmpty treats a missing "id" extra (null) as empty. With an id, the server
        // list is always fetched, even if a trainBeanList extra was passed. With neither, the
        // request goes out with an empty or null paperId.
        if (TextUtils.isEmpty(paperId)) {
            if (trainBeanList==null){
                getList();
            }else {
                initViewTwo(trainBeanList);
            }
        } else {
            getList();
        }
    }

    private void init() {
        paperId = getIntent().getStringExtra("id");
        // This is null when the extra is absent, which sends onCreate to getList.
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
        // Created in init so that it exists before onCreate calls getList.
        presenter = new ReAnswerPresenter(this);
    }

    /**
     * The reply arrives in initData, which builds the pages from it.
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
     * Copies each subject's score, text, id and type, and each option's number, value and isRight,
     * into a new ExamManageBean subject, so the adapter gets one bean type whatever the source.
     * setOptions runs inside the option loop, so a subject with no options never has it called and
     * keeps the bean's default options.
     */
    private void initView(List<MistakeSubjectListBean.DataBean.SubjectsBean> dataList) {
        newList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ExamManageBean.DataBean.SubjectsBean suBean = new ExamManageBean.DataBean.SubjectsBean();
            suBean.setScore(dataList.get(i).getScore());
            suBean.setSubject(dataList.get(i).getSubject());
            suBean.setSubjectId(dataList.get(i).getSubjectId());
            suBean.setType(dataList.get(i).getType());
            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> opList = new ArrayList<>();
            if (!Utils.isStringEmpty(dataList.get(i).getOptions())) {
                for (int j = 0; j < dataList.get(i).getOptions().size(); j++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean oBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    oBean.setOptionNumber(dataList.get(i).getOptions().get(j).getOptionNumber());
                    oBean.setOptionValue(dataList.get(i).getOptions().get(j).getOptionValue());
                    oBean.setIsRight(dataList.get(i).getOptions().get(j).getIsRight());
                    opList.add(oBean);
                    suBean.setOptions(opList);
                }
            }
            newList.add(suBean);
        }
        loadData();
    }

    /**
     * The same copy as initView, for questions passed in the intent instead of fetched.
     */
    private void initViewTwo(List<TrainSubjectListBean.DataBean.SubjectsBean> dataList) {
        newList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ExamManageBean.DataBean.SubjectsBean suBean = new ExamManageBean.DataBean.SubjectsBean();
            suBean.setScore(dataList.get(i).getScore());
            suBean.setSubject(dataList.get(i).getSubject());
            suBean.setSubjectId(dataList.get(i).getSubjectId());
            suBean.setType(dataList.get(i).getType());
            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> opList = new ArrayList<>();
            if (!Utils.isStringEmpty(dataList.get(i).getOptions())) {
                for (int j = 0; j < dataList.get(i).getOptions().size(); j++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean oBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    oBean.setOptionNumber(dataList.get(i).getOptions().get(j).getOptionNumber());
                    oBean.setOptionValue(dataList.get(i).getOptions().get(j).getOptionValue());
                    oBean.setIsRight(dataList.get(i).getOptions().get(j).getIsRight());
                    opList.add(oBean);
                    suBean.setOptions(opList);
                }
            }
            newList.add(suBean);
        }
        loadData();
    }


    private void loadData() {
        adapter = new ExercisesAdapter(this, newList,0);
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new ExercisesAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String subjectId, boolean isSelect) {
                // An unselected answer only shows a toast and stays on the page. A selected one
                // records the page and moves on; on the last page finish() is called, so with 5
                // questions an answer on index 4 closes the screen.
                if (isSelect) {
                    ExercisesActivity.this.position = position;
                    if (position + 1 >= newList.size()) {
                        finish();
                    }
                    viewPager.setCurrentItem(position + 1);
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
     * Sends the answer for the subject on page position: every one of its options with number,
     * value and isRight, wrapped with subjectId, paperId and memberId, and also logged as JSON. A
     * subject without options sends nothing and only closes the progress dialog.
     */
    private void submit(int position, String subjectId) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> itemList = newList.get(position).getOptions();
        List<HashMap<String, String>> optionList = new ArrayList<>();
        if (!Utils.isStringEmpty(itemList)) {
            for (int i = 0; i < itemList.size(); i++) {
                HashMap<String, String> option = new HashMap<>();
                option.put("optionNumber", itemList.get(i).getOptionNumber());
                option.put("optionValue", itemList.get(i).getOptionValue());
                option.put("isRight", itemList.get(i).getIsRight());
                optionList.add(option);
            }
            HashMap<String, Object> _subject = new HashMap<>();
            _subject.put("subjectId", subjectId);
            _subject.put("option", optionList);

            HashMap<String, Object> map = new HashMap<>();
            map.put("paperId", paperId);
            map.put("memberId", bean.getMemberId());
            map.put("answer", _subject);
            JSONObject json = new JSONObject(map);
            Log.i(DEBUG_TAG, json.toString());
            presenter.getSubmit(map);
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(MistakeSubjectListBean bean) {
        // A null reply only closes the dialog and builds no pages.
        if (bean == null){
            dismisProgressDialog();
        }else if (bean.getState() == SUCCESS){
            dismisProgressDialog();
            // Only the subjects of the first data entry are shown. An empty getData() shows nothing.
            if (!bean.getData().isEmpty()) {
                initView(bean.getData().get(0).getSubjects());
            }
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initSubmit(HandleMessageBean bean) {
        if (bean == null){
            dismisProgressDialog();
        }else if (bean.getState() == SUCCESS){
            // Success advances like the adapter callback, closing the screen after the last
            // question.
            if (position + 1 >= newList.size()) {
                finish();
            }
            viewPager.setCurrentItem(position + 1);
            dismisProgressDialog();
        }else if (bean.getState() == 1401){
            viewPager.setCurrentItem(position + 1);
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ReAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
