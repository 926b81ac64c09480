/*
 * Exercises the Play Games calls through the static entry points of
 * OnlineHandlerGooglePlayServices on a started launcher activity. Sign-in succeeds only when
 * AccountManager holds a com.google account at the moment connect runs. Screens are checked
 * through the intents the activity starts for result, and native callbacks are read from the
 * "game" log.
 */
package com.seltafen.lib;

import static com.seltafen.lib.GameActivityTest.nativeCalls;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GamesTest {
	IFBActivity activity;

	@Before
	public void start() throws Exception {
		activity = GameActivityTest.start();
	}

	/** Puts a Google account on the device and starts Play Games services, as native code does. */
	void signIn() {
		shadowOf(AccountManager.get(activity)).addAccount(new Account("player@example.com", "com.google"));
		// This must come after the account is added, because connect checks accounts only when it
		// runs.
		OnlineHandlerGooglePlayServices.staticStart();
	}

	/** The next screen started, which must ask for a result with the Play Games request code. */
	Intent nextScreen() {
		IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(5001, screen.requestCode);
		return screen.intent;
	}

	@Test
	public void signInFollowsTheAccountAndSignOut() {
		// There is no account yet, so this logs onNativeSignInFailed first.
		OnlineHandlerGooglePlayServices.staticStart();
		assertFalse(IFBActivity.isGameServicesSignedIn());
		signIn();
		assertTrue(IFBActivity.isGameServicesSignedIn());
		// The client is already signed in, so this connect must add no native call, and the list
		// still holds one success.
		OnlineHandlerGooglePlayServices.staticConnect();
		assertEquals(asList("onNativeSignInFailed", "onNativeSignInSucceeded"), nativeCalls());

		OnlineHandlerGooglePlayServices.staticDisconnect();
		assertFalse(IFBActivity.isGameServicesSignedIn());
		assertFalse(activity.getGamesClient().isConnected());
		// After the disconnect, connect runs again and reports a second success, because the
		// account is still on the device.
		OnlineHandlerGooglePlayServices.staticConnect();
		assertTrue(activity.getGamesClient().isConnected());
		assertEquals(asList("onNativeSignInFailed", "onNativeSignInSucceeded", "onNativeSignInSucceeded"), nativeCalls());
	}

	@Test
	public void scoresShowOnTheLeaderboard() {
		signIn();
		OnlineHandlerGooglePlayServices.staticSubmitScore("stage1", 300);
		OnlineHandlerGooglePlayServices.staticSubmitScore("stage1", 500);
		OnlineHandlerGooglePlayServices.staticDisconnect();
		// This score is submitted while disconnected, so it must never reach Games, and the
		// leaderboard later holds only 500 and 300.
		OnlineHandlerGooglePlayServices.staticSubmitScore("stage1", 900);
		OnlineHandlerGooglePlayServices.staticShowLeaderboard("stage1");
		OnlineHandlerGooglePlayServices.staticShowLeaderboards();
		// Both screens are skipped without an exception, even though Games throws
		// IllegalStateException for a disconnected client.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		OnlineHandlerGooglePlayServices.staticConnect();
		OnlineHandlerGooglePlayServices.staticShowLeaderboard("stage1");
		Intent leaderboard = nextScreen();
		assertEquals("stage1", leaderboard.getStringExtra("id"));
		// Scores come back highest first, so the 300 and then 500 submitted earlier show as 500,
		// 300.
		assertEquals(asList(500, 300), leaderboard.getIntegerArrayListExtra("scores"));
		OnlineHandlerGooglePlayServices.staticShowLeaderboards();
		assertTrue(nextScreen().getStringArrayListExtra("ids").contains("stage1"));
	}

	@Test
	public void achievementStepsAddUpAndUnlock() {
		// With no account and no connection yet, showing achievements starts nothing.
		OnlineHandlerGooglePlayServices.staticShowAchievements();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		signIn();
		OnlineHandlerGooglePlayServices.staticUpdateAchievement("combo", 2);
		OnlineHandlerGooglePlayServices.staticUpdateAchievement("combo", 3);
		OnlineHandlerGooglePlayServices.staticUnlockAchievement("boss");

		OnlineHandlerGooglePlayServices.staticShowAchievements();
		Intent achievements = nextScreen();
		// Steps add up per id: 2 + 3 gives 5 for combo.
		assertEquals(Integer.valueOf(5), ((HashMap<?, ?>) achievements.getSerializableExtra("steps")).get("combo"));
		assertEquals(asList("boss"), achievements.getStringArrayListExtra("unlocked"));
	}
}
