/*
 * Looks up the Windows all-users application data folder with shell32's SHGetFolderPath via JNA,
 * and holds the JNA options and handle types that Shell32 loads the library with. Off Windows, or
 * when the call fails, getCommonAppDataFolder returns an empty string.
 */
package pl.qualanix.lib.utils.io;

import com.sun.jna.Library;
import com.sun.jna.NativeMapped;
import com.sun.jna.Platform;
import com.sun.jna.PointerType;
import com.sun.jna.win32.W32APIFunctionMapper;
import com.sun.jna.win32.W32APITypeMapper;

import java.util.HashMap;
import java.util.Map;

public class WindowsSpecialFolders {
    public static String getCommonAppDataFolder(){
        if(Platform.isWindows()) {
            HWND hwndOwner = null;
            int nFolder = Shell32.CSIDL_COMMON_APPDATA; // for all users app data
            HANDLE hToken = null;
            int dwFlags = Shell32.SHGFP_TYPE_CURRENT;
            char[] pszPath = new char[Shell32.MAX_PATH];
            // Both handles are null and the flag asks for the current folder; on success the call
            // fills pszPath with a NUL-terminated wide-character path.
            int hResult = Shell32.INSTANCE.SHGetFolderPath(hwndOwner, nFolder, hToken, dwFlags, pszPath);
            if (Shell32.S_OK == hResult) {
                String path = new String(pszPath);
                // The buffer has MAX_PATH slots, so the text is cut at the first NUL; a
                // 14-character path is followed by zeros, and substring keeps the first 14.
                int len = path.indexOf(0);
                path = path.substring(0, len);
                return path;
            }
        }
        return "";
    }

    /**
     * Read by Shell32 when it loads the library on the first access to Shell32.INSTANCE. By then
     * this class is initialized, so the mappers are in place. UNICODE passes char data as UTF-16
     * and binds SHGetFolderPath to its W export.
     */
    static Map<String, Object> OPTIONS = new HashMap<String, Object>();
    static {
        OPTIONS.put(Library.OPTION_TYPE_MAPPER, W32APITypeMapper.UNICODE);
        OPTIONS.put(Library.OPTION_FUNCTION_MAPPER, W32APIFunctionMapper.UNICODE);
    }

    /**
     * Opaque pointer types that let the native signature take handle arguments; the shown call
     * passes null for both.
     */
    static class HANDLE extends PointerType implements NativeMapped {}
    static class HWND extends HANDLE {}
}
