package pl.qualanix.lib.utils.io;

import com.sun.jna.Library;
import com.sun.jna.Native;

/**
 * JNA binding to shell32. The Unicode mappers bind the W variant, so paths come back as UTF-16
 * chars.
 */
public interface Shell32 extends Library {
    public static final int MAX_PATH = 260;
    public static final int CSIDL_LOCAL_APPDATA = 0x001c;
    public static final int CSIDL_COMMON_APPDATA = 0x0023;  // All Users\Application Data
    public static final int CSIDL_COMMON_DOCUMENTS = 0x002e; // All Users\Documents

    public static final int SHGFP_TYPE_CURRENT = 0;   // current value for user, verify it exists
    public static final int SHGFP_TYPE_DEFAULT = 1;   // default value, may not exist

    public static final int S_OK = 0;

    /**
     * The library is loaded when the interface is initialized; getCommonAppDataFolder reaches it
     * only on Windows.
     */
    static Shell32 INSTANCE = Native.loadLibrary("shell32", Shell32.class, WindowsSpecialFolders.OPTIONS);

    /**
     * pszPath must hold at least MAX_PATH chars; the call returns S_OK on success.
     */
    int SHGetFolderPath(WindowsSpecialFolders.HWND hwndOwner, int nFolder, WindowsSpecialFolders.HANDLE hToken, int dwFlags, char[] pszPath);
}
