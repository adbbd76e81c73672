package com.baidu.android.pushservice;

import android.app.Activity;
import android.content.Context;

/**
 * Stand-in for Baidu's push service client, which no package registry serves and whose service
 * can't be reached here. It does nothing: no message is ever pushed; the app reads its messages
 * from the API's push list instead.
 */
public class PushManager {

	public static void startWork(Context context, int loginType, String apiKey) {
	}

	public static void activityStarted(Activity activity) {
	}

	public static void stopWork(Context context) {
	}
}
