/*
 * Car lump sum business object that overrides the base class's always, first and last run hooks
 * with empty bodies, so none of the three adds any processing.
 */
package pl.qualanix.business.common.salary.car;

import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;

/**
 * Ryczałt samochodowy
 */
public class LumpSumCarBusiness extends DestinyBusinessObject
{
    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException
    {

    }

    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException
    {

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException
    {

    }
}
