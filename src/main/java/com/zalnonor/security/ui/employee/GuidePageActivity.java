/*
 * Shows a three-page swipeable guide whose pictures come from the server, with a row of dots
 * marking the current page. onCreate builds the pages and dots first. loadData then asks the
 * presenter for the picture paths using the signed-in member id. initData either fills the three
 * image views through Glide or, when all three paths are empty, goes straight to
 * MainMarketActivity. The start area on the third page also opens MainMarketActivity, and both
 * exits forward the "title" extra received at launch. The adapter and page listener index
 * _pagerlist and _imageViews by the same position, so both must have one entry per page.
 */
package com.zalnonor.security.ui.employee;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.zalnonor.security.R;
import com.zalnonor.security.application.BaseActivity;
import com.zalnonor.security.application.BaseApplication;
import com.zalnonor.security.bean.GuidePageBean;
import com.zalnonor.security.bean.UserInfoBean;
import com.zalnonor.security.contract.GuidePageContract;
import com.zalnonor.security.present.GuidePagePresenter;
import com.zalnonor.security.utils.Constant;
import com.zalnonor.security.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 功能描述：新功能引导
 */
public class GuidePageActivity extends BaseActivity implements GuidePageContract.View {
    private ViewPager _viewpager;
    /**
     * Holds the three page views in display order; the adapter serves them by ViewPager position,
     * and its size fixes how many dots are created.
     */
    private ArrayList<View> _pagerlist;
    /**
     * One dot per page at the same index as _pagerlist; index 0 starts as the focused dot.
     */
    private ImageView[] _imageViews;
    private ImageView image;
    private View _view1, _view2, _view3;       //引导页面1/2/3
    private ViewGroup _group;
    private ImageView relativeView1;
    private ImageView relativeView2;
    private ImageView relativeView3;
    private ViewGroup _viewPonits;
    private GuidePageContract.Presenter presenter;
    /**
     * Read from the launching Intent and forwarded unchanged to MainMarketActivity; it is null
     * when the extra is absent.
     */
    private String title;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        initView();
        loadData();
    }

    public void initView() {
        title = getIntent().getStringExtra("title");
        LayoutInflater inflater = getLayoutInflater();
        _pagerlist = new ArrayList<View>();
        // Pages are inflated with no parent, so they stay detached until instantiateItem adds them
        // to the ViewPager.
        _view1 = Utils.getLayoutInflater(this).inflate(R.layout.guide_startpage1, null);
        relativeView1 = (ImageView) _view1.findViewById(R.id.guide_one);
        _view2 = Utils.getLayoutInflater(this).inflate(R.layout.guide_startpage2, null);
        relativeView2 = (ImageView) _view2.findViewById(R.id.guide_two);
        _view3 = Utils.getLayoutInflater(this).inflate(R.layout.guide_startpage3, null);
        relativeView3 = (ImageView) _view3.findViewById(R.id.guide_three);

        // The add order is the page order; instantiateItem treats position 2, the third view, as
        // the last page with the start button.
        _pagerlist.add(_view1);
        _pagerlist.add(_view2);
        _pagerlist.add(_view3);
        //创建imageviews数组，大小跟随页面数量
        _imageViews = new ImageView[_pagerlist.size()];
        //从布局中取出viewgroup作用是装点点的ImageView；数组用来放ImageView
        _group = (ViewGroup) inflater.inflate(R.layout.activity_guide_page, null);
        // The dot container and the pager are looked up in the newly inflated _group, not in the
        // layout set in onCreate, so they appear only because _group becomes the content view
        // below.
        _viewPonits = (ViewGroup) _group.findViewById(R.id.icon_circle);
        _viewpager = (ViewPager) _group.findViewById(R.id.guidePages);
        //创建小圆点，并将圆点加入到数组中
        for (int i = 0; i < _imageViews.length; i++) {
            image = new ImageView(this);
            // Each dot is 20 by 20 raw pixels, not dp, with 20 px margins on the left and right.
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(20, 20);
            linearParams.setMargins(20, 0, 20, 0);
            image.setLayoutParams(linearParams);
            _imageViews[i] = image;
            //设置小圆点图片
            if (i == 0) {
                _imageViews[i].setBackgroundResource(R.drawable.dot_focus);
            } else {
                _imageViews[i].setBackgroundResource(R.drawable.dot_blur);
            }
            _viewPonits.addView(_imageViews[i]);

        }
        // Replaces the content view set in onCreate, so the dots and pager built above are the
        // ones on screen; the adapter is attached only after this.
        setContentView(_group);
        _viewpager.setAdapter(new GuidePageAdapter());
        _viewpager.addOnPageChangeListener(new GuidePageChangeListener());
    }

    @Override
    public void failed(String failed) {
        dismisProgressDialog();
        displayToast(failed);
    }

    private void loadData() {
        showProgressDialog();
        // The cached user's member id is sent as the "id" parameter of the guide request.
        UserInfoBean.DataBean user = BaseApplication.getUserInfo();

        HashMap<String, String> map = new HashMap<>();
        map.put("id", user.getMemberId());

        // A new presenter is created for each load; setPresenter can replace it.
        this.presenter = new GuidePagePresenter(this);
        presenter.getData(map);
    }

    @Override
    public void initData(GuidePageBean bean) {
        if (bean != null) {
            if (bean.getState() == SUCCESS) {
                dismisProgressDialog();
                // The guide is skipped only when all three paths are empty. If at least one path
                // is present, all three are loaded, including any empty ones.
                if (Utils.isStringEmpty(bean.getData().getOnePic()) &&
                        Utils.isStringEmpty(bean.getData().getTwoPic()) &&
                        Utils.isStringEmpty(bean.getData().getThreePic())
                        ) {
                    Intent intent = new Intent(this, MainMarketActivity.class);
                    intent.putExtra("title", title);
                    startActivity(intent);
                    // finish takes the guide off the back stack, so pressing back on the main
                    // screen does not return here.
                    finish();
                }else {
                    // Glide loads asynchronously into image views already held by the pages, so
                    // pages not yet swiped to still receive their pictures.
                    Glide.with(this).load(Utils.getImagePath(bean.getData().getOnePic())).into(relativeView1);
                    Glide.with(this).load(Utils.getImagePath(bean.getData().getTwoPic())).into(relativeView2);
                    Glide.with(this).load(Utils.getImagePath(bean.getData().getThreePic())).into(relativeView3);
                }
            } else {
                this.displayToast(bean.getMessage());
                dismisProgressDialog();
            }
        } else {
            dismisProgressDialog();
        }
    }

    @Override
    public void setPresenter(GuidePageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Serves the fixed views in _pagerlist instead of creating views, using the View-container
     * overloads of PagerAdapter.
     */
    class GuidePageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return _pagerlist.size();
        }

        @Override
        public Object instantiateItem(View container, int position) {
            ((ViewPager) container).addView(_pagerlist.get(position));
            // Position 2 is the last page. Its start layout is looked up through the container,
            // which by now holds the third page, and a tap opens MainMarketActivity with the title
            // and finishes this screen.
            if (position == 2) {
                final LinearLayout layout = (LinearLayout) container.findViewById(R.id.layout_guid_start);
                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps repeated within Constant.SECOND are ignored, so the main screen is
                        // not started twice.
                        if (!Utils.isFastDoubleClick(layout, Constant.SECOND)) {
                            startActivity(new Intent(GuidePageActivity.this, MainMarketActivity.class).putExtra("title", title));
                            finish();
                        }
                    }
                });
            }
            return _pagerlist.get(position);
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // instantiateItem returns the page view itself as its key, so an identity check
            // matches each key to its view.
            return view == obj;
        }

        /**
         * 从viewgroup中移除当前view
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(_pagerlist.get(position));
        }

        public void finishUpdate(View container) {
        }

        public void startUpdate(View container) {

        }


        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }


        public void restoreState(Parcelable p, ClassLoader loader) {
            super.restoreState(p, loader);
        }

        public Parcelable saveState() {

            return super.saveState();

        }

    }

    class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {
            // Focuses the dot at position and blurs every other dot. For example, position 1 gives
            // dot 1 dot_focus and dots 0 and 2 dot_blur. The focus call repeats on each pass with
            // the same result.
            for (int i = 0; i < _imageViews.length; i++) {
                _imageViews[position].setBackgroundResource(R.drawable.dot_focus);
                //不是选中的其他的状态是未选中
                if (position != i) {
                    _imageViews[i].setBackgroundResource(R.drawable.dot_blur);
                }
            }
        }
    }

}
