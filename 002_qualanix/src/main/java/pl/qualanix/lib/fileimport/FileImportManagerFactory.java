/*
 * Creates the import manager for a file import definition based on its file format id. The XML,
 * CSV and table formats use built-in managers. The EDI format looks up a class registered with
 * addImportManager under the definition's EDI schema id and option id. The registry is static and
 * shared by all callers, and the registered class is instantiated reflectively on each request.
 * Unknown formats and missing registrations raise DestinyGlobalException.
 */
package pl.qualanix.lib.fileimport;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

import pl.qualanix.lib.errors.Error;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.text.csv.CsvFileImportManager;
import pl.qualanix.lib.fileimport.text.csv.CsvFileParser;
import pl.qualanix.lib.fileimport.text.table.TableFileImportManager;
import pl.qualanix.lib.fileimport.text.table.TableFileParser;
import pl.qualanix.lib.fileimport.xml.XmlFileImportManager;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.definitions.sysconst.SysConstImportFileFormat;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Fabryka parserów danych zewnętrznych
 */
public class FileImportManagerFactory
{
    // idEdiSchema -> idSysOption -> klasa FileImportManager

    private static ConcurrentHashMap<Long, ConcurrentHashMap<Long, Class<? extends FileImportManager>>> importManagers = 
            new ConcurrentHashMap<Long, ConcurrentHashMap<Long, Class<? extends FileImportManager>>>();

    /**
     * Private constructor; the class is used only through its static methods.
     */
    private FileImportManagerFactory()
    {
    }

    public static FileImportManager createInstance(DestinyUserContext context, SysFileImport sysFileImport) throws DestinyGlobalException
    {
        if (sysFileImport.idImportFileFormat().asLong() == SysConstImportFileFormat.XML)
        {
            return new XmlFileImportManager(sysFileImport, context);
        }
        else if (sysFileImport.idImportFileFormat().asLong() == SysConstImportFileFormat.CSV)
        {
            return new CsvFileImportManager(sysFileImport, CsvFileParser.class, context);
        }
        else if (sysFileImport.idImportFileFormat().asLong() == SysConstImportFileFormat.TABLICA)
        {
            return new TableFileImportManager(sysFileImport, TableFileParser.class, context);
        }
        // schemat edi
        else if (sysFileImport.idImportFileFormat().asLong() == SysConstImportFileFormat.EDI)
        {
            // With no registrations at all, the EDI branch fails early with the same error that
            // getImportManager would raise.
            if (importManagers.isEmpty())
            {
                throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
            }
            
            return FileImportManagerFactory.getImportManager(sysFileImport.idEdiSchema().asLong(), sysFileImport.idSysOption().asLong(), context, sysFileImport);
            
        }

        throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
    }
    
    /**
     * Registers a manager class under a schema id and an option id. A later call with the same
     * pair replaces the earlier class, while other options under the same schema are kept.
     */
    public static void addImportManager(Long idEdiSchema, Long idSysOption,Class<? extends FileImportManager> importManager)
    {
        if (!importManagers.containsKey(idEdiSchema))
        {
            importManagers.put(idEdiSchema, new ConcurrentHashMap<Long, Class<? extends FileImportManager>>());
        }
        ConcurrentHashMap<Long, Class<? extends FileImportManager>> manager = importManagers.get(idEdiSchema);        
        manager.put(idSysOption, importManager);        
    }
    
    
    public static FileImportManager getImportManager(Long idEdiSchema, Long idSysOption, DestinyUserContext context, SysFileImport sysFileImport) throws DestinyGlobalException
    {
        // Both levels must be present, first the schema and then the option within it; a miss at
        // either level gives the same error.
        if (!importManagers.containsKey(idEdiSchema))
        {
             throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
        }
        ConcurrentHashMap<Long, Class<? extends FileImportManager>> manager = importManagers.get(idEdiSchema);        
        if(!manager.containsKey(idSysOption))
        {
           throw new DestinyGlobalException(new Error("Brak managera dla podanego typu importu"));
        }
        
        try
        {
            
            // The class needs a public constructor taking exactly (SysFileImport,
            // DestinyUserContext). For example, after addImportManager(5L, 12L, M.class), a
            // definition with schema 5 and option 12 gets new M(sysFileImport, context). Any
            // reflection failure, including an exception thrown by that constructor, becomes a
            // generic error without its cause.
            return manager.get(idSysOption).getConstructor(SysFileImport.class, DestinyUserContext.class).newInstance(sysFileImport, context);
        }
        catch (InstantiationException ex)
        {
            throw new DestinyGlobalException(new Error("Błąd managera dla podanego typu importu"));
        }
        catch (IllegalAccessException ex)
        {
            throw new DestinyGlobalException(new Error("Błąd managera dla podanego typu importu"));
        }
        catch (NoSuchMethodException ex)
        {
            throw new DestinyGlobalException(new Error("Błąd managera dla podanego typu importu"));
        }
        catch (InvocationTargetException ex)
        {
            throw new DestinyGlobalException(new Error("Błąd managera dla podanego typu importu"));
        }
    }
}
