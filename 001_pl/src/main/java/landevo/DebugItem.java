/*
 * Carries one log entry, its level, text and timestamp, from Debug to a sink.
 */
package landevo;

public class DebugItem
{
    public DebugType mDebugType  = DebugType.NONE;
    public String    mText       = "";
    public String    date        = "";
}
