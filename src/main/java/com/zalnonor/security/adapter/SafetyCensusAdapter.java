/*
 * Binds safety-census duty items into a RecyclerView, each with a switch and an editable note, and
 * writes user edits straight back into the bean list given to the constructor. The switch shows or
 * hides the note field and sets the entity's state, while a TextWatcher stored on the holder
 * copies typed text into the entity. Because holders are recycled, each bind first detaches the
 * previous row's listeners and only then loads the new values, so loading this row never writes
 * into the row shown before.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.SafetyCensusBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.SwitchButton;

import java.util.List;

public class SafetyCensusAdapter extends RecyclerView.Adapter<SafetyCensusAdapter.ViewHolder> {
    private List<SafetyCensusBean.DataBean> itemList;
    private Context mContext;
    private LayoutInflater mInflater;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BTextView tvCensusTitle;
        public SwitchButton stSwitch;
        public MEditText edtCensusContent;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCensusTitle = (BTextView) itemView.findViewById(R.id.tv_census_title);
            stSwitch = (SwitchButton) itemView.findViewById(R.id.st_switch);
            edtCensusContent = (MEditText) itemView.findViewById(R.id.edt_census_content);
        }
    }

    public SafetyCensusAdapter(Context context, List<SafetyCensusBean.DataBean> dataList) {
        this.mContext = context;
        this.itemList = dataList;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_safety_census, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SafetyCensusBean.DataBean entity = itemList.get(position);
        holder.tvCensusTitle.setText(entity.getDuty());

        // Clearing the listener before setChecked stops the programmatic change from firing the
        // previous row's listener and rewriting that row's state.
        holder.stSwitch.setOnCheckedChangeListener(null);
        // Any state other than "0" counts as on; switching on stores "2", so an incoming "1" shows
        // as on but becomes "2" after being switched off and on again.
        if (entity.getState().equals("0")) {//关
            holder.edtCensusContent.setVisibility(View.GONE);
            holder.stSwitch.setChecked(false);
        } else {//开
            holder.stSwitch.setChecked(true);
            holder.edtCensusContent.setVisibility(View.VISIBLE);
        }

        // Drop the watcher left over from a recycled holder before filling in the text
        if (holder.edtCensusContent.getTag() instanceof TextWatcher) {
            holder.edtCensusContent
                    .removeTextChangedListener((TextWatcher) holder.edtCensusContent
                            .getTag());
        }

        // setText runs while no watcher is attached, so loading the saved text does not echo back
        // into any entity.
        holder.edtCensusContent.setText(entity.getContext());

        TextWatcher mWatcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Reads the field through Utils.getControlValue instead of using s, and stores the
                // result on the entity this watcher captured when it was bound.
                String strResult = Utils.getControlValue(holder.edtCensusContent);
                entity.setContext(strResult);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                LogUtils.d("ssssssssssssss----:", s.toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("ssssssssssssss----:", s.toString());
            }
        };
        holder.edtCensusContent.addTextChangedListener(mWatcher);
        // The watcher is kept in the view's tag so the next bind of this holder can find and
        // remove it.
        holder.edtCensusContent.setTag(mWatcher);

        // Attached only after the checked state is set, so loading a row does not trigger it and
        // only later toggles update the entity's state.
        holder.stSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    holder.edtCensusContent.setVisibility(View.VISIBLE);
                    entity.setState("2");
                } else {
                    entity.setState("0");
                    holder.edtCensusContent.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return itemList == null ? 0 : itemList.size();
    }
}
