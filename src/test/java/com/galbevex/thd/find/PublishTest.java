/*
 * Publishes posts and saves drafts through the real screens, then checks what reaches the stub
 * server's article list. The first test walks the floating publish button, an image-picker result
 * built from two cache files, title and content validation, the store and goods pickers that
 * return results to PublishActivity, and finally the posted article and the points it pays. The
 * second test seeds a draft through the API, opens it from the user's drafts tab and saves it
 * again. Both tests find the user's article by scanning every stored article for a matching
 * userId, so the last match wins.
 */
package com.galbevex.thd.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galbevex.thd.R;
import com.galbevex.thd.ui.find.FindFragment;
import com.galbevex.thd.ui.find.RecomListFragment;
import com.galbevex.thd.ui.find.RecomStoryListFragment;
import com.galbevex.thd.ui.find.RecommendActivity;
import com.galbevex.thd.ui.find.findhome.FindHomeActivity;
import com.galbevex.thd.ui.find.findhome.FindPublishFragment;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.publish.PublishActivity;
import com.galbevex.thd.ui.publish.PublishAddressActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;

import stubserver.State;
import stubserver.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a post with pictures, the goods and stores it recommends, and its location. */
public class PublishTest extends FindCase {
    /**
     * Fixed image bytes written into each picked file, so the publish screen has real files to
     * show and upload.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    @Test
    public void aPostWithPicturesAndRecommendedStoresAndGoodsIsPublished() throws IOException {
        User u = signIn("13800001861");
        MainActivity main = launch();
        tap(tab(main, R.id.item_find, FindFragment.class).findViewById(R.id.find_dragfloat));
        tap(inDialog(R.id.publish_photo));
        ArrayList<ImageItem> picked = new ArrayList<>();
        for (int i = 0; i < 2; i++) picked.add(image("shot" + i + ".png"));
        // The picker never runs; its result is delivered straight to the main activity as if two
        // items had been chosen.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        settle();
        PublishActivity publish = next(main);
        // Rows load asynchronously, so the count is polled; two pictures are expected to give
        // three rows.
        assertTrue(waitUntil(() -> rows(publish, R.id.recyclerview) == 3));

        // The title is checked before the content, so with both empty only the title toast
        // appears.
        tap(publish, R.id.publish_tv_sure);
        assertEquals("标题不能为空", toast());
        type(publish, R.id.publish_et_title, "周末探店");
        tap(publish, R.id.publish_tv_sure);
        assertEquals("内容不能为空", toast());
        type(publish, R.id.publish_et_con, "两家店都值得一去");

        tap(publish, R.id.publish_tv_store);
        RecommendActivity stores = next(publish);
        RecyclerView storeRows = fragment(stores, RecomStoryListFragment.class).findViewById(R.id.recyclerview);
        // Rows 0 and 2 are chosen, which the posted storeIds later read as "1,3".
        tap(row(storeRows, 0));
        tap(row(storeRows, 2));
        tap(stores, R.id.iv_confirm);
        // The picker's result is passed back to the publish screen before its summary label is
        // read.
        returnResult(stores, publish);
        assertEquals("共选2个店铺", text(publish, R.id.publish_tv_store_name));
        tap(publish, R.id.publish_tv_shop);
        RecommendActivity goods = next(publish);
        tap(row((RecyclerView) fragment(goods, RecomListFragment.class).findViewById(R.id.recyclerview), 0));
        tap(goods, R.id.iv_confirm);
        returnResult(goods, publish);
        assertEquals("家电深度清洁", text(publish, R.id.publish_tv_shop_name));
        // picking again starts from the stores chosen before and keeps them
        tap(publish, R.id.publish_tv_store);
        RecommendActivity again = next(publish);
        RecyclerView restored = fragment(again, RecomStoryListFragment.class).findViewById(R.id.recyclerview);
        // The checkbox in row 2 being set shows the earlier choice is restored; confirming without
        // changes keeps the same two stores.
        assertTrue(((android.widget.CheckBox) row(restored, 2).findViewById(R.id.cb)).isChecked());
        tap(again, R.id.iv_confirm);
        returnResult(again, publish);

        // the location picker asks AMap for a fix and its nearby places, which can't be had here
        tap(publish, R.id.publish_tv_address);
        // Only the screen type is checked; finishing it at once returns to the publish screen with
        // no address set.
        Activity address = next(publish);
        assertTrue(address instanceof PublishAddressActivity);
        address.finish();

        tap(publish, R.id.publish_tv_sure);
        // Publishing is asynchronous, so the success toast is polled instead of read once.
        assertTrue(waitUntil(() -> ShadowToast.showedToast("发布成功")));
        assertTrue(publish.isFinishing());
        JsonObject posted = null;
        // If this user had several articles, posted would end as the last one in the array.
        for (JsonElement a : State.GSON.toJsonTree(server.state().articles).getAsJsonArray()) if (a.getAsJsonObject().get("userId").getAsInt() == u.userId) posted = a.getAsJsonObject();
        assertEquals("周末探店", posted.get("title").getAsString());
        assertEquals("1,3", posted.get("storeIds").getAsString());
        assertEquals("301", posted.get("goodIds").getAsString());
        // Two picked images give two comma-separated URLs.
        assertEquals(2, posted.get("imgsUrl").getAsString().split(",").length);
        // the share the app opens after publishing is counted on the post
        assertEquals(1, posted.get("shareCount").getAsInt());
        // Uploaded images are served from the stub server's files/ path.
        assertTrue(posted.get("imgsUrl").getAsString().startsWith(server.baseUrl() + "files/"));
        // the growth task "发布动态" pays 10
        assertEquals("10", u.exchangeIntegral);
    }

    @Test
    public void aDraftWithAnUploadedVideoIsSavedAsADraftAgain() {
        User u = signIn("13800001862");
        String video = server.baseUrl() + "files/clip.mp4";
        // The draft is created straight through the API with isDraft 1 and a video URL already on
        // the server, so nothing is uploaded.
        call("admin/appArticle/app/api/addAppArticle", "{\"title\":\"视频草稿\",\"content\":\"还没剪完\",\"videoUrl\":\"" + video + "\",\"isDraft\":1}");
        FindHomeActivity home = start(FindHomeActivity.class);
        View mine = fragment(home, FindPublishFragment.class);
        tap(mine.findViewById(R.id.tv_draft));
        // Opens the manage menu of the first row in the drafts list, then its edit entry.
        tap(row((RecyclerView) mine.findViewById(R.id.findchild_recycler), 0).findViewById(R.id.manage));
        tap(inDialog(R.id.tv_edit));
        PublishActivity edit = next(home);
        tap(edit, R.id.ll_save);
        // Saving asks for confirmation before the request is sent.
        confirm();
        assertTrue(toasted("保存成功"));
        JsonObject draft = null;
        for (JsonElement a : State.GSON.toJsonTree(server.state().articles).getAsJsonArray()) if (a.getAsJsonObject().get("userId").getAsInt() == u.userId) draft = a.getAsJsonObject();
        // The saved draft must keep the video URL unchanged and stay flagged as a draft.
        assertEquals(video, draft.get("videoUrl").getAsString());
        assertEquals(1, draft.get("isDraft").getAsInt());
    }

    /**
     * Writes PNG into a cache file of the given name, replacing any earlier file, and returns an
     * ImageItem with only its path set.
     */
    private ImageItem image(String name) throws IOException {
        File f = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(PNG);
        }
        ImageItem item = new ImageItem();
        item.path = f.getPath();
        return item;
    }
}
