/*
 * Shared base for the company car and customer car records. It keeps the cars type id and the
 * register number in the inherited values map and loads the cars type constant on first request.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstCarsType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public abstract class CarAbstract extends DestinyOption {

    public CarAbstract(DestinyMap ds, DestinyExecutor executor) {

        super(ds, executor);
    }


    public DestinyPrimitive idCarsType() {

        return values.getPrimitive("id_sys_const_list-cars_type");
    }

    public void setIdCarsType(DestinyPrimitive value) {

        values.setParam("id_sys_const_list-cars_type", value);
    }

    /**
     * Filled by carsType() on the first call and kept; the setters change only the stored id.
     */
    private SysConstCarsType carsType = null;


    public SysConstCarsType carsType() throws DestinyGlobalException {
        if (carsType == null) {
            SysConstCarsType value = new SysConstCarsType(null, executor);
            value.getById(idCarsType());
            carsType = value;
        }
        return carsType;
    }

    public void setCarsType(SysConstCarsType value) {

        values.setParam("id_sys_const_list-cars_type", value.id());
    }


    /**
     * Returned as stored, without normalization; Car strips spaces and hyphens only when
     * comparing.
     */
    public DestinyPrimitive registerNo() {

        return values.getPrimitive("register_no");
    }

    public void setRegisterNo(DestinyPrimitive value) {

        values.setParam("register_no", value);
    }

}
