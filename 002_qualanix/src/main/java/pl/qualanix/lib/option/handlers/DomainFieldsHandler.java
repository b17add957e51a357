/*
 * Hook for handling an option's domain fields; the default method does nothing.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.user.DestinyUserContext;

public class DomainFieldsHandler {

  public void handleDomainFields(DestinyOptionData optionData, DestinyUserContext context) {
  }

}
