// Stand-in for the YaYaWan channel SDK's splash animation callback.
package com.yayawan.callback;

public interface YYWAnimCallBack {
	void onAnimSuccess(String message, Object arg);

	void onAnimFailed(String message, Object arg);

	void onAnimCancel(String message, Object arg);
}
