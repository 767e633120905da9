/*
 * Shows a full-screen popup anchored at the bottom with two fixed sex options, and reports the
 * tapped option's text to a SexCallBack. The constructor inflates the shared list layout,
 * configures the window and passes 0.5f to Utils.setBackgroundAlpha. It also installs the
 * back-button and tap-above-content dismissal, then calls loadData to build the list immediately,
 * with no request. A callback attached with setOnItemClickListener is consulted on each tap.
 * isShow opens the window at the bottom, and onDismiss passes 1.0f back to
 * Utils.setBackgroundAlpha.
 */
package com.zalnonor.security.popu;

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

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.PerfectBirthAdapter;
import com.zalnonor.security.bean.PerfectBirthBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PerfectSexPopup
        extends PopupWindow
        implements IBasePopupWindow,
        PopupWindow.OnDismissListener{

    private View view;
    private ImageView imgRepairBack;
    private BTextView tvPopupTitle;
    private ListView listView;
    private Activity mContext;
    private PerfectBirthAdapter adapter;
    /**
     * Stays null until setOnItemClickListener runs, and list taps are ignored while it is null.
     */
    private SexCallBack callBack;

    //构造函数
    public PerfectSexPopup(Activity context){
        mContext = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_popu_listview,null);
        imgRepairBack = (ImageView) view.findViewById(R.id.img_repair_back);
        tvPopupTitle = (BTextView) view.findViewById(R.id.tv_popup_title);
        listView = (ListView) view.findViewById(R.id.popup_listview);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setAnimationStyle(R.style.AnimVertical);
        setFocusable(true);
        ColorDrawable dw = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        this.setBackgroundDrawable(dw);

        setOutsideTouchable(false);
        setOnDismissListener(this);

        Utils.setBackgroundAlpha(mContext,0.5f);
        //点击内容区域上方时关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            // Only ACTION_UP events are checked. A finger lifted above the top edge of
            // layout_repair_bottom (for example y = 50 with top = 250) dismisses the popup. All
            // touches on the root return true and are consumed.
            public boolean onTouch(View v, MotionEvent event) {
                int top = view.findViewById(R.id.layout_repair_bottom).getTop();
                int y = (int)event.getY();
                if(event.getAction() == MotionEvent.ACTION_UP){
                    if(y < top){
                        dismiss();
                    }
                }
                return true;
            }
        });

        //返回按钮关闭
        imgRepairBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        loadData();
        tvPopupTitle.setText("选择性别");
    }

    private void loadData(){
        List<PerfectBirthBean> dataList = new ArrayList<>();
        // Entries are built in array order and receive ids 0 and 1 from the loop index.
        String[] sexArray = {"男","女"};
        for(int i = 0;i < sexArray.length;i++){
            PerfectBirthBean entity = new PerfectBirthBean();
            entity.setId(i);
            entity.setName(sexArray[i]);
            dataList.add(entity);
        }
        adapter = new PerfectBirthAdapter(mContext);
        adapter.setData(dataList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes straight into the adapter's list, and only the name is
                // forwarded. The popup dismisses only after a registered callback has been called.
                PerfectBirthBean entity = adapter.getItem(i);
                if(callBack != null){
                    callBack.setOnClickListener(entity.getName());
                    dismiss();
                }
            }
        });
    }

    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * popup消失事件
     */
    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext,1.0f);
    }

    /**
     * Can be called any time after construction, because the item listener reads callBack when a
     * tap happens.
     */
    public void setOnItemClickListener(SexCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * 自定义对外回调接口
     */
    public interface SexCallBack {
        /**
         * Receives the chosen option's text.
         */
        void setOnClickListener(String name);
    }
}
