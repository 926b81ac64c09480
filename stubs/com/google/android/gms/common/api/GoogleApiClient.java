/*
 * Connects synchronously and succeeds only when a com.google account exists; the real client
 * connects asynchronously and reports later.
 */
package com.google.android.gms.common.api;

import android.accounts.AccountManager;
import android.content.Context;

/**
 * Stand-in for Google Play services' client, whose sign-in service is not here. A connection signs
 * in when the device holds a Google account and fails otherwise.
 */
public class GoogleApiClient {
	public interface ConnectionCallbacks {
		void onConnected();
		void onConnectionFailed();
	}

	private final Context mContext;
	private final ConnectionCallbacks mCallbacks;
	private boolean mConnected = false;

	public GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
		mContext = context;
		mCallbacks = callbacks;
	}

	public void connect() {
		mConnected = AccountManager.get(mContext).getAccountsByType("com.google").length > 0;
		if (mConnected)
			mCallbacks.onConnected();
		else
			mCallbacks.onConnectionFailed();
	}

	/** Signs out and disconnects. */
	public void disconnect() {
		mConnected = false;
	}

	public boolean isConnected() {
		return mConnected;
	}
}
