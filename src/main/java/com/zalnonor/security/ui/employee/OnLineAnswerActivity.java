/*
 * Runs an exam one question per pager page, receiving the questions, the paper id and the progress
 * counts didNumber and totalNumber through the Intent. initView copies the questions and hides the
 * correct-answer flags unless every question is answered. loadData then wires the adapter's next
 * and back callbacks to submit, getFrontLibrary and sureSubmit. Each of those sends a map through
 * the presenter, which answers through initData, initBackAnswer, initFrontLibrary or
 * iniSureToSubmit. These callbacks move the pager relative to the shared position field, adjust
 * didNumber and refresh the toolbar counter. A final submit that reports the exam is over opens
 * ExamResultActivity and closes this screen.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.util.Log;
import android.view.View;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.OnLineAnswerAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.bean.FrontLibraryBean;
import com.zalnonor.security.bean.ResultAnswerBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ResultAnswerContract;
import com.zalnonor.security.present.ResultAnswerPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.widget.NBViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class OnLineAnswerActivity extends BaseActivity implements ResultAnswerContract.View {

    private String DEBUG_TAG = OnLineAnswerActivity.class.getSimpleName();
    private NBViewPager viewPager;
    private NBToolBar toolBar;
    private OnLineAnswerAdapter adapter;
    /**
     * Copies of the passed questions, shown by the adapter. initFrontLibrary replaces the options
     * of an entry in this list.
     */
    private List<ExamManageBean.DataBean.SubjectsBean> newList;
    private ResultAnswerContract.Presenter presenter;
    private String paperId;
    /**
     * position is the page index of the last next or back action, and the presenter callbacks use
     * it to pick the target page. didNumber counts answered questions and is also the index of the
     * first unanswered page.
     */
    private int position = 0, totalNumber = 0, didNumber = 0;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_answer_older);

        initView();
        loadData();
    }

    private void initView() {
        // Both counts default to 0 when the extras are missing. In that case didNumber equals
        // totalNumber, so the screen acts as if every question has been answered.
        didNumber = getIntent().getIntExtra("didNumber", 0);
        totalNumber = getIntent().getIntExtra("totalNumber", 0);

        // The ANSWERLIST extra must be present, because size() is called on it without a null
        // check.
        List<ExamManageBean.DataBean.SubjectsBean> dataList = (List<ExamManageBean.DataBean.SubjectsBean>) getIntent().getSerializableExtra("ANSWERLIST");

        newList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ExamManageBean.DataBean.SubjectsBean suBean = new ExamManageBean.DataBean.SubjectsBean();
            suBean.setScore(dataList.get(i).getScore());
            suBean.setSubject(dataList.get(i).getSubject());
            suBean.setSubjectId(dataList.get(i).getSubjectId());
            suBean.setType(dataList.get(i).getType());
            suBean.setPicPath(dataList.get(i).getPicPath());

            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> opList = new ArrayList<>();
            // setOptions is called inside the inner loop, so a question with no options never has
            // setOptions called on its copy.
            if (!Utils.isStringEmpty(dataList.get(i).getOptions())) {
                for (int j = 0; j < dataList.get(i).getOptions().size(); j++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean oBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    oBean.setOptionNumber(dataList.get(i).getOptions().get(j).getOptionNumber());
                    oBean.setOptionValue(dataList.get(i).getOptions().get(j).getOptionValue());
                    // The isRight flags are copied only when all questions are answered; otherwise
                    // every option starts as "0". For example, with 3 of 10 answered, every option
                    // gets "0". submit() later sends whatever isRight value these objects hold.
                    if (didNumber==totalNumber){
                        oBean.setIsRight(dataList.get(i).getOptions().get(j).getIsRight());
                    }else {
                        oBean.setIsRight("0");
                    }
                    opList.add(oBean);
                    suBean.setOptions(opList);
                }
            }
            newList.add(suBean);
        }

        paperId = getIntent().getStringExtra("id");

        toolBar = (NBToolBar) findViewById(R.id.nb_toolbar);
        viewPager = (NBViewPager) findViewById(R.id.answer_viewpager);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("开始答题");
        toolBar.setHideRightText();
        // The toolbar text shows either the submit label, which the handler below checks, or a
        // counter. For example, didNumber 2 and totalNumber 5 gives "第:3/总:5".
        if (didNumber==totalNumber){
            toolBar.setRightTitleText("提交");
        }else {
            toolBar.setRightTitleText("第:" + (didNumber + 1) + "/总:" + totalNumber);
        }
        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        toolBar.setHandlerClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The displayed text acts as the state: only the submit label triggers the final
                // submit.
                if (toolBar.getRightTitleText().equals("提交")){
                    sureSubmit();
                }
            }
        });
        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this, R.color.color_8bbc));
    }

    private void loadData() {
        adapter = new OnLineAnswerAdapter(this, newList, didNumber);
        viewPager.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnLineAnswerAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String subjectId, boolean isSelect) {
                // On the last page, the final submit runs when position equals didNumber - 1.
                // Otherwise the current answer is sent only if an option is selected.
                if (position == (newList.size() - 1)) {
                    // Example with 5 questions: on page 4 with didNumber 5, every question is
                    // answered and the final submit runs. With didNumber 4, position 4 is not 3,
                    // so the selected answer is sent first.
                    if (position == (didNumber - 1)) {
                        sureSubmit();
                    } else if (isSelect) {
                        submit(position, subjectId);
                        // Stored for the presenter callbacks, which move the pager to position +
                        // 1.
                        OnLineAnswerActivity.this.position = position;
                    } else {
                        displayToast("请选择答案");
                    }
                } else {
                    if (isSelect) {
                        submit(position, subjectId);
                        OnLineAnswerActivity.this.position = position;
                    } else {
                        displayToast("请选择答案");
                    }
                }
            }
            @Override
            public void setOnBackClickListener(int position, String subjectId, boolean isSelect) {
                // Page 0 has no previous question to fetch.
                if(position>0){
                    getFrontLibrary(position);
                    // initFrontLibrary moves to position - 1 and fills that page's options from
                    // the response.
                    OnLineAnswerActivity.this.position = position;
                }else {
                    displayToast("已经是第一题了");
                }
            }
        });
        // The presenter is created only here, so initView must run before loadData. submit,
        // sureSubmit and getFrontLibrary all depend on this field.
        presenter = new ResultAnswerPresenter(this);

        // Opens on the first unanswered page. For example, with didNumber 3 the pager starts at
        // index 3, the fourth question.
        if (didNumber > 0 && totalNumber >= didNumber) {
            viewPager.setCurrentItem(didNumber);
        }
    }

    private void sureSubmit() {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("paperId", paperId);
        map.put("memberId", bean.getMemberId());
        presenter.sureToSubmit(map);
    }

    private void getFrontLibrary(int position) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("paperId", paperId);
        map.put("memberId", bean.getMemberId());
        // Sent as a string holding the zero-based index of the previous question. For example,
        // going back from page 2 sends "1".
        map.put("number",""+(position-1));
        presenter.getFrontLibrary(map);
    }

    private void submit(int position, String subjectId) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();

        // Builds the answer as {subjectId, option: [{optionNumber, optionValue, isRight}]} from
        // the stored options of the question on this page.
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

            HashMap<String,Object> _subject = new HashMap<>();
            _subject.put("subjectId", subjectId);
            _subject.put("option", optionList);

            HashMap<String, Object> map = new HashMap<>();
            map.put("paperId", paperId);
            map.put("memberId", bean.getMemberId());
            map.put("answer", _subject);

            // The JSON form is used only for logging; the presenter receives the map itself.
            JSONObject json = new JSONObject(map);
            Log.i(DEBUG_TAG, json.toString());
            System.out.println("--------json----didNumber" + didNumber + "------------subjectId-" +subjectId + "--" + json.toString());
            // Questions already answered go to setBackAnswer, and new ones go to getData. For
            // example, with didNumber 3, position 1 is a revision and position 3 is a new answer.
            if (didNumber > position) {
                presenter.setBackAnswer(map);
            } else {
                presenter.getData(map);
            }

        } else {
            // A question with no options sends nothing; only the progress dialog is closed.
            dismisProgressDialog();
        }
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ResultAnswerBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            // Moves to the page after the one just answered and counts it, then the toolbar is
            // updated from the new didNumber.
            viewPager.setCurrentItem(position + 1);
            didNumber++;
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            dismisProgressDialog();
        } else if (bean.getState() == 1401) {
            viewPager.setCurrentItem(position + 1);
            didNumber++;
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initFrontLibrary(FrontLibraryBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> optionsBeanList = new ArrayList<>();
            // Only the first element of the response's data is read, and its option list becomes
            // the previous question's options.
            List<FrontLibraryBean.DataBean.OptionBean.OptionDtoListBean> dtoList = bean.getData().get(0).getOption().getOptionDtoList();
            for (int i=0;i<dtoList.size();i++){
                ExamManageBean.DataBean.SubjectsBean.OptionsBean optionsBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                optionsBean.setIsRight(dtoList.get(i).getIsRight());
                optionsBean.setOptionNumber(dtoList.get(i).getOptionNumber());
                optionsBean.setOptionValue(dtoList.get(i).getOptionValue());
                optionsBeanList.add(optionsBean);
            }
            // Replaces the previous question's options, including their isRight values, so its
            // page shows the earlier answer.
            newList.get(position-1).setOptions(optionsBeanList);
            adapter.setDataList(newList);
            adapter.notifyDataSetChanged();
            viewPager.setCurrentItem(position-1);
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            dismisProgressDialog();
        } else if (bean.getState() == 1401) {
            viewPager.setCurrentItem(position-1);
            // In this branch didNumber goes down by one, whereas the forward callbacks raise it.
            didNumber--;
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initBackAnswer(ResultAnswerBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            // After a revision the pager returns to the first unanswered page, and didNumber stays
            // the same.
            viewPager.setCurrentItem(didNumber);
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            dismisProgressDialog();
        } else if (bean.getState() == 1401) {
            // With state 1401 the pager goes to the revised page itself instead.
            viewPager.setCurrentItem(position);
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void iniSureToSubmit(ResultAnswerBean bean) {
        if (bean == null) {
            dismisProgressDialog();
            return;
        }
        if (bean.getState() == SUCCESS) {
            viewPager.setCurrentItem(position + 1);
            didNumber++;
            // Only when the response reports the exam as over does it open ExamResultActivity,
            // passing paperName, reward, score and addTime, and finish this screen. Otherwise the
            // pager moves on but the toolbar text is not updated.
            if (bean.getData().isOver()){
                Intent intent = new Intent(this,ExamResultActivity.class);
                intent.putExtra("paperName",bean.getData().getPaperName());
                intent.putExtra("reward",bean.getData().getReward());
                intent.putExtra("score",bean.getData().getScore());
                intent.putExtra("addTime",bean.getData().getAddTime());
                startActivity(intent);
                finish();
            }
            dismisProgressDialog();
        } else if (bean.getState() == 1401) {
            viewPager.setCurrentItem(position + 1);
            didNumber++;
            if (didNumber==totalNumber){
                toolBar.setRightTitleText("提交");
            }else {
                toolBar.setRightTitleText("第:" + (viewPager.getCurrentItem() + 1) + "/总:" + totalNumber);
            }
            displayToast(bean.getMessage());
            dismisProgressDialog();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ResultAnswerContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
