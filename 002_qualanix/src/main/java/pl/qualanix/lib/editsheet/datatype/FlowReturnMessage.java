/*
 * Assembles the response message for a dynamic sheet: a DestinyMessage marked as a successful
 * response whose data map holds a columns array, a rows array and a valid_rowsums array. The
 * arrays are created and attached in the constructor, so every later add goes straight into the
 * data returned by getData. Columns and row data are also indexed by name in two private maps that
 * are never put into the message, which allows lookups by name without scanning the arrays.
 */
package pl.qualanix.lib.editsheet.datatype;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;

public class FlowReturnMessage
{
  public static final String PARAM_COLUMNS            = "columns";                   // FlowColumn rozne rodzaje kolumn danych
  public static final String PARAM_ROWS               = "rows";                      // FlowRowsData rodzaje danych
  public static final String PARAM_ROWCOUNT           = "row_count";                 // [INT] int liczba wierszy
  public static final String PARAM_VALID_ROWSUMS      = "valid_rowsums";             // FlowRowElement tablica wierszy z liczba poprawnych skladnikow
  
  private DestinyMessage        message;
  
  private DestinyArray          columns;
  private DestinyArray          rows;
  private DestinyArray          validRowSums;
  private DestinyMap            msgData;
  
  /**
   * Name indexes keyed by FlowColumn.getName and FlowRowsData.getColName. A second entry with the
   * same name replaces the index entry, while both stay in the array.
   */
  private DestinyMap            rowsByName = new DestinyMap();
  private DestinyMap            colsByName  = new DestinyMap();
  
  /**
   * Klasa sluzy do przechowywanaia listy dynamicznych kolumn i wierszy.
   */
  public FlowReturnMessage()
  {
    message       = DestinyMessage.getEmptyMessage();
      
    message.setResponse(true);
    message.setSuccess(true);
        
    msgData       = new DestinyMap();
    columns       = new DestinyArray();
    msgData.setParam(PARAM_COLUMNS, columns);
    rows          = new DestinyArray();
    msgData.setParam(PARAM_ROWS, rows);
    validRowSums  = new DestinyArray();
    msgData.setParam(PARAM_VALID_ROWSUMS, validRowSums);
    
    message.setData(msgData);
  }
  
  public DestinyMap getData()
  {
    return message.getData();
  }
  /*
   *****************COLUMNS**************************************
  
   */
    
  public int getColumnCount()
  {
    return columns.size();
  }
  
  public void addColumn(FlowColumn column)
  {
    columns.addMapParam(column);
    // The column's name must be set before it is added, because the index uses the name read at
    // this moment.
    colsByName.setParam(column.getName(), column);
  }
  
  public void insertColumn(int index, FlowColumn column)
  {
    columns.add(index, column);
    colsByName.setParam(column.getName(), column);
  }

  public FlowColumn getColumn(int index)
  {
    // The cast needs the stored map to be a FlowColumn; a plain DestinyMap in the array would
    // throw ClassCastException.
    return (FlowColumn)columns.getMap(index);
  }
  
  /**
   * Zwraca ilosc zdefiniowanych danych dla kolumn.
   * @return ilosc
   */
  public int getRowsDataCount()
  {
    return rows.size();
  }
  
  /**
   * Zwraca dane o wierszach (dane dla konkretnej kolumny)
   * @param index index na liscie
   * @return dane wierszy
   */
  public FlowRowsData getRowsData(int index)
  {
    return (FlowRowsData)rows.getMap(index);
  }

  public void addRowsData(FlowRowsData rowsData)
  {
    rows.add(rowsData);
    rowsByName.setParam(rowsData.getColName(), rowsData);
  }
  
  public void insertRowsData(int index, FlowRowsData rowsData)
  {
    rows.add(index, rowsData);
    rowsByName.setParam(rowsData.getColName(), rowsData);
  }
  
  /**
   * Zwraca dane zdefiniowane dla danej kolumny.
   * @param name nazwa kolumna zdefiniowana dla danych
   * @return wskaznik do danych wierszy (nie kopia) lub null (blad)
   */
  public FlowRowsData getRowsByName(String name)
  {
    if (rowsByName.hasParameter(name))
      return (FlowRowsData)rowsByName.getMapParam(name);  
    
    return null;
  }
  
  
  public FlowColumn getColsByName(String name)
  {
    if (colsByName.hasParameter(name))
      return (FlowColumn)colsByName.getMapParam(name);
    
    return null;
  }
  
  
  public void setRowCount(int rowCount)
  {
    // row_count exists in the data only after this call, because the constructor does not create
    // it.
    message.getData().setParam(PARAM_ROWCOUNT, new DestinyPrimitive(rowCount));
  }
  
  public int getRowCount()
  {
    return message.getData().getPrimitive(PARAM_ROWCOUNT).asInt();
  }
  
  /**
   * Zwraca ilosc poprawnych skladnikow dla wiersza.
   * @param index indeks na liscie
   * @return ilosc poprawnych skladnikow
   */
  public DestinyPrimitive getValidRowSumValue(int index)
  {
    return validRowSums.getPrimitive(index);
  }  

  /**
   * dodaje ilosc poprawnych skladnikow dla konkretnego wiersza.
   */
  public void addValidRowSumValue(int index, DestinyPrimitive value)
  {
    validRowSums.add(new FlowRowElement(index, value));
  }

  /**
   * Zwraca ilosc wartosc poprawnych skladnikow dla wierszy (dla wiersza zawsze tylko jedna wartosc).
   * @return ilosc
   */
  public int getValidRowSumValuesCount()
  {
    return validRowSums.size();
  }

  /**
   * Sortuje dynamiczne kolumny, ktore zawieraja Tag<>null, i przenosi je na koniec listy kolumn. Pozostale 
   * kolumny zachowuja swoja kolejnosc.
   */
  public void sortColumnsWithTag()
  {
    // Odkladamy na bok dynamicza kolumna, ktore maja wartosc TAG<>null
    
    List<FlowColumn> columnList = new ArrayList<FlowColumn>();
    
    // Walking from the end keeps the indexes still to be visited valid while elements are removed.
    for (int i = columns.size() -1; i >= 0; i--)
    {
      FlowColumn col = (FlowColumn)columns.get(i);
      if (col.Tag != null)
      {
        columnList.add(col);
        columns.values.remove(i);
      }
    }
    
    // sortowanie rosnace po wartosci TAG a ostatecznie po tytule kolumny
    Collections.sort(columnList, new Comparator<FlowColumn>() 
    {
        @Override public int compare(FlowColumn o1, FlowColumn o2) 
        {
            if ( o1.Tag.asLong() < o2.Tag.asLong())
              return -1;
            else if (o1.Tag.asLong() > o2.Tag.asLong())
              return 1;
            else
              return String.CASE_INSENSITIVE_ORDER.compare(o1.getTitle(), o2.getTitle());
        }
    });
    
    // Dolaczamy je na koniec tablicy z kolumnami.
    columns.values.addAll(columnList);
  }

  /**
   * Ustawia parametr tablicy wierszy bezposrednio.
   * @param rows 
   */
  public void setEditSheetRows(DestinyArray rows)
  {
    // The new array replaces the one attached in the constructor. The rows field and rowsByName
    // still refer to the old array, so getRowsDataCount, getRowsData and addRowsData no longer
    // touch what is sent.
    msgData.setParam(PARAM_ROWS, rows);
  }

  
}
