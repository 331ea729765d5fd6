/*
 * Runs ReturningClass and SharedPrefs against Robolectric's application context to fix their
 * default values and to show which accessor pairs share one stored key.
 */
package LocalStorage;

import static org.junit.Assert.*;

import Constants.SharedPrefs;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReturningClassTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void defaultsAndSharedKeysHoldAcrossTheirAccessors() {
        // Before anything is written, each getter returns its own fallback, and the your-problem
        // getter has none, so it reads null.
        assertEquals("N", ReturningClass.getcheckFlag(context));
        assertEquals("No", ReturningClass.getpendingcheckFlag(context));
        assertEquals("Not", ReturningClass.getflag(context));
        assertEquals("NN", ReturningClass.getflag1(context));
        assertEquals("1", ReturningClass.getComplaintDataPref(context));
        assertNull(ReturningClass.getYourProblemDataPref(context));
        SharedPrefs prefs = new SharedPrefs(context);
        assertEquals("0", prefs.getFssaiCategory());

        // The pairs cross: getId reads setSubSubCategoryId, getSubSubCategoryId reads setId, and
        // the complaint getter sees the your-problem setter.
        ReturningClass.setSubSubCategoryId(context, "17");
        assertEquals("17", ReturningClass.getId(context));
        ReturningClass.setId(context, "18");
        assertEquals("18", ReturningClass.getSubSubCategoryId(context));
        ReturningClass.setYourProblemDataPref(context, "Spoiled");
        assertEquals("Spoiled", ReturningClass.getComplaintDataPref(context));
        ReturningClass.setVal(context, "Confectionery");
        // Writing the hygiene rule after setVal must leave getVal unchanged, so those two keys are
        // separate.
        ReturningClass.setHyzineRule(context, "Clean");
        assertEquals("Confectionery", ReturningClass.getVal(context));

        prefs.setFssaiCategory("02");
        // A new SharedPrefs instance sees "02", so the value is stored, not held in the first
        // object.
        assertEquals("02", new SharedPrefs(context).getFssaiCategory());
    }
}
