/*
 * Walks the Mine tab's help and feedback screens as a user would: help categories leading to a
 * list and then an HTML article, the customer-service call prompt, feedback validation and saving,
 * and the topic rows of the service FAQ. Each screen is reached from the one before through
 * `next`, and outcomes are read from views, toasts, captured intents, the WebView shadow and the
 * user's server advice list.
 */
package com.galbevex.thd.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mine.MineFragment;
import com.galbevex.thd.ui.mine.help.HelpDetailActivity;
import com.galbevex.thd.ui.mine.help.HelpListActivity;
import com.galbevex.thd.ui.mine.help.MyHelpActivity;
import com.galbevex.thd.ui.mine.other.FeedBackActivity;
import com.galbevex.thd.ui.mine.other.ServiceActivity;
import com.galbevex.thd.ui.mine.other.WebViewActivity;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.List;

import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The help center, calling customer service, feedback and the service FAQ pages. */
public class HelpTest extends FindCase {
    @Test
    public void theHelpCenterOpensACategoryAndAnArticleAndCallsCustomerService() {
        signIn("13800001801");
        MainActivity main = launch();
        tap(tab(main, R.id.item_mine, MineFragment.class).findViewById(R.id.ming_help));
        MyHelpActivity help = next(main);
        RecyclerView categories = help.findViewById(R.id.recyclerview);
        // Row 0 is a header that holds the customer-service button, so categories start at 1 and
        // row 2 is the second category.
        assertEquals(3, categories.getAdapter().getItemCount());
        View second = row(categories, 2);
        assertEquals("订单与售后", text(second, R.id.help_title));
        assertEquals("如何申请退款？", text(second, R.id.help_issue2));

        tap(second.findViewById(R.id.help_linear_into));
        HelpListActivity category = next(help);
        assertEquals("订单与售后", text(category, R.id.help_title_con));
        // FindCase's `row` overload looks up the list by id in the category screen.
        tap(row(category, R.id.recyclerview, 2));
        HelpDetailActivity detail = next(category);
        WebView page = detail.findViewById(R.id.helpdetail_webview);
        // The article body is loaded as HTML data through loadDataWithBaseURL, so the Robolectric
        // shadow's last load is checked and not a URL.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("申请售后"));

        tap(row(categories, 0).findViewById(R.id.help_head_kf));
        assertEquals("400-820-6688", text(inDialog(R.id.hint_content)));
        // Confirming the number dialog starts an ACTION_DIAL intent with a tel: URI, which opens
        // the dialer without placing a call.
        confirm();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-820-6688", dial.getDataString());
    }

    @Test
    public void feedbackNeedsAThemeAndATextAndIsKept() {
        User u = signIn("13800001802");
        MainActivity main = launch();
        tap(tab(main, R.id.item_mine, MineFragment.class).findViewById(R.id.ming_feedback));
        FeedBackActivity feedback = next(main);
        // Submitting without a theme is checked first, then without text, and each failure shows
        // its own toast.
        tap(feedback, R.id.feedback_commit);
        assertEquals("请选择意见反馈主题", toast());

        tap(feedback, R.id.feedback_relatvie_type);
        // The theme is chosen from row 2 of the dialog's reason list, and its title appears in the
        // form.
        tap(row((RecyclerView) inDialog(R.id.reason_recycler), 2));
        assertEquals("物流配送", text(feedback, R.id.feedback_type));
        tap(feedback, R.id.feedback_commit);
        assertEquals("请输入反馈内容", toast());

        type(feedback, R.id.feedback_et_con, "配送比预计晚了两天");
        tap(feedback, R.id.feedback_commit);
        assertEquals("提交成功", toast());
        // A valid submit closes the screen and stores one JsonObject in the user's advice list,
        // holding the theme title and the text.
        assertTrue(feedback.isFinishing());
        List<Object> kept = server.state().list(u.userId, "advice");
        assertEquals("物流配送", ((JsonObject) kept.get(0)).get("themeTitle").getAsString());
        assertEquals("配送比预计晚了两天", ((JsonObject) kept.get(0)).get("advice").getAsString());
    }

    @Test
    public void theServicePagesOpenByTopic() {
        // No sign-in is needed, and the screen is started directly.
        Activity service = start(ServiceActivity.class);
        int[] rows = {R.id.service_vip, R.id.service_account, R.id.service_wallet, R.id.service_order};
        String[] titles = {"会员产品", "账户问题", "我的钱包", "订单问题"};
        // `rows` and `titles` are parallel arrays, and each tap opens WebViewActivity with the
        // matching title; `next` takes the activity started by the latest tap.
        for (int i = 0; i < rows.length; i++) {
            tap(service, rows[i]);
            Activity page = next(service);
            assertTrue(page instanceof WebViewActivity);
            assertEquals(titles[i], text(page, R.id.customheadlayout_title_text));
        }
    }
}
