/*
 * Reads the WS-Security header of inbound push messages for logging only. handleMessage finds the
 * first wsse:Security header, then its first UsernameToken and Username through firstChild, and
 * logs the name. Every path returns true, including a missing header or an error, so the message
 * is always accepted.
 */
package dranoren;

import landevo.Debug;

import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPHeader;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * WS-Security on the push endpoint, where PUESC delivers its replies. It declares the wsse:Security
 * header as understood, so a header sent with mustUnderstand does not fault, and logs the user name
 * of its UsernameToken. The ASK server holds no password for the pushing side, so the token is not
 * checked. Outgoing messages pass unchanged.
 */
public class WSSUsernameTokenSecurityHandler_Push implements SOAPHandler<SOAPMessageContext>
{
	@Override
	public boolean handleMessage(SOAPMessageContext context)
	{
		Boolean outbound = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		
		// Unlike the sending handler, this one treats a missing direction flag as inbound, so such
		// a message is inspected.
		if (outbound != null && outbound == true)
		{
			return true;
		}
		
		try
		{
			SOAPHeader header = context.getMessage().getSOAPHeader();
			if (header == null)
			{
				Debug.Debug("Push message without SOAP header");
				return true;
			}
			
			// Only the first Security header is read; any others are ignored.
			Iterator<?> securities = header.getChildElements(WSSUsernameTokenSecurityHandler.SECURITY);
			if (!securities.hasNext())
			{
				Debug.Debug("Push message without WS-Security header");
				return true;
			}
			
			SOAPElement token = firstChild((SOAPElement) securities.next(), "UsernameToken");
			// A missing token or name is logged as an empty user name.
			SOAPElement username = token == null ? null : firstChild(token, "Username");
			Debug.Debug("Push message from user: " + (username == null ? "" : username.getValue()));
		}
		catch (Exception e)
		{
			// Errors are only logged; the message still goes on to the endpoint.
			Debug.Error("Push WS-Security header error: " + e.getMessage());
		}
		
		return true;
	}
	
	/**
	 * Returns the first element child in the wsse namespace with the given local name, or null.
	 * Non-element nodes such as text are skipped.
	 */
	private SOAPElement firstChild(SOAPElement parent, String localName)
	{
		Iterator<?> children = parent.getChildElements(new QName(WSSUsernameTokenSecurityHandler.WSSE_NS, localName));
		while (children.hasNext())
		{
			Object child = children.next();
			if (child instanceof SOAPElement)
			{
				return (SOAPElement) child;
			}
		}
		return null;
	}

	@Override
	public boolean handleFault(SOAPMessageContext context)
	{
		return true;
	}

	@Override
	public void close(MessageContext context)
	{
	}

	@Override
	public Set<QName> getHeaders()
	{
		return Collections.singleton(WSSUsernameTokenSecurityHandler.SECURITY);
	}
}
