/*
 * Shows a full-screen popup at the bottom of the screen that lists work types fetched from the
 * server and passes the tapped one to a callback set by the caller. The constructor inflates the
 * layout, dims the activity, wires the touch and back handlers, and starts the request through
 * WorkTypePresenter. Results come back into failed or initData, and initData builds the list
 * adapter. The host must be a BaseActivity, because the progress dialog and toasts are reached by
 * casting to it. onDismiss undoes the dimming the constructor applied.
 */
package com.zalnonor.security.popu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.WorkTypeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.AllWorkTypeBean;
import com.zalnonor.security.contract.WorkTypeContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.WorkTypePresenter;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;

/**
 * 功能描述:选择工种PopupWindow类
 */
public class WorkTypeListPopup extends PopupWindow implements WorkTypeContract.View, IBasePopupWindow, PopupWindow.OnDismissListener {
    /**
     * Kept as an Activity for inflation and dimming, and cast to BaseActivity for the progress
     * dialog and toasts.
     */
    private Activity mContext;
    private View view;
    private ImageView imgPopupBack;
    private BTextView tvPopupTitle;
    private ListView listView;
    private WorkTypeContract.Presenter presenter;
    private WorkTypeAdapter adapter;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, tapping a row neither
     * notifies anyone nor closes the popup.
     */
    private TaskTypeCallBack callBack;

    public WorkTypeListPopup(Activity context) {
        this.mContext = context;
        view = Utils.getLayoutInflater(mContext).inflate(R.layout.item_popu_window, null);
        imgPopupBack = view.findViewById(R.id.img_popup_back);
        tvPopupTitle = view.findViewById(R.id.tv_popup_title);
        listView = view.findViewById(R.id.popup_listview);
        //导入布局
        this.setContentView(view);
        //设置弹出窗体的宽和高
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        //设置动画
        this.setAnimationStyle(R.style.AnimVertical);
        //设置获得焦点
        this.setFocusable(true);
        //设置弹出窗体的背景
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);
        //设置点击外部不消失
        this.setOutsideTouchable(false);
        setOnDismissListener(this);
        // Dimming happens here at construction, not in isShow, so the activity dims as soon as the
        // popup object exists.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        // Consumes every touch that reaches the root view, so only a finger lifted above the
        // bottom area closes the popup.
        view.setOnTouchListener((view, motionEvent) -> {
            //获取布局中底部区域到顶部的距离
            int popupHeight = view.findViewById(R.id.layout_repair_bottom).getTop();
            //获得点击位置坐标(高度)
            int y = (int) motionEvent.getY();
            //判断当点击时到顶部的坐标小于顶部坐标时关闭弹框，此处需要判断点击事件，否则会触发多次
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // Example: if the bottom area starts 600 px from the top, a release at y=400
                // dismisses the popup and a release at y=700 keeps it open.
                if (y < popupHeight) {
                    dismiss();
                }
            }
            //消费该触摸事件
            return true;
        });
        // The request starts before the title is set and before isShow is called; its result
        // arrives later through initData or failed.
        loadData();
        imgPopupBack.setOnClickListener(view -> dismiss());
        tvPopupTitle.setText("选择工种列表");
    }

    public void setTitles(String title) {
        tvPopupTitle.setText(title);
    }

    /**
     * Shows the progress dialog first; every reply path, both branches of initData and failed,
     * hides it again. The request map is sent empty.
     */
    private void loadData() {
        ((BaseActivity) mContext).showProgressDialog();
        BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        presenter = new WorkTypePresenter(this);
        presenter.getData(map);
    }

    public void setOnItemClickListener(TaskTypeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void isShow(View view) {
        // The view is used only to reach its window; the gravity places the popup at the bottom,
        // centred horizontally, with no offset.
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);//显示在当前界面下方
    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity) mContext).dismisProgressDialog();
        ((BaseActivity) mContext).displayToast(failed);
    }

    @Override
    public void initData(AllWorkTypeBean bean) {
        // A state of 1 counts as success; any other value shows the server message as a toast and
        // leaves the list unset.
        if (bean.getState() == 1) {
            ((BaseActivity) mContext).dismisProgressDialog();
            // The adapter and row click handler are installed only when the data passes this
            // emptiness check.
            if (!Utils.isStringEmpty(bean.getData())) {
                adapter = new WorkTypeAdapter(mContext);
                adapter.setData(bean.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener((adapterView, view, i, l) -> {
                    AllWorkTypeBean.DataBean entity = adapter.getItem(i);
                    if (callBack != null) {
                        // The entity comes from the adapter and the name from the response list,
                        // both at index i.
                        callBack.setOnTaskTypeListener(entity, bean.getData().get(i).getWorkTypeName());
                        dismiss();
                    }
                });
            }
        } else {
            ((BaseActivity) mContext).dismisProgressDialog();
            ((BaseActivity) mContext).displayToast(bean.getMessage());
        }
    }

    @Override
    public void setPresenter(WorkTypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Receives the chosen entry and its work type name just before the popup is dismissed.
     */
    public interface TaskTypeCallBack {
        void setOnTaskTypeListener(AllWorkTypeBean.DataBean entity, String typeName);
    }
}
