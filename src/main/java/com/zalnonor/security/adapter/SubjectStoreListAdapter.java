/*
 * Lists items that can be ticked and given a quantity, with each item's total shown beside its
 * name. Ticks and typed quantities are written straight into the bound entity, which the caller
 * reads back from the public dataList. Each quantity field carries two tags: the default tag holds
 * the entity it is bound to, and the R.id.et_num tag holds its current watcher, so each rebind
 * swaps both. The ids string on the entity is set only for a quantity that passes the checks
 * below.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.SubjectStoreListBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

public class SubjectStoreListAdapter extends BaseAdapter {

    public List<SubjectStoreListBean.DataBean> dataList;
    private LayoutInflater inflater;
    private Context mContext;
    private SubjectStoreListAdapter.ICallBack callBack;
    private  int itemEditTextPosition = 0;

    public SubjectStoreListAdapter(Context context, List<SubjectStoreListBean.DataBean> itemList) {
        this.dataList = itemList;
        mContext = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        final SubjectStoreListBean.DataBean entity = dataList.get(position);
        if (entity != null) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_subject_store_list, null);
            }

            final CheckBox checkbox = ViewHolder.get(convertView, R.id.checkbox);
            final BTextView tv_title = ViewHolder.get(convertView, R.id.tv_title);
            final MEditText et_num = ViewHolder.get(convertView, R.id.et_num);
            final MTextView tv_total_num = ViewHolder.get(convertView, R.id.tv_total_num);
            // The box shows the stored flag. A click flips the flag and refreshes the whole list,
            // so every row is rebound from the entities.
            checkbox.setChecked(entity.isCheckbox());
            tv_title.setText(entity.getName());
            tv_total_num.setText("总数量:"+entity.getNumberCount());
            //checkbox
            checkbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!entity.isCheckbox()) {
                        entity.setCheckbox(true);
                    } else {
                        entity.setCheckbox(false);
                    }
                    notifyDataSetChanged();
                }
            });

            //数量输入框

            et_num.setTag(entity);// 给editext设置tag
            et_num.clearFocus();// 清除焦点

            // Drops the watcher from this recycled view's previous bind before adding the new one,
            // so each field keeps at most one watcher.
            et_num.removeTextChangedListener((TextWatcher) et_num.getTag(R.id.et_num));
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //输入前的监听
                    Log.e("输入过程中执行该方法","文字变化");
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    //输入中监听
                    Log.e("输入前确认执行该方法","开始输入");
                    // watchers stay attached on recycled views, so work on the item currently tagged
                    SubjectStoreListBean.DataBean bean = (SubjectStoreListBean.DataBean)et_num.getTag();
                    // Every text change first stores the trimmed text and clears ids, so ids stays
                    // empty unless the checks below pass.
                    bean.setNumEdit(charSequence.toString().trim());
                    bean.setIds("");
                    // Both the input and the total must be non-empty before the two are compared
                    // as integers.
                    if (charSequence.toString().trim().length()>0&&!TextUtils.isEmpty(bean.getNumberCount().trim())){
                        int num = Integer.valueOf(charSequence.toString().trim());
                        // ids becomes "id#qty" only when qty does not exceed the total. For
                        // example, id "12" with total "5" and input "3" gives "12#3", while input
                        // "7" or an empty field leaves ids empty.
                        if (Integer.valueOf(bean.getNumberCount()).intValue() >= num){
                            bean.setIds(bean.getId()+"#"+charSequence.toString().trim());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //输入后的监听
                    Log.e("输入结束执行该方法","输入结束");
                }
            };
            // The watcher is attached before the setText below, so restoring the text runs
            // onTextChanged and recomputes numEdit and ids for this entity.
            et_num.setTag(R.id.et_num, watcher);
            et_num.addTextChangedListener(watcher);

            // Restores the stored quantity, or an empty string, so the field no longer shows the
            // text a recycled view held before.
            if (!TextUtils.isEmpty(entity.getNumEdit())){
                et_num.setText(entity.getNumEdit());
            }else{
               et_num.setText("");
            }

            // The view's id is set to its position, so a click handler can read the position from
            // the view.
            convertView.setId(position);

            return convertView;
        }
        return null;
    }

    public void setOnItemClickListener(SubjectStoreListAdapter.ICallBack callBack) {
        this.callBack = callBack;
    }

    public interface ICallBack {
        void setListener(int num, String id);
    }
}
