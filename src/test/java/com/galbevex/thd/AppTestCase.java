package com.galbevex.thd;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galbevex.thd.mvp.bean.UserBean;
import com.galbevex.thd.ui.mian.GuideActivity;
import com.galbevex.thd.ui.mian.MainActivity;
import com.galbevex.thd.ui.mian.SplashActivity;
import com.galbevex.thd.utils.SpUtils;
import com.galbevex.thd.utils.UserUtils;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.State;
import stubserver.StubServer;
import stubserver.User;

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
        List<String> out = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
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
}
