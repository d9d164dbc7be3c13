/*
 * Runs the blocking payV2 call on a new thread so the UI thread stays free, then posts the result
 * map to BirdTools.handler with what set to BirdHandler.alipayPay.
 */
package com.welnonia.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.welnonia.util.BirdHandler;
import com.welnonia.util.BirdTools;
import com.welnonia.util.R;

import java.util.Map;

/**
 * Pays the order of its "orderInfo" extra; BirdHandler shows the result and finishes this activity.
 */
public class AlipayActivity extends Activity {
	public static AlipayActivity activity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		setContentView(R.layout.activity_alipay);
		// Read on the UI thread and held in a final local so the worker thread below can use it.
		final String orderInfo = getIntent().getStringExtra("orderInfo");
		new Thread() {
			@Override
			public void run() {
				Map<String, String> result = new PayTask(AlipayActivity.this).payV2(orderInfo, true);
				Message msg = Message.obtain();
				msg.what = BirdHandler.alipayPay;
				msg.obj = result;
				BirdTools.handler.sendMessage(msg);
			}
		}.start();
	}
}
