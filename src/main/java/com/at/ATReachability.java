/*
 * Reports whether a Wi-Fi or mobile network is currently connected, using the ConnectivityManager
 * obtained at construction. getNetworkStatus checks Wi-Fi first, so Wi-Fi wins when both are up.
 */
package com.at;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ATReachability {

	public static enum NetworkStatus {

		NotReachable(0),

		ReachableViaWiFi(1),

		ReachableViaWWAN(2);

		NetworkStatus(int value) {

			this.value = value;
		}

		private int value;
	}

	private boolean connected = false;

	public final ConnectivityManager connectivityManager;

	public ATReachability(Context context) {

		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	public NetworkStatus getNetworkStatus() {

		final NetworkStatus status;

		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		// A null NetworkInfo means the device has no network of that type, which counts as not
		// connected.
		if (wifiInfo != null && wifiInfo.getState().equals(NetworkInfo.State.CONNECTED)) {

			connected = true;
			status = NetworkStatus.ReachableViaWiFi;
		} else if (mobileInfo != null && mobileInfo.getState().equals(NetworkInfo.State.CONNECTED)) {

			connected = true;
			status = NetworkStatus.ReachableViaWWAN;
		} else {

			status = NetworkStatus.NotReachable;
		}

		return status;
	}
}
