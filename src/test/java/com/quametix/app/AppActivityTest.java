/*
 * Starts the game's launcher activity under Robolectric and checks what its creation sets up:
 * sensor-landscape orientation, the fullscreen and keep-screen-on window flags, the engine's GL
 * view as the first content child, and the non-null WxSdk.api and BirdTools.handler statics. Other
 * tests call launch to get the game running before they exercise anything.
 */
package com.quametix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.welnonia.sdk.WxSdk;
import com.welnonia.util.BirdTools;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

	/** Starts the game as the launcher does, and returns it. */
	public static AppActivity launch() {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quametix.app");
		// setup drives the activity through create, start and resume, so the returned activity has
		// finished onCreate.
		return Robolectric.buildActivity(AppActivity.class, intent).setup().get();
	}

	@Test
	public void startsTheGameFullscreenInLandscape() {
		AppActivity activity = launch();

		assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
		int flags = activity.getWindow().getAttributes().flags;
		// Each flag is tested as a single bit, so other flags set alongside it don't affect the
		// check.
		assertTrue((flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = activity.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertNotNull(WxSdk.api);
		assertNotNull(BirdTools.handler);
	}
}
