/*
 * Wraps a worker_payroll_template record that links a payroll template, a worker and an employment
 * form by their raw ids, with getter and setter pairs over the inherited values map.
 */
package pl.qualanix.business.common.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class WorkerPayrollTemplate extends DestinyOption {

    public WorkerPayrollTemplate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }

    @Override
    public String getOptionName() {
        return "worker_payroll_template";
    }

    /**
     * Only raw ids are exposed here. Unlike the other wrappers, no lazy getter turns any of the
     * three into an object.
     */
    public DestinyPrimitive idPayrollTemplate() {
        return values.getPrimitive("id_payroll_template");
    }

    public void setIdPayrollTemplate(DestinyPrimitive value) {
        values.setParam("id_payroll_template", value);
    }

    public DestinyPrimitive idWorker() {
        return values.getPrimitive("id_worker");
    }

    public void setIdWorker(DestinyPrimitive value) {
        values.setParam("id_worker", value);
    }

    public DestinyPrimitive idEmploymentForm() {
        return values.getPrimitive("id_employment_form");
    }

    public void setIdEmploymentForm(DestinyPrimitive value) {
        values.setParam("id_employment_form", value);
    }

}
