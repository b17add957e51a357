/*
 * Callback that moveDirectoryRecursive applies to each file and folder it places.
 */
package pl.qualanix.lib.utils.io;

import java.io.File;

public interface FilePermissionHandler {
    public void handleFilePermission(File f);
}
