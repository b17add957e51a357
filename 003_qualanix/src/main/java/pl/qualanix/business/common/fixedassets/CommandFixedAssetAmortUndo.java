/*
 * Withdraws the depreciation booked for the month in "month_year" by deleting every
 * FixedAssetAmort record of that month. First it applies the same period check as the calculation
 * command, controlled by "disable_period_control". Then it refuses when any record with status 1
 * exists for a later month, so months can only be undone starting from the latest one. Each record
 * is deleted through its own delete call with the user context.
 */
package pl.qualanix.business.common.fixedassets;

import java.util.List;

import pl.qualanix.business.common.options.FixedAssetAmort;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Wycofanie naliczonej amortyzacji dla wskazanego miesiąca.
 */
public class CommandFixedAssetAmortUndo extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {        
        DestinyPrimitive monthYear = commandObject.commandData.getPrimitive("month_year");
        DestinyUserContext context = commandRequest.context;
        boolean periodControl = true;
        
        // The check stays on unless the flag is present and true.
        DestinyPrimitive disablePeriodControl = commandObject.commandData.getPrimitive("disable_period_control");
        if(disablePeriodControl != null && disablePeriodControl.hasValue()){
            periodControl = !disablePeriodControl.asBoolean();
        }
        if(periodControl && DateTimeUtils2.monthIsToFar(monthYear, 2, 1)){  // jeżeli miesiąc wystawienia odbiega znacząco (-2m, -1m, +/-0m, +1m) od bieżącego to daj ostrzeżenie
            HandlerResponse response = new HandlerResponse();
            response.success = false;
            response.setError("Miesiąc wycofania amortyzacji znacząco odbiega od bieżacego miesiąca. Proszę wyłączyć blokadę dat na oknie przed wykonaniem polecenia.");
            return response;
        }
        
        //sprawdzam czy w miesiącach następnych nie ma juz wykonanej amortyzacji
        String sql = "select * from fixed_asset_amort where status = 1 and month > " + monthYear.asSQLString(SQLDataType.LONG) + " limit 10";
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        DestinyArray resultSQL = statement.executeSelectSQLArray(sql);
        
        // A single later record with status 1 blocks the undo; later records with other statuses
        // do not.
        if(resultSQL.size() > 0){
            HandlerResponse response = new HandlerResponse();
            response.success = false;
            response.setError("Nie można wycofać amortyzacji, gdyż w miesiącach następnych amortyzacja jest już naliczona.");
            return response;
        }
        
        FixedAssetAmort faa = new FixedAssetAmort(null, context.getDataProvider().getExecutor());
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("month", monthYear, StatementConst.WhereOperator.EQUAL);
        List<FixedAssetAmort> faaList = faa.get(where); 
        
        for(FixedAssetAmort faaEl : faaList){
            faaEl.delete(context);
        }
        
        // Success returns null; the refusals above return a response with success set to false and
        // an error message.
        return null;
    }

}
