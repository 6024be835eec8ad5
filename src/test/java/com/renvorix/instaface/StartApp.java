/*
 * Builds MainActivity from a launcher intent, as a real start would, and runs work posted on the
 * main thread. It then prints the class and text of every shown TextView, depth first, and renders
 * the decor view into a PNG. Running as a Robolectric test supplies the Android classes.
 */
package com.renvorix.instaface;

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
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;

// The README's start: launches MainActivity, prints the home screen and writes target/home.png.
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        View home = Robolectric.buildActivity(MainActivity.class, launch).setup().get().getWindow().getDecorView();
        // Lets work posted during setup finish before printing and drawing.
        ShadowLooper.idleMainLooper();
        print(home);
        Bitmap screenshot = Bitmap.createBitmap(home.getWidth(), home.getHeight(), Bitmap.Config.ARGB_8888);
        home.draw(new Canvas(screenshot));
        // The path is relative to the working directory; the target folder must exist or opening
        // the file fails.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    private static void print(View view) {
        if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        // Children are visited only when shown, so hidden subtrees print nothing; subclasses of
        // TextView, such as Button, print too.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (((ViewGroup) view).getChildAt(i).isShown()) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
