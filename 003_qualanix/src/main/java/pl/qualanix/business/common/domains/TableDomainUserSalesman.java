/*
 * Wraps one salesman assignment row with date_from, date_to and id_salesman fields, and resolves
 * id_salesman into a Salesman object on demand. The loaded Salesman is kept in a field and reused
 * on later calls.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.business.common.options.Salesman;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.DestinyTableDomain;

public class TableDomainUserSalesman extends DestinyTableDomain {
    
    public TableDomainUserSalesman(DestinyArray array) {
        super(array);
    }
    
    public DestinyPrimitive dateFrom() {
        return this.values.getPrimitive("date_from");
    }

    public void setDateFrom(DestinyPrimitive value) {
        this.values.setParam("date_from", value);
    }

    public DestinyPrimitive dateTo() {
        return this.values.getPrimitive("date_to");
    }

    public void setDateTo(DestinyPrimitive value) {
        this.values.setParam("date_to", value);
    }

    public DestinyPrimitive idSalesman() {
        return this.values.getPrimitive("id_salesman");
    }
    
    public void setIdSalesman(DestinyPrimitive value) {
        this.values.setParam("id_salesman", value);
    }
    
    /**
     * Cached lookup result, filled on the first salesman() call; no method in this class resets
     * it.
     */
    private Salesman salesman = null;
    public Salesman salesman() throws DestinyGlobalException {
        if (this.salesman == null) {
            // Loads by the current id_salesman through this domain's executor. The cache is
            // assigned only after getById returns, so if it throws the field stays null and the
            // next call retries.
            Salesman value = new Salesman(null, this.executor);
            value.getById(this.idSalesman());
            this.salesman = value;
        }
        return this.salesman;
    }
    
    /**
     * Stores only the salesman's id under id_salesman; the cached Salesman field is left
     * unchanged.
     */
    public void setSalesman(Salesman value) {
        this.values.setParam("id_salesman", value.id());
    }
}
