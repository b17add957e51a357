/*
 * Read-only accessors for the company identity parameter: names, tax and registry numbers, bank
 * account and office ids, and an address wrapped as a table domain. The office record named by
 * idOffices is loaded on the first request and cached.
 */
package pl.qualanix.business.common.config;

import pl.qualanix.business.common.options.Offices;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.sysconfig.SysConfigObject;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysConfigCompany extends SysConfigObject {

    public SysConfigCompany(DestinyExecutor executor) {
        super(executor);
    }

    @Override
    protected Long getParamId() {
        return 8589934593L;
    }

    public DestinyPrimitive shortName() {
        return paramValues.asMapObject().getPrimitive("short_name");
    }
    public DestinyPrimitive fullName() {
        return paramValues.asMapObject().getPrimitive("full_name");
    }
    public DestinyPrimitive tin() {
        return paramValues.asMapObject().getPrimitive("tin");
    }
    public TableDomainAddress address() {
        // Builds a new address wrapper around the stored array on each call.
        return new TableDomainAddress(paramValues.asMapObject().getArrayParam("address"));
    }
    public DestinyPrimitive regon() {
        return paramValues.asMapObject().getPrimitive("regon");
    }
    public DestinyPrimitive idBankAccount() {
        return paramValues.asMapObject().getPrimitive("id_bank_account");
    }
    public DestinyPrimitive idOffices() {
        return paramValues.asMapObject().getPrimitive("id_offices");
    }
    public DestinyPrimitive platnikName() {
        return paramValues.asMapObject().getPrimitive("platnik_name");
    }
    /**
     * Cache for office(). It stays set for the life of the object, so the record is not read again
     * if the parameter values are reloaded later.
     */
    private Offices office = null;
    public Offices office() throws DestinyGlobalException {
        if (office == null) {
            // Built with a null first argument and then filled by a lookup on idOffices, so the
            // parameter values must be loaded before the first call.
            office = new Offices(null,executor);
            office.getById(idOffices());
        }
        return office;
    }
}
