/*
 * Searches from the home page's search field in each of the four kinds. Each hit is tapped, and
 * the intent it starts is compared with the expected detail screen. Typing alone fills the keyword
 * suggestions. Pressing search fills the result list and adds the term to the history kept in
 * SpUtils, which the delete button clears after a confirm. The helpers below keep the field, kind
 * and intent handling out of the test body.
 */
package com.galbevex.thd.goods;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.galbevex.thd.R;
import com.galbevex.thd.mvp.bean.SearchBean;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.search.SearchActivity;
import com.galbevex.thd.ui.shop.BigGiftDetailActivity;
import com.galbevex.thd.ui.shop.IntegralDetailActivity;
import com.galbevex.thd.ui.shop.ServiceShopDetailActivity;
import com.galbevex.thd.ui.shop.ShopDetailActivity;
import com.galbevex.thd.base.BaseAdapter;
import com.galbevex.thd.utils.SpUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching goods of the four kinds by keyword, from the home page. */
public class SearchTest extends Shop {
    @Test
    public void searchEachKindThenOpenWhatWasFoundAndClearTheHistory() {
        // launch opens MainActivity. Tapping its search field starts the activity that next
        // returns.
        MainActivity main = launch();
        tap(main, R.id.tv_search);
        SearchActivity search = next(main);
        RecyclerView found = search.findViewById(R.id.recyclerview_list);

        // Only typing, without pressing search, so the keyword list (not the result list) holds
        // 家电深度清洁.
        type(search, "家");
        expect("[家电深度清洁]", () -> suggestions(search));
        // A term of spaces stores nothing in the history and leaves the loading view GONE.
        type(search, "   ");
        tap(search, R.id.search_sure);
        assertTrue(SpUtils.getSearchHistory().isEmpty());
        assertEquals(View.GONE, search.findViewById(R.id.search_loading).getVisibility());

        // Index 1 of the radio group. 保温杯 matches two rows with the same name.
        kind(search, 1);
        type(search, "保温杯");
        tap(search, R.id.search_sure);
        expect("[不锈钢保温杯, 不锈钢保温杯]", () -> names(found));
        tap(row(found, 0));
        // Both intents are compared in their toUri form, so the component and the single extra
        // spuId "5" must match.
        assertEquals(detail(ShopDetailActivity.class, "spuId", "5"), shownNext(search));

        // Index 0 finds services, which open by goodsNo. Gift bags (2) open by comboGoodsNo and
        // points goods (3) by integralGoodsNo.
        kind(search, 0);
        search(search, "清洁");
        expect("[家电深度清洁]", () -> names(found));
        tap(row(found, 0));
        assertEquals(detail(ServiceShopDetailActivity.class, "goodsNo", "SG0001"), shownNext(search));

        kind(search, 2);
        search(search, "礼包");
        expect("[鲜果尝鲜礼包, 居家好物礼包]", () -> names(found));
        // Row 1 is 居家好物礼包, the second of the two bags, so CG0002.
        tap(row(found, 1));
        assertEquals(detail(BigGiftDetailActivity.class, "comboGoodsNo", "CG0002"), shownNext(search));

        kind(search, 3);
        search(search, "帆布袋");
        expect("[定制帆布袋]", () -> names(found));
        tap(row(found, 0));
        assertEquals(detail(IntegralDetailActivity.class, "integralGoodsNo", "IG0001"), shownNext(search));

        // The history is newest first: searches for 保温杯, 清洁, 礼包 and 帆布袋, in that order, read back
        // reversed. The blank search is absent.
        assertEquals("[帆布袋, 礼包, 清洁, 保温杯]", SpUtils.getSearchHistory().toString());
        tap(search, R.id.search_delete);
        // The delete button asks first. Only the confirm in the latest dialog empties the history.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hint_sure));
        assertTrue(SpUtils.getSearchHistory().isEmpty());
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.search_edit)).setText(text);
        // settle lets the text watcher act before the next step reads the screen.
        settle();
    }

    /** Types the term into the field (which a finished search leaves not focused) and searches. */
    private static void search(Activity a, String text) {
        tap(a, R.id.search_edit);
        type(a, text);
        tap(a, R.id.search_sure);
    }

    /**
     * The kind is chosen by child position, so indexes follow the order of the buttons in
     * activity_search_rg.
     */
    private static void kind(Activity a, int index) {
        ((RadioButton) ((RadioGroup) a.findViewById(R.id.activity_search_rg)).getChildAt(index)).setChecked(true);
        settle();
    }

    private static List<String> suggestions(Activity a) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data, not laid-out rows, so suggestions off screen count too.
        for (Object o : ((BaseAdapter<?>) ((RecyclerView) a.findViewById(R.id.recyclerview_keyword)).getAdapter()).getData()) out.add(((SearchBean) o).spuName);
        return out;
    }

    private String detail(Class<?> screen, String key, String value) {
        // toUri gives a string to compare, since Intent does not compare by value.
        return new Intent(app, screen).putExtra(key, value).toUri(0);
    }

    private static String shownNext(Activity a) {
        return started(a).toUri(0);
    }
}
