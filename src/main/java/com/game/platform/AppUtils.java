package com.game.platform;

import android.content.Context;
import android.text.ClipboardManager;

public class AppUtils {
	
	/**
	 * Reads on the calling thread, and the activity set through PlatformMeltevia must already exist.
	 */
	public static String getClipText() {
		ClipboardManager clipboard = (ClipboardManager)
		PlatformMeltevia.getGameActivity().
		getSystemService(Context.CLIPBOARD_SERVICE);
		CharSequence text = clipboard.getText();
		// an empty clipboard yields no text
		return text == null ? "" : text.toString();
	}
		
	public static void setClipText(final String content) {
		// Writing is posted to the UI thread, so the clipboard changes after this returns.
		PlatformMeltevia.getGameActivity().runOnUiThread(new Runnable() {

			@Override
			public void run() {
				try{
					ClipboardManager clipboard = (ClipboardManager)
							PlatformMeltevia.getGameActivity().
							getSystemService(Context.CLIPBOARD_SERVICE);
							clipboard.setText(content);
				}catch( Exception e ) {
					e.printStackTrace();
				}
			}
		});
		
	}
}
