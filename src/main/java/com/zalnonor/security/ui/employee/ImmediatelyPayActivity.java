/*
 * Shows one merchant and lets the signed-in member pay it an amount typed on screen. onCreate
 * builds the views and presenter, then loadData asks for the merchant detail. initMchDetail fills
 * the header and stores the name, phone and coordinates that the navigation and call buttons use,
 * then chains loadGuangGao, whose result initCmsListForGuangg turns into the clickable banner. The
 * pay button checks the amount, asks for confirmation and calls submit. A successful payment in
 * initData opens PayAndPassCoinListActivity with type "1" and closes this screen. Each request
 * shows the progress dialog, and its callback dismisses it on both success and failure.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import com.zalnonor.newui.banner.Banner;
import com.zalnonor.newui.banner.OnBannerListener;
import com.zalnonor.newui.banner.loader.GlideImageLoader;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.CmsListForGuanggBean;
import com.zalnonor.security.bean.ImmediatelyPayBean;
import com.zalnonor.security.bean.MchDetailBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.ImmediatelyPayContract;
import com.zalnonor.security.dialog.MessageDialogBuilder2;
import com.zalnonor.security.ui.dialog.effects.Effectstype;
import com.zalnonor.security.fonts.BTextView;
import com.zalnonor.security.fonts.MButton;
import com.zalnonor.security.fonts.MEditText;
import com.zalnonor.security.fonts.MTextView;
import com.zalnonor.security.present.ImmediatelyPayPresenter;
import com.zalnonor.security.ui.WebPageActivity;
import com.zalnonor.security.ui.WebViewActivity;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.MapUtils;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ImmediatelyPayActivity extends BaseActivity implements View.OnClickListener, ImmediatelyPayContract.View {

    private Banner imgImmediateBg;
    private ImageView imgPaymentBack;
    private BTextView tvShopName;
    private MEditText edtShopMoney;
    private MTextView tvNote;
    private MButton btnPaymentSubmit;
    private ImmediatelyPayContract.Presenter presenter;
    /**
     * Read from the "shopId" intent extra; it is sent as "mchId" for the detail and banner
     * requests and as "shopId" for the payment.
     */
    private String shopId;
    private MButton btnUnPaymentSubmit;
    private ImageView ivDaohang;
    private ImageView ivPhone;
    /**
     * Filled by initMchDetail; until then the call button finds no number and shows the no-contact
     * toast.
     */
    private String phone = "";
    private String address;
    /**
     * Kept as strings from the merchant detail; the Baidu branch parses them to doubles, while the
     * Amap branch puts them into the geo URI unchanged.
     */
    private String latitude = "";
    private String longitude = "";
    private MTextView tvAddress;
    private View bottomView;
    private MTextView tvImmediateTime;
    private String shopName;
    private String logo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_immediately_pay_older);
        initView();
        loadData();
    }

    private void initView() {
        shopId = getIntent().getStringExtra("shopId");
        tvAddress = (MTextView) findViewById(R.id.tv_immediate_address);
        imgImmediateBg = (Banner) findViewById(R.id.img_immediate_bg);
        imgPaymentBack = (ImageView) findViewById(R.id.img_payment_back);
        tvShopName = (BTextView) findViewById(R.id.tv_shop_name);
        edtShopMoney = (MEditText) findViewById(R.id.edt_shop_money);
        tvNote = (MTextView) findViewById(R.id.tv_note);
        btnPaymentSubmit = (MButton) findViewById(R.id.btn_payment_submit);
        btnUnPaymentSubmit = (MButton) findViewById(R.id.btn_unpayment_submit);
        ivDaohang = (ImageView) findViewById(R.id.iv_daohang);
        ivPhone = (ImageView) findViewById(R.id.iv_phone);
        tvImmediateTime = (MTextView) findViewById(R.id.tv_immediate_time);
        bottomView = findViewById(R.id.nav);
        ivDaohang.setOnClickListener(this);
        ivPhone.setOnClickListener(this);
        imgPaymentBack.setOnClickListener(this);
        btnPaymentSubmit.setOnClickListener(this);
        btnUnPaymentSubmit.setOnClickListener(this);
        // No toolbar is passed, so only the bottom view is given the translucent colour.
        setChangeTranslucentColor(null, bottomView, ContextCompat.getColor(this, R.color.color_8bbc));
        // The presenter must exist before onCreate calls loadData, which is why initView runs
        // first.
        presenter = new ImmediatelyPayPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_payment_submit:
                // Returns early when Utils.isFastDoubleClick reports a repeat tap within
                // Constant.SECOND, so a second tap cannot open a second dialog.
                if (Utils.isFastDoubleClick(btnPaymentSubmit, Constant.SECOND)) {
                    return;
                }
                // Only emptiness is checked here. submit reads the field again, so the amount sent
                // is whatever the box holds when the user confirms.
                String amount = edtShopMoney.getText().toString().trim();
                if (Utils.isStringEmpty(amount)) {
                    displayToast("请输入支付金额");
                    return;
                }
                // Confirming runs submit() and then closes the dialog; cancelling only closes it.
                final MessageDialogBuilder2 builder = MessageDialogBuilder2.getInstance(this);
                builder.setDuration(700).setEffect(Effectstype.Fadein).setTitles("确定立即支付吗").setOnClickListener(new MessageDialogBuilder2.IMessageCallBack() {
                    @Override
                    public void setSubmitListener() {
                        submit();
                        builder.dismiss();
                    }

                    @Override
                    public void setCancelListener() {
                        builder.dismiss();
                    }
                });
                builder.show();
                break;
            case R.id.btn_unpayment_submit:
                if (Utils.isFastDoubleClick(btnUnPaymentSubmit, Constant.SECOND)) {
                    return;
                }
                // Opens the same list screen that a successful payment opens, with the same type
                // "1", but makes no payment request.
                Intent intent2 = new Intent();
                intent2.putExtra("type", "1");
                intent2.setClass(this, PayAndPassCoinListActivity.class);
                startActivity(intent2);
                break;
            case R.id.img_payment_back:
                finish();
                break;
            case R.id.iv_daohang:
                // Baidu Maps is preferred. The stored coordinates are converted with
                // MapUtils.map_tx2bdlat and map_tx2bdlon before the geo URI is built, whereas Amap
                // gets the raw values. With neither app installed, only a toast is shown.
                if (Utils.isAvilible(this, "com.baidu.BaiduMap")) {//传入指定应用包名
                    displayToast("即将用百度地图打开导航");
                    Uri mUri = Uri.parse("geo:" + MapUtils.map_tx2bdlat(Double.valueOf(latitude), Double.valueOf(longitude)) + "," + MapUtils.map_tx2bdlon(Double.valueOf(latitude), Double.valueOf(longitude)) + "?q=" + shopName);
                    Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                    startActivity(mIntent);
                } else {
                    if (Utils.isAvilible(this, "com.autonavi.minimap")) {
                        displayToast("即将用高德地图打开导航");
                        Uri mUri = Uri.parse("geo:" + latitude + "," + longitude + "?q=" + shopName);
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, mUri);
                        startActivity(intent1);
                    } else {
                        displayToast("请安装第三方地图方可导航");
                    }
                }
                break;
            case R.id.iv_phone:
                if (!Utils.isEmpty(phone)) {
                    Utils.callPhone(this, phone);
                } else {
                    displayToast("没有联系方式");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加载商家详情
     */
    private void loadData() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mchId", shopId);
        presenter.getMchDetail(map);
    }

    /**
     * Requests the first page of at most 11 "guanggao" items for this merchant. It is called only
     * after the merchant detail has loaded successfully.
     */
    private void loadGuangGao() {
        showProgressDialog();
        HashMap<String, String> map = new HashMap<>();
        map.put("mchId", shopId);
        map.put("pageIndex", "1");
        map.put("pageSize", "11");
        map.put("code", "guanggao");
        presenter.getCmsListForGuangg(map);
    }

    /**
     * 立即支付
     */
    private void submit() {
        // memberId comes from the cached user info in BaseApplication; the amount is the trimmed
        // text of the amount box.
        showProgressDialog();
        UserInfoBean.DataBean entity = BaseApplication.getUserInfo();
        String amount = edtShopMoney.getText().toString().trim();
        HashMap<String, String> map = new HashMap<>();
        map.put("memberId", entity.getMemberId());
        map.put("shopId", shopId);
        map.put("amount", amount);
        presenter.getData(map);
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    @Override
    public void initData(ImmediatelyPayBean bean) {
        // Only on success is the list screen opened and this activity finished; otherwise the
        // server message is shown and the user stays on the form.
        if (bean.getState()==SUCCESS) {
            dismisProgressDialog();
            Intent intent2 = new Intent();
            intent2.putExtra("type", "1");
            intent2.setClass(this, PayAndPassCoinListActivity.class);
            startActivity(intent2);
            finish();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initCmsListForGuangg(final CmsListForGuanggBean bean) {
        if (bean.getState()==SUCCESS) {
            dismisProgressDialog();
            // dataList and itemList are filled together, and an entry with an empty file path is
            // left out of both, so a banner position always indexes the matching item. Example:
            // for three items where the second has no path, two images are shown, and tapping
            // position 1 opens the third original item.
            List<String> dataList = new ArrayList<>();
            final List<CmsListForGuanggBean.DataBean> itemList = new ArrayList<>();
            for (int i = 0; i < bean.getData().size(); i++) {
                if (!Utils.isStringEmpty(bean.getData().get(i).getFilePath())) {
                    dataList.add(Utils.getImagePath(bean.getData().get(i).getFilePath()));
                    itemList.add(bean.getData().get(i));
                }
            }
            imgImmediateBg.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    CmsListForGuanggBean.DataBean entity = itemList.get(position);
                    // An empty type or "0" does nothing. "1" opens linkUrl in WebPageActivity as
                    // "msg", "2" passes the item id to WebViewActivity, and "4" opens another
                    // instance of this screen with linkUrl used as the shopId. Any other type is
                    // ignored.
                    if (!Utils.isStringEmpty(entity.getType()) && !entity.getType().equals("0")) {
                        if (entity.getType().equals("1")) {
                            Intent intent = new Intent(ImmediatelyPayActivity.this, WebPageActivity.class);
                            intent.putExtra("msg", entity.getLinkUrl());
                            startActivity(intent);
                        } else if (entity.getType().equals("2")) {
                            Intent intent = new Intent(ImmediatelyPayActivity.this, WebViewActivity.class);
                            intent.putExtra("id", entity.getId());
                            startActivity(intent);
                        } else if (entity.getType().equals("4")) {
                            Intent intent = new Intent(ImmediatelyPayActivity.this, ImmediatelyPayActivity.class);
                            intent.putExtra("shopId", entity.getLinkUrl());
                            startActivity(intent);
                        }
                    }
                }
            });
            // The click listener is attached before the banner is started, so images are clickable
            // as soon as they appear.
            imgImmediateBg.setImages(dataList).setImageLoader(new GlideImageLoader()).start();
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void initMchDetail(MchDetailBean bean) {
        if (bean.getState()==SUCCESS) {
            // The dialog is dismissed and loadGuangGao shows it again straight away, so the
            // spinner stays up until the banner result arrives.
            dismisProgressDialog();
            loadGuangGao();
            tvShopName.setText(bean.getData().getShopName());
            shopName = bean.getData().getShopName();
            phone = bean.getData().getContactPhone();
            latitude = bean.getData().getLatitude();
            longitude = bean.getData().getLongitude();
            tvNote.setText("主营内容: " + bean.getData().getNote());
            tvAddress.setText("商家地址：" + bean.getData().getShopAddress());
            tvImmediateTime.setText("营业时间：" + bean.getData().getTime());
        } else {
            displayToast(bean.getMessage());
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(ImmediatelyPayContract.Presenter presenter) {
        // Replaces the presenter created in initView with the one given.
        this.presenter = presenter;
    }
}
