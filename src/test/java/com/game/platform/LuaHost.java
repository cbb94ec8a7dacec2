package com.game.platform;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.meltevia.hmzc.AppActivity;
import com.yayawan.main.YaYaWan;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.security.Permission;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The game launched as the program joins it, with what Lua and the SDK were handed. */
@RunWith(RobolectricTestRunner.class)
public abstract class LuaHost {
	private final YaYaWan stockSdk = YaYaWan.getInstance();
	protected ActivityController<AppActivity> controller;
	protected AppActivity activity;

	@Before
	public void launch() {
		controller = Robolectric.buildActivity(AppActivity.class).setup();
		activity = controller.get();
	}

	@After
	public void restoreSdk() throws ReflectiveOperationException {
		useSdk(stockSdk);
	}

	/** A test's own SDK: the one place where a payment may succeed. */
	protected static void useSdk(YaYaWan sdk) throws ReflectiveOperationException {
		Field instance = YaYaWan.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, sdk);
	}

	protected static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	/** Runs what the main thread, then the GL thread, has queued, and gives what Lua received. */
	protected static List<String> lua() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idle();
		CountDownLatch drained = new CountDownLatch(1);
		Cocos2dxGLSurfaceView.getInstance().queueEvent(drained::countDown);
		assertTrue(drained.await(10, TimeUnit.SECONDS));
		return logs("Lua");
	}

	/** The status that the call, or what it posts to the main thread, passes to System.exit. */
	protected static int exitStatus(Runnable call) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException(String.valueOf(status));
			}
		});
		try {
			call.run();
			shadowOf(Looper.getMainLooper()).idle();
			throw new AssertionError("no exit");
		} catch (SecurityException exit) {
			return Integer.parseInt(exit.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
