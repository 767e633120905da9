/*
 * Builds a two-button message dialog whose title, content and button labels are set through
 * chained setters, and plays an entrance effect on its panel each time it is shown. getInstance
 * hands back one shared instance, building a new one whenever a context other than the last one
 * stored is passed. The constructor and getInstance both write that context into a static field,
 * which onCreate later uses to size the window. Button taps pass a double-click guard and then go
 * to the registered callback. The buttons do not dismiss the dialog here; that is left to the
 * callback. Tapping the content text opens a fixed web page when the text contains a set phrase.
 */
package com.zalnonor.security.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.ui.dialog.effects.BaseEffects;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;

/**
 *  自定义dialog窗体
 */

public class MessageDialogBuilder2 extends Dialog implements android.content.DialogInterface {

    /**
     * Duration handed to the effect; -1 keeps the effect's own default.
     */
    private int mDuration = -1;
    /**
     * Shared by all instances and overwritten by every constructor and getInstance call, so it
     * holds the last context passed in; window sizing and the page launch both use it.
     */
    private static Context mContext;
    private TextView tvMessageTitle;
    private TextView tvMessageContent;
    private Button btnMessageSubmit;
    private Button btnMessageCancel;
    /**
     * Entrance effect; if left null, Slidetop is chosen on first show and kept afterwards.
     */
    private Effectstype type = null;
    private LinearLayout relativeMessage;
    private View view;
    /**
     * Receives button clicks; while null, the buttons do nothing.
     */
    private IMessageCallBack callBack = null;

    @SuppressLint("StaticFieldLeak")
    private static MessageDialogBuilder2 instance;

    public MessageDialogBuilder2(Context context) {
        super(context, R.style.dialog_untran);
        mContext = context;
        initView(context);
    }

    /**
     * Double-checked locking: the outer test skips the lock once an instance for this context
     * exists, and the inner test stops two threads from both building one. The check compares
     * against the last stored context, so passing context A, then B, then A again builds three
     * dialogs.
     */
    public static MessageDialogBuilder2 getInstance(Context context) {
        if (instance == null || !mContext.equals(context)) {
            synchronized (MessageDialogBuilder2.class) {
                if (instance == null || !mContext.equals(context)) {
                    instance = new MessageDialogBuilder2(context);
                }
            }
        }
        mContext = context;
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs when the window is created: the width becomes 80 percent of Utils.getWidth for the
        // stored context, so 1080 gives 864, and the height follows the content.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (Utils.getWidth(mContext) * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }


    /**
     * Inflates the layout once per instance; the casts below require the layout to hold those font
     * view types, or construction throws a ClassCastException.
     */
    private void initView(Context context) {

        view = View.inflate(context, R.layout.dialog_message2, null);
        relativeMessage = view.findViewById(R.id.relative_message);

        tvMessageTitle = (BTextView) view.findViewById(R.id.tv_message_title);
        tvMessageContent = (MTextView) view.findViewById(R.id.tv_message_content);
        btnMessageSubmit = (MButton) view.findViewById(R.id.btn_message_submit);
        btnMessageCancel = (MButton) view.findViewById(R.id.btn_message_cancel);

        // Outside taps do not close the dialog; setCancelable is not called, so the back key can
        // still cancel it.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        // The listener stays registered, so the effect replays on every show; the default type is
        // written back to the field.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface dialogInterface) {
                if (type == null) {
                    type = Effectstype.Slidetop;

                }
                start(type);
            }
        });

        btnMessageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastDoubleClick flags for this button and Constant.SECOND are
                // dropped.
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
                if (!Utils.isFastDoubleClick(btnMessageSubmit, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setSubmitListener();
                    }
                }
            }
        });

        // Opens the page only when the trimmed content contains the fixed phrase; otherwise the
        // tap does nothing. The activity is started from the stored static context with no extra
        // flags.
        tvMessageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tvMessageContent.getText().toString().trim().contains("服务条款")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("http://www.terms.example/web.files/2019-11-06/secret.html");
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    /**
     * Sets the duration only when one was given; Math.abs turns a negative value such as -300 into
     * 300, while -1 itself leaves the default.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(relativeMessage);
    }

    /**
     * The value is read in start, so it takes effect at the next show; returns this for chaining.
     */
    public MessageDialogBuilder2 setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    /**
     * Read when the dialog is next shown; returns this for chaining.
     */
    public MessageDialogBuilder2 setEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * The text setters write straight into the views, so they work before or after show; the int
     * overloads take a string resource id.
     */
    public MessageDialogBuilder2 setTitles(int textResId) {
        this.tvMessageTitle.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setTitles(CharSequence msg) {
        this.tvMessageTitle.setText(msg);
        return this;
    }

    public MessageDialogBuilder2 setContents(int textResId) {
        this.tvMessageContent.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setContents(CharSequence msg) {
        this.tvMessageContent.setText(msg);
        return this;
    }

    public MessageDialogBuilder2 setSubmit(int textResId) {
        this.btnMessageSubmit.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setSubmit(CharSequence msg) {
        this.btnMessageSubmit.setText(msg);
        return this;
    }

    public MessageDialogBuilder2 setCancel(int textResId) {
        this.btnMessageCancel.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setCancel(CharSequence msg) {
        this.btnMessageCancel.setText(msg);
        return this;
    }

    /**
     * Implemented by callers to react to the two buttons; neither method is followed by a dismiss
     * here.
     */
    public interface IMessageCallBack {
        void setSubmitListener();

        void setCancelListener();
    }

    /**
     * Replaces any earlier callback; passing null makes both buttons do nothing.
     */
    public void setOnClickListener(IMessageCallBack callBack) {
        this.callBack = callBack;
    }
}
