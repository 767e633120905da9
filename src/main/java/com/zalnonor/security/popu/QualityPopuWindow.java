/*
 * Shows a list of security quality items for one type, sized to fill the parent in both
 * directions, from which the user picks one. The constructor dims the activity and wires two ways
 * to close the window: a back image and taps above the bottom panel. It then asks a
 * SecurityDangerPresenter for items filtered by the stored user's enterprise id and the given
 * type. initData fills a ChoiceDangerAdapter, and tapping a row hands that whole item to the
 * PublicCallBack and closes the window. The host must be a BaseActivity because the dialog and
 * toast calls cast it.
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
import com.zalnonor.security.adapter.ChoiceDangerAdapter;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.SecurityDangerBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.SecurityDangerContract;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.popu.interfaces.IBasePopupWindow;
import com.zalnonor.security.present.SecurityDangerPresenter;
import com.zalnonor.security.utils.Utils;

import java.util.HashMap;
import java.util.List;

/**
 * 安全质量
 */

public class QualityPopuWindow extends PopupWindow implements IBasePopupWindow, PopupWindow.OnDismissListener, SecurityDangerContract.View {
    private Activity mContext;
    private View view;
    private ImageView imgRepairBack;
    private BTextView tvPopupTitle;
    private ListView listView;
    /**
     * Sent unchanged as the "type" request parameter.
     */
    private String typeId;
    private ChoiceDangerAdapter adapter;
    private SecurityDangerContract.Presenter presenter;

    /**
     * loadData reads BaseApplication.getUserInfo() and calls getEntId on the result, so a user
     * must be stored before this window is built.
     */
    public QualityPopuWindow(Activity context, String typeId) {
        this.mContext = context;
        this.typeId = typeId;
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = li.inflate(R.layout.item_popu_listview, null);
        imgRepairBack = (ImageView) view.findViewById(R.id.img_repair_back);
        tvPopupTitle = (BTextView) view.findViewById(R.id.tv_popup_title);
        listView = (ListView) view.findViewById(R.id.popup_listview);
        //设置popupwindow布局
        setContentView(view);
        //设置popupwindow宽度
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        //设置popupwindow高度
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        //设置popupwindow动画
        this.setAnimationStyle(R.style.AnimVertical);
        //设置可获得焦点
        this.setFocusable(true);
        //设置背景
        ColorDrawable dw = new ColorDrawable(0x00000000);
        // A fully transparent drawable keeps back-press and focus handling without painting over
        // the dimmed activity.
        this.setBackgroundDrawable(dw);
        //设置窗口外部不可触摸
        this.setOutsideTouchable(false);
        this.setOnDismissListener(this);
        Utils.setBackgroundAlpha(mContext, 0.5f);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Read on every touch, so it follows the panel's current layout. If the panel's
                // top is at 600 px, releasing a finger at y = 300 dismisses the window and
                // releasing at y = 700 does not.
                int height = view.findViewById(R.id.layout_repair_bottom).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height) {
                        dismiss();
                    }
                }
                // Consumes every touch event on the root view, including presses and moves that
                // never dismiss.
                return true;
            }
        });
        imgRepairBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        loadData();
        // The title is fixed here, unlike TaskListPopup, where the caller sets it.
        tvPopupTitle.setText("安全质量");
    }

    private void loadData() {
        ((BaseActivity)mContext).dismisProgressDialog();
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();
        HashMap<String, String> map = new HashMap<>();
        // The request carries the enterprise id and the type so that only matching items come
        // back.
        map.put("entId", user.getEntId());
        map.put("type", typeId);
        presenter = new SecurityDangerPresenter(this);
        presenter.getData(map);
    }

    /**
     * Optional. Without it, tapping an item neither reports the item nor closes the window.
     */
    private PublicCallBack callBack;

    public interface PublicCallBack {
        void setOnClickListener(SecurityDangerBean.DataBean entity);
    }

    public void setOnItemClickListener(PublicCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void isShow(View view) {
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);  //设置layout在PopupWindow中显示的位置
    }

    @Override
    public void onDismiss() {
        Utils.setBackgroundAlpha(mContext, 1f);
    }

    @Override
    public void failed(String failed) {
        ((BaseActivity)mContext).dismisProgressDialog();
        ((BaseActivity)mContext).displayToast(failed);
    }

    @Override
    public void initData(SecurityDangerBean bean) {
        // A null response only clears the dialog, so the list stays empty.
        if (bean == null) {
            ((BaseActivity)mContext).dismisProgressDialog();
        } else {
            // A state of 1 means success. Other states show the server's message.
            if (bean.getState() == 1) {
                List<SecurityDangerBean.DataBean> dataList =bean.getData();
                ((BaseActivity)mContext).dismisProgressDialog();
                // When the list check reports no data, no adapter or click listener is set, so the
                // list stays empty and cannot be tapped.
                if (!Utils.isStringEmpty(dataList)) {
                    adapter = new ChoiceDangerAdapter(mContext);
                    adapter.setData(dataList);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // The item comes back from the adapter already typed, so no cast is
                            // needed before it is passed on.
                            SecurityDangerBean.DataBean entity = adapter.getItem(position);
                            if (callBack != null) {
                                callBack.setOnClickListener(entity);
                                dismiss();
                            }
                        }
                    });
                }
            } else {
                ((BaseActivity)mContext).displayToast(bean.getMessage());
                ((BaseActivity)mContext).dismisProgressDialog();
            }
        }
    }

    @Override
    public void setPresenter(SecurityDangerContract.Presenter presenter) {
        this.presenter = presenter;
    }
}
