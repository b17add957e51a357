/*
 * Wraps a region option record holding a name and an id_region field that links to another Region
 * record, which region() loads through the executor and caches.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Region extends DestinyOption {

    public Region(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    
    @Override
    public String getOptionName() {
        return "region";
    }
    
    /** region id **/         
    public DestinyPrimitive idRegion() {
        return values.getPrimitive("id_region");
    }
    
    /**
     * Clears the cached linked region, so the next region() call loads the record for the new id.
     */
    public void setIdRegion(DestinyPrimitive value) {
        values.setParam("id_region", value);
        this.region = null;
    }
    
    /** Powiązanie z opcją: region oparte o pole: id_region **/ 
    private Region region = null;
    /**
     * On the first call, builds a Region on the same executor and loads it with getById; if that
     * throws, nothing is cached and the next call retries.
     */
    public Region region() throws DestinyGlobalException {
        if(this.region == null) {
            Region value = new Region(null, this.executor);
            value.getById(this.idRegion());
            this.region = value;
        }
        return this.region;
    }
    
    /**
     * Caches the given object as well as storing its id, so region() returns it without a load; a
     * null argument fails on value.id().
     */
    public void setRegion(Region value) {
        values.setParam("id_region", value.id());
        this.region = value;
    }
    
    /** region name **/
    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }
    
    
    public void setName(DestinyPrimitive value) {
        values.setParam("name", value);
    }
}
