/*
 * Holds the fixed web-service endpoints and SOAP identifiers that request code reads.
 */
package Constants;

public class Constant {


    public static final String URL = "https://foodlicensing.fssai.gov.in/webserviceN.asmx";
    public static final String SERVER_URL = "http://cloud.vendor.example//cloud/servlet/";
    public static final String NAMESPACE = "http://tempuri.org/";
    public static final String METHOD_NAME = "GetVersionDetails";
    /**
     * Equals NAMESPACE followed by METHOD_NAME, so a change to either must be mirrored here.
     */
    public static final String SOAP_ACTION = "http://tempuri.org/GetVersionDetails";

}
