/*
 * Shows a full-screen picker for either risk types or risk levels, loads the entries from the
 * server and passes the tapped one to a callback the caller supplies. The name given to the
 * constructor drives both the request and the title. A name of "type" shows the risk-type title,
 * and anything else, including null, shows the risk-level title. The constructor sets up and dims
 * the window, wires the ways to dismiss it and then starts the asynchronous request. The adapter
 * and item-click handler exist only after a successful response. The host activity must be an
 * AppActivity because loadData casts it.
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
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.RiskTypeListApi;
import com.zalnonor.security.http.response.RiskTypeListBean;
import com.zalnonor.security.ui.adapter.RiskTypeListAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.List;

/**
 * description: 风险类型/风险等级
 */

public class RiskTypeListPopup extends PopupWindow implements IBasePopupWindow,
        PopupWindow.OnDismissListener {

    private Activity mContext;

    private View view;

    private ListView listView;

    private RiskTypeListAdapter adapter;

    private PublicCallBack callBack;

    private ImageView imgRepairBack;

    private TextView tvPopupTitle;

    /**
     * Sent unchanged as the request's name and compared with "type" to choose the title.
     */
    private String name;

    public RiskTypeListPopup(Activity context,String name) {
        mContext = context;
        this.name=name;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The activity dims at construction, before isShow is called; only onDismiss restores
        // alpha 1.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release whose y lies above the top of layout_repair_bottom dismisses the
                // popup. For example, with that top at 600 px, y=400 closes it and y=700 does not.
                // Every touch on the root view is consumed.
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
        // The comparison is null-safe, so a null name falls through to the risk-level title
        // instead of throwing.
        if ("type".equals(name)){
            tvPopupTitle.setText("风险类型");
        }else {
            tvPopupTitle.setText("风险等级");
        }
    }

    private void loadData() {
        ((AppActivity) mContext).showDialog();
        // Posts only the name to RequestServer2. The loading dialog opened above is closed on both
        // success and failure.
        EasyHttp.post((AppActivity) mContext)
                .server(new RequestServer2())
                .api(new RiskTypeListApi().setName(name))
                .request(new OnHttpListener<HttpData<List<RiskTypeListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<RiskTypeListBean>> bean) {
                        ((AppActivity) mContext).hideDialog();
                        // The list is filled only when Utils.isStringEmpty reports the response
                        // data as non-empty. Otherwise there is no adapter and taps have no
                        // effect.
                        if (!Utils.isStringEmpty(bean.getData())) {
                            List<RiskTypeListBean> dataList = bean.getData();
                            if (!Utils.isStringEmpty(dataList)) {
                                adapter = new RiskTypeListAdapter(mContext);
                                adapter.setData(dataList);
                                listView.setAdapter(adapter);
                                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                        // The position maps to the adapter's data in list order.
                                        // With no callback registered, the tap neither reports nor
                                        // dismisses.
                                        RiskTypeListBean entity= adapter.getItem(position);
                                        if (callBack != null) {
                                            callBack.setOnClickListener(entity);
                                            dismiss();
                                        }
                                    }
                                });
                            }

                        }

                    }

                    // Hides the dialog and toasts the exception message. The popup stays open with
                    // an empty list, and nothing retries the request.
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
        void setOnClickListener(RiskTypeListBean bean);
    }
}
