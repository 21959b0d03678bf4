/*
 * Declares a Service whose onBind returns null, so it cannot be bound.
 */
package com.zalvolor.vehiclelane.server;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class UpdateVersionService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

}
