/*
 * Shows a dictionary-type picker as a bottom sheet as wide as the screen. It loads entries for a
 * given type code through a DictionaryTypePresenter as soon as it is built. initData fills a
 * DictionaryTypeAdapter, and tapping an entry highlights it, passes its id and name to the
 * TypeCallBack and closes the window. Building the window dims the host activity and dismissing it
 * restores the alpha. The host must be a BaseActivity because the dialog and toast calls cast it.
 */
package com.zalnonor.security.popu;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zalnonor.security.R;
import com.zalnonor.security.adapter.DictionaryTypeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.bean.DictionaryTypeBean;
import com.zalnonor.security.contract.DictionaryTypeContract;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.DictionaryTypePresenter;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;

public class TypePopupWindow extends PopupWindow implements IBasePopupWindow, PopupWindow.OnDismissListener, DictionaryTypeContract.View {
    private Activity mContext;
    private View view;
    private ListView listView;
    private DictionaryTypeAdapter adapter;
    /**
     * Sent as the "type" request parameter to choose which dictionary is loaded.
     */
    private String typeId;
    private DictionaryTypeContract.Presenter presenter;

    public TypePopupWindow(Activity context, String type){
        this.mContext = context;
        this.typeId = type;
        view = Utils.getLayoutInflater(mContext).inflate(R.layout.popup_type, null);
        listView = (ListView) view.findViewById(R.id.listview_class);
        //设置popupwindow布局
        setContentView(view);

        // The width is the screen's pixel width from the display metrics, not MATCH_PARENT. For
        // example, a 1080 px wide screen gives a 1080 px wide popup.
        DisplayMetrics dm2 = context.getResources().getDisplayMetrics();
        int width = dm2.widthPixels;

        //设置popupwindow宽度
        this.setWidth(width);
        //设置popupwindow高度
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置可获得焦点
        this.setFocusable(true);
        //设置popupwindow动画
        this.setAnimationStyle(R.style.AnimHorizontal);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // A semi-transparent dark background, which together with focusable lets back presses
        // dismiss the window.
        this.setBackgroundDrawable(dw);
        //设置窗口外部不可触摸
        this.setOutsideTouchable(false);
        this.setOnDismissListener(this);
        // The dimming starts here, before isShow, and lasts until onDismiss.
        Utils.setBackgroundAlpha(mContext, 0.5f);
        loadData();

    }

    /**
     * Clears the progress dialog that loadData showed, after toasting the message.
     */
    @Override
    public void failed(String failed) {
        ((BaseActivity)mContext).displayToast(failed);
        ((BaseActivity)mContext).dismisProgressDialog();
    }

    private void loadData() {
        ((BaseActivity)mContext).showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("type", typeId);
        presenter = new DictionaryTypePresenter(this);
        presenter.getData(map);
    }


    @Override
    public void initData(DictionaryTypeBean bean) {
        // A state of 1 means success. Other states only clear the dialog, with no message and an
        // empty list.
        if (bean.getState() == 1) {
            ((BaseActivity)mContext).dismisProgressDialog();
            if (!Utils.isStringEmpty(bean.getData())) {
                adapter = new DictionaryTypeAdapter(mContext);
                adapter.setData(bean.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        DictionaryTypeBean.DataBean entity = (DictionaryTypeBean.DataBean) adapter.getItem(position);
                        // The row is highlighted even when no callback is registered. The window
                        // then stays open.
                        adapter.setSelectItem(position);
                        if (callBack != null) {
                            callBack.setOnClickListener(entity.getId(), entity.getName());
                            dismiss();
                        }
                    }
                });
            }
        } else {
            ((BaseActivity)mContext).dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(DictionaryTypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Optional. Without it, picking an entry neither reports the selection nor closes the window.
     */
    private TypeCallBack callBack;

    public interface TypeCallBack{
        void  setOnClickListener(String id, String name);
    }

    public void setOnItemClickListener(TypeCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  //设置layout在PopupWindow中显示的位置
    }

}
