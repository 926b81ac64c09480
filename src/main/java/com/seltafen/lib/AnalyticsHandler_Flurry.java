/*
 * Records an analytics event name only as a debug log line under the Flurry tag.
 */
package com.seltafen.lib;

import android.util.Log;

public class AnalyticsHandler_Flurry {
	
	public static void staticLogEvent(String event_name) {
		Log.d("Flurry", "logEvent:" + event_name);
	}
}
