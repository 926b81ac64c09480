/*
 * Wraps one GoogleApiClient that is created in onCreate and turns each connect result into
 * onSignInSucceeded or onSignInFailed for the subclass. Every other method here needs onCreate to
 * have run first, because mGamesClient is null until then.
 */
package com.seltafen.lib;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Owns the Play Games client and reports each connection to the subclass as a sign-in result.
 */
public abstract class BaseGameActivity extends Activity implements GoogleApiClient.ConnectionCallbacks {
	
	GoogleApiClient mGamesClient;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGamesClient = new GoogleApiClient(this, this);
	}
	
	public GoogleApiClient getGamesClient() {
		return mGamesClient;
	}
	
	public void startGooglePlayServices() {
		mGamesClient.connect();
	}
	
	/**
	 * This does the same as startGooglePlayServices: a plain connect with no separate prompt.
	 */
	public void beginUserInitiatedSignIn() {
		mGamesClient.connect();
	}
	
	public void signOut() {
		mGamesClient.disconnect();
	}
	
	@Override
	public void onConnected() {
		onSignInSucceeded();
	}
	
	@Override
	public void onConnectionFailed() {
		onSignInFailed();
	}
	
	public abstract void onSignInFailed();
	public abstract void onSignInSucceeded();
}
