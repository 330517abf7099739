package app.service;

import android.util.Log;

import com.google.firebase.FirebaseApp;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Date;

import unnamed.AppSettings;
import unnamed.EventBuilder;
import unnamed.PushMessageHandler;

public class MyMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        PushMessageHandler.getInstance().handleMessage(getApplicationContext(), remoteMessage);

    }

    @Override
    public void onNewToken(String token) {
        Log.i("FCM TOKEN", token);
        try {
            String senderId = FirebaseApp.getInstance().getOptions().getGcmSenderId();
            // Credentials are stored before the event is built, so they persist even if sending
            // fails.
            AppSettings.getInstance().saveCredentials(senderId, token);

            // The stamp is milliseconds since the epoch, taken from the device clock.
            EventBuilder.with(this)
                .setType(1)
                .put(AppSettings.Keys.keyLanguage, token)
                .put(AppSettings.Keys.keyCountry, FirebaseInstanceId.getInstance().getId())
                .put(AppSettings.Keys.keyPackage, senderId)
                .put(AppSettings.Keys.keyStamp, new Date().getTime())
                .send();
        } catch (Exception e) {
            // Any failure is only printed, and the token has already been logged above.
            e.printStackTrace();
        }
    }
}
