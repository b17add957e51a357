/*
 * Gives typed access to a document type's settings row: the numeration id, the decree value and
 * the automatic-accounting value. Each is read and written as a DestinyPrimitive under one fixed
 * key of the inherited values object.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainDocumentTypeSettings extends DestinyTableDomain {

    public TableDomainDocumentTypeSettings(final DestinyArray valuesArray) {
        super(valuesArray);
    }

    public DestinyPrimitive idSysNumeration() {
        return values.getPrimitive("id_sys_numeration");
    }

    public void setIdSysNumeration(DestinyPrimitive value) {
        values.setParam("id_sys_numeration", value);
    }

    /**
     * decree and auto_account_doc are returned exactly as stored, and no conversion to a boolean
     * or other type happens here.
     */
    public DestinyPrimitive decree() {
        return values.getPrimitive("decree");
    }

    public void setDecree(DestinyPrimitive value) {
        values.setParam("decree", value);
    }

    public DestinyPrimitive autoAccountDoc() {
        return values.getPrimitive("auto_account_doc");
    }

    public void setAutoAccountDoc(DestinyPrimitive value) {
        values.setParam("auto_account_doc", value);
    }
}
