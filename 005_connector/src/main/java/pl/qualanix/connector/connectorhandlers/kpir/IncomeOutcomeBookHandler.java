/*
 * Option handler that adds nothing to BaseOptionHandler and inherits all of its behaviour.
 */
package pl.qualanix.connector.connectorhandlers.kpir;

import pl.qualanix.lib.option.handlers.BaseOptionHandler;

public class IncomeOutcomeBookHandler extends BaseOptionHandler {



}
