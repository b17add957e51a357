/*
 * Resolves a mnemonic to its value for one option record. It hands the record, its option
 * definition, the user's manager and a database executor to MnemonicProvider. The static get does
 * the work. An instance only stores a context and option data, so scripts can call get with just
 * the mnemonic.
 */
package pl.qualanix.ruby;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.mnemonics.MnemonicProvider;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.user.DestinyUserContext;

public class Mnemonic {
    public static DestinyPrimitive get(DestinyUserContext context,DestinyOptionData optionData,String mnemonic) throws DestinyGlobalException {
        DestinyMap data;
        // When the data carries a nested _sys_row map, the mnemonic is resolved against that row
        // instead of the outer data.
        if (optionData.getOptionData().hasParameter("_sys_row"))
            data = optionData.getOptionData().getMapParam("_sys_row");
        else
            data = optionData.getOptionData();
        MnemonicProvider mnemonicProvider = new MnemonicProvider();
        String returnValue = mnemonicProvider.getMnemonic(mnemonic, data, optionData.def,context.manager, context.getDataProvider().getExecutor(), new DestinyPrimitive(""));
        return new DestinyPrimitive(returnValue);
    }

    private DestinyUserContext providedContext;
    private DestinyOptionData providedOptionData;

    public Mnemonic(DestinyUserContext providedContext, DestinyOptionData providedOptionData) {
       this.providedContext = providedContext;
       this.providedOptionData = providedOptionData;
    }

    /**
     * Delegates with the stored context and option data; neither is checked for null here.
     */
    public DestinyPrimitive get(String mnemonic) throws DestinyGlobalException {
        return Mnemonic.get(providedContext,providedOptionData,mnemonic);
    }
}
