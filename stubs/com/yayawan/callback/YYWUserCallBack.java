// Stand-in for the YaYaWan channel SDK's login callback: only the members PlatformMeltevia overrides.
package com.yayawan.callback;

import com.yayawan.domain.YYWUser;

public interface YYWUserCallBack {
	void onLoginSuccess(YYWUser user, Object arg);

	void onLoginFailed(String message, Object arg);

	void onLogout(Object arg);

	void onCancel();
}
