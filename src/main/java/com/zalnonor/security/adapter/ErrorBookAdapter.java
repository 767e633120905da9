/*
 * Lists wrong-answer records, each row showing a paper name and the time it was added. Tapping the
 * row content hands the row position and paper id to the callback set through
 * setOnItemClickListener. Each row also has a re-answer button whose listener opens
 * ReAnswerActivity, but the button is hidden on every bind.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.ErrorBookBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.ui.employee.ReAnswerActivity;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class ErrorBookAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context mContext;
	private List<ErrorBookBean.DataBean> dataList;
	private ICallBack callBack;
	public ErrorBookAdapter(Context context, List<ErrorBookBean.DataBean> itemList){
		this.dataList=itemList;
		this.mContext = context;
		this.inflater=(LayoutInflater)context.getSystemService (Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return dataList == null ? 0 : dataList.size();
	}
	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ErrorBookBean.DataBean entity=dataList.get(position);
		View itemView=null;
		// A null entity yields a null row view.
		if(entity != null){
			if(convertView==null){
				convertView=inflater.inflate(R.layout.item_error_book_listview,null);
			}
			LinearLayout llAllContent = ViewHolder.get(convertView,R.id.ll_all_content);
			BTextView tvSubjectTitle = ViewHolder.get(convertView, R.id.tv_subject_title);
			MTextView tvSubjectTime = ViewHolder.get(convertView, R.id.tv_subject_time);
			MButton btn_reanswer = ViewHolder.get(convertView,R.id.btn_reanswer);
			tvSubjectTitle.setText(entity.getPaperName());
			tvSubjectTime.setText(entity.getAddTime());

			llAllContent.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if(callBack != null){
						// Sends the position captured at bind time, which is correct for this view
						// until it is rebound.
						callBack.setListener(position,entity.getPaperId());
					}
				}
			});
			btn_reanswer.setVisibility(View.GONE);
			btn_reanswer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Starts the activity from the adapter's context, passing the paper id under
					// the "id" extra.
					Intent intent = new Intent(mContext, ReAnswerActivity.class);
					intent.putExtra("id",entity.getPaperId());
					mContext.startActivity(intent);
				}
			});
			// Sets the row view's id to its position, so a reused view carries the id of the row
			// it showed last.
			convertView.setId(position);
			itemView=convertView;
		}
		return itemView;
	}
	public interface ICallBack{
		void setListener(int position,String id);
	}
	/**
	 * Replaces any earlier callback; with none set, row taps do nothing.
	 */
	public void setOnItemClickListener(ICallBack callBack){
		this.callBack = callBack;
	}

}
