package app.service;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import unnamed.WifiBoostHelper;

public class BoostAlarmService extends JobIntentService {

	public static void enqueue(Context context, Intent intent) {
		// Every enqueue for this service uses the same fixed work id, 1357911.
		enqueueWork(context, BoostAlarmService.class, 1357911, intent);
	}

	@Override public void onHandleWork(Intent intent) {
		WifiBoostHelper.startBoost(getApplicationContext(), true, "");
	}
}
