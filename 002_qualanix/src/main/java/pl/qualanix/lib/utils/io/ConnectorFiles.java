/*
 * Resolves a file name against the current directory first, and otherwise against a per-company
 * folder inside the Windows common application data folder, creating that folder on demand.
 * getFile repeats inline the folder lookup that getAppDirectory does for getPath and
 * getAppDirectoryFile.
 */
package pl.qualanix.lib.utils.io;

import java.io.File;

import pl.qualanix.lib.platform.DestinyPlatformManager;

public class ConnectorFiles {

    public static File getFile(String fileName) {
        File file = new File(fileName);
        // An existing path wins; otherwise the name is placed in the company folder even if
        // nothing exists there, e.g. settings.xml becomes <common app
        // data>/<company>/settings.xml.
        if (file.exists()) {
            return file;
        } else {
            String company = DestinyPlatformManager.getInstance().prop().getPlatformCompanyName();
            File fUserHome = new File(WindowsSpecialFolders.getCommonAppDataFolder(), company);
            if (!fUserHome.exists()) {
                // mkdir creates only the last level and its result is ignored.
                fUserHome.mkdir();
            }
            return new File(fUserHome.getAbsolutePath(), fileName);
        }

    }

    public static String getPath(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            return fileName;
        } else {
            File fUserHome = getAppDirectory();
            return new File(fUserHome.getAbsolutePath(), fileName).getAbsolutePath();
        }
    }

    public static File getAppDirectoryFile(String fileName) {
        return new File(getAppDirectory(), fileName);
    }
    
    public static File getAppDirectory() {
        String company = DestinyPlatformManager.getInstance().prop().getPlatformCompanyName();
        File fUserHome = new File(WindowsSpecialFolders.getCommonAppDataFolder(), company);
        if (!fUserHome.exists()) {
            fUserHome.mkdir();
        }
        return fUserHome;
    }
}
