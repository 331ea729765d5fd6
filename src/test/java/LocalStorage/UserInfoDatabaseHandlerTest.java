/*
 * Exercises UserInfoDatabaseHandler's user, product, complaint and reminder-date tables on a
 * database opened before each test and closed after it. A helper inserts one fixed product whose
 * four reminder flags come from a four-character string, and another reads one column out of a
 * cursor. The tests check lookup by login id, the order of expired products by flag, per-row flag
 * clearing, day counts to a date, and which delete empties which table.
 */
package LocalStorage;

import static org.junit.Assert.*;

import android.database.Cursor;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

@RunWith(RobolectricTestRunner.class)
public class UserInfoDatabaseHandlerTest {
    private UserInfoDatabaseHandler db;

    @Before
    public void setUp() {
        // open() returns the handler itself, so the opened handler is the one every test uses.
        db = new UserInfoDatabaseHandler(RuntimeEnvironment.getApplication()).open();
    }

    @After
    public void tearDown() {
        db.close();
    }

    /**
     * Inserts a fixed product for loginId with the given brand and returns the long from
     * insertProductData, which the flag updates take as the row key. flags must have four
     * characters, in the order flag30, flag15, flag7, flag0; for example, "1011" sets flag15 to 0
     * and the other three to 1.
     */
    private long product(String loginId, String brand, String flags) {
        return db.insertProductData(loginId, "01-01-2026", "P1", "999", "M1", "Milk", "a@b.c", "0",
                brand, "09", "url", "bill", "warranty", "milk", "S1", "1", "01-02-2026",
                flags.substring(0, 1), flags.substring(1, 2), flags.substring(2, 3), flags.substring(3, 4));
    }

    /**
     * Reads from the cursor's current position to its end, collecting one named column per row,
     * then closes it; getColumnIndexOrThrow fails the test if the column is missing.
     */
    private static List<String> column(Cursor cursor, String name) {
        List<String> values = new ArrayList<String>();
        while (cursor.moveToNext()) {
            values.add(cursor.getString(cursor.getColumnIndexOrThrow(name)));
        }
        cursor.close();
        return values;
    }

    @Test
    public void userInfoIsStoredAndReturnedById() {
        // Close-guard errors are counted before and after, so isInfoEmpty is shown to close the
        // cursor it opens.
        int open = ShadowCloseGuard.getErrors().size();
        assertTrue(db.isInfoEmpty());
        assertEquals(open, ShadowCloseGuard.getErrors().size());
        db.insertUserData("u1", "Asha", "asha@mail", "98765", "Street 1", "Block 2", "India", "Delhi", "Delhi", "110001");
        db.insertUserData("u2", "Ravi", "ravi@mail", "91234", "Road 3", "", "India", "Goa", "Panaji", "403001");
        assertFalse(db.isInfoEmpty());
        // Two users are stored, and a count of one shows that the lookup filters by login id.
        Cursor user = db.returnUserData("u2");
        assertTrue(user.moveToFirst());
        assertEquals("Ravi", user.getString(user.getColumnIndexOrThrow("name")));
        assertEquals("91234", user.getString(user.getColumnIndexOrThrow("user_phone")));
        assertEquals(1, user.getCount());
        user.close();
    }

    @Test
    public void productsAreReturnedByLoginIdAndExpiredOnesInFlagOrder() {
        int open = ShadowCloseGuard.getErrors().size();
        assertTrue(db.isEmpty());
        assertEquals(open, ShadowCloseGuard.getErrors().size());
        // Each sort key decides one pair. B alone has flag30 0 and goes last. Among the rest, A
        // alone has flag15 1. D has flag7 0 and follows C and E. C and E differ only in flag0, so
        // E, with 0, comes first.
        product("u1", "A", "1111");
        product("u1", "B", "0111");
        product("u1", "C", "1011");
        product("u1", "D", "1001");
        product("u1", "E", "1010");
        product("u2", "F", "1111");
        assertFalse(db.isEmpty());
        // The u2 row is left out: five of the six products belong to u1.
        assertEquals(5, column(db.returnProductData("u1"), "brand_name").size());
        // flag30 DESC, flag15 ASC, flag7 DESC, flag0 ASC
        assertEquals(List.of("E", "C", "D", "A", "B"), column(db.returnProductDataExpired("u1"), "brand_name"));
    }

    @Test
    public void eachFlagUpdateClearsOnlyTheRowWithThatKey() {
        product("u1", "A", "1111");
        long id = product("u1", "B", "1111");
        // All four updates use B's id. A has the same login and must keep 1111, so each update is
        // keyed by row id, not by login.
        db.updateFlag30Days(String.valueOf(id));
        db.updateFlag15Days(String.valueOf(id));
        db.updateFlag7Days(String.valueOf(id));
        db.updateFlag0Days(String.valueOf(id));
        Cursor rows = db.returnProductData("u1");
        List<String> flags = new ArrayList<String>();
        while (rows.moveToNext()) {
            flags.add(rows.getString(rows.getColumnIndexOrThrow("brand_name")) + rows.getString(rows.getColumnIndexOrThrow("flag30"))
                    + rows.getString(rows.getColumnIndexOrThrow("flag15")) + rows.getString(rows.getColumnIndexOrThrow("flag7"))
                    + rows.getString(rows.getColumnIndexOrThrow("flag0")));
        }
        rows.close();
        assertEquals(List.of("A1111", "B0000"), flags);
    }

    @Test
    public void complaintsAndReminderDatesAreKeptUntilDeleted() {
        // returnComplaintData takes no login, so it returns every stored complaint.
        db.insertComplaintData("u1", "Open", "01-01-2026");
        assertEquals(List.of("Open"), column(db.returnComplaintData(), "call_status"));
        // Dates come back in insertion order and stay until deleteDate, which removes all of them.
        db.insertReminderDates("05-01-2026", "30");
        db.insertReminderDates("20-01-2026", "15");
        assertEquals(List.of("05-01-2026", "20-01-2026"), column(db.getDate(), "date"));
        db.deleteDate();
        assertEquals(0, column(db.getDate(), "date").size());
    }

    /**
     * Formats now plus the offset as dd-MM-yyyy and returns the first column of the first row of
     * returnNoOfDays as a double.
     */
    private double daysTo(long millisFromNow) throws ParseException {
        Cursor days = db.returnNoOfDays(new SimpleDateFormat("dd-MM-yyyy").format(new Date(System.currentTimeMillis() + millisFromNow)));
        days.moveToFirst();
        double value = days.getDouble(0);
        days.close();
        return value;
    }

    @Test
    public void daysLeftAreCountedToTheExpiryDate() throws ParseException {
        long day = 24L * 60 * 60 * 1000;
        // The formatted date drops the time of day, so the count is a fraction near ten, and the
        // bounds accept anything in (8.9, 10]; ten days back must fall in (-11, -9.9].
        double ahead = daysTo(10 * day);
        assertTrue(String.valueOf(ahead), ahead > 8.9 && ahead <= 10);
        double behind = daysTo(-10 * day);
        assertTrue(String.valueOf(behind), behind > -11 && behind <= -9.9);
        try {
            // A date not in dd-MM-yyyy form makes returnNoOfDays throw ParseException instead of
            // returning a cursor.
            db.returnNoOfDays("2026/12/01");
            fail();
        } catch (ParseException expected) {
        }
    }

    @Test
    public void deletesEmptyWhatTheyNameAndLeaveTheRest() {
        db.insertUserData("u1", "Asha", "m", "p", "a", "a2", "c", "s", "ci", "pin");
        product("u1", "A", "1111");
        db.insertComplaintData("u1", "Open", "01-01-2026");
        db.insertReminderDates("05-01-2026", "30");
        // delete() empties products and complaints but leaves user info and reminder dates in
        // place.
        db.delete();
        assertTrue(db.isEmpty());
        assertEquals(0, column(db.returnComplaintData(), "id").size());
        assertFalse(db.isInfoEmpty());
        assertEquals(1, column(db.getDate(), "date").size());

        product("u1", "A", "1111");
        db.insertComplaintData("u1", "Open", "01-01-2026");
        // Each targeted delete clears only its own table: products first, then complaints, then
        // user info.
        db.deleteProductDetails();
        assertTrue(db.isEmpty());
        assertEquals(1, column(db.returnComplaintData(), "id").size());
        db.deleteComplaintDetails();
        assertEquals(0, column(db.returnComplaintData(), "id").size());
        db.deleteUserInfo();
        assertTrue(db.isInfoEmpty());
    }
}
