/*
 * Full-screen bottom popup with a RecyclerView of exam items. Constructing it dims the host
 * activity and starts the ExamGridPopupApi request; the adapter is attached once a response with
 * data arrives. A tap reports the tapped ExamEndBean.ItemsBean and the response's subData to the
 * registered TaskTypeCallBack and then closes the popup. The back icon and touches above the
 * bottom panel also close it. The host must be an AppActivity, because dialogs, requests and
 * toasts go through casts to it, and onDismiss restores full opacity.
 */
package com.zalnonor.security.ui.popup;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.TaskTypeBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.ExamGridPopupApi;
import com.zalnonor.security.http.response.ExamEndBean;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.adapter.ExamEndAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ExamGridPopup extends PopupWindow implements IBasePopupWindow, PopupWindow.OnDismissListener {
    private View view;
    private Activity mContext;
    private ImageView imgPopupBack;
    private TextView tvPopupTitle;
    private RecyclerView recyclerView;
    private ExamEndAdapter adapter;

    /**
     * The list that ExamEndAdapter is constructed over in loadData.
     */
    private List<ExamEndBean.ItemsBean> dataList = new ArrayList<>();

    public ExamGridPopup(Activity context) {
        this.mContext = context;
        this.view = Utils.getLayoutInflater(context).inflate(R.layout.item_popu_window_exam_grid, null);
        this.imgPopupBack = view.findViewById(R.id.img_popup_back);
        this.tvPopupTitle = view.findViewById(R.id.tv_popup_title);
        this.recyclerView = view.findViewById(R.id.recyclerView);
        this.setContentView(this.view);           //设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置弹出窗口的高
        this.setAnimationStyle(R.style.AnimVertical); //设置动画
        this.setFocusable(true);          //设置弹出窗口可获得焦点
        ColorDrawable dw = new ColorDrawable(0x00000000);  //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false); //设置外部是否可以点击
        this.setOnDismissListener(this); //设置消失事件
        // The host is dimmed to half opacity from construction onward; only onDismiss brings it
        // back to 1.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of layout_repair_bottom dismisses the popup, and
                // returning true swallows every touch on the root view.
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
        // The request starts inside the constructor, so the context must already be an AppActivity
        // for the casts in loadData.
        loadData();
        imgPopupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The constructor sets no title, so this is the only place where the popup's title is set.
     */
    public void setTitles(String title) {
        tvPopupTitle.setText(title);
    }


    private void loadData() {
        ((AppActivity) mContext).showDialog();
        EasyHttp.post(((AppActivity) mContext))
                .server(new RequestServer2())
                .api(new ExamGridPopupApi()
                )
                .request(new OnHttpListener<HttpData<List<TaskTypeBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TaskTypeBean>> result) {
                        ((AppActivity) mContext).hideDialog();
                        // The adapter and click listener are created only when Utils.isStringEmpty
                        // reports the response data as non-empty; otherwise the RecyclerView stays
                        // without an adapter.
                        if (!Utils.isStringEmpty(result.getData())) {
                            adapter = new ExamEndAdapter(mContext, dataList);
                            recyclerView.setAdapter(adapter);
                            adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
                                    // Repeated taps within the DoubleClickHelper window are
                                    // skipped, so the callback fires once.
                                    if (DoubleClickHelper.isOnDoubleClick()) {
                                        return;
                                    }
                                    ExamEndBean.ItemsBean entity = adapter.getItem(position);
                                    if (callBack != null) {
                                        // The callback receives the tapped item together with the
                                        // response's subData string, which is not a field of the
                                        // item. Without a registered callback the tap is ignored
                                        // and the popup stays open.
                                        callBack.setOnTaskTypeListener(entity, result.getSubData());
                                        dismiss();
                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onFail(Exception e) {
                        ((AppActivity) mContext).hideDialog();
                        ((AppActivity) mContext).toast(e.getMessage());
                    }
                });

    }

    private TaskTypeCallBack callBack;

    public interface TaskTypeCallBack {
        void setOnTaskTypeListener(ExamEndBean.ItemsBean entity, String scheduleTheNumberBeingScheduled);
    }

    /**
     * The callback is read when an item is tapped, so it must be registered before that tap to
     * take effect.
     */
    public void setOnItemClickListener(TaskTypeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置窗口添加屏幕的背景透明度
     */
    @Override
    public void onDismiss() {
        // Undoes the 0.5 dimming applied in the constructor, whichever way the popup was closed.
        Utils.setBackgroundAlpha(mContext, 1f);
    }
}
