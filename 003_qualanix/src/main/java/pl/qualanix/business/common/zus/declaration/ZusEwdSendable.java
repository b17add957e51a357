/*
 * Lists what a declaration option must provide so it can be sent to ZUS EWD and confirmed. Both
 * commands get implementations by creating an option instance and checking it with instanceof. The
 * send command reads the export id, values, definition and technical name, and writes the document
 * id, statuses and receipt date before calling save. The confirmation command reads the document
 * id and writes the status fields.
 */
package pl.qualanix.business.common.zus.declaration;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public interface ZusEwdSendable {

    /**
     * @return option value id
     */
    DestinyPrimitive id();

    DestinyPrimitive edekDocumentStatus();

    void setDocumentStatus(DestinyPrimitive status);

    DestinyPrimitive statusMsg();

    void setStatusMsg(DestinyPrimitive msg);

    DestinyPrimitive zusEwdDocumentId();

    void setEwdDocumentId(DestinyPrimitive documentId);

    void setEwdReceiptDate(DestinyPrimitive receiptDate);

    DestinyPrimitive idSysFileExport();

    String declarationName();

    String technicalName(DestinyManager manager);

    Boolean save(DestinyUserContext context) throws DestinyGlobalException;

    DestinyPrimitive getOptionId(DestinyManager manager);

    SysOption getOptionDef(DestinyManager manager);

    DestinyMap getValues();
}
