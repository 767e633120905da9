/*
 * Lists pending coin transfers, each with a recipient, time, amount, a confirm button and a
 * withdraw button. The constructor's type chooses the wording for every row: "0" is a gift and "1"
 * is a payment. The adapter holds the caller's list by reference and has no setData, so the caller
 * changes that list and calls notifyDataSetChanged. Both buttons pass the row position and the
 * entry's id to one ICallBack, after a fast-double-click check.
 */
package com.zalnonor.security.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.PayAndPassCoinListBean;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;
import com.zalnonor.security.utils.ViewHolder;

import java.util.List;

/**
 * 支付转赠金币列表适配器
 */
public class PayAndPassCoinListAdapter extends BaseAdapter {
    private Context mContext;
    private List<PayAndPassCoinListBean.DataBean> dataList;
    private LayoutInflater inflater;
    /**
     * The default is replaced by the constructor argument. The value must be non-null, because
     * getView calls equals on it.
     */
    private String type = "0";

    public PayAndPassCoinListAdapter(Context mContext, List<PayAndPassCoinListBean.DataBean> dataList, String type) {
        this.mContext = mContext;
        this.dataList = dataList;
        this.type = type;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return (dataList == null) ? 0 : dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null entry yields no row view.
        final PayAndPassCoinListBean.DataBean entity = dataList.get(position);
        if (entity == null) {
            return null;
        }
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_pay_and_pass_coin_list, null);
        }
        BTextView tvCoinTitle = (BTextView) ViewHolder.get(convertView, R.id.tv_coin_title);
        MTextView tvCoinTime = (MTextView) ViewHolder.get(convertView, R.id.tv_coin_time);
        BTextView tvCoinNumber = (BTextView) ViewHolder.get(convertView, R.id.tv_coin_number);
        final MButton btnQueren = (MButton) ViewHolder.get(convertView, R.id.btn_queren);
        final MButton btnChehui = (MButton) ViewHolder.get(convertView, R.id.btn_chehui);
        // For example, type "1" with recipient A shows "支付给A" and "确认支付". Any other type sets
        // neither text, so a recycled row keeps its earlier wording.
        if (type.equals("0")) { //转赠
            tvCoinTitle.setText("赠送给" + entity.getAccept());
            btnQueren.setText("确认赠送");
        } else if (type.equals("1")) { //支付
            tvCoinTitle.setText("支付给" + entity.getAccept());
            btnQueren.setText("确认支付");
        }
        tvCoinTime.setText("获取时间：" + entity.getAddTime());
        // Adding an empty string turns the coin value into text before it is shown.
        tvCoinNumber.setText(entity.getCoin() + "");
        // Listeners are replaced on every bind. A recycled row's buttons report the position and
        // entry captured in the latest bind.
        btnQueren.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick(btnQueren, Constant.SECOND)) {
                    return;
                } else {
                    if (callBack != null) {
                        // Confirm passes the row position and the entry's id.
                        callBack.setOverListener(position, entity.getId());
                    }
                }
            }
        });
        btnChehui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Utils.isFastDoubleClick(btnChehui, Constant.SECOND)) {
                    return;
                } else {
                    if (callBack != null) {
                        // Withdraw passes the same pair as confirm, so the receiver tells the two
                        // actions apart only by which method is called.
                        callBack.setDelListener(position, entity.getId());
                    }
                }
            }
        });
        return convertView;
    }

    private ICallBack callBack;

    public void setOnItemClickListener(ICallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Whatever the names say, the first argument is the row position and the second is the entry's
     * id.
     */
    public interface ICallBack {
        void setOverListener(int id, String geters);

        void setDelListener(int id, String geters);
    }
}
