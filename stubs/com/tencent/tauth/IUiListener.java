/*
 * Stand-in for QQ's SDK: the listener that a share reports to.
 */
package com.tencent.tauth;

public interface IUiListener {
	void onComplete(Object response);

	void onError(UiError error);

	void onCancel();
}
