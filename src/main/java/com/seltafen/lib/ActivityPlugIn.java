/*
 * Lifecycle hooks that a host activity forwards to each registered plug-in, passing itself on
 * create.
 */
package com.seltafen.lib;

import android.app.Activity;

public interface ActivityPlugIn {
	public void onCreate(Activity context);
	public void onDestroy();
	public void onResume();
	public void onPause();
	public void onStart();
	public void onStop();
}
