/*
 * Thin wrappers over android.util.Log that prefix each message with its tag followed by a colon.
 */
package org.pu.common;

import android.util.Log;

/**
 * 方便使用的日志
 */
public class PuLogCat {
	public static void i(String lab, Object msg) {
		// msg must not be null, because toString is called on it; the other methods concatenate,
		// so they print null instead.
		Log.i(lab, lab + ": " + msg.toString());
	}

	public static void e(String lab, String msg) {
		Log.e(lab, lab + ": " + msg);
	}

	public static void d(String lab, String msg) {
		Log.d(lab, lab + ": " + msg);
	}

	public static void v(String lab, String msg) {
		Log.v(lab, lab + ": " + msg);
	}

	public static void w(String lab, String msg) {
		Log.w(lab, lab + ": " + msg);
	}

}
