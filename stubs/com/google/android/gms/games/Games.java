/*
 * Keeps scores and achievement steps in static collections and checks the connection only when a
 * screen's intent is built.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Stand-in for Play Games services, a game's server that is not here. It keeps scores and
 * achievement steps in memory, and each screen's intent carries what that screen shows. Like the
 * service, a screen's intent can't be had while the client is not connected.
 */
public final class Games {
	static void checkConnected(GoogleApiClient client) {
		if (!client.isConnected())
			throw new IllegalStateException("GoogleApiClient is not connected");
	}

	public static final class Leaderboards {
		static final HashMap<String, ArrayList<Integer>> sScores = new HashMap<String, ArrayList<Integer>>();

		/**
		 * This keeps every submission, whereas Play Games keeps only a player's best score.
		 */
		public static void submitScore(GoogleApiClient client, String id, int score) {
			ArrayList<Integer> scores = sScores.computeIfAbsent(id, key -> new ArrayList<Integer>());
			scores.add(score);
			Collections.sort(scores, Collections.reverseOrder());
		}

		/** Extras: "id", and "scores", highest first. */
		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			checkConnected(client);
			ArrayList<Integer> scores = new ArrayList<Integer>(sScores.getOrDefault(id, new ArrayList<Integer>()));
			return new Intent("games.LEADERBOARD").putExtra("id", id).putIntegerArrayListExtra("scores", scores);
		}

		/** Extras: "ids", every leaderboard that holds a score. */
		public static Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent("games.LEADERBOARDS").putStringArrayListExtra("ids", new ArrayList<String>(sScores.keySet()));
		}
	}

	public static final class Achievements {
		static final HashMap<String, Integer> sSteps = new HashMap<String, Integer>();
		static final ArrayList<String> sUnlocked = new ArrayList<String>();

		/**
		 * This never unlocks the achievement, whereas Play Games unlocks it once the total steps
		 * are reached.
		 */
		public static void increment(GoogleApiClient client, String id, int steps) {
			sSteps.merge(id, steps, Integer::sum);
		}

		public static void unlock(GoogleApiClient client, String id) {
			if (!sUnlocked.contains(id))
				sUnlocked.add(id);
		}

		/** Extras: "steps", a map of achievement to steps, and "unlocked", the unlocked ones. */
		public static Intent getAchievementsIntent(GoogleApiClient client) {
			checkConnected(client);
			return new Intent("games.ACHIEVEMENTS").putExtra("steps", new HashMap<String, Integer>(sSteps))
					.putStringArrayListExtra("unlocked", new ArrayList<String>(sUnlocked));
		}
	}
}
