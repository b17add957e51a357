/*
 * Default sink, which prints each item to standard output as the timestamp, a level tag and the
 * text.
 */
package landevo;

// -----------------------------------------------------------------------------
// Prints debug items to standard output
// -----------------------------------------------------------------------------
public class DebugProcessDefault implements DebugProcessInterface
{
    @Override
    public boolean Start()
    {
        // It never reports failure, which is what lets Debug.Start always fall back to this sink.
        return true;
    }
    
    @Override
    public void Close()
    {
        return;
    }

    @Override
    public void Process(DebugItem item)
    {
        // NONE, the initial level of a fresh DebugItem, hits the default branch and prints
        // nothing.
        switch(item.mDebugType)
        {
            case DEBUG: System.out.println(item.date + " [DBG] : " + item.mText); break;
            case ERROR: System.out.println(item.date + "[ERR] : " + item.mText);  break;
            case INFO : System.out.println(item.date + "[INFO] : " + item.mText);  break;
            default   : break;
        }
    }
}
