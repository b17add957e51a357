/*
 * Binds each Esland option name to its handler class in DestinyHandlersFactory, so initialize has
 * to run before those options are requested.
 */
package pl.qualanix.plugins.esland;

import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;

public class EslandPlugin {
	
	public static void initialize(){
		
		DestinyHandlersFactory.addOptionHandler("partner_settlement", EslandPartnerSettlementHandler.class);
		DestinyHandlersFactory.addOptionHandler("live_mlm_summary", EslandPartnerMlmSummary.class);
		DestinyHandlersFactory.addOptionHandler("live_issued_income", EslandLiveIssuedIncome.class);
        DestinyHandlersFactory.addOptionHandler("rejestr_spolek", EslandRejestrSpolek.class);
		
	}

}
