/*
 * Shows equity details as a swipeable pager kept in step with a tab strip. Start-up fills the tabs
 * with four fixed titles and asks the presenter for page 1. Answers are handled in showFailure
 * under request code 3: a non-empty page adds one title, whose classification is the page number,
 * plus that page's items, and the next page is requested until page 4 is done. Only then does
 * initPagerView build one page view per item and one tab per collected title, and each side moves
 * the other by matching equityClassification. When an equityId extra is given, it picks the
 * starting item.
 */
package com.galbevex.thd.ui.partnercenter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.makeramen.roundedimageview.RoundedImageView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.EquityDetailBean;
import com.galbevex.thd.mvp.bean.EquityDetailTitleBean;
import com.galbevex.thd.ui.partnercenter.contract.PartnerEquityContract;
import com.galbevex.thd.ui.partnercenter.presenter.PartnerEquityPresenter;
import com.galbevex.thd.ui.vipcenter.giftequitycoupon.BuyRecordActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.DensityUtils;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.utils.ToastUtils;
import com.galbevex.thd.utils.ValidationUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.FlowLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人权益详情
 */
public class PartnerEquityDetailActivity extends BaseActivity implements PartnerEquityContract.PartnerEquityView{

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void initLoadParams(Object... objects) {
        // Ignores the arguments passed in and always hands the base the flag true and the id
        // linear.
        super.initLoadParams(true, R.id.linear);
    }

    protected PartnerEquityPresenter newPresenter() {
        return new PartnerEquityPresenter();
    }

    /**
     * Placeholder tab names, and also the title source for pages 1 to 4: page n takes titles[n -
     * 1].
     */
    private String titles[] = {"会员权益", "通用权益", "身份权益", "收益权益"};
    /**
     * Items from every non-empty page, in request order; index i here is page i of the pager and
     * view i in pageViews.
     */
    private List<EquityDetailBean> equityBeans = new ArrayList<>();
    /**
     * One entry per non-empty page, so it may hold fewer than four titles; tab positions index
     * this list after the pager is built.
     */
    private List<EquityDetailTitleBean> titleBeans = new ArrayList<>();
    /**
     * Filled with one view per item in initPagerView, and reused by the adapter rather than
     * inflated per page.
     */
    private List<View> pageViews = new ArrayList<>();
    private PagerAdapter pagerAdapter;
    /**
     * Number of the page being requested, 1 to 4; reaching 5 ends the chain and triggers the pager
     * build.
     */
    private int currentPage = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_partner_equity_detail;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * Optional extra; when set, the pager opens on the first item with this id.
     */
    private String equityId;//权益ID
    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBar(this);
        customhead.setText("权益详情");
        customhead.setLeftClickListener(this::onBackClick);
        customhead.setRightTextClickListener(this::onRightTextClick);
        equityId = getIntent().getStringExtra("equityId");
        // The loading state stays up until the page chain finishes in showFailure, or until
        // showException switches to the error state.
        showLoading();
        onDelayedSuccess();
    }

    /**
     * Tab entries shared by both tab setups; initPagerView clears this list and refills it with
     * the loaded titles.
     */
    private ArrayList<CustomTabEntity> tabEntities=new ArrayList<>();
    /**
     * Shows the four fixed titles right away and starts the page chain with page 1. Until
     * initPagerView runs, titleBeans is empty, so the loop in onTabSelect never runs and any tab
     * tap hides the pager.
     */
    private void onDelayedSuccess() {
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titles[index];
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tablayout.setTabData(tabEntities);
        tablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                boolean isEquity = false;
                // Stops at the first item whose classification equals the tab's; the position
                // check keeps taps on the placeholder tabs from indexing past titleBeans. Example:
                // with titles of classification 1 and 3, tapping tab 1 selects the first item of
                // classification 3.
                for (int i = 0; i < equityBeans.size() && position < titleBeans.size(); i++) {
                    EquityDetailBean equityBean = equityBeans.get(i);
                    if (equityBean.equityClassification
                            == titleBeans.get(position).getEquityClassification()) {
                        viewPager.setCurrentItem(i);
                        isEquity = true;
                        break;
                    }
                }
                // With no matching item, the pager is hidden instead of showing an unrelated page.
                if (!isEquity){
                    viewPager.setVisibility(View.INVISIBLE);
                }else {
                    viewPager.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        ((PartnerEquityPresenter) presenter).loadEquityDetails(context,currentPage);
    }

    private void initPagerView(){
        for (EquityDetailBean equityBean : equityBeans) {
            // A null root inflates a detached view; the adapter adds it to and removes it from the
            // pager itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_banner_quity_detail, null);
            pageViews.add(view);
        }
        //设置title样式
        tabEntities.clear();
        // Titles now come from titleBeans, so a page that came back empty gets no tab.
        for (int i = 0; i < titleBeans.size(); i++) {
            final int position = i;
            tabEntities.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return titleBeans.get(position).getName();
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
        tablayout.setTabData(tabEntities);
        tablayout.notifyDataSetChanged();

        pagerAdapter = new PagerAdapter() {

            @Override
            public int getCount() {
                return pageViews.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages are pre-built views, so destroying a page only detaches it;
                // instantiateItem can attach the same view again later.
                container.removeView(pageViews.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Refills the stored view with the data of the item at this position each time it
                // is attached.
                View view = pageViews.get(position);
                ImageView image = view.findViewById(R.id.image);
                TextView text_ = view.findViewById(R.id.text);
                FlowLayout idetityFlowLayout = view.findViewById(R.id.partner_flow);
                TextView decribe = view.findViewById(R.id.tv_explain);
                EquityDetailBean equityBean = equityBeans.get(position);
                GlideUtils.loadDefault(image,equityBean.equityActiveIcon);
                text_.setText(equityBean.equityName);
                // Clears the earlier badges so that re-attaching a page does not show them twice.
                idetityFlowLayout.removeAllViews();
                for (int i = 0; i < equityBean.equityObjs.size(); i++) {
                    View idetity_layout = LayoutInflater.from(context).inflate(R.layout.partner_indentity,null,false);
                    RoundedImageView idetity_image = idetity_layout.findViewById(R.id.image);
                    TextView idetity_text = idetity_layout.findViewById(R.id.text);
                    // With no grade name, the badge shows the identity type's icon and name;
                    // otherwise it shows the grade's icon and name, both with detail_bg as
                    // placeholder.
                    if(TextUtils.isEmpty(equityBean.equityObjs.get(i).gradeName)){
                        GlideUtils.loadWithPlaceholder(idetity_image,equityBean.equityObjs.get(i).identityTypeIcon,R.drawable.detail_bg);
                        idetity_text.setText(equityBean.equityObjs.get(i).identityTypeName);
                    }else {
                        GlideUtils.loadWithPlaceholder(idetity_image,equityBean.equityObjs.get(i).gradeIcon,R.drawable.detail_bg);
                        idetity_text.setText(equityBean.equityObjs.get(i).gradeName);
                    }
                    idetityFlowLayout.addView(idetity_layout);
                }

                // The text is parsed twice: the first pass turns escaped markup into tag text, the
                // second renders it. For example "&lt;b&gt;x&lt;/b&gt;" becomes "<b>x</b>", which
                // renders as a bold x. A null explanation shows as empty.
                decribe.setText(Html.fromHtml(Html.fromHtml(equityBean.equityExplain==null?"":equityBean.equityExplain).toString()));
                container.addView(view);
                return view;
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough.
                return arg0 == (arg1);
            }
        };

        // Keeps at most three pages on each side: 2 items give a limit of 2, and 7 items give 3.
        viewPager.setOffscreenPageLimit(pageViews.size() <= 3 ? pageViews.size() : 3);
        viewPager.setPageMargin(DensityUtils.dp2px(context, 10.0F));
        //添加切换界面的监听器
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                int classification = equityBeans.get(position).equityClassification;
                for(int i=0;i<titleBeans.size();i++) {
                    // Zero or negative classifications never move the tabs; when several titles
                    // match, the last match wins because the loop does not stop early.
                    if (classification > 0 && titleBeans.get(i).getEquityClassification() == classification) {
                        tablayout.setCurrentTab(i);
                    }
                }
            }
        });

        // Runs after setAdapter so setCurrentItem has pages to select; without a match, the pager
        // stays on item 0.
        if (!ValidationUtils.isEmpty((Object) equityId)) {
            for (int i = 0; i < equityBeans.size(); i++) {
                if (equityId.equals(equityBeans.get(i).equityId)) {
                    viewPager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    @Override
    public <T> void showFailure(T data, int whichRequest) {
        // Only request code 3, the equity page answer, is handled; other codes are ignored.
        switch (whichRequest) {
            case 3:
                List<EquityDetailBean> equityDetails = (List<EquityDetailBean>) data;
                if (equityDetails!=null && !equityDetails.isEmpty()) {
                    // A null or empty page adds nothing, yet the counter still moves on to the
                    // next page.
                    titleBeans.add(new EquityDetailTitleBean(titles[currentPage -1],currentPage));
                    equityBeans.addAll(equityDetails);
                }
                currentPage++;
                // Example: after the answer for page 4, currentPage becomes 5, so the pager is
                // built and the content is shown.
                if (currentPage < 5) {
                    ((PartnerEquityPresenter) presenter).loadEquityDetails(context, currentPage);
                } else {
                    initPagerView();
                    showContent();
                }

                break;
        }
    }

    @Override
    public void showException(ThdException e, int whichRequest) {
        // Any failure ends the page chain: the toast shows the exception message and the screen
        // switches to its error state.
        ToastUtils.showShortSafe(e.message);
        showError();
    }

    /**
     * Left empty, so this callback changes nothing on screen.
     */
    @Override
    public void onError2(ThdException e) {

    }

    private void onBackClick(View view) {
        finish();
    }

    private void onRightTextClick(View view) {
        // The right header text opens BuyRecordActivity through AppHelper's login-gated start.
        AppHelper.startActivityIfLogin(context,BuyRecordActivity.class);
    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void loadData(boolean isPullToRefresh) {
        super.loadData(isPullToRefresh);
        // Restarts the page chain from page 1 with an empty title list; the answers flow through
        // showFailure again.
        currentPage = 1;
        titleBeans.clear();
        ((PartnerEquityPresenter) presenter).loadEquityDetails(context,currentPage);
    }

    @BindView(R.id.tablayout)
    CommonTabLayout tablayout;

    @BindView(R.id.view_pager)
    ViewPager viewPager;
}
