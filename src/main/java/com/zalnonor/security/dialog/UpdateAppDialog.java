/*
 * Builds the app-upgrade prompt. Chained setters fill the title, version text, content and button
 * labels, and showing the prompt plays an entrance effect on its panel. It cannot be dismissed by
 * the back key or by an outside tap, and its cancel button is hidden. It therefore closes only
 * through a dismiss call made in code, such as from the submit callback. getInstance reuses one
 * shared instance until a different context is passed; the last context given is stored statically
 * and sizes the window in onCreate.
 */
package com.zalnonor.security.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.ui.dialog.effects.BaseEffects;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;

/**
 * 升级APP提示框
 */

public class UpdateAppDialog extends Dialog implements android.content.DialogInterface {

    /**
     * -1 means the effect keeps its own duration.
     */
    private int mDuration = -1;
    /**
     * Static and overwritten by each constructor and getInstance call.
     */
    private static Context mContext;
    private BTextView tvMessageTitle;
    private MTextView tvMessageContent;
    /**
     * Shows the version text set through setVersionCode.
     */
    private MTextView tvMessageCode;
    private Button btnMessageSubmit;
    private Button btnMessageCancel;
    private Effectstype type = null;
    private LinearLayout relativeMessage;
    private View view;
    private IMessageCallBack callBack = null;

    @SuppressLint("StaticFieldLeak")
    private static UpdateAppDialog instance;

    public UpdateAppDialog(Context context) {
        super(context, R.style.dialog_untran);
        mContext = context;
        initView(context);
    }

    /**
     * Same double-checked pattern as the other dialogs: the instance is rebuilt whenever the
     * context differs from the last one stored, so A, B, A yields three dialogs.
     */
    public static UpdateAppDialog getInstance(Context context) {
        if (instance == null || !mContext.equals(context)) {
            synchronized (UpdateAppDialog.class) {
                if (instance == null || !mContext.equals(context)) {
                    instance = new UpdateAppDialog(context);
                }
            }
        }
        mContext = context;
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is 80 percent of Utils.getWidth for the stored context, so 1080 becomes 864;
        // the height wraps the content.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (Utils.getWidth(mContext) * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }


    private void initView(Context context) {

        view = View.inflate(context, R.layout.dialog_update_app, null);
        relativeMessage = view.findViewById(R.id.relative_message);

        // The fields are typed as the font views, so these finds cast to them and the layout must
        // supply those types.
        tvMessageTitle = view.findViewById(R.id.tv_message_title);
        tvMessageContent = view.findViewById(R.id.tv_message_content);
        tvMessageCode = view.findViewById(R.id.tv_version_code);
        btnMessageSubmit = (MButton) view.findViewById(R.id.btn_message_submit);
        btnMessageCancel = (MButton) view.findViewById(R.id.btn_message_cancel);

        // Hiding cancel, together with setCancelable(false) and no outside-tap closing, leaves
        // submit as the only user gesture that reaches the callback.
        btnMessageCancel.setVisibility(View.GONE);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(view);

        // Runs on every show; a null type becomes Slidetop and is kept.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface dialogInterface) {
                if (type == null) {
                    type = Effectstype.Slidetop;

                }
                start(type);
            }
        });

        // Uses the same guard as submit; while the button is GONE it receives no taps.
        btnMessageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick(btnMessageCancel, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setCancelListener();
                    }
                }
            }
        });

        btnMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeat taps that Utils.isFastDoubleClick flags for this button and
                // Constant.SECOND are ignored; otherwise the callback decides what happens, since
                // the dialog does not dismiss itself.
                if (!Utils.isFastDoubleClick(btnMessageSubmit, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setSubmitListener();
                    }
                }
            }
        });

    }

    /**
     * Math.abs maps a negative duration such as -400 to 400; exactly -1 leaves the default.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(relativeMessage);
    }

    /**
     * Read when the dialog is next shown.
     */
    public UpdateAppDialog setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public UpdateAppDialog setEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    public UpdateAppDialog setTitles(int textResId) {
        this.tvMessageTitle.setText(textResId);
        return this;
    }

    public UpdateAppDialog setTitles(CharSequence msg) {
        this.tvMessageTitle.setText(msg);
        return this;
    }

    /**
     * Sets the version line; the int form takes a string resource id.
     */
    public UpdateAppDialog setVersionCode(int textResId) {
        this.tvMessageCode.setText(textResId);
        return this;
    }

    public UpdateAppDialog setVersionCode(CharSequence msg) {
        this.tvMessageCode.setText(msg);
        return this;
    }

    public UpdateAppDialog setContents(int textResId) {
        this.tvMessageContent.setText(textResId);
        return this;
    }

    public UpdateAppDialog setContents(CharSequence msg) {
        this.tvMessageContent.setText(msg);
        return this;
    }

    public UpdateAppDialog setSubmit(int textResId) {
        this.btnMessageSubmit.setText(textResId);
        return this;
    }

    public UpdateAppDialog setSubmit(CharSequence msg) {
        this.btnMessageSubmit.setText(msg);
        return this;
    }

    /**
     * Sets the label of the cancel button, which stays hidden in this class.
     */
    public UpdateAppDialog setCancel(int textResId) {
        this.btnMessageCancel.setText(textResId);
        return this;
    }

    public UpdateAppDialog setCancel(CharSequence msg) {
        this.btnMessageCancel.setText(msg);
        return this;
    }

    /**
     * Callers implement both hooks; neither is followed by a dismiss here.
     */
    public interface IMessageCallBack {
        void setSubmitListener();

        void setCancelListener();
    }

    /**
     * Replaces any earlier callback; null makes clicks do nothing.
     */
    public void setOnClickListener(IMessageCallBack callBack) {
        this.callBack = callBack;
    }
}
