/*
 * Reuses all WeChat entry handling for payment callbacks by inheriting it unchanged.
 */
package com.quametix.app.wxapi;

public class WXPayEntryActivity extends WXEntryActivity {
	
}
