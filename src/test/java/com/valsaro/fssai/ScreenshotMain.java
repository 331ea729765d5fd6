/*
 * Command-line entry point that starts SoapServiceStandIn on the stubs/standin directory. It
 * passes the screenshot path and the server URL, used for both the version and the video service,
 * to the test through system properties, then runs the nested Capture test with JUnitCore. Capture
 * starts the app under Robolectric, prints the action bar title and every visible non-empty text,
 * draws the window and any showing dialog into a bitmap, and writes it as PNG. The process exits 0
 * on success and 1 on failure.
 */
package com.valsaro.fssai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.SoapServiceStandIn;

/**
 * The start: runs the SOAP stand-in on stubs/standin, points the URL settings at it, starts
 * MenuActivity under Robolectric, prints what the screen shows and saves a PNG of it.
 * mvn -q test-compile exec:exec [-Dscreenshot.file=out.png]
 * Not picked up by surefire: the name matches none of its patterns and the runner class is nested.
 */
public final class ScreenshotMain {
    public static void main(String[] args) throws Exception {
        // Settings go through system properties: Capture runs in Robolectric's sandbox class
        // loader, which loads its own copy of this class.
        String output = args.length > 0 ? args[0] : "target/screenshot.png";
        System.setProperty("screenshot.file", output);
        // start returns the URL the server listens at, and both the version check and the video
        // list are pointed at it.
        String url = SoapServiceStandIn.start(new File("stubs/standin"));
        System.setProperty("fssai.version.url", url);
        System.setProperty("fssai.video.url", url);
        System.out.println("SOAP stand-in at " + url);
        // Runs in-process; failures are collected in the Result instead of being thrown, so their
        // traces are printed here.
        Result result = new JUnitCore().run(Capture.class);
        for (Failure f : result.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.out.println(result.wasSuccessful()
                ? "screenshot written to " + new File(output).getAbsolutePath()
                : "screenshot FAILED");
        // Robolectric leaves a non-daemon "SDK 35 Main Thread" running: exit explicitly.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Native graphics mode makes Robolectric really draw views, which the bitmap needs; the
     * qualifiers fix a 360 by 640 dp screen at xhdpi, so 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Capture {
        @Test
        public void capture() throws Exception {
            Activity activity = TestHost.startApp();
            // Called before anything is printed or drawn, so the capture shows the screen after
            // start-up work.
            TestHost.finishTasks();
            System.out.println("Action bar: " + activity.getActionBar().getTitle());
            View decor = activity.getWindow().getDecorView();
            printTexts(decor);
            // The bitmap takes the decor view's laid-out size, and draw renders the whole view
            // tree into it.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            decor.draw(canvas);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // Only a dialog that is still showing gets painted. The screen is dimmed with black at
            // alpha 128 of 255, then the canvas is shifted so the dialog is centred, clipped to
            // its size and filled white under it. For example, a 640-pixel-wide dialog on a
            // 720-pixel screen is shifted 40 pixels right.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
                View dialogView = dialog.getWindow().getDecorView();
                canvas.drawARGB(128, 0, 0, 0);
                canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f,
                        (decor.getHeight() - dialogView.getHeight()) / 2f);
                canvas.clipRect(0, 0, dialogView.getWidth(), dialogView.getHeight());
                canvas.drawColor(Color.WHITE);
                dialogView.draw(canvas);
            }
            // The path comes from the property set in main, and parent directories are created
            // when the path has them.
            File out = new File(System.getProperty("screenshot.file"));
            if (out.getParentFile() != null) {
                out.getParentFile().mkdirs();
            }
            try (OutputStream os = new FileOutputStream(out)) {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
        }

        /**
         * Depth-first walk that prints each visible TextView's non-empty text, buttons included,
         * in layout order. A hidden or gone view is skipped together with all its children.
         */
        private static void printTexts(View view) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
