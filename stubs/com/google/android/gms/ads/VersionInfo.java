// Stands in for the Google Mobile Ads SDK's VersionInfo: a major.minor.micro version number.
package com.google.android.gms.ads;

import java.util.Locale;

public class VersionInfo {
    private final int majorVersion;
    private final int minorVersion;
    private final int microVersion;

    public VersionInfo(int majorVersion, int minorVersion, int microVersion) {
        this.majorVersion = majorVersion;
        this.minorVersion = minorVersion;
        this.microVersion = microVersion;
    }

    // For example "23.0.0".
    @Override
    public String toString() {
        return String.format(Locale.US, "%d.%d.%d", majorVersion, minorVersion, microVersion);
    }
}
