/*
 * RecyclerView adapter that shows one exam question per row: progress counts, a type label, a
 * picture, the subject and a nested option list with next/submit and back buttons. Each bind
 * parses the question's optionJson into OptionsBean objects and pre-selects those listed in
 * memberKey. It stores them on the bean and hands them to a fresh ResultListAdapter through
 * setData. Tapping an option toggles its select flag, writes the list back into dataList and sets
 * the shared isSelected flag. Button taps report through SubmitCallBack. Rows and the item count
 * both come from dataList, not from the base adapter's data.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.response.ExamManageBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;
import com.zalnonor.security.utils.StringUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.ChildListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线考试题目适配器
 */

public class OnLineAnswerAdapter extends AppAdapter<ExamManageBean> {
    /**
     * Set through setOnItemClickListener; while it is null, button taps do nothing after the
     * double-click check.
     */
    private SubmitCallBack callBack;
    /**
     * This flag is shared by all rows, not kept per question. A tapped option sets it. It is passed
     * to the back callback and cleared only after a next or submit tap.
     */
    public boolean isSelected = false;
    private TextView tvOnlineTopic;
    /**
     * Replaced on every bind, so it holds the option adapter of the row bound most recently, not
     * of the row on screen.
     */
    private ResultListAdapter adapter;
    private Context mContext;
    /**
     * Source for both getItemCount and onBindView; a null list makes getItemCount throw.
     */
    private List<ExamManageBean> dataList;

    public OnLineAnswerAdapter(Context context, List<ExamManageBean> itemList) {
        super(context);
        mContext = context;
        dataList = itemList;

    }

    public void setOptionsNotify(List<ExamManageBean.OptionsBean> list) {

    }

    /**
     * Only swaps the reference; rows change after the caller notifies the adapter.
     */
    public void setDataList(List<ExamManageBean> list) {
        this.dataList = list;
    }


    public void setOnItemClickListener(SubmitCallBack callBack) {
        this.callBack = callBack;
    }

    @NonNull
    @Override
    public OnLineAnswerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    /**
     * Overridden so the count matches dataList, which onBindView indexes, instead of the base
     * adapter's data.
     */
    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * The first method reports next/submit with a per-question answered flag; the second reports
     * back with the shared isSelected flag.
     */
    public interface SubmitCallBack {
        void setOnClickListener(int position, String id, List<ExamManageBean> dataList, boolean isSelected);

        void setOnBackClickListener(int position, String id, boolean isSelected);
    }


    private final class ViewHolder extends BaseAdapter<BaseAdapter<?>.ViewHolder>.ViewHolder {
        private TextView tvOnlineType;
        private TextView tvOnlineTopic;
        private ImageView ivImage;
        private ChildListView listView;
        private Button btnSubmit;
        private Button btnBack;
        private LinearLayout llNum;
        private TextView tvWeidaNum;
        private TextView tvYidaNum;
        private TextView tvTotalNum;


        private ViewHolder() {
            super(R.layout.item_online_answer);

            tvOnlineType = findViewById(R.id.tv_online_type);
            tvOnlineTopic = findViewById(R.id.tv_online_topic);
            ivImage = findViewById(R.id.iv_image);
            listView = findViewById(R.id.answer_listview);
            btnSubmit = findViewById(R.id.btn_online_submit);
            btnBack = findViewById(R.id.btn_online_back);

            llNum = findViewById(R.id.ll_num);
            tvWeidaNum = findViewById(R.id.tv_weida_num);
            tvYidaNum = findViewById(R.id.tv_yida_num);
            tvTotalNum = findViewById(R.id.tv_total_num);

        }

        @Override
        public void onBindView(int position) {

            ExamManageBean bean = dataList.get(position);

            tvYidaNum.setText(bean.getItemNumber() + "/");
            // Unanswered count is total minus completed, e.g. number "10" and completeNumber "4"
            // give "6". A null or non-numeric string throws NumberFormatException.
            int weidaNum = Integer.valueOf(bean.getNumber()) - Integer.valueOf(bean.getCompleteNumber());
            String string = String.valueOf(weidaNum);
            tvWeidaNum.setText(string);
            tvTotalNum.setText(bean.getNumber());

            // A string comparison, so itemNumber "10" with number "10" marks the last question and
            // shows submit; "9" with "10" shows next.
            if (!bean.getItemNumber().equals(bean.getNumber())) {
                btnSubmit.setText("下一题");
            } else {
                btnSubmit.setText("提交试卷");
            }

            // The first question ("1") has nothing before it, so back is hidden; every other row
            // shows it again, because holders are recycled.
            if (bean.getItemNumber().equals("1")) {
                btnBack.setVisibility(View.GONE);
            } else {
                btnBack.setVisibility(View.VISIBLE);
            }

            // The launcher icon shows while loading and when the path cannot be loaded.
            Glide.with(mContext)
                    .load(Utils.getImagePath((bean.getPicPath())))
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(ivImage);

            tvOnlineTopic.setText(bean.getSubject());

            Gson gson = new Gson();
            JsonParser jsonParser = new JsonParser();
            // Gson throws when optionJson is not valid JSON or is not an array.
            JsonArray jsonElements = jsonParser.parse(bean.getOptionJson()).getAsJsonArray();

            ArrayList<ExamManageBean.OptionsBean> beans = new ArrayList<>();

            for (JsonElement bean1 : jsonElements) {
                ExamManageBean.OptionsBean bean2 = gson.fromJson(bean1, ExamManageBean.OptionsBean.class);

                // 做特殊处理：如果MemberKey字段不为空 对选项进行已选中处理

                if (bean.getMemberKey() != null) {
                    // A match needs equals to hold between a list element and the option number,
                    // so both must be the same type and value.
                    List<Object> memberKeyList = StringUtils.StringToList(bean.getMemberKey());
                    for (int j = 0; j < memberKeyList.size(); j++) {
                        if (memberKeyList.get(j).equals(bean2.getOptionNumber())) {
                            // 设置已选中状态为true
                            bean2.setSelect(true);
                        }
                    }
                }

                beans.add(bean2);
            }

            // The freshly parsed options replace any on the bean. A rebind therefore resets taps
            // made earlier to the memberKey state.
            bean.setOptions(beans);

            // Runs before the choice mode is set, and passes the type that decides single or
            // multiple selection inside the tap handler.
            setData(position, listView, beans, bean.getType());

            // endsWith means any type ending in "0" takes the single-choice branch. A type
            // matching no branch keeps the label and mode left by the recycled holder.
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

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Repeated quick taps are dropped, so one tap gives one callback.
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }

                    if (callBack != null) {
                        // This question counts as answered when one of its own options is selected,
                        // a stored one too.
                        boolean answered = false;
                        // Reads the same list that the option tap handler mutates, so taps made
                        // since the last bind count too.
                        for (ExamManageBean.OptionsBean option : bean.getOptions()) {
                            if (option.isSelect()) {
                                answered = true;
                            }
                        }
                        callBack.setOnClickListener(position, bean.getId(), dataList, answered);
                        // Reset only after a callback has been made, so the next question starts
                        // with the shared flag false.
                        isSelected = false;
                    }
                }
            });

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (DoubleClickHelper.isOnDoubleClick()) {
                        return;
                    }
                    if (callBack != null) {
                        // Passes the shared flag, which reflects the last option tap in any row,
                        // not this question's options.
                        callBack.setOnBackClickListener(position, bean.getId(), isSelected);
                    }
                }
            });

            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> arrayList = new ArrayList<>();
                    // picPath may hold comma-separated paths, each resolved on its own. The
                    // preview opens at the first one, index 0.
                    String[] split = bean.getPicPath().split(",");
                    for (int i = 0; i < split.length; i++) {
                        String s = Utils.getImagePath(split[i]);
                        arrayList.add(s);
                    }
                    ImagePreviewActivity.start(mContext, arrayList, 0);
                }
            });

        }
    }

    /**
     * Builds a new option adapter for the given list each time it is called. The tap listener
     * captures that list, the row position and the type, so later taps update the same objects the
     * submit handler reads.
     */
    private void setData(int mPosition, ListView listView, List<ExamManageBean.OptionsBean> list, String type) {

        final ResultListAdapter rowAdapter = new ResultListAdapter(mContext, type);
        adapter = rowAdapter;
        rowAdapter.setData(list);
        listView.setAdapter(rowAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ExamManageBean.OptionsBean entity = (ExamManageBean.OptionsBean) rowAdapter.getItem(position);

                // The flag is set while any option of the ListView stays checked.
                isSelected = listView.getCheckedItemCount() > 0;

                // Toggles the tapped option, so a second tap on a selected option clears it.
                if (entity.isSelect()) {
                    entity.setSelect(false);
                } else {
                    entity.setSelect(true);
                }
                // For single-choice and true/false questions, every other option is cleared. With
                // options A, B and C and B tapped, A and C end false, so at most one stays
                // selected.
                if (type.equals("0") || type.equals("2")) { // 单选题、判断题
                    // 处理单选逻辑
                    for (int i = 0; i < list.size(); i++) {
                        System.out.println("++++++++++++++-----" + i);
                        if (i != position) {
                            list.get(i).setSelect(false);
                            System.out.println("-------------" + position);
                        }
                    }
                }
                // Stores the mutated list on the row's bean, so the submit check and the dataList
                // passed to the callback see the taps.
                dataList.get(mPosition).setOptions(list);
                // Redraws the nested list so the checked states follow the select flags.
                rowAdapter.notifyDataSetChanged();
            }
        });
    }

}
