/*
 * Wraps a local SQLite database of four tables: user profile rows, product rows carrying four
 * reminder flags each, complaint rows and a table of dates. The inner helper creates all four
 * tables the first time the database file is opened, and drops and recreates them when the version
 * rises. The outer class holds one writable handle, obtained by open(), which every insert, query,
 * update and delete uses. Callers must call open() before any other method and close() when
 * finished. Queries return raw Cursors that are left for the caller to read and close.
 */
package LocalStorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserInfoDatabaseHandler {

	// All Static variables
	// Database Version
	private static final int DATABASE_VERSION = 1;

	// Database Name
	private static final String DATABASE_NAME = "aiims_demo";

	// Table Names
	private static final String TABLE_USER_INFO = "user_info";
	private static final String TABLE_PRODUCT_DETAILS = "product_details";
	private static final String TABLE_COMPLAINTS_DETAILS = "complaint_details";
	private static final String TABLE_NAME_DATE = "date_table";

	// Column names
	private static final String KEY_USERID = "id";
	private static final String KEY_NAME = "name";
	private static final String KEY_MAIL = "mail";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_ADDRESS = "address";
	private static final String KEY_ADDRESS2 = "address2";
	private static final String KEY_COUNTRY = "country";
	private static final String KEY_STATE = "state";
	private static final String KEY_CITY = "city";
	private static final String KEY_PIN = "pin";

	// Product Details Table
	private static final String KEY_DATE_OF_PURCHASE = "date_of_purchase";
	private static final String KEY_PRODUCT_CODE = "product_code";
	private static final String KEY_PRODUCT_MODEL_NO = "product_model_no";
	private static final String KEY_PRODUCT_NAME = "product_name";
	private static final String KEY_WARRANTY_REM = "warranty_rem";
	private static final String KEY_BRAND_NAME = "brand_name";
	private static final String KEY_GROUP_NAME = "group_name";
	private static final String KEY_URL = "url";
	private static final String KEY_BILL_PATH = "bill_path";
	private static final String KEY_WARRANTY_PATH = "warranty_path";

	// Complaint / product detail columns
	private static final String KEY_TICKET_ID = "ticket_id";
	private static final String KEY_PROBLEM_DESC = "problem_desc";
	private static final String KEY_EXPIRY_DATE = "expiry_date";
	private static final String KEY_CALL_STATUS = "call_status";
	private static final String KEY_PRODUCT_NAME_BY_CUST = "product_name_by_cust";
	private static final String KEY_SERIAL_NO = "serial_no";
	private static final String KEY_WARRANTY = "warranty";

	// Table Date Table Column Names
	private static final String KEY_DATE = "date";
	private static final String KEY_FLAG = "flag";

	// User Info Table mail and phone columns
	private static final String KEY_USER_MAIL = "user_mail";
	private static final String KEY_USER_PHONE = "user_phone";

	private static final String KEY_FLAG_30 = "flag30";
	private static final String KEY_FLAG_15 = "flag15";
	private static final String KEY_FLAG_7 = "flag7";
	private static final String KEY_FLAG_0 = "flag0";

	Context ctx;
	DataBaseHelper dbhelper;
	/**
	 * Null until open() runs; every data method dereferences it, so calling one first throws
	 * NullPointerException.
	 */
	SQLiteDatabase db;

	/**
	 * Only builds the helper; no database file is opened or created until open() is called.
	 */
	public UserInfoDatabaseHandler(Context context) {
		ctx = context;
		dbhelper = new DataBaseHelper(ctx);
	}

	/**
	 * getWritableDatabase creates the file and runs onCreate on first use; returning this lets
	 * construction and opening be chained in one expression.
	 */
	public UserInfoDatabaseHandler open() {
		db = dbhelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper and with it the handle from open(); the db field still holds that closed
	 * handle, so open() must run again before further calls.
	 */
	public void close() {
		dbhelper.close();
	}

	/**
	 * A null where clause removes every row; only the product and complaint tables are emptied,
	 * while user info and dates are kept.
	 */
	public void delete() {
		db.delete(TABLE_PRODUCT_DETAILS, null, null);
		db.delete(TABLE_COMPLAINTS_DETAILS, null, null);
	}

	public void deleteUserInfo() {
		db.delete(TABLE_USER_INFO, null, null);
	}

	public void deleteProductDetails() {
		db.delete(TABLE_PRODUCT_DETAILS, null, null);
	}

	public void deleteComplaintDetails() {
		db.delete(TABLE_COMPLAINTS_DETAILS, null, null);
	}

	/**
	 * Mail and phone go into user_mail and user_phone here, not the mail and phone columns the
	 * product table uses. insertOrThrow returns the new rowid or throws SQLException; id has no
	 * unique constraint, so a second call with the same id adds another row.
	 */
	public long insertUserData(String id, String name, String mailId,
			String phoneNo, String address, String address2, String country,
			String state, String city, String pin) {

		ContentValues content = new ContentValues();
		content.put(KEY_USERID, id);
		content.put(KEY_NAME, name);
		content.put(KEY_USER_MAIL, mailId);
		content.put(KEY_USER_PHONE, phoneNo);
		content.put(KEY_ADDRESS, address);
		content.put(KEY_ADDRESS2, address2);
		content.put(KEY_COUNTRY, country);
		content.put(KEY_STATE, state);
		content.put(KEY_CITY, city);
		content.put(KEY_PIN, pin);
		return db.insertOrThrow(TABLE_USER_INFO, null, content);
	}

	/**
	 * ID1 is not supplied, so SQLite assigns the next autoincrement value; since ID1 is INTEGER
	 * PRIMARY KEY it aliases the rowid, so the returned long is the ID1 that the updateFlag
	 * methods match on.
	 */
	public long insertProductData(String loginId, String dateOfPurchase,
			String productCode, String phoneNo, String productModelNo,
			String productName, String mailId, String warrantyRem,
			String brandName, String groupName, String url, String billPath,
			String warrantyPath, String productNameByCust, String serialNo,
			String warranty, String expiryDate, String flag30, String flag15,
			String flag7, String flag0

	) {
		ContentValues content = new ContentValues();
		content.put(KEY_USERID, loginId);
		content.put(KEY_DATE_OF_PURCHASE, dateOfPurchase);
		content.put(KEY_PRODUCT_CODE, productCode);
		content.put(KEY_PHONE, phoneNo);
		content.put(KEY_PRODUCT_MODEL_NO, productModelNo);
		content.put(KEY_PRODUCT_NAME, productName);
		content.put(KEY_MAIL, mailId);
		content.put(KEY_WARRANTY_REM, warrantyRem);
		content.put(KEY_BRAND_NAME, brandName);
		content.put(KEY_GROUP_NAME, groupName);
		content.put(KEY_URL, url);
		content.put(KEY_BILL_PATH, billPath);
		content.put(KEY_WARRANTY_PATH, warrantyPath);
		content.put(KEY_PRODUCT_NAME_BY_CUST, productNameByCust);
		content.put(KEY_SERIAL_NO, serialNo);
		content.put(KEY_WARRANTY, warranty);
		content.put(KEY_EXPIRY_DATE, expiryDate);
		content.put(KEY_FLAG_30, flag30);
		content.put(KEY_FLAG_15, flag15);
		content.put(KEY_FLAG_7, flag7);
		content.put(KEY_FLAG_0, flag0);

		return db.insertOrThrow(TABLE_PRODUCT_DETAILS, null, content);

	}

	/**
	 * The ID column autoincrements, so each call adds a new row rather than replacing an earlier
	 * one.
	 */
	public long insertReminderDates(String Dates, String flag) {
		ContentValues contents = new ContentValues();
		contents.put(KEY_DATE, Dates);
		contents.put(KEY_FLAG, flag);
		return db.insertOrThrow(TABLE_NAME_DATE, null, contents);
	}

	/**
	 * Returns every date row unfiltered, with no ORDER BY, so row order is not guaranteed.
	 */
	public Cursor getDate() {
		String select_query = "Select * from " + TABLE_NAME_DATE;

		return db.rawQuery(select_query, null);

	}

	public void deleteDate() {
		db.delete(TABLE_NAME_DATE, null, null);
	}

	/**
	 * Only three complaint columns are filled; the other eleven stay NULL.
	 */
	public long insertComplaintData(String loginId, String callStatus,
			String dateOfPurchase) {
		ContentValues content = new ContentValues();
		content.put(KEY_USERID, loginId);
		content.put(KEY_CALL_STATUS, callStatus);
		content.put(KEY_DATE_OF_PURCHASE, dateOfPurchase);

		return db.insertOrThrow(TABLE_COMPLAINTS_DETAILS, null, content);

	}

	/**
	 * count(*) always yields exactly one row, so moveToFirst succeeds and getInt(0) reads the
	 * count: 3 rows gives false, 0 rows gives true.
	 */
	public boolean isEmpty() {
		boolean empty = false;
		String count = "SELECT count(*) FROM " + TABLE_PRODUCT_DETAILS;
		Cursor mcursor = db.rawQuery(count, null);
		if (mcursor != null) {
			mcursor.moveToFirst();
			if (mcursor.getInt(0) > 0)
				empty = false;
			else
				empty = true;
			mcursor.close();
		}
		return empty;
	}

	/**
	 * Same count check as isEmpty, applied to the user info table.
	 */
	public boolean isInfoEmpty() {
		boolean empty = false;
		String count = "SELECT count(*) FROM " + TABLE_USER_INFO;
		Cursor mcursor = db.rawQuery(count, null);
		if (mcursor != null) {
			mcursor.moveToFirst();
			if (mcursor.getInt(0) > 0)
				empty = false;
			else
				empty = true;
			mcursor.close();
		}
		return empty;

	}

	public Cursor returnUserData(String loginId) {

		String selectQuery = "SELECT  * FROM " + TABLE_USER_INFO
				+ " WHERE id = ?";

		// The value is bound through the ? placeholder; String.valueOf turns a null loginId into
		// the text "null", which then matches only rows holding that text.
		return db.rawQuery(selectQuery, new String[] { String.valueOf(loginId) });

	}

	public Cursor returnProductData(String loginId) {

		String selectQuery = "SELECT  * FROM " + TABLE_PRODUCT_DETAILS
				+ " WHERE id = ?";

		// Logs the statement with the placeholder unfilled, so the bound id never appears in the
		// log.
		Log.e("Query", selectQuery);

		return db.rawQuery(selectQuery, new String[] { String.valueOf(loginId) });

	}

	public Cursor returnProductDataExpired(String loginId) {

		// The flags are TEXT, so each sort key compares as strings: flag30 and flag7 descending,
		// flag15 and flag0 ascending, each later column only breaking ties left by the earlier
		// ones.
		String selectQuery = "SELECT  * FROM " + TABLE_PRODUCT_DETAILS
				+ " WHERE id = ?"
				+ " ORDER BY  flag30 DESC, flag15 ASC, flag7 DESC, flag0 ASC ";
		String[] selectionArgs = new String[] { String.valueOf(loginId) };

		Log.e("Query", selectQuery);

		Cursor cursor = db.rawQuery(selectQuery, selectionArgs);
		Log.e("Return", cursor.toString());

		return cursor;

	}

	public Cursor returnComplaintData() {

		String selectQuery = "SELECT  * FROM " + TABLE_COMPLAINTS_DETAILS;

		return db.rawQuery(selectQuery, null);

	}

	public void updateFlag30Days(String id) {

		// Matches ID1, the product row's autoincrement key, not the id column holding the login
		// id, so callers must pass the value returned by insertProductData or read from ID1.
		String updateStmnt = "Update " + TABLE_PRODUCT_DETAILS
				+ " Set flag30='0' Where ID1 = ?";

		db.execSQL(updateStmnt, new Object[] { String.valueOf(id) });

	}

	public void updateFlag15Days(String id) {

		// Same ID1 match as updateFlag30Days; only flag15 is changed to the text '0'.
		String updateStmnt = "Update " + TABLE_PRODUCT_DETAILS
				+ " Set flag15='0' Where ID1 = ?";

		db.execSQL(updateStmnt, new Object[] { String.valueOf(id) });

	}

	public void updateFlag7Days(String id) {

		// Same ID1 match; only flag7 is changed to the text '0'.
		String updateStmnt = "Update " + TABLE_PRODUCT_DETAILS
				+ " Set flag7='0' Where ID1 = ?";

		db.execSQL(updateStmnt, new Object[] { String.valueOf(id) });

	}

	public void updateFlag0Days(String id) {

		// Same ID1 match; only flag0 is changed to the text '0'.
		String updateStmnt = "Update " + TABLE_PRODUCT_DETAILS
				+ " Set flag0='0' Where ID1 = ?";

		db.execSQL(updateStmnt, new Object[] { String.valueOf(id) });

	}

	public Cursor returnNoOfDays(String expiryDate) throws ParseException {

		// Input must be dd-MM-yyyy or parse throws ParseException; it is rewritten as yyyy-MM-dd
		// because julianday reads that form.
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
		Date d1 = sdf.parse(expiryDate);

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd");

		String dateFormatted = sdf1.format(d1);

		// Days left from now until the given date
		String selectQuery = "SELECT julianday('" + dateFormatted
				+ "') - julianday('now')";

		Log.e("selectQuery", selectQuery);

		return db.rawQuery(selectQuery, null);

	}

	/**
	 * SQLiteOpenHelper calls onCreate only when the database file does not yet exist, and
	 * onUpgrade when the stored version is below DATABASE_VERSION.
	 */
	private static class DataBaseHelper extends SQLiteOpenHelper {

		public DataBaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// A failing CREATE is only printed; the statements after it are skipped and open()
			// still returns normally.
			try {

				db.execSQL("CREATE TABLE "
						+ TABLE_USER_INFO
						+ " (id TEXT, name TEXT ,user_mail TEXT,user_phone TEXT,address TEXT,address2 TEXT,country TEXT,state TEXT,city TEXT,pin TEXT)");

				// ID1 is the per-product key used by the flag updates, while id stores the login
				// id that the product queries filter on.
				db.execSQL("CREATE TABLE "
						+ TABLE_PRODUCT_DETAILS
						+ " (ID1 INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT,date_of_purchase TEXT, product_code TEXT ,phone TEXT,product_model_no TEXT,product_name TEXT,mail TEXT,warranty_rem TEXT,brand_name TEXT,group_name TEXT,url TEXT, bill_path TEXT, warranty_path TEXT,product_name_by_cust TEXT,serial_no TEXT, warranty TEXT, expiry_date TEXT,flag30 TEXT,flag15 TEXT,flag7 TEXT,flag0 TEXT)");

				db.execSQL("CREATE TABLE "
						+ TABLE_COMPLAINTS_DETAILS
						+ " (id TEXT,call_status TEXT, date_of_purchase TEXT ,group_name TEXT,product_code TEXT,phone TEXT,product_name TEXT,product_model_no TEXT,warranty_rem TEXT,brand_name TEXT,ticket_id TEXT,problem_desc TEXT,url TEXT,expiry_date TEXT)");

				db.execSQL("CREATE TABLE "
						+ TABLE_NAME_DATE
						+ " ( ID INTEGER PRIMARY KEY   AUTOINCREMENT,date TEXT,flag TEXT)");

			} catch (SQLException e) {
				e.printStackTrace();
			}

		}

		/**
		 * Raising DATABASE_VERSION drops every table and loses all stored rows before onCreate
		 * rebuilds empty ones.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// On upgrade drop older tables
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER_INFO);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_PRODUCT_DETAILS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPLAINTS_DETAILS);
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_DATE);
			// Create tables again
			onCreate(db);
		}

	}
}
