/*
 * Hands every Google API client connection failure, unchanged, to the static P5_2.a; the listener
 * keeps no state of its own.
 */
package ads.tracking;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.inmobi.media.P5_2;

public final class ConnectionFailedListener implements GoogleApiClient.OnConnectionFailedListener {

    @Override
    public final void onConnectionFailed(ConnectionResult connectionResult) {
        P5_2.a(connectionResult);
    }
}
