/*
 * Drives the collection, browse-history and seen-pages screens reached from the Mine tab, and
 * checks their lists against the test server's per-user state. Each test signs in its own number
 * so its lists start empty, then seeds data either through API calls made as that user or by
 * adding ids straight into the user's server lists. The lists checked here put a header at
 * position 0, so data rows are read from position 1. The `first` helper switches a ViewPager page
 * and settles the UI before it looks up the fragment that the page shows.
 */
package com.galbevex.thd.find;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.MineFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildHouseFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildPersonFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildPlaceFragment;
import com.galbevex.thd.ui.mine.seecollect.child.CollectChildTextFragment;
import com.galbevex.thd.ui.mine.seecollect.collect.CollectActivity;
import com.galbevex.thd.ui.mine.seecollect.history.HistoryActivity;
import com.galbevex.thd.ui.mine.seecollect.see.SeeActivity;
import com.galbevex.thd.ui.mine.seecollect.see.SeeFragment;

import org.junit.Test;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My collections of goods, stores, people and content; the goods I browsed; the stores and articles I saw. */
public class CollectTest extends FindCase {
    @Test
    public void theCollectionsListGoodsStoresPeopleAndContentAndCancelAGoods() {
        User u = signIn("13800001841");
        // One API call favorites two goods, so the goods tab later holds the header plus two rows,
        // which is why its count is 3.
        call("goods/app/api/goods/favorite/addGoodsSpuFavorite", "{\"spuId\":[1,7],\"goodsType\":1,\"isInsert\":1}");
        // These lists are filled directly instead of through the API; storeNum and contentNum take
        // string ids, while follows takes an int user id.
        server.state().list(u.userId, "storeNum").add("2");
        server.state().list(u.userId, "follows").add(9001);
        server.state().list(u.userId, "contentNum").add("1");
        MainActivity main = launch();
        tap(tab(main, R.id.item_mine, MineFragment.class).findViewById(R.id.mine_relative_shopFocus));
        // `next` returns the activity started from `main`, here the screen opened by the
        // shop-focus entry.
        CollectActivity collect = next(main);

        // `fragment` returns the first CollectChildHouseFragment found depth first, so this is the
        // goods tab's list.
        RecyclerView goods = fragment(collect, CollectChildHouseFragment.class).findViewById(R.id.collectplace_recycler);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals("无线蓝牙耳机", text(row(goods, 1), R.id.shop_collectsee_title));
        // A long click asks for confirmation in a hint dialog, and `confirm` taps that dialog's
        // sure button.
        row(goods, 1).performLongClick();
        confirm();
        // Removing one goods item leaves one entry in the server's goodsNum list and two adapter
        // items (header plus one), so the remaining goods moves up to row 1.
        assertEquals(1, server.state().list(u.userId, "goodsNum").size());
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("赣南脐橙", text(row(goods, 1), R.id.shop_collectsee_title));

        // Pager pages 1, 2 and 3 hold the store, person and content tabs, and each tab is read
        // through its own fragment type.
        ViewPager tabs = collect.findViewById(R.id.viewpager);
        assertEquals("优品家居南山店", first(collect, tabs, 1, CollectChildPlaceFragment.class, R.id.collectplace_title));
        assertEquals("旅行达人小鹿", first(collect, tabs, 2, CollectChildPersonFragment.class, R.id.collectplace_title));
        assertEquals("广州天河一日逛吃", first(collect, tabs, 3, CollectChildTextFragment.class, R.id.shop_collectsee_title));
        // and back: each tab keeps its page
        assertEquals("赣南脐橙", first(collect, tabs, 0, CollectChildHouseFragment.class, R.id.shop_collectsee_title));
    }

    @Test
    public void theHistoryDeletesTheSelectedGoodsAndIsCleared() {
        User u = signIn("13800001842");
        // Each browse record is its own API call, so the history shows the header plus three rows,
        // which is why its count is 4.
        for (int spuId : new int[]{2, 4, 9}) call("goods/app/api/goods/favorite/addGoodsFavoriteBrowseRecord", "{\"spuId\":" + spuId + ",\"goodsType\":1}");
        MainActivity main = launch();
        tap(tab(main, R.id.item_mine, MineFragment.class).findViewById(R.id.mine_relative_seeHistory));
        HistoryActivity history = next(main);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        assertEquals(4, list.getAdapter().getItemCount());
        assertEquals("便携充电宝", text(row(list, 1), R.id.shop_collectsee_title));

        // Delete is tried in edit mode with no row checked, which must only warn by toast and
        // leave the list as it was.
        tap(history, R.id.title_edit);
        tap(history, R.id.shopcar_delete);
        confirm();
        assertEquals("请选择要删除的浏览记录", toast());
        // Checking one row's box and deleting it drops the adapter from 4 to 3 and the server's
        // browseHistory from 3 to 2.
        tap(row(list, 1).findViewById(R.id.shopcar_child_box));
        tap(history, R.id.shopcar_delete);
        confirm();
        assertEquals("删除浏览记录成功", toast());
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals(2, server.state().list(u.userId, "browseHistory").size());

        tap(history, R.id.title_edit);
        // Clearing empties the user's whole server history; after that rec_recyclerview is
        // expected to be visible.
        tap(history, R.id.title_clear);
        confirm();
        assertTrue(server.state().list(u.userId, "browseHistory").isEmpty());
        assertEquals(View.VISIBLE, history.findViewById(R.id.rec_recyclerview).getVisibility());
    }

    @Test
    public void theSeenPagesListTheStoresAndArticlesBrowsed() {
        User u = signIn("13800001843");
        // Two stores and one article are seeded as browsed; only the first row of pages 0 and 2 is
        // checked.
        server.state().list(u.userId, "storeBrowse").add("4");
        server.state().list(u.userId, "storeBrowse").add("1");
        server.state().list(u.userId, "articleBrowse").add("3");
        // The screen is started directly, not through the Mine tab, and its pager sits inside
        // SeeFragment.
        SeeActivity see = start(SeeActivity.class);
        ViewPager pages = fragment(see, SeeFragment.class).findViewById(R.id.see_viewpager);
        assertEquals("丽人美妆朝阳店", first(see, pages, 0, CollectChildPlaceFragment.class, R.id.collectplace_title));
        assertEquals("降噪耳机开箱", first(see, pages, 2, CollectChildTextFragment.class, R.id.shop_collectsee_title));
    }

    /** The text of the first row (after the list's header) of the fragment shown on the page. */
    private static String first(FragmentActivity a, ViewPager pages, int page, Class<? extends Fragment> type, int id) {
        // Without `settle` the page's fragment may not be attached yet, and the lookup would fail.
        // The lookup takes the first fragment of `type`, so the type must be unique among the
        // activity's live fragments.
        pages.setCurrentItem(page);
        settle();
        // The list is always collectplace_recycler whatever the fragment type, and row 1 skips the
        // header.
        return text(row((RecyclerView) fragment(a, type).findViewById(R.id.collectplace_recycler), 1), id);
    }
}
