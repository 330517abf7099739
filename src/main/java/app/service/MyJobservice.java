package app.service;

import android.appwidget.AppWidgetManager;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import app.receiver.AlarmReceiver;
import app.receiver.HotSpotInfoReceiver;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

public class MyJobservice extends JobService {
    /**
     * These are fields so that the same instances reach both registerReceiver and
     * unregisterReceiver.
     */
    private AlarmReceiver alarmReceiver = new AlarmReceiver();
    private HotSpotInfoReceiver hotSpotReceiver = new HotSpotInfoReceiver();

    @Override
    public boolean onStartJob(JobParameters job) {
        // A failure to register is swallowed, and the job still returns true.
        registerAlarmReceiver();
        registerConnectivityReceiver();
        return true;
    }

    private void registerAlarmReceiver(){
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            registerReceiver(alarmReceiver, intentFilter);
        }catch (Exception e){
        }
    }

    private void unregisterAlarmReceiver(){
        try {
            // unregisterReceiver throws if the receiver is not registered, and the catch keeps
            // onDestroy from failing.
            unregisterReceiver(alarmReceiver);
        }catch (Exception e){

        }
    }

    private void registerConnectivityReceiver(){
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            registerReceiver(hotSpotReceiver, intentFilter);
        }catch (Exception e){
        }
    }

    private void unregisterConnectivityReceiver(){
        try {
            unregisterReceiver(hotSpotReceiver);
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Separate try blocks let the second receiver be unregistered even if the first call
        // throws.
        unregisterAlarmReceiver();
        unregisterConnectivityReceiver();
    }

    @Override public boolean onStopJob(JobParameters job) { return true; }
}
