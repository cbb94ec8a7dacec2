/*
 * Drives PlatformMeltevia's static calls from the launched activity and checks what reaches Lua,
 * through the Lua bridge's log, and what reaches the SDK, through the YaYaWan log. Tests that need
 * a login or payment answer other than the stock one install HeldSdk and answer its stored
 * callbacks by hand; LuaHost puts the stock SDK back after each test. Lua replies are read only
 * after lua() has run the main and GL queues, so each list holds the replies in the order they
 * were queued.
 */
package com.game.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class PlatformMelteviaTest extends LuaHost {
	/** Keeps the callbacks, for the test to answer. */
	private static class HeldSdk extends YaYaWan {
		/**
		 * Only the latest callback is held: a second login or pay call overwrites it, so each test
		 * answers one call before it starts the next.
		 */
		YYWUserCallBack user;
		YYWPayCallBack pay;

		@Override
		public void login(Activity activity, YYWUserCallBack callBack) {
			user = callBack;
		}

		@Override
		public void pay(Activity activity, YYWOrder order, YYWPayCallBack callBack) {
			pay = callBack;
		}
	}

	/**
	 * It is in effect only after useSdk(held); until then the stock SDK answers.
	 */
	private final HeldSdk held = new HeldSdk();

	@Test
	public void loginRepliesSuccessThenReleasesTheHandler() throws Exception {
		PlatformMeltevia.login(7);
		List<String> lua = lua();
		// Exactly two entries, the reply and the release of handler 7, so the handler gets one
		// reply.
		assertEquals(2, lua.size());
		// The stock SDK names guests guest1, guest2 and so on and gives a random UUID token of 36
		// hex digits and dashes; the reply joins status, uid and token with |.
		assertTrue(lua.get(0), lua.get(0).matches("function 7 gets success\\|guest\\d+\\|[-0-9a-f]{36}"));
		assertEquals("release 7", lua.get(1));
	}

	@Test
	public void loginFailedAndCancelReachTheirHandlers() throws Exception {
		useSdk(held);
		PlatformMeltevia.login(3);
		held.user.onLoginFailed("refused", null);
		PlatformMeltevia.login(4);
		held.user.onCancel();
		// Nothing queued runs until lua(), yet the replies come out in call order, each followed
		// by its release, and the failure message "refused" does not reach Lua.
		assertEquals(List.of("function 3 gets failed", "release 3", "function 4 gets cancel", "release 4"), lua());
	}

	@Test
	public void loginReplyGivenAtOnceReachesTheNewHandler() throws Exception {
		useSdk(new YaYaWan() {
			@Override
			public void login(Activity activity, YYWUserCallBack callBack) {
				// Answers inside login, before it returns; the test passes only if handler 8 is
				// already in place when the SDK is called.
				callBack.onCancel();
			}
		});
		PlatformMeltevia.login(8);
		assertEquals(List.of("function 8 gets cancel", "release 8"), lua());
	}

	@Test
	public void logoutCallsFloatSwitchAccount() throws Exception {
		PlatformMeltevia.login(1);
		// Drains the login reply and its release first, so the logout's call is the third entry,
		// at index 2, and gets an empty string.
		lua();
		PlatformMeltevia.logout(2);
		assertEquals("global floatSwitchAccount gets ", lua().get(2));
	}

	@Test
	public void switchAccountTakesTheNextReply() throws Exception {
		useSdk(held);
		PlatformMeltevia.login(1);
		// Handler 1 never answers: switchAccount's handler 2 takes the reply, and handler 1 is
		// neither called nor released. A YYWUser with no uid or token gives null|null.
		PlatformMeltevia.switchAccount(2);
		held.user.onLoginSuccess(new YYWUser(), null);
		assertEquals(List.of("function 2 gets success|null|null", "release 2"), lua());
	}

	@Test
	public void payHandsTheOrderOnAndIsUnpaid() throws Exception {
		PlatformMeltevia.pay(5, "order-1", "60 gems", 600);
		// Entries 0 to 2 of the SDK log are initSdk, onCreate and onResume from the launch, so the
		// payment is entry 3; the amount 600 passes unchanged, and the order id is also sent as
		// ext.
		assertEquals(List.of("pay [order-1, 60 gems, 600, order-1]"), logs("YaYaWan").subList(3, 4));
		// The stock SDK always answers unpaid, which Lua sees as fail with a fixed message.
		assertEquals(List.of("function 5 gets fail|支付失败", "release 5"), lua());
	}

	@Test
	public void paySuccessAndCancelReachTheirHandlers() throws Exception {
		useSdk(held);
		PlatformMeltevia.pay(5, "order-1", "60 gems", 600);
		// A null order and arg are still accepted as a success.
		held.pay.onPaySuccess(new YYWUser(), null, null);
		PlatformMeltevia.pay(6, "order-2", "60 gems", 600);
		held.pay.onPayCancel("closed", null);
		assertEquals(List.of("function 5 gets success|支付成功", "release 5", "function 6 gets cancel|支付取消",
				"release 6"), lua());
	}

	@Test
	public void submitLoginInfoSendsTheCodeOfEachKnownAction() {
		// Only the first three actions send data, levelUp as type 3, createRole as 2 and
		// loginSuccess as 1; logout and null send nothing, and null must not throw.
		for (String action : new String[] { "levelUp", "createRole", "loginSuccess", "logout", null }) {
			PlatformMeltevia.submitLoginInfo(action, "1001", "hero", "10", "s1", "Server 1", "1700000000");
		}
		String role = "setData [1001, hero, 10, s1, Server 1, 1700000000, ";
		List<String> sent = logs("YaYaWan");
		assertEquals(List.of(role + "3]", role + "2]", role + "1]"), sent.subList(3, sent.size()));
	}

	@Test
	public void exitGameFinishesAndExitsWithZero() {
		// exitStatus turns System.exit into an exception, which stops the call there, so the
		// activity must be finished before the exit.
		assertEquals(0, exitStatus(() -> PlatformMeltevia.exitGame(1)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void destroyGameFinishesAndExitsWithZero() {
		assertEquals(0, exitStatus(PlatformMeltevia::destroyGame));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void changeAccountTipOnlyClosesByItsButton() throws Exception {
		PlatformMeltevia.changeAccountTip();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("请重新登录游戏！", shadowOf(dialog).getMessage().toString());
		// Back does not close the dialog; only pressing its positive button calls the global
		// floatSwitchAccount, with an empty string.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(List.of("global floatSwitchAccount gets "), lua());
	}

	@Test
	public void clipboardGivesBackWhatWasSet() {
		assertEquals("", AppUtils.getClipText());
		AppUtils.setClipText("gift code 123");
		assertEquals("gift code 123", AppUtils.getClipText());
	}

	@Test
	public void laterCallsUseTheCurrentActivity() {
		Activity other = Robolectric.buildActivity(Activity.class).setup().get();
		// After setCurrentActivity, destroyGame finishes the given activity and leaves the
		// launched one running; the exit status is not checked here.
		PlatformMeltevia.setCurrentActivity(other);
		exitStatus(PlatformMeltevia::destroyGame);
		assertTrue(other.isFinishing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void javaCallLuaFuncReleasesNothing() throws Exception {
		// A global call has no handler id, so nothing is released, and both calls reach Lua in
		// order.
		PlatformMeltevia.javaCallLuaFunc("onNotice", "a");
		PlatformMeltevia.javaCallLuaFunc("onNotice", "b");
		assertEquals(List.of("global onNotice gets a", "global onNotice gets b"), lua());
	}
}
