package com.bda.controller;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;

/**
 * Stand-in for the MOGA controller SDK's Controller, which drives a device that is not here. It binds
 * the controller service and hands the device's events to the listener on the listener's Handler.
 */
public class Controller {
	private final Context mContext;
	private boolean mIsBound = false;
	private boolean mPaused = false;
	private ControllerListener mListener = null;
	private Handler mHandler = null;

	// The device's service is not installed: the connection takes a null binder and keeps nothing.
	private final ServiceConnection mServiceConnection = new ServiceConnection() {
		public void onServiceConnected(ComponentName name, IBinder service) { }
		public void onServiceDisconnected(ComponentName name) { }
	};

	private Controller(Context context) {
		mContext = context;
	}

	public static Controller getInstance(Context context) {
		return new Controller(context);
	}

	public boolean init() {
		if (!mIsBound) {
			Intent intent = new Intent(IControllerService.class.getName());
			intent.setPackage("com.bda.controller");
			mIsBound = mContext.bindService(intent, mServiceConnection, Context.BIND_AUTO_CREATE);
		}
		return mIsBound;
	}

	public void exit() {
		if (mIsBound) {
			mContext.unbindService(mServiceConnection);
			mIsBound = false;
		}
		mListener = null;
	}

	public void onResume() {
		mPaused = false;
	}

	public void onPause() {
		mPaused = true;
	}

	public void setListener(ControllerListener listener, Handler handler) {
		mListener = listener;
		mHandler = handler;
	}

	/**
	 * What the device's service does: posts a KeyEvent, MotionEvent or StateEvent to the listener.
	 * Events are dropped while paused or with no listener.
	 */
	public void dispatch(final Object event) {
		final ControllerListener listener = mListener;
		if (listener == null || mPaused)
			return;
		mHandler.post(new Runnable() {
			public void run() {
				if (event instanceof KeyEvent)
					listener.onKeyEvent((KeyEvent) event);
				else if (event instanceof MotionEvent)
					listener.onMotionEvent((MotionEvent) event);
				else
					listener.onStateEvent((StateEvent) event);
			}
		});
	}
}
