/*
 * Routes log messages to one shared sink. Start installs a DebugProcessInterface and falls back to
 * the stdout DebugProcessDefault when none is given or when its Start returns false. Debug, Error
 * and Info each wrap the text, a level and a timestamp in a DebugItem and hand it to the sink's
 * Process. All state is static and every public method is synchronized on the class, so items
 * reach the sink one at a time. Logging works before Start because the sink begins as a
 * DebugProcessDefault, and Close forwards to the sink without replacing it.
 */
package landevo;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class Debug
{
    // móg lgger główny
    protected static DebugProcessInterface mDebugIterface = new DebugProcessDefault();
    /**
     * Only Debug reads this flag; Error and Info are sent whatever its value.
     */
    protected static boolean mShowDebugInfo = true; // pokaż/ukryje status DEBUG
    
    private static String getDate()
    {
        DateTimeFormatter formatter = DateTimeFormat.forPattern("yyyy hh:mm:ss");
        // This text is stored in each DebugItem and printed in front of the message by
        // DebugProcessDefault.
        return formatter.print(DateTime.now());
    }

    // -------------------------------------------------------------------------
    // Jeśli argument nie udał sie to ustawic default
    // -------------------------------------------------------------------------
    public static synchronized void Start(DebugProcessInterface debugMainInterface)
    {

        mDebugIterface = debugMainInterface;
        
        if(mDebugIterface != null)
        {
            // A sink that refuses to start is dropped, so later items go to standard output
            // instead.
            if(mDebugIterface.Start() == false)
            {
                mDebugIterface = new DebugProcessDefault();
                mDebugIterface.Start();
            }
        }
        else
        {
            mDebugIterface = new DebugProcessDefault();
            mDebugIterface.Start();
        }
    }
    
    // =========================================================================
    // Public Methods
    // =========================================================================
    public static synchronized void SetShowDebug(boolean showDebug)
    {
        mShowDebugInfo = showDebug;
    }
    
    public static synchronized void Close()
    {
        if(mDebugIterface != null)
        {
            mDebugIterface.Close();
        }
    }

    public static synchronized void Debug(String text)
    {
        if(mShowDebugInfo == false) return;
        
        DebugItem item = new DebugItem();
        
        item.mDebugType = DebugType.DEBUG;
        item.mText      = text;
        item.date       = getDate();

        if(mDebugIterface != null)
        {
            mDebugIterface.Process(item);
        }
    }
    
    public static synchronized void Error(String text)
    {
        DebugItem item = new DebugItem();
        
        item.mDebugType = DebugType.ERROR;
        item.mText      = text;
        item.date       = getDate();

        if(mDebugIterface != null)
        {
            mDebugIterface.Process(item);
        }
    }

    public static synchronized void Info(String text)
    {
        DebugItem item = new DebugItem();
        
        item.mDebugType = DebugType.INFO;
        item.mText      = text;
        item.date       = getDate();

        if(mDebugIterface != null)
        {
            mDebugIterface.Process(item);
        }
    }
}
