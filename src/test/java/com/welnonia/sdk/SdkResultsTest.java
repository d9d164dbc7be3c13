/*
 * Drives each third-party result path end to end and checks what reaches the script bridge and
 * which windows close. WeChat responses are packed into a bundle and sent through the SDK's
 * MMessageActV2 channel to each package's entry activities. Alipay results come through
 * AlipayActivity's worker thread, and QQ shares through handler messages. BirdToolsTest.scripts()
 * drains the bridge log between steps, so each assertion sees only its own step's scripts.
 */
package com.welnonia.sdk;

import static com.welnonia.util.BirdToolsTest.scripts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;
import com.quametix.app.AppActivity;
import com.quametix.app.AppActivityTest;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.welnonia.activity.AlipayActivity;
import com.welnonia.activity.SdkActivity;
import com.welnonia.util.BirdHandler;
import com.welnonia.util.BirdTools;
import com.welnonia.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SdkResultsTest {

	/**
	 * The entry activities of both packages get the same cases, so their handling has to stay
	 * alike.
	 */
	private static final Class<?>[] entries = { com.quametix.app.wxapi.WXEntryActivity.class,
			com.obritia.doudou.wxapi.WXEntryActivity.class };

	/** Sends the response the way WeChat does, and starts the activity with what arrives. */
	private static Activity deliver(Class<?> cls, BaseResp resp) {
		Application app = RuntimeEnvironment.getApplication();
		Bundle bundle = new Bundle();
		resp.toBundle(bundle);
		// Adds the token key and command type that a WeChat message carries beside the response
		// fields.
		bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
		bundle.putInt("_wxapi_command_type", resp.getType());
		MMessageActV2.Args args = new MMessageActV2.Args();
		args.targetPkgName = "com.quametix.app";
		args.targetClassName = cls.getName();
		args.content = "weixin";
		args.bundle = bundle;
		MMessageActV2.send(app, args);
		// send starts the entry through the application; the recorded intent is taken back and the
		// activity is built from it, so onCreate sees exactly what was sent.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(cls.asSubclass(Activity.class), intent).setup().get();
	}

	private static BaseResp login(int errCode, String code) {
		SendAuth.Resp resp = new SendAuth.Resp();
		resp.errCode = errCode;
		resp.code = code;
		return resp;
	}

	private static BaseResp share(int errCode) {
		SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
		resp.errCode = errCode;
		return resp;
	}

	@Test
	public void wechatLoginReachesTheScriptAndClosesTheWindows() {
		AppActivityTest.launch();
		for (Class<?> cls : entries) {
			// Drains scripts left by launch or by the previous entry class.
			scripts();
			SdkActivity sdk = Robolectric.buildActivity(SdkActivity.class).setup().get();
			Activity entry = deliver(cls, login(BaseResp.ErrCode.ERR_OK, "c0de"));
			assertEquals("[WxSdk.loginReceive(false,'c0de')]", scripts().toString());
			assertTrue(entry.isFinishing());
			assertTrue(sdk.isFinishing());
			// A cancelled login still reaches the script, as an error, and its null code shows up
			// as an empty string.
			deliver(cls, login(BaseResp.ErrCode.ERR_USER_CANCEL, null));
			assertEquals("[WxSdk.loginReceive(true,'')]", scripts().toString());
			// Any other error code, here -5, still closes the entry but sends no script.
			assertTrue(deliver(cls, login(-5, null)).isFinishing());
			assertEquals("[]", scripts().toString());
		}
	}

	@Test
	public void wechatShareReachesTheScriptOnlyOnSuccess() {
		AppActivityTest.launch();
		for (Class<?> cls : entries) {
			scripts();
			deliver(cls, share(BaseResp.ErrCode.ERR_OK));
			assertEquals("[WxSdk.shareReceive()]", scripts().toString());
			deliver(cls, share(BaseResp.ErrCode.ERR_USER_CANCEL));
			assertEquals("[]", scripts().toString());
		}
	}

	@Test
	public void wechatPayEntryHandlesResponsesAsTheEntry() {
		AppActivityTest.launch();
		for (Class<?> cls : new Class<?>[] { com.quametix.app.wxapi.WXPayEntryActivity.class,
				com.obritia.doudou.wxapi.WXPayEntryActivity.class }) {
			scripts();
			// The pay entries get a login response here and must pass it on to the script as the
			// login entry does.
			assertTrue(deliver(cls, login(BaseResp.ErrCode.ERR_OK, "p4y")).isFinishing());
			assertEquals("[WxSdk.loginReceive(false,'p4y')]", scripts().toString());
		}
	}

	@Test
	public void alipayResultIsToastedAndClosesThePayWindow() throws Exception {
		AppActivityTest.launch();
		// The first case reads the current resultStatus, so finally can put it back after the loop
		// changes it.
		String[][] cases = { { PayTask.resultStatus, "支付失败" }, { "9000", "支付成功" }, { "8000", "支付结果确认中" } };
		try {
			for (String[] c : cases) {
				PayTask.resultStatus = c[0];
				Intent intent = new Intent(RuntimeEnvironment.getApplication(), AlipayActivity.class)
						.putExtra("orderInfo", "order=1");
				AlipayActivity pay = Robolectric.buildActivity(AlipayActivity.class, intent).setup().get();
				// The result comes from a worker thread, so this polls up to 500 rounds of 10 ms,
				// about 5 seconds, idling the main looper each round so the posted message gets
				// handled.
				for (int i = 0; i < 500 && !pay.isFinishing(); i++) {
					Thread.sleep(10);
					shadowOf(Looper.getMainLooper()).idle();
				}
				assertTrue(pay.isFinishing());
				assertEquals(c[1], ShadowToast.getTextOfLatestToast());
			}
		} finally {
			PayTask.resultStatus = cases[0][0];
		}
	}

	@Test
	public void qqSharesCarryTheGamesTitleSummaryAndLink() {
		AppActivity activity = AppActivityTest.launch();
		for (int what : new int[] { BirdHandler.shareToQzone, BirdHandler.shareToQq }) {
			BirdTools.handler.sendEmptyMessage(what);
			shadowOf(Looper.getMainLooper()).idle();
			// getNextStartedActivity consumes the intent, so the second round sees only its own
			// share.
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_SEND, intent.getAction());
			assertEquals("com.tencent.mobileqq", intent.getPackage());
			assertEquals(Constant.getShareTitle(), intent.getStringExtra(QQShare.SHARE_TO_QQ_TITLE));
			assertEquals(Constant.getShareDescription(), intent.getStringExtra(QQShare.SHARE_TO_QQ_SUMMARY));
			assertEquals(Constant.getShareUrl(), intent.getStringExtra(QQShare.SHARE_TO_QQ_TARGET_URL));
		}
	}
}
