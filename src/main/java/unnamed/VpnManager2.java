/*
 * Abstract view of the VPN state. Callers set a listener, read the status and disconnect, and
 * obtain a VpnManagerImpl through builder(context).build().
 */
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import valvinex.vpn.core.fast.state.ConnectionState;

/**
 * VPN状态管理类
 */
public abstract class VpnManager2 {
    /**
     * 设置状态监听
     */
    public abstract void setListener(VpnListener listener);

    /**
     * 是否已经连接
     */
    public abstract boolean isConnected();

    /**
     * 获取VPN状态
     *
     * @throws RemoteException
     */
    public abstract ConnectionState getStatus() throws RemoteException;

    /**
     * 断开连接
     */
    public abstract void disconnect();

    /**
     * VpnManager2 Builder
     * @param context Android Context
     * @return VpnManager2.Builder
     */
    public static Builder builder(Context context) {
        // No check here; a null context is only rejected when build is called.
        return new Builder(context);
    }

    public static final class Builder {
        private final Context appContext;

        private Builder(Context context) {
            this.appContext = context;
        }

        public VpnManager2 build() {
            if (appContext == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Each build call makes a new VpnManagerImpl, so repeated calls share no instance.
            return new VpnManagerImpl(appContext);
        }
    }
}
