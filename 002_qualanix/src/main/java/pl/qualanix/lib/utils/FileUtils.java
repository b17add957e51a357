/*
 * Normalises path separators for the running platform and takes file names from paths that may mix
 * both separator styles.
 */
package pl.qualanix.lib.utils;

import java.io.File;

import pl.qualanix.lib.platform.DestinyPlatformManager;

public class FileUtils {

    public static String getOsSpecificFilePath(String originalPath) {

        if (DestinyPlatformManager.isWindows) {

            boolean networkShare = false;
            // The network-share prefix is set aside so the collapse below cannot shrink it;
            // \\srv/a//b ends as \\srv\a\b.
            if (originalPath.startsWith("\\\\")) {
                networkShare = true;
                originalPath = originalPath.substring(2, originalPath.length());
            }

            originalPath = originalPath
                    .replace("/", "\\")
                    .replace("\\\\", "\\");

            if (networkShare) {
                originalPath = "\\\\" + originalPath;
            }

            return originalPath;
        }

        // Elsewhere backslashes become slashes and each doubled slash becomes one, so a leading
        // double slash shrinks as well.
        return originalPath
                .replace("\\", "/")
                .replace("//", "/");
    }

    public static String checkPathEndsWithSeparator(String path) {

        if (path.endsWith("/")) return path;
        if (path.endsWith("\\")) return path;
        return path + File.separator;
    }

    public static String getFilenameFromPath(String path) {

        final int lastUnixPos = path.lastIndexOf('/');
        final int lastWindowsPos = path.lastIndexOf('\\');
        // With no separator the index is -1 and the whole path is returned; a trailing separator
        // gives an empty name.
        int index = Math.max(lastUnixPos, lastWindowsPos);

        return path.substring(index+1);
    }
}
