/*
 * Shows a full-screen picker of hazard entries fetched from the server for one hazard type, and
 * hands the tapped entry to a callback the caller supplies. The constructor stores typeId, builds
 * and dims the window, wires the ways to dismiss it, starts the request in loadData and then sets
 * the title. Because the request is asynchronous, the title is set before any response arrives. On
 * success the list adapter and the item-click handler are created together, so until then the list
 * is empty and taps do nothing. The host activity must be an AppActivity because loadData casts
 * it.
 */
package com.zalnonor.security.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.zalnonor.security.app.AppApplication;
import com.zalnonor.security.http.bean.SecurityDangerBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.QualityPopuApi;
import com.zalnonor.security.ui.adapter.ChoiceDangerAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.List;

/**
 * description: 选择安全隐患
 */

public class QualityPopuWindow extends PopupWindow implements IBasePopupWindow,
        PopupWindow.OnDismissListener {

    private Activity mContext;

    private View view;

    private ListView listView;

    private ChoiceDangerAdapter adapter;

    private PublicCallBack callBack;

    private ImageView imgRepairBack;

    private TextView tvPopupTitle;

    /**
     * Sent as the request type and also used to pick the title. It must be non-null because the
     * constructor calls typeId.equals.
     */
    private String typeId;

    public QualityPopuWindow(Activity context,String typeId) {
        mContext = context;
        this.typeId=typeId;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // This layout is item_popu_listview, whose back button is img_repair_back rather than
        // img_popup_back.
        view = inflater.inflate(R.layout.item_popu_listview, null);
        imgRepairBack =  view.findViewById(R.id.img_repair_back);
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
        // The activity dims as soon as the popup is constructed; onDismiss is the only place that
        // restores alpha 1.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dismisses on a release above the top of layout_repair_bottom. With that top at
                // 600 px, a release at y=400 closes the popup and one at y=700 does not. Returning
                // true consumes all touches on the root view.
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

        imgRepairBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        loadData();
        // A typeId of "2" selects the quality-hazard title; any other value selects the
        // safety-hazard title.
        if (typeId.equals("2")){
            tvPopupTitle.setText("质量隐患");
        }else {
            tvPopupTitle.setText("安全隐患");
            }
    }

    private void loadData() {
        ((AppActivity) mContext).showDialog();
        // Posts to the RequestServer2 host with the enterprise id read from the "entId" preference
        // and the stored typeId. The loading dialog shown just above is hidden in both onSucceed
        // and onFail.
        EasyHttp.post((AppActivity) mContext)
                .server(new RequestServer2())
                .api(new QualityPopuApi()
                        .setEntId(AppApplication.getStringPreferences("entId"))
                        .setType(typeId))
                .request(new OnHttpListener<HttpData<List<SecurityDangerBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<SecurityDangerBean>> bean) {
                        ((AppActivity) mContext).hideDialog();
                        // The adapter and click listener are installed only when
                        // Utils.isStringEmpty reports the data as non-empty. Otherwise the list
                        // stays without an adapter and the popup remains open.
                        if (!Utils.isStringEmpty(bean.getData())) {
                            List<SecurityDangerBean> dataList = bean.getData();
                            if (!Utils.isStringEmpty(dataList)) {
                                adapter = new ChoiceDangerAdapter(mContext);
                                adapter.setData(dataList);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // The position indexes the adapter's data in list order.
                                        // With no callback set, the tap is ignored and the popup
                                        // stays open.
                                        SecurityDangerBean entity= adapter.getItem(position);
                                        if (callBack != null) {
                                            callBack.setOnClickListener(entity);
                                            dismiss();
                                        }
                                    }
                                });
                            }

                        }

                    }

                    // Shows the exception message as a toast; the popup stays open with an empty
                    // list.
                    @Override
                    public void onFail(Exception e) {
                        ((AppActivity) mContext).hideDialog();
                        ((AppActivity) mContext).toast(e.getMessage());
                    }
                });
    }

    public void setOnItemClickListener(PublicCallBack callBack) {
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

    public interface PublicCallBack {
        void setOnClickListener(SecurityDangerBean entity);
    }
}
