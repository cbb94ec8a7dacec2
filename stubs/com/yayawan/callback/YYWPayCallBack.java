// Stand-in for the YaYaWan channel SDK's payment callback: only the members PlatformMeltevia overrides.
package com.yayawan.callback;

import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;

public interface YYWPayCallBack {
	void onPaySuccess(YYWUser user, YYWOrder order, Object arg);

	void onPayFailed(String message, Object arg);

	void onPayCancel(String message, Object arg);
}
