/*
 * Fills in the trade (id_trade) of existing customers from the BRAZ_ID of external rows. A
 * customer is found by the row's KONR_ID role, or failing that by its NIP through
 * Customer.getByExternalTin with the helper's Polish country value. Rows without a customer,
 * without a BRAZ_ID, or whose customer already has a trade change nothing. Eleven BRAZ_ID values
 * map to fixed trade ids, and the customer is saved only when one of them matched.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.Customer;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class SetCustomerTrade {

    private GetExtCustomerHelper helper;
    private DestinyExecutor executor;
    private DestinyUserContext context;
    private DestinyMap mapBankAccount;
    private long ANW_FUEL_QTY_SETT_DOWOD_WYDANIA = 8589934592037L;
    private long ANW_FUEL_QTY_SETT_CYSTERNA = 8589934592038L;
    private long ANW_FUEL_QTY_SETT_KLIENT = 8589934592042L;
    private long CUSTOMER_CONTRACT_TYPE_HURT = 8589934592001L;
    private long CUSTOMER_CONTRACT_TYPE_MOYA = 8589934592002L;
    private long CUSTOMER_CONTRACT_TYPE_FLOTA = 8589934592003L;

    public SetCustomerTrade(DestinyUserContext context) {
        this.helper = new GetExtCustomerHelper(context);
        this.executor = context.getDataProvider().getExecutor();
        this.context = context;
    }

    /**
     * Rows are handled one by one; an exception ends the loop after earlier customers were saved.
     */
    public void addCustomerTradeData(DestinyPrimitive idQuery, DestinyUserContext context, DestinyOptionData optionData, HandlerResponse response)
            throws DestinyGlobalException {

        DestinyArray extCustomerTradeData = this.helper.getExternalData(idQuery, this.executor, optionData);

        for (int i = 0; i < extCustomerTradeData.size(); i++) {

            DestinyMap extCustomerContract = extCustomerTradeData.getMap(i);

            this.stepAddCustomerTradeData(extCustomerContract);            
        }
    }
    
    private void stepAddCustomerTradeData(DestinyMap extCustomerContract) throws DestinyGlobalException {
        
        Customer customer = this.helper.getCustomerRoleByExtId(extCustomerContract.getPrimitive("KONR_ID"), this.context).customer();
        // Fallback when KONR_ID finds no customer: an invalid NIP skips the row before any lookup
        // is made.
        if (!customer.hasValues()) {
            if (!Customer.isValidNip(extCustomerContract.getPrimitive("NIP").asString())) {
                return;
            }       
            customer.getByExternalTin(Customer.getExternalTin(extCustomerContract.getPrimitive("NIP"), this.helper.countryPL));
            if (!customer.hasValues()) {
                return;
            }
        }

        this.synchronizeCustomerContract(extCustomerContract, customer);
    }

    private void synchronizeCustomerContract(DestinyMap extCustomerContract, 
            Customer customer) throws DestinyGlobalException {

        // A row without a BRAZ_ID cannot change the trade, so it is skipped.
        if (!extCustomerContract.getPrimitive("BRAZ_ID").hasValue())
            return;

        // An existing trade is never overwritten; the import only fills customers that have none.
        if (customer.getValues().getPrimitive("id_trade").hasValue())
            return;

        // Matching is exact string equality, so a value such as "01" matches none of the branches.
        if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("1")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696897L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("12")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696906L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("5")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696900L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("8")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696903L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("2")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696898L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("3")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696899L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("6")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696901L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("7")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696902L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("11")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696905L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("10")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696907L));
        } else if (extCustomerContract.getPrimitive("BRAZ_ID").asString().equals("9")) {
            customer.getValues().setParam("id_trade", new DestinyPrimitive(4295401087696904L));
        }

        // Because id_trade was empty on entry, it has a value here only if one of the branches
        // matched; an unknown BRAZ_ID therefore leaves the customer unsaved.
        if (customer.getValues().getPrimitive("id_trade").hasValue()) {
            customer.save(this.context);
        }
    }
}
