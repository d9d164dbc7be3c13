/*
 * Result callback for BirdTools.readUrl: an error flag plus text or JSON data.
 */
package com.welnonia.util;

public interface CallBack {
	public abstract void call(boolean isError,Object data) throws Exception;
}
