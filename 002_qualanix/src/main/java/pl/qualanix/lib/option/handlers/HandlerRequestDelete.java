/*
 * Update parameters plus the deleteRaw flag that buildMessage sends as raw.
 */
package pl.qualanix.lib.option.handlers;

public class HandlerRequestDelete extends HandlerRequestUpdate{
    public Boolean deleteRaw = false;
}
