/*
 * Shows a full-screen popup anchored at the bottom that lists an enterprise's departments and
 * hands the tapped one to a PublicCallBack. The constructor inflates the list layout, configures
 * the window, passes 0.5f to Utils.setBackgroundAlpha and starts loadData. loadData sends the
 * current user's entId to a DepartMentPresenter, which answers through initData or failed; these
 * fill the list or report the error through the host BaseActivity. Callers register a callback
 * with setOnItemClickListener and open the window with isShow, and onDismiss passes 1.0f back to
 * Utils.setBackgroundAlpha. The host Activity must be a BaseActivity, because every
 * progress-dialog and toast call casts mContext to it.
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
import com.zalnonor.security.adapter.DepartMentAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.DepartMentBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.DepartMentContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.DepartMentPresenter;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;

/**
 * 选择部门的popup
 */

public class ChoiceDepartPopup
        extends PopupWindow
        implements IBasePopupWindow,
        PopupWindow.OnDismissListener,
        DepartMentContract.View{

    private View view;
    private ImageView imgRepairBack;
    private BTextView tvPopupTitle;
    private ListView listView;
    /**
     * Host activity, later cast to BaseActivity. The first cast already happens inside the
     * constructor through loadData, so passing any other Activity type throws ClassCastException
     * during construction.
     */
    private Activity mContext;
    private DepartMentAdapter adapter;
    /**
     * Null until setOnItemClickListener runs, and list taps do nothing while it is null. The item
     * listener reads this field at tap time, so a callback attached after construction still takes
     * effect.
     */
    private PublicCallBack callBack;
    private DepartMentContract.Presenter presenter;

    //构造函数
    public ChoiceDepartPopup(Activity context){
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
            // Coordinates are relative to the root view. Lifting a finger above the top edge of
            // layout_repair_bottom (for example y = 120 with top = 300) dismisses the popup.
            // Returning true consumes every touch on the root, including those that do not
            // dismiss.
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

        Utils.setListViewHeight(listView,mContext);
        // The request is issued from the constructor, before the caller has had a chance to attach
        // a callback or call isShow.
        loadData();
        tvPopupTitle.setText("选择部门");
    }

    private void loadData(){
        ((BaseActivity)mContext).showProgressDialog();
        // Only the stored user's entId goes into the request parameters.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String,String> map = new HashMap<>();
        map.put("entId",user.getEntId());
        // Each load builds a new presenter with this popup as its view, replacing whatever
        // setPresenter stored.
        presenter = new DepartMentPresenter(this);
        presenter.getData(map);
    }

    public void setOnItemClickListener(PublicCallBack callBack){
        this.callBack = callBack;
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

    @Override
    public void failed(String failed) {
        ((BaseActivity)mContext).dismisProgressDialog();
        ((BaseActivity)mContext).displayToast(failed);
    }

    @Override
    public void initData(DepartMentBean bean) {
        // State 1 counts as success. Any other state shows the server message and closes the
        // progress dialog without touching the list.
        if(bean.getState() == 1){
            ((BaseActivity)mContext).dismisProgressDialog();
            // When the data is empty the list gets no adapter, so the popup shows an empty list.
            if(!Utils.isStringEmpty(bean.getData())){
                adapter = new DepartMentAdapter(mContext);
                adapter.setData(bean.getData());
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        // The tapped position indexes straight into the adapter's department
                        // entries. The popup closes only when a callback is registered, so without
                        // one a tap leaves it open.
                        DepartMentBean.DataBean entity = adapter.getItem(i);
                        if(callBack != null){
                            callBack.setOnClickListener(entity);
                            dismiss();
                        }
                    }
                });
            }
        }else {
            ((BaseActivity)mContext).displayToast(bean.getMessage());
            ((BaseActivity)mContext).dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(DepartMentContract.Presenter presenter) {
        this.presenter = presenter;
    }


    /**
     * 自定义对外回调接口
     */
    public interface PublicCallBack {
        /**
         * Receives the full department entry that was tapped.
         */
        void setOnClickListener(DepartMentBean.DataBean depart);
    }
}
