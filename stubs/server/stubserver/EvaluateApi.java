package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, evaluations of orders: what a finished order offers to evaluate (its lines not
 * refunded, and the store's rating items, catalogue "storeEvaluateItems"), saving the evaluation
 * (each goods' one goes to State.evaluations, newest first, which the product pages show, as
 * "匿名用户" when the user chose to stay hidden; the store's grades go to the user's list
 * "storeEvaluations"), and the lines of finished orders still waiting for one. Points goods orders
 * and wholly refunded ones are not evaluated.
 */
class EvaluateApi {
    private final State s;

    EvaluateApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.post("/order/appOrder/app/api/queryOrderGoodsEvaluateInfo", q -> {
            OrderApi.Order o = open(q.user(), q.need("orderNo"));
            JsonObject info = new JsonObject();
            info.addProperty("storeId", o.storeId);
            info.addProperty("storeNo", o.storeNo);
            info.addProperty("storeName", o.storeName);
            info.addProperty("ordersNo", o.orderNo);
            JsonArray goods = new JsonArray();
            for (OrderApi.Line l : lines(o)) {
                JsonObject g = new JsonObject();
                g.addProperty("goodsSpuId", l.goodsSpuId);
                g.addProperty("goodsSkuId", l.goodsSkuId);
                g.addProperty("goodsName", l.goodsName);
                g.addProperty("goodsImage", l.goodsImage);
                goods.add(g);
            }
            info.add("goodsEvaluateList", goods);
            info.add("storeEvaluatesList", s.catalog("storeEvaluateItems"));
            return info;
        });
        r.post("/goods/app/api/goods/evaluate/add", this::add);
        r.get("/order/appOrder/app/api/queryOrderGoodsEvalRecommendList", q -> {
            User u = q.user();
            List<JsonObject> rows = new ArrayList<>();
            for (OrderApi.Order o : s.orders) {
                if (o.appUserId == u.userId && waiting(o)) for (OrderApi.Line l : lines(o)) rows.add(State.GSON.toJsonTree(l).getAsJsonObject());
            }
            return CollectApi.page(q, rows);
        });
    }

    private static boolean waiting(OrderApi.Order o) {
        return OrderApi.in(o, OrderApi.FINISHED) && o.goodsEvaluateState == 0 && o.sellerOrderType != 3 && o.refundState != 3;
    }

    /** The user's order that waits for its evaluation; refused otherwise. */
    private OrderApi.Order open(User u, String orderNo) {
        OrderApi.Order o = OrderApi.mine(s, u, orderNo);
        if (o.goodsEvaluateState == 1) throw new ApiError("该订单已评价");
        if (!waiting(o)) throw new ApiError("订单未完成，暂不能评价");
        return o;
    }

    private static List<OrderApi.Line> lines(OrderApi.Order o) {
        List<OrderApi.Line> out = new ArrayList<>();
        for (OrderApi.Line l : o.orderGoodsList) if (l.refundState != 2) out.add(l);
        return out;
    }

    /** EvaluateEntity: a grade of 1 to 5 for each goods of the order and each store item, texts and images. */
    private Object add(Req q) {
        User u = q.user();
        JsonObject c = q.obj();
        OrderApi.Order o = open(u, c.has("orderNo") ? c.get("orderNo").getAsString() : "");
        List<OrderApi.Line> lines = lines(o);
        JsonElement said = c.get("spuEvaluateList");
        if (said == null || !said.isJsonArray() || said.getAsJsonArray().size() != lines.size()) throw new ApiError("请评价订单中的每件商品");
        List<JsonObject> made = new ArrayList<>();
        String now = WalletApi.TIME.format(new Date());
        for (int i = 0; i < lines.size(); i++) {
            JsonObject one = said.getAsJsonArray().get(i).getAsJsonObject();
            OrderApi.Line l = lines.get(i);
            if (one.get("spuId").getAsInt() != l.goodsSpuId) throw new ApiError("评价的商品不在订单中");
            double grade = one.get("grade").getAsDouble();
            if (grade < 1 || grade > 5) throw new ApiError("请为商品【" + l.goodsName + "】评分");
            boolean hidden = one.has("hidden") && one.get("hidden").getAsInt() == 1;
            String text = one.has("remarks") ? one.get("remarks").getAsString().trim() : "";
            JsonObject e = new JsonObject();
            e.addProperty("spuId", l.goodsSpuId);
            e.addProperty("userId", u.userId);
            e.addProperty("userName", hidden ? "匿名用户" : u.nickname);
            e.addProperty("headImg", hidden ? "" : u.headImg);
            e.addProperty("evaluateScore", grade);
            e.addProperty("evaluateContent", text.isEmpty() ? "此用户没有填写评价。" : text);
            e.add("evalImgList", one.has("imagePathList") ? one.get("imagePathList") : new JsonArray());
            e.addProperty("evaluateDate", now);
            e.addProperty("isReply", "0");
            e.add("sellerReplyList", new JsonArray());
            made.add(e);
        }
        List<JsonObject> grades = new ArrayList<>();
        JsonElement store = c.get("storeEvaluate");
        for (JsonElement item : s.catalog("storeEvaluateItems")) {
            int id = item.getAsJsonObject().get("evaluateConfigId").getAsInt();
            JsonObject g = null;
            if (store != null && store.isJsonArray()) for (JsonElement e : store.getAsJsonArray()) if (e.getAsJsonObject().get("itemId").getAsInt() == id) g = e.getAsJsonObject();
            if (g == null || g.get("grade").getAsDouble() < 1 || g.get("grade").getAsDouble() > 5) throw new ApiError("请为店铺" + item.getAsJsonObject().get("evaluateConfigName").getAsString() + "评分");
            JsonObject kept = g.deepCopy();
            kept.addProperty("storeId", o.storeId);
            kept.addProperty("orderNo", o.orderNo);
            grades.add(kept);
        }
        s.evaluations.addAll(0, made);
        s.list(u.userId, "storeEvaluations").addAll(grades);
        o.goodsEvaluateState = 1;
        o.evaluationState = "1";
        for (OrderApi.Line l : o.orderGoodsList) l.goodsEvaluateState = 1;
        return true;
    }
}
