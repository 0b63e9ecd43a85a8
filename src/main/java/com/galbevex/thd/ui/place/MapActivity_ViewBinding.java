/*
 * Connects MapActivity's annotated fields and click handlers to views in its layout. The
 * constructor looks up each view by id and assigns it to the activity's package-visible fields. It
 * also attaches click listeners that call navigation() and back(). unbind() reverses all of this
 * and may run only once per binding.
 */
package com.galbevex.thd.ui.place;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.galbevex.thd.R;

public class MapActivity_ViewBinding implements Unbinder {
  private MapActivity target;

  private View backView;

  private View navigationView;

  @UiThread
  public MapActivity_ViewBinding(MapActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapActivity_ViewBinding(final MapActivity target, View source) {
    this.target = target;

    View view;
    target.space = Utils.findRequiredViewAsType(source, R.id.statusBar, "field 'space'", Space.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.map_title, "field 'tv_title'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.map_address, "field 'tv_address'", TextView.class);
    // The navigation view is both a bound field and a click target, so it is looked up once and
    // then cast. A missing view or a wrong type makes the lookup throw with the quoted
    // description.
    view = Utils.findRequiredView(source, R.id.map_navigation, "field 'tv_navigation' and method 'navigation'");
    target.tv_navigation = Utils.castView(view, R.id.map_navigation, "field 'tv_navigation'", TextView.class);
    navigationView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
    // start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.navigation();
      }
    });
    view = Utils.findRequiredView(source, R.id.map_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target means unbind already ran, so a second call throws instead of working on
    // cleared fields.
    MapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.space = null;
    target.mMapView = null;
    target.tv_title = null;
    target.tv_address = null;
    target.tv_navigation = null;

    // The listeners are removed so the views no longer reference the activity through the
    // anonymous listener classes.
    navigationView.setOnClickListener(null);
    navigationView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
