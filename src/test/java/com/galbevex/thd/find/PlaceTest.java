/*
 * Drives the stores tab, a store's detail page, the city and store search screen and the map
 * screen through their views, and checks them against the stub server's state and catalogue.
 * Expected row counts come from the stores helper, which recounts the catalogue with an
 * area-prefix filter and a name filter, so they follow the catalogue rather than fixed numbers.
 * Browsing and collecting are read back per user from server.state() lists. The map test checks
 * the title, the address and the navigation intent, first with no navigation app installed and
 * then with one registered.
 */
package com.galbevex.thd.find;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.city.AllCityActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.place.MapActivity;
import com.galbevex.thd.ui.place.PlaceChildFragment;
import com.galbevex.thd.ui.place.PlaceFragment;
import com.galbevex.thd.ui.place.detail.PlaceDetailActivity;
import com.galbevex.thd.ui.shop.ShopListActivity;
import com.galbevex.thd.utils.MapNavigationUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Browsing stores, a store's page and collecting it, picking a city or a store by search, the map. */
public class PlaceTest extends FindCase {
    @Test
    public void theStoresTabListsTheStoresAndAStorePageCollectsTheStore() {
        User u = signIn("13800001831");
        MainActivity main = launch();
        RecyclerView stores = tab(main, R.id.item_wy, PlaceFragment.class).findViewById(R.id.recyclerview);
        // With both filters empty every store matches, since startsWith("") and contains("") are
        // true for any string, so the tab must list the whole catalogue.
        assertEquals(stores("", ""), stores.getAdapter().getItemCount());
        assertEquals("数码港西湖店", text(row(stores, 2), R.id.place_name));
        assertEquals("杭州市西湖区", text(row(stores, 2), R.id.place_address));

        tap(row(stores, 2));
        PlaceDetailActivity store = next(main);
        assertEquals("数码港西湖店", text(store, R.id.placebanner_title));
        // Opening the page records exactly one browse for this user, with store id 3 kept as a
        // string.
        assertEquals(Arrays.asList((Object) "3"), server.state().list(u.userId, "storeBrowse"));
        // The store's goods sit in a child fragment whose view appears later, so the test polls
        // until such a fragment exists with a view before reading it.
        assertTrue(waitUntil(() -> store.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PlaceChildFragment && f.getView() != null)));
        RecyclerView storeGoods = fragment(store, PlaceChildFragment.class).findViewById(R.id.findchild_recycler);
        assertTrue(text(row(storeGoods, 0), R.id.home_recom_name).contains("家电深度清洁"));
        tap(store, R.id.shopdetail_collect);
        // Collecting reaches the server asynchronously; waiting for the list to fill keeps the
        // equality below from running too early, and the equality itself checks the contents.
        waitUntil(() -> !server.state().list(u.userId, "storeNum").isEmpty());
        assertEquals(Arrays.asList((Object) "3"), server.state().list(u.userId, "storeNum"));
        assertTrue(store.findViewById(R.id.shopdetail_collect).isSelected());

        tap(store, R.id.placeinfo_othershop);
        Intent goods = shadowOf(store).getNextStartedActivity();
        assertEquals(ShopListActivity.class.getName(), goods.getComponent().getClassName());
        // The store id reaches the goods list as a string extra, not an int.
        assertEquals("3", goods.getStringExtra("storeId"));
    }

    @Test
    public void searchingACityOrAStoreNarrowsTheStoresTab() {
        signIn("13800001832");
        MainActivity main = launch();
        View place = tab(main, R.id.item_wy, PlaceFragment.class);
        RecyclerView stores = place.findViewById(R.id.recyclerview);
        AllCityActivity cities = start(AllCityActivity.class);
        // More than two rows shows the city list has loaded before the search starts.
        assertTrue(rows(cities, R.id.allcity_recycler) > 2);

        type(cities, R.id.allcity_et_edit, "xyz");
        settle();
        // A query that matches no city or store gives this toast and no result rows.
        assertEquals("未搜索到该城市或景点", toast());
        type(cities, R.id.allcity_et_edit, "杭州");
        settle();
        // Choosing a city finishes the picker and reloads the tab already held in stores, now
        // filtered by that city's area.
        tap(row(cities, R.id.allcity_search_recycler, 0).findViewById(R.id.search_tv_name));
        assertTrue(cities.isFinishing());
        assertEquals(stores("3301", ""), stores.getAdapter().getItemCount());
        assertEquals("数码港西湖店", text(row(stores, 0), R.id.place_name));

        AllCityActivity again = start(AllCityActivity.class);
        type(again, R.id.allcity_et_edit, "优品");
        settle();
        View found = row(again, R.id.allcity_search_recycler, 0);
        assertEquals("优品家居南山店", text(found, R.id.search_tv_name));
        tap(found.findViewById(R.id.search_tv_name));
        // Choosing a store filters by name only; the empty area prefix matches every area.
        assertEquals(stores("", "优品家居南山店"), stores.getAdapter().getItemCount());
        assertEquals("优品家居南山店", text(row(stores, 0), R.id.place_name));
    }

    /** How many of the catalogue's stores lie in the area (a prefix of areaNo) and have the name in theirs. */
    private static int stores(String area, String name) {
        int n = 0;
        for (JsonElement e : server.state().catalog("stores")) {
            JsonObject s = e.getAsJsonObject();
            // A store counts only if both tests pass; for example stores("3301", "") counts an
            // areaNo of 330106 but not 440305.
            if (s.get("areaNo").getAsString().startsWith(area) && s.get("storeName").getAsString().contains(name)) n++;
        }
        return n;
    }

    /** The map itself needs AMap's native engine and network, which can't be had: its pane stays blank. */
    @Test
    public void theMapScreenShowsTheStoreAndNavigatesWithAMapApp() {
        // Latitude and longitude go in as string extras, and the same strings must appear
        // unchanged in the navigation URI.
        MapActivity map = start(MapActivity.class, new Intent(app, MapActivity.class).putExtra("title", "数码港西湖店")
                .putExtra("address", "杭州市西湖区文三路88号").putExtra("latitude", "30.2799").putExtra("longitude", "120.13"));
        assertEquals("数码港西湖店", text(map, R.id.map_title));
        assertEquals("杭州市西湖区文三路88号", text(map, R.id.map_address));
        tap(map, R.id.map_navigation);
        // Before any navigation app is registered, tapping navigation only shows this toast.
        assertEquals("没有第三方地图可调用", toast());

        PackageInfo amap = new PackageInfo();
        amap.packageName = MapNavigationUtils.AMAP_PACKAGE;
        // Registering a package named AMAP_PACKAGE in the shadow package manager lets the next tap
        // find a navigation app.
        shadowOf(app.getPackageManager()).installPackage(amap);
        tap(map, R.id.map_navigation);
        Intent navigate = shadowOf(map).getNextStartedActivity();
        assertEquals(MapNavigationUtils.AMAP_PACKAGE, navigate.getPackage());
        // Only the lat and lon parameters of the URI are checked, not its scheme or its other
        // parameters.
        assertTrue(navigate.getDataString().contains("&lat=30.2799&lon=120.13"));
    }
}
