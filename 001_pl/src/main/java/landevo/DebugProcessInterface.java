/*
 * Contract for a log sink: Start once, Process for each item, then Close.
 */
package landevo;

public interface DebugProcessInterface
{
    public boolean Start();
    public void Close();
    public void Process(DebugItem item);
}
