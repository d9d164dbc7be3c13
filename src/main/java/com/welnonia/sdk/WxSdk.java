package com.welnonia.sdk;

import android.app.Activity;
import android.os.Message;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.welnonia.util.BirdHandler;
import com.welnonia.util.BirdTools;

public class WxSdk {
	// No app id is given; this placeholder stands until the game's own is set.
	public static final String APP_ID = "wx0000000000000000";

	public static IWXAPI api;

	public WxSdk(Activity activity) {
		api = WXAPIFactory.createWXAPI(activity, APP_ID, true);
		api.registerApp(APP_ID);
	}

	//微信登录结果交给脚本
	public static void loginCallBack(boolean isError, String code) {
		Message msg = Message.obtain();
		msg.what = BirdHandler.wxLogin;
		msg.obj = "WxSdk.loginReceive(" + isError + ",'" + code + "')";
		BirdTools.handler.sendMessage(msg);
	}
}
