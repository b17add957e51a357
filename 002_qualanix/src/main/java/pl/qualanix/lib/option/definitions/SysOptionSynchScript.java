/*
 * Wraps one sys_option_synch_script row with accessors for its order number, its no_revision flag
 * and three id references. Each reference has a lazily loaded related object that is built with a
 * null data map and the inherited executor, loaded by the stored id on first call, then cached.
 * Setters that take an object store only its id and leave the cache untouched.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SysOptionSynchScript extends DestinyOption {

    public SysOptionSynchScript(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    /**
     * Delegates to the superclass constructor that takes an id.
     */
    public SysOptionSynchScript(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    @Override
    public String getOptionName() {
        return "sys_option_synch_script";
    }

    public DestinyPrimitive noRevision() {
        return values.getPrimitive("no_revision");
    }

    public void setNoRevision(DestinyPrimitive value) {
        values.setParam("no_revision", value);
    }

    public DestinyPrimitive idSysExternalSynchronization() {
        return values.getPrimitive("id_sys_external_synchronization");
    }

    public void setIdSysExternalSynchronization(DestinyPrimitive value) {
        values.setParam("id_sys_external_synchronization", value);
    }

    /**
     * Cache for sysExternalSynchronization(); it is filled on the first call and never reset.
     */
    private SysExternalSynchronization sysExternalSynchronization = null;

    /**
     * After the first call the cached object is returned even if id_sys_external_synchronization
     * has since been changed by a setter.
     */
    public SysExternalSynchronization sysExternalSynchronization() throws DestinyGlobalException {
        if (sysExternalSynchronization == null) {
            SysExternalSynchronization value = new SysExternalSynchronization(null, executor);
            value.getById(idSysExternalSynchronization());
            sysExternalSynchronization = value;
        }

        return sysExternalSynchronization;
    }

    /**
     * Stores only value.id(); the passed object is not cached, so a getter that already ran keeps
     * returning its earlier object.
     */
    public void setSysExternalSynchronization(SysExternalSynchronization value) {
        values.setParam("id_sys_external_synchronization", value.id());
    }

    public DestinyPrimitive idSysOption() {
        return values.getPrimitive("id_sys_option");
    }

    public void setIdSysOption(DestinyPrimitive value) {
        values.setParam("id_sys_option", value);
    }

    private SysOption sysOption = null;

    /**
     * Loads a SysOption with plain getById, so its fields map stays empty; the manager-taking
     * methods on it fall back to the manager's entry of the same name.
     */
    public SysOption sysOption() throws DestinyGlobalException {
        if (sysOption == null) {
            SysOption value = new SysOption(null, executor);
            value.getById(idSysOption());
            sysOption = value;
        }

        return sysOption;
    }

    public void setSysOption(SysOption value) {
        values.setParam("id_sys_option", value.id());
    }

    public DestinyPrimitive orderNumber() {
        return values.getPrimitive("order_number");
    }

    public void setOrderNumber(DestinyPrimitive value) {
        values.setParam("order_number", value);
    }

    public DestinyPrimitive idSysExternalDataSource() {
        return values.getPrimitive("id_sys_external_data_source");
    }

    public void setIdSysExternalDataSource(DestinyPrimitive value) {
        values.setParam("id_sys_external_data_source", value);
    }

    private SysExternalDataSource sysExternalDataSource = null;

    /**
     * Same lazy pattern: loaded by id_sys_external_data_source on first call, then reused.
     */
    public SysExternalDataSource sysExternalDataSource() throws DestinyGlobalException {
        if (sysExternalDataSource == null) {
            SysExternalDataSource value = new SysExternalDataSource(null, executor);
            value.getById(idSysExternalDataSource());
            sysExternalDataSource = value;
        }

        return sysExternalDataSource;
    }

    public void setSysExternalDataSource(SysExternalDataSource value) {
        values.setParam("id_sys_external_data_source", value.id());
    }

}
