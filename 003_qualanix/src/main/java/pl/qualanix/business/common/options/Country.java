/*
 * Typed view of a country record in the inherited values map, exposing code, ISO code, name,
 * tax-number mask, the "ue" flag and a currency link. The currency is loaded lazily by id and
 * cached in a field on first access. A static lookup finds a country by its code by scanning every
 * country record.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Country extends DestinyOption {

    /**
     * Public constant record id for one country, kept as a Long object rather than a primitive.
     */
    public static final Long POLAND = 8589934611L;

    public Country(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "country";
    }

    public DestinyPrimitive tinMask() {
        return values.getPrimitive("tin_mask");
    }

    public void setTinMask(DestinyPrimitive value) {
        values.setParam("tin_mask", value);
    }

    public DestinyPrimitive idCurrency() {
        return values.getPrimitive("id_currency");
    }

    public void setIdCurrency(DestinyPrimitive value) {
        values.setParam("id_currency", value);
    }

    /**
     * Cache for currency(); filled on first call from idCurrency() and not refreshed by
     * setIdCurrency or setCurrency.
     */
    private Currency currency = null;

    public Currency currency() throws DestinyGlobalException {
        if (this.currency == null) {
            Currency value = new Currency(null, executor);
            value.getById(idCurrency());
            this.currency = value;
        }
        return this.currency;
    }

    public void setCurrency(Currency value) {
        values.setParam("id_currency", value.id());
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive value) {
        values.setParam("code", value);
    }

    public DestinyPrimitive ue() {
        return values.getPrimitive("ue");
    }

    public void setUe(DestinyPrimitive value) {
        values.setParam("ue", value);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }

    public DestinyPrimitive codeIso() {
        return values.getPrimitive("code_iso");
    }

    public void setCodeIso(DestinyPrimitive value) {
        values.setParam("code_iso", value);
    }
    
    /**
     * Loads every country through getAll on an empty Country and returns the first whose code
     * equals the argument ignoring case, so "pl" matches "PL". On no match the empty lookup object
     * itself is returned, not null. Each call loads the whole list again; nothing is cached.
     */
    public static Country getByCode(DestinyExecutor ex, String code) {

        Country c = new Country(null, ex);
        
        List<Country> all = c.getAll();
        
        for (Country country : all) {
            if (country.code().asString().equalsIgnoreCase(code)) {
                return country;
            }
        }
        
        return c;
    }

}
