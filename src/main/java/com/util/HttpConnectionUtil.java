/*
 * Sends one HTTP request with an optional UTF-8 body and returns the whole response body as UTF-8
 * text, disconnecting in finally whether the call returns or throws.
 */
package com.util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpConnectionUtil {

	// An error status throws from getInputStream.
	public static String requestMethod(String method, String url, String data) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		try {
			conn.setRequestMethod(method);
			// A null data sends no body at all; setDoOutput has to come before getOutputStream,
			// which opens the body for writing.
			if (data != null) {
				conn.setDoOutput(true);
				OutputStream os = conn.getOutputStream();
				os.write(data.getBytes("UTF-8"));
				os.close();
			}
			InputStream is = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			int n;
			while ((n = is.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			is.close();
			// Decoding waits until every chunk is in, so a multi-byte character split across two
			// reads still decodes whole.
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
