/*
 * Shows a full-screen picker of task types loaded from the server, and reports the tapped type
 * together with the response's sub-data string to a callback the caller supplies. The constructor
 * inflates item_popu_window, sets up and dims the window, wires the ways to dismiss it and starts
 * the asynchronous request. No title is set here, so callers set it through setTitles. On success
 * the adapter and item-click handler are created, and onDismiss restores the activity alpha when
 * the popup closes.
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
import com.zalnonor.security.http.bean.TaskTypeBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.TaskListPopupApi;
import com.zalnonor.security.ui.adapter.TaskTypeAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.List;

/**
 * description: 任务类型
 */

public class TaskListPopup extends PopupWindow implements IBasePopupWindow,
        PopupWindow.OnDismissListener {

    private Activity mContext;

    private View view;

    private ListView listView;

    private TaskTypeAdapter adapter;

    /**
     * Set through setOnItemClickListener; while it is null, taps on loaded items do nothing and
     * the popup stays open.
     */
    private TaskTypeCallBack callBack;

    private ImageView imgPopupBack;

    private TextView tvPopupTitle;

    public TaskListPopup(Activity context) {
        mContext = context;
        view = Utils.getLayoutInflater(mContext).inflate(R.layout.item_popu_window, null);
        imgPopupBack =  view.findViewById(R.id.img_popup_back);
        tvPopupTitle =  view.findViewById(R.id.tv_popup_title);
        listView =  view.findViewById(R.id.popup_listview);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimVertical);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        setOutsideTouchable(false);
        setOnDismissListener(this);
        // Dimming starts at construction rather than in isShow; onDismiss is the only place that
        // restores alpha 1.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of layout_repair_bottom closes the popup. With that top
                // at 600 px, y=400 dismisses and y=700 does not. Returning true consumes all
                // touches on the root view.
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
            public void onClick(View view) {
                dismiss();
            }
        });
    }
    /**
     * Can be called at any time after construction; until then the title text is whatever the
     * layout defines.
     */
    public void setTitles(String title){
        tvPopupTitle.setText(title);
    }
    /**
     * mContext must be an AppActivity, otherwise the casts throw. This call uses RequestServer2,
     * as do the other list popups here.
     */
    private void loadData() {
        ((AppActivity) mContext).showDialog();
        EasyHttp.post((AppActivity) mContext)
                .server(new RequestServer2())
                .api(new TaskListPopupApi())
                .request(new OnHttpListener<HttpData<List<TaskTypeBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<TaskTypeBean>> result) {
                        ((AppActivity) mContext).hideDialog();
                        // The list is filled only when Utils.isStringEmpty reports the data as
                        // non-empty. Otherwise the list has no adapter and the popup stays open.
                        if (!Utils.isStringEmpty(result.getData())) {
                            adapter = new TaskTypeAdapter(mContext);
                            adapter.setData(result.getData());
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    TaskTypeBean entity = adapter.getItem(position);
                                    if (callBack != null) {
                                        // The second argument is this response's getSubData value
                                        // rather than a property of the tapped item, so every row
                                        // passes the same string.
                                        callBack.setOnTaskTypeListener(entity,result.getSubData());
                                        dismiss();
                                    }
                                }
                            });
                        }
                    }

                    // Hides the dialog and toasts the exception message; the popup stays open with
                    // an empty list.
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
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    /**
     * The title parameter receives the response sub-data, not the popup's title text.
     */
    public interface TaskTypeCallBack {
        void setOnTaskTypeListener(TaskTypeBean itemEntity, String title);
    }
}
