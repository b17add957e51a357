/*
 * Option handler for the car lump sum that, on each business run, creates a fresh
 * LumpSumCarBusiness and runs it on the request taken from the response.
 */
package pl.qualanix.business.common.salary.car;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;

/**
 * Ryczałt samochodowy
 */
public class LumpSumCarHandler extends BaseOptionHandler
{
    @Override
    public void runBusiness(HandlerResponse response) throws DestinyGlobalException
    {
        new LumpSumCarBusiness().run(response.request);
    }
}
