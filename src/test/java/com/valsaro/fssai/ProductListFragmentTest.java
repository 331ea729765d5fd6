/*
 * Checks ProductListFragment from each food tile: the food-group picker, the brand and group
 * checks on submit, what a valid submit saves through ReturningClass, the two ways back to
 * AddProductFragment, and the refill of a saved draft. Helpers open the form, pick an item in the
 * picker dialog by index, and submit and return whichever fragment is then shown.
 */
package com.valsaro.fssai;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import LocalStorage.ReturningClass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The product form, reached as the app reaches it: a food tile, then AddProductFragment's button. */
@RunWith(RobolectricTestRunner.class)
public class ProductListFragmentTest extends TestHost {
    private final Context context = RuntimeEnvironment.getApplication();
    private Activity activity;

    private void openForm(int tile) throws Exception {
        // Each call starts a fresh app, so activity always refers to the newest one.
        activity = startApp();
        click(activity, tile);
        click(activity, R.id.button1);
        finishTasks();
    }

    private Button select() {
        return (Button) activity.findViewById(R.id.select);
    }

    private AlertDialog pick(int index) {
        // Opens the picker from the select button and taps the item at index, idling so the choice
        // reaches the form; the dialog is returned for title and size checks.
        select().performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(picker).clickOnItem(index);
        idle();
        return picker;
    }

    private Fragment submit() throws Exception {
        click(activity, R.id.submit);
        finishTasks();
        return shown(activity);
    }

    @Test
    public void packagedFoodFormSavesAndLeadsToWhereScreen() throws Exception {
        openForm(R.id.packageFood);
        // Index 4 of the 18 groups is Confectionery, and a named group keeps the description field
        // hidden.
        AlertDialog picker = pick(4);
        assertEquals("Select Food Category", shadowOf(picker).getTitle());
        assertEquals(18, picker.getListView().getAdapter().getCount());
        assertEquals("Confectionery", select().getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.description).getVisibility());
        // Index 17, the last, is Other, which shows both the other-category field and the
        // description field.
        pick(17);
        assertEquals("Other", select().getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.productCategoryOther).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.description).getVisibility());

        ((EditText) activity.findViewById(R.id.editTextBrandName)).setText("Acme");
        ((EditText) activity.findViewById(R.id.description)).setText("Pickles");
        // A valid submit saves the brand, the picked name, the group code and the description;
        // Other is stored as code 27.
        Fragment next = submit();
        assertTrue(next instanceof WhereScreenFragment);
        // The category code travels on to WhereScreenFragment in its arguments.
        assertEquals("01", next.getArguments().getString("CategoryCode"));
        assertEquals("Acme", ReturningClass.getCompany_nameDataPref(context));
        assertEquals("Other", ReturningClass.getVal(context));
        assertEquals("27", ReturningClass.getProductCategory(context));
        assertEquals("Pickles", ReturningClass.getCategoryDescription(context));
    }

    @Test
    public void packagedFoodNeedsBrandAndGroup() throws Exception {
        openForm(R.id.packageFood);
        // With nothing filled in, submit stays on the form and shows a toast; the brand alone is
        // still not enough for packaged food.
        assertTrue(submit() instanceof ProductListFragment);
        assertEquals("Please Enter Brand / Company Name and Product Category", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editTextBrandName)).setText("Acme");
        // reset clears the first toast, so the next assertion reads a new one.
        ShadowToast.reset();
        assertTrue(submit() instanceof ProductListFragment);
        assertEquals("Please Enter Brand / Company Name and Product Category", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void servedFoodHidesThePickerAndNeedsTheBrandOnly() throws Exception {
        openForm(R.id.servedFood);
        // Served food hides the group picker, and its toast asks for the brand only, with a
        // trailing space in the text.
        assertEquals(View.GONE, select().getVisibility());
        assertTrue(submit() instanceof ProductListFragment);
        assertEquals("Please Enter Brand / Company Name ", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.editTextBrandName)).setText("Dhaba");
        Fragment next = submit();
        assertTrue(next instanceof WhereScreenFragment);
        assertEquals("02", next.getArguments().getString("CategoryCode"));
    }

    @Test
    public void backButtonAndBackKeyReturnToAddProduct() throws Exception {
        openForm(R.id.servedFood);
        // The on-screen back button returns to AddProductFragment with code 02 and sets flag1 to
        // YY.
        Fragment add = click(activity, R.id.back);
        assertTrue(add instanceof AddProductFragment);
        assertEquals("02", add.getArguments().getString("CategoryCode"));
        assertEquals("YY", ReturningClass.getflag1(context));
        click(activity, R.id.button1);
        finishTasks();
        // After the form is reopened, the back key must give the same result as the button.
        add = backKey(activity);
        assertTrue(add instanceof AddProductFragment);
        assertEquals("02", add.getArguments().getString("CategoryCode"));
    }

    @Test
    public void savedFormIsRefilledWhenTheFlagIsYes() throws Exception {
        // A flag of Yes makes the form refill itself from the saved brand, group name and
        // description when it opens.
        ReturningClass.setflag(context, "Yes");
        ReturningClass.setCompany_nameDataPref(context, "Acme");
        ReturningClass.setVal(context, "Bakery products");
        ReturningClass.setCategoryDescription(context, "Buns");
        openForm(R.id.packageFood);
        assertEquals("Acme", ((EditText) activity.findViewById(R.id.editTextBrandName)).getText().toString());
        assertEquals("Bakery products", select().getText().toString());
        assertEquals("Buns", ((EditText) activity.findViewById(R.id.description)).getText().toString());
    }
}
