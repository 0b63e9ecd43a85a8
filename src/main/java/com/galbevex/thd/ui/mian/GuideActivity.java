/*
 * Runs a four-page swipe intro with a row of dots under the pager, and is left through the button
 * on the last page, which opens MainActivity. onCreate sets the layout, then wires the page
 * listener, builds the pages and adapter, and finally adds one dot per page. The dots need views,
 * so initPoints has to follow initPages. Each page change calls updatePoints to move the selected
 * dot. The back key is swallowed, and the longitude and latitude extras this activity received are
 * passed on to MainActivity.
 */
package com.galbevex.thd.ui.mian;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.adapter.MyPagerAdapter;
import com.galbevex.thd.utils.ClickThrottleUtils;
import com.galbevex.thd.utils.InputMethodUtils;
import com.galbevex.thd.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends AppCompatActivity {
    private Context context = this;
    private ViewPager viewPager;
    private LinearLayout pointLayout;
    private List<View> views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        setContentView(R.layout.activity_guide);

        StatusBarUtils.setFullScreen(this);

        initViews();
        initListeners();
        initPages();
        initPoints();
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        pointLayout = (LinearLayout) findViewById(R.id.guide_linear);
    }

    private void initListeners() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePoints(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initPages() {
        // Pages are inflated with no parent, so none of them is attached to a view here.
        View view1 = LayoutInflater.from(this).inflate(R.layout.layout_guide1, null, false);
        View view2 = LayoutInflater.from(this).inflate(R.layout.layout_guide2, null, false);
        View view3 = LayoutInflater.from(this).inflate(R.layout.layout_guide3, null, false);
        View view4 = LayoutInflater.from(this).inflate(R.layout.layout_guide4, null, false);
        // Only the fourth page gets a click listener, on its guide3_into view.
        TextView back = (TextView) view4.findViewById(R.id.guide3_into);
        back.setOnClickListener(this::onEnterClick);

        views = new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        views.add(view4);

        // views also serves as the page count for initPoints and updatePoints, so there is always
        // one dot per page.
        viewPager.setAdapter(new MyPagerAdapter(views));
    }

    private void onEnterClick(View v) {
        // Throttled taps do nothing. Otherwise the location extras are copied over as strings,
        // null when this activity got none. This activity then finishes, so it is no longer in the
        // back stack.
        if(ClickThrottleUtils.isClickAllowed()) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.putExtra("longitude",getIntent().getStringExtra("longitude"));
            intent.putExtra("latitude",getIntent().getStringExtra("latitude"));
            startActivity(intent);
            overridePendingTransition(R.anim.popup_anim_in,R.anim.popup_anim_out);
            finish();
        }
    }

    private void initPoints() {
        for (int i = 0; i < views.size(); i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Margins are in pixels: 8 left and right, 10 top and bottom.
            params.setMargins(8, 10, 8, 10);
            ImageView point = new ImageView(this);
            point.setLayoutParams(params);
            point.setBackgroundResource(R.drawable.point_unselected_bg);
            pointLayout.addView(point);
        }

        // Only dot 0 starts selected, because the pager opens on its first page before any page
        // change is reported.
        pointLayout.getChildAt(0).setBackgroundResource(R.drawable.point_selected_bg);
    }

    private void updatePoints(int position) {
        for (int i = 0; i < views.size(); i++) {
            // For example, with four pages and position 2, dot 2 gets the selected background and
            // dots 0, 1 and 3 get the unselected one.
            if (i == position) {
                pointLayout.getChildAt(position).setBackgroundResource(R.drawable.point_selected_bg);
            } else {
                pointLayout.getChildAt(i).setBackgroundResource(R.drawable.point_unselected_bg);
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back is consumed here, so the enter button is the only way this activity finishes
            // itself.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        InputMethodUtils.fixInputMethodLeak(context);
    }

}
