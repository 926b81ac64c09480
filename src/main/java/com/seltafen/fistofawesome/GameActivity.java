/*
 * Registers a MogaPlugIn on the inherited mPlugins list while the activity is constructed, ahead
 * of every lifecycle callback.
 */
package com.seltafen.fistofawesome;

import com.seltafen.lib.IFBActivity;
import com.seltafen.lib.MogaPlugIn;

/**
 * The launcher activity: IFBActivity with the MOGA controller plug-in, added before onCreate.
 */
public class GameActivity extends IFBActivity {
	public GameActivity() {
		mPlugins.add(new MogaPlugIn());
	}
}
