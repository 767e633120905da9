/*
 * Shows a screen-wide, content-height popup listing type entries fetched for the current member,
 * and reports the chosen entry's id and name to a callback. The constructor configures the window,
 * passes 0.5f to Utils.setBackgroundAlpha and calls loadData. loadData sends memberId and the type
 * given to the constructor to a PaperTrainTypePresenter, whose answer arrives in initData or
 * failed. The callback set through setOnItemClickListener is read at tap time, so it can be
 * attached after construction. isShow anchors the window at the bottom, and onDismiss passes 1.0f
 * back to Utils.setBackgroundAlpha.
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
import com.zalnonor.security.adapter.PaperTrainTypeAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.PaperTrainTypeBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.PaperTrainTypeContract;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.PaperTrainTypePresenter;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;

public class PaperTrainTypePopup
        extends PopupWindow
        implements IBasePopupWindow,
        PopupWindow.OnDismissListener,PaperTrainTypeContract.View{

    private View view;
    private Activity mContext;
    private ListView listView;
    /**
     * Typed with TypePopupWindow's callback interface rather than the nested one below. It is null
     * until setOnItemClickListener runs, and taps are ignored while it is null.
     */
    private TypePopupWindow.TypeCallBack callBack;
    private PaperTrainTypeAdapter adapter;
    /**
     * Sent unchanged as the "type" request parameter.
     */
    private String typeId;
    private PaperTrainTypeContract.Presenter presenter;

    //构造函数
    public PaperTrainTypePopup(Activity context, String type){
        mContext = context;
        typeId = type;
        view = Utils.getLayoutInflater(mContext).inflate(R.layout.popup_type,null);
        listView = (ListView)view.findViewById(R.id.listview_class);
        //屏幕宽度
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Display width in pixels, used as the popup width in place of MATCH_PARENT.
        final int width = dm.widthPixels;

        setContentView(view);
        setWidth(width);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimHorizontal);
        //设置背景色
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        setOutsideTouchable(false);
        setOnDismissListener(this);

        Utils.setBackgroundAlpha(mContext,0.5f);

        //加载数据
        loadData();
    }

    /**
     * Shows the error text as a toast, then closes the progress dialog opened in loadData.
     * mContext must therefore be a BaseActivity.
     */
    @Override
    public void failed(String failed) {
        ((BaseActivity)mContext).displayToast(failed);
        ((BaseActivity)mContext).dismisProgressDialog();
    }

    private void loadData(){
        ((BaseActivity)mContext).showProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String,String> map = new HashMap<>();
        // The request carries the stored user's memberId plus the type passed to the constructor.
        map.put("memberId",user.getMemberId());
        map.put("type",typeId);
        presenter = new PaperTrainTypePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(PaperTrainTypeBean bean) {
        // Only state 1 fills the list. Any other state just closes the progress dialog, with no
        // toast, leaving the list empty.
        if(bean.getState() == 1){
            ((BaseActivity)mContext).dismisProgressDialog();
            if(!Utils.isStringEmpty(bean.getData())){
                adapter = new PaperTrainTypeAdapter(mContext);
                adapter.setData(bean.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The adapter item is cast to PaperTrainTypeBean.DataBean, and only its id
                        // and typeName reach the callback. The popup closes only when a callback
                        // exists.
                        PaperTrainTypeBean.DataBean entity = (PaperTrainTypeBean.DataBean) adapter.getItem(i);
                        if(callBack != null){
                            callBack.setOnClickListener(entity.getId(),entity.getTypeName());
                            dismiss();
                        }
                    }
                });
            }
        }else {
            ((BaseActivity)mContext).dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(PaperTrainTypeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    public void setOnItemClickListener(TypePopupWindow.TypeCallBack callBack){
        this.callBack = callBack;
    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext,1.0f);
    }

    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);
    }

    /**
     * 自定义对外回调接口
     */
    public interface TypeCallBack {
        /**
         * Receives the id and name of the chosen type.
         */
        void setOnClickListener(String id,String type);
    }
}
