/*
 * Adapts MogaControllerHandler to the ActivityPlugIn lifecycle, creating the handler in onCreate
 * and forwarding destroy, pause and resume; start and stop do nothing.
 */
package com.seltafen.lib;

import android.app.Activity;

public class MogaPlugIn implements ActivityPlugIn {
	
	MogaControllerHandler mMogaController = null;

	@Override
	public void onCreate(Activity context) {
		mMogaController = new MogaControllerHandler();
		mMogaController.onCreate(context);
	}

	@Override
	public void onDestroy() {
		// Requires onCreate first, since the handler is null until then.
		mMogaController.onDestroy();
	}

	@Override
	public void onPause() {
		mMogaController.onPause();
	}

	@Override
	public void onResume() {
		mMogaController.onResume();
	}

	@Override
	public void onStart() {	}

	@Override
	public void onStop() { }
}
