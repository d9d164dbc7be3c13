/*
 * Exercises BirdTools against the launched game activity, a loopback HttpServer and the bridge's
 * log. The URL cases serve fixed bodies from an ephemeral port, and each test stops the server in
 * finally. scripts() is also used by other tests to read what reached the bridge.
 */
package com.welnonia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.util.Pair;

import com.quametix.app.AppActivity;
import com.quametix.app.AppActivityTest;
import com.sun.net.httpserver.HttpServer;
import com.welnonia.activity.SdkActivity;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BirdToolsTest {

	/** The scripts that reached the engine's bridge since the last call. */
	public static List<String> scripts() {
		// Idling first runs messages the handler still has queued, so scripts posted before this
		// call are logged before the read.
		shadowOf(Looper.getMainLooper()).idle();
		List<String> scripts = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
			scripts.add(item.msg);
		}
		// Clearing the log makes the next call return only newer scripts, which is why tests call
		// it once up front to drain.
		ShadowLog.reset();
		return scripts;
	}

	private static HttpServer serve() throws Exception {
		// Port 0 lets the system pick a free port; address reads the chosen one back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/json", exchange -> {
			byte[] body = "{\"name\":\"斗蟹\",\"n\":2}".getBytes(StandardCharsets.UTF_8);
			// The length counts bytes, not characters, because the body holds multi-byte UTF-8
			// text.
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
		return server;
	}

	private static String address(HttpServer server, String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Test
	public void copyThenPasteGivesTheTextBack() {
		AppActivityTest.launch();
		// Nothing has been copied yet, so paste must give an empty string rather than null.
		assertEquals("", BirdTools.paste());
		BirdTools.copy("房间 1024");
		assertEquals("房间 1024", BirdTools.paste());
	}

	@Test
	@Config(qualifiers = "w640dp-h360dp")
	public void screenSizeIsTheDisplaysPixels() {
		AppActivity activity = AppActivityTest.launch();
		BirdTools tools = new BirdTools(activity);
		assertEquals(640, tools.getScreenWidth());
		assertEquals(360, tools.getScreenHeight());
	}

	@Test
	public void readUrlGivesTextOrJson() throws Exception {
		HttpServer server = serve();
		try {
			String text = (String) BirdTools.readUrl(address(server, "/json"));
			assertEquals("{\"name\":\"斗蟹\",\"n\":2}", text);
			JSONObject json = (JSONObject) BirdTools.readUrl(address(server, "/json"), "json");
			assertEquals("斗蟹", json.getString("name"));
			assertEquals(2, json.getInt("n"));
			// Serves two plain bytes that are not JSON, so a json read of them must throw
			// JSONException.
			server.createContext("/text", exchange -> {
				exchange.sendResponseHeaders(200, 2);
				exchange.getResponseBody().write("ok".getBytes());
				exchange.close();
			});
			try {
				BirdTools.readUrl(address(server, "/text"), "json");
				throw new AssertionError("no JSONException");
			} catch (JSONException expected) {
			}
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void readUrlOnAThreadCallsBackOncePerRequest() throws Exception {
		HttpServer server = serve();
		try {
			final BlockingQueue<Pair<Boolean, Object>> replies = new LinkedBlockingQueue<Pair<Boolean, Object>>();
			CallBack callBack = (isError, data) -> replies.add(Pair.create(isError, data));

			// new String gives a value equal to the literal but not the same object, so the type
			// has to be matched by content.
			BirdTools.readUrl(address(server, "/json"), new String("json"), callBack);
			Pair<Boolean, Object> reply = replies.poll(5, TimeUnit.SECONDS);
			assertFalse(reply.first);
			assertEquals("斗蟹", ((JSONObject) reply.second).getString("name"));
			// A second reply within 500 ms would mean the callback ran twice for one request.
			assertNull(replies.poll(500, TimeUnit.MILLISECONDS));

			// An unknown path answers with an error status, which has to come back exactly once
			// with isError true.
			BirdTools.readUrl(address(server, "/missing"), "json", callBack);
			assertTrue(replies.poll(5, TimeUnit.SECONDS).first);
			assertNull(replies.poll(500, TimeUnit.MILLISECONDS));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void javaToJsReachesTheBridge() {
		AppActivityTest.launch();
		scripts();
		BirdTools.javaToJs("Game.start(1)");
		assertEquals("[Game.start(1)]", scripts().toString());
	}

	@Test
	public void encodeIsUtf8FormEncoding() {
		// Spaces become +, and & and = are percent-escaped, as in form encoding.
		assertEquals("a+b%26c%3Dd", BirdTools.encode("a b&c=d"));
		// Each character becomes its UTF-8 bytes in percent form.
		assertEquals("%E6%96%97%E8%9F%B9", BirdTools.encode("斗蟹"));
	}

	@Test
	public void bmpToByteArrayGivesTheBitmapAndRecyclesOnlyWhenAsked() {
		Bitmap bitmap = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
		// false leaves the source bitmap usable, and the bytes decode back to the same 30 by 20
		// size.
		byte[] bytes = BirdTools.bmpToByteArray(bitmap, false);
		Bitmap decoded = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		assertEquals(30, decoded.getWidth());
		assertEquals(20, decoded.getHeight());
		assertFalse(bitmap.isRecycled());
		BirdTools.bmpToByteArray(bitmap, true);
		assertTrue(bitmap.isRecycled());
	}

	@Test
	public void restart1StartsTheLauncherActivityOnTop() {
		AppActivity activity = AppActivityTest.launch();
		BirdTools.restart1();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, AppActivity.class), intent.getComponent());
		// CLEAR_TOP is tested as one bit, so other flags may be set too.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
	}

	@Test
	public void sdkWindowOpensAndBackGameClosesIt() {
		AppActivity activity = AppActivityTest.launch();
		BirdTools.switchSdkActivity();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(new ComponentName(activity, SdkActivity.class), intent.getComponent());
		// The activity is created from the intent so that its onCreate runs before backGame is
		// asked to finish it.
		SdkActivity sdk = Robolectric.buildActivity(SdkActivity.class, intent).setup().get();
		BirdTools.backGame();
		assertTrue(sdk.isFinishing());
	}
}
