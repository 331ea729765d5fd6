/*
 * Tests the app's web-service jobs against the local SOAP server, using TestHost helpers to set
 * each service's answer, start the app and let background tasks run. The version check is tried
 * with a newer, an equal, an empty and a failed answer, and with an answer that arrives after home
 * was left. The video list is checked for its rows, a fault, the thread its rows arrive on,
 * teardown, back navigation and the tap that opens the player.
 */
package com.valsaro.fssai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The jobs that call the web service, against the SOAP stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SoapJobsTest extends TestHost {

    @Test
    public void anotherVersionOffersTheStorePage() throws Exception {
        // Answers are tab-separated with a header row; the next test treats 2.1 as the app's own
        // version, so 2.2 counts as different.
        serve(VERSION, "LatestVersionNo\tCriticalUpdate\n2.2\tN\n");
        Activity activity = startApp();
        finishTasks();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update Available", shadowOf(dialog).getTitle());
        // The positive button must open the app's store page through ACTION_VIEW and close the
        // dialog.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.valsaro.fssai", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void sameEmptyOrFailedVersionOffersNothing() throws Exception {
        // The three answers are the same version 2.1, an empty version field, and null for a
        // failed call; each answer is also the assertion message, so a failure names its case.
        String[] answers = { "2.1\tN", "\tN", null };
        for (String answer : answers) {
            serve(VERSION, answer == null ? null : "LatestVersionNo\tCriticalUpdate\n" + answer + "\n");
            startApp();
            finishTasks();
            assertNull(answer, ShadowAlertDialog.getLatestAlertDialog());
        }
    }

    /**
     * Taps the videos tile, which must show PlaylistActivity, lets the tasks finish, checks that
     * the loading dialog has closed and returns the list view.
     */
    private static ListView openVideos(Activity activity) throws Exception {
        assertTrue(click(activity, R.id.imageView4) instanceof PlaylistActivity);
        finishTasks();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return (ListView) activity.findViewById(R.id.listView1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a screen in touch mode, as after the tap that opened it
    public void videosListTheServedRowsAndBackReturnsHome() throws Exception {
        Activity activity = startApp();
        ListView list = openVideos(activity);
        // Two rows are served; row 1 shows that a row's title and description go to its two text
        // views.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Second video", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals("About labels", ((TextView) row.findViewById(R.id.textView2)).getText().toString());
        assertTrue(backKey(activity) instanceof HomeFragment);
    }

    @Test
    public void videosReachTheListOnlyOnTheMainThreadAndLoadingEndsWithTheScreen() throws Exception {
        ActivityController<MenuActivity> app = Robolectric.buildActivity(MenuActivity.class).setup();
        // opened at once, so that nothing the tasks post runs before the checks below
        app.get().findViewById(R.id.imageView4).performClick();
        app.get().getFragmentManager().executePendingTransactions();
        ListView list = (ListView) app.get().findViewById(R.id.listView1);
        // awaitTasks lets the background work end without running what it posts to the main
        // thread, so the adapter must still be empty, because rows may only arrive on the main
        // thread.
        awaitTasks();
        assertEquals(0, list.getAdapter().getCount());
        // Destroying the activity must dismiss the loading dialog, and idle then runs the posted
        // results against the destroyed screen without failing.
        app.destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
    }

    @Test
    public void versionAnswerAfterLeavingHomeOffersNothing() throws Exception {
        serve(VERSION, "LatestVersionNo\tCriticalUpdate\n2.2\tN\n");
        // the version check waits behind this until the user has left home
        CountDownLatch held = new CountDownLatch(1);
        // SERIAL_EXECUTOR runs one task at a time, so this blocking task holds back every task
        // queued after it.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
            }
        });
        Activity activity = startApp();
        click(activity, R.id.imageView2);
        // The task is released only after imageView2 has replaced home with the tips screen, so
        // the version answer arrives too late and must raise no dialog.
        held.countDown();
        finishTasks();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void videosFaultLeavesTheListEmpty() throws Exception {
        // A null video answer must leave the list with no rows instead of failing.
        serve(VIDEOS, null);
        assertEquals(0, openVideos(startApp()).getAdapter().getCount());
    }

    @Test
    public void tappedVideoIsCuedInThePlayer() throws Exception {
        Activity activity = startApp();
        ListView list = openVideos(activity);
        // Tapping position 1 must start MainActivity, and the player built from that intent must
        // show id-two, taken from the intent's videoId extra.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), play.getComponent().getClassName());
        Activity player = Robolectric.buildActivity(MainActivity.class, play).setup().get();
        assertEquals("id-two", ((TextView) player.findViewById(R.id.youtubeplayerview)).getText().toString());
    }
}
