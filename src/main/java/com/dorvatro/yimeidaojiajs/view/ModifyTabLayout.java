/*
 * A horizontally scrolling tab strip driven by a ViewPager. After setupWithViewPager is called, it
 * builds one TextView per page from the adapter's titles and follows the pager through a
 * page-change listener. It rebuilds the tabs whenever the adapter reports a data change. The
 * selected tab is coloured, made bold and scrolled to the centre.
 */
package com.dorvatro.yimeidaojiajs.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvatro.yimeidaojiajs.R;

/**
 * 与ViewPager绑定的横向标签栏：每页一个标签，点击切换页面，选中标签高亮并跟随翻页
 */
public class ModifyTabLayout extends HorizontalScrollView {

    /**
     * The only child of the scroll view. It holds the tab TextViews in page order, so a child's
     * index equals its page index.
     */
    private LinearLayout tabContainer;
    private ViewPager viewPager;
    /**
     * Rebuilds all tabs when the adapter calls notifyDataSetChanged, for example after pages are
     * added or retitled.
     */
    private final DataSetObserver dataSetObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }
    };

    public ModifyTabLayout(Context context) {
        this(context, null);
    }

    public ModifyTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // With fill-viewport set, the container stretches to the full width when the tabs are
        // narrower than the view.
        setFillViewport(true);
        tabContainer = new LinearLayout(context);
        tabContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setupWithViewPager(ViewPager pager) {
        // Detaches the observer from the previous pager's adapter so that changes there no longer
        // rebuild these tabs.
        if (viewPager != null && viewPager.getAdapter() != null) {
            viewPager.getAdapter().unregisterDataSetObserver(dataSetObserver);
        }
        viewPager = pager;
        // Page listeners added to earlier pagers are not removed, so the identity check makes them
        // do nothing once another pager has been set.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (viewPager == pager) {
                    selectTab(position);
                }
            }
        });
        // The observer is registered on the adapter present now; a null adapter simply produces no
        // tabs.
        if (pager.getAdapter() != null) {
            pager.getAdapter().registerDataSetObserver(dataSetObserver);
        }
        populateTabs();
    }

    private void populateTabs() {
        // Starts from an empty container so repeated calls do not duplicate tabs.
        tabContainer.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        // Converts 12dp of horizontal padding to pixels for this screen's density.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            CharSequence title = adapter.getPageTitle(i);
            // A null title shows as an empty tab rather than failing.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of zero with weight 1 gives every tab an equal share of the container's
            // width.
            tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        }
        // Re-applies the highlight after rebuilding, because the new views start unselected.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        // The colours are read from resources on every call.
        int selectedColor = ContextCompat.getColor(getContext(), R.color.main_bottom_true);
        int normalColor = ContextCompat.getColor(getContext(), R.color.text_color2);
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabContainer.getChildAt(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            tab.setTextColor(selected ? selectedColor : normalColor);
            tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
        // An out-of-range position gives null here, so no scroll happens.
        final View tab = tabContainer.getChildAt(position);
        if (tab != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // Posted so the tab has been laid out and its left edge and width are known.
                    // For example, a tab at left 400 and 100 wide in a 300-wide view scrolls to
                    // 300, which places the tab in the middle.
                    smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
                }
            });
        }
    }
}
