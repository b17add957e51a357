/*
 * Option handler whose select runs the option's configured external query through the user's
 * executor, passing along the request's work context, and returns the query result as the response
 * data.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.manager.statusmessage.DestinyManagerStatusMessage;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.user.DestinyUserContext;

public class ExternalQueryOptionHandler extends BaseOptionHandler {

  /**
   * Metoda selectująca zewnetrzne zapytanie
   *
   * @param request
   * @return returnHandlerResponse
   * @throws DestinyGlobalException
   */
  @Override
  public HandlerResponse select(HandlerRequest request)
  throws DestinyGlobalException {
    HandlerResponse returnHandlerResponse = new HandlerResponse();
    returnHandlerResponse.request = request;
    DestinyOptionData optionData = request.optionData;
    DestinyUserContext context = request.context;
    ExternalSourceQuery externalSourceQuery = new ExternalSourceQuery();
    // Success is set only after data is assigned. On failure, a status message tagged "ZEWN
    // ZRODLO" is added to the manager before rethrowing: a global exception keeps its type and has
    // its details appended to the text, and any other exception is wrapped.
    try {
      externalSourceQuery.setWorkContext(request.getWorkContext());
      DestinyMap data = externalSourceQuery.executeExternalQuery(optionData.def.idSysExternalQuery(),
			 			 context.getDataProvider().getExecutor(), null);
      returnHandlerResponse.data = data;
      returnHandlerResponse.success = true;
    } catch (DestinyGlobalException e) {
	    request.context.manager.addStatusMessage(new DestinyManagerStatusMessage("ZEWN ZRODLO",
	    			e.getMessage() + e.getDetails(), null, DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR));
      throw e;
    } catch (Exception e) {
	    request.context.manager.addStatusMessage(new DestinyManagerStatusMessage("ZEWN ZRODLO",
	    			e.getMessage(), null, DestinyManagerStatusMessage.DestinyManagerStatusMessageType.ERROR));
	    throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
    } finally {
      // The external connection is closed whether the query succeeds or fails; the check skips
      // this when no executor was created.
      if(externalSourceQuery != null && externalSourceQuery.getExternalSourceExecutor() != null)
        externalSourceQuery.getExternalSourceExecutor().closeConnection();
    }
    return returnHandlerResponse;
  }

}
