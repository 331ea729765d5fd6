/*
 * Reports whether the device has a usable network by asking the system ConnectivityManager,
 * through the Context kept at construction, afresh on every call.
 */
package Constants;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkChecker {

    private Context context;

    public NetworkChecker(Context contex) {
        context = contex;
    }

    /**
     * True while the active network is connected or still connecting.
     */
    public boolean isConnectingNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network gives null, which counts as offline rather than throwing.
        return info != null && info.isConnectedOrConnecting();
    }
}
