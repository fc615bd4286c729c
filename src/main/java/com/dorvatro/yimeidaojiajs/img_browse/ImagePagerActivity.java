/*
 * Shows a list of image URLs full-screen in a ViewPager, creating one ImageView per page on demand
 * and showing a text position indicator. initViews reads the URL list and the start index from the
 * launching Intent and installs an adapter over urls. It then keeps the indicator in step through
 * a page-change listener, plus one explicit update after the start page is set. No presenter or
 * data loading is involved.
 */
package com.dorvatro.yimeidaojiajs.img_browse;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;
import com.dorvatro.yimeidaojiajs.base.BaseActivity;
import com.dorvatro.yimeidaojiajs.base.BasePresenter;
import com.dorvatro.yimeidaojiajs.utils.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片浏览：左右滑动查看 "image_urls"，从 "image_index" 开始，底部显示 当前/总数
 */
public class ImagePagerActivity extends BaseActivity {

    ViewPager pager;
    TextView indicatorTv;
    /**
     * Starts empty, so a missing extra gives a pager with no pages instead of a null list.
     */
    List<String> urls = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_image_pager;
    }

    @Override
    protected void initViews() {
        pager = findViewById(R.id.pager);
        indicatorTv = findViewById(R.id.indicator_tv);
        ArrayList<String> list = getIntent().getStringArrayListExtra("image_urls");
        if (list != null) {
            urls = list;
        }
        // Defaults to the first image when the extra is absent.
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the view itself as the page key, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Each page gets a fresh ImageView; ViewPager keeps only pages near the current
                // one and hands the rest to destroyItem.
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ImageManager.getInstance().loadImage(mContext, urls.get(position), imageView);
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setIndicator(position);
            }
        });
        // ViewPager clamps an index outside the page range to a valid page.
        pager.setCurrentItem(index);
        // Reads the resulting page back rather than trusting index, and covers the start page, for
        // which the listener may not fire (for example, index 0 is already current).
        setIndicator(pager.getCurrentItem());
    }

    private void setIndicator(int position) {
        // Positions are 0-based and the indicator is 1-based: position 2 of 5 URLs shows 3/5.
        indicatorTv.setText((position + 1) + "/" + urls.size());
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return null;
    }

    @Override
    public void afterRequestPermission(int requestCode, boolean isGranted) {

    }
}
