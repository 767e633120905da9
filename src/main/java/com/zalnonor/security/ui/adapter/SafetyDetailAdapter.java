/*
 * Shows one editable inspection row per SafetyMemberBean, with a switch, two text boxes and a
 * horizontally sized grid of photo paths, and writes edits straight back into each bean.
 * onBindView fills the row, swaps in fresh text watchers and then calls loadImage, which builds a
 * grid adapter over that row's list in mapBmp. The lists in mapBmp are keyed by row position and
 * are shared with the host, which can replace them through addBitmap. The host also learns which
 * row's grid was touched through ICallBack. Photo taking and picking start from the grid and
 * return to the hosting Activity, so the context must be an Activity.
 */
package com.zalnonor.security.ui.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.permissions.XXPermissions;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.SafetyMemberBean;
import com.zalnonor.security.other.PermissionCallback;
import com.zalnonor.security.ui.popup.PhotographPopup;
import com.zalnonor.security.utils.ImageUtils;
import com.zalnonor.security.utils.LogUtils;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.widget.MyGridView;
import com.zalnonor.security.widget.SwitchButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SafetyDetailAdapter extends AppAdapter<SafetyMemberBean> {

    private Context mContext;
    private final List<SafetyMemberBean> list;
    private static final int RC_CAMERA = 100;
    /**
     * Pixel size of the dp_10 dimension, read again on each loadImage call; the column width is
     * 8.4 times this value.
     */
    private float margin = 0;

    /**
     * Replaced on every loadImage call, so it holds the grid adapter built most recently,
     * whichever row that was.
     */
    public GridViewAddImageAdapter adapter;
    public List<String> bmp = new ArrayList<>();
    /**
     * Image paths for each row, keyed by adapter position; the lists are changed in place by the
     * delete callback in loadImage.
     */
    public Map<Integer, List<String>> mapBmp = new HashMap<>();
    /**
     * Last grid view bound at each position; a recycled view can stay listed under an older
     * position too.
     */
    public Map<Integer, MyGridView> mapGrid = new HashMap<>();
    private ICallBack callBack;

    public SafetyDetailAdapter(Context context, List<SafetyMemberBean> list) {
        super(context);
        mContext = context;
        this.list = list;

        // Gives each initial position its own empty list, so loadImage never receives a missing
        // list for those rows; bmp ends up pointing at the last list made.
        for (int i = 0; i < this.list.size(); i++) {

            bmp = new ArrayList<>();
            mapBmp.put(i, bmp);
        }
    }

    @Override
    public SafetyDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SafetyDetailAdapter.ViewHolder();
    }

    /**
     * Replaces the whole map rather than merging, so the new map must hold a list for every
     * position that will be bound.
     */
    public void addBitmap(Map<Integer, List<String>> map) {
        mapBmp = map;
    }

    /**
     * Rebuilds the grid from scratch: a new adapter, a width fitted to the cell count, and a click
     * handler. The delete callback calls this again on the same list, so the grid shrinks after
     * each removal.
     */
    public void loadImage(MyGridView gridView, List<String> bmp, int mPosition) {

        adapter = new GridViewAddImageAdapter(mContext);
        int count;
        // Below six paths the grid gets one extra cell; for example 3 paths give 4 columns, while
        // 6 or more give exactly one column per path.
        if (bmp.size() < 6) {

            count = bmp.size() + 1;
        } else {

            count = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new GridViewAddImageAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int mposition) {

                // Removes from the shared list itself, so the entry in mapBmp changes too; the put
                // only restores the same list under the row key.
                bmp.remove(mposition);
                mapBmp.put(mPosition, bmp);
                loadImage(gridView, bmp, mPosition);

            }
        });
        margin = mContext.getResources().getDimension(R.dimen.dp_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // The width is fixed to count equal columns with no stretching, so the grid lays out in a
        // single row. For example, if dp_10 is 20 px, each column is (int)(20 × 8.4) = 168 px, and
        // 4 columns make 672 px.
        int width = (int) (margin * 8.4F) * count;
        params.width = width;
        gridView.setLayoutParams(params);

        gridView.setColumnWidth((int) (margin * 8.4F));
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(count);
        gridView.setAdapter(adapter);

        //拍照点击事件
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Any cell opens the picker, whatever the clicked position. The popup appears only
                // when every requested permission is granted.
                XXPermissions.with(getContext()).permission(Manifest.permission.CAMERA).permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE).request(new PermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {

                        if (all) {

                            PhotographPopup popup = new PhotographPopup((Activity) mContext);
                            popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                                @Override
                                public void setOnTakePhoneListener() {
                                    ImageUtils.photo((Activity) mContext);
                                    popup.dismiss();
                                }

                                @Override
                                public void setOnChoiceImgListener() {
                                    Intent intents = new Intent(Intent.ACTION_PICK);
                                    intents.setType("image/*");
                                    ((Activity) mContext).startActivityForResult(intents, 1);
                                    popup.dismiss();
                                }
                            });
                            popup.isShow(view);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        super.onDenied(permissions, never);
                    }
                });
            }
        });
    }

    /**
     * The registered callback gets the row position whenever that row's grid is touched, which
     * happens before the grid click that opens the photo popup.
     */
    public void setOnItemTouchListener(ICallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private LinearLayout layoutInfo, layoutCensusTitle, layoutResult;
        private TextView tvCensusName, tvCensusState, tvCensusTitle;
        private SwitchButton stSwitch;
        private EditText edtCensusContent, edtCensusResult;
        private MyGridView gridView;

        private ViewHolder() {
            super(R.layout.item_safety_census);

            layoutInfo = findViewById(R.id.layout_info);
            layoutCensusTitle = findViewById(R.id.layout_census_title);
            tvCensusName = findViewById(R.id.tv_census_name);
            tvCensusState = findViewById(R.id.tv_census_state);
            tvCensusTitle = findViewById(R.id.tv_census_title);
            stSwitch = findViewById(R.id.st_switch);
            edtCensusContent = findViewById(R.id.edt_census_content);
            layoutResult = findViewById(R.id.layout_result);
            gridView = findViewById(R.id.report_gridview);
            edtCensusResult = findViewById(R.id.edt_census_result);
        }

        @Override
        public void onBindView(int position) {

            final SafetyMemberBean entity = getData().get(position);
            tvCensusName.setText(entity.getMemberName());
            tvCensusState.setText(entity.getDepName());

            // The result box is set up here, before its text and watcher are attached below.
            Utils.setFocusEditText(edtCensusResult);

            tvCensusTitle.setText(entity.getDuty());

            // Only status "0" hides the content box and clears the selection; any other value,
            // such as the "2" set by the switch, shows the box.
            if (entity.getStatus().equals("0")) {

                edtCensusContent.setVisibility(View.GONE);
                entity.setSelect(false);
            } else {

                entity.setSelect(true);
                edtCensusContent.setVisibility(View.VISIBLE);
            }

            stSwitch.setChecked(entity.isSelect());

            // Views are recycled, so the watcher left from the previous binding is removed first.
            // Otherwise the setText calls below would fire it and write this row's text into the
            // earlier row's bean, and watchers would pile up.
            if (edtCensusContent.getTag() instanceof TextWatcher) {

                edtCensusContent.removeTextChangedListener((TextWatcher) edtCensusContent.getTag());
            }

            if (edtCensusResult.getTag() instanceof TextWatcher) {

                edtCensusResult.removeTextChangedListener((TextWatcher) edtCensusResult.getTag());
            }

            edtCensusContent.setText(entity.getContext());
            edtCensusResult.setText(entity.getStateDetail());

            TextWatcher mWatcher = new TextWatcher() {

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    LogUtils.d("ssssssssssssss----:", s.toString());
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Copies the box's whole current value into the bean on every change, so the
                    // bean always holds what is on screen without a separate save step.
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
            // The watcher is kept in the tag so the next binding of this view can find it and
            // remove it.
            edtCensusContent.setTag(mWatcher);

            edtCensusResult.addTextChangedListener(mResult);
            edtCensusResult.setTag(mResult);

            stSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The click handler reads the state the switch already shows and mirrors it
                    // into the status: checked sets "2", unchecked sets "0".
                    if (stSwitch.isChecked()) {

                        edtCensusContent.setVisibility(View.VISIBLE);
                        entity.setStatus("2");

                    } else {
                        entity.setStatus("0");
                        edtCensusContent.setVisibility(View.GONE);
                    }
                }
            });

            gridView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    if (callBack != null) {
                        callBack.setTouchListener(position);
                    }

                    // Returning false leaves the event unconsumed, so the grid still handles the
                    // click that opens the photo popup.
                    return false;
                }
            });

            gridView.setTag(position);
            mapGrid.put(position, gridView);

            // picPath is parsed only once. For example "a.jpg#b.jpg" becomes [a.jpg, b.jpg] in a
            // new ArrayList, which is needed because the list from Arrays.asList has a fixed size
            // and the delete callback removes from it. The path is then cleared so that later
            // bindings keep the edited list in mapBmp instead of parsing again.
            if (!TextUtils.isEmpty(entity.getPicPath())) {

                List<String> list = Arrays.asList(entity.getPicPath().split("#"));
                mapBmp.put(position, new ArrayList<>(list));
                entity.setPicPath("");
            }

            loadImage(mapGrid.get(position),mapBmp.get(position),position);
        }
    }

    public interface ICallBack {

        void setTouchListener(int position);
    }
}
