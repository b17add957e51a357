/*
 * Ruby-callable function that builds the edit-window components for the analytics of an account
 * definition. It reads id_account_def from the edit control and loads that AccountDef. For each of
 * its analytics it loads the sys field given by idSysFieldFromAcc, wraps it in a required window
 * component and adds it to a component list, whose array is returned.
 */
package pl.qualanix.business.common.decree.functions;

import java.util.List;

import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponents;
import pl.qualanix.lib.option.definitions.domains.TableDomainWindowComponentsPos;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

public class GetAnaliticsToEditWindow implements RubyFunction
{
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException
    {
        // Expects the edit control as the first argument and the user context as the second; other
        // types fail with a ClassCastException.
        return _run((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
    }

    private TableDomainWindowComponentsPos createComponentFromField(SysField field, DestinyUserContext context)
    {
        TableDomainWindowComponentsPos component = new TableDomainWindowComponentsPos(null, context.getDataProvider().getExecutor());

        // Every component gets the same window-component id, 93, and differs only by its sys
        // field.
        component.setIdWindowComponent(new DestinyPrimitive(93l));
        component.setIdSysField(field.id());

        return component;
    }

    private Object _run(EditControl editControl, DestinyUserContext context) throws DestinyGlobalException
    {
        TableDomainWindowComponents components = new TableDomainWindowComponents(null, context.getDataProvider().getExecutor());

        DestinyPrimitive idAccountDef = editControl.value("id_account_def");

        AccountDef accountDef = (AccountDef) new DestinyOptionFactory(AccountDef.class).getById(idAccountDef,
                context.getDataProvider().getExecutor());

        List<AccountAnalytics> accountAnalyticsList = accountDef.analytics();

        // An account definition with no analytics yields an empty component array.
        for (AccountAnalytics accountAnalytics : accountAnalyticsList)
        {
            SysField fieldFromAccount = new SysField(null, context.getDataProvider().getExecutor());
            fieldFromAccount.getById(accountAnalytics.idSysFieldFromAcc());

            TableDomainWindowComponentsPos component = createComponentFromField(fieldFromAccount, context);
            // Each analytic field is marked required in the edit window.
            component.setRequired(new DestinyPrimitive(true));

            components.addPos(component);
        }

        return components.getArray();
    }

}
