/*
 * Shows a full-screen bottom popup that fetches the work-type list from the server and reports the
 * row the user taps. The constructor inflates the layout, dims the host activity, wires the
 * dismiss paths and starts the request at once, so loading runs before isShow is called. On
 * success the adapter is filled, and a row tap hands the chosen bean and its name to the callback
 * from setOnItemClickListener, then dismisses. Every dismiss path ends in onDismiss, which
 * restores the activity's opacity.
 */
package com.zalnonor.security.ui.popup;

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
import android.widget.TextView;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.AllWorkTypeApi;
import com.zalnonor.security.http.response.AllWorkTypeBean;
import com.zalnonor.security.ui.adapter.WorkTypeAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * description: 工种选择列表
 */
public class WorkTypeListPopup extends PopupWindow implements IBasePopupWindow, PopupWindow.OnDismissListener {

    /**
     * Must be an AppActivity at runtime, because loadData casts it to show and hide the loading
     * dialog and to issue the request.
     */
    private Activity mContext;
    private View view;
    private ImageView imgPopupBack;
    private TextView tvPopupTitle;
    private ListView listView;
    private WorkTypeAdapter adapter;
    /**
     * Stays null until setOnItemClickListener is called; while it is null, tapping a row neither
     * reports anything nor dismisses.
     */
    private TaskTypeCallBack callBack;


    public WorkTypeListPopup(Activity context) {
        this.mContext = context;
        view = Utils.getLayoutInflater(context).inflate(R.layout.item_popu_window, null);
        imgPopupBack = view.findViewById(R.id.img_popup_back);
        tvPopupTitle = view.findViewById(R.id.tv_popup_title);
        listView = view.findViewById(R.id.popup_listview);

        setContentView(view);
        /* 设置弹出窗口特征 */
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimVertical);
        setFocusable(true);
        // Color 0x00 has zero alpha, so the popup's own background is transparent and only the
        // dimmed activity shows around the content.
        ColorDrawable dw = new ColorDrawable(0x00);
        setBackgroundDrawable(dw);
        setOutsideTouchable(false);
        // Dismissal from the back image, the blank area, a row tap or the back key all go through
        // onDismiss, which undoes the 0.5 dimming that the constructor applies just below.
        setOnDismissListener(this);// 弹出窗口消失侦听

        //变暗
        Utils.setBackgroundAlpha(mContext, 0.5f);

        // 点击内容区域上方的空白处时关闭窗口
        view.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {

                // Only a finger lifted above the top of layout_repair_bottom dismisses: with that
                // top at 800px, releasing at y=300 closes the popup and releasing at y=900 does
                // not. Returning true consumes every event that reaches the root view.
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
        tvPopupTitle.setText("选择工种列表");

    }

    /**
     * 设置标题
     */
    public void setTitles(String title) {
        tvPopupTitle.setText(title);

    }

    private void loadData() {
        ((AppActivity) mContext).showDialog();
        HashMap map = new HashMap();
        // The loading dialog shown just above is hidden in both onSucceed and onFail.
        EasyHttp.get((AppActivity) mContext).server(new RequestServer2()).api(new AllWorkTypeApi()).request(new OnHttpListener<HttpData<List<AllWorkTypeBean>>>() {
            @Override
            public void onSucceed(HttpData<List<AllWorkTypeBean>> result) {
                ((AppActivity) mContext).hideDialog();
                // If Utils.isStringEmpty reports the data as empty, no adapter or click listener
                // is set and the list stays blank.
                if (!Utils.isStringEmpty(result.getData())) {
                    adapter = new WorkTypeAdapter(mContext);
                    adapter.setData(result.getData());
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            AllWorkTypeBean entity = adapter.getItem(position);
                            if (callBack != null) {
                                // The name is read from the response list at the same position as
                                // the adapter row, so the adapter must keep the response order.
                                callBack.setOnTaskTypeListener(entity, result.getData().get(position).getWorkTypeName());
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


    public void setOnItemClickListener(TaskTypeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void isShow(View view) {
        // Anchored at bottom-center with zero offsets; with MATCH_PARENT width and height the
        // popup covers the whole window.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);

    }

    public interface TaskTypeCallBack {
        void setOnTaskTypeListener(AllWorkTypeBean entity, String workTypeName);
    }
}
