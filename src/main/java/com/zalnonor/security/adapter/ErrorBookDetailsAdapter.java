/*
 * Pages through wrong-answer questions, one page per bean. Each page shows the question text, an
 * image loaded with Glide and the answer records in a nested list. The submit button hands the
 * page position, the bean id and the shared isSelected flag to a registered callback, then resets
 * the flag. Pages are inflated afresh in instantiateItem and removed in destroyItem.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.ErrorBookDetailsBean;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.activity.ImagePreviewActivity;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ErrorBookDetailsAdapter extends PagerAdapter {
    private Context mContext;
    private List<ErrorBookDetailsBean.DataBean> dataList;
    private SubmitCallBack callBack;
    public ErrorBookDetailsAdapter(Context context, List<ErrorBookDetailsBean.DataBean> itemList) {
        this.mContext = context;
        this.dataList = itemList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ErrorBookDetailsBean.DataBean bean = dataList.get(position);
        // No view is recycled: every call inflates a new page, which is added to the container and
        // returned as the page's key object.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_online_answer_older, null);
        ListView listView = (ListView) view.findViewById(R.id.answer_listview);
        MTextView tvOnlineType = (MTextView) view.findViewById(R.id.tv_online_type);
        // Stored in a field rather than a local, so it refers to the topic view of the page
        // instantiated last.
        tvOnlineTopic = (MTextView) view.findViewById(R.id.tv_online_topic);
        MButton btnSubmit = (MButton) view.findViewById(R.id.btn_online_submit);
        ImageView ivImage = (ImageView) view.findViewById(R.id.iv_image);


        Glide.with(mContext).load(Utils.getImagePath(bean.getPicPath())).into(ivImage);
        tvOnlineTopic.setText(bean.getSubjectContent());
        // Records are shown through an ErrorBookDetailsListAdapter built with the marker "1".
        setData(listView,bean.getRecord(),"1");
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(callBack != null){
                    // isSelected belongs to the adapter, not the page, so one flag serves every
                    // page. It is reset after each submit that reaches a callback and left
                    // unchanged when none is registered.
                    callBack.setOnClickListener(position,bean.getId(),isSelected);
                    isSelected = false;
                }
            }
        });
        ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The preview gets the raw picture path in a one-item list opened at index 0,
                // while the inline image is loaded from the path returned by Utils.getImagePath.
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(bean.getPicPath());
                Intent intent = new Intent(mContext,ImagePreviewActivity.class);
                intent.putExtra("image_urls",imageUrls);
                intent.putExtra("image_index",0);
                mContext.startActivity(intent);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
         container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // dataList must not be null; unlike the list adapters, there is no null check here.
        return dataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so reference identity is enough to match a
        // view to its page.
        return view == object;
    }

    public interface SubmitCallBack {
        public void setOnClickListener(int position, String id, boolean isSelected);
    }

    public void setOnItemClickListener(SubmitCallBack callBack) {
        this.callBack = callBack;
    }
    private void setData(ListView listView, List<ErrorBookDetailsBean.DataBean.RecordBean> answerList, String from) {
        ErrorBookDetailsListAdapter adapter = new ErrorBookDetailsListAdapter(mContext, from);
        adapter.setData(answerList);
        listView.setAdapter(adapter);
    }
    private MTextView tvOnlineTopic;
    public boolean isSelected = false;
}
