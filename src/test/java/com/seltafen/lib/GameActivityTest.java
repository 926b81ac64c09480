/*
 * Robolectric tests of the launcher activity, plus helpers that the other test classes reuse.
 * build() resolves the activity class from the package manager's launch intent, start() runs it to
 * resumed, and nativeCalls() reads what native code received from log tag "game". recorder() makes
 * proxies that log each interface call in order.
 */
package com.seltafen.lib;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application.ActivityLifecycleCallbacks;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/** The launcher activity that the manifest names, built from the package manager's launch intent. */
	@SuppressWarnings("unchecked")
	static ActivityController<IFBActivity> build() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// A package with no launcher activity gives a null intent and a NullPointerException here.
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return (ActivityController<IFBActivity>) Robolectric.buildActivity(cls, intent);
	}

	static IFBActivity start() throws Exception {
		// setup() runs create, start, postCreate, resume and visible in that order.
		return build().setup().get();
	}

	/** What reached the native stand-in, in order. */
	static List<String> nativeCalls() {
		// Tests compare whole lists, so any other message logged under this tag makes them fail.
		return ShadowLog.getLogsForTag("game").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void launcherActivityStartsWithTheMogaPlugIn() throws Exception {
		IFBActivity activity = start();
		assertEquals("com.seltafen.fistofawesome.GameActivity", activity.getClass().getName());
		assertSame(activity, IFBActivity.mContext);
		assertNotNull(((MogaPlugIn) activity.mPlugins.get(0)).mMogaController.mController);
		// The only logged effect of this call must be one onNativeSignInFailed.
		OnlineHandlerGooglePlayServices.staticOnSignInFailed();
		assertEquals(asList("onNativeSignInFailed"), nativeCalls());
	}

	@SuppressWarnings("unchecked")
	static <T> T recorder(Class<T> type, String name, List<String> calls) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type },
				(proxy, method, args) -> {
					// Returning null suits the void callbacks recorded here; a method that returns
					// a primitive would throw NullPointerException instead.
					calls.add(name + "." + method.getName());
					return null;
				});
	}

	@Test
	public void everyCallbackReachesThePlugInsInOrder() throws Exception {
		List<String> calls = new ArrayList<String>();
		ActivityController<IFBActivity> controller = build();
		// The recorders are added before setup so they see onCreate, and they come after the
		// MogaPlugIn at index 0.
		controller.get().mPlugins.add(recorder(ActivityPlugIn.class, "a", calls));
		controller.get().mPlugins.add(recorder(ActivityPlugIn.class, "b", calls));
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(
				recorder(ActivityLifecycleCallbacks.class, "base", calls));
		controller.setup().pause().stop().destroy();
		// Keeping only the framework's destroy callback makes the assertion check that the
		// plug-ins' onDestroy calls come before it.
		calls.removeIf(call -> call.startsWith("base.") && !call.equals("base.onActivityDestroyed"));
		assertEquals(asList("a.onCreate", "b.onCreate", "a.onStart", "b.onStart", "a.onResume", "b.onResume",
				"a.onPause", "b.onPause", "a.onStop", "b.onStop", "a.onDestroy", "b.onDestroy",
				"base.onActivityDestroyed"), calls);
	}

	@Test
	public void exitGoesHomeWithoutFinishing() throws Exception {
		IFBActivity activity = start();
		IFBActivity.staticExitActivity();
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_MAIN, home.getAction());
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
		// The flags are compared with equals, so any extra flag on the home intent fails the test.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, home.getFlags());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void analyticsEventIsLogged() {
		AnalyticsHandler_Flurry.staticLogEvent("level_start");
		// get(0) requires this to be the first Flurry log, and no activity is started in this
		// test.
		assertEquals("logEvent:level_start", ShadowLog.getLogsForTag("Flurry").get(0).msg);
	}
}
