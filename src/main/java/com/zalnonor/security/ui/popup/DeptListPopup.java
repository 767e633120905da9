/*
 * Full-screen bottom popup that lets the user pick a department. Constructing it dims the host
 * activity, starts the DeptListApi request and shows the result in a ListView once it arrives.
 * Tapping a row hands the row's bean and department name to the registered TaskTypeCallBack and
 * closes the popup; the back icon and touches above the bottom panel also close it. The host must
 * be an AppActivity, because the dialog, request and toasts go through casts to it, and onDismiss
 * undoes the dimming.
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
import com.zalnonor.security.http.request.DeptListApi;
import com.zalnonor.security.http.response.DeptListBean;
import com.zalnonor.security.ui.adapter.DeptListAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class DeptListPopup extends PopupWindow implements IBasePopupWindow, PopupWindow.OnDismissListener {

    private View view;
    private Activity mContext;
    private ImageView imgPopupBack;
    private TextView tvPopupTitle;
    private ListView listView;
    private DeptListAdapter adapter;

    public DeptListPopup(Activity context) {
        this.mContext = context;
        this.view = Utils.getLayoutInflater(context).inflate(R.layout.item_popu_window, null);
        this.imgPopupBack = view.findViewById(R.id.img_popup_back);
        this.tvPopupTitle = view.findViewById(R.id.tv_popup_title);
        this.listView = view.findViewById(R.id.popup_listview);
        this.setContentView(this.view);           //设置View
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);   //设置弹出窗口的宽
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT); //设置弹出窗口的高
        this.setAnimationStyle(R.style.AnimVertical); //设置动画
        this.setFocusable(true);          //设置弹出窗口可获得焦点
        ColorDrawable dw = new ColorDrawable(0x00000000);  //设置弹出窗口的背景
        this.setBackgroundDrawable(dw);
        this.setOutsideTouchable(false); //设置外部是否可以点击
        this.setOnDismissListener(this); //设置消失事件
        // The activity behind is dimmed to half opacity as soon as the popup is constructed, not
        // when it is shown; onDismiss restores it to 1.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch released above the top edge of layout_repair_bottom dismisses the popup.
                // Returning true consumes every touch on the root view, including those below that
                // edge.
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
        // The department request starts during construction, so the passed context must be an
        // AppActivity for the casts in loadData to succeed.
        loadData();
        imgPopupBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Default title, replaced whenever setTitles is called.
        tvPopupTitle.setText("选择部门列表");
    }

    public void setTitles(String title) {
        tvPopupTitle.setText(title);
    }


    private void loadData() {
        ((AppActivity) mContext).showDialog();
        HashMap<String, Object> map = new HashMap<>();
        EasyHttp.post(((AppActivity) mContext))
                .server(new RequestServer2())
                .api(new DeptListApi()
                )
                .request(new OnHttpListener<HttpData<List<DeptListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<DeptListBean>> result) {
                        ((AppActivity) mContext).hideDialog();
                        // The list is shown only when Utils.isStringEmpty reports the data as
                        // non-empty; otherwise the ListView keeps no adapter.
                        if (!Utils.isStringEmpty(result.getData())) {
                            adapter = new DeptListAdapter(mContext);
                            adapter.setData(result.getData());
                            listView.setAdapter(adapter);
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    DeptListBean entity = adapter.getItem(position);
                                    // With no callback registered, a tap does nothing and the
                                    // popup stays open. With one, the callback receives the tapped
                                    // entity and the department name at the same position of the
                                    // response list, and then the popup closes.
                                    if (callBack != null) {
                                        callBack.setOnTaskTypeListener(entity, result.getData().get(position).getDepName());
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
        void setOnTaskTypeListener(DeptListBean entity, String depName);
    }

    /**
     * The callback field is read at tap time, so it must be registered before the user picks a
     * row.
     */
    public void setOnItemClickListener(TaskTypeCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void isShow(View view) {
        // Anchored at bottom centre; with MATCH_PARENT width and height the popup covers the whole
        // window.
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 设置窗口添加屏幕的背景透明度
     */
    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }
}
