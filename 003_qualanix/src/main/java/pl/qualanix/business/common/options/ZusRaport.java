/*
 * Wraps one report record as named entries in the inherited values map: a report_worker value, the
 * id of a ZusDra record and the id of a report type, each id with a lazily loaded object form.
 * positions() queries the zus_raport_worker rows linked through id_zus_raport to this record's id
 * and returns them as ZusRaportWorker objects.
 */
package pl.qualanix.business.common.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.sysconst.SysConstZusRaportType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class ZusRaport extends DestinyOption{
    
    public ZusRaport(DestinyMap data, DestinyExecutor executor){
        super(data, executor);
    }
    
    /**
     * Passes the executor and id to DestinyOption instead of a data map.
     */
    public ZusRaport(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }
    
    public String getOptionName(){
        return "zus_raport";
    }
    
    public DestinyPrimitive reportWorker() {
        return values.getPrimitive("report_worker");
    }
    
    public void setReportWorker(DestinyPrimitive value) {
        values.setParam("report_worker", value);
    }
    
    
    public DestinyPrimitive idZusDra() {
        return values.getPrimitive("id_zus_dra");
    }
    
    public void setIdZusDra(DestinyPrimitive value) {
        values.setParam("id_zus_dra", value);
    }
    
    private ZusDra zusDra = null;
    /**
     * Loads the ZusDra for id_zus_dra on the first call and then returns the held object without
     * reading the id again; if getById throws, the field stays null and the next call retries.
     */
    public  ZusDra zusDra() throws DestinyGlobalException {
        if(zusDra == null){
            ZusDra value = new ZusDra(null, executor);
            value.getById(idZusDra());
            zusDra = value;
        }
        return zusDra;
    }
    
    public void setZusDra(ZusDra value) {
        values.setParam("id_zus_dra", value.id());
    }
    
    public DestinyPrimitive idZusRaportType() {
        return values.getPrimitive("id_sys_const_list-zus_raport_type");
    }
    
    public void setIdZusRaportType(DestinyPrimitive value) {
        values.setParam("id_sys_const_list-zus_raport_type", value);
    }
    
    private SysConstZusRaportType zusRaportType = null;
    public  SysConstZusRaportType zusRaportType() throws DestinyGlobalException {
        if(zusRaportType == null){
            SysConstZusRaportType value = new SysConstZusRaportType(null, executor);
            value.getById(idZusRaportType());
            zusRaportType = value;
        }
        return zusRaportType;
    }
    
    public void setZusRaportType(SysConstZusRaportType value) {
        values.setParam("id_sys_const_list-zus_raport_type", value.id());
    }
    //zwraca listę pracowników w raporcie
        public List<ZusRaportWorker> positions(DestinyManager manager) throws DestinyGlobalException {
            // Starts empty and is returned as is when nothing is read, so callers always get a
            // list, never null.
            List<ZusRaportWorker> positionList = new ArrayList<ZusRaportWorker>();
            // An id of zero or less skips the query; for example, a record whose id reads 0 yields
            // an empty list.
            if(id().asLong()>0) {
                DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
                // Selects the zus_raport_worker rows whose id_zus_raport equals this record's id,
                // using the given manager and this option's executor.
                DestinyDBStatementResult positions = statement.selectRelatedDetailData(manager, "zus_raport", "zus_raport_worker", "id_zus_raport", id(), "");
                DestinyArray rows = positions.getRows();
                for(int i = 0; i < rows.size(); i++) {
                    // Each row map is wrapped into a fresh ZusRaportWorker built with a null map,
                    // keeping the order of the rows.
                    ZusRaportWorker pos = new ZusRaportWorker(null, executor);
                    pos.wrap(rows.getMap(i));
                    positionList.add(pos);
                }
            }
            return positionList;
        }
}
