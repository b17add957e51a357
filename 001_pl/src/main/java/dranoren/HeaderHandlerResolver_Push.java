/*
 * Gives each port a chain with one new push security handler; unlike the login resolver, it takes
 * no credentials.
 */
package dranoren;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

public class HeaderHandlerResolver_Push implements HandlerResolver 
{   
	@Override
	public List<Handler> getHandlerChain(PortInfo portInfo) 
	{
		List<Handler> handlerChain = new ArrayList<Handler>();
		handlerChain.add(new WSSUsernameTokenSecurityHandler_Push());

		return handlerChain;
	}
}
