package pl.qualanix.plugin.puesc;

import java.io.IOException;
import java.net.URL;

import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.AcceptDocumentRequest;
import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.BusinessErrorFault_Exception;
import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.DocumentHandlingSvc;
import pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.TechErrorFault_Exception;

/**
 * Manual entry point that sends an empty AcceptDocumentRequest. Creating the service reads the
 * WSDL from the URL, so the host must be reachable first. The URL is the system property
 * puesc.testsend.url (e.g. the gateway's push receiver, http://127.0.0.1:8091/ask_resp?wsdl).
 */
public class TestSend {

	public static void main(String[] args) throws IOException, BusinessErrorFault_Exception, TechErrorFault_Exception {
			
		AcceptDocumentRequest parameters = new AcceptDocumentRequest();
		
		DocumentHandlingSvc service = new DocumentHandlingSvc(new URL(System.getProperty("puesc.testsend.url", "http://203.0.113.10/ask_resp?wsdl")));
				
		
		service.getDocumentHandlingPort().acceptDocument(parameters);
		
		
	}

}
