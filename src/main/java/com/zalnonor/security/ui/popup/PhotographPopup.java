/*
 * Offers a bottom sheet with take-photo, pick-from-album and cancel rows, and forwards the first
 * two to a callback the caller supplies. The constructor inflates the layout, routes all three
 * rows to onClick and sizes the window to full width and content height with a translucent dark
 * background. Callers register the callback with setOnClickListener and then show the sheet
 * through isShow, which anchors it to the bottom centre of the given view.
 */
package com.zalnonor.security.ui.popup;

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
import com.zalnonor.security.ui.popup.interfaces.IBasePopupWindow;
import com.zalnonor.security.utils.Utils;

/**
 * description: 选择拍照图片弹框
 */

public class PhotographPopup extends PopupWindow implements
        IBasePopupWindow, PopupWindow.OnDismissListener, View.OnClickListener {

    private TakePhoneCallBack callBack;

    private LinearLayout layoutTakePhone;

    private LinearLayout layoutPhoneAlbum;

    private LinearLayout layoutCancel;

    private Activity mContext;

    private View view;

    public PhotographPopup(Activity context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.item_phone_popupwindow, null);
        layoutTakePhone = (LinearLayout) view.findViewById(R.id.layout_take_phone);
        layoutPhoneAlbum = (LinearLayout) view.findViewById(R.id.layout_phone_album);
        layoutCancel = (LinearLayout) view.findViewById(R.id.layout_cancel);


        layoutCancel.setOnClickListener(this);
        layoutTakePhone.setOnClickListener(this);
        layoutPhoneAlbum.setOnClickListener(this);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        // The semi-opaque black background darkens the sheet area itself; this class never lowers
        // the activity alpha.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_take_phone:
                // The photo and album rows do not dismiss the popup, so the callback must close it
                // if needed. With no callback registered, these taps do nothing.
                if (callBack != null) {
                    callBack.setOnTakePhoneListener();
                }
                break;

            case R.id.layout_phone_album:
                if (callBack != null) {
                    callBack.setOnChoiceImgListener();
                }

                break;

            // Only the cancel row dismisses the popup from within this class.
            case R.id.layout_cancel:
                dismiss();
                break;

        }
    }
    public void setOnClickListener(PhotographPopup.TakePhoneCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Restores full activity alpha. The constructor does not register this object as the dismiss
     * listener, so this runs only if a caller registers or invokes it.
     */
    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    @Override
    public void isShow(View view) {
        this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public interface TakePhoneCallBack {
        void setOnTakePhoneListener();
        void setOnChoiceImgListener();
    }
}
