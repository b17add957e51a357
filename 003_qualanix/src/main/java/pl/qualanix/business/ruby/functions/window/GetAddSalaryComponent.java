/*
 * Builds the list of window component positions for the salary fields of the payroll components
 * that apply to the edited record's employment form and payroll template. run unpacks the caller's
 * arguments. _run then loads the EmploymentForm and Payroll named by the edit control, asks
 * ComponentsOfPayroll for the user components of the requested type, and turns each component into
 * one to three positions in list order. The payroll component type decides how many fields a
 * component adds and which of them are read-only. A sys field that does not exist ends that
 * component's contribution at that point.
 */
package pl.qualanix.business.ruby.functions.window;

import java.util.List;

import pl.qualanix.business.common.options.ComponentsOfPayroll;
import pl.qualanix.business.common.options.EmploymentForm;
import pl.qualanix.business.common.options.Payroll;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponentsPos;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetAddSalaryComponent implements RubyFunction{
    /**
     * Expects at least three arguments: an EditControl, a DestinyUserContext and the component
     * type id, which is wrapped in a DestinyPrimitive. Fewer arguments or other types fail with
     * the usual array index or cast exception.
     */
    public Object run(final Object... objs) throws DestinyGlobalException {
        return _run((EditControl) objs[0], (DestinyUserContext)objs[1], new DestinyPrimitive(objs[2]));
    }

    /**
     * Every position made here points at window component 93 and at the given field's id; any
     * read-only flag is set afterwards by the caller.
     */
    private TableDomainWindowComponentsPos createComponentFromField(SysField field, DestinyUserContext userContext){
        TableDomainWindowComponentsPos component = new TableDomainWindowComponentsPos(null, userContext.getDataProvider().getExecutor());
        component.setIdWindowComponent(new DestinyPrimitive(93l));
        component.setIdSysField(field.id());
        return component;
    }

    private Object _run(final EditControl edit, final DestinyUserContext userContext, DestinyPrimitive idComponentType) throws DestinyGlobalException {
        TableDomainWindowComponents components = new TableDomainWindowComponents(null, userContext.getDataProvider().getExecutor());
        TableDomainWindowComponentsPos component;
        TableDomainWindowComponentsPos componentAdd;
        SysField field;
        EmploymentForm employmentForm = new EmploymentForm(null, userContext.getDataProvider().getExecutor());
        // The ids come from the edit control's current field values, and the agreement worker form
        // and payroll template ids of these two records narrow the components fetched below.
        employmentForm.get(edit.field("id_employment_form").value());
        Payroll payroll = new Payroll(null, userContext.getDataProvider().getExecutor());
        payroll.get(edit.field("id_payroll").value());
        List<ComponentsOfPayroll> componentsOfPayrolls = ComponentsOfPayroll.getUserComponents(idComponentType, employmentForm.idAgreementWorkerForm(), payroll.idPayrollTemplate(), userContext);
        // for this component type, components of two related types are added as well
        if(idComponentType.asLong() == 8589934926L){
            List<ComponentsOfPayroll> componentsOfPayrollsAdd = ComponentsOfPayroll.getUserComponents(new DestinyPrimitive(8589935691L), employmentForm.idAgreementWorkerForm(), payroll.idPayrollTemplate(), userContext);
            // The extra components are appended after the base ones, so their positions come last;
            // addAll needs the list returned by getUserComponents to be modifiable.
            componentsOfPayrolls.addAll(componentsOfPayrollsAdd);
            componentsOfPayrollsAdd = ComponentsOfPayroll.getUserComponents(new DestinyPrimitive(8589935711L), employmentForm.idAgreementWorkerForm(), payroll.idPayrollTemplate(), userContext);
            componentsOfPayrolls.addAll(componentsOfPayrollsAdd);
        }
        long row = 0;
        for (ComponentsOfPayroll componentsOfPayroll : componentsOfPayrolls) {
            // Type 8589934922 adds two positions: first the field from id_sys_field_salaries_add,
            // read-only only when the component is, then the main salary field, always read-only.
            // If the add field does not exist, neither position is added.
            if(componentsOfPayroll.idPayrollCompType().asLong() == 8589934922l){
                SysField fieldAdd = new SysField(null, userContext
                        .getDataProvider().getExecutor());
                fieldAdd.getById(componentsOfPayroll.getValues().getPrimitive("id_sys_field_salaries_add"));
                if (!fieldAdd.exists()) {
                    continue;
                }

                componentAdd = createComponentFromField(fieldAdd, userContext);
                if(componentsOfPayroll.isReadOnly()) componentAdd.setReadonly(new DestinyPrimitive(true));
                components.addPos(componentAdd);
                row++;

                field = new SysField(null, userContext
                        .getDataProvider().getExecutor());
                field.getById(componentsOfPayroll.idSysFieldSalaries());
                // A missing main field keeps the add-field position already added for this
                // component.
                if (!field.exists()) {
                    continue;
                }

                component = createComponentFromField(field, userContext);
                component.setReadonly(new DestinyPrimitive(true));
                components.addPos(component);
            } else if(componentsOfPayroll.idPayrollCompType().asLong() == 8589935702l) {
                SysField fieldAdd = new SysField(null, userContext
                        .getDataProvider().getExecutor());
                fieldAdd.getById(componentsOfPayroll.getValues().getPrimitive("id_sys_field_salaries_add"));

                if (!fieldAdd.exists()) {
                    continue;
                }

                componentAdd = createComponentFromField(fieldAdd, userContext);
                components.addPos(componentAdd);

                SysField field3 = new SysField(null, userContext
                        .getDataProvider().getExecutor());
                field3.getById(componentsOfPayroll.getValues().getPrimitive("id_sys_field_salaries_3"));

                if (!field3.exists()) {
                    continue;
                }

                TableDomainWindowComponentsPos component3 = createComponentFromField(field3, userContext);
                if(componentsOfPayroll.isReadOnly()) component3.setReadonly(new DestinyPrimitive(true));
                components.addPos(component3);
                row++;

                field = new SysField(null, userContext
                        .getDataProvider().getExecutor());
                field.getById(componentsOfPayroll.idSysFieldSalaries());


                if (!field.exists()) {
                    continue;
                }

                component = createComponentFromField(field, userContext);
                component.setReadonly(new DestinyPrimitive(true));
                components.addPos(component);

            } else {
                // Any other type adds only its main salary field, read-only exactly when the
                // component is; a component whose field does not exist adds nothing.
                row++;
                field = new SysField(null, userContext
                        .getDataProvider().getExecutor());
                field.getById(componentsOfPayroll.idSysFieldSalaries());
                if (!field.exists()) {
                    continue;
                }
                component = createComponentFromField(field, userContext);
                if(componentsOfPayroll.isReadOnly()) component.setReadonly(new DestinyPrimitive(true));
                components.addPos(component);
            }
        }
        // Positions come back in loop order, so a 8589934922 component followed by a plain one
        // gives add field, main field, plain field.
        return components.getArray();
    }
}
