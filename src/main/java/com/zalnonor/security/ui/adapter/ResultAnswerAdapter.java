/*
 * Shows exam results as a list of questions, each with its options, the member's chosen answers
 * and the correct key. For each question, onBindView parses the option JSON into OptionsBean
 * objects and marks those found in the member's key as selected. It stores them back on the
 * question and hands them to a new ResultListAdapter in a nested list. The question type picks the
 * label and the nested list's choice mode, and tapping the picture opens ImagePreviewActivity.
 * setDataList swaps the list that getItemCount and onBindView read.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;
import com.zalnonor.security.utils.StringUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.ChildListView;

import java.util.ArrayList;
import java.util.List;

public class ResultAnswerAdapter extends AppAdapter<ExamManageBean> {

    private Context mContext;

    private List<ExamManageBean> dataList;

    /**
     * Becomes true once any option in any bound question matches the member's key; nothing shown
     * here sets it back to false.
     */
    public boolean isSelected = false;

    private TextView tvOnlineTopic;

    private ResultListAdapter adapter;

    private SubmitCallBack callBack;

    /**
     * Fallback answer text, shown for any question whose own rightKey is null.
     */
    private String rightKey;

    public ResultAnswerAdapter(Context context, List<ExamManageBean> itemList, String rightKey) {
        super(context);
        this.mContext = context;
        this.dataList = itemList;
        this.rightKey = rightKey;
    }

    public void setOptionsNotify(List<ExamManageBean.OptionsBean> optionsList) {
    }

    public void setDataList(List<ExamManageBean> ary) {
        // Does not notify the view itself, so the caller has to refresh for the new list to show.
        this.dataList = ary;
    }

    public void setOnItemClickListener(SubmitCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    @Override
    public int getItemCount() {
        // Counts from dataList rather than the base adapter's data, so the rows follow whatever
        // list setDataList last set.
        return dataList.size();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        private TextView tvOnlineType;

        private TextView tvOnlineTopic;

        private ImageView ivImage;

        private ChildListView listView;

        private LinearLayout llNum;

        private TextView tvAnswer;

        private TextView tvYidaNum;

        private TextView tvTotalNum;

        private ViewHolder() {
            super(R.layout.item_result_answer_details);
            tvOnlineType = findViewById(R.id.tv_online_type);
            tvOnlineTopic = findViewById(R.id.tv_online_topic);
            ivImage = findViewById(R.id.iv_image);
            listView = findViewById(R.id.answer_listview);
            llNum = findViewById(R.id.ll_num);
            tvAnswer = findViewById(R.id.tv_answer);
            tvYidaNum = findViewById(R.id.tv_yida_num);
            tvTotalNum = findViewById(R.id.tv_total_num);
        }

        @Override
        public void onBindView(int position) {
            ExamManageBean bean = dataList.get(position);
            tvYidaNum.setText(bean.getItemNumber() + "/");
            // The question's own rightKey wins; the adapter-wide key shows only when it is null.
            if (bean.getRightKey() == null) {
                tvAnswer.setText("" + rightKey);
            } else {
                tvAnswer.setText("" + bean.getRightKey());
            }
            tvTotalNum.setText(bean.getNumber());
            Glide.with(mContext)
                    .load(Utils.getImagePath(bean.getPicPath()))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(ivImage);
            // The picture is loaded first and then hidden when picPath is null or empty, so a
            // question without a picture takes no space.
            ivImage.setVisibility(bean.getPicPath() == null || bean.getPicPath().isEmpty() ? View.GONE : View.VISIBLE);
            tvOnlineTopic.setText(bean.getSubject());
            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // optionJson must be a JSON array of option objects; malformed JSON or a non-array
            // value throws here.
            JsonArray jsonElements = jsonParser.parse(bean.getOptionJson()).getAsJsonArray();
            ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();
            for (JsonElement object : jsonElements) {
                //使用GSON，直接转成Bean对象
                ExamManageBean.OptionsBean answerBean = gson.fromJson(object, ExamManageBean.OptionsBean.class);
                // The member key is turned into a list, and each element is compared with equals
                // to the option's number. For example, if the list holds the numbers of options A
                // and C, only those two options are marked selected.
                if (bean.getMemberKey() != null) {
                    List<Object> arrayList = StringUtils.StringToList(bean.getMemberKey());
                    for (int i = 0; i < arrayList.size(); i++) {
                        if (arrayList.get(i).equals(answerBean.getOptionNumber())) {
                            isSelected = true;
                            answerBean.setSelect(true);
                        }
                    }
                }
                beans.add(answerBean);
            }
            // The parsed options are written back onto the question, replacing whatever options it
            // held before.
            bean.setOptions(beans);
            setData(position, listView, beans, bean.getType());
            // A type ending in "0" is labelled single choice, "1" multiple choice and "2" true or
            // false, and the nested list's choice mode follows. Any other type leaves the label
            // and mode from the previous bind.
            if (bean.getType().endsWith("0")) {
                tvOnlineType.setText("单选题");
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
            } else if (bean.getType().equals("1")) {
                tvOnlineType.setText("多选题");
                listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
            } else if (bean.getType().equals("2")) {
                listView.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
                tvOnlineType.setText("判断题");
            }
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    // picPath is comma separated. For example, "a.jpg,b.jpg" gives two paths, and
                    // the preview opens at index 0, the first image.
                    String[] strArray = bean.getPicPath().split(",");
                    for (int i = 0; i < strArray.length; i++) {
                        arrayList.add(Utils.getImagePath(strArray[i]));
                    }
                    ImagePreviewActivity.start(mContext, arrayList, 0);
                }
            });
        }
    }

    /**
     * Builds a fresh ResultListAdapter on each bind, filled with the parsed options and the
     * question type, and attaches it to the nested list; the adapter field keeps only the most
     * recent one.
     */
    private void setData(final int mPosition, ListView listView, final List<ExamManageBean.OptionsBean> entity, final String type) {
        adapter = new ResultListAdapter(mContext, type);
        adapter.setData(entity);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Host callback for answer clicks and back actions, registered through setOnItemClickListener.
     */
    public interface SubmitCallBack {
        void setOnClickListener(int mPosition, String number, List<ExamManageBean> bean, boolean isSelect);

        void setOnBackClickListener(int mPosition, String number, boolean isSelect);
    }
}
