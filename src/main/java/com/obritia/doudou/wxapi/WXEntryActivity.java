/*
 * Receives WeChat OpenSDK callbacks delivered by intent and passes login and share results back to
 * the game. onCreate and onNewIntent pass the intent to WxSdk.api.handleIntent, which calls onReq
 * or onResp on this activity. onResp reports login outcomes through WxSdk.loginCallBack and
 * successful shares through BirdTools.handler. It then finishes and returns to the game through
 * SdkActivity.backGame.
 */
package com.obritia.doudou.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.welnonia.activity.SdkActivity;
import com.welnonia.sdk.WxSdk;
import com.welnonia.util.BirdHandler;
import com.welnonia.util.BirdTools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	/**
	 * Overwritten in each onCreate, so it holds the most recently created instance.
	 */
	public static WXEntryActivity mainActivity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("Bird", "onCreate");
		super.onCreate(savedInstanceState);
		mainActivity = this;
		WxSdk.api.handleIntent(getIntent(), this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.e("Bird", "onReq");
		// Incoming requests from WeChat get no handling; the activity simply closes.
		finish();
	}

	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("Bird", "onResp");

		// The auth code is parsed from this activity's current intent extras, not from baseResp;
		// for share responses the parsed value goes unused.
		Bundle bundle = this.getIntent().getExtras();
		SendAuth.Resp authResponse = new SendAuth.Resp(bundle);
		final int type = baseResp.getType();
		final int errCode = baseResp.errCode;

		switch (type) {
		case ConstantsAPI.COMMAND_SENDAUTH: {
			// Login authorization result
			String code = authResponse.code;
			// Only ERR_OK passes the code. Denial, cancel, send failure and common errors report
			// true with an empty string. Other codes report nothing.
			switch (errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				BirdTools.log("用户拒绝授权");
				WxSdk.loginCallBack(true, "");
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				BirdTools.log("用户取消授权");
				WxSdk.loginCallBack(true, "");
				break;
			case BaseResp.ErrCode.ERR_OK:
				BirdTools.log("用户授权 OK");
				WxSdk.loginCallBack(false, code);
				break;
			case BaseResp.ErrCode.ERR_SENT_FAILED:
			case BaseResp.ErrCode.ERR_COMM:
				BirdTools.log("用户授权 errCode is default");
				WxSdk.loginCallBack(true, "");
				break;
			default:
				break;
			}
		}
			break;
		case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX: {
			// Share result
			switch (errCode) {
			// Falls through to the break below, so only a successful share posts wxShareEnd.
			case BaseResp.ErrCode.ERR_OK: {
				Message msg = Message.obtain();
				msg.what = BirdHandler.wxShareEnd;
				msg.obj = "WxSdk.shareReceive()";
				BirdTools.handler.sendMessage(msg);
			}
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				break;
			case BaseResp.ErrCode.ERR_COMM:
			default:
				break;
			}
		}
			break;
		}
		// Runs for every response type, including unmatched types and error codes, after any
		// callback has fired.
		finish();
		SdkActivity.backGame();
	}
	 
   @Override
   protected void onNewIntent(Intent intent) {
	   Log.e("Bird", "onNewIntent");
       super.onNewIntent(intent);
       // Must precede handleIntent so that onResp's getIntent reads the new intent's extras rather
       // than the old ones.
       setIntent(intent);
       WxSdk.api.handleIntent(intent, this);
       finish();
   }
}
