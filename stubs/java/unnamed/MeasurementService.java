package unnamed;

import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the Firebase Analytics measurement SDK that the analytics tasks call: its service
 * keeps what it is told and answers from that. Nothing is sent anywhere.
 */
public class MeasurementService {
    final Service service;

    public MeasurementService(String gmpAppId) {
        service = new Service(gmpAppId);
    }

    /** Runs a task; when it fails, a task made with true logs the failure, and the task is told. */
    void execute(Task task) {
        try {
            task.run();
        } catch (RemoteException | RuntimeException e) {
            if (task.logFailure) {
                service.logHealthData(5, String.valueOf(e), e, null, null);
            }
            task.onFailure();
        }
    }

    abstract class Task {
        final long timestamp = System.currentTimeMillis();
        final long elapsedTimestamp = SystemClock.elapsedRealtime();
        private final boolean logFailure;

        Task() {
            this(true);
        }

        Task(boolean logFailure) {
            this.logFailure = logFailure;
        }

        abstract void run() throws RemoteException;

        protected void onFailure() {
        }
    }

    static final class EventInterceptorWrapper {
        final EventInterceptor interceptor;

        EventInterceptorWrapper(EventInterceptor interceptor) {
            this.interceptor = interceptor;
        }
    }

    static final class Service {
        final String gmpAppId;
        String appInstanceId = UUID.randomUUID().toString();
        long eventId;
        final Map<String, Long> exposureStarts = new HashMap<>();
        final Map<String, Long> exposureTimes = new HashMap<>();
        final List<String> clearedUserProperties = new ArrayList<>();
        final List<String> healthLog = new ArrayList<>();
        String screenName;
        String screenClass;
        EventInterceptorWrapper eventInterceptor;
        boolean measurementEnabled = true;
        long minimumSessionDuration;
        long sessionTimeoutDuration;
        String userId;
        long resetAt;

        Service(String gmpAppId) {
            this.gmpAppId = gmpAppId;
        }

        void beginAdUnitExposure(String adUnit, long elapsed) {
            exposureStarts.put(adUnit, elapsed);
        }

        void endAdUnitExposure(String adUnit, long elapsed) {
            Long start = exposureStarts.remove(adUnit);
            if (start != null) {
                Long before = exposureTimes.get(adUnit);
                exposureTimes.put(adUnit, (before == null ? 0 : before) + elapsed - start);
            }
        }

        void clearConditionalUserProperty(String name, String origin, Bundle params) {
            clearedUserProperties.add(name);
        }

        void generateEventId(StringCallback callback) {
            callback.onResult(String.valueOf(++eventId));
        }

        void getCachedAppInstanceId(StringCallback callback) {
            callback.onResult(appInstanceId);
        }

        void getCurrentScreenClass(StringCallback callback) {
            callback.onResult(screenClass);
        }

        void getCurrentScreenName(StringCallback callback) {
            callback.onResult(screenName);
        }

        void getGmpAppId(StringCallback callback) {
            callback.onResult(gmpAppId);
        }

        void logHealthData(int level, String message, Object first, Object second, Object third) {
            healthLog.add(level + " " + message);
        }

        void resetAnalyticsData(long timestamp) {
            appInstanceId = UUID.randomUUID().toString();
            resetAt = timestamp;
        }

        void setCurrentScreen(Object activity, String screenName, String screenClass, long timestamp) {
            this.screenName = screenName;
            this.screenClass = screenClass;
        }

        void setEventInterceptor(EventInterceptorWrapper interceptor) {
            eventInterceptor = interceptor;
        }

        void setMeasurementEnabled(boolean enabled, long timestamp) {
            measurementEnabled = enabled;
        }

        void setMinimumSessionDuration(long duration) {
            minimumSessionDuration = duration;
        }

        void setSessionTimeoutDuration(long duration) {
            sessionTimeoutDuration = duration;
        }

        void setUserId(String id, long timestamp) {
            userId = id;
        }
    }
}
