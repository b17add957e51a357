/*
 * Business hook for client_card saves. On BEFORE_UPDATE it copies the formatted number of the
 * card's numeration into card_no, unless the DISABLE_NUMERATION_REWRITE business parameter is
 * present. Every other processing state does nothing.
 */
package pl.qualanix.business.common.clientcard;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.HandlerRequest;

public class ClientCardBusiness extends DestinyBusinessObject {

    /**
     * The business parameter key that CommandUnlockClientCardPinLock sets so that an unlock keeps
     * the existing card number.
     */
    public static final String DISABLE_NUMERATION_REWRITE = "disable_card_numeration_rewrite";

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
    }

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        switch(request.processingState){
            case BEFORE_INSERT:
                break;
            case AFTER_INSERT:
                break;
            case BEFORE_UPDATE:
                if (request.optionData.getBusinessParams().hasParameter(DISABLE_NUMERATION_REWRITE)) {
                    break;
                }

                ClientCard card = new ClientCard(request.optionData.getOptionData(), request.getExecutor());

                // Rewrites only when the formatted number is non-empty and differs from card_no.
                // For example, card_no "A-1" with formatted "A-2" becomes "A-2", while an equal or
                // empty formatted number leaves card_no unchanged.
                if (!card.cardNumerationFormattedNo().asString().isEmpty() && !card.cardNo().asString().equals(card.cardNumerationFormattedNo().asString())) {
                    SysField cardNumerationField = request.optionData.def.fields.get("card_numeration");
                    if (cardNumerationField != null) {
                        // Also requires that the definition's card_numeration field exists and is
                        // linked to a system numeration.
                        if (cardNumerationField.idSysNumeration().hasValue()) {
                            card.setCardNo(card.cardNumerationFormattedNo());
                            // Runs again after card_no changes so that the statement data reflects
                            // the new value.
                            request.optionData.prepareStatementData();
                        }
                    }
                }

                break;
        }
    }

    @Override
    protected void runLast(final HandlerRequest request) throws DestinyGlobalException {
    }

}
