package pl.qualanix.lib.externalsource.fileutils;

import java.io.File;
import java.util.List;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * 
 * Klasa dostarczająca funkcje obsługi plików na podstawie źródła zewnętrznego
 * pozwala między innymi na odczyt z FTP, pliki Linux
 * 
 * 
 */
public abstract class ExternalSourceFileUtil 
{

  /**
   * The data source whose DB name is the base directory for every operation. It can be replaced
   * after construction, and later calls use the new one.
   */
  private SysExternalDataSource externalDataSource;

  public SysExternalDataSource getExternalDataSource() 
  {
    return externalDataSource;
  }

  public void setExternalDataSource(SysExternalDataSource externalDataSource) 
  {
    this.externalDataSource = externalDataSource;
  }

  protected ExternalSourceFileUtil(SysExternalDataSource externalDataSource) 
  {
    this.externalDataSource = externalDataSource;
  }
  
  /**
   * Pobieranie listy plików ze zdefiniowanego katalogu źródła danych
   * @param le
   * @return
   * @throws DestinyGlobalException
   */
  public abstract List<String> listFiles(DestinyExecutor le) throws DestinyGlobalException;
  
  /**
   * Pobranie pliku po przekazanej nazwie
   * @param le
   * @param path
   * @param file
   * @return
   * @throws DestinyGlobalException
   */
  public abstract File getFile(DestinyExecutor le, String path, String file)  throws DestinyGlobalException;

  /**
   * Move dla plików w źródle danych
   * @param sysExternalDataSourceDst
   * @param le
   * @param path
   * @param file
   * @param dstPath
   * @param dstFile
   * @return
   * @throws DestinyGlobalException
   */
  public abstract Boolean moveFile(SysExternalDataSource sysExternalDataSourceDst, DestinyExecutor le, String path, String file, String dstPath, String dstFile) throws DestinyGlobalException;
  
  /**
   * Wysłanie pliku do zewnętrzne źródło danych
   * @param le
   * @param path
   * @param filename
   * @param fileSource
   * @return
   * @throws DestinyGlobalException
   */
  public abstract Boolean sendFile(DestinyExecutor le, String path, String filename, File fileSource)  throws DestinyGlobalException;
  
  /**
   * Usunięcie pliku z źródła danych
   * @param le
   * @param path
   * @param file
   * @return
   * @throws DestinyGlobalException
   */
  public abstract Boolean deleteFile(DestinyExecutor le, String path, String file)  throws DestinyGlobalException;
  
  /**
   * Na podstawie ściżki oraz nazwy pliku generuje pełną ścieżkę pliku
   *  np:  /opt/files/moj_plik.txt
   * @param path
   * @param filename
   * @return
   */
  protected String getFullPath(String path, String filename)
  {
    // Example: path "" with DB name "/opt/files" and filename "a.txt" gives "/opt/files/a.txt".
    // The separator is always "/", and a path already ending in "/" yields "//".
    String p = checkPath(path);
    p = p + "/" + filename;
    return p;
  }
  /**
   * Zwraca przekazaną ścieżkę; dla pustej ścieżki zwraca katalog źródła danych
   * @param path
   * @return
   */
  protected String checkPath(String path)
  {
    // Only the exact empty string falls back; null is returned as null and whitespace is kept as
    // it is.
    String completePath = path;
    // pusta ścieżka oznacza katalog źródła danych
    if ("".equals(completePath))
    {
      completePath = getExternalDataSource().getDBName().asString();
    }
    return completePath;
  }
  
  
  
}
