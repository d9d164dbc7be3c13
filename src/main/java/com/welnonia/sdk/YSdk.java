/*
 * Shares the game's title, description and link, read from BirdTools, to a QQ chat or to Qzone.
 * The first share creates one Tencent instance and later shares reuse it. Both share methods fill
 * a Bundle with the same three text keys and pass the one shared listener, which only logs the
 * outcome.
 */
package com.welnonia.sdk;

import android.os.Bundle;

import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.welnonia.util.BirdTools;

public class YSdk {
	// No app id is given; this placeholder stands until the game's own is set.
	public static final String APP_ID = "0000000000";

	/**
	 * Created lazily by getTencent, so BirdTools.activity must be set before the first share.
	 */
	private static Tencent tencent;

	/**
	 * One listener serves both kinds of share, so its log lines don't say which kind ran.
	 */
	private static final IUiListener listener = new IUiListener() {
		@Override
		public void onComplete(Object response) {
			BirdTools.log("qq share complete");
		}

		@Override
		public void onError(UiError error) {
			BirdTools.log("qq share error: " + error.errorMessage);
		}

		@Override
		public void onCancel() {
			BirdTools.log("qq share cancel");
		}
	};

	private static Tencent getTencent() {
		if (tencent == null) {
			tencent = Tencent.createInstance(APP_ID, BirdTools.activity);
		}
		return tencent;
	}

	//分享到qq空间
	public static void shareToQzone() {
		Bundle params = new Bundle();
		// Qzone takes its own type key; title, summary and link carry the same values as a chat
		// share.
		params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, QzoneShare.SHARE_TO_QZONE_TYPE_IMAGE_TEXT);
		params.putString(QzoneShare.SHARE_TO_QQ_TITLE, BirdTools.title);
		params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, BirdTools.description);
		params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL, BirdTools.shareUrl);
		getTencent().shareToQzone(BirdTools.activity, params, listener);
	}

	//分享到qq聊天框
	public static void shareToQq() {
		Bundle params = new Bundle();
		params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
		params.putString(QQShare.SHARE_TO_QQ_TITLE, BirdTools.title);
		params.putString(QQShare.SHARE_TO_QQ_SUMMARY, BirdTools.description);
		params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, BirdTools.shareUrl);
		getTencent().shareToQQ(BirdTools.activity, params, listener);
	}
}
