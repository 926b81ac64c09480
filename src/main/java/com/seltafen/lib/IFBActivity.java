/*
 * Runs the game as a Play Games-enabled activity: it loads the native game library, forwards each
 * lifecycle callback to its plug-in list, and offers static entry points that reach the live
 * instance through mContext. Sign-in results from the base class update mGameServicesSignedIn and
 * are passed on to OnlineHandlerGooglePlayServices. Screen-showing and sign-in calls are posted to
 * the UI thread, while score and achievement updates run on the caller's thread.
 */
package com.seltafen.lib;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.games.Games;

import java.util.ArrayList;
import java.util.List;

public class IFBActivity extends BaseGameActivity {
	/**
	 * The most recently created instance; every static method dereferences it, so they throw
	 * NullPointerException if called before any onCreate has run.
	 */
	static IFBActivity mContext;
	static boolean mGameServicesSignedIn = false;
	
	static boolean mDebugLog = false;
	static String mDebugTag = "IFBActivity";
	protected static void debugLog(String message) {
		if (mDebugLog) {
			Log.d(mDebugTag, message);
		}
	}
	
	static {
		// Loads the native game library once, when the class is first initialized, before any
		// activity instance is created.
		System.loadLibrary("game");
	}
	
	/**
	 * Plug-ins receive each lifecycle call in list order; an entry must be added before onCreate
	 * to receive that call.
	 */
	protected List<ActivityPlugIn> mPlugins = new ArrayList<ActivityPlugIn>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		
		for(ActivityPlugIn plugin : mPlugins) {
			plugin.onCreate(this);
		}
		
		// Assigned after the plug-ins run, so a static call made from a plug-in's onCreate would
		// still see the previous instance or null.
		mContext = this;
	 }
	

	
	@Override
	protected void onDestroy() {
		for(ActivityPlugIn plugin : mPlugins) {
			plugin.onDestroy();
		}
		
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		for(ActivityPlugIn plugin : mPlugins) {
			plugin.onResume();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		for(ActivityPlugIn plugin : mPlugins) {
			plugin.onPause();
		}
	}
	
	@Override
	public void onStart() {
		super.onStart();
		for(ActivityPlugIn plugin : mPlugins) {
			plugin.onStart();
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		
		for(ActivityPlugIn plugin : mPlugins) {
			plugin.onStop();
		}
	}
	
	public boolean supportsTouchscreen() {
		return true;
	}
	
	public boolean supportsGamepad() {
		return true;
	}
	
	public boolean supportsWebBrowser() {
		return true;
	}
	
	public static void staticExitActivity() {
		mContext.exitActivity();
	}
	
	public void exitActivity(){
		debugLog("exitActivity");
		// Launches the home screen rather than calling finish(), so the activity is only sent to
		// the background.
		Intent intent = new Intent( Intent.ACTION_MAIN );
		intent.addCategory( Intent.CATEGORY_HOME );
		intent.setFlags( Intent.FLAG_ACTIVITY_NEW_TASK );
		startActivity( intent );
	}
	
	@Override
	public void onSignInFailed() {
		debugLog("GooglePlayServices - Sign in failed");
		mGameServicesSignedIn = false;
		OnlineHandlerGooglePlayServices.staticOnSignInFailed();
	}

	@Override
	public void onSignInSucceeded() {
		debugLog("GooglePlayServices - Sign in succeeded");
		mGameServicesSignedIn = true;
		OnlineHandlerGooglePlayServices.staticOnSignInSucceeded();
	}
	
	public static void gameServicesStart() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				mContext.startGooglePlayServices();
			}
		});
	}
	
	/**
	 * False until the first sign-in callback. After that it holds the result of the latest
	 * callback, and false again once signed out.
	 */
	public static boolean isGameServicesSignedIn() {
		return mGameServicesSignedIn;
	}
	
	public static void gameServicesSignIn() {
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				mContext.beginUserInitiatedSignIn();
			}
		});
	}
	
	public static void gameServicesSignOut() {
		debugLog("gameServicesSignOut");
		// Cleared at once on the calling thread, so isGameServicesSignedIn reports false before
		// the UI-thread sign-out runs.
		mGameServicesSignedIn = false;
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				
				mContext.signOut();
			}
		});
	}
	
	public static void submitScore(final String leaderboard_id, final int score) {
		debugLog(String.format("submitScore - submitScore - %s %d", leaderboard_id, score));
		
		// Runs on the calling thread; when the games client is not connected the score is dropped,
		// not queued.
		if (mContext.getGamesClient().isConnected()) {
			Games.Leaderboards.submitScore(mContext.getGamesClient(), leaderboard_id, score);
		}
	}
	
	public static void updateAchievement(final String id, final int percentage) {
		debugLog(String.format("GooglePlayServices - updateAchievement - %s %d", id, percentage));
		
		if (mContext.getGamesClient().isConnected()) {
			// The value is passed as a step increment, so two calls with 10 add 20 steps.
			Games.Achievements.increment(mContext.getGamesClient(), id, percentage);
		}
	}
	
	public static void unlockAchievement(final String id) {
		debugLog(String.format("GooglePlayServices - unlockAchievement - %s", id));

		if (mContext.getGamesClient().isConnected()) {
			Games.Achievements.unlock(mContext.getGamesClient(), id);
		}
	}
	
	public static void showLeaderboard(final String id) {
		
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (!mContext.getGamesClient().isConnected())
					return;
				// All three screens use request code 5001, so a result handler cannot tell them
				// apart by code.
				mContext.startActivityForResult
				(
						Games.Leaderboards.getLeaderboardIntent(mContext.getGamesClient(), id),
					5001
				);
			}
		});
		
	}
	
	public static void showLeaderboards() {
		
		mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (!mContext.getGamesClient().isConnected())
					return;
				mContext.startActivityForResult
				(
					Games.Leaderboards.getAllLeaderboardsIntent(mContext.getGamesClient()),
					5001
				);
			}
		});
		
	}
	
	public static void showAchievements() {
		
			mContext.runOnUiThread(new Runnable() {
			public void run() {
				if (!mContext.getGamesClient().isConnected())
					return;
				mContext.startActivityForResult(
					Games.Achievements.getAchievementsIntent(mContext.getGamesClient()),
					5001);
			}
		});
	}
}
