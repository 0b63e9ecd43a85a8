/*
 * Signing in puts today at the head of signIns and pays the reward for day (streak − 1) mod 7 of
 * the week, so a ninth straight day pays twoIntegral. Sign-in, the task list and done() each run
 * settle, which pays a duty once its count reaches dailyPartakeNum. times counts detail type 1 as
 * users registered with this user's invite code, type 7 as a complete profile (head image, gender
 * and birthday), type 6 as sign-in days, and any other type from taskEvents. The list shows deep
 * copies grouped by dutiesType 1 to 3, with finishTimes capped at the count and status 3 when
 * done, else 1.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Server stand-in, sign-in and tasks, help and feedback. A user's sign-in days are the list
 * "signIns" (newest first); the seven-day reward is the catalogue's signIn config for the day of
 * the current streak. Tasks (the catalogue's duties) count what the user has done (the list
 * "taskEvents": "type/date", type being the task's dutiesDetailType): a daily task today, the
 * others ever; a task that reaches its count pays its points once ("rewarded": dutiesId, or
 * "dutiesId/date" for a daily one). Points go to the user's exchangeIntegral. Feedback is kept
 * in the list "advice".
 */
class TaskApi {
    private final State s;

    TaskApi(State s) {
        this.s = s;
    }

    void routes(Router r) {
        r.get("/appUser/appSignInConfig/app/api/get/{id}", q -> {
            User u = self(q);
            JsonObject o = new JsonObject();
            o.addProperty("success", true);
            o.add("signInConfig", s.catalog.get("signIn"));
            o.add("userSignIn", record(u));
            return o;
        });
        r.post("/appUser/appSignIn/app/api/signIn/{id}", this::signIn);
        r.post("/appUser/dutiesDetailConfig/queryDutiesDetailList", this::tasks);
        r.get("/admin/appArticle/app/api/helpCenterList", q -> s.catalog("help"));
        r.get("/admin/appArticle/app/api/helpCenterAllList", q -> {
            JsonArray out = new JsonArray();
            for (JsonElement e : s.catalog("help")) if (e.getAsJsonObject().get("categoryId").getAsString().equals(q.need("categoryId"))) out.add(e);
            if (out.size() == 0) throw new ApiError("分类不存在");
            return out;
        });
        r.get("/admin/appArticle/app/api/helpCenterDetails", q -> {
            for (JsonElement e : s.catalog("help"))
                for (JsonElement a : e.getAsJsonObject().getAsJsonArray("centerList"))
                    if (a.getAsJsonObject().get("articleId").getAsString().equals(q.need("helpCenterId"))) return a;
            throw new ApiError("问题不存在");
        });
        r.post("/appUser/app/api/advice/theme/get", q -> s.catalog("adviceThemes"));
        r.post("/appUser/app/api/advice/add", this::advice);
    }

    /** The path's user id must be the signed-in user's. */
    private User self(Req q) {
        User u = q.user();
        if (!String.valueOf(u.userId).equals(q.str("id"))) throw new ApiError("用户不一致");
        return u;
    }

    private Object signIn(Req q) {
        User u = self(q);
        List<Object> days = s.list(u.userId, "signIns");
        String today = day(0);
        if (days.contains(today)) throw new ApiError("今日已签到");
        days.add(0, today);
        int n = (streak(days) - 1) % 7;
        JsonObject config = s.catalog.getAsJsonObject("signIn");
        String integral = config.get(DAYS[n] + "Integral").getAsString();
        addPoints(u, integral);
        settle(s, u);
        MessageApi.send(s, u.userId, "签到成功", "今日签到获得 " + integral + " " + s.catalog.getAsJsonObject("integralType").get("exchangeIntegralName").getAsString());
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.add("signInType", config.get("signInType"));
        o.addProperty("rewardType", 1);
        o.addProperty("integral", Long.parseLong(integral));
        o.addProperty("integralTypeId", 1);
        o.add("integralTypeName", s.catalog.getAsJsonObject("integralType").get("exchangeIntegralName"));
        return o;
    }

    private static final String[] DAYS = {"one", "two", "three", "four", "five", "six", "seven"};
    private static final String[] FLAGS = {"One", "Two", "Three", "Four", "Five", "Six", "Seven"};

    /** The current streak's week: seriesDays and the days of it signed ("1"). */
    private JsonObject record(User u) {
        List<Object> days = s.list(u.userId, "signIns");
        int streak = streak(days);
        int signed = streak == 0 ? 0 : (streak - 1) % 7 + 1;
        JsonObject o = new JsonObject();
        o.addProperty("seriesDays", streak);
        o.addProperty("partnerUserId", u.userId);
        for (int i = 0; i < 7; i++) {
            o.addProperty("flag" + FLAGS[i] + "Day", i < signed ? "1" : "0");
            if (i < signed) o.addProperty(DAYS[i] + "DayTime", (String) days.get(signed - 1 - i));
        }
        return o;
    }

    /** Consecutive days signed, up to today (or yesterday, when today is not signed yet). */
    private static int streak(List<Object> days) {
        int n = 0, back = days.contains(day(0)) ? 0 : 1;
        while (days.contains(day(-(back + n)))) n++;
        return n;
    }

    private Object tasks(Req q) {
        User u = q.user();
        settle(s, u);
        JsonObject o = new JsonObject();
        o.addProperty("title", "任务中心");
        o.add("integralName", s.catalog.getAsJsonObject("integralType").get("exchangeIntegralName"));
        for (String k : new String[]{"dayEnabled", "grownEnabled", "newhandEnabled"}) o.addProperty(k, 0);
        JsonArray[] groups = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonElement e : s.catalog("duties")) {
            JsonObject d = e.getAsJsonObject().deepCopy();
            if (q.str("dutiesType") != null && !q.str("dutiesType").equals(d.get("dutiesType").getAsString())) continue;
            int times = times(s, u, d), need = d.get("dailyPartakeNum").getAsInt();
            d.addProperty("finishTimes", Math.min(times, need));
            d.addProperty("dutiesStatus", times >= need ? 3 : 1);
            groups[d.get("dutiesType").getAsInt() - 1].add(d);
        }
        o.add("dayDutiesDetailsVOs", groups[0]);
        o.add("grownDutiesDetailVOs", groups[1]);
        o.add("newhandDutiesDetailVOs", groups[2]);
        return o;
    }

    /** The user did something a task counts (a dutiesDetailType); tasks it completes pay out. */
    static void done(State s, int userId, int type) {
        User u = s.users.get(userId);
        if (u == null) return;
        s.list(userId, "taskEvents").add(type + "/" + day(0));
        settle(s, u);
    }

    /** Pays the points of each task done and not paid yet. */
    private static void settle(State s, User u) {
        List<Object> paid = s.list(u.userId, "rewarded");
        for (JsonElement e : s.catalog("duties")) {
            JsonObject d = e.getAsJsonObject();
            String key = d.get("dutiesId").getAsString() + (d.get("dutiesType").getAsInt() == 1 ? "/" + day(0) : "");
            if (paid.contains(key) || times(s, u, d) < d.get("dailyPartakeNum").getAsInt()) continue;
            paid.add(key);
            addPoints(u, d.get("personalRewardsIntegral").getAsString());
        }
    }

    /** How often the task's action was done: today for a daily task (dutiesType 1), else ever. */
    private static int times(State s, User u, JsonObject d) {
        int type = d.get("dutiesDetailType").getAsInt(), n = 0;
        if (type == 1) {
            for (User v : s.users.values()) if (u.inviteCode.equals(v.inviteUserCode)) n++;
            return n;
        }
        if (type == 7) return !u.headImg.isEmpty() && u.gender != null && u.birthday != null ? 1 : 0;
        boolean daily = d.get("dutiesType").getAsInt() == 1;
        if (type == 6) return daily ? (s.list(u.userId, "signIns").contains(day(0)) ? 1 : 0) : s.list(u.userId, "signIns").size();
        for (Object ev : s.list(u.userId, "taskEvents")) if (((String) ev).equals(type + "/" + day(0)) || !daily && ((String) ev).startsWith(type + "/")) n++;
        return n;
    }

    private static void addPoints(User u, String points) {
        u.exchangeIntegral = new BigDecimal(u.exchangeIntegral == null ? "0" : u.exchangeIntegral).add(new BigDecimal(points)).stripTrailingZeros().toPlainString();
    }

    private static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        c.add(Calendar.DATE, offset);
        return new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    }

    private Object advice(Req q) {
        User u = q.user();
        JsonObject theme = null;
        for (JsonElement e : s.catalog("adviceThemes")) if (e.getAsJsonObject().get("themeId").getAsString().equals(q.str("themeId"))) theme = e.getAsJsonObject();
        if (theme == null) throw new ApiError("请选择意见反馈主题");
        String text = q.str("advice", "").trim();
        if (text.isEmpty()) throw new ApiError("请输入反馈内容");
        if (text.length() > 500) throw new ApiError("反馈内容不能超过500字");
        JsonObject a = new JsonObject();
        a.add("themeId", theme.get("themeId"));
        a.add("themeTitle", theme.get("themeTitle"));
        a.addProperty("advice", text);
        a.addProperty("createTime", CollectApi.now());
        s.list(u.userId, "advice").add(a);
        MessageApi.send(s, u.userId, "意见反馈", "感谢您的反馈（" + theme.get("themeTitle").getAsString() + "），我们会尽快处理。");
        return true;
    }
}
