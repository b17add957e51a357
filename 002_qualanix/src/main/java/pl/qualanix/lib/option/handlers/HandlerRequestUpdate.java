package pl.qualanix.lib.option.handlers;

/**
 * Parameters sent with an update request; base of the delete parameters
 */
class HandlerRequestUpdate {
}
