/*
 * Keeps the user's profile, location, complaint and product selections as strings in one private
 * preferences file. Each value is read and written through a static getter/setter pair that takes
 * a Context. Every setter opens an editor, stores one value and commits it immediately, so a later
 * getter on the same file sees it. The private static fields are key names, not stored values: two
 * methods touch the same entry exactly when their fields hold equal text. Getters return null when
 * unset unless they pass a fixed default, and only the position entry is stored as an int.
 */
package LocalStorage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * All members are static, so callers use the class directly and pass a Context each time.
 */
public class ReturningClass {

	/**
	 * Holds the same text as id_values and selected_id, so the sub-sub-category id and the value
	 * from setId share one entry, and writing either overwrites the other.
	 */
	private static final String SubSubCategory_Id = "id";
	private static final String lat_values = "lat";
	private static final String long_values = "long";
	private static final String pro_cat_value = "procat_val";
	private static final String Hyzine_Rule = "set_value";
	private static final String Val = "set_val";
	
	
	private static String id_values = "id";
	private static String MY_USERID = "UserID";
	private static String MY_USERNAME = "Name";
	private static String Value = "value";
	private static String MY_MAIL = "Mail";
	private static String MY_PHONE = "Phone";
	
	private static String MY_ADDRESS = "Address";
	private static String MY_ADDRESS2 = "Address2";
	private static String MY_COUNTRY = "Country";
	private static String MY_STATE = "State";
	/**
	 * Separate from MY_STATE, so setting one of the two state entries never updates the other.
	 */
	private static String MY_STATE_name = "State_name";
	
	private static String MY_CITY = "City";
	private static String MY_CITY_name ="City_NAME";
	private static String MY_PIN = "Pin";
	
	/**
	 * Read with the default "1", as COMPLAINT_DATA_STATUS also is, so an unset status reads as "1"
	 * rather than null.
	 */
	private static String PRODUCT_DATA_STATUS =	"productDataStatus";
	private static String COMPLAINT_DATA_STATUS =	"complaintDataStatus";
    private static String Primary_Concern_DATA =	"jane Doe";
	/**
	 * Same text as COMPLAINT_DATA_STATUS, so the your-problem pair and the complaint pair read and
	 * write one entry. Their getters differ only in the fallback: null here and "1" there.
	 */
	private static String YourProblem_DATA =	"complaintDataStatus";
	private static String imageString_DATA =	"complaintData";

	private static String Company_Name =	"-";
	/**
	 * Key texts here are only identifiers; changing one leaves any value saved under the old text
	 * unreachable.
	 */
	private static String Lic_no = "dfnjfgj";
    private static String Category_Description = "fgfg";
    private static String Category_Description_h = "gggg";
	private static String Product_Category = "ffff";
	private static String Product_Category_h = "aaaa";
	private static String Primary_Concern = "ffhh";
	private static String selected_id = "id";
	/**
	 * Key text only; getVerifyCodePref falls back to "1", not to this text, when nothing is
	 * stored.
	 */
	private static String VerifyCode =	"000000";

	private static String radioButtonData =	"testing";
	private static String CategoryCodeData =	"01";
	/**
	 * Key and default are both "N": getcheckFlag returns "N" before any write, and renaming the
	 * key would not change that default.
	 */
	private static String checkFlag = "N";
	/**
	 * Like checkFlag, each key from here to pendingchecks has the same text as its getter's
	 * default. For example, getflag reads key "Not" and returns "Not" when unset.
	 */
	private static String pendingcheckFlag = "No";
	private static String pendingcheck =	"Not";
	private static String pendingcheck_value =	"Nn";
	private static String pendingcheck_values =	"Nnn";
	private static String pendingchecks =	"NN";
	/**
	 * Stored with putInt, unlike every other entry; reading this key with getString would throw a
	 * ClassCastException.
	 */
	private static String POS =	"pos";


	/**
	 * Android keeps one instance per file name in the process, so repeated lookups share a cached
	 * map instead of rereading the disk.
	 */
	public static SharedPreferences getPrefs(Context context)
	{
		// This file is separate from the "FSSAI" file used by SharedPrefs.
		return context.getSharedPreferences("UserDetails", Context.MODE_PRIVATE);
	}

	/**
	 * Returns null until setMyUserId has stored a value, so callers must handle null.
	 */
	public static String getMyUserId(Context context) {return getPrefs(context).getString(MY_USERID, null);
	}

	public static void setMyUserId(Context context, String value){
		// commit blocks the calling thread until the write finishes; its boolean result is
		// discarded, so a failed write is not reported.
		getPrefs(context).edit().putString(MY_USERID, value).commit();
	}

	public static String getSubSubCategoryId(Context context) {return getPrefs(context).getString(SubSubCategory_Id, null);
	}

	public static void setSubSubCategoryId(Context context, String value){
		// Shares key "id" with setId: setSubSubCategoryId(c, "5") followed by setId(c, "9") makes
		// getSubSubCategoryId return "9".
		getPrefs(context).edit().putString(SubSubCategory_Id, value).commit();
	}

	public static String getMyNamePref(Context context) {return getPrefs(context).getString(MY_USERNAME, null);
	}

	public static void setMyNamePref(Context context, String value){
		getPrefs(context).edit().putString(MY_USERNAME, value).commit();
	}
	
	public static String getStringValue(Context context) {return getPrefs(context).getString(Value, null);
	}

	public static void setStringValue(Context context, String value){
		getPrefs(context).edit().putString(Value, value).commit();
	}
	
	public static String getMyMailPref(Context context) {return getPrefs(context).getString(MY_MAIL, null);
	}

	public static void setMyMailPref(Context context, String value){
		getPrefs(context).edit().putString(MY_MAIL, value).commit();
	}

	public static void setPos(Context context, int pos) {
		getPrefs(context).edit().putInt(POS, pos).commit();
	}

	/**
	 * Returns 0 when no position has been saved, which cannot be told apart from a saved position
	 * of 0.
	 */
	public static int getPos(Context context) {return getPrefs(context).getInt(POS, 0);
	}

	public static String getMyPhonePref(Context context) {return getPrefs(context).getString(MY_PHONE, null);
	}

	public static void setMyPhonePref(Context context, String value){
		getPrefs(context).edit().putString(MY_PHONE, value).commit();
	}

	public static String getMyAddressPref(Context context) {return getPrefs(context).getString(MY_ADDRESS, null);
	}

	public static void setMyAddressPref(Context context, String value){
		getPrefs(context).edit().putString(MY_ADDRESS, value).commit();
	}

	/**
	 * The second address line has its own key and is never combined with MY_ADDRESS here.
	 */
	public static String getMyAddress2Pref(Context context) {return getPrefs(context).getString(MY_ADDRESS2, null);
	}

	public static void setMyAddress2Pref(Context context, String value){
		getPrefs(context).edit().putString(MY_ADDRESS2, value).commit();
	}

	public static String getMyCountryPref(Context context) {return getPrefs(context).getString(MY_COUNTRY, null);
	}

	public static void setMyCountryPref(Context context, String value){
		getPrefs(context).edit().putString(MY_COUNTRY, value).commit();
	}

	public static String getMyStatePref(Context context) {return getPrefs(context).getString(MY_STATE, null);
	}

	public static void setMyStatePref(Context context, String value){
		getPrefs(context).edit().putString(MY_STATE, value).commit();
	}

	public static String getMyStatePref_name(Context context) {return getPrefs(context).getString(MY_STATE_name, null);
	}

	public static void setMyStatePref_name(Context context, String value){
		getPrefs(context).edit().putString(MY_STATE_name, value).commit();
	}

	public static String getMyCityPref(Context context) {return getPrefs(context).getString(MY_CITY, null);
	}

	public static void setMyCityPref(Context context, String value){
		getPrefs(context).edit().putString(MY_CITY, value).commit();
	}

	public static String getMyCityPref_name(Context context) {return getPrefs(context).getString(MY_CITY_name, null);
	}

	public static void setMyCityPref_name(Context context, String value){
		getPrefs(context).edit().putString(MY_CITY_name, value).commit();
	}

	public static String getMyPinPref(Context context) {return getPrefs(context).getString(MY_PIN, null);
	}

	public static void setMyPinPref(Context context, String value){
		getPrefs(context).edit().putString(MY_PIN, value).commit();
	}

	/**
	 * Defaults to "1", so a fresh install reports status "1" without any write.
	 */
	public static String getProductDataPref(Context context) {return getPrefs(context).getString(PRODUCT_DATA_STATUS, "1");
	}

	public static void setProductDataPref(Context context, String value){
		getPrefs(context).edit().putString(PRODUCT_DATA_STATUS, value).commit();
	}

	/**
	 * Reads key "01" in the UserDetails file. This entry is separate from the "catgry" value that
	 * SharedPrefs keeps in the FSSAI file, and nothing here syncs the two.
	 */
	public static String getCategoryCodeDataPref(Context context) {return getPrefs(context).getString(CategoryCodeData, null);
	}

	public static void setCategoryCodeDataPref(Context context, String value){
		getPrefs(context).edit().putString(CategoryCodeData, value).commit();
	}

	/**
	 * Returns null when unset, and stores whatever string the caller passes, with no validation.
	 */
	public static String getHyzineRule(Context context) {return getPrefs(context).getString(Hyzine_Rule, null);
	}

	public static void setHyzineRule(Context context, String value){
		getPrefs(context).edit().putString(Hyzine_Rule, value).commit();
	}

	public static String getPrimaryConcernDataPref(Context context) {return getPrefs(context).getString(Primary_Concern_DATA, null);
	}

	public static void setPrimaryConcernDataPref(Context context, String value){
		getPrefs(context).edit().putString(Primary_Concern_DATA, value).commit();
	}

	
	/**
	 * Reads the same entry as getComplaintDataPref but yields null instead of "1" when nothing is
	 * stored.
	 */
	public static String getYourProblemDataPref(Context context) {return getPrefs(context).getString(YourProblem_DATA, null);
	}

	public static void setYourProblemDataPref(Context context, String value){
		getPrefs(context).edit().putString(YourProblem_DATA, value).commit();
	}
	
	/**
	 * The whole image string lands in the preferences file, which Android loads fully into memory
	 * when it is first opened.
	 */
	public static String getimageStringDataPref(Context context) {return getPrefs(context).getString(imageString_DATA, null);
	}

	public static void setimageStringDataPref(Context context, String value){
		getPrefs(context).edit().putString(imageString_DATA, value).commit();
	}
	
	public static String getCompany_nameDataPref(Context context) {return getPrefs(context).getString(Company_Name, null);
	}

	public static void setCompany_nameDataPref(Context context, String value){
		getPrefs(context).edit().putString(Company_Name, value).commit();
	}
	
	public static String getLicNoDataPref(Context context) {return getPrefs(context).getString(Lic_no, null);
	}

	public static void setLicNoDataPref(Context context, String value){
		getPrefs(context).edit().putString(Lic_no, value).commit();
	}


	public static String getCategoryDescription(Context context) {return getPrefs(context).getString(Category_Description, null);
	}

	public static void setCategoryDescription(Context context, String value){
		getPrefs(context).edit().putString(Category_Description, value).commit();
	}

	/**
	 * The _h description and category entries use their own keys, so each must be set separately
	 * from its plain counterpart.
	 */
	public static String getCategoryDescription_h(Context context) {return getPrefs(context).getString(Category_Description_h, null);
	}

	public static void setCategoryDescription_h(Context context, String value){
		getPrefs(context).edit().putString(Category_Description_h, value).commit();
	}

	public static String getProductCategory(Context context) {return getPrefs(context).getString(Product_Category, null);
	}

	public static void setProductCategory(Context context, String value){
		getPrefs(context).edit().putString(Product_Category, value).commit();
	}
	
	/**
	 * Uses pro_cat_value rather than Product_Category, so this entry is separate from
	 * getProductCategory; its setter is setgetProductCategoryValue.
	 */
	public static String getProductCategoryValue(Context context) {return getPrefs(context).getString(pro_cat_value, null);
	}
	
	public static void setgetProductCategoryValue(Context context, String value){
		getPrefs(context).edit().putString(pro_cat_value, value).commit();
	}
	
	public static String getProductCategory_h(Context context) {return getPrefs(context).getString(Product_Category_h, null);
	}
	
	public static void setProductCategory_h(Context context, String value){
		getPrefs(context).edit().putString(Product_Category_h, value).commit();
	}

	/**
	 * Primary_Concern differs from Primary_Concern_DATA, so setPrimaryConcern and
	 * setPrimaryConcernDataPref keep separate values.
	 */
	public static void setPrimaryConcern(Context context, String value){
		getPrefs(context).edit().putString(Primary_Concern, value).commit();
	}

	public static String getPrimaryConcern(Context context) {return getPrefs(context).getString(Primary_Concern, null);
	}

	/**
	 * Null until a radio selection has been saved.
	 */
	public static String getradioButtonDataPref(Context context) {return getPrefs(context).getString(radioButtonData, null);
	}

	public static void setradioButtonDataPref(Context context, String value) {
		getPrefs(context).edit().putString(radioButtonData, value).commit();
	}


	/**
	 * Shares its entry with the your-problem pair: setComplaintDataPref(c, "0") makes
	 * getYourProblemDataPref return "0" as well.
	 */
	public static String getComplaintDataPref(Context context) {return getPrefs(context).getString(COMPLAINT_DATA_STATUS, "1");
	}
	
	public static void setComplaintDataPref(Context context, String value){
		getPrefs(context).edit().putString(COMPLAINT_DATA_STATUS, value).commit();
	}
	
	/**
	 * Returns "1" when no code has been saved, so an unset code cannot be told apart from a stored
	 * "1".
	 */
	public static String getVerifyCodePref(Context context) {return getPrefs(context).getString(VerifyCode, "1");
	}
	
	public static void setVerifyCodePref(Context context, String value){
		getPrefs(context).edit().putString(VerifyCode, value).commit();
	}
	

	public static String getcheckFlag(Context context) {return getPrefs(context).getString(checkFlag, "N");
	}

	public static void setcheckFlag(Context context, String value){
		getPrefs(context).edit().putString(checkFlag, value).commit();
	}
	
	/**
	 * The default "No" matches the key text that pendingcheckFlag holds.
	 */
	public static String getpendingcheckFlag(Context context) {return getPrefs(context).getString(pendingcheckFlag, "No");
	}

	public static void setpendingcheckFlag(Context context, String value){
		getPrefs(context).edit().putString(pendingcheckFlag, value).commit();
	}
	
	public static String getflag(Context context) {return getPrefs(context).getString(pendingcheck, "Not");
	}

	public static void setflag(Context context, String value){
		getPrefs(context).edit().putString(pendingcheck, value).commit();
	}
	
	public static String getCheck(Context context) {return getPrefs(context).getString(pendingcheck_value, "Nn");
	}

	public static void setCheck(Context context, String value){
		getPrefs(context).edit().putString(pendingcheck_value, value).commit();
	}
	
	/**
	 * Uses pendingchecks ("NN"), a key distinct from pendingcheck_values ("Nnn") used by getChecks
	 * and setChecks.
	 */
	public static String getflag1(Context context) {return getPrefs(context).getString(pendingchecks, "NN");
	}

    public static String getChecks(Context context) {return getPrefs(context).getString(pendingcheck_values, "Nnn");
    }

    public static void setChecks(Context context, String value){
        getPrefs(context).edit().putString(pendingcheck_values, value).commit();
    }

	public static void setflag1(Context context, String value){
		getPrefs(context).edit().putString(pendingchecks, value).commit();
	}

	public static void setId(Context context, String value){
		getPrefs(context).edit().putString(id_values, value).commit();
	}

	/**
	 * Reads key "id", the same entry that getSubSubCategoryId returns.
	 */
	public static String getId(Context context) {return getPrefs(context).getString(id_values, null);
	}

	/**
	 * Stores the caller's string with no numeric check; getLat returns null until this has run.
	 */
	public static void setLat(Context context, String value){
		getPrefs(context).edit().putString(lat_values, value).commit();
	}

	public static String getLat(Context context) {return getPrefs(context).getString(lat_values, null);
	}

	/**
	 * setLat and setLong are separate commits, so a read between them can see a new latitude with
	 * an old longitude.
	 */
	public static void setLong(Context context, String value){
		getPrefs(context).edit().putString(long_values, value).commit();
	}

	public static String getLong(Context context) {return getPrefs(context).getString(long_values, null);
	}

	/**
	 * Val ("set_val") and Hyzine_Rule ("set_value") are different keys, so getVal and
	 * getHyzineRule never see each other's values.
	 */
	public static void setVal(Context context, String value){
		getPrefs(context).edit().putString(Val, value).commit();
	}

	/**
	 * Null when unset.
	 */
	public static String getVal(Context context) {return getPrefs(context).getString(Val, null);
	}

}
