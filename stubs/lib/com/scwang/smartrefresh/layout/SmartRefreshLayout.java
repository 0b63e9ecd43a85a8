// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (library SmartRefreshLayout 1.x, not served):
// a ViewGroup wrapping one content view with a header above and a footer below. Pulling the content down
// past the header's height (where the content can scroll up no further) refreshes, pulling it up at its end
// or scrolling a RecyclerView content to its end loads more; each calls its listener and stays open until
// finishRefresh / finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Lays out one content view with a header above and a footer below, all shifted by mSpinner.
 * Unlike the library, it works only through intercepted touches, with no nested scrolling, and
 * each open or close jumps into place with no animation.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;

    private View mContent;
    private RefreshHeader mHeader;
    private RefreshFooter mFooter;
    private int[] mPrimaryColors;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mEnableLoadMoreWhenContentNotFull = true;
    private RefreshState mState = RefreshState.None;
    private int mSpinner;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    // ---- settings ----

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** As the library does, a load-more listener enables loading more unless setEnableLoadMore was called. */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        mEnableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setPrimaryColorsId(int... primaryColorId) {
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < primaryColorId.length; i++) colors[i] = getContext().getResources().getColor(primaryColorId[i]);
        mPrimaryColors = colors;
        if (mHeader != null) mHeader.setPrimaryColors(colors);
        if (mFooter != null) mFooter.setPrimaryColors(colors);
        return this;
    }

    public RefreshState getState() {
        return mState;
    }

    // ---- refresh and load more ----

    /** Opens the header and calls the refresh listener, as a pull down would. */
    public boolean autoRefresh() {
        // Jumps straight to refreshing, whereas the library's autoRefresh animates the header open
        // first.
        if (!mEnableRefresh || mState != RefreshState.None) return false;
        startRefresh();
        return true;
    }

    private void startRefresh() {
        mState = RefreshState.Refreshing;
        moveSpinner(headerHeight());
        // Only onStartAnimator and onFinish reach the header or footer here; the library also
        // tells them of each drag move, release and state change.
        if (mHeader != null) mHeader.onStartAnimator(this, headerHeight(), headerHeight());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        mState = RefreshState.Loading;
        moveSpinner(-footerHeight());
        if (mFooter != null) mFooter.onStartAnimator(this, footerHeight(), footerHeight());
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Closes at once and ignores the delay onFinish returns; the library waits that delay,
        // then animates the header shut.
        if (mState == RefreshState.Refreshing || mState == RefreshState.PullDownToRefresh) {
            if (mHeader != null) mHeader.onFinish(this, true);
            mState = RefreshState.None;
            moveSpinner(0);
        }
        return this;
    }

    public SmartRefreshLayout finishRefresh(int delayed) {
        postDelayed(this::finishRefresh, delayed);
        return this;
    }

    public SmartRefreshLayout finishLoadMore() {
        // Like finishRefresh, this closes at once, where the library animates the footer back.
        if (mState == RefreshState.Loading || mState == RefreshState.PullUpToLoad) {
            if (mFooter != null) mFooter.onFinish(this, true);
            mState = RefreshState.None;
            moveSpinner(0);
        }
        return this;
    }

    // ---- children and layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
        if (mHeader == null && sHeaderCreator != null) {
            mHeader = sHeaderCreator.createRefreshHeader(getContext(), this);
            addView(mHeader.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mFooter == null && sFooterCreator != null) {
            mFooter = sFooterCreator.createRefreshFooter(getContext(), this);
            addView(mFooter.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        if (mPrimaryColors != null) {
            if (mHeader != null) mHeader.setPrimaryColors(mPrimaryColors);
            if (mFooter != null) mFooter.setPrimaryColors(mPrimaryColors);
        }
        View scrollable = findScrollable(mContent);
        if (scrollable instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) scrollable;
            recyclerView.removeOnScrollListener(mAutoLoadMore);
            recyclerView.addOnScrollListener(mAutoLoadMore);
        }
    }

    private final RecyclerView.OnScrollListener mAutoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && mEnableLoadMore && mState == RefreshState.None && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) mHeader = (RefreshHeader) child;
            else if (child instanceof RefreshFooter) mFooter = (RefreshFooter) child;
            else if (mContent == null) mContent = child;
        }
    }

    private static View findScrollable(View view) {
        if (view == null || view instanceof ScrollingView || view instanceof AbsListView
                || view instanceof ScrollView || view instanceof WebView) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private int headerHeight() {
        int h = mHeader == null ? 0 : mHeader.getView().getMeasuredHeight();
        return h > 0 ? h : DensityUtil.dp2px(60);
    }

    private int footerHeight() {
        int h = mFooter == null ? 0 : mFooter.getView().getMeasuredHeight();
        return h > 0 ? h : DensityUtil.dp2px(60);
    }

    private void moveSpinner(int spinner) {
        mSpinner = spinner;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxHeight = 0;
        // content replaced by a view wrapping it (LoadSir's load layout): that view is the content now
        if (mContent != null && mContent.getParent() != this) {
            mContent = null;
            findParts();
        }
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            if (child == mContent) {
                int lpHeight = child.getLayoutParams() == null ? LayoutParams.MATCH_PARENT : child.getLayoutParams().height;
                int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lpHeight);
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec, getPaddingLeft() + getPaddingRight(), LayoutParams.MATCH_PARENT);
                child.measure(childWidthSpec, childHeightSpec);
                maxHeight = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED ? maxHeight : resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l, height = b - t;
        if (mContent != null) {
            int top = getPaddingTop() + mSpinner;
            mContent.layout(getPaddingLeft(), top, getPaddingLeft() + mContent.getMeasuredWidth(), top + mContent.getMeasuredHeight());
        }
        if (mHeader != null) {
            View v = mHeader.getView();
            v.layout(0, mSpinner - v.getMeasuredHeight(), width, mSpinner);
        }
        if (mFooter != null) {
            View v = mFooter.getView();
            v.layout(0, height + mSpinner, width, height + mSpinner + v.getMeasuredHeight());
        }
    }

    // ---- pull gesture ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != RefreshState.None) break;
                float dy = ev.getY() - mDownY;
                View scrollable = findScrollable(mContent);
                if (dy > mTouchSlop && mEnableRefresh && (scrollable == null || !scrollable.canScrollVertically(-1))) {
                    mState = RefreshState.PullDownToRefresh;
                    return true;
                }
                if (dy < -mTouchSlop && canPullUp(scrollable)) {
                    mState = RefreshState.PullUpToLoad;
                    return true;
                }
                break;
        }
        return false;
    }

    private boolean canPullUp(View scrollable) {
        if (!mEnableLoadMore) return false;
        if (scrollable == null) return mEnableLoadMoreWhenContentNotFull;
        if (scrollable.canScrollVertically(1)) return false;
        return scrollable.canScrollVertically(-1) || mEnableLoadMoreWhenContentNotFull;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState != RefreshState.PullDownToRefresh && mState != RefreshState.PullUpToLoad) return super.onTouchEvent(ev);
        // The spinner follows half the finger travel, linearly and without a limit; the library
        // damps the drag so it slows toward a maximum height.
        float dy = (ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveSpinner(mState == RefreshState.PullDownToRefresh ? (int) Math.max(0, dy) : (int) Math.min(0, dy));
                return true;
            case MotionEvent.ACTION_UP:
                if (mState == RefreshState.PullDownToRefresh && dy >= headerHeight()) startRefresh();
                else if (mState == RefreshState.PullUpToLoad && -dy >= footerHeight()) startLoadMore();
                else {
                    mState = RefreshState.None;
                    moveSpinner(0);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                mState = RefreshState.None;
                moveSpinner(0);
                return true;
        }
        return true;
    }
}
