/*
 * Binds one editable duty row per bean in a RecyclerView: member name, department, a duty title
 * that collapses to two lines, a status switch, two text fields and a picture grid. Binding reads
 * each bean into the row, and user input writes back into the same bean. Text-field watchers
 * update the bean's context and state detail, and the switch updates its status.
 * getLastIndexForLimit measures the title against the screen width and writes its collapsed and
 * expanded texts into two fields that every row shares. The title's selected state tells the click
 * handler which of those texts to show.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.graphics.Color;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.SafetyCensusMenuBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.utils.DensityUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.SwitchButton;

import java.util.Arrays;
import java.util.List;

public class DutyDetailAdapter extends RecyclerView.Adapter<DutyDetailAdapter.ViewHolder> {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<SafetyCensusMenuBean.DataBean> itemList;
    /**
     * Built by getLastIndexForLimit and shared by every row: each call for a long title overwrites
     * both, so they hold the texts of the title measured last.
     */
    private SpannableString elipseString, notElipseString;
    /**
     * Replaced whenever a row with pictures is bound, so it refers to the grid adapter of the most
     * recently bound such row.
     */
    public GridViewImageAdapter adapter;


    /**
     * Keeps the caller's list itself rather than a copy, so the text watchers and the switch write
     * user input straight into the caller's beans.
     */
    public DutyDetailAdapter(Context context, List<SafetyCensusMenuBean.DataBean> dataList) {
        this.mContext = context;
        this.itemList = dataList;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_safety_census, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final SafetyCensusMenuBean.DataBean entity = itemList.get(position);
        holder.tvCensusName.setText(entity.getMemberName());
        holder.tvCensusState.setText(entity.getDepName());
        Utils.setFocusEditText(holder.edtCensusContent);
        holder.tvCensusTitle.setText(entity.getDuty());
        // Draws the title collapsed when it needs more than two lines; the view's selected state
        // then marks it as collapsed.
        getLastIndexForLimit(holder.tvCensusTitle, 2, entity.getDuty());
        holder.tvCensusTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means collapsed: the re-measure rebuilds the expanded text from this
                // row's duty, which is then shown and the flag cleared. Unselected re-measures,
                // which collapses a long title again and leaves a short one as is.
                if (v.isSelected()) {
                    getLastIndexForLimit(holder.tvCensusTitle, 2, entity.getDuty());
                    holder.tvCensusTitle.setText(notElipseString);
                    holder.tvCensusTitle.setSelected(false);
                } else {
                    getLastIndexForLimit(holder.tvCensusTitle, 2, entity.getDuty());
                }
            }
        });
        // Status "0" hides the content field and clears the bean's select flag; any other value,
        // including the "2" the switch stores, shows it. getStatus must not return null.
        if (entity.getStatus().equals("0")) {
            holder.edtCensusContent.setVisibility(View.GONE);
            entity.setSelect(false);
        } else {
            entity.setSelect(true);
            holder.edtCensusContent.setVisibility(View.VISIBLE);
        }

        holder.stSwitch.setChecked(entity.isSelect());

        // Each field keeps its current watcher in its tag. Removing it before setText stops this
        // row's text from being written into the bean of the row this holder showed before. The
        // new watchers are added only after both fields are filled.
        if (holder.edtCensusContent.getTag() instanceof TextWatcher) {
            holder.edtCensusContent.removeTextChangedListener((TextWatcher) holder.edtCensusContent.getTag());
        }
        if (holder.edtCensusResult.getTag() instanceof TextWatcher) {
            holder.edtCensusResult.removeTextChangedListener((TextWatcher) holder.edtCensusResult.getTag());
        }
        holder.edtCensusContent.setText(entity.getContext());
        holder.edtCensusResult.setText(entity.getStateDetail());
        TextWatcher mWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d("ssssssssssssss----:", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Copies the field's value into the bean as the user types, so the bean follows
                // what is on screen.
                String strResult = Utils.getControlValue(holder.edtCensusContent);
                entity.setContext(strResult);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("ssssssssssssss----:", s.toString());
            }
        };
        TextWatcher mResult = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                LogUtils.d("rrrrrrrrrrrrrrr----:", s.toString());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same as the content watcher, but for the result field and the bean's state
                // detail.
                String strResult = Utils.getControlValue(holder.edtCensusResult);
                entity.setStateDetail(strResult);
            }

            @Override
            public void afterTextChanged(Editable s) {
                LogUtils.d("rrrrrrrrrrrrrrr----:", s.toString());
            }
        };
        holder.edtCensusContent.addTextChangedListener(mWatcher);
        holder.edtCensusContent.setTag(mWatcher);
        holder.edtCensusResult.addTextChangedListener(mResult);
        holder.edtCensusResult.setTag(mResult);

        holder.stSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked shows the content field and stores status "2"; unchecked stores "0" and
                // hides it, matching the rule applied at bind time.
                if (holder.stSwitch.isChecked()) {
                    holder.edtCensusContent.setVisibility(View.VISIBLE);
                    entity.setStatus("2");
                } else {
                    entity.setStatus("0");
                    holder.edtCensusContent.setVisibility(View.GONE);
                }
            }
        });

        // Picture paths are '#'-separated, e.g. "a.jpg#b.jpg" gives a two-item list. Without a
        // path the grid's adapter is cleared.
        if (!TextUtils.isEmpty(entity.getPicPath())) {
            List<String> list = Arrays.asList(entity.getPicPath().split("#"));
            adapter = new GridViewImageAdapter(mContext);
            adapter.setData(list);
            holder.gridView.setAdapter(adapter);
        } else {
            holder.gridView.setAdapter(null);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public BTextView tvCensusTitle, tvCensusName, tvCensusState;
        public SwitchButton stSwitch;
        public MEditText edtCensusContent, edtCensusResult;
        public MyGridView gridView;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCensusTitle = (BTextView) itemView.findViewById(R.id.tv_census_title);
            stSwitch = (SwitchButton) itemView.findViewById(R.id.st_switch);
            edtCensusContent = (MEditText) itemView.findViewById(R.id.edt_census_content);
            tvCensusName = (BTextView) itemView.findViewById(R.id.tv_census_name);
            tvCensusState = (BTextView) itemView.findViewById(R.id.tv_census_state);
            edtCensusResult = (MEditText) itemView.findViewById(R.id.edt_census_result);
            gridView = (MyGridView) itemView.findViewById(R.id.report_gridview);
        }
    }

    /**
     * Measures strText with the view's paint in a layout as wide as the screen less 40dp. If the
     * text runs past the given number of lines, the method builds a full text with a two-character
     * label appended. It also builds a shortened text ending in "..." plus a four-character label,
     * colours each label, shows the shortened one and marks the view selected. Otherwise it shows
     * the plain text and clears the flag.
     */
    private void getLastIndexForLimit(BTextView tv, int lines, String strText) {
        TextPaint paint = tv.getPaint();
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels - DensityUtils.dip2px(mContext, 40);
        StaticLayout layout = new StaticLayout(strText, paint, screenWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
        int linecount2 = layout.getLineCount();
        if (linecount2 > lines) {
            String notElipseText = strText + "    收起";
            notElipseString = new SpannableString(notElipseText);
            // The span covers the last two characters, which is exactly the appended label.
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), notElipseText.length() - 2, notElipseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            // getLineStart(lines) is the offset where the first hidden line begins. For example,
            // with lines = 2 and the third line starting at 40, end is 39 and the first 35
            // characters are kept before "..." and the label.
            int end = layout.getLineStart(lines) - 1;
            String elipseText = strText.substring(0, end - 4) + "..." + "查看全部";
            elipseString = new SpannableString(elipseText);
            // The last four characters are the appended label, so only it takes the colour.
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), elipseText.length() - 4, elipseText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv.setText(elipseString);
            tv.setSelected(true);
        } else {
            tv.setText(strText);
            tv.setSelected(false);
        }
    }
}
