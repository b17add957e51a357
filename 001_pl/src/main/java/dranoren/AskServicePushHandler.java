/*
 * JAX-WS service class for the push document service. Both port getters ignore any requested
 * features and return a new AskServicePushPortHandler, so each call gets its own port instance.
 */
package dranoren;

import javax.jws.WebService;
import javax.xml.ws.WebServiceFeature;

import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.AskServicePushPortHandler;
import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.DocumentHandlingPort;
import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.DocumentHandlingSvc;

@WebService( name = "DocumentHandlingSvc", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0" )
public class AskServicePushHandler extends DocumentHandlingSvc
{

	@Override
	public DocumentHandlingPort getDocumentHandlingPort()
	{
		return new AskServicePushPortHandler();
	}

	@Override
	public DocumentHandlingPort getDocumentHandlingPort( WebServiceFeature... features )
	{
		return new AskServicePushPortHandler();
	}
	
}
