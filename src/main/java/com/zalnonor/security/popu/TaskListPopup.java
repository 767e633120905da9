/*
 * Shows a list of task types for the logged-in member and lets the user pick one. The window fills
 * the parent in both directions. The constructor dims the activity, sets up closing by back image
 * or by a tap above the bottom panel, and requests types from a TaskTypePresenter using the stored
 * member id. initData fills a TaskTypeAdapter, and a tapped row sends that type together with the
 * response's subData to the TaskTypeCallBack. The title is left to the caller through setTitles.
 */
package com.zalnonor.security.popu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.TaskTypeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.TaskTypeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.TaskTypeContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.TaskTypePresenter;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;

/**
 * 任务类型
 */

public class TaskListPopup extends PopupWindow implements TaskTypeContract.View, IBasePopupWindow, PopupWindow.OnDismissListener {
    private Activity mContext;
    private View view;
    private ImageView imgPopupBack;
    private BTextView tvPopupTitle;
    private ListView listView;
    private TaskTypeAdapter adapter;
    private TaskTypeContract.Presenter presenter;

    /**
     * The host must be a BaseActivity, and a user must already be stored in BaseApplication,
     * because loadData reads its member id.
     */
    public TaskListPopup(Activity context) {
        this.mContext = context;
        view = Utils.getLayoutInflater(mContext).inflate(R.layout.item_popu_window, null);
        imgPopupBack = (ImageView) view.findViewById(R.id.img_popup_back);
        tvPopupTitle = (BTextView) view.findViewById(R.id.tv_popup_title);
        listView = (ListView) view.findViewById(R.id.popup_listview);
        //设置popupwindow布局
        setContentView(view);
        //设置popupwindow宽度
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置popupwindow高度
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置popupwindow动画
        this.setAnimationStyle(R.style.AnimVertical);
        //设置可获得焦点
        this.setFocusable(true);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setBackgroundDrawable(dw);
        //设置窗口外部不可触摸
        this.setOutsideTouchable(false);
        this.setOnDismissListener(this);
        Utils.setBackgroundAlpha(mContext, 0.5f);
        // On release, dismisses when the finger lifts above the top of layout_repair_bottom. For
        // example, with that top at 800 px, a release at y = 200 closes the window. Returning true
        // consumes every touch on the root view.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = view.findViewById(R.id.layout_repair_bottom).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                return true;
            }
        });
        loadData();
        imgPopupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Call after construction; the layout's own title text remains until then.
     */
    public void setTitles(String title) {
        tvPopupTitle.setText(title);
    }

    private void loadData() {
        ((BaseActivity)mContext).showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // The member id is the only filter sent for task types.
        map.put("memberId", user.getMemberId());
        presenter = new TaskTypePresenter(this);
        presenter.getData(map);
    }

    /**
     * Optional. If no callback is set, tapping a type neither reports the selection nor closes the
     * window.
     */
    private TaskTypeCallBack callBack;

    public interface TaskTypeCallBack {
        void setOnTaskTypeListener(TaskTypeBean.DataBean typeEntity, String subData);
    }

    public void setOnItemClickListener(TaskTypeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity)mContext).dismisProgressDialog();
        ((BaseActivity)mContext).displayToast(failed);
    }

    @Override
    public void initData(TaskTypeBean bean) {
        // A state of 1 means success. Otherwise the dialog is cleared and the server's message is
        // shown. Unlike QualityPopuWindow, a null bean is not handled here.
        if (bean.getState() == 1) {
            ((BaseActivity)mContext).dismisProgressDialog();
            // An empty result leaves the list without an adapter or click listener.
            if (!Utils.isStringEmpty(bean.getData())) {
                adapter = new TaskTypeAdapter(mContext);
                adapter.setData(bean.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        TaskTypeBean.DataBean entity = adapter.getItem(position);
                        if (callBack != null) {
                            // subData belongs to the whole response, not to the tapped row. The
                            // listener captures bean, so every row sends the same subData.
                            callBack.setOnTaskTypeListener(entity, bean.getSubData());
                            dismiss();
                        }
                    }
                });
            }
        } else {
            ((BaseActivity)mContext).dismisProgressDialog();
            ((BaseActivity)mContext).displayToast(bean.getMessage());
        }
    }

    @Override
    public void setPresenter(TaskTypeContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
