/*
 * Drives HomeFragment through MenuActivity under Robolectric with TestHost helpers, checking its
 * start-up checks and its navigation. Network state is set on the shadowed ConnectivityManager
 * before startApp, and draft and pending values are set through ReturningClass. Each test then
 * reads back the fragment in frame_container, the latest dialog, the next started intent or a
 * stored preference. Tiles and info rows are clicked, and the fragment they lead to is asserted.
 */
package com.valsaro.fssai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import Constants.SharedPrefs;
import LocalStorage.ReturningClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest extends TestHost {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void startShowsHomeUnderItsTitle() {
        Activity activity = startApp();
        assertTrue(shown(activity) instanceof HomeFragment);
        assertEquals("FSSAI", activity.getActionBar().getTitle());
        // No dialog appears at start with Robolectric's default network state.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // a wifi-only tablet: no mobile network info at all
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile entry and wifi connected, home must still open without a prompt, so a
        // check that looks only at the mobile network would fail this case.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        assertTrue(shown(startApp()) instanceof HomeFragment);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineAsksForTheInternetAndOkRestarts() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A disconnected mobile network must bring up the internet prompt on start.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, false));
        Activity activity = startApp();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Connect to the Internet", shadowOf(dialog).getMessage());
        // The negative button is the OK here: clicking it must start MenuActivity again.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
        // a wifi-only tablet, offline
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        // reset drops the earlier dialog, so the next assertion reads one made by this start; with
        // no mobile info at all, the prompt must still appear.
        ShadowAlertDialog.reset();
        startApp();
        assertEquals("Please Connect to the Internet", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void pendingComplaintResumesByCheckFlagOrIsDropped() {
        // Each case pairs a checkFlag value with the fragment that continuing must open: Y leads
        // to SuccessFragment and N to UpdateProfileFragment.
        String[][] cases = { { "Y", "Success" }, { "N", "UpdateProfile" } };
        for (String[] c : cases) {
            // A pendingcheckFlag of Yes is what makes home ask to continue a complaint, so it is
            // set again before every start.
            ReturningClass.setpendingcheckFlag(context, "Yes");
            ReturningClass.setcheckFlag(context, c[0]);
            Activity activity = startApp();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Complaint Continue....", shadowOf(dialog).getTitle());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            idle();
            assertEquals(c[1] + "Fragment", shown(activity).getClass().getSimpleName());
        }
        // Declining with the negative button must put pendingcheckFlag back to No, its default.
        startApp();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("No", ReturningClass.getpendingcheckFlag(context));
    }

    @Test
    public void foodTilesOpenTheProductFormWithTheirCategory() {
        // Each tile id is paired with its category number, so "0" + 1 gives "01" for packaged food
        // and "0" + 2 gives "02" for served food.
        int[][] tiles = { { R.id.packageFood, 1 }, { R.id.servedFood, 2 } };
        for (int[] tile : tiles) {
            String code = "0" + tile[1];
            Activity activity = startApp();
            Fragment add = click(activity, tile[0]);
            assertTrue(add instanceof AddProductFragment);
            assertEquals(code, add.getArguments().getString("CategoryCode"));
            // The tile also stores the code through SharedPrefs, not only in the fragment's
            // arguments.
            assertEquals(code, new SharedPrefs(context).getFssaiCategory());
            // button1 is AddProductFragment's button, and it must pass the same code on to the
            // form.
            Fragment form = click(activity, R.id.button1);
            assertTrue(form instanceof ProductListFragment);
            assertEquals(code, form.getArguments().getString("CategoryCode"));
        }
    }

    @Test
    public void infoRowsShowTheirTooltipOnce() {
        Activity activity = startApp();
        HomeFragment home = (HomeFragment) shown(activity);
        // The first tap shows only the packaged-food tooltip, and tipWindow1 stays hidden.
        click(activity, R.id.ll_pacg_food_popup);
        assertTrue(home.tipWindow.isTooltipShown());
        assertFalse(home.tipWindow1.isTooltipShown());
        // Window roots are counted before a second tap to show that the tooltip is not opened
        // again in a new window.
        int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
        click(activity, R.id.ll_pacg_food_popup);
        assertEquals(windows, WindowManagerGlobal.getInstance().getViewRootNames().length);
        click(activity, R.id.ll_pacg_premis_popup);
        assertTrue(home.tipWindow1.isTooltipShown());
    }

    @Test
    public void tilesOpenTipsRightsAndVerify() {
        Activity activity = startApp();
        // Each tile gets a fresh start, because the tap replaces home and its tiles.
        assertTrue(click(activity, R.id.imageView2) instanceof tipFragment);
        activity = startApp();
        assertTrue(click(activity, R.id.imageView3) instanceof kyrFragment);
        activity = startApp();
        assertTrue(click(activity, R.id.imageView5) instanceof verifyFragment);
    }

    @Test
    public void backKeyClearsTheDraftAndAsksToExit() {
        // A draft is seeded so that the back key has something to clear.
        ReturningClass.setCompany_nameDataPref(context, "Acme");
        ReturningClass.setflag(context, "Yes");
        Activity activity = startApp();
        // The back key on home resets the draft: company name to empty, flag and flag1 to their
        // defaults, checkFlag to Y and product category to Select. It then asks whether to exit.
        backKey(activity);
        assertEquals("", ReturningClass.getCompany_nameDataPref(context));
        assertEquals("Not", ReturningClass.getflag(context));
        assertEquals("NN", ReturningClass.getflag1(context));
        assertEquals("Y", ReturningClass.getcheckFlag(context));
        assertEquals("Select", ReturningClass.getProductCategory(context));
        assertEquals("Do you want to exit from application?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }
}
