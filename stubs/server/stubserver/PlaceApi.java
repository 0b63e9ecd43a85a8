package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Server stand-in, stores and cities: the catalogue's stores by area and keyword, a store's page,
 * collecting a store (the user's list "storeNum") and its browse record ("storeBrowse"), the
 * cities and areas, and the city/store search.
 */
class PlaceApi {
    private final State s;

    PlaceApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.get("/seller/sellerStore/uniqueStorePage", this::stores);
        r.get("/seller/sellerStore/uniqueStoreDetails", this::details);
        r.post("/seller/sellerStoreCollectRecord/app/api/collectStore", this::collect);
        r.post("/seller/sellerStoreCollectRecord/app/api/addBrowseRecord", q -> {
            String id = need(q.need("storeId")).get("storeId").getAsString();
            List<Object> list = s.list(q.user().userId, "storeBrowse");
            list.remove(id);
            list.add(0, id);
            TaskApi.done(s, q.user().userId, 4);
            return true;
        });
        r.get("/admin/sysGlobalArea/getCityList", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.catalog("cities")) if (e.getAsJsonObject().get("areaLevel").getAsInt() == 2) out.add(e);
            return out;
        });
        r.get("/seller/sellerStore/beforeUniqueStorePage", this::search);
    }

    /** cityNo (a province, city or district) and searchParams (a name) narrow the stores. */
    private Object stores(Req q) {
        String area = prefix(q.str("cityNo", "")), key = q.str("searchParams", "");
        User u = viewer(s, q);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : s.catalog("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!st.get("areaNo").getAsString().startsWith(area)) continue;
            if (!st.get("storeName").getAsString().contains(key) && !st.get("storeAddress").getAsString().contains(key)) continue;
            rows.add(storeInfo(s, u, st));
        }
        return CollectApi.page(q, rows);
    }

    private Object details(Req q) {
        JsonObject st = need(q.need("storeId"));
        JsonObject o = storeInfo(s, viewer(s, q), st);
        JsonArray banners = new JsonArray();
        for (JsonElement b : st.getAsJsonArray("banners")) {
            JsonObject file = new JsonObject();
            file.add("fileLocation", b);
            banners.add(file);
        }
        o.add("banners", banners);
        o.addProperty("areaNo", st.get("areaNo").getAsInt());
        o.addProperty("sellerService", st.has("sellerService") ? st.get("sellerService").getAsString() : "");
        return o;
    }

    /** Each call turns the user's collection of the store over. */
    private Object collect(Req q) {
        String id = need(q.need("storeId")).get("storeId").getAsString();
        List<Object> list = s.list(q.user().userId, "storeNum");
        boolean collected = !list.remove(id);
        if (collected) list.add(0, id);
        JsonObject o = new JsonObject();
        o.addProperty("isSuccess", true);
        o.addProperty("operFavoriteType", collected ? 1 : 0);
        o.addProperty("msg", collected ? "收藏成功" : "已取消收藏");
        return o;
    }

    /** Cities by name or pinyin (storeId 0, picked by cityNo) and stores by name (picked by keyword). */
    private Object search(Req q) {
        String key = q.need("searchParameter");
        JsonArray out = new JsonArray();
        for (JsonElement e : s.catalog("cities")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("areaLevel").getAsInt() == 1 || !c.get("areaName").getAsString().contains(key) && !c.get("pinyin").getAsString().startsWith(key.toLowerCase())) continue;
            JsonObject o = new JsonObject();
            o.add("keyword", c.get("areaName"));
            o.addProperty("cityNo", c.get("areaNo").getAsInt());
            o.addProperty("storeId", 0);
            o.addProperty("searchParameter", key);
            out.add(o);
        }
        for (JsonElement e : s.catalog("stores")) {
            JsonObject st = e.getAsJsonObject();
            if (!st.get("storeName").getAsString().contains(key)) continue;
            JsonObject o = new JsonObject();
            o.add("keyword", st.get("storeName"));
            o.addProperty("storeId", st.get("storeId").getAsInt());
            o.addProperty("cityNo", st.get("areaNo").getAsInt());
            o.add("areaName", st.get("areaName"));
            o.addProperty("searchParameter", key);
            out.add(o);
        }
        return out;
    }

    /** A catalogue store in the fields of the app's PlaceBean, with the user's flagCollect. */
    static JsonObject storeInfo(State s, User u, JsonObject st) {
        JsonObject o = st.deepCopy();
        String id = st.get("storeId").getAsString();
        int count = 0;
        for (User v : s.users.values()) if (s.list(v.userId, "storeNum").contains(id)) count++;
        o.addProperty("favoriteCount", count);
        o.addProperty("flagCollect", u != null && s.list(u.userId, "storeNum").contains(id) ? 1 : 0);
        o.add("banner", st.get("storeCoverUrl"));
        return o;
    }

    private JsonObject need(String storeId) {
        JsonObject st = GoodsApi.store(s, storeId);
        if (st == null) throw new ApiError("店铺不存在");
        return st;
    }

    /** The signed-in user, or null for a visitor (the store pages are open to all). */
    static User viewer(State s, Req q) {
        User u = s.userByToken(q.token());
        return u != null && String.valueOf(u.userId).equals(q.header("appUserId")) ? u : null;
    }

    /** "440100" (a city) -> "4401"; "440000" -> "44"; a district stays whole. */
    private static String prefix(String areaNo) {
        while (areaNo.endsWith("00")) areaNo = areaNo.substring(0, areaNo.length() - 2);
        return areaNo;
    }
}
