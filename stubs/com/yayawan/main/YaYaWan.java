// Stand-in for the YaYaWan channel SDK, a sign-in and billing service that is not rebuilt here.
// Login signs in a fresh guest, pay always answers unpaid, exit answers at once; the other calls
// only log what they were given.
package com.yayawan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

import java.util.Arrays;
import java.util.UUID;

public class YaYaWan {
	private static final String TAG = "YaYaWan";
	private static YaYaWan instance = new YaYaWan();
	private final Handler main = new Handler(Looper.getMainLooper());
	private YYWUserCallBack userCallBack;
	private int guests;

	protected YaYaWan() {
	}

	public static YaYaWan getInstance() {
		return instance;
	}

	private static void log(String call, Object... given) {
		Log.i(TAG, call + " " + Arrays.toString(given));
	}

	public void initSdk(Activity activity) {
		log("initSdk", activity);
	}

	public void anim(Activity activity, YYWAnimCallBack callBack) {
		callBack.onAnimSuccess("no animation", null);
	}

	/** Answers after this returns, as the SDK's own login screen does. */
	public void login(Activity activity, final YYWUserCallBack callBack) {
		userCallBack = callBack;
		final YYWUser user = new YYWUser();
		user.uid = "guest" + ++guests;
		user.token = UUID.randomUUID().toString();
		main.post(() -> callBack.onLoginSuccess(user, null));
	}

	public void logout(Activity activity) {
		if (userCallBack != null) {
			userCallBack.onLogout(null);
		}
	}

	public void pay(Activity activity, YYWOrder order, final YYWPayCallBack callBack) {
		log("pay", order.orderId, order.goodsName, order.money, order.ext);
		main.post(() -> callBack.onPayFailed("unpaid", null));
	}

	public void exit(Activity activity, final YYWExitCallback callBack) {
		main.post(callBack::onExit);
	}

	public void setData(Activity activity, String roleId, String roleName, String lv, String serverId,
			String serverName, String roleTime, String type) {
		log("setData", roleId, roleName, lv, serverId, serverName, roleTime, type);
	}

	public void onCreate(Activity activity) {
		log("onCreate", activity);
	}

	public void onStop(Activity activity) {
		log("onStop", activity);
	}

	public void onResume(Activity activity) {
		log("onResume", activity);
	}

	public void onPause(Activity activity) {
		log("onPause", activity);
	}

	public void onRestart(Activity activity) {
		log("onRestart", activity);
	}

	public void onDestroy(Activity activity) {
		log("onDestroy", activity);
	}

	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		log("onActivityResult", activity, requestCode, resultCode, data);
	}

	public void onNewIntent(Intent intent) {
		log("onNewIntent", intent);
	}
}
