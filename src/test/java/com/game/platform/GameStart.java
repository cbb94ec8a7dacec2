package com.game.platform;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start, not a test: launches the game and plays the part of its Lua scripts. */
public class GameStart extends LuaHost {
	@Override
	public void launch() {
		ShadowLog.stream = System.out;
		super.launch();
		System.out.println("launched: " + activity.getString(com.meltevia.hmzc.R.string.app_name));
	}

	@Test
	public void play() throws Exception {
		PlatformMeltevia.login(1);
		lua();
		PlatformMeltevia.submitLoginInfo("loginSuccess", "1001", "hero", "1", "s1", "Server 1", "1700000000");
		PlatformMeltevia.pay(2, "order-1", "60 gems", 6);
		AppUtils.setClipText("gift code 123");
		System.out.println("clipboard: " + AppUtils.getClipText());
		System.out.println("Lua received: " + lua());
	}
}
