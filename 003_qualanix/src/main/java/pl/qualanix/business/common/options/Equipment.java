/*
 * Wraps one equipment register record as a column map. Each accessor pair reads or writes a single
 * column of values. The organization link is resolved lazily from id_organization into a cached
 * Organization.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Equipment extends DestinyRegister {

    public Equipment(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "equipment";
    }

    public DestinyPrimitive liquidationDate() {
        return this.values.getPrimitive("liquidation_date");
    }

    /**
     * Stored as given, with no MIN_DATE_VALUE conversion like the date setters of EmploymentForm;
     * the same holds for doc_date and adoption_date.
     */
    public void setLiquidationDate(DestinyPrimitive value) {
        this.values.setParam("liquidation_date", value);
    }

    public DestinyPrimitive lowValue() {
        return this.values.getPrimitive("low_value");
    }

    public void setLowValue(DestinyPrimitive value) {
        this.values.setParam("low_value", value);
    }

    public DestinyPrimitive docDate() {
        return this.values.getPrimitive("doc_date");
    }

    public void setDocDate(DestinyPrimitive value) {
        this.values.setParam("doc_date", value);
    }

    public DestinyPrimitive docNo() {
        return this.values.getPrimitive("doc_no");
    }

    public void setDocNo(DestinyPrimitive value) {
        this.values.setParam("doc_no", value);
    }

    public DestinyPrimitive adoptionDate() {
        return this.values.getPrimitive("adoption_date");
    }

    public void setAdoptionDate(DestinyPrimitive value) {
        this.values.setParam("adoption_date", value);
    }

    public DestinyPrimitive description() {
        return this.values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive value) {
        this.values.setParam("description", value);
    }

    public DestinyPrimitive price() {
        return this.values.getPrimitive("price");
    }

    public void setPrice(DestinyPrimitive value) {
        this.values.setParam("price", value);
    }

    public DestinyPrimitive invNo() {
        return this.values.getPrimitive("inv_no");
    }

    public void setInvNo(DestinyPrimitive value) {
        this.values.setParam("inv_no", value);
    }

    public DestinyPrimitive idOrganization() {
        return this.values.getPrimitive("id_organization");
    }

    public void setIdOrganization(DestinyPrimitive value) {
        this.values.setParam("id_organization", value);
    }

    /**
     * Filled by organization() on its first call; nothing in this class resets it, so it stays
     * tied to the id_organization read at that time.
     */
    private Organization organization = null;

    public Organization organization() throws DestinyGlobalException {
        if (this.organization == null) {
            // Starts from an Organization with no data and fills it through getById with the
            // current id_organization.
            Organization value = new Organization(null, this.executor);
            value.getById(idOrganization());
            this.organization = value;
        }
        return this.organization;
    }

    public void setOrganization(Organization value) {
        // Only id_organization changes; an Organization already cached by organization() is still
        // returned afterwards.
        this.values.setParam("id_organization", value.id());
    }

    public DestinyPrimitive name() {
        return this.values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        this.values.setParam("name", value);
    }

    public DestinyPrimitive liquidationReason() {
        return this.values.getPrimitive("liquidation_reason");
    }

    public void setLiquidationReason(DestinyPrimitive value) {
        this.values.setParam("liquidation_reason", value);
    }

    public DestinyPrimitive quantity() {
        return this.values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        this.values.setParam("quantity", value);
    }

    public DestinyPrimitive value() {
        return this.values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        this.values.setParam("value", value);
    }

}
