/*
 * Typed accessors over one payer-identification record. Each getter reads a DestinyPrimitive from
 * the inherited values map under a fixed column key, and each setter writes under that same key.
 * The keys cover personal fields (names, birthdate, pesel), business identifiers (tin, regon,
 * short_name, platnik_name) and an identity document's type and series number. The class keeps no
 * state of its own, so every read reflects whatever the values map currently holds.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainPayerIdentification extends DestinyTableDomain {

    /**
     * Passes the executor to the base class together with the data; the one-argument constructor
     * below builds the domain from the data alone.
     */
    public TableDomainPayerIdentification(DestinyArray val, DestinyExecutor executor) {
        super(val, executor);
    }

    public TableDomainPayerIdentification(DestinyArray val) {
        super(val);
    }

    public DestinyPrimitive firstName() {
        return values.getPrimitive("first_name");
    }

    public void setFirstName(DestinyPrimitive val) {
        values.setParam("first_name", val);
    }

    public DestinyPrimitive lastName() {
        return values.getPrimitive("last_name");
    }

    public void setLastName(DestinyPrimitive val) {
        values.setParam("last_name", val);
    }

    public DestinyPrimitive pesel() {
        return values.getPrimitive("pesel");
    }

    public void setPesel(DestinyPrimitive val) {
        values.setParam("pesel", val);
    }

    public DestinyPrimitive tin() {
        return values.getPrimitive("tin");
    }

    public void setTin(DestinyPrimitive val) {
        values.setParam("tin", val);
    }

    public DestinyPrimitive regon() {
        return values.getPrimitive("regon");
    }

    public void setRegon(DestinyPrimitive val) {
        values.setParam("regon", val);
    }

    /**
     * The key joins the id_sys_const_list prefix and the list name with a hyphen and must be
     * spelled exactly alike in the getter and the setter, or one would read a different entry than
     * the other writes.
     */
    public DestinyPrimitive idPersIdentDocType() {
        return values.getPrimitive("id_sys_const_list-pers_ident_doc_type");
    }

    public void setIdPersIdentDocType(DestinyPrimitive val) {
        values.setParam("id_sys_const_list-pers_ident_doc_type", val);
    }

    public DestinyPrimitive seriaNoIdDocument() {
        return values.getPrimitive("seria_no_id_document");
    }

    public void setSeriaNoIdDocument(DestinyPrimitive val) {
        values.setParam("seria_no_id_document", val);
    }

    public DestinyPrimitive shortName() {
        return values.getPrimitive("short_name");
    }

    public void setShortName(DestinyPrimitive val) {
        values.setParam("short_name", val);
    }
	
	public DestinyPrimitive platnikName() {
        return values.getPrimitive("platnik_name");
    }

    public void setPlatnikName(DestinyPrimitive val) {
        values.setParam("platnik_name", val);
    }

	public DestinyPrimitive birthdate() {
        return values.getPrimitive("birthdate");
    }

    public void setBirthdate(DestinyPrimitive val) {
        values.setParam("birthdate", val);
    }
}
