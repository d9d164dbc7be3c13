/*
 * Stand-in for Alipay's SDK: billing is not rebuilt. Every order comes back unpaid (6001) unless a
 * test sets resultStatus.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
	public static String resultStatus = "6001";

	public PayTask(Activity activity) {
	}

	public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
		Map<String, String> result = new HashMap<String, String>();
		result.put("resultStatus", resultStatus);
		result.put("memo", "Alipay stand-in: order not paid");
		return result;
	}
}
