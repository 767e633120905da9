/*
 * Builds one ViewPager page per subject, with the question text, an image, a type label, an option
 * list and the correct answer. Every page gets a fresh view and its own ResultListAdapter. Option
 * taps on any page write the shared isSelected flag. The submit button passes the page position,
 * subject id and that flag to the SubmitCallBack, then clears the flag. Since getItemPosition
 * returns POSITION_NONE, notifyDataSetChanged makes the pager rebuild every page.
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
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.ChildListView;

import java.util.ArrayList;
import java.util.List;

public class ExercisesAdapter extends PagerAdapter {

    private List<ExamManageBean.DataBean.SubjectsBean> dataList;
    private Context mContext;

    /**
     * Overwritten by each instantiateItem call, so it points at the topic view of the page built
     * most recently, which need not be the page on screen.
     */
    private MTextView tvOnlineTopic;
    private SubmitCallBack callBack;
    private ResultListAdapter adapter;
    /**
     * One flag shared by all pages, not kept per page. Tapping options sets it, and submitting
     * clears it.
     */
    public boolean isSelected = false;

    private int didNumber = 0;


    public ExercisesAdapter(Context context, List<ExamManageBean.DataBean.SubjectsBean> itemList, int didNumber) {
        mContext = context;
        dataList = itemList;
        this.didNumber = didNumber;
    }

    public void setOptionsNotify(List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> list){

    }

    /**
     * Swaps the list without notifying. The pager sees the new list only after
     * notifyDataSetChanged, which then rebuilds every page.
     */
    public void setDataList(List<ExamManageBean.DataBean.SubjectsBean> list){
        this.dataList = list;
    }


    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ExamManageBean.DataBean.SubjectsBean bean = dataList.get(position);

        // A new view is inflated for every page and nothing is reused; destroyItem removes it
        // again.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_exercises, null);
        final ChildListView listView = (ChildListView) view.findViewById(R.id.answer_listview);
        MTextView tvOnlineType = (MTextView) view.findViewById(R.id.tv_online_type);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);
        tvOnlineTopic = (MTextView) view.findViewById(R.id.tv_online_topic);
        MButton btnOnlineSubmit = (MButton) view.findViewById(R.id.btn_online_submit);
        final MTextView mtAnswer = (MTextView) view.findViewById(R.id.mt_answer);


        //空间赋值
        Glide.with(mContext).load(Utils.getImagePath(bean.getPicPath())).into(ivImage);
        tvOnlineTopic.setText(bean.getSubject());

        // A type ending in "0" is single choice, "1" is multiple choice and "2" is a single-choice
        // judgment question. Any other type leaves the choice mode and type label as inflated.
        if (bean.getType().endsWith("0")) {
            tvOnlineType.setText("单选题");
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        } else if (bean.getType().equals("1")) {
            tvOnlineType.setText("多选题");
            listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        } else if (bean.getType().equals("2")) {
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            tvOnlineType.setText("判断题");
        }

        // Joins the numbers of options with isRight "1". For example, if options A and C are
        // right, the text reads "正确答案: A C".
        String right = "";
        // The answer text is set inside the loop, so a subject with no options keeps the layout's
        // text.
        for (int i = 0; i < bean.getOptions().size(); i++) {
            if(bean.getOptions().get(i).getIsRight().equals("1")){
                right += " "+bean.getOptions().get(i).getOptionNumber();
            }
            mtAnswer.setText("正确答案:"+right);
        }
        setData(listView,mtAnswer,bean.getOptions(),bean.getType());

        btnOnlineSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared only when a callback is registered; without one the tap does
                // nothing.
                if (callBack != null) {
                    callBack.setOnClickListener(position,bean.getSubjectId(), isSelected);
                    isSelected = false;
                }
            }
        });


        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preview receives the raw picPath as its only URL and starts at index 0. The
                // page image instead loads that path through Utils.getImagePath.
                ArrayList<String> urls = new ArrayList<>();
                urls.add(bean.getPicPath());

                Intent intent = new Intent(mContext,ImagePreviewActivity.class);
                intent.putExtra("image_urls", urls);
                intent.putExtra("image_index", 0);
                mContext.startActivity(intent);
            }
        });


        // 添加到viewpager里
        container.addView(view);
        return view;
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem added and returned.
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
        // Makes the pager treat every page as changed on notifyDataSetChanged, so pages are
        // recreated from dataList.
        return POSITION_NONE;
    }

    public interface SubmitCallBack {
        void setOnClickListener(int position,String id, boolean isSelected);

        void setOnBackClickListener(int position,String id, boolean isSelected);
    }

    public void setOnItemClickListener(SubmitCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * 封装ListView点击监听
     *
     * @param listView   ListView控件
     * @param mtAnswer   展示正确答案
     * @param optionsBean 选项实体
     * @param type       题目类型
     */
    private void setData(final ChildListView listView, final MTextView mtAnswer, List<ExamManageBean.DataBean.SubjectsBean.OptionsBean> optionsBean, String type) {
        // Each page gets its own ResultListAdapter, which its tap listener uses.
        final ResultListAdapter adapter = new ResultListAdapter(mContext, type);
        adapter.setData(optionsBean);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                ExamManageBean.DataBean.SubjectsBean.OptionsBean entity = (ExamManageBean.DataBean.SubjectsBean.OptionsBean) adapter.getItem(position);
                // Read after the ListView has applied the tap, so it holds the row's new checked
                // state. With multiple choice the flag follows only the last tapped row. For
                // example, unchecking one option sets it false even when others stay checked.
                boolean isCheck = listView.isItemChecked(position);
                if (isCheck) {
                    isSelected = true;
                } else {
                    isSelected = false;
                }
                // Passes the tapped position twice, its checked state and false to this page's
                // ResultListAdapter, then redraws that page's rows.
                adapter.setBackSelection(position, position, isCheck, false);
                adapter.notifyDataSetChanged();


                // Any tap on an option reveals this page's correct answer.
                mtAnswer.setVisibility(View.VISIBLE);
            }
        });
    }
}
