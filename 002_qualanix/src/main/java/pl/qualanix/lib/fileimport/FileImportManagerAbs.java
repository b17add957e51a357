/*
 * Base for import managers; it holds the file import definition, the user context and the progress
 * listeners. String input is turned into a byte stream and passed to run(InputStream), which
 * subclasses implement. Listeners are notified through fireDataChunkRead.
 */
package pl.qualanix.lib.fileimport;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Klasa abstrakcyjna dla parserów importu danych
 */
public abstract class FileImportManagerAbs implements FileImportManager
{

    /** Definicja importu pliku */
    protected SysFileImport sysFileImport;
    /**
     * Kontekst użytkownika
     */
    protected DestinyUserContext context;
    /**
     * A copy-on-write list lets listeners be added or removed while fireDataChunkRead iterates; a
     * listener added twice is notified twice.
     */
    protected List<DataChunkReadListener> listeners = new CopyOnWriteArrayList<DataChunkReadListener>();

    protected FileImportManagerAbs(SysFileImport sysFileImport, DestinyUserContext context)
    {
        this.sysFileImport = sysFileImport;
        this.context = context;
    }

    @Override
    public ImportResult run(String input, String encoding) throws DestinyGlobalException, IOException
    {
        try
        {
            // The string is encoded with the named charset before being handed on; an unknown
            // charset name is wrapped in DestinyGlobalException.
            InputStream inputStream = new ByteArrayInputStream(input.getBytes(encoding));
            return run(inputStream);
        }
        catch (UnsupportedEncodingException ex)
        {
            throw new DestinyGlobalException(new Error(ex));
        }
    }

    /**
     * Passes bytesRead unchanged to every registered listener, in the order they were added.
     */
    protected void fireDataChunkRead(long bytesRead)
    {
        for (DataChunkReadListener l : listeners)
        {
            l.onDataRead(bytesRead);
        }
    }

    @Override
    public void addDataChunkReadListener(DataChunkReadListener listener)
    {
        listeners.add(listener);
    }

    @Override
    public void removeDataChunkReadListener(DataChunkReadListener listener)
    {
        listeners.remove(listener);
    }
}
