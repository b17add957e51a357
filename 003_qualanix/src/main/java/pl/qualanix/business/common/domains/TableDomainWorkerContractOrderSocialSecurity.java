/*
 * Wraps one historical row of a worker's contract-order social-security setting. Its fields are
 * read from and written to the inherited values map under fixed column keys. Each row is
 * classified by comparing its zlec_zus_type list id against fixed constants.
 */
package pl.qualanix.business.common.domains;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.definitions.domains.DestinyHistoricalTableDomain;

public class TableDomainWorkerContractOrderSocialSecurity extends
        DestinyHistoricalTableDomain {

    public TableDomainWorkerContractOrderSocialSecurity(
            DestinyArray valuesArray) {
        super(valuesArray);
        // Tells the inherited historical object that the date column is named date, the same key
        // used by date() and setDate().
        historicalDataObject.setDateFieldName("date");
    }

    public DestinyPrimitive date() {
        return values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive date) {
        values.setParam("date", date);
    }

    public DestinyPrimitive zlecZusType() {
        return values.getPrimitive("id_sys_const_list-zlec_zus_type");
    }

    public void setZlecZusType(DestinyPrimitive zlecZusType) {
        values.setParam("id_sys_const_list-zlec_zus_type", zlecZusType);
    }

    public boolean isZus() {
        // True for two of the type ids. The id accepted by isChorobowe is one of them, so every
        // row for which isChorobowe is true is also isZus.
        return this.zlecZusType().asLong() == 8589935026L ||
                this.zlecZusType().asLong() == 8589935027L;
    }

    public boolean isChorobowe() {
        return this.zlecZusType().asLong() == 8589935027L;
    }

    /**
     * Zwraca informację, czy dana zlecenie ZUS jest zlecenie zdrowotne,
     * wraz z zdrowotno-chorobowymi
     */
    public boolean isZdrowotne() {
        // Accepts three ids, which include every id accepted by isZus and by isChorobowe.
        return this.zlecZusType().asLong() == 8589935026L ||
                this.zlecZusType().asLong() == 8589935028L ||
                this.zlecZusType().asLong() == 8589935027L;
    }

    public boolean hasCorrectValue() {
        // Compares the id as a decimal value and is true only for ids above the threshold, so a
        // type id of zero gives false.
        return this.zlecZusType().asDD().biggerThan(Long.valueOf(8589935016L));
    }
}
