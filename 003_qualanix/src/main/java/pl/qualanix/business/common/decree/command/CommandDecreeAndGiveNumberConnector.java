package pl.qualanix.business.common.decree.command;

/**
 * Command on client side for automated decree.
 */
public class CommandDecreeAndGiveNumberConnector extends CommandDecreeDecreeDocConnector
{
}
