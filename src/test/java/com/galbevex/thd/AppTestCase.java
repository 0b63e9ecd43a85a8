package com.galbevex.thd;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.mian.GuideActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.SplashActivity;
import com.galbevex.thd.utils.AppHelper;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.UserUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as its host does: App from the manifest under Robolectric, pointed at an in-process
 * server stand-in by the thd.server.url setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    protected static StubServer server;
    protected Application app;

    /** Robolectric runs this before it creates the App, so App reads the setting from its start. */
    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("thd.server.url", server.baseUrl());
        }
    }

    @Before
    public void freshInstall() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // each test is a fresh install: the preferences of the one before stay behind
        SpUtils.init(app);
        // the user grants what the app asks for at start
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    private final List<Throwable> crashes = new ArrayList<>();

    /**
     * An exception in the app's response handling would end the app: it fails the test instead. The
     * app picks its server in the background at start: the first request waits for that.
     */
    @Before
    public void catchCrashes() {
        RxJavaPlugins.setErrorHandler(crashes::add);
        waitUntil(() -> server.baseUrl().equals(AppHelper.serverUrl));
    }

    @After
    public void noCrash() {
        RxJavaPlugins.reset();
        if (!crashes.isEmpty()) throw new AssertionError("the app crashed", crashes.get(0));
    }

    /** Lets the main looper and the app's background work run until the condition holds (10 s at most). */
    protected static boolean waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * Lets the app's requests to the server stand-in go out, come back and be shown: the main looper
     * runs for at least 300 ms of real time and until no request has come for 200 ms.
     */
    protected static void settle() {
        long from = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - from > 300
                && System.currentTimeMillis() - server.state().lastRequestAt > 200);
    }

    protected <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(app, type));
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        T activity = controller.setup().get();
        settle();
        return activity;
    }

    private static final List<ActivityController<?>> started = new ArrayList<>();

    /** The screens of a test end with it, so that none of them hears the events of the next. */
    @After
    public void closeScreens() {
        for (int i = started.size() - 1; i >= 0; i--) {
            ActivityController<?> c = started.get(i);
            if (c.get().isDestroyed()) continue;
            try {
                c.pause().stop();
            } catch (RuntimeException ignored) {
                // already paused or stopped
            }
            try {
                c.destroy();
            } catch (RuntimeException ignored) {
                // a screen that fails to close doesn't fail the test that used it
            }
        }
        started.clear();
    }

    /** Starts the activity that the given one started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /** The launcher: the splash, then the guide on a first launch, then the main screen. */
    protected MainActivity launch() {
        Activity splash = start(SplashActivity.class);
        waitUntil(splash::isFinishing);
        Activity next = next(splash);
        if (next instanceof GuideActivity) {
            ViewPager pager = next.findViewById(R.id.viewpager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1);
            click(next, R.id.guide3_into);
            next = next(next);
        }
        return (MainActivity) next;
    }

    /** The UMeng stand-in signs in with one WeChat identity: no account of the shared server holds it yet. */
    protected static void freeWeChatIdentity() {
        for (User u : server.state().users.values()) if ("standin-openid".equals(u.openid)) u.openid = null;
    }

    /** A user of the server stand-in, signed in on the app as a login leaves it. */
    protected User signIn(String phone) {
        State s = server.state();
        User u = s.byPhone(phone) != null ? s.byPhone(phone) : s.newUser(phone);
        JsonObject session = State.GSON.toJsonTree(u).getAsJsonObject();
        session.addProperty("token", s.login(u));
        UserUtils.saveUser(State.GSON.fromJson(session, UserBean.class));
        return u;
    }

    protected static void click(Activity activity, int id) {
        View v = activity.findViewById(id);
        if (v == null) throw new AssertionError("no view " + activity.getResources().getResourceEntryName(id));
        v.performClick();
        settle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The texts that the visible views of an activity show. */
    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts that the visible views under root show. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) out.add(t.toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
        }
    }

    /** Waits (10 s at most) for the view tree to show all the texts. */
    protected static void shows(View root, String... expected) {
        waitUntil(() -> texts(root).containsAll(Arrays.asList(expected)));
        assertTrue(texts(root).toString(), texts(root).containsAll(Arrays.asList(expected)));
    }

    /** The visible view under root that shows the text, or null. */
    protected static View find(View v, String text) {
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The view of that id in the row that shows the text. */
    protected static View inRow(View root, String text, int id) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    /** Lets the app's click throttle (230 ms of real time) go. */
    protected static void pause() {
        try {
            Thread.sleep(250);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** A tap once the app's click throttle has let go, and what it asks of the server answered and shown. */
    protected static void tap(View v) {
        if (v == null) throw new AssertionError("no view");
        pause();
        v.performClick();
        settle();
    }

    protected static void tap(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Taps the text shown under root (the row of a list that shows it). */
    protected static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no text " + text + " in " + texts(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The row at the position of a list, once the list has it and has laid it out. */
    protected static View row(RecyclerView list, int position) {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    /** The dialog shown last, once shown. */
    protected static Dialog dialog() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Whether the toast has been shown, waiting for it (10 s at most). */
    protected static boolean toasted(String text) {
        return waitUntil(() -> ShadowToast.showedToast(text));
    }

    /** The activity that the given one starts, once it has started it, started as the system would. */
    protected static <T extends Activity> T opened(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return next(from);
    }

    /** What the given one starts, once it has started it (not started here). */
    protected static Intent started(Activity from) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** md5 of the pay password 123456, as the app sends it */
    protected static final String PAY_PWD = "e10adc3949ba59abbe56e057f20f883e";

    /** Types the digits on the pay-password keypad of the screen. */
    protected static void payPassword(Activity a, String digits) {
        payPassword(a.getWindow().getDecorView(), digits);
    }

    /** Types the digits on the pay-password keypad of the dialog. */
    protected static void payPassword(Dialog pay, String digits) {
        payPassword(pay.getWindow().getDecorView(), digits);
    }

    private static void payPassword(View root, String digits) {
        pause();
        GridView keys = root.findViewById(R.id.gv_keybord);
        for (char c : digits.toCharArray()) keys.performItemClick(null, c == '0' ? 10 : c - '1', 0);
        settle();
    }

    /** A call of the stand-in as the signed-in user (JSON, or a form); its data. */
    protected static JsonElement call(String path, String body) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            c.setRequestProperty("appUserId", String.valueOf(UserUtils.getUserId()));
            c.setRequestProperty("user_token", UserUtils.getToken());
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            ByteArrayOutputStream got = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) got.write(buf, 0, n);
            }
            JsonObject reply = JsonParser.parseString(got.toString("UTF-8")).getAsJsonObject();
            if (reply.get("code").getAsInt() != 0) throw new AssertionError(path + ": " + reply.get("msg").getAsString());
            return reply.get("data");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** Hands the result that the finished activity set back to the one that started it for a result. */
    protected static void returnResult(Activity from, Activity to) {
        shadowOf(to).receiveResult(shadowOf(to).getNextStartedActivityForResult().intent,
                shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }
}
