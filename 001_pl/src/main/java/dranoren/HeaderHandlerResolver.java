/*
 * Builds the JAX-WS handler chain that puts a username token into outgoing SOAP headers.
 * SetLoginData keeps the login, password, nonce and created values. getHandlerChain copies them
 * into a new security handler, so credentials set before the chain is built reach the handler that
 * gets created.
 */
package dranoren;

import java.util.ArrayList;
import java.util.List;

import javax.xml.ws.handler.Handler;
import javax.xml.ws.handler.HandlerResolver;
import javax.xml.ws.handler.PortInfo;

public class HeaderHandlerResolver implements HandlerResolver 
{
   protected String mLogin;
   protected String mPwd;
   protected String mNonce;
   protected String mCreated;
   
   WSSUsernameTokenSecurityHandler mTockenSecurityHandler = null;
	
   public void SetLoginData (String login, String password, String nonce, String created)
   {
	   mLogin = login;
	   mPwd = password;
	   mNonce = nonce;
	   mCreated = created;
	   
	   // The handler exists only after getHandlerChain has run; this copies fresh credentials into
	   // that most recently built handler.
	   if (mTockenSecurityHandler != null)
	   {
		   mTockenSecurityHandler.login = mLogin;
		   mTockenSecurityHandler.pwd = mPwd;
		   mTockenSecurityHandler.nonce = mNonce;
		   mTockenSecurityHandler.created = mCreated;
	   }
   }
   
   @Override
   public List<Handler> getHandlerChain(PortInfo portInfo) 
   {
        List<Handler> handlerChain = new ArrayList<Handler>();
        // Each call makes a new handler and keeps only the latest one in the field.
        mTockenSecurityHandler = new WSSUsernameTokenSecurityHandler();
        mTockenSecurityHandler.login = mLogin;
        mTockenSecurityHandler.pwd = mPwd;
        mTockenSecurityHandler.nonce = mNonce;
        mTockenSecurityHandler.created = mCreated;
        handlerChain.add(mTockenSecurityHandler);
        
        return handlerChain;
   }
}
