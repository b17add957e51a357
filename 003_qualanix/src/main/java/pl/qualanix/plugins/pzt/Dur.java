/*
 * Typed accessors over a record whose option name is dur, each getter reading and each setter
 * writing one key of the inherited values map. The constructor hands both of its arguments to
 * DestinyOption unchanged. DurSendWZCommand builds one per selected row id, reads its fields to
 * call the WZ function, then writes id_nagl, wz_no and sent and saves it.
 */
package pl.qualanix.plugins.pzt;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class Dur extends DestinyOption {

    /**
     * The second argument carries the record id, as DurSendWZCommand passes the selected row id
     * there.
     */
    public Dur(DestinyExecutor data, DestinyPrimitive executor) throws DestinyGlobalException {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        // Matches the dur key under which PZTPlugin registers DurHandler.
        return "dur";
    }

    public DestinyPrimitive date() {
        return this.values.getPrimitive("date");
    }

    public void setDate(DestinyPrimitive value) {
        this.values.setParam("date", value);
    }

    public DestinyPrimitive taskInternalState() {
        return this.values.getPrimitive("id_sys_const_list-task_internal_state");
    }

    public void setTaskINternalState(DestinyPrimitive value) {
        this.values.setParam("id_sys_const_list-task_internal_state", value);
    }

    /**
     * jOrg and zlec each hold a task_prototype id. DurSendWZCommand loads those records to read
     * id_jednorg and id_zlec.
     */
    public DestinyPrimitive jOrg() {
        return this.values.getPrimitive("id_task_prototype-jorg");
    }

    public void setJOrg(DestinyPrimitive value) {
        this.values.setParam("id_task_prototype-jorg", value);
    }

    public DestinyPrimitive zlec() {
        return this.values.getPrimitive("id_task_prototype-zlec");
    }

    public void setZlec(DestinyPrimitive value) {
        this.values.setParam("id_task_prototype-zlec", value);
    }

    public DestinyPrimitive equipment() {
        return this.values.getPrimitive("id_live_dur_equipment");
    }

    public void setEquipment(DestinyPrimitive value) {
        this.values.setParam("id_live_dur_equipment", value);
    }

    /**
     * quantity, price and value are sent to the WZ function as NUMBER, and the other ids as LONG.
     */
    public DestinyPrimitive quantity() {
        return this.values.getPrimitive("quantity");
    }

    public void setQuantity(DestinyPrimitive value) {
        this.values.setParam("quantity", value);
    }

    public DestinyPrimitive price() {
        return this.values.getPrimitive("price");
    }

    public void setPrice(DestinyPrimitive value) {
        this.values.setParam("price", value);
    }

    public DestinyPrimitive value() {
        return this.values.getPrimitive("value");
    }

    public void setValue(DestinyPrimitive value) {
        this.values.setParam("value", value);
    }

    /**
     * sent gates DurSendWZCommand: rows already marked true are skipped.
     */
    public DestinyPrimitive sent() {
        return this.values.getPrimitive("sent");
    }

    public void setSent(DestinyPrimitive value) {
        this.values.setParam("sent", value);
    }

    public DestinyPrimitive wzNo() {
        return this.values.getPrimitive("wz_no");
    }

    public void setWzNo(DestinyPrimitive value) {
        this.values.setParam("wz_no", value);
    }

    /**
     * id_nagl is passed to the WZ function and replaced by the id it returns. DurHandler and
     * DurUpdate read the same key when deleting.
     */
    public DestinyPrimitive idNagl() {
        return this.values.getPrimitive("id_nagl");
    }

    public void setIdNagl(DestinyPrimitive value) {
        this.values.setParam("id_nagl", value);
    }

}
