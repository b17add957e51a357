/*
 * Callback that MultiDbHandler calls once per selected database with itself, the shared response,
 * a per-database user context and the option data.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.user.DestinyUserContext;

public interface MultiDbHandlerExecutor {
    public Boolean run(MultiDbHandler multiDbHandler, HandlerResponse handlerResponce, DestinyUserContext context, DestinyOptionData optionData) throws DestinyGlobalException;
}
