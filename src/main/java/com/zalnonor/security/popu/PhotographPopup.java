/*
 * Shows a bottom sheet with take-photo, choose-from-album and cancel rows, and forwards the first
 * two choices to a TakePhoneCallBack. The constructor inflates the layout, registers this popup as
 * the click listener for all three rows and configures a full-width, content-height focusable
 * window. isShow anchors it at the bottom centre of the given view. onClick routes by view id:
 * cancel dismisses, while the album and camera rows call the callback and leave the window open.
 */
package com.zalnonor.security.popu;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.zalnonor.security.R;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

/**
 * 拍摄照片的popup
 */

public class PhotographPopup
        extends PopupWindow
        implements IBasePopupWindow,
        PopupWindow.OnDismissListener,
        View.OnClickListener {

    private View view;
    private LinearLayout layoutTakePhone;
    private LinearLayout layoutPhoneAlbum;
    private LinearLayout layoutCancel;
    private Activity mContext;
    /**
     * Null until setOnClickListener(TakePhoneCallBack) runs; the album and camera rows do nothing
     * while it is null.
     */
    private TakePhoneCallBack callBack;

    //构造函数
    public PhotographPopup(Activity context){
        mContext = context;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_phone_popupwindow,null);
        layoutTakePhone = (LinearLayout)view.findViewById(R.id.layout_take_phone);
        layoutPhoneAlbum = (LinearLayout)view.findViewById(R.id.layout_phone_album);
        layoutCancel = (LinearLayout)view.findViewById(R.id.layout_cancel);

        //添加监听
        layoutCancel.setOnClickListener(this);
        layoutTakePhone.setOnClickListener(this);
        layoutPhoneAlbum.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
    }

    /**
     * popup点击事件
     */
    @Override
    public void onClick(View v) {
        // Only the three row ids registered in the constructor reach this method, and any other id
        // falls through the switch with no effect.
        switch (v.getId()){
            case R.id.layout_cancel:
                dismiss();
                break;
            case R.id.layout_phone_album:
                // The popup is not dismissed here, so it stays visible unless the callback closes
                // it.
                if(callBack != null){
                    callBack.setOnChoiceImgListener();
                }
                break;
            case R.id.layout_take_phone:
                if(callBack != null){
                    callBack.setOnTakePhoneListener();
                }
                break;
        }
    }

    /**
     * 设置点击回调事件
     */
    public void setOnClickListener(TakePhoneCallBack callBack){
        this.callBack = callBack;
    }

    /**
     * popup消失事件
     */
    @Override
    public void onDismiss() {
        // Passes 1.0f to Utils.setBackgroundAlpha, the same value the list popups pass when they
        // close.
        Utils.setBackgroundAlpha(mContext,1.0f);
    }

    /**
     * 显示popup
     */
    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,0,0);

    }

    /**
     * 自定义对外回调接口
     */
    public interface TakePhoneCallBack {
        void setOnChoiceImgListener();
        void setOnTakePhoneListener();
    }
}
