/*
 * Adds a WS-Security UsernameToken to each outbound SOAP message. The handler keeps four
 * package-private strings that must be filled before a message goes out. handleMessage copies them
 * into a new wsse:Security header, and getHeaders declares that header as understood. Any failure
 * while building the header is logged and thrown, which stops the send.
 */
package dranoren;

import landevo.Debug;

import java.util.Collections;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/**
 * Client side WS-Security (UsernameToken profile 1.0) for the PUESC calls. Every outgoing message
 * gets a wsse:Security header holding Username, Password of type PasswordDigest, Nonce and
 * wsu:Created. The digest, nonce and created time are not made here: HeaderHandlerResolver fills
 * them from PasswordItem, so pwd already is base64(sha1(nonce + created + base64(sha1(password)))).
 * Incoming messages pass unchanged.
 */
public class WSSUsernameTokenSecurityHandler implements SOAPHandler<SOAPMessageContext>
{
	static final String WSSE_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd";
	static final String WSU_NS = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-utility-1.0.xsd";
	static final String PASSWORD_DIGEST = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-username-token-profile-1.0#PasswordDigest";
	static final String BASE64_BINARY = "http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-soap-message-security-1.0#Base64Binary";
	/**
	 * Shared with WSSUsernameTokenSecurityHandler_Push, which looks for the same header;
	 * getHeaders returns it as well.
	 */
	static final QName SECURITY = new QName(WSSE_NS, "Security", "wsse");

	/**
	 * Written into the token as given; the handler builds no credentials itself.
	 */
	String login;
	String pwd;
	String nonce;
	String created;

	@Override
	public boolean handleMessage(SOAPMessageContext context)
	{
		Boolean outbound = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
		
		// A missing direction flag counts as inbound, so only messages known to be outbound get
		// the header.
		if (outbound == null || outbound == false)
		{
			return true;
		}
		
		try
		{
			SOAPEnvelope envelope = context.getMessage().getSOAPPart().getEnvelope();
			SOAPHeader header = envelope.getHeader();
			if (header == null)
			{
				header = envelope.addHeader();
			}
			
			SOAPHeaderElement security = header.addHeaderElement(SECURITY);
			// mustUnderstand obliges the receiver to process the header or return a fault.
			security.setMustUnderstand(true);
			
			SOAPElement usernameToken = security.addChildElement("UsernameToken", "wsse");
			// Declared here so the wsu prefix of Created, added below, resolves.
			usernameToken.addNamespaceDeclaration("wsu", WSU_NS);
			
			usernameToken.addChildElement("Username", "wsse").addTextNode(login);
			
			SOAPElement password = usernameToken.addChildElement("Password", "wsse");
			password.setAttribute("Type", PASSWORD_DIGEST);
			password.addTextNode(pwd);
			
			SOAPElement nonceElement = usernameToken.addChildElement("Nonce", "wsse");
			nonceElement.setAttribute("EncodingType", BASE64_BINARY);
			nonceElement.addTextNode(nonce);
			
			usernameToken.addChildElement("Created", "wsu").addTextNode(created);
			
			// Commits the edited envelope to the message so the header is part of what is sent.
			context.getMessage().saveChanges();
		}
		catch (Exception e)
		{
			Debug.Error("WSS UsernameToken header error: " + e.getMessage());
			// Rethrown so the call fails instead of going out without credentials.
			throw new RuntimeException(e);
		}
		
		return true;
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
		return Collections.singleton(SECURITY);
	}
}
