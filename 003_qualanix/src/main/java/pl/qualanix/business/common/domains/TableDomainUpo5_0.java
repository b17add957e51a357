/*
 * Holds the fields of one record as keyed primitives: receiving entity, reference number, document
 * and structure shortcuts, receipt and issue dates, timestamp, identification numbers, office and
 * form codes, an accepted value, scheme version and error. Most fields are write-only here.
 * Getters exist only for receipt_date, error, reference_num and issue_date, which are the only
 * values other code can read back through this wrapper. Each setter stores its value unchanged
 * under its key, so repeated calls overwrite earlier values.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainUpo5_0 extends DestinyTableDomain {
    
    public TableDomainUpo5_0(DestinyArray array) {
        super(array);
    }
    
    public void setReceivingEntity(DestinyPrimitive value) {
        this.values.setParam("receiving_entity", value);
    }
    public void setReferenceNum(DestinyPrimitive value) {
        this.values.setParam("reference_num", value);
    }
    
    public void setDocShortcut(DestinyPrimitive value) {
        this.values.setParam("doc_shortcut", value);
    }

    public void setComplexStructShortcut(DestinyPrimitive value) {
        this.values.setParam("complex_struct_shortcut", value);
    }

    public void setLogicalStruct(DestinyPrimitive value) {
        this.values.setParam("logical_struct", value);
    }

    public void setReceiptDate(DestinyPrimitive value) {
        this.values.setParam("receipt_date", value);
    }
    
    public DestinyPrimitive receiptDate() {
        return this.values.getPrimitive("receipt_date");
    }

    public void setTimestamp(DestinyPrimitive value) {
        this.values.setParam("timestamp", value);
    }

    /**
     * nip1/pesel1 and nip2/pesel2 are separate key pairs; filling one pair does not touch the
     * other.
     */
    public void setNip1(DestinyPrimitive value) {
        this.values.setParam("nip1", value);
    }

    public void setPesel1(DestinyPrimitive value) {
        this.values.setParam("pesel1", value);
    }

    public void setIdentNum(DestinyPrimitive value) {
        this.values.setParam("ident_num", value);
    }
    
    public void setNip2(DestinyPrimitive value) {
        this.values.setParam("nip2", value);
    }
    
    public void setPesel2(DestinyPrimitive value) {
        this.values.setParam("pesel2", value);
    }
    
    public void setOfficeCode(DestinyPrimitive value) {
        this.values.setParam("office_code", value);
    }

    public void setFormCode(DestinyPrimitive value) {
        this.values.setParam("form_code", value);
    }
    
    /**
     * Stored as given under accepted; nothing here derives it from error.
     */
    public void setAccepted(DestinyPrimitive value) {
        this.values.setParam("accepted", value);
    }

    public void setSchemeVer(DestinyPrimitive value) {
        this.values.setParam("scheme_ver", value);
    }
    
    public void setError(DestinyPrimitive value) {
        this.values.setParam("error", value);
    }
    
    public DestinyPrimitive error() {
        return this.values.getPrimitive("error");
    }
    
    public DestinyPrimitive referenceNum() {
        return this.values.getPrimitive("reference_num");
    }
    
    public void setIssueDate(DestinyPrimitive value) {
        this.values.setParam("issue_date", value);
    }
    
    public DestinyPrimitive issueDate() {
        return this.values.getPrimitive("issue_date");
    }
}
