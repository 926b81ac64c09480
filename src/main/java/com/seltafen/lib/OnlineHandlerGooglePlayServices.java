/*
 * Static bridge between native game code and the Play Games calls on IFBActivity: requests go out
 * through IFBActivity's static methods, and sign-in results come back through the two native
 * callbacks.
 */
package com.seltafen.lib;

public class OnlineHandlerGooglePlayServices {

	public static void staticConnect() {
		// Checks the cached flag, so sign-in is requested only while not marked signed in;
		// disconnect mirrors this for sign-out.
		if (!IFBActivity.isGameServicesSignedIn())
			IFBActivity.gameServicesSignIn();
	}
	
	public static void staticDisconnect() {
		if (IFBActivity.isGameServicesSignedIn())
			IFBActivity.gameServicesSignOut();
	}
	
	public static void staticStart() {
		IFBActivity.gameServicesStart();
	}
	
	/**
	 * Called from IFBActivity's sign-in callbacks to hand the result on to native code.
	 */
	public static void staticOnSignInSucceeded() {
		onNativeSignInSucceeded();	
	}
	
	public static void staticOnSignInFailed() {
		onNativeSignInFailed();	
	}
	
	public static void staticShowAchievements() {
		IFBActivity.showAchievements();
	}
	
	public static void staticShowLeaderboard(String id) {
		IFBActivity.showLeaderboard(id);
	}
	
	public static void staticShowLeaderboards() {
		IFBActivity.showLeaderboards();
	}
	
	public static void staticSubmitScore(String id, int score) {
		IFBActivity.submitScore(id, score);
	}
	
	public static void staticUpdateAchievement(String id, int percentage) {
		IFBActivity.updateAchievement(id, percentage);
	}
	
	public static void staticUnlockAchievement(String id) {
		IFBActivity.unlockAchievement(id);
	}
	
	public static native void onNativeSignInSucceeded();
	public static native void onNativeSignInFailed();
}
