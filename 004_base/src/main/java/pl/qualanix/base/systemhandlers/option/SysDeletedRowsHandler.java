package pl.qualanix.base.systemhandlers.option;

import pl.qualanix.lib.option.handlers.BaseOptionHandler;

/**
 * Adds nothing to BaseOptionHandler, so every hook keeps its default behaviour.
 */
public class SysDeletedRowsHandler extends BaseOptionHandler{
    /*
     * Handler opcji sysDeletedRows nie posiada logiki.
     */
}
