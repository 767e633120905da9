/*
 * Binds ShopPaymentBean items into a vertical list row with the shop name, its opening hours and
 * address, and a logo loaded by Glide. A logo path goes through Utils.getImagePath before loading,
 * and an empty path falls back to the launcher icon.
 */
package com.zalnonor.security.ui.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseAdapter;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppAdapter;
import com.zalnonor.security.http.bean.ShopPaymentBean;
import com.zalnonor.security.utils.Utils;

import java.util.List;

public class ShopPaymentAdapter extends AppAdapter<ShopPaymentBean> {

    private final List<ShopPaymentBean> list;
    private Context mContext;

    public ShopPaymentAdapter(Context context, List<ShopPaymentBean> list) {
        super(context);
        mContext = context;
        this.list = list;
    }

    @Override
    public ShopPaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopPaymentAdapter.ViewHolder();
    }

    @Override
    protected RecyclerView.LayoutManager generateDefaultLayoutManager(Context context) {
        return new LinearLayoutManager(context);
    }

    private final class ViewHolder extends BaseAdapter.ViewHolder {

        private ImageView imgPaymentLogo;
        private TextView tvPaymentTitle, tvPaymentTime, tvPaymentAddress;

        private ViewHolder() {
            super(R.layout.item_payment_listview);

            imgPaymentLogo = findViewById(R.id.img_payment_logo);
            tvPaymentTitle = findViewById(R.id.tv_payment_title);
            tvPaymentTime = findViewById(R.id.tv_payment_time);
            tvPaymentAddress = findViewById(R.id.tv_payment_address);
        }

        @Override
        public void onBindView(int position) {

            final ShopPaymentBean entity = getItem(position);

            tvPaymentTitle.setText(entity.getShopName());
            // Joins the two times with a hyphen; for example "08:00" and "22:00" display as
            // "08:00-22:00".
            tvPaymentTime.setText(entity.getOpenTime() + "-" + entity.getEndTime());
            tvPaymentAddress.setText(entity.getCompanyAddress());

            // Both branches load an image, so a recycled row never keeps the previous shop's logo.
            if (!Utils.isStringEmpty(entity.getLogoPath())) {

                // The stored path is turned into a loadable one by Utils.getImagePath; the
                // launcher icon covers both loading and failure.
                Glide.with(mContext).load(Utils.getImagePath(entity.getLogoPath())).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(imgPaymentLogo);
            } else {

                Glide.with(mContext).load(R.mipmap.ic_launcher).into(imgPaymentLogo);
            }
        }
    }
}
