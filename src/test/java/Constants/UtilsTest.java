/*
 * Checks that Utils.createURLString puts the servlet name directly after Constant.SERVER_URL, and
 * pins the whole resulting text exactly.
 */
package Constants;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilsTest {

    @Test
    public void servletUrlIsTheNameAfterTheServerUrl() {
        assertEquals(Constant.SERVER_URL + "Login", Utils.createURLString("Login"));
        assertEquals("http://cloud.vendor.example//cloud/servlet/Login", Utils.createURLString("Login"));
    }
}
