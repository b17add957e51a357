/*
 * Runs StorehousePosMMBusiness on every request this handler gets, with no storehouse version
 * check like the delivery handler's.
 */
package pl.qualanix.business.common.storehouse_new.options;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Opcja obsluguja dokumenty MM Korzysta z klas business
 * 
 * 
 */
public class StorehousePosMMHandler extends BaseOptionHandler {

    StorehousePosMMBusiness business = new StorehousePosMMBusiness();

    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException {
        business.run(response.request);
    }
}
