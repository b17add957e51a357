/*
 * Callback that receives a download's total size and the bytes received so far.
 */
package pl.qualanix.updater;

public interface FileDownloaderPercentListener
{
    public void notifyPercentProgress(int size, int downloaded);
}
