// Stand-in for the host's YYFileUtils: whether a file exists at a path (false for a null or
// empty path).
package com.yy.mobile.util;

import java.io.File;

public final class YYFileUtils {
    private YYFileUtils() {
    }

    public static boolean isFileExisted(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }
}
