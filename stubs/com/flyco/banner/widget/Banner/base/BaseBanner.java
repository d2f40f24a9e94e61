// Stand-in for the FlycoBanner base banner (library not served): pages the subclass's item views in a ViewPager, shows a dot indicator, scrolls on its own and reports item clicks.
package com.flyco.banner.widget.Banner.base;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.flyco.banner.anim.BaseEffect;
import com.flyco.banner.widget.Banner.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub shows no title bar, which FlycoBanner's banner can show under the pages; it imitates
 * only the paging, indicator dots, automatic scrolling and item clicks.
 */
public abstract class BaseBanner<E, T extends BaseBanner<E, T>> extends RelativeLayout {

    /** Item click listener: a(position). */
    public interface b {
        void a(int position);
    }

    /** Item click listener under its long name. */
    public abstract static class OnItemClickL implements b {
        public abstract void onItemClick(int position);

        @Override
        public void a(int position) {
            onItemClick(position);
        }
    }

    /**
     * The delay and the period are fixed at five seconds here, while FlycoBanner lets callers set
     * both.
     */
    private static final long SCROLL_PERIOD = 5000;

    protected Context mContext;
    protected List<E> mDatas = new ArrayList<>();
    protected NoScrollViewPager mViewPager;
    protected LinearLayout mIndicatorBar;
    private int indicatorWidth = 6;
    private int indicatorHeight = 6;
    private int indicatorGap = 8;
    private float indicatorRadius = 3;
    private Class<? extends BaseEffect> selectAnimClass;
    private b onItemClickL;
    private boolean autoScroll;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            if (autoScroll && mDatas.size() > 1) {
                // There is no looping pager in this stub: after the last page the ViewPager
                // smooth-scrolls back across every page to the first, whereas FlycoBanner with
                // looping on moves straight on to the first page.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % mDatas.size(), true);
                handler.postDelayed(this, SCROLL_PERIOD);
            }
        }
    };

    public BaseBanner(Context context) {
        this(context, null);
    }

    public BaseBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mViewPager = new NoScrollViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicatorBar = new LinearLayout(context);
        mIndicatorBar.setOrientation(LinearLayout.HORIZONTAL);
        mIndicatorBar.setGravity(Gravity.CENTER);
        LayoutParams barParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(mIndicatorBar, barParams);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /** The view for the item at position (mDatas.get(position)). */
    public abstract View onCreateItemView(int position);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setSource(List<E> list) {
        mDatas = list == null ? new ArrayList<E>() : list;
        return self();
    }

    public T a(List<E> list) {
        return setSource(list);
    }

    /** Indicator dot width, in dp. */
    public T a(int width) {
        indicatorWidth = width;
        return self();
    }

    /** Indicator dot height, in dp. */
    public T b(int height) {
        indicatorHeight = height;
        return self();
    }

    /** Gap between indicator dots, in dp. */
    public T c(int gap) {
        indicatorGap = gap;
        return self();
    }

    /** Corner radius of the indicator dots, in dp. */
    public T d(float radius) {
        indicatorRadius = radius;
        return self();
    }

    /** Animation played on the dot that becomes selected. */
    public T a(Class<? extends BaseEffect> selectAnimClass) {
        this.selectAnimClass = selectAnimClass;
        return self();
    }

    /** Page transformer class; null keeps the plain slide. */
    public T c(Class<? extends ViewPager.PageTransformer> transformerClass) {
        if (transformerClass != null) {
            try {
                mViewPager.setPageTransformer(true, transformerClass.newInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return self();
    }

    /** Padding of the indicator bar, in dp. */
    public T a(int left, int top, int right, int bottom) {
        mIndicatorBar.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        return self();
    }

    public void setOnItemClickL(b listener) {
        onItemClickL = listener;
    }

    /** Shows the items and starts paging them on its own. */
    public void startScroll() {
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                View item = onCreateItemView(position);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickL != null) {
                            onItemClickL.a(position);
                        }
                    }
                });
                container.addView(item);
                return item;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        buildIndicator();
        // In this stub a touch does not pause the automatic scrolling, whereas FlycoBanner holds
        // it while a finger is down and resumes it on release.
        autoScroll = true;
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, SCROLL_PERIOD);
    }

    public void b() {
        startScroll();
    }

    private void buildIndicator() {
        mIndicatorBar.removeAllViews();
        mIndicatorBar.setVisibility(mDatas.size() > 1 ? VISIBLE : GONE);
        for (int i = 0; i < mDatas.size(); i++) {
            View dot = new View(mContext);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(indicatorWidth), dp(indicatorHeight));
            params.leftMargin = i == 0 ? 0 : dp(indicatorGap);
            mIndicatorBar.addView(dot, params);
        }
        selectIndicator(mViewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicatorBar.getChildCount(); i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(dp(indicatorRadius));
            shape.setColor(i == position ? Color.WHITE : Color.parseColor("#88888888"));
            mIndicatorBar.getChildAt(i).setBackgroundDrawable(shape);
        }
        if (selectAnimClass != null && position < mIndicatorBar.getChildCount()) {
            try {
                selectAnimClass.newInstance().playOn(mIndicatorBar.getChildAt(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private int dp(float value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoScroll) {
            handler.removeCallbacks(scrollTask);
            handler.postDelayed(scrollTask, SCROLL_PERIOD);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
