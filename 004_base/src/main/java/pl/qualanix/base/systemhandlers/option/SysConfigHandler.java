package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Configuration handler: rewrites the stored value of selected records before an update, and
 * clears the manager's configuration after any insert, update or delete.
 */
public class SysConfigHandler extends BaseOptionHandler {
    /**
     * Returning false stops the update; true lets it go ahead with the statement data as adjusted
     * here.
     */
    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        // Zmiana id z zrodlowego na docelowe
        if(optionData.id.asLong() == SysConfig.ID_CONNECTORDB_NUMBER.longValue()){

            // Company IDs above 899999 are not accepted
            if(context.manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asLong() > 899999L) {
                // The company ID is compared as a long, so 899999 itself is still accepted.
                return false; // Company ID is out of range, do not proceed with database changes
            }

            // Whatever value the request sent for the connector record is replaced by the
            // manager's company ID.
            optionData.getStatementData()
                    .setParam("value",context.manager
                            .getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID));
        }
        
        // Zmiana na wartosc ktora obecnie istnieje w bazie
        if(optionData.id.asLong() == SysConfig.DB_PLATFORM_VER_CREATE.longValue()){
            // The create-version record keeps the value already in the database, so an update
            // never changes it.
            optionData.getStatementData()
                    .setParam("value", optionData.old(context.manager).getPrimitive("value"));
        }
        
        // Jezeli update rekordu wersji bazy danych pochodzi z synchronizacji,
        // zachowywana jest wartosc, ktora obecnie istnieje w bazie.
        if(optionData.id.asLong() == SysConfig.DB_PLATFORM_VER_CURRENT.longValue()){
            // The current-version record takes the request value except during synchronization.
            if(response.request.isSynchronization)
                optionData.getStatementData()
                        .setParam("value", optionData.old(context.manager).getPrimitive("value"));
        }
        
        return true;
    }
    
    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        // Potencjalna zmiana danych zmienia konfiguracje, manager zostal zatem uszkodzony, uruchamiamy jego regeneracje
        response.request.context.manager.clearConfiguration();
    }
    
    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        // Potencjalna zmiana danych zmienia konfiguracje, manager zostal zatem uszkodzony, uruchamiamy jego regeneracje
        response.request.context.manager.clearConfiguration();
    }

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        // Potencjalna zmiana danych zmienia konfiguracje, manager zostal zatem uszkodzony, uruchamiamy jego regeneracje
        response.request.context.manager.clearConfiguration();
    }
}
