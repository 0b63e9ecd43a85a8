/*
 * Shows a store's photos grouped into named categories, with one swipeable tab per category. The
 * store id comes from the "storeId" intent extra and is 0 when that extra is absent. initViews
 * shows the loading state and asks the presenter to fetch the photos. The presenter answers
 * through showData or showError. showData turns each record into a tab title and a PhotoFragment
 * holding that record's images, then hands both lists and the pager to the tab layout.
 */
package com.galbevex.thd.ui.photo;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.mvp.base.IPresenter;
import com.galbevex.thd.mvp.bean.PlacePhotoBean;
import com.galbevex.thd.ui.place.PlaceContract;
import com.galbevex.thd.ui.place.PlacePresenter;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.wheel.retrofit.error.ThdException;

import java.util.ArrayList;
import java.util.List;

public class AllPhotoActivity extends BaseActivity implements PlaceContract.View2 {
    @BindView(R.id.customhead )
    CustomHeadLayout customhead ;
    @BindView(R.id.allphoto_sliding )
    SlidingTabLayout sliding ;
    @BindView(R.id.viewpager )
    ViewPager viewPager ;
    private List<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private int storeId;

    @Override
    protected IPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Kept apart from createPresenter so its declared type is PlacePresenter, which initViews
     * relies on when it casts presenter.
     */
    protected PlacePresenter newPresenter() {
        return new PlacePresenter();
    }
    @Override
    protected void initLoadParams(Object... objects) {
        super.initLoadParams(true,R.id.allphoto_linear);
    }
    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarTransparent(this);
        storeId = getIntent().getIntExtra("storeId", 0);
        showLoading();
        ((PlacePresenter) presenter).loadPlacePhotos(this.context, storeId);
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClick(view));
    }
    private void onBackClick(View view) {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_allphoto;
    }

    @Override
    public <T> void showData(T data, int requestCode) {
        // requestCode is not consulted, and the data passed here must be a PlacePhotoBean or the
        // cast throws ClassCastException.
        PlacePhotoBean slides = (PlacePhotoBean) data;
         if(slides.records!=null && slides.records.size()>0){
             // titles and fragments are filled in step, so tab i and page i come from the same
             // record. A null or empty records list shows the empty state instead.
             for (int i = 0; i < slides.records.size(); i++) {
                 titles.add(slides.records.get(i).name);
                 fragments.add(PhotoFragment.newInstance(slides.records.get(i).imgs, i));
             }
             sliding.setViewPager(viewPager, titles.toArray(new String[titles.size()]), this, fragments);
             showContent();
         }else {
             showEmpty() ;
         }
    }

    @Override
    public void showError(ThdException e, int requestCode) {
         showError();
    }

    @Override
    public void onError2(ThdException e) {
    }
}
