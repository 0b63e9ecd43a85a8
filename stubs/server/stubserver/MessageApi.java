package stubserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, messages: the system messages a user has been sent (the user's list
 * "messages", newest first; the other domains send them through send), reading and deleting them,
 * and the customer-service IM accounts (one per store, "kf_" + storeId; "kf_0" the platform's),
 * which the IM stand-in chats with.
 */
class MessageApi {
    static class Msg {
        int messageRecordId, classType = 1, mType = 1001;
        String title, text, sendTime, sendTimeStr, isRead = "0", tplCode = "system.notice";
    }

    private static int lastId;
    private final State s;

    MessageApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.get("/message/messageRecord/app/api/appListMessageRecordPage", this::page);
        r.get("/message/messageRecord/app/api/queryTypeMessage", q -> {
            List<Object> list = s.list(q.user().userId, "messages");
            JsonObject group = new JsonObject(), type = State.GSON.toJsonTree(list.isEmpty() ? new Msg() : list.get(0)).getAsJsonObject();
            int unread = 0;
            for (Object o : list) if ("0".equals(((Msg) o).isRead)) unread++;
            type.addProperty("msgCount", unread);
            type.addProperty("msgTypeName", "系统消息");
            type.addProperty("oId", q.user().userId);
            group.addProperty("groupId", 1);
            group.addProperty("groupText", "系统消息");
            group.add("groupList", State.GSON.toJsonTree(new Object[]{type}));
            return new Object[]{group};
        });
        r.post("/message/messageRecord/app/api/deleteMessageRecord", q -> {
            int id = q.num("messageRecordId", 0);
            if (!s.list(q.user().userId, "messages").removeIf(o -> ((Msg) o).messageRecordId == id)) throw new ApiError("消息不存在");
            return true;
        });
        r.get("/mc/im/rong/app/api/queryCustomerInfoSkillType", q -> service(q.str("storeId", "0")));
        r.get("/mc/im/rong/app/api/queryImCustomerInfoMap", q -> {
            String im = q.need("imUserId");
            if (!im.startsWith("kf_")) throw new ApiError("客服不存在");
            return service(im.substring(3));
        });
        r.get("/mc/im/rong/app/api/queryImUserInfo", q -> {
            String im = q.need("imUserId");
            JsonObject o = new JsonObject(), data = im.startsWith("kf_") ? service(im.substring(3)) : new JsonObject();
            User u = null;
            for (User v : s.users.values()) if (String.valueOf(v.userId).equals(im)) u = v;
            if (u != null) {
                data.addProperty("imUserId", im);
                data.addProperty("imName", u.nickname);
                data.addProperty("portraitUri", u.headImg);
            }
            o.addProperty("code", data.has("imName") ? "0" : "1");
            o.addProperty("msg", data.has("imName") ? "操作成功" : "用户不存在");
            o.add("data", data);
            return new Router.Raw("application/json;charset=UTF-8", o.toString().getBytes(StandardCharsets.UTF_8));
        });
    }

    /** A page of the user's messages; those on it are read from now on. */
    private Object page(Req q) {
        List<Object> list = s.list(q.user().userId, "messages");
        List<JsonObject> rows = new ArrayList<>();
        for (Object o : list) {
            Msg m = (Msg) o;
            if (q.str("classType") == null || q.str("classType").equals(String.valueOf(m.classType))) rows.add(State.GSON.toJsonTree(m).getAsJsonObject());
        }
        JsonObject page = CollectApi.page(q, rows);
        for (com.google.gson.JsonElement e : page.getAsJsonArray("records")) {
            int id = e.getAsJsonObject().get("messageRecordId").getAsInt();
            for (Object o : list) if (((Msg) o).messageRecordId == id) ((Msg) o).isRead = "1";
        }
        return page;
    }

    /** The customer service of a store ("0" or none: the platform's). */
    private JsonObject service(String storeId) {
        JsonObject st = GoodsApi.store(s, storeId), o = new JsonObject();
        if (st == null && !"0".equals(storeId)) throw new ApiError("店铺不存在");
        o.addProperty("imUserId", "kf_" + storeId);
        o.addProperty("imName", (st == null ? "平台" : st.get("storeName").getAsString()) + "客服");
        o.addProperty("nikeName", o.get("imName").getAsString());
        o.addProperty("storeId", st == null ? null : storeId);
        o.addProperty("storeName", st == null ? "平台客服" : st.get("storeName").getAsString());
        o.addProperty("userType", 2);
        o.addProperty("state", "1");
        return o;
    }

    /** Sends the user a system message (no user: nothing is sent). */
    static void send(State s, int userId, String title, String text) {
        if (!s.users.containsKey(userId)) return;
        Msg m = new Msg();
        m.messageRecordId = ++lastId;
        m.title = title;
        m.text = text;
        Date now = new Date();
        m.sendTime = String.valueOf(now.getTime() / 1000);
        m.sendTimeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(now);
        s.list(userId, "messages").add(0, m);
    }
}
