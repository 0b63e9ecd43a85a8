/*
 * Hosts a ViewPager plus two overlay indicators, a dot row and an "n/total" label, inside a
 * FrameLayout. Setters only record settings, and start builds the adapter, positions the pager,
 * rebuilds the dots and schedules autoplay. Settings therefore take effect only on start or
 * update. With loop on and more than one item, the adapter reports 1000 pages per item and maps
 * each page back with a modulo, so swiping appears endless. Autoplay is a self-reposting Runnable
 * that is paused on touch down and on detach.
 */
package com.galbevex.thd.wheel.viewpager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.wheel.viewpager.holder.BannerViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：每页由 holder 显示一条数据，可自动轮播、循环，显示圆点或数字指示器。
 * 点击和翻页回调里的 position 都是数据的下标。
 */
public class Banner extends FrameLayout {

    /**
     * 每页新建 holder，如 ImageBannerHolder::new
     */
    public interface HolderCreator {
        BannerViewHolder createViewHolder();
    }

    public interface OnBannerClickListener {
        void onBannerClick(int position);
    }

    private final ViewPager viewPager;
    private final LinearLayout dots;
    private final TextView number;
    /**
     * Held by reference: setPages and update store the caller's list, substituting an empty list
     * for null.
     */
    private List datas = new ArrayList();
    private HolderCreator creator;
    private boolean autoPlay = true, loop = true;
    // 0 无指示器，2 数字，其它圆点
    private int bannerStyle = 1;
    // 5 居左，7 居右，其它居中
    private int indicatorGravity = 6;
    /**
     * Delay in milliseconds between automatic page advances.
     */
    private int delayTime = 3000;
    private OnBannerClickListener clickListener;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            int next = viewPager.getCurrentItem() + 1;
            // Wraps to page 0 at the end of the page range. With looping and 3 items that end is
            // page 3000, so autoplay in practice keeps stepping forward.
            viewPager.setCurrentItem(next < getPageCount() ? next : 0);
            // Reposts itself, so it keeps running until removeCallbacks cancels it.
            postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        dots = new LinearLayout(context);
        dots.setPadding(pad, pad, pad, pad);
        addView(dots, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        number = new TextView(context);
        number.setTextColor(Color.WHITE);
        number.setBackgroundColor(0x66000000);
        number.setPadding(pad, pad / 4, pad, pad / 4);
        addView(number, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The emptiness check keeps toRealPosition from taking a modulo by zero.
                if (pageChangeListener != null && !datas.isEmpty())
                    pageChangeListener.onPageScrolled(toRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                if (datas.isEmpty()) return;
                // The indicator is updated before the client listener, so the listener sees the
                // new dot already drawn.
                showIndicator(toRealPosition(position));
                if (pageChangeListener != null)
                    pageChangeListener.onPageSelected(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null)
                    pageChangeListener.onPageScrollStateChanged(state);
            }
        });
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public Banner setLoop(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setIndicatorGravity(int indicatorGravity) {
        this.indicatorGravity = indicatorGravity;
        return this;
    }

    public Banner setOffscreenPageLimit(int limit) {
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner setPages(List datas, HolderCreator creator) {
        this.datas = datas == null ? new ArrayList() : datas;
        this.creator = creator;
        return this;
    }

    public void setOnBannerClickListener(OnBannerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    /**
     * 按当前设置显示各页，从第一条数据开始
     */
    public Banner start() {
        viewPager.setAdapter(new BannerAdapter());
        int size = datas.size();
        // 循环时页数很多，从中间一轮的开头显示
        viewPager.setCurrentItem(getPageCount() > size ? getPageCount() / 2 / size * size : 0, false);
        dots.removeAllViews();
        // Density is truncated to a whole number. On a 1.5 screen the factor is 1, so dots are 6
        // px with 3 px margins.
        int dp = (int) getResources().getDisplayMetrics().density;
        // No dots are built for style 0, style 2 or a single item; showIndicator then finds no
        // children to color.
        for (int i = 0; bannerStyle != 0 && bannerStyle != 2 && size > 1 && i < size; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(6 * dp, 6 * dp);
            params.setMargins(3 * dp, 0, 3 * dp, 0);
            dots.addView(new View(getContext()), params);
        }
        // The same horizontal gravity is applied to both indicators at the bottom edge, by editing
        // the LayoutParams they were added with.
        int horizontal = indicatorGravity == 5 ? Gravity.LEFT : indicatorGravity == 7 ? Gravity.RIGHT : Gravity.CENTER_HORIZONTAL;
        ((LayoutParams) dots.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        ((LayoutParams) number.getLayoutParams()).gravity = Gravity.BOTTOM | horizontal;
        // The numeric label shows only in style 2 and only when there is data.
        number.setVisibility(bannerStyle == 2 && size > 0 ? VISIBLE : GONE);
        // The pager starts on a multiple of size, so item 0 is the one to highlight.
        if (size > 0) showIndicator(0);
        // Reschedules from scratch, so calling start again does not leave an older run pending.
        startAutoPlay();
        return this;
    }

    /**
     * 换成新数据重新显示
     */
    public void update(List datas) {
        this.datas = datas == null ? new ArrayList() : datas;
        // Reruns the whole start, so a new adapter is installed and display returns to the first
        // item.
        start();
    }

    /**
     * 显示第 position 条数据
     */
    public void setPosition(int position) {
        if (datas.isEmpty()) return;
        int current = viewPager.getCurrentItem();
        // Moves within the current round. With 5 items, current page 2503 has real index 3, so
        // position 1 gives 2500 - 0 + 1 = 2501.
        viewPager.setCurrentItem(current - toRealPosition(current) + position, false);
    }

    public void startAutoPlay() {
        // Removing first keeps repeated calls from stacking two runnables, which would double the
        // advance rate.
        removeCallbacks(playTask);
        // Zero or one item never autoplays.
        if (autoPlay && datas.size() > 1)
            postDelayed(playTask, delayTime);
    }

    public void stopAutoPlay() {
        removeCallbacks(playTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 手指按住时暂停轮播
        int action = ev.getAction();
        // A finger down pauses autoplay; up or cancel restarts the full delay from that moment.
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here means no advance is posted against a view that is no longer attached.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    private int getPageCount() {
        // For example, 4 items with loop give 4000 pages, 4 items without loop give 4, and 1 item
        // gives 1.
        return loop && datas.size() > 1 ? 1000 * datas.size() : datas.size();
    }

    private int toRealPosition(int position) {
        // Requires non-empty data. Every caller checks first, and with no data the adapter has
        // zero pages.
        return position % datas.size();
    }

    private void showIndicator(int position) {
        // Shown one-based, for example "3/5" for index 2 of 5.
        number.setText((position + 1) + "/" + datas.size());
        for (int i = 0; i < dots.getChildCount(); i++) {
            // A fresh oval is built for each dot on every page change: white for the current dot,
            // half-transparent white for the others.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? Color.WHITE : 0x80FFFFFF);
            dots.getChildAt(i).setBackground(dot);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view, as returned by instantiateItem.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int real = toRealPosition(position);
            // Holders are not recycled: every instantiated page gets a new holder and view. The
            // creator must be set through setPages before start.
            BannerViewHolder holder = creator.createViewHolder();
            View view = holder.createView(getContext());
            holder.onBind(getContext(), real, datas.get(real));
            view.setOnClickListener(v -> {
                // Reports the data index captured when the page was built.
                if (clickListener != null) clickListener.onBannerClick(real);
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view drops the only reference to its holder.
            container.removeView((View) object);
        }
    }
}
