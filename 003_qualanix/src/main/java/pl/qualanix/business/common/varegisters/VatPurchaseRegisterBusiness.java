/*
 * Fills in the purchase side of VatRegisterBusiness. The four getter hooks return the purchase
 * registry date or type, from the position for document positions and from the strategy for
 * economics events. The two field hooks write the purchase type into the VAT summary row from the
 * same sources. These hooks only forward values, so which register a position lands in is decided
 * entirely by the getters of VatRegisterBusinessable and EconomicsEventStrategy.
 */
package pl.qualanix.business.common.varegisters;

import java.util.List;

import pl.qualanix.business.common.domains.VatSummaryDomain;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.options.VatRegister;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Purchase-side variant. Every hook reads the purchase registry date or type, either from the
 * position or from the economics-event strategy.
 */
public class VatPurchaseRegisterBusiness extends VatRegisterBusiness {

    @Override
    protected DestinyPrimitive getVatRegistryDate(VatRegisterBusinessable _position) throws DestinyGlobalException {
        return _position.getVatPurchaseRegistryDate();
    }

    @Override
    protected DestinyPrimitive getEconomicsEventVatRegistryDate(EconomicsEventStrategy _strategy) throws DestinyGlobalException {
        return _strategy.getVatPurchaseRegistryDate();
    }

    @Override
    protected DestinyPrimitive getVatRegistryType(VatRegisterBusinessable _position) throws DestinyGlobalException {
        return _position.getVatPurchaseRegistryType();
    }

    @Override
    protected DestinyPrimitive getEconomicsEventVatRegistryType(EconomicsEventStrategy _strategy) throws DestinyGlobalException {
        return _strategy.getVatPurchaseRegistryType();
    }

    @Override
    protected void addAdditionalPosFields(VatSummaryDomain _vatSummary, VatRegister _register, VatRegisterBusinessable _document, VatRegisterBusinessable _position, List<? extends VatRegisterBusinessable> _lines, DestinyExecutor _executor, DestinyManager _manager) throws DestinyGlobalException {
        // The summary's purchase type is taken from the position, not from the register or the
        // document.
        _vatSummary.setidVatRegisterPurchaseType(_position.getVatPurchaseRegistryType());
    }

    @Override
    protected void addAdditionalEventsPosFields(VatSummaryDomain _vatSummary, VatRegisterBusinessable _document, VatRegisterBusinessable _position, EconomicsEventStrategy _eventStrategy, List<? extends VatRegisterBusinessable> _lines, DestinyExecutor _executor, DestinyManager _manager) throws DestinyGlobalException {
        // For economics events the purchase type is taken from the strategy rather than from the
        // position.
        _vatSummary.setidVatRegisterPurchaseType(_eventStrategy.getVatPurchaseRegistryType());
    }
}
