/*
 * A single Robolectric test that shows the app's first screen against a local server. The order
 * matters: the server starts and the property is set before the activity is built, so the shared
 * client in ProjectUtils sends every request from the screen to that server. The server is stopped
 * in finally even when a step fails.
 */
package com.oblaro.academiaau;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import stubs.server.AcademiaServer;

/**
 * The start (README): runs the stand-in server, points the app at it, launches the manifest's
 * launcher activity under Robolectric, prints the texts on the shown screen and saves it as
 * target/start.png. It does the host's part only; run it with
 * mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        // The port returned by start, not the argument, is the one written into the property.
        int port = AcademiaServer.start(0);
        System.setProperty("academia.server", "http://127.0.0.1:" + port);
        try {
            System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            String name = launch.getComponent().getClassName();
            Class<? extends Activity> launcher;
            try {
                // The launcher is loaded by name, so the test compiles without referring to it. If
                // loading fails, the test prints a note and returns without failing.
                launcher = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                System.out.println("Launcher " + name + " is not in the build yet");
                return;
            }
            // setup() takes the activity through create, start, resume and becoming visible.
            Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
            // This waits about five seconds. Each round sleeps 100 ms so that replies handled on
            // other threads can arrive, then runs the tasks they queued on the main looper.
            for (int i = 0; i < 50; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getName());
            printTexts(root);
            // The decor view is measured and laid out at exactly 480×960 px, the bitmap's size, so
            // the picture doesn't depend on the emulated screen.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(960, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 960);
            Bitmap bitmap = Bitmap.createBitmap(480, 960, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value is ignored. The target directory must
                // already exist, or opening the stream throws.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + png.getAbsolutePath());
        } finally {
            AcademiaServer.stop();
        }
    }

    private static void printTexts(View view) {
        // A view that isn't visible is skipped with its whole subtree. Texts that aren't empty are
        // printed in depth-first order, indented by two spaces.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
