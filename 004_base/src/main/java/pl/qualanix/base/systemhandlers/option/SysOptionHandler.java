/*
 * Connects option-definition records to SysOptionBusiness. Before insert, and after insert, update
 * and delete, it runs a new SysOptionBusiness on the request, which then acts according to the
 * request's type and processing state. beforeUpdate does no business work; it only loads the old
 * row so the definition can be compared with it after the update.
 */
package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class SysOptionHandler extends BaseOptionHandler {

    @Override
    public Boolean beforeUpdate(HandlerResponse response) throws DestinyGlobalException {
        DestinyOptionData optionData = response.request.optionData;
        DestinyUserContext context = response.request.context;

        // wczytanie starych danych opcji przed aktualizacją
        optionData.old(context.manager);

        return true;
    }

    public Boolean beforeInsert(HandlerResponse response) throws DestinyGlobalException {
        new SysOptionBusiness().run(response.request);
        return true;
    }

    @Override
    public void afterDelete(HandlerResponse response) throws DestinyGlobalException {
        new SysOptionBusiness().run(response.request);
    }

    @Override
    public void afterUpdate(HandlerResponse response) throws DestinyGlobalException {
        // The base handler's afterUpdate runs before the business logic.
        super.afterUpdate(response);
        new SysOptionBusiness().run(response.request);
    }

    @Override
    public void afterInsert(HandlerResponse response) throws DestinyGlobalException {
        new SysOptionBusiness().run(response.request);
    }
}
