/*
 * Builds custom AMap marker popups: when the map asks for a marker's window, getInfoWindow copies
 * the marker's position, snippet and title into fields, then inflates dialog_mapinfo and fills
 * only its title view. getInfoContents returns null, and getInfoWindow inflates a fresh view on
 * every call rather than reusing one.
 */
package com.galbevex.thd.ui.place.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.galbevex.thd.R;
import com.galbevex.thd.base.App;

public class MapInfoWindowAdapter implements AMap.InfoWindowAdapter {
    private Context context = App.getAppContext();

    private LatLng position;
    private String snippet;
    private String title;

    private TextView titleView;

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        readMarker(marker);
        return buildInfoWindow();
    }

    private void readMarker(Marker marker) {
        position = marker.getPosition();
        snippet = marker.getSnippet();
        title = marker.getTitle();
    }

    private View buildInfoWindow() {
        // With a null parent the layout is inflated standalone, so the root view gets no layout
        // params from a parent.
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_mapinfo,null);
        titleView = (TextView) view.findViewById(R.id.mapinfo_title);
        titleView.setText(title);
        return view;
    }
}
