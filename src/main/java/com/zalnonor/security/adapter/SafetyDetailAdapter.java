/*
 * Binds each inspection entry to a card showing its duty, member name, department, an on/off
 * switch with a content field, a result field and a horizontal strip of pictures. Edits flow
 * straight back into the bound entity: two text watchers write the text fields, and the switch
 * writes status "2" or "0". Picture paths for each row live in mapBmp, keyed by adapter position.
 * Binding seeds a row's list once from the entity's '#'-joined path, then loadImage builds a fresh
 * grid adapter from that list. Tapping any grid cell checks camera and storage permissions before
 * offering capture or gallery pick, whose results return to the hosting Activity.
 */
package com.zalnonor.security.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.zalnonor.permissionsdk.PermissionManager;
import com.zalnonor.permissionsdk.annotation.IPermission;
import com.zalnonor.security.R;
import com.zalnonor.security.bean.SafetyMemberBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.popu.PhotographPopup;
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

/**
 * 安全生产从业人员检查详情
 */

public class SafetyDetailAdapter extends RecyclerView.Adapter<SafetyDetailAdapter.ViewHolder> {

    public List<String> bmp = new ArrayList<>();
    private float margin = 0;
    public GridViewAddImageAdapter adapter;
    /**
     * Picture paths per adapter position. Each list is shared with that row's grid adapter and
     * delete callback, so edits to it show on the next loadImage. Every bound position needs an
     * entry, because loadImage reads the list's size.
     */
    public Map<Integer, List<String>> mapBmp = new HashMap<>();
    /**
     * Last grid view bound for each position; a recycled grid view can end up stored under several
     * positions.
     */
    public Map<Integer, MyGridView> mapGrid = new HashMap<>();
    private static final int RC_CAMERA = 100;

    private List<SafetyMemberBean.DataBean> itemList;
    private Activity mContext;
    private LayoutInflater mInflater;
    private ICallBack callBack;

    public SafetyDetailAdapter(Activity mContext, List<SafetyMemberBean.DataBean> itemList) {
        this.mContext = mContext;
        this.itemList = itemList;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Creates one empty list per starting item, so mapBmp.get(position) is non-null at bind
        // time. Items added to itemList later get no list here.
        for (int i = 0; i < itemList.size(); i++) {
            bmp = new ArrayList<>();
            mapBmp.put(i, bmp);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public BTextView tvCensusTitle;
        public SwitchButton stSwitch;
        public MEditText edtCensusContent;
        public BTextView tvCensusName;
        public BTextView tvCensusState;
        public MEditText edtCensusResult;
        public MyGridView gridView;
        public LinearLayout layoutInfo;

        public ViewHolder(View itemView) {
            super(itemView);
            tvCensusTitle = (BTextView) itemView.findViewById(R.id.tv_census_title);
            stSwitch = (SwitchButton) itemView.findViewById(R.id.st_switch);
            edtCensusContent = (MEditText) itemView.findViewById(R.id.edt_census_content);
            tvCensusName = (BTextView) itemView.findViewById(R.id.tv_census_name);
            tvCensusState = (BTextView) itemView.findViewById(R.id.tv_census_state);
            edtCensusResult = (MEditText) itemView.findViewById(R.id.edt_census_result);
            gridView = (MyGridView) itemView.findViewById(R.id.report_gridview);
            layoutInfo = (LinearLayout) itemView.findViewById(R.id.layout_info);
        }
    }


    @Override
    public SafetyDetailAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = mInflater.inflate(R.layout.item_safety_census, viewGroup, false);
        return new SafetyDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SafetyDetailAdapter.ViewHolder holder, final int position) {
        final SafetyMemberBean.DataBean entity = itemList.get(position);
        holder.tvCensusName.setText(entity.getMemberName());
        holder.tvCensusState.setText(entity.getDepName());
        Utils.setFocusEditText(holder.edtCensusResult);
        holder.tvCensusTitle.setText(entity.getDuty());
        // Status "0" hides the content field and clears the select flag. Any other value, such as
        // the "2" written by the switch, shows the field.
        if (entity.getStatus().equals("0")) {
            holder.edtCensusContent.setVisibility(View.GONE);
            entity.setSelect(false);
        } else {
            entity.setSelect(true);
            holder.edtCensusContent.setVisibility(View.VISIBLE);
        }
        holder.stSwitch.setChecked(entity.isSelect());
        // Detaches the watchers left by this recycled holder's previous bind before setText.
        // Otherwise, setting this row's text would be written into the earlier row's entity.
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
                // Reads the whole field through Utils.getControlValue rather than the change
                // arguments, so entity.context follows the shown text.
                final String strResult = Utils.getControlValue(holder.edtCensusContent);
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
                final String strResult = Utils.getControlValue(holder.edtCensusResult);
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
        // Only the status string changes here; the select flag is recomputed from it on the next
        // bind.
        holder.stSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.stSwitch.isChecked()) {
                    holder.edtCensusContent.setVisibility(View.VISIBLE);
                    entity.setStatus("2");
                } else {
                    entity.setStatus("0");
                    holder.edtCensusContent.setVisibility(View.GONE);
                }
            }
        });
        // Reports the touched row to the listener on every touch event, then returns false so the
        // grid still gets the touch and item clicks keep working.
        holder.gridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (callBack != null) {
                    callBack.setTouchListener(position);
                }
                return false;
            }
        });
        holder.gridView.setTag(position);
        mapGrid.put(position, holder.gridView);
        // The entity's '#'-joined paths, e.g. "a.jpg#b.jpg", become ["a.jpg", "b.jpg"] in a new
        // mutable list. Clearing picPath afterwards stops later binds from overwriting additions
        // or deletions made in mapBmp.
        if (!TextUtils.isEmpty(entity.getPicPath())) {
            final List<String> list = Arrays.asList(entity.getPicPath().split("#"));
            mapBmp.put(position, new ArrayList<String>(list));
            entity.setPicPath("");
        }
        loadImage(mapGrid.get(position), mapBmp.get(position), position);
    }

    /**
     * Replaces the whole path map; the new map must hold a list for every position that will be
     * bound.
     */
    public void addBitmap(Map<Integer, List<String>> map) {
        this.mapBmp = map;
    }

    /**
     * Builds a new grid adapter on each call and stores it in the shared adapter field, so that
     * field refers to the row loaded most recently.
     */
    public void loadImage(final MyGridView gridView, final List<String> bmp, final int mPosition) {
        adapter = new GridViewAddImageAdapter(mContext);
        final int size;
        // Fewer than six pictures get one extra column; at six or more, the column count equals
        // the picture count. For example, 3 pictures give 4 columns.
        if (bmp.size() < 6) {
            size = bmp.size() + 1;
        } else {
            size = bmp.size();
        }
        adapter.setData(bmp);
        adapter.setOnDeleteListener(new GridViewAddImageAdapter.DeleteCallBack() {
            @Override
            public void setOnClickListener(int position) {
                // Removes the picture from the shared list in place, then rebuilds the grid so its
                // width and column count shrink with it.
                bmp.remove(position);
                mapBmp.put(mPosition, bmp);
                loadImage(gridView, bmp, mPosition);
            }
        });
        margin = mContext.getResources().getDimension(R.dimen.margin_10);
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        // Each column is 8.4 margins wide, truncated to int, and the grid width fits all columns
        // without stretching. With a 10px margin and 4 columns, that is 84 * 4 = 336px.
        int width = (int) (margin * 8.4f) * size;
        params.width = width;
        gridView.setLayoutParams(params);
        gridView.setColumnWidth((int) (margin * 8.4f));
        gridView.setStretchMode(GridView.NO_STRETCH);
        gridView.setNumColumns(size);
        gridView.setAdapter(adapter);
        // Every cell, whatever its position, leads to the permission check and photo chooser.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                checkPermission(gridView);
            }
        });
    }


    /**
     * Needs both camera and storage-write permission. When either is missing, it only requests
     * them with code RC_CAMERA and shows nothing.
     */
    @IPermission(RC_CAMERA)
    private void checkPermission(final MyGridView gridView) {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (PermissionManager.hasPermissions(mContext, perms)) {
            final PhotographPopup popup = new PhotographPopup(mContext);
            popup.setOnClickListener(new PhotographPopup.TakePhoneCallBack() {
                @Override
                public void setOnTakePhoneListener() {
                    ImageUtils.photo(mContext);
                    popup.dismiss();
                }

                @Override
                public void setOnChoiceImgListener() {
                    // Gallery picks reach the Activity's onActivityResult with request code 1; the
                    // camera path is started by ImageUtils.photo.
                    Intent intents = new Intent(Intent.ACTION_PICK);
                    intents.setType("image/*");
                    mContext.startActivityForResult(intents, 1);
                    popup.dismiss();
                }
            });
            popup.isShow(gridView);
        } else {
            PermissionManager.requestPermissions(mContext, RC_CAMERA, perms);
        }
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return itemList == null ? 0 : itemList.size();
    }

    public void setOnItemTouchListener(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Receives the adapter position of a row whose picture grid was touched.
     */
    public interface ICallBack {
        void setTouchListener(int position);
    }
}
