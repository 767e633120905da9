/*
 * A modal message dialog with a title, content text, and submit and cancel buttons, configured
 * through chained setters. The view is inflated once in the constructor. When the dialog is shown,
 * the content container plays an entry animation, Slidetop unless another effect is set, with an
 * optional duration. Button taps are passed to a single IMessageCallBack and do not close the
 * dialog themselves. getInstance keeps one shared dialog and rebuilds it whenever it is called
 * with a different context. Tapping the content text opens a web page when the text contains the
 * service-terms phrase.
 */
package com.zalnonor.security.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnonor.security.R;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.dialog.effects.BaseEffects;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.utils.Utils;

public class MessageDialogBuilder2 extends Dialog implements DialogInterface {

    private View view; //总布局view
    /**
     * Shared by every caller of getInstance; it is replaced whenever a different context is
     * passed.
     */
    private static MessageDialogBuilder2 instance; //对象单例
    /**
     * Static, and overwritten by each constructor and getInstance call, so onCreate and the
     * content click always use the most recently supplied context.
     */
    private static Context mContext;
    private LinearLayout relativeMessage; //弹窗内容
    private TextView tvMessageTitle;  //标题
    private TextView tvMessageContent;  //内容
    private Button btnMessageSubmit;  //确定
    private Button btnMessageCancel;  //取消
    /**
     * -1 keeps the animator's own duration; any other value is used as its absolute value, so -300
     * becomes 300.
     */
    private int mDuration = -1;  //窗口出现消失时消逝时间
    /**
     * Set to Slidetop on the first show if still null, and kept for later shows.
     */
    private Effectstype type = null;  //窗口特效集合
    private IMessageCallBack callBack = null;  //回调监听

    /**
     * MessageDialogBuilder2 构造方法
     *
     * @param context
     */
    public MessageDialogBuilder2(Context context) {
        super(context, R.style.dialog_untran);
        mContext = context;
        initView(context);
    }

    /**
     * MessageDialogBuilder2 单例
     *
     * @param context
     * @return
     */
    public static MessageDialogBuilder2 getInstance(Context context) {
        // On the very first call instance is null, so the check ends before reading the still-null
        // mContext. A rebuilt dialog starts fresh, so setters applied to the old instance are
        // lost.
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

    /**
     * onCreate
     *
     * @param savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置窗口属性
        WindowManager.LayoutParams p = getWindow().getAttributes();
        // Width is 80% of the value from Utils.getWidth, truncated to an int, so 1080 gives 864.
        p.width = (int) (Utils.getWidth(mContext) * 0.8);  //设置窗口宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;    //包裹内容
        getWindow().setAttributes(p);
    }

    /**
     * 实例化
     *
     * @param context
     */
    private void initView(Context context) {
        view = View.inflate(context, R.layout.dialog_message2, null);
        relativeMessage = view.findViewById(R.id.relative_message);                     //弹窗的内容组件
        tvMessageTitle = view.findViewById(R.id.tv_message_title);      //弹窗的内容组件
        tvMessageContent = view.findViewById(R.id.tv_message_content);      //弹窗的内容组件
        btnMessageSubmit = view.findViewById(R.id.btn_message_submit);  //弹窗的内容组件
        btnMessageCancel = view.findViewById(R.id.btn_message_cancel);  //弹窗的内容组件
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        setContentView(view);

        //监听生命周期
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                if (type == null) {
                    type = Effectstype.Slidetop;
                }
                start(type);
            }
        });

        //设置内容组件点击事件
        btnMessageCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps that DoubleClickHelper reports as a double click are dropped, so
                // the callback fires once for each accepted tap.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                if (callBack != null) {
                    callBack.setCancelListener();
                }
            }
        });
        btnMessageSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                if (callBack != null) {
                    callBack.setSubmitListener();
                }
            }
        });

        //设置点击事件
        tvMessageContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The match is made on the trimmed text currently shown, so it follows whatever
                // setContents last set.
                if (tvMessageContent.getText().toString().trim().contains("服务条款")) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");

                    Uri content_url = Uri.parse("http://image.company.example/secret.html");
                    intent.setData(content_url);
                    // The browse intent is started from the latest static context rather than the
                    // context this dialog was built with.
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * 播放Efferstype和duration
     *
     * @param type
     */
    private void start(Effectstype type) {
        BaseEffects animator = type.getAnimator();
        // The animator is applied to the content container, not the whole window.
        if (mDuration != -1) {
            animator.setDuration(Math.abs(mDuration));
        }
        animator.start(relativeMessage);
    }

    /**
     * 设置duration
     *
     * @param duration
     * @return
     */
    public MessageDialogBuilder2 setDuration(int duration) {
        // Read only when the dialog is next shown, so it must be set before show() to take effect.
        this.mDuration = duration;
        return this;
    }

    /**
     * 设置Efferstype
     *
     * @param type
     * @return
     */
    public MessageDialogBuilder2 setEffect(Effectstype type) {
        // Also read at show time; a null value falls back to Slidetop.
        this.type = type;
        return this;
    }

    /*-----------------title----------------*/
    public MessageDialogBuilder2 setTitles(int textResId) {
        tvMessageTitle.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setTitles(CharSequence msg) {
        tvMessageTitle.setText(msg);
        return this;
    }

    /*-----------------msg----------------*/
    public MessageDialogBuilder2 setContents(int textResId) {
        tvMessageContent.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setContents(CharSequence msg) {
        tvMessageContent.setText(msg);
        return this;
    }

    /*-----------------submit----------------*/
    public MessageDialogBuilder2 setSubmit(int textResId) {
        btnMessageSubmit.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setSubmit(CharSequence msg) {
        btnMessageSubmit.setText(msg);
        return this;
    }

    /*-----------------cancel----------------*/
    public MessageDialogBuilder2 setCancel(int textResId) {
        btnMessageCancel.setText(textResId);
        return this;
    }

    public MessageDialogBuilder2 setCancel(CharSequence msg) {
        btnMessageCancel.setText(msg);
        return this;
    }

    /*----------------callback----------------*/
    public void setOnClickListener(IMessageCallBack callBack) {
        // Holds only one callback, so each call replaces the previous one, and with null the
        // buttons do nothing.
        this.callBack = callBack;
    }

    /**
     * 通知回调用
     */
    public interface IMessageCallBack {
        public void setCancelListener();

        public void setSubmitListener();
    }

}
