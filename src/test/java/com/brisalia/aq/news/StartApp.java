/*
 * Runs the app's launcher screen inside Robolectric and reports what it shows. It asserts only
 * that loading finished. It has no TestServer rule, so requests go to whatever news API address is
 * set when it runs.
 */
package com.brisalia.aq.news;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.facebook.soloader.SoLoader;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric hosts the app. This launches the activity that the manifest names as the
 * launcher, waits until it has loaded, prints what it shows and saves the window to
 * target/screen.png. The README's start command runs it against the stub server in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Puts Fresco's native loader in test mode, as TestServer does; there is no rule here to
        // do it.
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        // The activity class comes from the manifest's launch intent, so changing the launcher
        // changes what this run shows.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View progress = activity.findViewById(R.id.progressbar);
        TestServer.waitUntil(() -> progress.getVisibility() != View.VISIBLE);
        // Gives work posted after the list appears another simulated second to run before anything
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        System.out.println("Title: " + activity.getTitle());
        RecyclerView list = activity.findViewById(R.id.channel_list);
        // getChildCount counts only laid-out rows, so rows below the visible window are not
        // printed.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Reads the article and description ids, so the launcher must use MainActivity's row
            // layout or this throws.
            System.out.println("Row " + (i + 1) + ": " + MainActivityTest.text(row, R.id.article)
                    + " | " + MainActivityTest.text(row, R.id.description));
        }
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }

        View window = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawn, idled and drawn again, so anything the first draw starts is included in the saved
        // image.
        window.draw(new Canvas(bitmap));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        window.draw(new Canvas(bitmap));
        // FileOutputStream does not create directories, so target/ must already exist.
        try (OutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/screen.png");
    }
}
