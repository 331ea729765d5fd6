/*
 * Builds a full servlet URL from SERVER_URL and a servlet name.
 */
package Constants;

public class Utils {

	public static String createURLString(String servletName)
	{
		// Adds no separator, because the base already ends in a slash.
		return Constant.SERVER_URL + servletName;
	}
}
