/*
 * Builds a single-button tip dialog. Chained setters fill the title, content and button label, and
 * showing the dialog plays an entrance effect on its panel. getInstance reuses one shared instance
 * until a different context is passed. The last context given to the constructor or getInstance is
 * kept in a static field that sizes the window. The button passes a double-click guard and then
 * calls the registered callback, which is left to dismiss the dialog.
 */
package com.zalnonor.security.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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

public class TipsMessageBuilder extends Dialog implements android.content.DialogInterface {

    /**
     * -1 leaves the effect's default duration in place.
     */
    private int mDuration = -1;
    /**
     * Static, so it holds whichever context was passed last, across all instances.
     */
    private static Context mContext;
    private TextView tvMessageTitle;
    private TextView tvMessageContent;
    /**
     * Typed as MButton, so the layout's submit view must be that type.
     */
    private MButton btnMessageSubmit;
    private Effectstype type = null;
    private LinearLayout relativeMessage;
    private View view;
    private IMessageCallBack callBack = null;

    @SuppressLint("StaticFieldLeak")
    private static TipsMessageBuilder instance;

    public TipsMessageBuilder(Context context) {
        super(context, R.style.dialog_untran);
        mContext = context;
        initView(context);
    }

    /**
     * Passing context A, then B, then A creates three instances, while passing the same context
     * twice returns the same one. Double-checked locking keeps concurrent callers from both
     * creating one.
     */
    public static TipsMessageBuilder getInstance(Context context) {
        if (instance == null || !mContext.equals(context)) {
            synchronized (TipsMessageBuilder.class) {
                if (instance == null || !mContext.equals(context)) {
                    instance = new TipsMessageBuilder(context);
                }
            }
        }
        mContext = context;
        return instance;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The width is 80 percent of Utils.getWidth for the stored context, so 720 gives 576; the
        // height wraps the content.
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (Utils.getWidth(mContext) * 0.8);
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(p);
    }


    private void initView(Context context) {

        view = View.inflate(context, R.layout.dialog_tips_message, null);
        relativeMessage = view.findViewById(R.id.relative_message);

        tvMessageTitle = (BTextView) view.findViewById(R.id.tv_message_title);
        tvMessageContent = (MTextView) view.findViewById(R.id.tv_message_content);
        btnMessageSubmit = view.findViewById(R.id.btn_message_submit);

        // Unlike the two-button dialog, outside-tap closing is not turned off here, so the Dialog
        // defaults apply.
        setContentView(view);


        // The listener stays registered, so the effect replays each time the dialog is shown; a
        // null type is set to Slidetop for good.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(android.content.DialogInterface dialogInterface) {
                if (type == null) {
                    type = Effectstype.Slidetop;

                }
                start(type);
            }
        });

        btnMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that Utils.isFastDoubleClick reports for this button within Constant.SECOND
                // are dropped.
                if (!Utils.isFastDoubleClick(btnMessageSubmit, Constant.SECOND)) {
                    if (callBack != null) {
                        callBack.setSubmitListener();
                    }
                }
            }
        });

    }

    /**
     * A negative duration other than -1, such as -250, becomes 250 through Math.abs.
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(relativeMessage);
    }

    /**
     * Read at show time, so it affects the next show only.
     */
    public TipsMessageBuilder setDuration(int duration) {
        this.mDuration = duration;
        return this;
    }

    public TipsMessageBuilder setEffect(Effectstype type) {
        this.type = type;
        return this;
    }

    /**
     * The int overloads take a string resource id; the text is written to the view at once.
     */
    public TipsMessageBuilder setTitles(int textResId) {
        this.tvMessageTitle.setText(textResId);
        return this;
    }

    public TipsMessageBuilder setTitles(CharSequence msg) {
        this.tvMessageTitle.setText(msg);
        return this;
    }

    public TipsMessageBuilder setContents(int textResId) {
        this.tvMessageContent.setText(textResId);
        return this;
    }

    public TipsMessageBuilder setContents(CharSequence msg) {
        this.tvMessageContent.setText(msg);
        return this;
    }

    public TipsMessageBuilder setSubmit(int textResId) {
        this.btnMessageSubmit.setText(textResId);
        return this;
    }

    public TipsMessageBuilder setSubmit(CharSequence msg) {
        this.btnMessageSubmit.setText(msg);
        return this;
    }

    /**
     * Has only a submit hook, matching the single button.
     */
    public interface IMessageCallBack {
        void setSubmitListener();

    }

    /**
     * Replaces any earlier callback; null makes the button do nothing.
     */
    public void setOnClickListener(IMessageCallBack callBack) {
        this.callBack = callBack;
    }
}
