/*
 * Shows one merchant's details, fetched by the shopId extra, and lets the user enter an amount and
 * send a payment after a confirmation dialog. initData reads shopId and calls loadData. Its
 * success callback fills the text views and banner and stores the name, orderId, phone and
 * coordinates in fields that the click handlers read later. onClick handles the navigation, phone,
 * back and payment views, and payment goes through the dialog into submit. loadGuangGao builds a
 * clickable banner from a content list for the same shopId.
 */
package com.zalnonor.security.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.zalnonor.security.R;
import com.zalnonor.security.app.AppActivity;
import com.zalnonor.security.http.bean.BannerListBean;
import com.zalnonor.security.http.bean.MchDetailBean;
import com.zalnonor.security.http.model.HttpData;
import com.zalnonor.security.http.model.RequestServer2;
import com.zalnonor.security.http.request.CmsListForGuanggApi;
import com.zalnonor.security.http.request.MchDetailApi;
import com.zalnonor.security.http.request.PaymentApi;
import com.zalnonor.security.other.DoubleClickHelper;
import com.zalnonor.security.ui.dialog.MessageDialog;
import com.zalnonor.security.utils.MapUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImmediatelyPayActivity extends AppActivity {

    private RelativeLayout relativePay;
    private BGABanner banner;
    private ImageView imgPaymentBack;
    private LinearLayout llContent;
    private TextView tvShopName;
    private ImageView ivDaohang;
    private ImageView ivPhone;
    private TextView tvNote;
    private TextView tvAddress;
    private TextView tvImmediateTime;
    private EditText edtShopMoney;
    private Button btnPaymentSubmit;
    private Button btnUnPaymentSubmit;
    private String shopId;
    /**
     * Filled by loadData and sent with the payment in submit. It stays null until the details have
     * arrived.
     */
    private String orderId;
    /**
     * These start as "" so the phone and navigation handlers see empty values before loadData
     * succeeds. Double.valueOf("") throws, and the navigation branch's catch absorbs that.
     */
    private String phone = "";
    private String latitude = "";
    private String longitude = "";
    private String shopName;
    private String logo;
    private String address;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_immediately_pay;
    }

    /**
     * Registers this activity as the click listener for five views, so onClick receives their ids.
     */
    @Override
    protected void initView() {
        relativePay = (RelativeLayout) findViewById(R.id.relative_pay);
        banner = (BGABanner) findViewById(R.id.img_immediate_bg);
        imgPaymentBack = (ImageView) findViewById(R.id.img_payment_back);
        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        ivDaohang = (ImageView) findViewById(R.id.iv_daohang);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        tvNote = (TextView) findViewById(R.id.tv_note);
        tvAddress = (TextView) findViewById(R.id.tv_immediate_address);
        tvImmediateTime = (TextView) findViewById(R.id.tv_immediate_time);
        edtShopMoney = (EditText) findViewById(R.id.edt_shop_money);
        btnPaymentSubmit = (Button) findViewById(R.id.btn_payment_submit);
        btnUnPaymentSubmit = (Button) findViewById(R.id.btn_unpayment_submit);
        ivDaohang.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        imgPaymentBack.setOnClickListener(this);
        btnPaymentSubmit.setOnClickListener(this);
        btnUnPaymentSubmit.setOnClickListener(this);
    }

    @Override
    protected void initData() {
       // The same extra is set when a type "4" banner item opens this screen for another shop.
       shopId =  getIntent().getStringExtra("shopId");
       loadData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_payment_submit:
                // A repeated tap returns early, so quick taps do not open several confirmation
                // dialogs.
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                String amount = edtShopMoney.getText().toString().trim();
                // An empty amount stops here before the dialog opens. submit checks the amount
                // again on its own.
                if(Utils.isStringEmpty(amount)){
                    toast("请输入支付金额");
                    return;
                }
                // The payment is sent only when the confirm button is pressed. The cancel callback
                // does nothing, so the entered amount stays in place.
                new MessageDialog.Builder(getContext())
                        // 标题可以不用填写
                        .setMessage("确定兑换吗？")
                        // 确定按钮文本
                        .setConfirm("确定")
                        // 设置 null 表示不显示取消按钮
                        .setCancel("取消")
                        .setCancelable(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                submit();
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {

                            }
                        })
                        .show();
                break;
            // This branch only applies the double-click guard and takes no further action.
            case R.id.btn_unpayment_submit:
                if (DoubleClickHelper.isOnDoubleClick()) {
                    return;
                }
                break;
            case R.id.img_payment_back:
                finish();
                break;
            case R.id.iv_daohang:
                try {
                    // The first package tried gets its coordinates converted through MapUtils. The
                    // fallback package gets the raw strings in latitude,longitude order. The shop
                    // name is appended after "?q=".
                    if (Utils.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名

                        toast("即将用百度地图打开导航");
                        // Each converted value is computed from both stored coordinates, and the
                        // result is written as latitude then longitude.
                        Uri mUri = Uri.parse("geo:"
                                + MapUtils.map_tx2bdlat(Double.valueOf(latitude), Double.valueOf(longitude)) + ","
                                + MapUtils.map_tx2bdlon(Double.valueOf(latitude), Double.valueOf(longitude)) + "?q="
                                + shopName);
                        Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(mIntent);
                    } else {
                        //未安装百度地图，尝试高德地图
                        if (Utils.isAvilible(this, "com.autonavi.minimap")) {
                            toast("即将用高德地图打开导航");
                            Uri mUri = Uri.parse("geo:"
                                    + latitude + ","
                                    + longitude + "?q="
                                    + shopName);
                            Intent intent = new Intent(Intent.ACTION_VIEW, mUri);
                            startActivity(intent);
                        } else {
                            // Reached when neither checked package is installed, so no Intent is
                            // started.
                            toast("请安装百度地图方可导航");
                        }
                    }
                } catch (Exception e) {
                    // coordinates missing or invalid: navigation is skipped
                }
                break;
            case R.id.iv_phone:
                // Calls only when loadData has stored a non-empty phone number.
                if(!Utils.isEmpty(phone)){
                    Utils.callPhone(this,phone);
                }else{
                    toast("没有联系方式");
                }
                break;
        }
    }


    /**
     * Posts MchDetailApi with shopId. Every field that submit and onClick depend on is set from
     * this response's data.
     */
    private void loadData(){
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new MchDetailApi().setMchId(shopId))
                .request(new OnHttpListener<HttpData<MchDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<MchDetailBean> bean) {
                        hideDialog();
                        // Only the response object is checked for null. Its getData() is then used
                        // as non-null for every field.
                        if(bean != null){
                            tvShopName.setText(bean.getData().getShopName());
                            shopName = bean.getData().getShopName();
                            orderId = bean.getData().getOrderId();
                            phone = bean.getData().getContactPhone();
                            latitude = bean.getData().getLatitude();
                            longitude = bean.getData().getLongitude();
                            tvNote.setText("主营内容: "+bean.getData().getBusinessScope());
                            tvAddress.setText("商家地址："+bean.getData().getShopAddress());
                            tvImmediateTime.setText("营业时间："+bean.getData().getTime());
                            // The banner gets at most one image, the logo, with an empty caption,
                            // so both lists stay the same length. With no logo path, the banner
                            // receives two empty lists.
                            List<String> dataList = new ArrayList<>();
                            List<String> dataListText = new ArrayList<>();
                                if(!Utils.isStringEmpty(bean.getData().getLogoPath())){
                                    dataList.add(Utils.getImagePath(bean.getData().getLogoPath()));
                                    dataListText.add("");
                                }
                            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                @Override
                                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                    // Glide shows the img_banner drawable while loading and on
                                    // error, crops to fill the item, and skips the fade animation.
                                    Glide.with(getActivity())
                                            .load(Utils.getImagePath(model))
                                            .placeholder(R.drawable.img_banner)
                                            .error(R.drawable.img_banner)
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(itemView);
                                }
                            });
                            banner.setData(dataList, dataListText);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }



    /**
     * Asks for the first page of up to 11 items for this shop under the code "guanggao". The
     * banner it builds replaces the adapter and data that loadData set.
     */
    private void loadGuangGao(){
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new CmsListForGuanggApi().setCode("guanggao").setPageIndex("1").setPageSize("11").setMchId(shopId))
                .request(new OnHttpListener<HttpData<List<BannerListBean>>>() {
                    @Override
                    public void onSucceed(HttpData<List<BannerListBean>> bean) {
                        hideDialog();
                        // The list of items is passed to Utils.isStringEmpty. Nothing changes on
                        // the banner when that reports it empty.
                        if(!Utils.isStringEmpty(bean.getData())){
                            List<String> dataList = new ArrayList<>();
                            for (int i = 0; i < bean.getData().size(); i++) {
                                // Items without a file path are left out of the image list.
                                if(!Utils.isStringEmpty(bean.getData().get(i).getFilePath())){
                                    dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                                }
                            }
                            banner.setDelegate(new BGABanner.Delegate() {
                                @Override
                                public void onBannerItemClick(BGABanner banner, View itemView, Object model, int position) {
                                    // A click looks up the item at the banner position in the
                                    // response list. An empty type or "0" does nothing. "1" opens
                                    // WebPageActivity with the link as "msg". "2" opens
                                    // WebViewActivity with the item id and the link. "4" opens
                                    // this activity again with the link used as shopId. Any other
                                    // type is ignored.
                                    BannerListBean entity = bean.getData().get(position);
                                    if (Utils.isStringEmpty(bean.getData().get(position).getType())) {
                                        return;
                                    }
                                    if (entity.getType().equals("0") ) {
                                        return;
                                    } else if (entity.getType().equals("1") ) {
                                        Intent intent = new Intent(getActivity(), WebPageActivity.class);
                                        intent.putExtra("msg", entity.getLinkUrl());
                                        startActivity(intent);
                                    } else if (entity.getType().equals("2") ) {
                                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                                        intent.putExtra("id", entity.getId());
                                        intent.putExtra("msg", entity.getLinkUrl());
                                        startActivity(intent);
                                    } else if (entity.getType().equals("4") ) {
                                        Intent intent = new Intent(getActivity(), ImmediatelyPayActivity.class);
                                        intent.putExtra("shopId", entity.getLinkUrl());
                                        startActivity(intent);
                                    }
                                }
                            });
                            banner.setAdapter(new BGABanner.Adapter<ImageView, String>() {
                                @Override
                                public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                                    Glide.with(getActivity())
                                            .load(Utils.getImagePath(model))
                                            .placeholder(R.drawable.img_banner)
                                            .error(R.drawable.img_banner)
                                            .centerCrop()
                                            .dontAnimate()
                                            .into(itemView);
                                }
                            });
                            // The captions are a fixed list of three strings, whatever the number
                            // of images.
                            banner.setData(dataList, Arrays.asList("提示文字1", "提示文字2", "提示文字3"));
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }

    /**
     * Runs only from the dialog's confirm callback and reads the amount again at that point. It
     * sends shopId, amount and orderId. A non-null reply closes the screen, and a failure shows
     * the error and leaves the screen open for another try.
     */
    private void submit(){
        String amount = edtShopMoney.getText().toString().trim();
        if(Utils.isEmpty(amount)){
            toast("请输入金额");
            return;
        }
        showDialog();
        EasyHttp.post(this)
                .server(new RequestServer2())
                .api(new PaymentApi().setMchId(shopId).setAmount(amount).setOrderId(orderId))
                .request(new OnHttpListener<HttpData<MchDetailBean>>() {
                    @Override
                    public void onSucceed(HttpData<MchDetailBean> bean) {
                        hideDialog();
                        if(bean != null){

                            finish();
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        hideDialog();
                        toast(e.getMessage());
                    }
                });
    }
}
