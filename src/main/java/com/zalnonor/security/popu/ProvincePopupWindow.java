/*
 * Shows a province and city picker at the bottom of the screen, fed by a ProvinceCityPresenter.
 * Building the window dims the host activity and requests provinces. initData fills the left list
 * and clicks its first row, which calls loadCity. initLoad then fills the right list with that
 * province's cities. Picking a city passes its id and name to the ProvinceCallBack and closes the
 * window, and reset reports through setRestartListener. Each load shows the host's progress dialog
 * and each response or failure dismisses it, so the Activity passed in must be a BaseActivity.
 */
package com.zalnonor.security.popu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.CityListAdapter;
import com.zalnonor.security.adapter.ProvinceListAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.CityListBean;
import com.zalnonor.security.bean.ProvinceListBean;
import com.zalnonor.security.contract.ProvinceCityContract;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.ProvinceCityPresenter;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省市选择器
 */

public class ProvincePopupWindow extends PopupWindow implements IBasePopupWindow, PopupWindow.OnDismissListener, ProvinceCityContract.View, View.OnClickListener {

    /**
     * Cast to BaseActivity for every progress-dialog and toast call, so passing any other Activity
     * throws ClassCastException on the first load.
     */
    private Activity mContext;
    private View view;
    private ListView listType, listContainer;
    private ProvinceListAdapter tAdapter;
    private CityListAdapter cAdapter;
    private LinearLayout layoutReset, layoutCancel;
    /**
     * Replaced with the latest response's list on each successful load, so it only ever holds the
     * most recent provinces; cDataList does the same for cities.
     */
    private List<ProvinceListBean.DataBean> pDataList = new ArrayList<>();
    private List<CityListBean.DataBean> cDataList = new ArrayList<>();
    /**
     * Replaced with a new presenter on every province or city load.
     */
    private ProvinceCityContract.Presenter presenter;

    public ProvincePopupWindow(Activity context) {
        mContext = context;
        view = Utils.getLayoutInflater(mContext).inflate(R.layout.popup_province, null);
        layoutReset = (LinearLayout) view.findViewById(R.id.layout_province_reset);
        layoutCancel = (LinearLayout) view.findViewById(R.id.layout_province_cancel);
        listType = (ListView) view.findViewById(R.id.listview_type);
        listContainer = (ListView) view.findViewById(R.id.listview_container);

        //设置popupwindow布局
        setContentView(view);
        //设置popupwindow宽度
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        //设置popupwindow高度
        this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        //设置可获得焦点
        this.setFocusable(true);
        //设置popupwindow动画
        this.setAnimationStyle(R.style.AnimHorizontal);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A non-null background drawable is set together with focusable, which lets back presses
        // and outside taps reach the popup.
        this.setBackgroundDrawable(dw);
        //设置窗口外部不可触摸
        this.setOutsideTouchable(false);
        this.setOnDismissListener(this);
        layoutReset.setOnClickListener(this);
        layoutCancel.setOnClickListener(this);
        // The activity is dimmed as soon as the window is built, before isShow is called;
        // onDismiss restores full alpha.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        this.loadProvince();
    }

    /**
     * Optional. Without it, city picks and reset do not close the window, and only cancel does.
     */
    private ProvinceCallBack callBack;

    public interface ProvinceCallBack {
        void setOnClickListener(String cityId, String cityName);
        void setRestartListener();
    }

    /**
     * Shared by the province and city requests, so a failure in either one toasts the message and
     * clears the dialog.
     */
    @Override
    public void failed(String failed) {
        ((BaseActivity)mContext).displayToast(failed);
        ((BaseActivity)mContext).dismisProgressDialog();
    }

    /**
     * Province results arrive in initData through the presenter's getData. City results arrive in
     * initLoad through getLoad.
     */
    private void loadProvince() {
        ((BaseActivity)mContext).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("cityId", "");
        presenter = new ProvinceCityPresenter(this);
        presenter.getData(map);
    }

    private void loadCity(String cid) {
        ((BaseActivity)mContext).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("cityId", cid);
        // The previous province's cities go at once, so none of them can be picked for this one.
        listContainer.setAdapter(null);
        presenter = new ProvinceCityPresenter(this);
        presenter.getLoad(map);
    }

    @Override
    public void initData(ProvinceListBean entity) {
        // A state of 1 means success. Any other state only clears the progress dialog and leaves
        // the lists as they were.
        if (entity.getState() == 1) {
            ((BaseActivity)mContext).dismisProgressDialog();
            pDataList = entity.getData();
            if (!Utils.isStringEmpty(pDataList)) {
                tAdapter = new ProvinceListAdapter(mContext);
                tAdapter.setData(entity.getData());
                listType.setAdapter(tAdapter);
                listType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        ProvinceListBean.DataBean entity = (ProvinceListBean.DataBean) tAdapter.getItem(position);
                        // Scrolls so the tapped row sits near the middle. With rows 0 to 9
                        // visible, the span is 9 (odd), so halfindex = 0 + 4; tapping row 6
                        // scrolls row 2 to the top. With an even span of 8, the offset is 8/2 - 1
                        // = 3. The firstindex term cancels out, so the target is always the
                        // position minus that offset.
                        int firstindex = listType.getFirstVisiblePosition();
                        int lastindex = listType.getLastVisiblePosition();
                        int halfindex = firstindex + ((lastindex - firstindex) % 2 == 1 ? ((lastindex - firstindex) / 2) : ((lastindex - firstindex) / 2 - 1));
                        listType.smoothScrollToPositionFromTop(position - halfindex + firstindex, 0);
                        // Highlights the tapped province before its cities are requested.
                        tAdapter.setSelectItem(position);
                        loadCity(entity.getId());
                    }
                });
                // Simulates a tap on row 0, so the first province is selected and its cities load
                // as soon as the window opens. The view argument can be null because the listener
                // never reads it.
                listType.performItemClick(null, 0, 0);
            }
        } else {
            ((BaseActivity)mContext).dismisProgressDialog();
        }
    }

    @Override
    public void initLoad(CityListBean entity) {
        // Same state rule as for provinces. An empty city list keeps the adapter cleared by
        // loadCity, so the right column stays blank.
        if (entity.getState() == 1) {
            ((BaseActivity)mContext).dismisProgressDialog();
            cDataList = entity.getData();
            if (!Utils.isStringEmpty(cDataList)) {
                cAdapter = new CityListAdapter(mContext);
                cAdapter.setData(entity.getData());
                listContainer.setAdapter(cAdapter);
                listContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        CityListBean.DataBean entity = (CityListBean.DataBean) cAdapter.getItem(position);
                        cAdapter.setSelectItem(position);
                        // The selection is highlighted even without a callback. The window then
                        // stays open because dismiss is inside the check.
                        if (callBack != null) {
                            callBack.setOnClickListener(entity.getId(), entity.getName());
                            dismiss();
                        }
                    }
                });
            }
        } else {
            ((BaseActivity)mContext).dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ProvinceCityContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Cancel always closes the window. Reset closes it only after notifying a registered callback.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_province_cancel:
                this.dismiss();
                break;
            case R.id.layout_province_reset:
                if (callBack != null) {
                    callBack.setRestartListener();
                    dismiss();
                }
                break;
        }
    }

    public void setOnItemClickListener(ProvinceCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Runs for every dismiss path (cancel, reset, city pick, back press) and undoes the dimming
     * from the constructor.
     */
    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    /**
     * Anchors the window to the bottom centre of the window holding the given view. The offsets
     * are zero.
     */
    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  //设置layout在PopupWindow中显示的位置
    }
}
