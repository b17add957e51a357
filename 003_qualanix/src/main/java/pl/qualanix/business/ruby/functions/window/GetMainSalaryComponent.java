/*
 * Builds a window layout of salary fields chosen by the contracts of the edited employment form.
 * getComponent stores the edit control and context in fields and loads every WorkerContract with
 * the same id_employment_form into contractRows. It then creates an outer component list holding
 * one area, whose nested list gets two layout columns and the fields. isInContract reads
 * contractRows, so it only works after getComponent has filled it.
 */
package pl.qualanix.business.ruby.functions.window;

import java.util.List;

import pl.qualanix.business.common.options.Salaries;
import pl.qualanix.business.common.options.WorkerContract;
import pl.qualanix.lib.dynamiccomp.DynamicComponentWindow;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.TableDomainLayoutColumns;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponentsPos;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetMainSalaryComponent implements RubyFunction{

    EditControl edit;
    DestinyUserContext context;
    TableDomainWindowComponents components;
    TableDomainWindowComponents componentsInArea;
    List<WorkerContract> contractRows;

    public Object run(final Object... objs) throws DestinyGlobalException {
        return getComponent((EditControl) objs[0], (DestinyUserContext)objs[1]);
    }

    private Object getComponent(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {

        this.edit = edit;
        this.context = context;

        WorkerContract workerContract = new WorkerContract(null, context.getDataProvider().getExecutor());
        contractRows = workerContract.getByFieldAsList("id_employment_form", edit.field("id_employment_form").value());

        // Two separate lists: the returned one holds only the area, and the fields go into
        // componentsInArea, reaching the caller through that area.
        components = DynamicComponentWindow.createComponents(context);
        componentsInArea = DynamicComponentWindow.createComponents(context);

        TableDomainWindowComponentsPos area = DynamicComponentWindow.createArea(context);
        components.addPos(area);
        area.setComponents(componentsInArea);

        TableDomainLayoutColumns columns = DynamicComponentWindow.createLayoutColumns(area, context);
        DynamicComponentWindow.addLayoutColumn(columns, 1);
        DynamicComponentWindow.addLayoutColumn(columns, 1);

        // Each check adds its fields on its own, so FIELD_PL_POD appears twice when the contracts
        // match both 8589934593 and 8589934594.
        if(isInContract(8589934596L)){
            componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_KW_UM_ZLEC, context));
        }
        if(isInContract(8589934593l)){
            componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_PL_ZAS, context));
            componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_PL_POD, context));
        }
        if(isInContract(8589934594l)){
            componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_ST_GOD_ZAS, context));
            componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_IL_GODZ_PRACY, context));
            componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_PL_POD, context));
        }
        // FIELD_KWOTA_ZLEC is always added, and last, even when no contract matches.
        componentsInArea.addPos(DynamicComponentWindow.createComponentFromField(Salaries.FIELD_KWOTA_ZLEC, context));

        return components.getArray();
    }

    /**
     * Looks only at the first terms-and-conditions position of each contract and returns true at
     * the first one whose payroll component id equals element; with no contracts it returns false.
     */
    private boolean isInContract(long element){
        for (int i = 0; i < contractRows.size(); i++) {
            WorkerContract workerContract = contractRows.get(i);
            if(workerContract.termsAndConditions().getPos(0).idComponentsOfPayroll().asLong() == element) return true;
        }

        return false;
    }

}
