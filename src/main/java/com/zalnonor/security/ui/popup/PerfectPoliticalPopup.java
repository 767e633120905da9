/*
 * Shows a full-screen, bottom-anchored picker that lists three fixed political-status labels and
 * reports the tapped one to a callback the caller supplies. The constructor inflates the layout,
 * sets up the window, dims the host activity to half alpha, wires the ways to dismiss it and fills
 * the list through loadData. The activity stays dimmed until onDismiss restores alpha 1. Callers
 * register the callback with setOnItemClickListener and open the popup with isShow. A tap reports
 * and closes the popup only when a callback is present.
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

import com.zalnonor.security.R;
import com.zalnonor.security.http.response.AllWorkTypeBean;
import com.zalnonor.security.ui.adapter.WorkTypeAdapter;
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 完善政治面貌
 */

public class PerfectPoliticalPopup extends PopupWindow implements IBasePopupWindow,
        PopupWindow.OnDismissListener {

    private Activity mContext;

    private View view;

    private ListView listView;

    private WorkTypeAdapter adapter;

    /**
     * Set through setOnItemClickListener; while it is null, item taps neither report nor dismiss.
     */
    private TaskTypeCallBack callBack;

    private ImageView imgPopupBack;

    private TextView tvPopupTitle;

    public PerfectPoliticalPopup(Activity context) {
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
        // The window background is fully transparent, so the visible dimming comes from the
        // activity alpha rather than from the window.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);

        setOutsideTouchable(false);
        setOnDismissListener(this);
        // Dimming is applied here at construction rather than in isShow; only onDismiss puts the
        // alpha back to 1.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A release above the top of layout_repair_bottom (its getTop, relative to its
                // parent) closes the popup, so taps on the bottom panel are kept. For example,
                // with that top at 600 px, a release at y=400 dismisses and one at y=700 does not.
                // Returning true consumes every touch on the root view.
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

        tvPopupTitle.setText("选择政治面貌");
    }
    public void setTitles(String title){
        tvPopupTitle.setText(title);
    }
    private void loadData() {
        List<AllWorkTypeBean> dataList = new ArrayList<>();
        // Each label's array index becomes its id, so the ids are "0", "1" and "2" in array order.
        String[] sexArray={"群众","党员","团员"};
        for (int i = 0; i < sexArray.length; i++) {
            AllWorkTypeBean entity=new AllWorkTypeBean();
            entity.setId(""+i);
            entity.setWorkTypeName(sexArray[i]);
            dataList.add(entity);
        }

        adapter = new WorkTypeAdapter(mContext);
        adapter.setData(dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                AllWorkTypeBean entity = adapter.getItem(position);
                if (callBack != null) {
                    // Passes the bean together with its display name, which is the tapped label
                    // text.
                    callBack.setOnTaskTypeListener(entity,entity.getWorkTypeName());
                    dismiss();
                }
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
     * The second argument is the chosen label text, the same value as entity.getWorkTypeName().
     */
    public interface TaskTypeCallBack {
        void setOnTaskTypeListener(AllWorkTypeBean entity,String sex);
    }
}
