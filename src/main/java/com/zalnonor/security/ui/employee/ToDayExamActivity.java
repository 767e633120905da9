/*
 * Runs a one-question-per-page quiz. The questions come from the "ANSWERLIST" intent extra, are
 * copied into newList and are shown in a NBViewPager through OnLineAnswerAdapter. The adapter's
 * submit callback calls submit, which goes to presenter.getData for a new answer or
 * presenter.setBackAnswer for a question answered before. Its back callback calls getFrontLibrary
 * to reload the previous question's saved answer. Replies arrive in initData, initBackAnswer and
 * initFrontLibrary, which move the pager using the position field stored when the request was made
 * and the didNumber count of answered questions. Every request opens a progress dialog that failed
 * and each reply branch close.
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
import com.zalnonor.security.contract.ToDayExamContract;
import com.zalnonor.security.present.ToDayExamPresenter;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.NBToolBar;
import com.zalnonor.security.widget.NBViewPager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ToDayExamActivity extends BaseActivity implements ToDayExamContract.View {

    private NBToolBar toolBar;
    private NBViewPager viewPager;
    private OnLineAnswerAdapter adapter;
    private ToDayExamContract.Presenter presenter;
    /**
     * Logs from this screen carry OnLineAnswerActivity's simple name as their tag.
     */
    private String DEBUG_TAG = OnLineAnswerActivity.class.getSimpleName();
    private List<ExamManageBean.DataBean.SubjectsBean> newList;
    /**
     * position holds the index of the page whose request is pending, and the reply callbacks read
     * it. didNumber counts answered questions, and a successful normal submit raises it.
     * totalNumber comes only from the intent.
     */
    private int position = 0, totalNumber = 0,didNumber = 0;
    /**
     * Exam id taken from the "id" extra and sent with every request.
     */
    private String paperId;
    private View bottomView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_answer_older);
        initView();
        loadData();
    }

    private void initView() {

        // Both counts are 0 when the extras are absent.
        didNumber = getIntent().getIntExtra("didNumber", 0);
        totalNumber = getIntent().getIntExtra("totalNumber", 0);
        // The question list extra must be present, since size() is called on it directly.
        List<ExamManageBean.DataBean.SubjectsBean> dataList = (List<ExamManageBean.DataBean.SubjectsBean>) getIntent().getSerializableExtra("ANSWERLIST");

        // Each question is rebuilt as a new bean, so its options' isRight marks can be reset
        // without touching the beans that were passed in.
        newList = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            ExamManageBean.DataBean.SubjectsBean suBean = new ExamManageBean.DataBean.SubjectsBean();
            suBean.setScore(dataList.get(i).getScore());
            suBean.setSubject(dataList.get(i).getSubject());
            suBean.setSubjectId(dataList.get(i).getSubjectId());
            suBean.setType(dataList.get(i).getType());
            suBean.setPicPath(dataList.get(i).getPicPath());
            List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> opList = new ArrayList<>();
            // When the options check reports empty, the copy gets no options. A later submit for
            // that page then sends nothing.
            if (!Utils.isStringEmpty(dataList.get(i).getOptions())) {
                for (int j = 0; j < dataList.get(i).getOptions().size(); j++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean oBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    oBean.setOptionNumber(dataList.get(i).getOptions().get(j).getOptionNumber());
                    oBean.setOptionValue(dataList.get(i).getOptions().get(j).getOptionValue());
                    // Marks are kept only when every question has been answered. For example, 5 of
                    // 5 answered keeps the stored isRight values, while 3 of 5 answered resets
                    // each option to "0".
                    if (didNumber == totalNumber) {//设置已缀入的 答案
                        oBean.setIsRight(dataList.get(i).getOptions().get(j).getIsRight());
                    } else {
                        oBean.setIsRight("0");
                    }
                    opList.add(oBean);
                    suBean.setOptions(opList);
                }
            }
            newList.add(suBean);
        }

        paperId = getIntent().getStringExtra("id");

        toolBar = findViewById(R.id.nb_toolbar);
        viewPager = findViewById(R.id.answer_viewpager);
        bottomView = findViewById(R.id.nav);

        toolBar.setMainTitle("开始答题");
        toolBar.setHideRightText();

        toolBar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setChangeTranslucentColor(toolBar,bottomView,ContextCompat.getColor(this,R.color.color_8bbc));
    }

    private void loadData() {
        adapter = new OnLineAnswerAdapter(this, newList, didNumber);
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnLineAnswerAdapter.SubmitCallBack() {
            @Override
            public void setOnClickListener(int position, String subjectId, boolean isSelect) {
                // On the last page, a tap is ignored with no toast when position equals didNumber
                // + 1. For example, with 10 questions, a tap on page 9 with didNumber 8 sends
                // nothing.
                if (position == newList.size() - 1) {
                    if (position != didNumber + 1) {
                        if (isSelect) {
                            submit(position, subjectId);
                            ToDayExamActivity.this.position = position;
                        } else {
                            displayToast("请选择答案");
                        }
                    }
                } else {
                    if (isSelect) {
                        submit(position, subjectId);
                        ToDayExamActivity.this.position = position;
                    } else {
                        displayToast("请选择答案");
                    }
                }
            }

            @Override
            public void setOnBackClickListener(int position, String subjectId, boolean isSelect) {
                // Going back is refused on page 0. Otherwise the previous question's saved answer
                // is fetched, and initFrontLibrary moves to position - 1.
                if (position > 0) {
                    getFrontLibrary(position);
                    ToDayExamActivity.this.position = position;
                } else {
                    displayToast("已经是第一题了");
                }
            }
        });

        presenter = new ToDayExamPresenter(this);

        //如果didNumber>0  说明已经做过
        if (didNumber > 0 && totalNumber >= didNumber ) {
            viewPager.setCurrentItem(didNumber);
        }
    }

    //获取上一题
    private void getFrontLibrary(int position) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();
        HashMap<String, Object> map = new HashMap<>();
        map.put("paperId",paperId);
        map.put("memberId", bean.getMemberId());
        // Asks for the previous page's index as text. For example, going back from page 4 sends
        // "3".
        map.put("number", (position - 1) + "");

        presenter.getFrontLibrary(map);
    }

    //提交
    private void submit(int position, String subjectId) {
        showProgressDialog();
        UserInfoBean.DataBean bean = BaseApplication.getUserInfo();

        // The answer sent is the isRight mark of each of this question's options, as currently
        // held in newList.
        List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> itemList = newList.get(position).getOptions();
        List<HashMap<String, String>> optionList = new ArrayList<>();
        // When the question has no options, the dialog is closed and no request is made.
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

            // The JSON form is only logged. The presenter receives the map itself.
            JSONObject json = new JSONObject(map);
            Log.i(DEBUG_TAG, json.toString());
            // A page whose index is below didNumber was answered before, so it is re-sent through
            // setBackAnswer and the reply goes to initBackAnswer. For example, didNumber 5 with
            // position 2 takes this branch.
            if (didNumber > position) {
                presenter.setBackAnswer(map);
            } else {
                //正常提交
                presenter.getData(map);
            }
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
    public void initData(ResultAnswerBean bean) {
        //提交答案
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {//提交成功

                // Moves to the page after the submitted one and counts it as answered.
                viewPager.setCurrentItem(position + 1);
                didNumber++;
                // When the server reports the exam is over, its name, reward, score and time go to
                // ExamResultActivity, and this screen closes.
                if (bean.getData().isOver()) {
                    Intent intent = new Intent(this, ExamResultActivity.class);
                    intent.putExtra("paperName", bean.getData().getPaperName());
                    intent.putExtra("reward", bean.getData().getReward());
                    intent.putExtra("score",bean.getData().getScore());
                    intent.putExtra("addTime",bean.getData().getAddTime());
                    startActivity(intent);
                    finish();
                }

                dismisProgressDialog();


            } else if (bean.getState() == 1401) {
                viewPager.setCurrentItem(position + 1);
                displayToast(bean.getMessage());
                dismisProgressDialog();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }


    }

    @Override
    public void initFrontLibrary(FrontLibraryBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> optionsBeanList = new ArrayList<>();
                // Only the first data entry is read. Its option list replaces the options of the
                // question at position - 1, so that page shows the saved answer.
                List<FrontLibraryBean.DataBean.OptionBean.OptionDtoListBean> dtoList = bean.getData().get(0).getOption().getOptionDtoList();
                for (int i = 0; i < dtoList.size(); i++) {
                    ExamManageBean.DataBean.SubjectsBean.OptionsBean optionsBean = new ExamManageBean.DataBean.SubjectsBean.OptionsBean();
                    optionsBean.setIsRight(dtoList.get(i).getIsRight());
                    optionsBean.setOptionNumber(dtoList.get(i).getOptionNumber());
                    optionsBean.setOptionValue(dtoList.get(i).getOptionValue());
                    optionsBeanList.add(optionsBean);
                }
                newList.get(position - 1).setOptions(optionsBeanList);
                // The adapter gets the updated list before the pager moves back, so the earlier
                // page is redrawn with the fetched marks.
                adapter.setDataList(newList);
                adapter.notifyDataSetChanged();

                viewPager.setCurrentItem(position - 1);
                toolBar.setHideRightText();
                dismisProgressDialog();
            } else if (bean.getState() == 1401) {
                viewPager.setCurrentItem(position - 1);
                displayToast(bean.getMessage());
                dismisProgressDialog();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void initBackAnswer(ResultAnswerBean bean) {
        if (bean == null) {
            dismisProgressDialog();
        } else {
            if (bean.getState() == SUCCESS) {
                // After a re-answer succeeds, the pager jumps to index didNumber, the first
                // unanswered page, not to the next page. For example, re-answering page 1 with
                // didNumber 4 lands on page 4.
                viewPager.setCurrentItem(didNumber);
                dismisProgressDialog();
            } else if (bean.getState() == 1401) {
                // With state 1401 the pager stays on the page that was re-answered.
                viewPager.setCurrentItem(position);
                displayToast(bean.getMessage());
                dismisProgressDialog();
            } else {
                displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(ToDayExamContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
