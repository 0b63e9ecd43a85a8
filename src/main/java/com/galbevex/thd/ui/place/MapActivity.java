/*
 * Shows one place on an AMap map: the title, address and coordinates arrive as string extras on
 * the launching intent, the title and address go into two text views, and the coordinates become a
 * marker with the camera centred on it. The embedded MapView is driven by the activity's lifecycle
 * callbacks, starting with onCreate inside initData, which must run before the map is fetched. The
 * navigation button passes the same stored fields to MapNavigationUtils, so it works with whatever
 * initData managed to parse.
 */
package com.galbevex.thd.ui.place;

import android.os.Bundle;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.galbevex.thd.R;
import com.galbevex.thd.base.BaseActivity;
import com.galbevex.thd.utils.MapNavigationUtils;
import com.galbevex.thd.utils.StatusBarUtils;

public class MapActivity extends BaseActivity implements AMap.OnMarkerClickListener {

    @BindView(R.id.statusBar)
    Space space;

    @BindView(R.id.map) MapView mMapView;
    @BindView(R.id.map_title) TextView tv_title;
    @BindView(R.id.map_address) TextView tv_address;
    @BindView(R.id.map_navigation) TextView tv_navigation;

    private AMap aMap;
    private Marker marker;

    private String title;
    private String address;
    private double latitude,longitude;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarUtils.setStatusBarStyle(this);
        StatusBarUtils.setStatusBarSpace(context,space);
        mMapView.onCreate(savedInstanceState);
        // All four extras are read in one try block. If latitude or longitude is missing or
        // unparsable, Double.parseDouble throws on null or bad text. The error is then printed,
        // the text views may stay unset, and any coordinate not yet parsed keeps its default 0.0.
        try {
            title = getIntent().getStringExtra("title");
            address = getIntent().getStringExtra("address");
            latitude = Double.parseDouble(getIntent().getStringExtra("latitude"));
            longitude = Double.parseDouble(getIntent().getStringExtra("longitude"));
            tv_title.setText(title);
            tv_address.setText(address);
        } catch (Exception e) {
            e.printStackTrace();
        }

        LatLng latLng = new LatLng(latitude,longitude);//设定经纬度，标注该经纬度位置为地图中心位置
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        MyLocationStyle myLocationStyle;//初始化定位蓝点样式类myLocationStyle
        myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类myLocationStyle
        myLocationStyle.myLocationType(5);
        //设置定位蓝点的Style
        aMap.setMyLocationStyle(myLocationStyle);
        // The newLatLngZoom call below replaces this zoom, so the camera ends centred on the
        // marker at level 13.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(5));// 设置地图缩放级别
        aMap.setMyLocationEnabled(true);// 设置是否显示定位蓝点

        MarkerOptions markerOption = new MarkerOptions()
            .position(latLng)
            .title(title)
            .snippet(address)
            .setFlat(true);
        marker = aMap.addMarker(markerOption);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));
        UiSettings setting = aMap.getUiSettings();
        setting.setZoomControlsEnabled(false);// 设置隐藏缩放比例控件
    }

    @OnClick(R.id.map_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.map_navigation)
    public void navigation() {
        // Uses the fields filled by initData, so with unparsed extras it passes 0.0 coordinates
        // and null strings.
        MapNavigationUtils.navigateTo(context,address,title,latitude,longitude);
    }


    /**
     * MapView must receive each activity lifecycle event, so this override and the three after it
     * forward resume, pause, destroy and state saving.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public boolean onMarkerClick(Marker tMarker) {
        // Returns true, consuming the click, only for a null marker or one without a title. A
        // titled marker returns false, so the map's default marker handling runs.
        return tMarker == null || tMarker.getTitle() == null;
    }
}
