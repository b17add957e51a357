/*
 * Represents one price-list definition record, the "def_price_list" option, on top of the
 * inherited values map. The name and the price-list type id are read and written under their
 * column keys, and priceListType() turns the stored id into a SysConstPriceListType loaded through
 * the shared executor.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstPriceListType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DefPriceList extends DestinyOption {

    public static final Long CENNIK_SPRZ_KONTR = 8589934595L;
    public static final Long CENNIK_AKCYZOWY = 8589934599L;

    public DefPriceList(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    @Override
    public String getOptionName() {
        return "def_price_list";
    }

    /**
     * id_sys_const_list-price_list_type : Typ rejestru cenowego
     */
    public DestinyPrimitive idPriceListType() { return values.getPrimitive("id_sys_const_list-price_list_type"); }
    public void setIdPriceListType(DestinyPrimitive value) { values.setParam("id_sys_const_list-price_list_type", value); }

    /**
     * Cache for priceListType(). It is filled on the first call from the id held at that moment
     * and is never cleared by either setter, so a later id change is not reflected until a new
     * instance is used.
     */
    private SysConstPriceListType priceListType = null;
    public SysConstPriceListType priceListType() throws DestinyGlobalException {
        if(priceListType==null) {
            SysConstPriceListType value = new SysConstPriceListType(null, executor);
            value.getById(idPriceListType());
            this.priceListType = value;
        }
        return priceListType;
    }
    public void setPriceListType(SysConstPriceListType value) { values.setParam("id_sys_const_list-price_list_type", value.id()); }

    /**
     * name : Nazwa cennika
     */
    public DestinyPrimitive name() { return values.getPrimitive("name"); }
    public void setName(DestinyPrimitive value) { values.setParam("name", value); }

}
