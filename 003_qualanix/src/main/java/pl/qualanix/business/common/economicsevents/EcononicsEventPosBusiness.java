/*
 * Runs the business logic for an economic-event position record as it is written or deleted, and
 * ignores selects. Before an insert or update it sets the position's cost value (net, VAT-adjusted
 * or gross); on delete, after insert or update, and on commit it leaves register upkeep to the
 * event's strategy. Each branch rebuilds an EconomicsEventPos from the request's option data, gets
 * the strategy for the event definition from EconomicsEventStrategyProvider, and binds the
 * position with setEconomicEvent before using it. Only runLast has logic; runAlways and runFirst
 * are empty.
 */
package pl.qualanix.business.common.economicsevents;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.economicsevents.strategies.EventStrategyCar;
import pl.qualanix.business.common.economicsevents.strategies.VatCalculation;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.sysconst.SysConstVatRegistryPurchaseType;
import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class EcononicsEventPosBusiness extends DestinyBusinessObject {

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        
    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        
    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        // Plain reads and read-with-lock requests return here, so they never recalculate the cost
        // or touch registers.
        if ( request.type == HandlerRequestConst.Type.SELECT 
          || request.type == HandlerRequestConst.Type.SELECT_AND_LOCK ) { return; }
        
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;
        EconomicsEventPos economicsEventPos;
        EconomicsEventStrategy eventStrategy; 
        
        DestinyPrimitive netto;
        VatCalculation vatParts;
        DestinyDecimal mixedValue;
        DestinyDecimal mixedFraction;
        
        long vatType;
        // Any processing state not listed below falls through the switch and changes nothing.
        switch(request.processingState){
            case BEFORE_INSERT:
            case BEFORE_UPDATE:
                economicsEventPos = new EconomicsEventPos(request.optionData.getOptionData(),context.getDataProvider().getExecutor());
                eventStrategy = EconomicsEventStrategyProvider
                        .getInstance()
                        .getStrategy(economicsEventPos.economicsEventDef(context.manager),context);
                // The strategy is bound to this position before any of the checks below ask it
                // about registers or VAT.
                eventStrategy.setEconomicEvent(economicsEventPos, context.getDataProvider().getExecutor());
                
                // Only events that go to the VAT purchase registry and not to the sale registry
                // get a VAT-adjusted cost; every other event takes its gross total as cost.
                if ( eventStrategy.goesToVatPurchaseRegistry() && !eventStrategy.goesToVatSaleRegistry()) {
                    if ( eventStrategy instanceof EventStrategyCar ) {
                        mixedValue = new DestinyDecimal(0);
                        // For car events the cost starts as the position's net value plus the
                        // vatRest part of the VAT split the car strategy computed.
                        vatParts = ((EventStrategyCar)eventStrategy).getCalculatedVat();
                        netto = economicsEventPos.getNettoValue().asDD().add(vatParts.vatRest).toPrimitive();

                        /* mixed VAT purchase registry type */
                        if( eventStrategy.getVatPurchaseRegistryType().asLong() == SysConstVatRegistryPurchaseType.DLA_SPRZEDAZY_MIESZANEJ) {
                            mixedFraction = SysConfigCompanyBiz
                                .mixedVatFraction(eventStrategy.getVatPurchaseRegistryDate(), context.manager);
                            // Under mixed-sale purchases the part of VAT above the company's
                            // deductible fraction is added to cost. For example, vat 23.00 and
                            // fraction 0.40 give 23.00 - 9.20 = 13.80.
                            mixedValue = vatParts.vat
                                .subtract(vatParts.vat.multiply(mixedFraction, 2));
                        }
                        // When the registry type is not mixed, mixedValue stays 0 and the cost is
                        // just netto plus vatRest; unlike the branch below, no scale2 is applied
                        // here.
                        economicsEventPos.setCostNetVatValue(netto.asDD().add(mixedValue).toPrimitive());
                    }else{
                        vatType = eventStrategy.getVatPurchaseRegistryType().asLong();
                        // Registry types excluded from the VAT register snapshot treat the whole
                        // gross total as cost, the same as the non-purchase case.
                        if ( SysConstVatRegistryPurchaseType.isExcludedFromVatRegisterSnapshot(vatType) ) {
                            economicsEventPos.setCostNetVatValue(economicsEventPos.getTotalValue());
                        } else {
                            mixedValue = new DestinyDecimal(0);
                            /* mixed VAT purchase registry type */
                            if(eventStrategy.getVatPurchaseRegistryType().asLong()==SysConstVatRegistryPurchaseType.DLA_SPRZEDAZY_MIESZANEJ) {
                                mixedFraction = SysConfigCompanyBiz
                                    .mixedVatFraction(eventStrategy.getVatPurchaseRegistryDate(), context.manager);
                                // Here the VAT is not taken from a strategy. It is derived as
                                // total minus net, then reduced by its deductible fraction. For
                                // example, total 123.00 and net 100.00 give VAT 23.00; with
                                // fraction 0.75 that leaves 23.00 - 17.25 = 5.75, and the cost
                                // becomes 105.75.
                                mixedValue = (economicsEventPos.getTotalValue().asDD()).subtract(economicsEventPos.getNettoValue().asDD());
                                mixedValue = mixedValue.subtract(mixedValue.multiply(mixedFraction, 2));
                            }
                            economicsEventPos.setCostNetVatValue(economicsEventPos.getNettoValue().asDD().add(mixedValue).scale2().toPrimitive()); 
                        }
                    }
                } else {
                    economicsEventPos.setCostNetVatValue(economicsEventPos.getTotalValue());
                }                
                // Called on every insert/update path, after the cost value has been set on the
                // position.
                optionData.prepareStatementData();
                break;
            case BEFORE_DELETE:
                economicsEventPos = new EconomicsEventPos(request.optionData.getOptionData(),context.getDataProvider().getExecutor());
                eventStrategy = EconomicsEventStrategyProvider
                        .getInstance()
                        .getStrategy(economicsEventPos.economicsEventDef(context.manager),context);
                eventStrategy.setEconomicEvent(economicsEventPos,context.getDataProvider().getExecutor());
                // On delete the strategy handles its event-specific registers with the position
                // that is about to be removed.
                eventStrategy.handleEventSpecificRegistersAtDelete(context);
                break;
            case COMMIT:
            case AFTER_UPDATE:
            // Commit and both after-write states share the insert handler, so the strategy's
            // register logic runs in each of these states.
            case AFTER_INSERT:
                economicsEventPos = new EconomicsEventPos(request.optionData.getOptionData(),context.getDataProvider().getExecutor());
                eventStrategy = EconomicsEventStrategyProvider
                        .getInstance()
                        .getStrategy(economicsEventPos.economicsEventDef(context.manager),context);
                eventStrategy.setEconomicEvent(economicsEventPos,context.getDataProvider().getExecutor());
                eventStrategy.handleEventSpecificRegistersAtInsert(context);
                break;
        }
    }
}
