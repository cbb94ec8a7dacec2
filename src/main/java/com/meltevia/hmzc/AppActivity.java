/*
 * Runs the game inside the engine's activity and, after each superclass step has run, passes the
 * same lifecycle step, activity result or new intent on to PlatformMeltevia with the arguments
 * unchanged; initPlatform receives this activity before anything else is forwarded.
 */
package com.meltevia.hmzc;

import android.content.Intent;
import android.os.Bundle;

import com.game.platform.PlatformMeltevia;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: the engine shows the game, and the SDK hears of each lifecycle step.
 */
public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initPlatform must run before onCreate is forwarded: AppActivityTest expects the SDK log
		// to open with initSdk, then onCreate.
		PlatformMeltevia.initPlatform(this);
		PlatformMeltevia.onCreate(savedInstanceState);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PlatformMeltevia.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		PlatformMeltevia.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		PlatformMeltevia.onPause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		PlatformMeltevia.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PlatformMeltevia.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The codes pass through unchanged, so RESULT_OK reaches the SDK as -1.
		PlatformMeltevia.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		PlatformMeltevia.onNewIntent(intent);
	}
}
