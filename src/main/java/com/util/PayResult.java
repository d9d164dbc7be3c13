/*
 * Keeps the resultStatus entry of a raw payment result map, or null when that key is absent.
 */
package com.util;

import java.util.Map;

public class PayResult {
	private final String resultStatus;

	public PayResult(Map<String, String> rawResult) {
		resultStatus = rawResult.get("resultStatus");
	}

	public String getResultStatus() {
		return resultStatus;
	}
}
