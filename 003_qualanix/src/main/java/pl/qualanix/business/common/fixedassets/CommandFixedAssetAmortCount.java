/*
 * Runs the depreciation calculation for the month in "month_year" through
 * FixedAssetManager.calcDepreciation. A month that DateTimeUtils2.monthIsToFar flags, with
 * arguments 2 and 1, is rejected with an error response unless "disable_period_control" is true.
 * The selected-rows command passes the chosen row ids; any other command name passes a null asset
 * id.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;

/**
 * W zależności którą komendę uruchomiono:
 *      fixed_asset_amort_count - wykonuj naliczanie metodą masową.
 *      selected_fixed_asset_amort_count - wykonuj naliczanie wybranej rzeczy.
 */
public class CommandFixedAssetAmortCount extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {        
        DestinyPrimitive monthYear = commandObject.commandData.getPrimitive("month_year");
        DestinyUserContext context = commandRequest.context;
        // The period check stays on when the flag is absent or empty; only an explicit true turns
        // it off.
        boolean periodControl = true;
        
        DestinyPrimitive disablePeriodControl = commandObject.commandData.getPrimitive("disable_period_control");
        if(disablePeriodControl != null && disablePeriodControl.hasValue()){
            // The flag is inverted because it disables the check, while periodControl enables it.
            periodControl = !disablePeriodControl.asBoolean();
        }
        if(periodControl && DateTimeUtils2.monthIsToFar(monthYear, 2, 1)){  // jeżeli miesiąc wystawienia odbiega znacząco (-2m, -1m, +/-0m, +1m) od bieżącego to daj ostrzeżenie
            HandlerResponse response = new HandlerResponse();
            response.success = false;
            response.setError("Miesiąc naliczenia amortyzacji znacząco odbiega od bieżacego miesiąca. Proszę wyłączyć blokadę dat na oknie przed wykonaniem polecenia.");
            return response;
        }
        
			// Command names are compared ignoring case, and any name other than this one takes the
			// mass branch.
			if (commandObject.commandDef.name().asString().equalsIgnoreCase("selected_fixed_asset_amort_count")){
                            DestinyArray selectedFixedAssets = DestinyArray.getNew();
                            // The row ids of the rows the command was run on are copied into a
                            // fresh array, which is handed to the manager.
                            selectedFixedAssets.addAll(commandObject.asRowCommand().rowIds);

                            FixedAssetManager fam = new FixedAssetManager();
                            fam.calcDepreciation(context, monthYear, selectedFixedAssets);
			}
			else{
				// The null asset id is what separates this mass run from the selected-rows call
				// above.
				DestinyPrimitive idFixedAsset = null;
                
                FixedAssetManager fam = new FixedAssetManager();
                fam.calcDepreciation(context, monthYear, idFixedAsset);
			}
        // Both branches return null rather than a response object once the calculation has run.
        return null;
    }

}
