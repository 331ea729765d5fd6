/*
 * Base class for Robolectric tests that drive the app against a local SOAP server. Before each
 * test, serve writes the default version and video answers as TSV files; on first use it also
 * starts SoapServiceStandIn and sets the URL properties. Tests start MenuActivity, then click and
 * press back. Each of those helpers flushes the main looper and returns the fragment in
 * frame_container, and settle drains the AsyncTasks after every test.
 */
package com.valsaro.fssai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.KeyEvent;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;

import standin.SoapServiceStandIn;

/**
 * The base of the app's tests. Runs the SOAP stand-in once per JVM on a free loopback port, with
 * the URL settings pointing at it; the state lives in system properties, as each Robolectric
 * sandbox loads its own copy of this class.
 */
abstract class TestHost {
    static final String VERSION = "GetVersionDetails";
    static final String VIDEOS = "GetVideoDetails";

    /** Serves the current version, not critical, and two videos. */
    @Before
    public void serveDefaults() throws Exception {
        serve(VERSION, "LatestVersionNo\tCriticalUpdate\n2.1\tN\n");
        serve(VIDEOS, "VideoId\tVideoName\tVideoDesc\tVideoImage\n"
                + "id-one\tFirst video\tAbout washing\tone.jpg\n"
                + "id-two\tSecond video\tAbout labels\ttwo.jpg\n");
    }

    /** Makes the stand-in answer the method from these lines; null makes it answer a fault. */
    static void serve(String method, String tsv) throws Exception {
        // Only the first call in the JVM starts the server; later calls from any sandbox reuse its
        // folder and port.
        if (System.getProperty("standin.dir") == null) {
            File dir = Files.createTempDirectory("standin").toFile();
            String url = SoapServiceStandIn.start(dir);
            System.setProperty("fssai.version.url", url);
            System.setProperty("fssai.video.url", url);
            System.setProperty("standin.dir", dir.getPath());
        }
        File file = new File(System.getProperty("standin.dir"), method + ".tsv");
        if (tsv == null) {
            file.delete();
        } else {
            // Replaces any earlier answer; the server rereads the file on each request, so the
            // change applies to the next call.
            Files.write(file.toPath(), tsv.getBytes(StandardCharsets.UTF_8));
        }
    }

    static Activity startApp() {
        return Robolectric.buildActivity(MenuActivity.class).setup().get();
    }

    @After
    public void settle() throws Exception {
        finishTasks();
    }

    /** Waits for the AsyncTasks started so far, then runs what they posted to the main thread. */
    static void finishTasks() throws Exception {
        awaitTasks();
        idle();
    }

    /** Waits for the background part of the AsyncTasks started so far, and runs nothing they posted. */
    static void awaitTasks() throws Exception {
        // The serial executor runs tasks one at a time in queue order, so this empty task finishes
        // only after every AsyncTask already queued by execute() has done its background work.
        FutureTask<Void> last = new FutureTask<Void>(() -> { }, null);
        AsyncTask.SERIAL_EXECUTOR.execute(last);
        // Throws TimeoutException if that takes more than 30 seconds.
        last.get(30, TimeUnit.SECONDS);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Fragment shown(Activity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.frame_container);
    }

    static Fragment click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Fragment transactions committed by the click are posted to the main looper, so they run
        // here before the container is read.
        idle();
        return shown(activity);
    }

    static Fragment backKey(Activity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        return shown(activity);
    }
}
