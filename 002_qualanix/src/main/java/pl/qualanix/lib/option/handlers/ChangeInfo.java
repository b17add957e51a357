/*
 * Collects row changes grouped by option id, each stored as a map holding the row id and a numeric
 * change type, next to a separate text message buffer. clear empties only the changes; the message
 * has its own clearMsg.
 */
package pl.qualanix.lib.option.handlers;

import java.util.Map;

import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

/**
 * Informacje o zmianach w danych
 */
public class ChangeInfo {

  /**
   * Keys are option ids as strings; each value is an array of change maps.
   */
  protected DestinyMap values;
  protected StringBuilder msgBuilder;

  public ChangeInfo() {
    values = new DestinyMap();
    msgBuilder = new StringBuilder();
  }

  /**
   * Dodaj zmianę
   *
   * @param idOption
   * @param idRow
   * @param changeType
   */
  public void addRowChange(DestinyPrimitive idOption, DestinyPrimitive idRow, RowChangeType changeType) {
    // Appends to the option's array and writes the array back under the same key, so changes for
    // one option build up in call order.
    DestinyArray rowOptionChanges = this.values.getArrayParam(idOption.asString());
    DestinyMap changeValue = new DestinyMap();
    changeValue.setParam("id_row", idRow);
    changeValue.setParam("change_type", new DestinyPrimitive(Long.valueOf(changeType.getId())));
    rowOptionChanges.addMapParam(changeValue);
    this.values.setParam(idOption.asString(), rowOptionChanges);
  }

  /**
   * Pobierz ilość zmian
   *
   * @return
   */
  public int getChangesCount() {
    // Treats every value as an array; for example, 2 changes under one option and 3 under another
    // give 5.
    int result = 0;
    for(Map.Entry<Object, DestinyObject> entry : values.getMapValues().entrySet()) {
      result += entry.getValue().asArray().size();
    }
    return result;
  }

  /**
   * Pobierz wartości 
   *
   * @return
   */
  public DestinyMap getValues() {
    return values;
  }

  /**
   * Sprawdź czy istnieją wartości
   *
   * @return
   */
  public boolean hasValue() {
    return values.hasValue();
  }

  /**
   * Wyczyść wartości
   */
  public void clear() {
    values.clear();
  }

  public void addStringToMsg(String value) {
    this.msgBuilder.append(value);
  }

  public String getMsg() {
    return msgBuilder.toString();
  }

  public void clearMsg() {
    this.msgBuilder = new StringBuilder();
  }

}
