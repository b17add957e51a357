/*
 * Maps an option name to the decree adapter for that kind of source document. The adapter is built
 * around the document's data together with the shared executor and manager. Callers such as
 * DecreeDocBusiness must handle the null returned for names not listed.
 */
package pl.qualanix.business.common.decree.adapters;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DecreeAdapterFactory
{


    /**
     * Zwraca obiekt stworzony na podstawie danych źródłowego dokumentu
     * @param option Nazwa opcji, z którego dokument pochodzi
     * @param data Dane źródłowego dokumentu
     */

    public static AbstractDecreeAdapter getAdapter(String option , DestinyMap data, DestinyExecutor executor, DestinyManager manager)
    {
        // Names match exactly and case-sensitively, and a null name throws NullPointerException
        // here. Each branch handles one name, so "payroll" yields a PayrollDecreeAdapter.
        if(option.equals("sale_doc"))
        {
            return new SaleDocDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("purchase_doc"))
        {
            return new PurchaseDocDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("economics_event_pos"))
        {
            return new EconomicsEventPosAdapter(data, executor, manager);
        }
        else if(option.equals("economics_event_doc"))
        {
            return new EconomicsEventDocAdapter(data, executor, manager);
        }
        else if(option.equals("money_doc"))
        {
            return new MoneyDocAdapter(data, executor, manager);
        }
        else if(option.equals("payroll"))
        {
            return new PayrollDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("inner_invoice"))
        {
            return new InnerInvoiceDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("internal_doc"))
        {
            return new InternalDocDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("delegation"))
        {
            return new DelegationDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("compensation"))
        {
            return new CompensationDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("period_header"))
        {
            return new PeriodHeaderDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("storehouse_doc"))
        {
            return new StorehouseDocDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("transport_doc"))
        {
            return new TransportDocDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("interest_note"))
        {
            return new InterestNoteDecreeAdapter(data, executor, manager);
        }
        else if(option.equals("fixed_asset_history"))
        {
            return new FixedAssetHistDecreeAdapter(data, executor, manager);
        }

        // An unknown name returns null rather than throwing.
        return null;
    }
    /**
     * This overload takes the option's own name and its current values.
     */
    public static AbstractDecreeAdapter getAdapter(DestinyOption option , DestinyExecutor executor, DestinyManager manager)
    {
            String optionName = option.getOptionName();
            return getAdapter(optionName, option.getValues(),executor, manager);
    }
}
