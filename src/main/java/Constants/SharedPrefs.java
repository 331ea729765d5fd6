/*
 * Saves and reads one category code in the private "FSSAI" preferences file, through a static
 * preferences handle that the constructor sets.
 */
package Constants;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {

    private final String DBNAME = "FSSAI";
    /**
     * Static, so each new SharedPrefs reassigns this handle for every existing instance as well.
     */
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor spEditor;
    private Context context;

    public String FSAAICATEGORY = "catgry";

    public SharedPrefs(Context contex) {
        context = contex;
        sharedPreferences = context.getSharedPreferences(DBNAME, Context.MODE_PRIVATE);
    }


    public void setFssaiCategory(String category_code) {
        spEditor = sharedPreferences.edit();
        spEditor.putString(FSAAICATEGORY, category_code);
        // commit writes synchronously before returning, and its success result is ignored.
        spEditor.commit();
    }

    public String getFssaiCategory() {
        // Returns "0" when no category has been saved yet.
        return sharedPreferences.getString(FSAAICATEGORY, "0");
    }

}
