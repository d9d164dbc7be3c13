/*
 * Runs work posted by message code on the looper of the thread that created it. It forwards script
 * strings to the engine, reports Alipay results by toast and closes the Alipay screen, and starts
 * QQ shares.
 */
package com.welnonia.util;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.welnonia.activity.AlipayActivity;
import com.welnonia.sdk.YSdk;
import com.util.PayResult;

import java.util.Map;

public class BirdHandler extends Handler {
	
	/**
	 * Message codes read in handleMessage; senders set what to one of these and obj to what that
	 * case expects.
	 */
	public static final int wxLogin = 1;
	public static final int alipayPay = 2;
	public static final int shareToQzone = 3;
	public static final int shareToQq = 4;
	public static final int wxShareEnd = 5;
	

	
	@Override
	public void handleMessage(Message msg) {
		BirdTools.log("handleMessage");
		switch(msg.what){
		
		case wxLogin:
			// obj must be a script String; javaToJs runs it on the GL thread.
			BirdTools.javaToJs((String) msg.obj);
			break;
			
		//支付宝支付
		case alipayPay:
			@SuppressWarnings("unchecked")
			PayResult payResult = new PayResult((Map<String, String>) msg.obj);
			String resultStatus = payResult.getResultStatus();

			// 判断resultStatus 为9000则代表支付成功
			if (TextUtils.equals(resultStatus, "9000")) {
				Toast.makeText(BirdTools.activity, "支付成功", Toast.LENGTH_SHORT).show();
			} else if (TextUtils.equals(resultStatus, "8000")) {
				Toast.makeText(BirdTools.activity, "支付结果确认中", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(BirdTools.activity, "支付失败", Toast.LENGTH_SHORT).show();
			}
			// Closes the Alipay screen whatever the status, so AlipayActivity.activity must be set
			// before this message is sent.
			AlipayActivity.activity.finish();
			break;
			
		//分享到qq空间	
		case shareToQzone:
			YSdk.shareToQzone();
			break;
			
		//分享到qq聊天框	
		case shareToQq:
			YSdk.shareToQq();
			break;
			
		//微信分享完成
		case wxShareEnd:
			// As with wxLogin, obj is a script string run through javaToJs.
			BirdTools.javaToJs((String) msg.obj);
			break;
		
		}
	}

}
