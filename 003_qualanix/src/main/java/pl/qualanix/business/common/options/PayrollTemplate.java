/*
 * Wraps one payroll template record from the inherited values map, with typed getters and setters
 * for its columns. The numbering definition and the template type are loaded lazily by their ids
 * and then cached. Payroll uses the template through idSysNumeration when it resolves its own
 * numbering, and it caches the template it loads.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.business.common.sysconst.SysConstPayrollTemplateType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysNumeration;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class PayrollTemplate extends DestinyOption {

    public static final Long ID_PODSTAWY_CHOROBOWE = 8589934598L;

    public static final Long ID_PODSTAWY_ZUS_30 = 8589934599L;

    public static final Long ID_PODSTAWY_URLOPU = 8589934600L;

    public PayrollTemplate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    public PayrollTemplate(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException {
        super(executor, id);
    }

    public String getOptionName() {
        return "payroll_template";
    }

    public DestinyPrimitive carLump() {
        return values.getPrimitive("car_lump");
    }

    public void setCarLump(DestinyPrimitive data) {
        values.setParam("car_lump", data);
    }

    public DestinyPrimitive carPriv() {
        return values.getPrimitive("car_priv");
    }

    public void setCarPriv(DestinyPrimitive data) {
        values.setParam("car_priv", data);
    }

    public DestinyPrimitive socialBenefits() {
        return values.getPrimitive("social_benefits");
    }

    public void setSocialBenefits(DestinyPrimitive data) {
        values.setParam("social_benefits", data);
    }

    public DestinyPrimitive description() {
        return values.getPrimitive("description");
    }

    public void setDescription(DestinyPrimitive data) {
        values.setParam("description", data);
    }

    public DestinyPrimitive name() {
        return values.getPrimitive("name");
    }

    public void setName(DestinyPrimitive data) {
        values.setParam("name", data);
    }

    public DestinyPrimitive code() {
        return values.getPrimitive("code");
    }

    public void setCode(DestinyPrimitive data) {
        values.setParam("code", data);
    }

    public DestinyPrimitive idSysNumeration() {
        return values.getPrimitive("id_sys_numeration");
    }

    public void setIdSysNumeration(DestinyPrimitive data) {
        values.setParam("id_sys_numeration", data);
    }

    /**
     * Cache for sysNumeration(); this class does not override wrap, so nothing in it clears this
     * field or payrollTemplateType.
     */
    private SysNumeration sysNumeration = null;

    public SysNumeration sysNumeration() throws DestinyGlobalException {
        // The first call loads the numbering definition by idSysNumeration and keeps it; later
        // calls return the same object even if the id has changed since.
        if (sysNumeration == null) {
            SysNumeration value = new SysNumeration(null, executor);
            value.getById(idSysNumeration());
            sysNumeration = value;
        }
        return sysNumeration;
    }

    public void setSysNumeration(SysNumeration data) {
        // Only the id is stored; a definition that sysNumeration() has already loaded stays cached
        // and is still returned.
        values.setParam("id_sys_numeration", data.id());
    }

    public DestinyPrimitive idPayrollTemplateType() {
        // The column key contains a hyphen and is used exactly as written, here and in the setter.
        return values.getPrimitive("id_sys_const_list-payroll_template_type");
    }

    public void setIdPayrollTemplateType(DestinyPrimitive data) {
        values.setParam("id_sys_const_list-payroll_template_type", data);
    }

    private SysConstPayrollTemplateType payrollTemplateType = null;

    public SysConstPayrollTemplateType payrollTemplateType() throws DestinyGlobalException {
        // Loaded by id on the first call and reused after that, in the same way as
        // sysNumeration().
        if (payrollTemplateType == null) {
            SysConstPayrollTemplateType value = new SysConstPayrollTemplateType(null, executor);
            value.getById(idPayrollTemplateType());
            payrollTemplateType = value;
        }
        return payrollTemplateType;
    }

    public void setPayrollTemplateType(SysConstPayrollTemplateType data) {
        // Like setSysNumeration, this writes only the id and does not replace an already loaded
        // type.
        values.setParam("id_sys_const_list-payroll_template_type", data.id());
    }

    public DestinyPrimitive bankTransferDescr() {
        return values.getPrimitive("bank_transfer_descr");
    }

    public void setBankTransferDescr(DestinyPrimitive data) {
        values.setParam("bank_transfer_descr", data);
    }

    public DestinyPrimitive defaultDay() {
        return values.getPrimitive("default_day");
    }

    public void setDefaultDay(DestinyPrimitive data) {
        values.setParam("default_day", data);
    }

    public DestinyPrimitive idAgreementWorkerForm() {
        return values.getPrimitive("id_sys_const_list-agreement_worker_form");
    }

    public void setIdAgreementWorkerForm(DestinyPrimitive data) {
        values.setParam("id_sys_const_list-agreement_worker_form", data);
    }

    public DestinyPrimitive outsideHourWorked() {
        return values.getPrimitive("outside_hour_worked");
    }

}
