/*
 * Builds one ViewPager page per exam question. Each page shows an image that opens a full-screen
 * preview, the question text, a type label and an option ListView backed by a ResultListAdapter.
 * Pages are inflated fresh in instantiateItem and removed in destroyItem. Because getItemPosition
 * returns POSITION_NONE, every notifyDataSetChanged rebuilds all pages from dataList. Option marks
 * are seeded from each option's isRight value and updated on tap, which also sets the shared
 * isSelected flag. Submit reports whether this page has a marked option. Back reports the shared
 * flag.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.ExamManageBean;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线-答题
 */
public class OnLineAnswerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * Shared by every page and passed to the back callback. Each option tap sets it, and it is
     * cleared after a submit reaches a callback. It holds whatever was set last, whichever page is
     * showing.
     */
    public boolean isSelected = false;
    private List<ExamManageBean.DataBean.SubjectsBean> dataList;

    public OnLineAnswerAdapter(Context mContext, List<ExamManageBean.DataBean.SubjectsBean> dataList, int number) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.didNumber = number;
    }

    private int didNumber = 0;

    public void setOptionsNotify(List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> data) {

    }

    /**
     * Only swaps the reference. The pager shows the new questions only after the caller calls
     * notifyDataSetChanged.
     */
    public void setDataList(List<ExamManageBean.DataBean.SubjectsBean> data) {
        this.dataList = data;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ExamManageBean.DataBean.SubjectsBean itemBean = dataList.get(position);
        // A new view is inflated for every page; no views are recycled.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_online_answer_older, null);
        ListView answer_listview = (ListView) view.findViewById(R.id.answer_listview);
        MTextView tvOnlineType = (MTextView) view.findViewById(R.id.tv_online_type);
        ImageView iv_image = (ImageView) view.findViewById(R.id.iv_image);
        // This field is overwritten by each page built, so it points at the most recently
        // instantiated page's text view, which is not always the visible page.
        tvOnlineTopic = (MTextView) view.findViewById(R.id.tv_online_topic);
        final MButton btnSubmit = (MButton) view.findViewById(R.id.btn_online_submit);
        final MButton btnBack = (MButton) view.findViewById(R.id.btn_online_back);
        // The first question has no earlier page, so its back button is hidden.
        if (position == 0) {
            btnBack.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
        }
        // Glide loads the location returned by Utils.getImagePath for the question's picture path.
        Glide.with(mContext).load(Utils.getImagePath(itemBean.getPicPath())).into(iv_image);
        tvOnlineTopic.setText(itemBean.getSubject());
        setData(answer_listview, itemBean.getOptions(), itemBean.getType());
        // Type "0" is single choice, "1" multiple choice and "2" true/false with single choice.
        // The first test uses endsWith, so any type ending in "0" also lands here. Any other value
        // leaves the label unset and the choice mode unchanged.
        if (itemBean.getType().endsWith("0")) {
            tvOnlineType.setText("单选题");
            answer_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else if (itemBean.getType().equals("1")) {
            tvOnlineType.setText("多选题");
            answer_listview.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        } else if (itemBean.getType().equals("2")) {
            answer_listview.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            tvOnlineType.setText("判断题");
        }
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick(btnSubmit, Constant.SECOND)) {
                    return;
                } else {
                    if (callBack != null) {
                        // This page counts as answered when one of its own options is marked, a
                        // restored one too. Drawing the options keeps isRight in step with the marks.
                        boolean answered = false;
                        // The loop does not stop early; one "1" anywhere is enough. For example,
                        // options marked "0", "1", "0" give answered = true. Every option must
                        // have a non-null isRight, because equals is called on it.
                        for (int i = 0; i < itemBean.getOptions().size(); i++) {
                            if (itemBean.getOptions().get(i).getIsRight().equals("1")) {
                                answered = true;
                            }
                        }
                        callBack.setOnClickListener(position, itemBean.getSubjectId(), answered);
                        isSelected = false;
                    }
                }
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick(btnBack, Constant.SECOND)) {
                    return;
                } else {
                    if (callBack != null) {
                        // Unlike submit, back sends the shared flag rather than checking this
                        // page's options. Its value depends on the last tap on any page.
                        callBack.setOnBackClickListener(position, itemBean.getSubjectId(), isSelected);
                    }
                }
            }
        });
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview receives a single-item list, so index 0 always selects this
                // question's picture.
                ArrayList<String> list = new ArrayList<>();
                list.add(itemBean.getPicPath());
                Intent intent = new Intent(mContext, ImagePreviewActivity.class);
                intent.putExtra("image_urls", list);
                intent.putExtra("image_index", 0);
                mContext.startActivity(intent);
            }
        });
        // The page must be added to the container and the same view returned, because
        // isViewFromObject matches pages by identity.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page is still valid, so a data change rebuilds every
        // page instead of keeping stale options.
        return POSITION_NONE;
    }

    private MTextView tvOnlineTopic;
    private SubmitCallBack callBack;

    public void setOnItemClickListener(SubmitCallBack callBack) {
        this.callBack = callBack;
    }

    public interface SubmitCallBack {
        void setOnClickListener(int index, String subjectId, boolean isSelected);

        void setOnBackClickListener(int index, String subjectId, boolean isSelected);
    }

    private ResultListAdapter adapter;

    /**
     * Creates a ResultListAdapter per page for the given type and seeds it from isRight. An option
     * with "0" is passed as (i, -1, false, true), and one with "1" as (i, i, true, true). Options
     * with any other value are not seeded. The final true marks these calls as restoring state,
     * while taps pass false.
     */
    private void setData(final ListView ask_listview, final List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> options, final String type) {
        final ResultListAdapter adapter = new ResultListAdapter(mContext, type);
        adapter.setData(options);
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getIsRight().equals("0")) {
                adapter.setBackSelection(i, -1, false, true);
            } else if (options.get(i).getIsRight().equals("1")) {
                adapter.setBackSelection(i, i, true, true);
            }
        }
        ask_listview.setAdapter(adapter);
        ask_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                final ExamManageBean.DataBean.SubjectsBean.OptionsBean itemBean = (ExamManageBean.DataBean.SubjectsBean.OptionsBean) adapter.getItem(i);
                // ListView updates its checked state before calling this listener, so the value
                // read here is the state after the tap. isSelected becomes true while at least one
                // option on this list is checked.
                boolean checkSelcet = ask_listview.isItemChecked(i);
                isSelected = ask_listview.getCheckedItemCount() > 0;
                // Passes the tapped row's new check state to the option adapter, then redraws the
                // rows so they show it.
                adapter.setBackSelection(i, i, checkSelcet, false);
                adapter.notifyDataSetChanged();
            }
        });
    }
}
