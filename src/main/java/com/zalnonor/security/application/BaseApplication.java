/*
 * Application subclass that stores itself in a static context during onCreate, loads the app's
 * typefaces and then serves as a static helper for saved settings. User login details go to one
 * preferences file, while generic string and boolean values go to a second file under
 * caller-chosen keys. A further helper attaches a card layout animation to a LinearLayout. Every
 * static helper reads mContext, so none of them works before onCreate has run.
 */
package com.zalnonor.security.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;

import com.zalnonor.security.R;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.fonts.BaseTypeface;

public class BaseApplication extends Application {
    /**
     * Set only in onCreate; static helpers called earlier would dereference null.
     */
    public static Context mContext;
    private String TAG = BaseApplication.class.getSimpleName();
    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        init();
    }

    private void init(){
        BaseTypeface.initTypeface(getApplicationContext());
    }



    //保存用户信息
    public static void setUserInfo(UserInfoBean entity,String account,String password){
        SharedPreferences share = null;
        // A null entity writes nothing and leaves any earlier saved values in place.
        if(entity != null) {
            share = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE);
            SharedPreferences.Editor e = share.edit();
            // The enterprise id is stored twice, under companyid and entId, so both keys read back
            // the same value.
            e.putString("companyid" , entity.getData().getEntId());
            e.putString("memberid" , entity.getData().getMemberId());
            e.putString("entId", entity.getData().getEntId());
            e.putString("departName",entity.getData().getDepName());
            e.putString("workType",entity.getData().getWorkType());
            e.putString("account",account);
            e.putString("password",password);
            // commit writes synchronously, so the values are stored by the time setUserInfo
            // returns.
            e.commit();
        }
    }

    //获取用户信息
    public static UserInfoBean.DataBean getUserInfo(){
        UserInfoBean.DataBean bean = new UserInfoBean.DataBean();
        SharedPreferences share = mContext.getSharedPreferences("userinfo", mContext.MODE_PRIVATE);
        // Missing keys default to empty strings, so a user never saved yields a bean of empty
        // fields, not null.
        bean.setEntId(share.getString("companyid", ""));
        bean.setMemberId(share.getString("memberid", ""));
        bean.setAccount(share.getString("account",""));
        bean.setPassword(share.getString("password",""));
        // Overwrites the entId set from companyid; after setUserInfo both hold the same value.
        bean.setEntId(share.getString("entId",""));
        bean.setDepName(share.getString("departName",""));
        bean.setWorkType(share.getString("workType",""));
        return bean;
    }
    /**
     * 设置布局动画
     **/
    public static void loadAnimation(LinearLayout layout) {
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.animation_cardview);
        // Keeps each child at the animation's end state instead of snapping back.
        animation.setFillAfter(true);
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        // Children start in index order, first child first.
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        layout.setLayoutAnimation(controller);
    }

    public static void saveToPreferences(String key, String val) {
        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, val);
        editor.commit();
    }

    /**
     * Shares the file used for strings; reading a key back with the other type's getter throws
     * ClassCastException.
     */
    public static void saveToPreferences(String key, boolean val) {
        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(key, val);
        editor.commit();
    }
    public static String getStringPreferences(String t) {
        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", mContext.MODE_PRIVATE);
        // Empty string when the key is absent.
        String val = preferences.getString(t, "");
        return val;
    }

    /****
     * 获取Boolean
     */
    public static boolean getBooleanPreferences(String isRemember) {
        SharedPreferences preferences = mContext.getSharedPreferences("sparkmerchants", mContext.MODE_PRIVATE);
        boolean isRememberUserPwd = preferences.getBoolean(isRemember, false);
        return isRememberUserPwd;
    }
}
