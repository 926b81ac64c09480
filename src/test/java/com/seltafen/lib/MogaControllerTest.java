/*
 * Drives the launcher's MogaPlugIn through its Controller by dispatching events as the device
 * would. It then idles the main looper so the posted callbacks run, and reads the resulting native
 * calls from the "game" log. Private Controller fields are read by reflection to check how the
 * service is bound and unbound across the activity lifecycle.
 */
package com.seltafen.lib;

import static com.seltafen.lib.GameActivityTest.nativeCalls;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.bda.controller.Controller;
import com.bda.controller.IControllerService;
import com.bda.controller.KeyEvent;
import com.bda.controller.MotionEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MogaControllerTest {
	ActivityController<IFBActivity> activity;
	MogaControllerHandler handler;
	Controller controller;

	@Before
	public void start() throws Exception {
		activity = GameActivityTest.build().setup();
		handler = ((MogaPlugIn) activity.get().mPlugins.get(0)).mMogaController;
		controller = handler.mController;
	}

	/** Hands an event to the controller as the device would, and lets the main looper deliver it. */
	void send(Object event) {
		controller.dispatch(event);
		// dispatch only posts a Runnable, and idling runs it now so that the assertion sees its
		// native call.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Object field(Controller controller, String name) throws Exception {
		// getDeclaredField finds only fields declared on Controller itself and throws
		// NoSuchFieldException if the name changes.
		Field field = Controller.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(controller);
	}

	@Test
	public void startBindsTheControllerService() throws Exception {
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		Intent service = application.getNextStartedService();
		assertEquals(IControllerService.class.getName(), service.getAction());
		assertEquals("com.bda.controller", service.getPackage());
		// The one bound connection must be the Controller's own, which shows that init bound the
		// service exactly once.
		assertEquals(Collections.singletonList(field(controller, "mServiceConnection")), application.getBoundServiceConnections());
		assertEquals(true, field(controller, "mIsBound"));
	}

	@Test
	public void buttonsReachNativeCode() {
		send(new KeyEvent(KeyEvent.ACTION_DOWN, 96));
		send(new KeyEvent(KeyEvent.ACTION_UP, 96));
		send(new KeyEvent(KeyEvent.ACTION_DOWN, 97));
		// Each event logs the key code and then a state: ACTION_DOWN (0) gives 1 and ACTION_UP (1)
		// gives 0.
		assertEquals(asList("onNativeKeyEvent 96 1", "onNativeKeyEvent 96 0", "onNativeKeyEvent 97 1"), nativeCalls());
	}

	@Test
	public void stickReachesNativeCode() {
		send(new MotionEvent(0.5f, -1f));
		assertEquals(asList("onNativeMotionEvent 0.5 -1"), nativeCalls());
	}

	@Test
	public void lifecycleReachesTheController() throws Exception {
		activity.pause();
		send(new KeyEvent(KeyEvent.ACTION_DOWN, 96));
		// While paused, the controller drops the event, so nothing reaches native code.
		assertEquals(asList(), nativeCalls());
		activity.resume();
		send(new KeyEvent(KeyEvent.ACTION_DOWN, 96));
		assertEquals(asList("onNativeKeyEvent 96 1"), nativeCalls());

		ServiceConnection connection = (ServiceConnection) field(controller, "mServiceConnection");
		activity.pause().stop().destroy();
		assertEquals(asList(connection), shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections());
		// Destroy must unbind exactly that connection and clear the handler's controller
		// reference.
		assertNull(handler.mController);
		// A later resume must not throw, and an event sent to the old controller is lost because
		// exit cleared its listener.
		handler.onResume();
		send(new KeyEvent(KeyEvent.ACTION_DOWN, 97));
		assertEquals(asList("onNativeKeyEvent 96 1"), nativeCalls());
	}
}
