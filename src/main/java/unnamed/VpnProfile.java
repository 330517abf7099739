/*
 * Plain settings holder for a VPN notification and its app filter: timing, text, priority, tag,
 * tap target, id, and allowed or blocked apps.
 */
package unnamed;

import android.app.PendingIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * 通知栏的通知样式
 */
public class VpnProfile {
    public long startTime;
    public long endTime;

    // 标题
    public String title;
    // 通知内容
    public String content;
    // 优先级
    public int priority;

    public String tag;
    // 不可清除状态，无法滑动移除
    public boolean ongoing;

    // 通知栏跳转的目标页面
    public PendingIntent contentIntent;

    // 通知的id
    public int notificationId;

    // 所有包名白名单和黑名单
    public int[] allowedApps;
    public int[] disallowedApps;
    /**
     * The package lists start empty, so callers can add to them at once, while the int arrays
     * start null.
     */
    public List<String> allowedPackages = new ArrayList<>();
    public List<String> blockedPackages = new ArrayList<>();

}
