/*
 * Contract for a data import run. The input may be a byte stream, a SAX InputSource, or a string
 * together with its encoding, and each run yields an ImportResult. Listeners can be registered to
 * receive progress reports on processed data.
 */
package pl.qualanix.lib.fileimport;

import java.io.IOException;
import java.io.InputStream;

import org.xml.sax.InputSource;

import pl.qualanix.lib.exceptions.DestinyGlobalException;

/**
 * Interfejs odpowiedzialny za wykonanie procesu importu danych z dokumentów
 * zewnętrznych.
 */
public interface FileImportManager
{  
    public ImportResult run(InputStream inputStream) throws DestinyGlobalException, IOException;

    public ImportResult run(InputSource inputSource) throws DestinyGlobalException, IOException;

    public ImportResult run(String input, String encoding) throws DestinyGlobalException, IOException;

    public void addDataChunkReadListener(DataChunkReadListener listener);

    public void removeDataChunkReadListener(DataChunkReadListener listener);
}
