/*
 * Builds a message dialog on BaseDialog.Builder. The constructor inflates dialog_message and makes
 * the builder itself the click listener of both buttons. The setters then fill in the texts and
 * the listener, each returning the builder so calls can be chained. onClick tells the two buttons
 * apart by view identity and routes to onConfirm or onCancel.
 */
package com.zalnonor.security.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.zalnonor.security.R;

/**
 * desc   : 消息对话框：一段消息加确定、取消两个按钮，点任一按钮先关闭对话框再回调
 */
public final class MessageDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {

        /**
         * Optional; when it is not set, either button only closes the dialog.
         */
        private OnListener mListener;

        private final TextView mMessageView;
        private final TextView mConfirmView;
        private final TextView mCancelView;

        public Builder(Context context) {
            super(context);
            View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
            setContentView(view);
            mMessageView = view.findViewById(R.id.tv_message_message);
            mConfirmView = view.findViewById(R.id.tv_message_confirm);
            mCancelView = view.findViewById(R.id.tv_message_cancel);
            mConfirmView.setOnClickListener(this);
            mCancelView.setOnClickListener(this);
        }

        public Builder setMessage(CharSequence text) {
            mMessageView.setText(text);
            return this;
        }

        public Builder setConfirm(CharSequence text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(CharSequence text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            dismiss();
            if (mListener == null) {
                return;
            }
            // Any clicked view other than the confirm view counts as cancel; only the confirm and
            // cancel views are registered with this listener.
            if (v == mConfirmView) {
                mListener.onConfirm(getDialog());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 点击确定时回调
         */
        void onConfirm(BaseDialog dialog);

        /**
         * 点击取消时回调
         */
        void onCancel(BaseDialog dialog);
    }
}
