// Stand-in for the host's VersionUtil: parses "major.minor[.build]" versions (any suffix after
// the numbers is ignored) and reads the app's own version name; null when there is none to parse.
package com.yy.mobile.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class VersionUtil {
    private static final Pattern VERSION = Pattern.compile("^\\s*(\\d+)\\.(\\d+)(?:\\.(\\d+))?");

    private VersionUtil() {
    }

    public static Ver getVerFromStr(String version) {
        if (version == null) {
            return null;
        }
        Matcher m = VERSION.matcher(version);
        if (!m.find()) {
            return null;
        }
        try {
            return new Ver(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)),
                    m.group(3) == null ? 0 : Integer.parseInt(m.group(3)));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Ver getLocalVer(Context context) {
        if (context == null) {
            return null;
        }
        try {
            return getVerFromStr(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** A version: major, minor and build numbers. */
    public static final class Ver {
        private final int major;
        private final int minor;
        private final int build;

        public Ver(int major, int minor, int build) {
            this.major = major;
            this.minor = minor;
            this.build = build;
        }

        /** True when this version is older than the other. */
        public boolean smallThan(Ver other) {
            if (major != other.major) {
                return major < other.major;
            }
            if (minor != other.minor) {
                return minor < other.minor;
            }
            return build < other.build;
        }

        @Override
        public String toString() {
            return major + "." + minor + "." + build;
        }
    }
}
