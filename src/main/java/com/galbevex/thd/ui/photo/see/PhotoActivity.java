/*
 * A full-screen, swipeable viewer for a list of photo URLs, with a header showing the position as
 * current/total. The starting index arrives as the "pos" extra and the URLs as the "list" extra. A
 * PagerAdapter inflates one zoomable PhotoView per URL, and a page-change listener keeps the
 * header in step as the user swipes. Tapping a photo, the header's back button or the system back
 * key closes the viewer with the same pair of exit animations.
 */
package com.galbevex.thd.ui.photo.see;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import butterknife.BindView;

import com.github.chrisbanes.photoview.PhotoView;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.GlideUtils;
import com.galbevex.thd.utils.StatusBarUtils;
import com.galbevex.thd.view.CustomHeadLayout;
import com.galbevex.thd.view.PhotoViewPager;

import java.util.ArrayList;

public class PhotoActivity extends BaseActivity {

    @BindView(R.id.customhead)
    CustomHeadLayout customhead;
    @BindView(R.id.viewpager)
    PhotoViewPager viewPager;
    @BindView(R.id.statusBar)
    Space statusBar;
    private ArrayList<String> photoUrls;
    private int currentPosition;

    @Override
    protected void initViews() {
        StatusBarUtils.setStatusBarTransparent(this);
        StatusBarUtils.setStatusBarHeight(context, statusBar);
        photoUrls = new ArrayList<>();
        Intent intent = getIntent();
        currentPosition = intent.getIntExtra("pos", 0);
        // This is null when the caller sent no "list" extra, and getCount then reports 0 pages.
        photoUrls = getIntent().getStringArrayListExtra("list");
        viewPager.setAdapter(new PagerAdapter() {

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // instantiateItem returns the inflated view itself as the page key, so that same
                // object is removed here and compared in isViewFromObject.
                container.removeView((View) object);
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {

                return super.getPageTitle(position);
            }

            @Override
            public int getCount() {
                return (photoUrls == null) ? 0 : photoUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_img, null);
                PhotoView photoView = (PhotoView) view.findViewById(R.id.item_img);

                photoView.setOnClickListener(v -> {
                    onPhotoClick(v);
                });
                // A null entry still adds the page to the container but loads no image into it.
                if (photoUrls.get(position) != null) {
                    // "mipmap" marks an entry that shows the default placeholder image
                    if ("mipmap".equals(photoUrls.get(position)))
                        GlideUtils.loadResource(photoView, R.drawable.img_default);
                    else
                        GlideUtils.loadDefault(photoView, photoUrls.get(position));
                }
                container.addView(view);
                return view;
            }

            private void onPhotoClick(View view) {
                finish();
                overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Positions are zero-based, so selecting the third of five photos shows "3/5".
                // Pages exist only when photoUrls is non-null, so the size call here has a list to
                // read.
                customhead.setText((position + 1) + "/" + photoUrls.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // With no list the header reads "0/0". Otherwise it is set directly from the start index,
        // so pos 0 with four photos gives "1/4".
        if (photoUrls == null) {
            viewPager.setCurrentItem(0, true);
            customhead.setText("0/0");
        } else {
            viewPager.setCurrentItem(currentPosition, true);
            customhead.setText((currentPosition + 1) + "/" + photoUrls.size());
        }
    }

    @Override
    protected void initListeners() {
        customhead.setLeftClickListener(view -> onBackClick(view));
    }

    private void onBackClick(View view) {
        finish();
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }
    /**
     * Plays the same exit animation as the header back button, so both ways out look alike.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.popup_anim_in, R.anim.popup_anim_out);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }
}
