/*
 * Connects a MOGA game controller to the activity and relays its button and stick input to native
 * code. onCreate obtains and initializes the controller and registers this object as its listener;
 * the lifecycle methods pass pause, resume and exit on to it. Input callbacks capture the key code
 * or X/Y axis values and post the native call to the activity's UI thread. On newer Android,
 * initController binds the controller service itself by reading private fields of the controller
 * through reflection.
 */
package com.seltafen.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import com.bda.controller.Controller;
import com.bda.controller.ControllerListener;
import com.bda.controller.IControllerService;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;
import com.bda.controller.StateEvent;

import java.lang.reflect.Field;

public class MogaControllerHandler implements ControllerListener {
	
	static boolean mDebugLog = false;
	static String mDebugTag = "MogaControllerHandler";
	protected static void debugLog(String message) {
		if (mDebugLog) {
			Log.d(mDebugTag, message);
		}
	}
	
	Activity mContext = null;
	Controller mController = null;
    
    protected void onCreate(Activity context) {
    	debugLog("onCreate");
        mContext = context;
        mController = Controller.getInstance(context);
        if (!initController(mController, context))
    		mController = null;
        if (mController != null) {
        	// new Handler() needs a looper on the calling thread, so onCreate must run on a thread
        	// that has one, such as the UI thread.
        	mController.setListener(this, new Handler());
        }
    }
    
	public static boolean initController( Controller controller, Context context )
	{
		// On Android 5.0 and later, bind the MOGA controller service by hand through reflection
		// instead of calling Controller.init().
		if ( Build.VERSION.SDK_INT > 19 )
		{
			Field fIsBound = null;
			boolean mIsBound = false;
			// If any lookup fails, mIsBound stays false and mServiceConnection null, so the bind
			// below is skipped.
			ServiceConnection mServiceConnection = null;
			try
			{
				Class<?> cMogaController = controller.getClass();
				fIsBound = cMogaController.getDeclaredField("mIsBound");
				fIsBound.setAccessible(true);
				mIsBound = fIsBound.getBoolean( controller );

				Field fServiceConnection = cMogaController.getDeclaredField("mServiceConnection");
				fServiceConnection.setAccessible(true);
				mServiceConnection = (ServiceConnection)fServiceConnection.get( controller );
			}
			catch (NoSuchFieldException e)
			{
				Log.e("MogaHack", "MOGA Lollipop Hack NoSuchFieldException (get)", e);
			}
			catch (IllegalAccessException e)
			{
				Log.e("MogaHack", "MOGA Lollipop Hack IllegalAccessException (get)", e);
			}
			catch (IllegalArgumentException e)
			{
				Log.e("MogaHack", "MOGA Lollipop Hack IllegalArgumentException (get)", e);
			}

			// Bind the service if not already bound.
			if ( !mIsBound && mServiceConnection != null )
			{
				final Intent intent = new Intent( IControllerService.class.getName() );
				// Setting the package makes the service intent explicit, which Android 5.0 and
				// later require for binding a service.
				intent.setPackage("com.bda.controller");
				context.startService( intent );
				context.bindService( intent, mServiceConnection, Context.BIND_AUTO_CREATE );

				try
				{
					// fIsBound is non-null here, since mServiceConnection is only read after that
					// field was found; setting it makes a later call here skip binding again.
					fIsBound.setBoolean( controller, true );
				}
				catch ( IllegalAccessException e )
				{
					Log.e("MogaHack", "MOGA Lollipop Hack IllegalAccessException (set)", e);
				}
				catch ( IllegalArgumentException e )
				{
					Log.e("MogaHack", "MOGA Lollipop Hack IllegalArgumentException (set)", e);
				}
			}
		}
		else
		{
			controller.init();
		}

		return true;
	}
    
    protected void onDestroy() {
    	debugLog("onDestroy");
        if (mController != null) {
          mController.exit();
          mController = null;
        }
        mContext = null;
    }
    
    protected void onResume() {
    	debugLog("onResume");
        if (mController != null)  {
        	mController.onResume();
        }
    }
       
    protected void onPause() {
    	debugLog("onPause");
        if (mController != null) {
        	mController.onPause();
        }
    }

    /**
     * Implemented in native code; they resolve only once a library providing them has been loaded.
     */
    public native static void onNativeKeyEvent(final int keyCode, final int buttonDown);
    public native static void onNativeMotionEvent(final float x, final float y);

    @Override
    public void onKeyEvent(KeyEvent keyEvent) {
        final int keyCode = keyEvent.getKeyCode();
        // 1 for ACTION_DOWN and 0 for every other action, such as ACTION_UP.
        final int buttonDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN ? 1 : 0;
        debugLog(String.format("onKeyEvent %d %b", keyCode, buttonDown));
        // Posts the native call to the UI thread; mContext must still be set, so this relies on
        // events arriving between onCreate and onDestroy.
        mContext.runOnUiThread(new Runnable(){
            public void run(){
                onNativeKeyEvent(keyCode, buttonDown);
            }
        });
    }
    @Override
    public void onMotionEvent(MotionEvent motionEvent) {
    	debugLog("onMotionEvent");
        // Only the X and Y axes are forwarded; other axes are ignored.
        final float x = motionEvent.getAxisValue(MotionEvent.AXIS_X);
        final float y = motionEvent.getAxisValue(MotionEvent.AXIS_Y);
        mContext.runOnUiThread(new Runnable(){
            public void run(){
                onNativeMotionEvent(x, y);
            }
        });
    }
    @Override
    public void onStateEvent(StateEvent stateEvent) {
    	debugLog("onStateEvent");
    }
}
