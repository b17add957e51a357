/*
 * Exposes owner tax settings from a historical table domain as read-only accessors over the
 * current row, and loads the linked office on first request.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.options.Offices;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class TableDomainOwnerTaxSettings extends DestinyHistoricalTableDomain {
    public TableDomainOwnerTaxSettings(DestinyArray array) {
        super(array);
    }

    public DestinyPrimitive dontCountFreeTax() {
        return values.getPrimitive("dont_count_free_tax");
    }

    public DestinyPrimitive idOffices() {
        return values.getPrimitive("id_offices");
    }

    /**
     * Cache for office(executor); it stays null until the first successful load.
     */
    private Offices office;

    /**
     * Loads the office by idOffices on the first call and returns that same object afterwards,
     * even if a different executor is passed or idOffices changes. If getById throws, the field
     * stays null, so the next call tries the load again.
     */
    public Offices office(DestinyExecutor executor) throws DestinyGlobalException {
        if (office == null) {
            Offices value = new Offices(null, executor);
            value.getById(idOffices());
            office = value;
        }
        return office;
    }

    public DestinyPrimitive incomeTaxSystem() {
        return values.getPrimitive("id_sys_const_list-income_tax_system");
    }

    public DestinyPrimitive dontAccountInThisCompany() {
        return values.getPrimitive("dont_account_in_this_company");
    }

}
