/*
 * Fetches resources through URL connections for the updater: whole text bodies, remote sizes,
 * images, and files streamed to disk. saveFileFromUrl writes in bounded blocks and, after each
 * pass, reports the running byte count to every registered FileDownloaderPercentListener. Text and
 * image reads wrap any failure in a DestinyGlobalException with FILE_DOWNLOAD, while size and file
 * calls log the error and return 0 or false.
 */
package pl.qualanix.base.updater;

import java.awt.Image;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import pl.qualanix.lib.errors.ErrorCode;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class FileDownloader {
    /**
     * Listeners are called in the order they were added. A listener added twice is called twice.
     */
    private List<FileDownloaderPercentListener> percentListeners = new ArrayList<FileDownloaderPercentListener>();
    /**
     * Upper bound of each read block, 10240 bytes.
     */
    private static final int MAX_BUFFER_SIZE = 1024 * 10;
    private final static DestinyLogger logger = DestinyLoggerFactory.getLogger();
    private Authenticator authenticator;

    public Authenticator getAuthenticator() {
        return authenticator;
    }

    public void setAuthenticator(Authenticator authenticator) {
        this.authenticator = authenticator;
    }

    /**
     * Takes downloaded first but calls listeners with size first, matching the parameter order of
     * FileDownloaderPercentListener.
     */
    public void notifyPercentListeners(int downloaded, int size) {
        for (FileDownloaderPercentListener percentListener : percentListeners) {
            percentListener.notifyPercentProgress(size, downloaded);
        }
    }

    public void addPercentListener(FileDownloaderPercentListener listener) {
        percentListeners.add(listener);
    }

    /**
     * Reads the whole body in 1024-byte chunks and turns each chunk into a String with the
     * platform default charset. Any failure, including a malformed URL, becomes a
     * DestinyGlobalException with FILE_DOWNLOAD, and errors while closing are ignored. An empty
     * body gives an empty string.
     */
    public String stringFromUrl(String url) throws DestinyGlobalException {
        InputStream is = null;
        StringBuffer sb = new StringBuffer();
        try {
            URL urlAddress = new URL(url);
            is = urlAddress.openStream();
            byte[] bytes = new byte[1024];
            while (true) {
                int read = is.read(bytes, 0, 1024);
                // read returns -1 at the end of the stream, and 0 is treated as the end here too.
                if (read <= 0) {
                    break;
                }
                String s = new String(Arrays.copyOfRange(bytes, 0, read));
                sb.append(s);
            }
        } catch (Exception e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ErrorCode.FILE_DOWNLOAD, e));
        } finally {
            try {
                is.close();
            } catch (Exception e) {
            }
        }
        return sb.toString();
    }

    /**
     * Requests the range from byte 0 and returns the reported content length, or 0 on a non-2xx
     * status, a malformed URL or an I/O error. URLConnection reports -1 when the length is
     * unknown, and that value is passed on.
     */
    public int getSize(String urlString) {
        URL url = null;
        try {
            url = new URL(urlString);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("Range", "bytes=0-");
            
            connection.connect();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                // Integer division by 100 keeps only the status class: 200 and 206 give 2, while
                // 404 gives 4.
                if (httpConnection.getResponseCode() / 100 != 2) {
                    return 0;
                }
            }
            
            int contentLength = connection.getContentLength();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                httpConnection.disconnect();
            }
            return contentLength;
        } catch (MalformedURLException e) {
            logger.debug("Błąd podczas pobierania rozmiaru pliku ", e);
        }catch (IOException e) {
            logger.debug("Błąd podczas pobierania rozmiaru pliku ", e);
        }
        return 0;
    }
    
    /**
     * Streams the URL to path, overwriting from the start, and returns true when the loop ends
     * without an exception. A non-2xx status or a content length below 1 returns false before the
     * target file is opened. On any exception the partial file is closed and deleted.
     */
    public Boolean saveFileFromUrl(String urlString, String path) {
        logger.debug("zapisywanie pliku z URL " + urlString);
        logger.debug("zapisywanie pliku z URL do katalogu " + path);
        
        // size comes from the response's content length. downloaded counts the bytes written and
        // also sets the Range start and the file offset, both 0 here.
        int size = -1;
        int downloaded = 0;
        RandomAccessFile file = null;
        InputStream stream = null;
        URL url = null;

        try {
            url = new URL(urlString);
            URLConnection connection = url.openConnection();
            connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
            
            connection.connect();
            if (connection instanceof HttpURLConnection) {
                HttpURLConnection httpConnection = (HttpURLConnection) connection;
                if (httpConnection.getResponseCode() / 100 != 2) {
                    return false;
                }
            }
            
            int contentLength = connection.getContentLength();
            if (contentLength < 1) {
                return false;
            }
            if (size == -1) {
                size = contentLength;
            }
            file = new RandomAccessFile(path, "rw");
            // Truncating to downloaded (0) removes any older content at path before writing.
            file.setLength(downloaded);
            file.seek(downloaded);
            stream = connection.getInputStream();
            while (true) {
                /* Rozmiar bufora zmieniany jest w zależnosci do ilości
                 * pobranych danych. */
                byte buffer[];
                // Example with size 25000: blocks of 10240, 10240 and 4520 bytes are requested,
                // after which the remaining count is 0 and the buffer is empty.
                if (size - downloaded > MAX_BUFFER_SIZE) {
                    buffer = new byte[MAX_BUFFER_SIZE];
                } else {
                    buffer = new byte[size - downloaded];
                }

                // Odczyt danych z bufora.
                int read = stream.read(buffer);
                /* Dla plikow lokalnych koniec pobierania, gdy ilosc pobranych
                 * danych jest rowna zmiennej size.
                 */
                if (read == -1 || "file".equals(connection.getURL().getProtocol()) && size == downloaded) {
                    file.close();
                    break;
                }

                // Zapis pobranych danych do pliku.
                if (read > 0) {
                    file.write(buffer, 0, read);
                    downloaded += read;
                }
                // Listeners are notified after every pass, including passes that read 0 bytes.
                updateDownloadInfo(downloaded, size);
            }
        } catch (Exception e) {
            if (file != null) {
                try {
                    file.close();
                    //delete file
                    new File(path).delete();
                } catch (Exception ex) {
                }
            }
            logger.debug("Błąd podczas pobierania ", e);
            return false;
        }
        return true;
    }

    private void updateDownloadInfo(int downloaded, int size) {
	notifyPercentListeners(downloaded, size);
    }

    /**
     * Decodes the stream with ImageIO, which returns null when no registered reader recognizes the
     * format. Errors become a DestinyGlobalException with FILE_DOWNLOAD.
     */
    public static Image imageFromUrl(String url) throws DestinyGlobalException {
        try {            
            URL urlAddress = new URL(url);
            InputStream is = urlAddress.openStream();
            return ImageIO.read(is);
        } catch (Exception e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(ErrorCode.FILE_DOWNLOAD, e));
        }
    }
}
