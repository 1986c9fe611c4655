package com.zennelix.vietnambao;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.AsyncTask;
import android.os.Looper;

import com.zennelix.vietnambao.database.DBHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import newsapi.NewsApiServer;
import okhttp3.OkHttpClient;
import org.greenrobot.eventbus.EventBus;
import org.robolectric.TestLifecycleApplication;
import unnamed.ApiClient;
import unnamed.CategoriesConfigStore;
import unnamed.SettingConfigStore;
import unnamed.SystemConfigStore;

/**
 * The application Robolectric makes for each test (robolectric.properties): it points the app at the
 * news API replacement, started once, and clears what the app keeps in statics, so that no test sees
 * another's database, settings, event subscribers, pending click debounce or request answers.
 */
public class TestApp extends Application implements TestLifecycleApplication {
    public static NewsApiServer server;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            server();
            DBHelpers.destroyInstance();
            clear(EventBus.class, "defaultInstance", null);
            clear(DebouncingOnClickListener.class, "enabled", true);
            clear(CategoriesConfigStore.class, "userConfigs", null);
            clear(SettingConfigStore.class, "userConfigs", null);
            clear(SystemConfigStore.class, "userConfigs", null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    /** Lets the test's requests answer within the test, not while the next one starts. */
    @Override
    public void afterTest(Method method) {
        try {
            answered();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits until every request the app has sent is answered, and its answer handled. */
    public static void answered() throws Exception {
        Field field = ApiClient.class.getDeclaredField("mOkHttpClient");
        field.setAccessible(true);
        final OkHttpClient client = (OkHttpClient) field.get(ApiClient.instance());
        waitFor(() -> client == null || client.dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs what is due on the main looper, then waits until the background tasks started so far (AsyncTask's serial queue) are done and handled. */
    public static void tasksDone() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        final AsyncTask<Void, Void, Void> last = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
        }.execute();
        waitFor(() -> last.getStatus() == AsyncTask.Status.FINISHED);
    }

    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    public static synchronized NewsApiServer server() throws Exception {
        if (server == null) {
            server = NewsApiServer.start(0);
            System.setProperty("news.api.url", server.getBaseUrl());
        }
        return server;
    }

    /** Runs the body with the replacement stopped, so that every request fails; then starts it again on its port. */
    public static void withServerDown(Callable<?> body) throws Exception {
        int port = server().getPort();
        server.stop();
        try {
            body.call();
        } finally {
            server = NewsApiServer.start(port);
        }
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }
}
