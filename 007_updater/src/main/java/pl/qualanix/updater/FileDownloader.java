/*
 * Fetches remote or local resources as text, images or saved files, and reports the progress of
 * file downloads to registered listeners. Network URLs are read through URLConnection, while file
 * URLs are read or copied straight from disk with commons-io. saveFileFromUrl streams a response
 * into a RandomAccessFile in chunks. After every chunk it calls updateDownloadInfo, which passes
 * the byte count to each listener added through addPercentListener. Listeners must be added before
 * a download starts, because the list is only read while one runs.
 */
package pl.qualanix.updater;

import java.awt.Image;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.Authenticator;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.commons.io.FileUtils;

/**
 * Klasa odpowiedzialna za pobieranie plików z podanego adresu. Pobiera dowolne pliki.
 * 
 */
public class FileDownloader
{

    /**
     * Filled only by addPercentListener and never cleared; every entry is called after each read
     * in saveFileFromUrl.
     */
    private List<FileDownloaderPercentListener> percentListeners;

    /**
     * Upper bound, 10240 bytes, on the buffer allocated for each read in saveFileFromUrl.
     */
    private static final int MAX_BUFFER_SIZE = 1024 * 10;

    private Authenticator authenticator;

    /**
     * Obiekt autoryzacji w przypadku gdy wymaga tego serwer
     * 
     * @return Obiekt Authenticator użyty do autoryzacji
     */
    public Authenticator getAuthenticator() {
	return authenticator;
    }

    /**
     * Obiekt autoryzacji
     * 
     * @param authenticator
     *            Obiekt autoryzacji
     */
    public void setAuthenticator(Authenticator authenticator) {
	this.authenticator = authenticator;
    }

    public FileDownloader() {
	percentListeners = new ArrayList<FileDownloaderPercentListener>();
    }

    /**
     * Metoda wywoływana w przypadku pobierania pliku, ma wysyłać informacje o pobranej ilośći danych
     * 
     * @param downloaded
     *            ilość pobranych bajtów
     * @param size
     *            Całkowita wielkość pliku
     */
    public void notifyPercentListeners(int downloaded, int size) {
	// The arguments are swapped on purpose to fit the listener signature, which takes the total
	// size first and then the downloaded count.
	for (FileDownloaderPercentListener percentListener : percentListeners) {
	    percentListener.notifyPercentProgress(size, downloaded);
	}
    }

    /**
     * Dodaje obiekt FileDownloaderPercentListener, który będzie notyfikowany przy każdym pobraniu fragmentu pliku
     * 
     * @param listener
     *            obiekt dziedzyczacy z FileDownloaderPercentListener, dzięki któremu możliwe będzie wysyłanie informacje o pobraniu
     *            pliku
     */
    public void addPercentListener(FileDownloaderPercentListener listener) {
	percentListeners.add(listener);
    }

    /**
     * Pobiera dane spod danego adresu w postaci String
     * 
     * @param url
     *            adres strony w postaci String
     * @return Zwraca zawartość strony pod danym adresem. Jeśli plik pod adresem nie istnieje, metoda zwraca pusty String
     * @throws IOException
     *             w przypadku problemu z pobraniem danych
     */
    public static String stringFromUrl(String url) throws IOException {
	StringBuffer sb = new StringBuffer();
	if (!url.startsWith("file://")) {
	    InputStream is = null;
	    try {
		final URL urlAddress = new URL(url);
		is = urlAddress.openStream();
		byte[] bytes = new byte[1024];
		int read = 0;
		// Tworzona jest pętla, która pobiera cały ciąg znaków
		while ((read = is.read(bytes, 0, 1024)) > 0) {
		    // Each chunk is decoded on its own with the platform default charset, using only the
		    // bytes actually read so that leftovers from an earlier, longer read are not appended.
		    String s = new String(Arrays.copyOfRange(bytes, 0, read));
		    sb.append(s);
		}

	    } catch (final FileNotFoundException fe) {
		// A missing resource, such as an HTTP 404 that the connection reports as
		// FileNotFoundException, yields an empty string rather than an error; callers treat empty
		// as no content.
		return "";
	    } finally {
		try {
		    is.close();
		} catch (Exception e) {
		}
	    }
	} else {
	    // URI.create followed by new File turns an absolute file URI into a local path, so the URI
	    // must be absolute and hierarchical.
	    sb.append(FileUtils.readFileToString(new File(URI.create(url)), "UTF-8"));
	}
	return sb.toString();
    }

    public int getSize(String urlString) throws IOException {
	URL url = null;
	url = new URL(urlString);

	URLConnection connection = url.openConnection();
	// Asks for the whole resource from byte 0, the same header saveFileFromUrl sends, so the
	// reported length matches what a download would receive.
	connection.setRequestProperty("Range", "bytes=" + 0 + "-");
	connection.connect();
	// expect HTTP 2xx, so we don't mistakenly save error report instead of the file
	if (connection instanceof HttpURLConnection) {
	    if (((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
		// A non-2xx reply reports size 0 instead of the length of the error page; non-HTTP
		// connections skip this check.
		return 0;
	    }
	}
	
	// URLConnection returns -1 here when the length is unknown.
	int contentLength = connection.getContentLength();
	
	if (connection instanceof HttpURLConnection) {
	    ((HttpURLConnection) connection).disconnect();
	}

	return contentLength;
    }
    
    /**
     * Metoda zapisująca plik spod podanego adresu url pod inną ścieżkę
     * 
     * @param urlString
     *            ścieżka do pliku
     * @param path
     *            docelowa ścieżka lokalna, do której zostanę zapisany plik
     * @return {@code false} gdy serwer nie zwrócił poprawnej odpowiedzi lub pliku o niezerowej długości albo gdy pobranie lub zapis
     *         pliku się nie powiodło, w pozostałych przypadkach {@code true}
     */
    public Boolean saveFileFromUrl(String urlString, String path) {
	// Only triple-slash file URLs are copied locally; every other string, including other schemes,
	// goes through URLConnection.
	if (!urlString.startsWith("file:///")) {
	    URL url = null;
	    // size starts at -1 and is set once from the content length. downloaded counts the bytes
	    // written so far and starts at 0, so the Range header asks for the whole file.
	    int size = -1;
	    int downloaded = 0;
	    RandomAccessFile file = null;
	    InputStream stream = null;
	    
	    try {
		url = new URL(urlString);
		
		URLConnection connection = url.openConnection();
		connection.setRequestProperty("Range", "bytes=" + downloaded + "-");
		connection.connect();
		// expect HTTP 2xx, so we don't mistakenly save error report instead of the file
		if (connection instanceof HttpURLConnection) {
		    if (((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
			return false;
		    }
		}
		
		int contentLength = connection.getContentLength();
		// A missing (-1) or zero length is refused before the target file is opened, so no file is
		// created at path.
		if (contentLength < 1) {
		    return false;
		}
		
		if (size == -1) {
		    size = contentLength;
		}
		
		file = new RandomAccessFile(path, "rw");
		// Mode rw creates the file if needed, and setLength(0) truncates any older content, so a
		// file already at path is fully replaced.
		file.setLength(downloaded);
		file.seek(downloaded);
		
		stream = connection.getInputStream();
		while (true) {
		    byte buffer[];
		    // The buffer is at most 10240 bytes and shrinks to the remaining count near the end;
		    // with size 25000 and full reads, the buffers are 10240, 10240, then 4520 bytes.
		    if (size - downloaded > MAX_BUFFER_SIZE) {
			buffer = new byte[MAX_BUFFER_SIZE];
		    } else {
			buffer = new byte[size - downloaded];
		    }
		    
		    int read = stream.read(buffer);
		    
		    // End of stream ends the loop; for connections using the file protocol, the loop also
		    // ends once the expected size has been written.
		    if (read == -1 || "file".equals(connection.getURL().getProtocol()) && size == downloaded) {
			break;
		    }
		    
		    // Only the bytes actually read are written and counted, since read may return fewer
		    // than the buffer length.
		    if (read > 0) {
			file.write(buffer, 0, read);
			downloaded += read;
		    }
		    
		    // Listeners are notified after every pass, including passes that read nothing.
		    updateDownloadInfo(downloaded, size);
		}
		file.close();
	    } catch (Exception e) {
		// Any failure closes and deletes the partial file, so a failed download leaves nothing at
		// path; the delete runs only if the file was already opened.
		try {
		    if (file != null) {
			file.close();
			
			new File(path).delete();
		    }
		} catch (Exception ex) {
		}
		return false;
	    }
	} else {
	    try {
		// File URLs are copied directly, and no progress is reported on this branch.
		FileUtils.copyFile(new File(URI.create(urlString)), new File(path));
	    } catch (IOException e) {
		return false;
	    }
	}
	return true;
    }

    /**
     * Metoda odpowiedzialna za uaktualnienie na interfejsie użytkownika informacji o progresie pobierania pliku
     * 
     * @param downloaded
     *            ilość pobranych elementów danych
     * @param size
     *            Całkowita liczba elementów danych
     */
    private void updateDownloadInfo(int downloaded, int size) {
	notifyPercentListeners(downloaded, size);
    }

    /**
     * Metoda zwracająca element obrazu pobranego z podanego adresu URL
     * 
     * @param url
     *            Adres pod którym powinien być obraz
     * @return Zwraca obiekt BufferedImage(jeśli plik nie uległ uszkodzeniu)
     * @throws IOException
     */
    public static Image imageFromUrl(String url) throws IOException {
	final URL urlAddress = new URL(url);
	InputStream is = urlAddress.openStream();
	// ImageIO.read returns null when no registered reader recognizes the data.
	return ImageIO.read(is);
    }

}
