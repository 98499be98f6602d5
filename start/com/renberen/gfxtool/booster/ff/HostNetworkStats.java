package com.renberen.gfxtool.booster.ff;

import android.net.INetworkStatsService;
import android.net.INetworkStatsSession;
import android.net.NetworkStats;

import java.lang.reflect.Proxy;
import java.util.Map;

import org.robolectric.shadows.ShadowServiceManager;

/**
 * The host's part: Android's network statistics service ("netstats"), which Robolectric does not
 * publish. Its summaries, for every network, give each uid the bytes it is handed (as received).
 */
public final class HostNetworkStats {
    private HostNetworkStats() {
    }

    /** Publishes the service; the next NetworkStatsManager a context makes uses it. */
    public static void publish(Map<Integer, Long> bytesByUid) {
        NetworkStats summary = new NetworkStats(0, bytesByUid.size());
        for (Map.Entry<Integer, Long> uid : bytesByUid.entrySet()) {
            summary.insertEntry(new NetworkStats.Entry(null, uid.getKey(), 0, 0, 0, 0, 0,
                    uid.getValue(), 1, 0, 0, 0));
        }
        INetworkStatsSession session = (INetworkStatsSession) Proxy.newProxyInstance(
                INetworkStatsSession.class.getClassLoader(), new Class<?>[] {INetworkStatsSession.class},
                (proxy, method, args) -> method.getName().equals("getSummaryForAllUid") ? summary : null);
        INetworkStatsService service = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[] {INetworkStatsService.class},
                (proxy, method, args) -> method.getName().equals("openSessionForUsageStats") ? session : null);
        ShadowServiceManager.addBinderService("netstats", INetworkStatsService.class, service);
    }
}
