/*
 * Stand-in for QQ's SDK: it is not served and its share service is not rebuilt. A share hands its
 * params to QQ as an ACTION_SEND intent; QQ is not here, so nothing answers the listener.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
	private final String appId;

	private Tencent(String appId) {
		this.appId = appId;
	}

	public static Tencent createInstance(String appId, Context context) {
		return new Tencent(appId);
	}

	public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
		send(activity, params);
	}

	public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
		send(activity, params);
	}

	private void send(Activity activity, Bundle params) {
		Intent intent = new Intent(Intent.ACTION_SEND).setPackage("com.tencent.mobileqq");
		intent.putExtras(params).putExtra("appid", appId);
		activity.startActivity(intent);
	}
}
