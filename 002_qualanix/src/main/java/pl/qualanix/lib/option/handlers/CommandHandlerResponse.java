package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.protocol.message.DestinyMessage;

/**
 * Zwracana po wywołaniu command z klasy <code>DestinyCommand</code>
 */
public class CommandHandlerResponse extends HandlerResponse {

  ChangeInfo changeInfo = new ChangeInfo();

  DestinyMap rowData;

  @Override
  public DestinyMessage toMessage() {
    DestinyMessage msg = super.toMessage();

    // change_info goes out only when changes were recorded; changeInfo must not be null here.
    if (changeInfo.hasValue()) {
      msg.addToData("change_info", changeInfo.getValues());
    }

    // row goes out only when set and non-empty.
    if (rowData != null && rowData.hasValue()) {
      msg.addToData("row", rowData);
    }

    return msg;
  }

  /**
   * Informacje o zmianach
   *
   * @return
   */
  @Deprecated
  public ChangeInfo getChangeInfo() {
    return changeInfo;
  }

  /**
   * Ustaw informacje o zmianach
   *
   * @param changeInfo
   */
  public void setChangeInfo(ChangeInfo changeInfo) {
    this.changeInfo = changeInfo;
  }

  /**
   * Generowany dla wierszka jako reprezentacja po wykonaniu komendy.
   * Przykłądem moze byc option_okpo.current_row po accept i aktualizacii okpo
   * @return
   */
  public DestinyMap getRowData() {
    return rowData;
  }

  /**
   * Generowany dla wierszka jako reprezentacja po wykonaniu komendy.
   * Przykłądem moze byc option_okpo.current_row po accept i aktualizacii okpo
   *
   * @param rowData
   */
  public void setRowData(DestinyMap rowData) {
    this.rowData = rowData;
  }

}
