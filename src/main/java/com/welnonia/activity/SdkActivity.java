package com.welnonia.activity;

import android.app.Activity;
import android.os.Bundle;

/**
 * The third-party SDK window; backGame() closes it and returns to the game.
 */
public class SdkActivity extends Activity {
	private static SdkActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
	}

	public static void backGame() {
		if (instance != null) {
			instance.finish();
			instance = null;
		}
	}
}
