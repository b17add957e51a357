/*
 * Writes an economic-event position into the equipment register and removes it again. Each
 * register entry is keyed by the position's option definition id and row id. Adding loads the
 * first entry for that pair, hands the position to the strategy for its event type, copies
 * document, quantity and value fields onto the entry and saves it. Deleting passes the same pair
 * to the register's delete routine.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.Equipment;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EquipmentRegister 
{
    /**
     * The lookup runs before any field is set, so a position that already has an entry fills that
     * loaded object rather than a fresh one; when nothing matches, the empty object from the
     * constructor is filled and saved.
     */
    public void addToEquipment(DestinyUserContext context, EconomicsEventPos economicsEventPos) throws DestinyGlobalException
    {
        
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        
        DestinyPrimitive idOptionRegister = economicsEventPos.getOptionDef(manager).id();
        DestinyPrimitive idRowRegister = economicsEventPos.id();
        
        // Rozpoczynamy od sprawdzenia czy taki wpis ju¿ istnieje w ewidencji wyposa¿enia
        
        Equipment equipment = new Equipment(null, executor);
        equipment.getFirstByIdOptionIdRow(manager, idOptionRegister, idRowRegister);
        
        // The strategy is chosen from the position's economic event definition. It receives the
        // position on the next call, before getBookValue is read from it.
        EconomicsEventStrategy economicsEventStrategy = EconomicsEventStrategyProvider.getInstance().getStrategy(economicsEventPos.economicsEventDef(manager), context);           
        
        // Ustawiamy ewentualne wpisy do ewidencji na podstawie istniej¹cego dokumentu
        
        economicsEventStrategy.setEconomicEvent(economicsEventPos, executor);  
        
        
        
        equipment.setIdOption(idOptionRegister);
        equipment.setDocDate(economicsEventPos.getDocumentDate());
        equipment.setDocNo(economicsEventPos.getDocumentNumber());
        equipment.setIdRow(idRowRegister);
        equipment.setLowValue(economicsEventPos.putToEquipment());
        equipment.setName(economicsEventPos.equipmentName());
        equipment.setQuantity(economicsEventPos.quantity());
        // Value is the strategy's book value for a fixed id argument, while price on the next line
        // is taken straight from the position's net price.
        equipment.setValue(economicsEventStrategy.getBookValue(new DestinyPrimitive(Long.valueOf(8589934597L)), manager).value);
        equipment.setPrice(economicsEventPos.nettoPrice());
        equipment.setOrganization(economicsEventPos.getOrganization());
        equipment.setDescription(economicsEventPos.equipmentDescription());
        
        equipment.save(context);
        
        
    }
    
    public void deleteFromEquipment(DestinyUserContext context, EconomicsEventPos economicsEventPos) throws DestinyGlobalException
    {
        
        DestinyExecutor executor = context.getDataProvider().getExecutor();
        DestinyManager manager = context.manager;
        
        Equipment equipment = new Equipment(null, executor);
        
        // Uses the same option id and row id pair that addToEquipment writes, so it targets the
        // entry made for this position.
        equipment.deleteRegister(context, economicsEventPos.getOptionDef(manager).id(), economicsEventPos.id());
        
    }
}
