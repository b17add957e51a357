/*
 * Option handler that adds nothing to what BaseOptionHandler provides.
 */
package pl.qualanix.business.common.tms;

import pl.qualanix.lib.option.handlers.BaseOptionHandler;

public class TaskPrototypeHandler extends BaseOptionHandler {

}
