/*
 * Callback for a download's byte-count progress, given as size first, then downloaded.
 */
package pl.qualanix.base.updater;

public interface FileDownloaderPercentListener {

    /**
     *
     * @param size rozmiar pliku
     * @param downloaded pobrana ilość danych
     */
    public void notifyPercentProgress(int size, int downloaded);
}
