/*
 * Holds the data meant for one sheet column, named by col_name, as a DestinyMap whose row_values
 * entry is a list of FlowRowElement items. The type entry tells whether those items carry record
 * ids or field values. The list object is created with the instance and registered in the
 * constructor, so every add goes straight into the map.
 */
package pl.qualanix.lib.editsheet.datatype;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/*
 * Struktura reprezentuje dane przeznaczone dla kolumny FlowColumn.
*/
public class FlowRowsData extends DestinyMap
{
  public static final String PARAM_TYPE = "row_data_type";            // [LONG] FlowRowsData.RowDataType.id - typ parametrow (jaka wartosc trzymają wiersze)
  public static final String PARAM_COL_NAME = "col_name";             // [STRING] col_name (FlowColumn.name) - nazwa kolumny, ktorej dotyczy wiersz
  public static final String PARAM_VALUES   = "row_values";           // [DestinyArray of FlowRowElement] Lista danych przeznaczonych do uaktualnienia (wartosc lub id)
  
  private DestinyArray rowValues = new DestinyArray();

  public enum RowDataType
  {
    ROW_IDS(0),                                          // Wiersze zawieraja ID_SKLADNIKA
    DATA_VALUES(1);                                          // Wiersze zawieraja wartosci pola (np nazwisko)
    
    private long id;
    
    RowDataType(long id)
    {
      this.id = id;
    }

    public long getId()
    {
      return id;
    }
    
    /**
    * Zwraca typ danych wierszy o podanym id
    * @param id - id szukane
    * @return - szukany typ lub null (nie ma takiego)
    */
    public static RowDataType getById(long id)
    {
      for (RowDataType each : RowDataType.values()) 
      {
        if (each.getId() == id)
          return each;
      }

       return null;
    }
  }// enum RowDataType  
  
  public FlowRowsData()
  {
    super();
    this.setParam(PARAM_VALUES, rowValues);
  }
  
  public RowDataType getDataType()
  {
    // Returns null when the stored type id matches no RowDataType.
    return RowDataType.getById(getPrimitive(PARAM_TYPE).asLong());
  }

  public void setDataType(RowDataType dataType)
  {
    this.setParam(PARAM_TYPE, new DestinyPrimitive(dataType.getId()));
  }

  public String getColName()
  {
    return getPrimitive(PARAM_COL_NAME).asString();
  }

  public void setColName(String name)
  {
    this.setParam(PARAM_COL_NAME, new DestinyPrimitive(name));
  }

  public int getRowIdCount()
  {
    // Counts every element in the list, whether it was added by addRowId or addRowValue.
    return rowValues.size();
  }
  
  public void addRowId(int index, long id)
  {
    // The index argument is stored as the element's row number, not used as a list position. For
    // example, addRowId(5, 42) on an empty list appends at position 0, so getRowId(0) returns 42.
    rowValues.add(new FlowRowElement(index, new DestinyPrimitive(id)));
  }

  public long getRowId(int index)
  {
    return ((FlowRowElement)rowValues.getMap(index)).getRowValue().asLong();
  }
  
  public DestinyPrimitive getRowValue(int index)
  {
    return ((FlowRowElement)rowValues.getMap(index)).getRowValue();
  }

  public void addRowValue(int index, DestinyPrimitive value)
  {
    rowValues.add(new FlowRowElement(index, value));
  }  
  
}
