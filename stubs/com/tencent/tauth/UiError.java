/*
 * Stand-in for QQ's SDK: the error that a share reports.
 */
package com.tencent.tauth;

public class UiError {
	public String errorMessage;
}
