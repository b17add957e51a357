/*
 * Describes one column of a dynamic sheet as a DestinyMap, so every property lives as a keyed
 * entry in the map itself and the object can go directly into message arrays such as
 * FlowReturnMessage's columns. Each setter wraps its value in a DestinyPrimitive under one of the
 * PARAM_ keys, and each getter reads it back and converts it, so a getter only gives meaningful
 * data after the matching setter. The column type is stored as the numeric id of FlowColumnType.
 * Extension column names are kept in a lazily created array that is registered in the map on first
 * use, and Tag is the one plain field outside the map, used only for column sorting.
 */
package pl.qualanix.lib.editsheet.datatype;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/*
 *  Struktura zawierajace informacje o pojedyncznej kolumnie.
*/
public class FlowColumn extends DestinyMap
{
  public static final String PARAM_TITLE            = "title";                // title[STRING]
  public static final String PARAM_NAME             = "name";                 // name[STRING]
  public static final String PARAM_DESCRIPTION      = "description";          // description[STRING]
  public static final String PARAM_COLUMN_TYPE      = "const_column_type";    // const_column_type[INT] (FlowColumnType.id)
  public static final String PARAM_READONLY         = "readonly";             // readonly[BOOLEAN]
  public static final String PARAM_DOMAIN           = "id_domain";            // id_domain[LONG]
  public static final String PARAM_OPTION           = "id_option";            // id_option[LONG]
  public static final String PARAM_DATA_FIELD       = "id_data_field";        // id_data_field[LONG]
  public static final String PARAM_ROW              = "id_source_row";        // id_source_row[LONG] - id zrodla danych
  public static final String PARAM_IDENT            = "is_ident";             // is_ident[BOOLEAN] Pole moze sluzyc do identyfikacji rekordu.
  public static final String PARAM_DEFAULT_VALUE    = "default_value";        // default_value[VARIANT]
  public static final String PARAM_ID_SYS_ACTION    = "id_sys_action";        // id_sys_action[LONG]
  /**
   * Despite the constant's name, the key is is_invisible, so true means the column is hidden;
   * setInvisible and isInvisible both use it.
   */
  public static final String PARAM_VISIBLE          = "is_invisible";         // is_invisible[BOOLEAN] - pole ma byc nie wyswietlane
  public static final String PARAM_IS_HOLIDAY       = "is_holiday";           // is_holiday[BOOLEAN] oznacza czy dzien jest swietem.
  public static final String PARAM_IS_WEEKEND       = "is_weekend";           // is_weekend[BOOLEAN] oznacza czy dzien jest weekendem.
  public static final String PARAM_EXTENSION_COLS   = "extension_cols";       // extension_cols[ARRAY OF STRING] tablica zawiera liste nazw kolumn danych (FlowRowsData.colName), ktore naleza do tej kolumny. Np. wlasna skladnika sumy wierszy (suma wierszy obejmuje calosc rozszerzenia kolumny)
  public static final String PARAM_PARENT_COL_NAME  = "parent_col";           // parent_col[string] nazwa rodzica
  
  /**
   * Held as a Java field, not a map entry, so it is not part of the column's data.
   * FlowReturnMessage.sortColumnsWithTag moves columns with a non-null Tag to the end, ordered by
   * Tag.asLong and then by title.
   */
  public DestinyPrimitive Tag                       = null;
  
  /**
   * Each constant carries an explicit id, which is what setColumnType stores, so reordering the
   * constants does not change stored values but changing an id does.
   */
  public enum FlowColumnType
  {
    FIELD_DATA(0),                                          // Pojedyncza komorka uzywana do wyswietlenia ident danych np nazwa klienta. Wypelnianie z typu pola.
    ROW_DATA(1),                                            // Pojedyncza komorka uzywana do wypelniania danymi. Wypelnianie na podstawie listy wierszy konkretnego skladnika.
    CALCULATED(2);                                          // Kolumna kalkulowana (np suma wierszy w dniu).
    
    private final int id;
    
    FlowColumnType(int id)
    {
      this.id = id;
    }

    public int getId()
    {
      return id;
    }
    
    /**
    * Zwraca typ kolumny o podanym id
    * @param id - id szukane
    * @return - szukany typ lub null (nie ma takiego)
    */
    public static FlowColumnType getById(int id)
    {
      // Linear search over the three constants; for example id 1 gives ROW_DATA and id 3 gives
      // null.
      for (FlowColumnType each : FlowColumnType.values()) 
      {
        if (each.getId() == id)
          return each;
      }

       return null;
    }
  }// enum FlowColumnType

  private DestinyArray extensionColumnNames;

  private DestinyArray getInstanceExtensionColumns()
  {
    // Created on the first add or get and registered under PARAM_EXTENSION_COLS at once, so later
    // additions to the array show up in the map without another setParam.
    if (extensionColumnNames == null)
    {
     extensionColumnNames = new DestinyArray();
     setParam(PARAM_EXTENSION_COLS, extensionColumnNames);
    }
    return extensionColumnNames;
  }
  public void addExtensionColumnName(String aColumnName)
  {
    getInstanceExtensionColumns().addStringParam(aColumnName);
  }
  public String getExtensionColumnName(int index)
  {
    // Calling this before any name was added first creates and registers an empty array, then does
    // the lookup.
    return getInstanceExtensionColumns().getPrimitive(index).asString();
  }
  public int ExtensionColumnCount()
  {
    // Reads the field without creating it, so a column with no extension names reports 0 and gets
    // no extension_cols entry.
    return extensionColumnNames == null ? 0: extensionColumnNames.size();
  }
  



  /**
   * @return the title
   */
  public String getTitle()
  {
    return getPrimitive(PARAM_TITLE).asString();
  }

  /**
   * @param title the title to set
   */
  public void setTitle(String title)
  {
    this.setParam(PARAM_TITLE, new DestinyPrimitive(title));
  }

  /**
   * @return the name
   */
  public String getName()
  {
    return getPrimitive(PARAM_NAME).asString();
  }

  /**
   * @param name the name to set
   */
  public void setName(String name)
  {
    this.setParam(PARAM_NAME, new DestinyPrimitive(name));
  }

  /**
   * @return the column type
   */
  public FlowColumnType getColumnType()
  {
    // Returns null when the stored number matches no FlowColumnType id.
    return FlowColumnType.getById(getPrimitive(PARAM_COLUMN_TYPE).asInt());
  }  
  
  /**
   * @param columnType the column type to set
   */
  public void setColumnType(FlowColumnType columnType)
  {
    // A null columnType throws NullPointerException from getId.
    this.setParam(PARAM_COLUMN_TYPE, new DestinyPrimitive(columnType.getId()));
  }

  /**
   * @return the readOnly
   */
  public boolean isReadOnly()
  {
    return getPrimitive(PARAM_READONLY).asBoolean();
  }

  /**
   * @param readOnly the readOnly to set
   */
  public void setReadOnly(boolean readOnly)
  {
    this.setParam(PARAM_READONLY, new DestinyPrimitive(readOnly));
  }

  /**
   * id_domain
   */
  public long getDataDomainId()
  {
    return getPrimitive(PARAM_DOMAIN).asLong();
  }

  public void setDataDomainId(long domain)
  {
    setParam(PARAM_DOMAIN, new DestinyPrimitive(domain));
  }
  
  /**
   * ID opcji do ktorej naleza dane.
   */
  public long getIdOption()
  {
    return getPrimitive(PARAM_OPTION).asLong();
  }

  public void setIdOption(long idOption)
  {
    setParam(PARAM_OPTION, new DestinyPrimitive(idOption));
  }
  
  /**
   * ID zrodla danych
   */
  public long getSourceRowId()
  {
    return getPrimitive(PARAM_ROW).asLong();
  }

  public void setSourceRowId(long idRow)
  {
    setParam(PARAM_ROW, new DestinyPrimitive(idRow));
  }
  
  /**
   * ID pola danych
   */
  public long getDataFieldId()
  {
    return getPrimitive(PARAM_DATA_FIELD).asLong();
  }

  public void setDataFieldId(long idField)
  {
    setParam(PARAM_DATA_FIELD, new DestinyPrimitive(idField));
  }

  public boolean idIdent()
  {
    return getPrimitive(PARAM_IDENT).asBoolean();
  }

  public void setIdent(boolean ident)
  {
    setParam(PARAM_IDENT, new DestinyPrimitive(ident));
  }

  public String getDescription()
  {
    return getPrimitive(PARAM_DESCRIPTION).asString();
  }

  public void setDescription(String description)
  {
    setParam(PARAM_DESCRIPTION, new DestinyPrimitive(description));
  }

  public DestinyPrimitive getDefaultValue()
  {
    return getPrimitive(PARAM_DEFAULT_VALUE);
  }

  public void setDefaultValue(DestinyPrimitive value)
  {
    // Passes the given primitive to setParam as is, without wrapping it in a new DestinyPrimitive
    // as the other setters do, so its type follows the caller's value.
    setParam(PARAM_DEFAULT_VALUE, value);
  }

  public Boolean isHoliday()
  {
    return getPrimitive(PARAM_IS_HOLIDAY).asBoolean();
  }

  public void setIsHoliday(Boolean value)
  {
    setParam(PARAM_IS_HOLIDAY, new DestinyPrimitive(value));
  }

  public Boolean isWeekend()
  {
    return getPrimitive(PARAM_IS_WEEKEND).asBoolean();
  }

  public void setIsWeekend(Boolean value)
  {
    setParam(PARAM_IS_WEEKEND, new DestinyPrimitive(value));
  }

  public long getIdSysAction()
  {
    return getPrimitive(PARAM_ID_SYS_ACTION).asLong();
  }

  public void setIdSysAction(long value)
  {
    setParam(PARAM_ID_SYS_ACTION, new DestinyPrimitive(value));
  }

  public Boolean isInvisible()
  {
    return getPrimitive(PARAM_VISIBLE).asBoolean();
  }

  public void setInvisible(Boolean value)
  {
    setParam(PARAM_VISIBLE, new DestinyPrimitive(value));
  }

  public String getParentColName()
  {
    return getPrimitive(PARAM_PARENT_COL_NAME).asString();
  }

  public void setParentColName(String value)
  {
    setParam(PARAM_PARENT_COL_NAME, new DestinyPrimitive(value));    
  }  
}
