/*
 * Runs as a single Robolectric test with native graphics, so drawing the decor view can give real
 * pixels; nothing is asserted, and the output is the printed view tree and the picture path. The
 * server address is put into ttf.server before the activity is built, so any read of it during
 * startup sees this backend.
 */
package com.melviza.ttf;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melviza.ttf.UI.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubs.backend.BackendServer;

/**
 * The start command (README): Robolectric plays the Android host. It starts the backend stand-in
 * on a free local port, launches the launcher activity, runs the main looper past the splash
 * timer, prints the screen it shows and saves a picture of it to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("ttf.server", backend.baseUrl());
        Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advancing the main looper three seconds runs whatever the splash posted for that span; a
        // longer timer would leave the splash showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("Screen: " + screen.getClass().getName() + " (server " + backend.baseUrl() + ")");
        print(screen.getWindow().getDecorView(), "");
        View window = screen.getWindow().getDecorView();
        try {
            // A decor view of zero width or height makes createBitmap throw
            // IllegalArgumentException, which the RuntimeException branch below catches.
            Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
            window.draw(new Canvas(picture));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture: " + file.getAbsolutePath());
        } catch (RuntimeException | LinkageError e) {
            System.out.println("No picture: native graphics do not run here (" + e + ")");
        }
        backend.stop();
    }

    private static void print(View view, String indent) {
        // An invisible or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID || view.getId() == 0 ? "" : view.getResources().getResourceEntryName(view.getId());
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Only views with an id or text get a line, but unnamed containers are still walked, two
        // spaces deeper per level.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + id + " " + view.getClass().getSimpleName() + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
