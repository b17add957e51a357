/*
 * Pairs a row number with a value as a two-entry DestinyMap (row_num and row_value), used as the
 * element of FlowRowsData value lists and of FlowReturnMessage's valid_rowsums array.
 */
package pl.qualanix.lib.editsheet.datatype;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class FlowRowElement extends DestinyMap
{
  public static final String PARAM_ROWNUM = "row_num";                                  // [INT] row_num
  public static final String PARAM_VALUE  = "row_value";                                // [VARIANT] row_value
  
  public FlowRowElement(int rowNum, DestinyPrimitive value)
  {
    // Both entries are set here, so every element built by this constructor carries a row number
    // and a value.
    super();
    setRowNum(rowNum);
    setRowValue(value);
  }

  /**
   * @param rowNum the rowNum to set
   */
  public void setRowNum(int rowNum)
  {
    this.setParam(PARAM_ROWNUM, new DestinyPrimitive(rowNum));
  }
  
  /**
   * @return the rowNum
   */
  public int getRowNum()
  {
    return getPrimitive(PARAM_ROWNUM).asInt();
  }  
  
  /**
   * @param value the value to set
   */
  public void setRowValue(DestinyPrimitive value)
  {
    this.setParam(PARAM_VALUE, value);
  }  
  
  /**
   * @return the value
   */
  public DestinyPrimitive getRowValue()
  {
    return getPrimitive(PARAM_VALUE);
  }
  
}
