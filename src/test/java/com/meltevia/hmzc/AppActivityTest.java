/*
 * Launches the activity through LuaHost and checks the order of SDK calls by the first word of
 * each YaYaWan log entry, along with the GL content view, the app label and the app icon.
 */
package com.meltevia.hmzc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.ViewGroup;

import com.game.platform.LuaHost;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class AppActivityTest extends LuaHost {
	private static List<String> sdkCalls() {
		// Keeps the text before the first space, the call name, because the logged arguments
		// include activity objects.
		return logs("YaYaWan").stream().map(call -> call.split(" ")[0]).collect(Collectors.toList());
	}

	@Test
	public void startInitialisesTheSdkAndShowsTheGlView() {
		// setup() runs create, start and resume; start is not forwarded, so there are only three
		// entries.
		assertEquals(List.of("initSdk", "onCreate", "onResume"), sdkCalls());
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		ApplicationInfo app = activity.getApplicationInfo();
		assertEquals("hmzc", app.loadLabel(activity.getPackageManager()).toString());
		assertEquals(R.drawable.icon, app.icon);
	}

	@Test
	public void lifecycleIsForwardedToTheSdk() {
		controller.pause().stop().restart().resume();
		activity.onActivityResult(1, Activity.RESULT_OK, new Intent("result"));
		controller.newIntent(new Intent("again")).pause().stop().destroy();
		assertEquals(List.of("initSdk", "onCreate", "onResume", "onPause", "onStop", "onRestart", "onResume",
				"onActivityResult", "onNewIntent", "onPause", "onStop", "onDestroy"), sdkCalls());
		// Entry 7 is onActivityResult; its arguments end with request code 1, RESULT_OK as -1, and
		// the intent.
		assertTrue(logs("YaYaWan").get(7).contains(", 1, -1, Intent { act=result }]"));
	}
}
