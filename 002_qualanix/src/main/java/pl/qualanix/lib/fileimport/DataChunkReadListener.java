package pl.qualanix.lib.fileimport;

import java.util.EventListener;

/**
 * Interfejs zdarzeń dla klasy odpowiedzialnej za import danych
 */
public interface DataChunkReadListener extends EventListener
{

    /**
     * Zdarzenie przetworzenia danych
     *
     * @param bytesRead liczba przetworzonych bajtów
     */
    public void onDataRead(long bytesRead);
    
}
