/*
 * Asks ConnectivityManager for the active network. The tests clear that network to check that no
 * ad view is added offline.
 */
package utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network, so ads and requests are only tried online.
 */
public class NetworkChecker {
    private Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no active network, so the null check must
        // come before isConnected.
        return activeNetwork != null && activeNetwork.isConnected();
    }
}
