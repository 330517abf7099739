/*
 * Finds the nearest test server and measures download speed on background threads, delivering
 * every result through a Handler 100 ms later. findServer has to come first: it starts a
 * ServerFinder once, creates the Handler, waits up to 60 s for the finder and picks the server
 * closest to the finder's position. startDownload then reads a DownloadProbe every 100 ms while
 * the device stays connected. Each reading becomes a 0–180 dial angle, and the rounds and the
 * final speed are reported.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.util.Log;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class SpeedTesterImpl implements SpeedTester {

    /**
     * Dial angles from speedToAngle. previousLevel carries the last round's angle into the next
     * round's report, also across separate downloads.
     */
    private int currentLevel = 0, previousLevel = 0;
    private List<String> selectedServer;
    private String selectedUrl;
    private ServerFinder serverFinder = null;
    private DecimalFormat formatter;
    private Handler handler;
    /**
     * Servers whose detail entry 5 is in this set are passed over. findServer starts each search
     * with an empty set.
     */
    private HashSet<String> skippedServers;

    public SpeedTesterImpl() {
        // Formats to at most two decimals with no trailing zeros, so 12.5 gives "12.5" and 3.0
        // gives "3".
        formatter = new DecimalFormat("#.##");
    }

    @Override
    public void startDownload(final Context context, final SpeedTestListener listener) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    List<Double> samples = new ArrayList<Double>();
                    Boolean started = false, completed = false;
                    // Returns without any callback when no server URL has been chosen.
                    if (selectedUrl == null) return;

                    // Strips the file name to get the directory the probe uses: a URL ending in
                    // /speedtest/upload.php yields the part ending in /speedtest/.
                    String[] temp = selectedUrl.split("/");
                    String fileName = temp[temp.length - 1];
                    String basePath = selectedUrl.replace(fileName, "");

                    final DownloadProbe probe = new DownloadProbe(basePath);

                    // The loop ends once the final speed is posted, on a zero final speed, or
                    // silently when the connection drops.
                    while (NetworkStateHelper.isConnected(context)) {
                        if (!started) {
                            probe.start();
                            started = true;
                        }

                        if (completed) {
                            // A zero final speed ends the run with a console message and no
                            // listener call.
                            if (probe.getFinalSpeed() == 0) {
                                System.out.println("Download error...");
                                break;
                            }

                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        double speedVal = probe.getFinalSpeed();
                                        listener.onFinalSpeed(speedVal, formatter.format(speedVal) + "");
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, 100);
                            break;
                        }

                        final double speedVal = probe.getCurrentSpeed();
                        samples.add(speedVal);

                        currentLevel = speedToAngle(speedVal);
                        final int oldLevel = previousLevel, newLevel = currentLevel;

                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    listener.onRoundResult(oldLevel, newLevel, speedVal, formatter.format(probe.getCurrentSpeed()) + "");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, 100);
                        previousLevel = currentLevel;

                        // Completion is acted on in the next pass, after the sleep, so the final
                        // speed arrives about 100 ms after the last round.
                        if (probe.isFinished()) {
                            completed = true;
                        }
                        // One sample a tenth of a second, as the callbacks are posted.
                        Thread.sleep(100);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @Override
    public void cancel() {
        // With no finder, as after a timeout, the null dereference is caught and printed.
        try {
            serverFinder.interrupt();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void findServer(final Context context, final SpeedTestListener listener) {
        // The finder is created and started once. Later calls reuse it unless a timeout has
        // cleared it.
        if (serverFinder == null) {
            serverFinder = new ServerFinder(context);
            serverFinder.start();
        }
        skippedServers = new HashSet<>();
        // new Handler() binds to the calling thread's Looper. findServer must therefore run on a
        // Looper thread, and every callback, including startDownload's, runs on that thread.
        handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    waitForServers(listener);
                    pickNearestServer(listener);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Picks the key whose details, latitude at entry 0 and longitude at entry 1, lie closest in
     * metres to the finder's position. A server 1.9349458E7 m or farther never wins, and if none
     * wins, nearest stays 0 and key 0's entries are used. Entry 4 of the chosen details goes to
     * onServerChosen.
     */
    private void pickNearestServer(final SpeedTestListener listener) {
        // After a timeout the finder is null, so no server is chosen and only the timeout error
        // reaches the listener.
        if (serverFinder == null) return;
        Map<Integer, String> urls = serverFinder.getServerUrls();
        Map<Integer, List<String>> urlsDetail = serverFinder.getServerDetails();
        double lat = serverFinder.getLatitude();
        double lon = serverFinder.getLongitude();

        double dist = 1.9349458E7;
        int nearest = 0;
        for (int instanceId : urls.keySet()) {
            if (skippedServers.contains(urlsDetail.get(instanceId).get(5))) continue;

            Location location = new Location("Source");
            location.setLatitude(lat);
            location.setLongitude(lon);
            List<String> urlDetails = urlsDetail.get(instanceId);
            Location location2 = new Location("Dest");
            location2.setLatitude(Double.parseDouble(urlDetails.get(0)));
            location2.setLongitude(Double.parseDouble(urlDetails.get(1)));
            double distance = location.distanceTo(location2);

            if (dist > distance) {
                dist = distance;
                nearest = instanceId;
            }
        }

        selectedUrl = urls.get(nearest);
        selectedServer = urlsDetail.get(nearest);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (listener == null) {
                    return;
                }

                try {
                    // Any failure here, such as missing details, is reported through onError with
                    // the exception's message.
                    listener.onServerChosen(selectedServer.get(4));
                } catch (Exception e) {
                    listener.onError(e.getMessage());
                    e.printStackTrace();
                }
            }
        }, 100);
    }

    private void waitForServers(final SpeedTestListener listener) {
        // 600 polls of 100 ms each give a 60-second limit.
        int attempts = 60 * 10;
        while (true) {
            if (serverFinder.isFinished()) {
                break;
            }

            attempts -= 1;
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (attempts <= 0) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onError("Find server timeout!");
                        Log.e(SpeedTesterImpl.class.getSimpleName(), "Find server timeout!");
                    }
                }, 100);
                // Clearing the finder makes pickNearestServer return early and lets the next
                // findServer start a fresh one.
                serverFinder.interrupt();
                serverFinder = null;
                break;
            }
        }
    }

    /**
     * Piecewise-linear map onto 0–180. Speeds of 1, 5, 10, 30, 50 and 100 map to 21.63, 44.15,
     * 67.21, 113.29, 135.87 and 179.99, and 100 or more returns 180. For example, 20 gives (20 −
     * 10) × 46.08 / 20 + 67.21 = 90.25, truncated to 90.
     */
    private int speedToAngle(double speed) {
        double angle;
        if (speed < 1.0) {
            angle = 21.63;
            angle = (speed * angle) / 1;

        } else if (speed < 5.0) {
            angle = 22.52;
            angle = (speed - 1) * (angle) / (5 - 1);
            angle += 21.63;

        } else if (speed < 10.0) {
            angle = 23.06;
            angle = (speed - 5) * (angle) / (10 - 5);
            angle += 44.15;

        } else if (speed < 30.0) {
            angle = 46.08;
            angle = (speed - 10) * (angle) / (30 - 10);
            angle += 67.21;

        } else if (speed < 50.0) {
            angle = 22.58;
            angle = (speed - 30) * (angle) / (50 - 30);
            angle += 113.28999999999999;

        } else if (speed < 100.0) {
            angle = 44.12;
            angle = (speed - 50) * (angle) / (100 - 50);
            angle += 135.87;

        } else {
            return 180;
        }

        return (int) angle;
    }

    /**
     * Converts an angle to a percent of the 180-degree sweep, so 90 gives 50.0.
     */
    private double toPercent(double currentLevel) {
        return (currentLevel / 180) * 100;
    }

}
