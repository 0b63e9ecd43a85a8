package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Server stand-in: everything it keeps, in memory (users, tokens, SMS codes, uploaded files, per-user
 * lists), and the catalogue read from catalog.json. Tests reach it through StubServer.state().
 */
public class State {
    public static final Gson GSON = new Gson();

    /** "http://127.0.0.1:PORT/"; catalogue strings starting with "@/" are made absolute with it. */
    public final String baseUrl;
    /** catalog.json: categories, goods, stores, cities, help, protocols, integralType, servicePhone. */
    public final JsonObject catalog;
    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** user_token -> userId */
    public final Map<String, Integer> tokens = new HashMap<>();
    /** "phone/smsSendType" -> the code last sent for that purpose */
    public final Map<String, String> smsCodes = new HashMap<>();
    /** uploaded file name -> its bytes, served at baseUrl + "files/" + name */
    public final Map<String, byte[]> files = new LinkedHashMap<>();
    /**
     * Per-user lists by kind, "userId/kind". The user domain counts these kinds: browseHistory
     * (browsed goods), goodsNum (collected goods), contentNum (collected articles), storeNum
     * (collected stores). Kept by the find, message, place, collect and task domains too (see their
     * classes): storeBrowse, articleBrowse, follows, messages, signIns, taskEvents, rewarded, advice.
     */
    public final Map<String, List<Object>> lists = new HashMap<>();
    /** The find feed's articles (ArticleApi): the catalogue's seed articles, then those published. */
    public final List<ArticleApi.Article> articles = new ArrayList<>();
    /** Delivery addresses by addressId (AddressApi). */
    public final Map<Integer, Address> addresses = new LinkedHashMap<>();
    /**
     * userId -> the user's cart, newest line first: JsonObject lines {skuId, spuId, buyNum, checked}
     * of goods skus (GoodsApi's catalogue shape); CartApi adds to it.
     */
    public final Map<Integer, List<JsonObject>> carts = new HashMap<>();
    /**
     * Goods evaluations, newest first: JsonObject {spuId (the product's, any kind), userId, userName,
     * headImg, evaluateScore (1-5), evaluateContent, evalImgList [url], evaluateDate, isReply
     * ("1" when the seller replied), sellerReplyList [{reply, userName, createTime}]}, the last eight
     * in the fields of the app's EvaluateConBean. GoodsApi shows them on the product pages.
     */
    public final List<JsonObject> evaluations = new ArrayList<>();
    /** The orders, newest first: their fields and states are described at the top of OrderApi. */
    public final List<OrderApi.Order> orders = new ArrayList<>();
    /** The parcels sent, by waybill, each with the trace kept for it (OrderApi.Parcel). */
    public final Map<String, OrderApi.Parcel> parcels = new HashMap<>();
    /** After-sale requests, newest first (AfterSaleApi.AfterSale). */
    public final List<AfterSaleApi.AfterSale> afterSales = new ArrayList<>();
    /** When the last request came or was answered, so that a caller can wait for the app to settle. */
    public volatile long lastRequestAt;
    private final Random random = new Random();
    private int lastUserId = 10000;

    State(String baseUrl) throws IOException {
        this.baseUrl = baseUrl;
        InputStream in = State.class.getResourceAsStream("catalog.json");
        if (in == null) throw new IOException("stubserver/catalog.json is not on the class path");
        String text = new String(readAll(in), StandardCharsets.UTF_8).replace("\"@/", "\"" + baseUrl);
        catalog = JsonParser.parseString(text).getAsJsonObject();
    }

    public JsonArray catalog(String key) {
        return catalog.getAsJsonArray(key);
    }

    public User newUser(String phone) {
        User u = new User();
        u.userId = ++lastUserId;
        u.phone = phone;
        u.userName = phone;
        u.nickname = "用户" + phone.substring(phone.length() - 4);
        u.inviteCode = "T" + Integer.toString(u.userId, 36).toUpperCase();
        u.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        users.put(u.userId, u);
        return u;
    }

    public User byPhone(String phone) {
        for (User u : users.values()) if (u.phone != null && u.phone.equals(phone)) return u;
        return null;
    }

    /** By phone or user name, as the login screen sends either. */
    public User byAccount(String account) {
        User u = byPhone(account);
        if (u == null) for (User v : users.values()) if (v.userName != null && v.userName.equals(account)) return v;
        return u;
    }

    public User byOpenid(String openid) {
        for (User u : users.values()) if (u.openid != null && u.openid.equals(openid)) return u;
        return null;
    }

    public User byInviteCode(String code) {
        for (User u : users.values()) if (u.inviteCode.equalsIgnoreCase(code)) return u;
        return null;
    }

    /** A new session token for the user. */
    public String login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        return token;
    }

    public User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : users.get(id);
    }

    /** "Sends" a code: keeps it for the phone and purpose and prints it to the log. */
    public String sendSms(String phone, String type) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone + "/" + type, code);
        System.out.println("[stub server] SMS code " + code + " to " + phone + " (smsSendType " + type + ")");
        return code;
    }

    /** Whether the code is the one last sent to the phone for one of the purposes (any, if none given). */
    public boolean smsOk(String phone, String code, String... types) {
        for (Map.Entry<String, String> e : smsCodes.entrySet()) {
            String[] key = e.getKey().split("/");
            if (key[0].equals(phone) && e.getValue().equals(code) && (types.length == 0 || Arrays.asList(types).contains(key[1]))) return true;
        }
        return false;
    }

    /** Spends the phone's codes of these purposes. */
    public void smsUsed(String phone, String... types) {
        for (String t : types) smsCodes.remove(phone + "/" + t);
    }

    public List<Object> list(int userId, String kind) {
        String key = userId + "/" + kind;
        if (!lists.containsKey(key)) lists.put(key, new ArrayList<>());
        return lists.get(key);
    }

    public List<JsonObject> cart(int userId) {
        if (!carts.containsKey(userId)) carts.put(userId, new ArrayList<>());
        return carts.get(userId);
    }

    /** Sends the user a system message (MessageApi keeps it in the user's list "messages"). */
    public void message(int userId, String title, String text) {
        MessageApi.send(this, userId, title, text);
    }

    /** Keeps an uploaded file and gives the URL it is served at. */
    public String saveFile(String name, byte[] bytes) {
        String file = (files.size() + 1) + "_" + (name == null ? "file" : name.replaceAll("[^\\w.-]", ""));
        files.put(file, bytes);
        return baseUrl + "files/" + file;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        in.close();
        return out.toByteArray();
    }
}
