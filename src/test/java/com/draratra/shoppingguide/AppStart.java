/*
 * Starts the server stub, builds the start page through Robolectric's full create-to-resume setup,
 * and then gives background replies about three seconds to arrive before it reads the screen. The
 * decor view is then walked for visible text and also drawn into a bitmap that is written as a
 * PNG, so both outputs reflect the same settled layout.
 */
package com.draratra.shoppingguide;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draratra.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import server.ApiServerStub;

/**
 * The start command (README): runs the server stand-in, launches IndexActivity under Robolectric,
 * lets the main looper run, prints the texts on screen and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in: " + ApiServerStub.start());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        // Thirty rounds of idling the main looper and sleeping 100 ms give about three seconds of
        // real time, so replies from the server stub can come back on other threads and their
        // callbacks can run on the main looper.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        View root = activity.getWindow().getDecorView();
        System.out.println("Texts on screen:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size, which setup() has already measured, and
        // ARGB_8888 keeps full colour for the PNG.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // folder does not exist.
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // The quality value of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any of its ancestors is not visible, so returning here
        // also skips every descendant of a hidden group.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields subclass TextView, so their labels are printed too, while empty
        // texts are skipped.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
