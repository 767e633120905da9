/*
 * Binds each SafetyCensusMenuBean into an editable row showing member name, department, a duty
 * title that collapses to two lines, a switch that shows or hides the content editor, a result
 * editor and a picture grid. onBindView reads the bean from the list handed to the constructor.
 * User edits flow back into that same bean through text watchers and the switch listener, so the
 * list holds the edited state. The title is measured by getLastIndexForLimit, which leaves its two
 * spannables in adapter fields; onBindView clears those fields first and copies them into locals
 * right after the call, because the next bind overwrites them.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.SafetyCensusMenuBean;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.DensityUtils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.SwitchButton;

import java.util.Arrays;
import java.util.List;

/**
 * Rows are edited in place and nothing here reports changes, so callers read results from the
 * beans in the list.
 */
public class DutyDetailAdapter extends AppAdapter<SafetyCensusMenuBean> {

    private Context mContext;
    private List<SafetyCensusMenuBean> itemList;
    /**
     * Replaced by a fresh GridViewImageAdapter on every bind whose bean has pictures, so it refers
     * only to the grid of the most recently bound row with pictures; binds without pictures leave
     * it untouched.
     */
    public GridViewImageAdapter adapter;
    /**
     * Full title plus the collapse label, and its shortened form with the view-all label. Both are
     * cleared on each bind and rebuilt by getLastIndexForLimit when the title measures more than two lines.
     */
    private SpannableString notElipseString;
    private SpannableString elipseString;

    public DutyDetailAdapter(Context context, List<SafetyCensusMenuBean> list) {
        super(context);
        this.mContext = context;
        this.itemList = list;
    }

    @NonNull
    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(@NonNull Context context) {
        return new LinearLayoutManager(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup recyclerView, int viewType) {
        // Every view type gets the same holder; the holder's own constructor inflates the layout.
        return new ViewHolder();
    }

    private final class ViewHolder extends AppAdapter<?>.ViewHolder {

        /**
         * Java runs these initializers after the super constructor, so the item layout is already
         * inflated when each view is looked up.
         */
        private LinearLayout layoutInfo = findViewById(R.id.layout_info);
        private LinearLayout layoutCensusTitle = findViewById(R.id.layout_census_title);
        private TextView tvCensusName = findViewById(R.id.tv_census_name);
        private TextView tvCensusState = findViewById(R.id.tv_census_state);
        private TextView tvCensusTitle = findViewById(R.id.tv_census_title);
        private SwitchButton stSwitch = findViewById(R.id.st_switch);
        private EditText edtCensusContent = findViewById(R.id.edt_census_content);
        private LinearLayout layoutResult = findViewById(R.id.layout_result);
        private MyGridView gridView = findViewById(R.id.report_gridview);
        private EditText edtCensusResult = findViewById(R.id.edt_census_result);

        private ViewHolder() {
            super(R.layout.item_safety_census);
        }

        @Override
        public void onBindView(int position) {
            // Reads from the constructor's list rather than the base class's data, so the edits
            // below land in the caller's beans.
            SafetyCensusMenuBean entity = itemList.get(position);
            tvCensusName.setText(entity.getMemberName());
            tvCensusState.setText(entity.getDepName());

            Utils.setFocusEditText(edtCensusContent);
            tvCensusTitle.setText(entity.getDuty());

            // Cleared first so that a title fitting in two lines leaves both null instead of
            // keeping the previous row's spannables; the click listener treats null as nothing to
            // toggle.
            notElipseString = null;
            elipseString = null;
            getLastIndexForLimit(tvCensusTitle, 2, entity.getDuty());
            // Copied into finals because the fields are shared by all rows and the next bind
            // overwrites them, while this listener stays on the row.
            final SpannableString fullTitle = notElipseString;
            final SpannableString shortTitle = elipseString;

            tvCensusTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fullTitle == null) {
                        return;
                    }
                    // Selected means the short form is showing, as set by getLastIndexForLimit, so
                    // a click swaps to the full text and clears the flag, and the next click swaps
                    // back.
                    if (v.isSelected()) {
                        tvCensusTitle.setText(fullTitle);
                        tvCensusTitle.setSelected(false);
                    } else {
                        tvCensusTitle.setText(shortTitle);
                        tvCensusTitle.setSelected(true);
                    }

                }
            });

            // Status "0" hides the content editor and clears the select flag; any other value,
            // such as the "2" the switch writes, shows it. getStatus() must be non-null, since
            // equals is called on it.
            if (entity.getStatus().equals("0")) {
                edtCensusContent.setVisibility(View.GONE);
                entity.setSelect(false);
            } else {
                entity.setSelect(true);
                edtCensusContent.setVisibility(View.VISIBLE);
            }

            stSwitch.setChecked(entity.isSelect());

            // The previous watcher is kept in the tag. Removing it before setText stops the text
            // loaded for this bean from being written into the bean this recycled view showed
            // last.
            if (edtCensusContent.getTag() instanceof TextWatcher) {
                edtCensusContent.removeTextChangedListener((TextWatcher) edtCensusContent.getTag());
            }

            if (edtCensusResult.getTag() instanceof TextWatcher) {
                edtCensusResult.removeTextChangedListener((TextWatcher) edtCensusResult.getTag());
            }

            // Set before the new watchers are attached, so loading the bean's values does not echo
            // back into it.
            edtCensusContent.setText(entity.getContext());
            edtCensusResult.setText(entity.getStateDetail());

            TextWatcher mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    LogUtils.d("ssssssssssssss----:", s.toString());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Copies the whole field into the bean on every change, not just the changed
                    // range.
                    String strResult = Utils.getControlValue(edtCensusContent);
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
                    String strResult = Utils.getControlValue(edtCensusResult);
                    entity.setStateDetail(strResult);
                }

                @Override
                public void afterTextChanged(Editable s) {
                    LogUtils.d("rrrrrrrrrrrrrrr----:", s.toString());

                }
            };

            edtCensusContent.addTextChangedListener(mWatcher);
            // Stored so the next bind of this view can detach it.
            edtCensusContent.setTag(mWatcher);

            edtCensusResult.addTextChangedListener(mResult);
            edtCensusResult.setTag(mResult);

            // If the switch is checked after the click, the editor is shown and status becomes
            // "2"; if unchecked, status becomes "0" and the editor is hidden. The select flag is
            // not touched here; the next bind derives it again from status.
            stSwitch.setOnClickListener(v -> {
                if (stSwitch.isChecked()) {
                    edtCensusContent.setVisibility(View.VISIBLE);
                    entity.setStatus("2");
                } else {
                    entity.setStatus("0");
                    edtCensusContent.setVisibility(View.GONE);
                }
            });

            if (!TextUtils.isEmpty(entity.getPicPath())) {
                // Paths are joined by '#': "a.jpg#b.jpg" gives two grid entries, and a path with
                // no '#' gives one.
                List<String> list = Arrays.asList(entity.getPicPath().split("#"));
                adapter = new GridViewImageAdapter(mContext);
                adapter.setData(list);
                gridView.setAdapter(adapter);
            } else {
                // Cleared so a recycled row does not keep the previous bean's pictures;
                // TextUtils.isEmpty also routes a null path here.
                gridView.setAdapter(null);
            }

        }
    }

    /**
     * Measures contentStr with the view's paint. When it takes more than limit lines, builds a
     * full form with a trailing collapse label and a short form cut inside the last allowed line
     * with a view-all label, both labels colored. It then shows the short form and marks the view
     * selected. Otherwise it shows the plain text and leaves both fields as they were.
     */
    private void getLastIndexForLimit(TextView mTextView, int limit, String contentStr) {
        TextPaint mPaint = mTextView.getPaint();
        // Wraps at the display width minus 40dp rather than the view's measured width, so the line
        // count matches the row only when the title spans that width.
        int mWidth = mContext.getResources().getDisplayMetrics().widthPixels - DensityUtils.dip2px(mContext, 40);
        StaticLayout staticLayout = new StaticLayout(contentStr, mPaint, mWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
//        判断当前内容的行数
//        行数不超过限制的行数，直接设置文本
        if (staticLayout.getLineCount() > limit) {
            String string = contentStr + "    收起";
            notElipseString = new SpannableString(string);
            // The span covers the last two characters, the collapse label; the four spaces before
            // it only separate it from the title.
            notElipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), string.length() - 2, string.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Worked example with limit 2: if the third line starts at index 50, lastIndex is 49.
            // The substring keeps indices 0 to 44 (45 chars), and appending the 7-char suffix
            // gives 52 chars, whose last four, the view-all label, are colored.
            int lastIndex = staticLayout.getLineStart(limit) - 1;
            String prefaceStr = contentStr.substring(0, lastIndex - 4) + "...查看全部";
            elipseString = new SpannableString(prefaceStr);
            elipseString.setSpan(new ForegroundColorSpan(Color.parseColor("#0079e2")), prefaceStr.length() - 4, prefaceStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTextView.setText(elipseString);
            mTextView.setSelected(true);
        } else {
            mTextView.setText(contentStr);
        }
    }
}
