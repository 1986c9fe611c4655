package com.zennelix.vietnambao;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zennelix.vietnambao.article.ui.ReadArticleActivity;
import com.zennelix.vietnambao.main.ui.MainActivity;
import com.zennelix.vietnambao.main.ui.SplashActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app as a user would against the news API replacement, from the splash to the
 * main lists, the reader and back, printing each screen's texts and writing its picture to
 * build.dir/screens. Not part of the suite: run it with mvn test -Dtest=AppStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {
    private int shot;

    @Test
    public void start() throws Exception {
        System.out.println("news API replacement at " + TestApp.server().getBaseUrl());
        final SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        show(splash);
        final Intent[] next = new Intent[1];
        TestApp.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);

        final MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        final RecyclerView[] list = new RecyclerView[1];
        TestApp.waitFor(() -> (list[0] = shownList(main.getWindow().getDecorView())) != null
                && texts(main.findViewById(R.id.pager_head_id), new StringBuilder()).length() > 0);
        show(main);

        list[0].getChildAt(0).performClick();
        final ReadArticleActivity reader = Robolectric.buildActivity(ReadArticleActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TestApp.waitFor(() -> shownList(reader.getWindow().getDecorView()) != null);
        show(reader);

        reader.onBackPressed();
        show(main);
        main.findViewById(R.id.img_menu_id).performClick();
        show(main);
    }

    /**
     * Lets pictures arrive, timers and animations run (frames of 100 ms of clock, 50 ms of real time), writes
     * the picture of the activity's window, then prints its shown texts.
     */
    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = null;
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
            bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
        }
        String name = ++shot + "-" + activity.getClass().getSimpleName();
        System.out.println("== " + name + "\n" + texts(decor, new StringBuilder()));
        File dir = new File(System.getProperty("build.dir", "target"), "screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The texts of the visible TextViews under view, in tree order, one a line. */
    private static StringBuilder texts(View view, StringBuilder out) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** The first visible list under view that has rows. */
    private static RecyclerView shownList(View view) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getChildCount() > 0) {
            return (RecyclerView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView found = shownList(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
