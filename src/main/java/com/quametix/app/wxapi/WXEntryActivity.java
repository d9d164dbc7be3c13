/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent give the intent to WxSdk.api, which
 * calls back onReq or onResp on this activity. onResp sends login results to WxSdk.loginCallBack
 * and successful share results to the script side, then closes and returns to the game.
 */
package com.quametix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welnonia.activity.SdkActivity;
import com.welnonia.sdk.WxSdk;
import com.welnonia.util.BirdTools;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
	
	/**
	 * Set to the latest instance in onCreate; nothing in this class clears it.
	 */
	public static WXEntryActivity mainActivity;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.e("Bird","onCreate");
		super.onCreate(savedInstanceState);
		mainActivity = this ;
		// Passing this as the handler routes the parsed request or response to onReq or onResp.
		WxSdk.api.handleIntent(getIntent(), this);
	}
	
	@Override
	public void onReq(BaseReq req) {
		Log.e("Bird","onReq");
        finish();
    }
	
	@Override
	public void onResp(BaseResp baseResp) {
		Log.e("Bird","onResp");
		final Bundle bundle = getIntent().getExtras();
		// The auth response is rebuilt from the intent extras; its code only has meaning for a
		// login.
		final SendAuth.Resp resp = new SendAuth.Resp(bundle);
		final int type = baseResp.getType();
        final int ret = baseResp.errCode;
        switch (type) {
        
        case ConstantsAPI.COMMAND_SENDAUTH:
        	final String code = resp.code;
        	
        	switch(ret){
        	case BaseResp.ErrCode.ERR_OK:
        		BirdTools.log("用户授权 OK");
        		// On success the first argument is false and the auth code is passed; the failure
        		// branches below pass true and an empty string instead.
        		WxSdk.loginCallBack(false,code);
        		break;
        	case BaseResp.ErrCode.ERR_USER_CANCEL:
        		BirdTools.log("用户取消授权");
        		WxSdk.loginCallBack(true, "");
        		break;
        	case BaseResp.ErrCode.ERR_AUTH_DENIED:
        		BirdTools.log("用户拒绝授权");
        		WxSdk.loginCallBack(true, "");
        		break;
        	// A code not listed here sends no login callback.
        	case BaseResp.ErrCode.ERR_SENT_FAILED:
        	case BaseResp.ErrCode.ERR_COMM:
        		BirdTools.log("用户授权 errCode is default");
        		WxSdk.loginCallBack(true, "");
        		break;
        	}
        	break;
        	
        // For shares, only success notifies the script side; a failed or cancelled share sends
        // nothing.
        case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
        	if(ret == BaseResp.ErrCode.ERR_OK){
        		BirdTools.javaToJs("WxSdk.shareReceive()");
        	}
    		break;
        }
        // Reached for every response type, including types not matched above, so the activity
        // always closes and control returns to the game.
        finish();
        SdkActivity.backGame();
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		Log.e("Bird","onNewIntent");
		super.onNewIntent(intent);
        // Replaces the stored intent, so onResp, which reads getIntent() extras, sees this new
        // response rather than the first one.
        setIntent(intent);
        WxSdk.api.handleIntent(intent, this);
        // Closes even if handleIntent called back nothing.
        finish();
    }
}
