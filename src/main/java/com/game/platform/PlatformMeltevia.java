/*
 * Bridges a Cocos2d-x Lua game to a third-party SDK: Lua calls these static methods, which post
 * SDK calls to the activity's UI thread and send results back to Lua on the GL thread. Two static
 * fields hold all the shared state: the activity and a single Lua callback handle. Login and pay
 * results go to the stored handle through recallLua, while the SDK logout event and the account
 * dialog call the global Lua function floatSwitchAccount by name. initPlatform or
 * setCurrentActivity must run first, because every other method dereferences the activity.
 */
package com.game.platform;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.yayawan.callback.YYWAnimCallBack;
import com.yayawan.callback.YYWExitCallback;
import com.yayawan.callback.YYWPayCallBack;
import com.yayawan.callback.YYWUserCallBack;
import com.yayawan.domain.YYWOrder;
import com.yayawan.domain.YYWUser;
import com.yayawan.main.YaYaWan;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;

public class PlatformMeltevia {
	private static final String TAG = "JNI_GameSdk";
	/**
	 * Stays null until initPlatform or setCurrentActivity runs, so any earlier call that
	 * dereferences it throws NullPointerException.
	 */
	private static Activity _gameActivity = null;
	/**
	 * One slot shared by all operations, so a newer setLuaFunc overwrites the handle that a
	 * pending SDK callback will later use.
	 */
	private static int _luaFunc = 0;
	public static void setLuaFunc(int luaFunc) {
		Log.e(TAG, "setLuaFunc calling...luaFunc=" + luaFunc);
		_luaFunc = luaFunc;
	}
	
	/**
	 * The handle is copied from _luaFunc when this method runs, not when the GL thread runs the
	 * task. It is then released after its single call, so Lua must register a fresh handle before
	 * the next result.
	 */
	public static void recallLua(String data) {
		class LuaRunnable implements Runnable {
			public int luaFunc;
			public String data;
			public LuaRunnable(int lf, String dt) {
				luaFunc = lf;
				this.data = dt;
			}

			public void run() {
            	try {
            		Log.e(TAG, "recallLua calling...luaFunc=" + luaFunc + ";data=" + this.data);
                Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunc, this.data);
                Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunc);
            	} catch(Exception e) {
            		e.printStackTrace();
            		Log.e(TAG, e.getMessage(), e);
            	}
            }
		}
         
	    //在GLSurfaceView中运行以上Runnable
	    LuaRunnable r = new LuaRunnable(_luaFunc, data);
	    // Lua state is touched only on the GL thread, so the call is queued there rather than run
	    // on the SDK's callback thread.
	    Cocos2dxGLSurfaceView.getInstance().queueEvent(r);
	}	

	/**
	 * Calls a Lua global by name, so unlike recallLua no handle is consumed and it can be repeated
	 * freely.
	 */
	public static void javaCallLuaFunc(final String luaFunctionName, final String value) {
		Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
	        @Override
	        public void run() { 
	        	try {
	        		Log.e(TAG, "javaCallLuaFunc calling...;luaFunctionName=" + luaFunctionName + ";value=" + value);
						Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, value);
	    		} catch(Exception e) {
	    			e.printStackTrace();
	    			Log.e(TAG, e.getMessage(), e);
	    		}       
	        }
        });	
	}
	
	public static void changeAccountTip(){
        // The builder uses the stored activity, so it needs a live activity and a thread with a
        // Looper, normally the UI thread.
        AlertDialog.Builder ab = new AlertDialog.Builder(_gameActivity);
		 ab.setMessage("请重新登录游戏！");
         ab.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                         public void onClick(DialogInterface dialog, int which) {
                        	    javaCallLuaFunc("floatSwitchAccount","");
                                 
                         }

                     });
         // With back and outside touches disabled, the button is the only way to close the dialog,
         // so the Lua account switch always follows.
         ab.setCancelable(false);			
         ab.show();
	}
	
	public static void destroyGame(){
		_gameActivity.finish();
		// Kills the process right after finish, so later lifecycle callbacks may never arrive.
		System.exit(0);
	}
	
	public static Activity getGameActivity() {
		return _gameActivity;
	}
	
	public static void initPlatform(Activity gameActivity) {
		// The activity is stored first because initSdk and anim both read the field. The try block
		// means a failing SDK init is only logged and never reaches the caller.
		_gameActivity = gameActivity;
			try {
				YaYaWan.getInstance().initSdk(_gameActivity);
				anim();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, e.getMessage(), e);
			}
	}
	
	public static void setCurrentActivity(Activity gameActivity) {
		Log.e(TAG, "setCurrentActivity calling...");
	   _gameActivity =  gameActivity;
	}
	
	/**
	 * The handle is stored inside the UI-thread task, so it is set after this method returns.
	 * Result strings are "success|uid|token", "failed" or "cancel"; for example, uid 1001 and
	 * token ab7 produce "success|1001|ab7".
	 */
	public static void login(final int luaFunc) {
		Log.e(TAG, "login calling...");		
		_gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Log.e(TAG, "login run calling...");
					setLuaFunc(luaFunc);
					YaYaWan.getInstance().login(_gameActivity, new YYWUserCallBack() {

						@Override
						public void onLogout(Object arg0) {
							System.out.println("登出成功--");
							// An SDK logout bypasses the stored handle and goes to the Lua global
							// instead.
							javaCallLuaFunc("floatSwitchAccount","");
						}
						
						@Override
						public void onLoginSuccess(YYWUser user, Object arg1) {
							System.out.println("登录成功--"+user);
							String sUid = user.uid;
							String sToken = user.token;
							Log.i(TAG, "login result: "+sUid);
							String ret = "success|" + sUid + "|" + sToken;
							Log.i(TAG, "##########");
							Log.i(TAG, "Test0" + "success|" + sUid);
							recallLua(ret);
						}
						
						@Override
						public void onLoginFailed(String arg0, Object arg1) {
							System.out.println("登录失败--");
							recallLua("failed");
						}
						
						@Override
						public void onCancel() {
							System.out.println("登录取消--");
							recallLua("cancel");
						}
					});
				} catch(Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}

	/**
	 * Only stores the handle; no SDK call is made, so the next recallLua from any source will use
	 * it.
	 */
	public static void switchAccount(final int luaFunc) {
		Log.e(TAG, "switchAccount calling...");		
		_gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Log.e(TAG, "switchAccount run calling...");
					setLuaFunc(luaFunc); 
				} catch(Exception e) {					
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}	

	/**
	 * Stores the handle but never calls recallLua itself; the logout event reaches Lua through the
	 * onLogout listener registered in login.
	 */
	public static void logout(final int luaFunc) {
		Log.e(TAG, "logout calling...luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Log.e(TAG, "logout run calling...");
					setLuaFunc(luaFunc);
					YaYaWan.getInstance().logout(_gameActivity);
				} catch(Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}	
	
	public static void pay(final int luaFunc, final String orderId, final String productName, final int money) {
		Log.e(TAG, "pay calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		_gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					Log.e(TAG, "pay run calling...");
					setLuaFunc(luaFunc);
					// money is widened to long, and orderId fills both the first and last
					// constructor arguments.
					YYWOrder yywOrder=new YYWOrder(orderId,productName,Long.valueOf(money),orderId);
					YaYaWan.getInstance().pay(_gameActivity, yywOrder, new YYWPayCallBack() {

						@Override
						public void onPaySuccess(YYWUser user, YYWOrder order, Object arg2) {
							// Each pay result is a status, a pipe, then a message, so Lua should
							// split on the first pipe.
							recallLua("success|" +"支付成功");
						}
						
						@Override
						public void onPayFailed(String arg0, Object arg1) {
							recallLua("fail|" +"支付失败");
						}
						
						@Override
						public void onPayCancel(String arg0, Object arg1) {
							recallLua("cancel|" +"支付取消");
						}
					});
					
				} catch(Exception e) {
					e.printStackTrace();
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}	

	/**
	 * luaFunc is only logged, never stored, because the exit path ends the process instead of
	 * answering Lua.
	 */
	public static void exitGame(final int luaFunc) {
		Log.e(TAG, "exit calling...");
		Log.e(TAG, "luaFunc=" + luaFunc);
		
		_gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
			
				try {
					Log.e(TAG, "exitGame run calling...");
					YaYaWan.getInstance().exit(_gameActivity,new YYWExitCallback() {
						
						@Override
						public void onExit() {
							System.out.println("退出");
							_gameActivity.finish();
							System.exit(0);
						}
					});
				} catch(Exception e) {
					e.printStackTrace();	
					Log.e(TAG, e.getMessage(), e);
				}
			}
		});
	}
	
	public static void submitLoginInfo(final String action, final String roleId,
			final String roleName, final String lv, final String serverId,
			final String serverName, final String roleTime) {
		_gameActivity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				try {
					// Each action maps to an SDK code: loginSuccess to "1", createRole to "2" and
					// levelUp to "3". Any other action is silently ignored, and a null action
					// throws inside the try and is only logged.
					if (action.equals("levelUp")) {
						YaYaWan.getInstance().setData(_gameActivity, roleId, roleName, lv, serverId, serverName, roleTime, "3");
					} else if (action.equals("createRole")) {
						YaYaWan.getInstance().setData(_gameActivity, roleId, roleName, lv, serverId, serverName, roleTime, "2");
					} else if (action.equals("loginSuccess")) {
						YaYaWan.getInstance().setData(_gameActivity, roleId, roleName, lv, serverId, serverName, roleTime, "1");					
					}
				} catch(Exception e) {
					e.printStackTrace();	
					Log.e(TAG, e.getMessage(), e);
				}								
			}
		});	
	}
	
	/**
	 * Each lifecycle forwarder passes the stored activity and must be called from the activity's
	 * matching callback. savedInstanceState is not forwarded.
	 */
	public static void onCreate(Bundle savedInstanceState) {
		YaYaWan.getInstance().onCreate(_gameActivity);
	}
	
	public static void onStop() {
		YaYaWan.getInstance().onStop(_gameActivity);
	}
	
	public static void onResume() {
		YaYaWan.getInstance().onResume(_gameActivity);
	}
	
	public static void onPause() {
		YaYaWan.getInstance().onPause(_gameActivity);
	}
	
	public static void onRestart() {
		YaYaWan.getInstance().onRestart(_gameActivity);
	}
	
	public static void onDestroy() {
		YaYaWan.getInstance().onDestroy(_gameActivity);
	}
	
	public static void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		YaYaWan.getInstance().onActivityResult(_gameActivity, requestCode, resultCode, data);
	}
	
	public static void onNewIntent(Intent intent) {
		// Only the intent is forwarded here, without the activity.
		YaYaWan.getInstance().onNewIntent(intent);
	}
	
	/**
	 * The animation outcomes are only printed and never reported to Lua. initPlatform calls this
	 * inside its try block, so an exception here is logged there.
	 */
	public static void anim(){
		YaYaWan.getInstance().anim(_gameActivity, new YYWAnimCallBack() {

			@Override
			public void onAnimSuccess(String arg0, Object arg1) {
				System.out.println("播放动画成功");
			}
			
			@Override
			public void onAnimFailed(String arg0, Object arg1) {
			System.out.println("播放动画失败");
			}
			
			@Override
			public void onAnimCancel(String arg0, Object arg1) {
			System.out.println("播放动画退出");
			}
		});
		
	}
	
}
