/*
 * Maps a stored charset id to a java.nio Charset, alongside a wrapper for one charset row built
 * through SysConstItem. getCharsetForValue tests the id against the constants in turn and returns
 * the first match.
 */
package pl.qualanix.lib.option.definitions.sysconst;

import com.google.common.base.Charsets;

import java.nio.charset.Charset;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConstCharset extends SysConstItem
{
    public static final long DOMYSLNY = 320L;
    public static final long US_ASCII = 321L;
    public static final long ISO_8859_1 = 322L;
    public static final long UTF_8 = 323L;
    public static final long UTF_16 = 324L;
    public static final long WINDOWS_1250 = 325L;
    public static final long ISO_8859_2 = 507L;

    public SysConstCharset(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }

    public static Charset getCharsetForValue(long idSysConstCharset)
    {
        if (idSysConstCharset == US_ASCII)
        {
            return Charsets.US_ASCII;
        }
        else if (idSysConstCharset == ISO_8859_1)
        {
            return Charsets.ISO_8859_1;
        }
        else if (idSysConstCharset == UTF_8)
        {
            return Charsets.UTF_8;
        }
        else if (idSysConstCharset == UTF_16)
        {
            return Charsets.UTF_16;
        }
        else if (idSysConstCharset == WINDOWS_1250)
        {
            // These two come from Charset.forName, which throws UnsupportedCharsetException if the
            // running JVM lacks the charset, while the four above use Guava's Charsets constants.
            return Charset.forName("windows-1250");
        }
        else if (idSysConstCharset == ISO_8859_2)
        {
            return Charset.forName("ISO-8859-2");
        }
        else
        {
            // DOMYSLNY and any unknown id fall back to the JVM default charset, so 320 and 999
            // both give the same result as Charset.defaultCharset().
            return Charset.defaultCharset();
        }
    }
}
