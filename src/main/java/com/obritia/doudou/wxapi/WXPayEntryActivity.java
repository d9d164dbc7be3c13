/*
 * Inherits all handling from WXEntryActivity and adds no behavior of its own.
 */
package com.obritia.doudou.wxapi;

public class WXPayEntryActivity extends WXEntryActivity {
}
