/*
 * Declares ServerSideSocket, a class with no fields or methods.
 */
package pl.qualanix.base.sockets.managers;

public class ServerSideSocket
{

}
