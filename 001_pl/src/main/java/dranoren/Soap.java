/*
 * Wraps a SOAP client for a document-handling service. Connect builds the service from a WSDL URL
 * and a qualified name, attaches a header handler resolver that carries login data, and gets a
 * WS-Addressing port aimed at the same URL. SendDocument wraps an XML string as an application/xml
 * document for the SENT target system and submits it. GetDocuments forwards a prepared pull
 * request. Both refresh the resolver's login data before each call, and they report failures by
 * logging and returning null. Connect must succeed before either call; Close drops the objects so
 * that the next Connect rebuilds them.
 */
package dranoren;

import landevo.Debug;

import lanretia.AskDocumentAcceptInfo;
import lanretia.AskDocumentsReceivedFromGovDirRequest;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.soap.AddressingFeature;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.ContentType;
import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.DocumentType;
import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.MimeType;
import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.SystemType;
import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.TargetSystemsType;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.AcceptDocumentRequest;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.AcceptDocumentResponse;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.BusinessErrorFault_Exception;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.DocumentHandlingPort;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.DocumentHandlingSvc;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.GetDocumentsResponse;
import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.TechErrorFault_Exception;

public final class Soap {
	
	/**
	 * Proxy used for every call. A null value is how SendDocument, GetDocuments and Close tell
	 * that there is no usable connection.
	 */
	private DocumentHandlingPort mDocumentPortPull = null;
    /**
     * Shared by all calls on this object. Each send or fetch overwrites its login data, so it
     * holds the credentials of the most recent call.
     */
    private HeaderHandlerResolver mHandlerResolver = null;
    private DocumentHandlingSvc mPullService = null;

	protected boolean Connect(String login, PasswordItemData passwordData, String remoteServiceURL, String wwwUrl, String seviceName)
	{
		// A second Connect keeps the existing service and port and ignores its arguments, new
		// credentials included. Later credentials reach the service only through the per-request
		// SetLoginData calls.
		if(this.mPullService != null)
		{
			return true;
		}
		
		mPullService = null;
		
		try {
			// remoteServiceURL serves as the WSDL location here and, below, as the endpoint
			// address. A malformed URL lands in the catch and returns false.
			URL url = new URL(remoteServiceURL);
			
			QName qname = new QName(wwwUrl, seviceName);  
		
			mPullService = new DocumentHandlingSvc(url, qname);
			
			mHandlerResolver = new HeaderHandlerResolver();
			
			// Sets the initial credentials for the header handler. A null passwordData throws here
			// and is reported as a service creation error.
			mHandlerResolver.SetLoginData( 
			        login, 
			        passwordData.mPasswordHash, 
			        passwordData.mNonce, 
			        passwordData.mCreated
			)	;
			
			mPullService.setHandlerResolver(mHandlerResolver);
			
		} catch (Exception ex) {
			
			Debug.Error("Create GOV Service ERROR: "+ex.getMessage());
			mPullService = null;
	        
			return false;
		}
		Debug.Debug("Create GOV Service Success");
		
		try {
			// AddressingFeature turns on WS-Addressing headers for calls made through this port.
			mDocumentPortPull = mPullService.getPort(DocumentHandlingPort.class, new AddressingFeature());
			
			BindingProvider bindingProvider = (BindingProvider)mDocumentPortPull;
			// Overrides the endpoint read from the WSDL, so requests go to remoteServiceURL even
			// if the WSDL names another address.
			bindingProvider.getRequestContext().put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, remoteServiceURL);
        } 
		catch (Exception ex) {
			Debug.Error("Get GOV Service PORT ERROR: "+ex.getMessage());
			// Clearing the service makes the next Connect retry from scratch instead of taking the
			// early return.
			mPullService = null;
			mDocumentPortPull = null;
	        return false;
        }
		
		Debug.Debug("Create GOV PORT Success");
		
		
		return true;
	}
	
   public void Close()
   {
	   if(mDocumentPortPull == null)
	   {
		   return;
	   }
	   
	   // Only references are dropped and nothing is sent to the service. A later Connect builds
	   // fresh service, resolver and port objects.
	   mPullService = 		null;
	   mDocumentPortPull = 	null;
	   mHandlerResolver= 	null;
   }
	
   protected AcceptDocumentResponse SendDocument(AskDocumentAcceptInfo acceptDocumentInfo, String login,PasswordItemData passwordData)
   {
	   
	   // Each guard logs and returns null, so a null result stands for bad input, no connection
	   // and a failed call alike.
	   if(passwordData == null)
	   {
		   Debug.Error("SendDocument error: empty password");
		   return null;
	   }
	   
	   if(login == null)
	   {
		   Debug.Error("SendDocument error: empty login");
		   return null;
	   }
	   
	   if(login.isEmpty())
	   {
		   Debug.Error("SendDocument error: empty login");
		   return null;
	   }
	   
	   if(mDocumentPortPull==null)
	   {
		   Debug.Error("SendDocument error: no connection to service - call connect method");
		   return null;
	   }
	   
	   try
	   {
		   
		mHandlerResolver.SetLoginData( 
		        login, 
		        passwordData.mPasswordHash, 
		        passwordData.mNonce, 
		        passwordData.mCreated
		)	;
		   
		AcceptDocumentRequest requestDocument = new AcceptDocumentRequest();
	    
		DocumentType docType = new DocumentType();
		
		ContentType contentType = new ContentType();
		
		contentType.setMime(MimeType.APPLICATION_XML);
		contentType.setFilename(acceptDocumentInfo.fileName);
		// The XML text is sent as its UTF-8 bytes. A null acceptDocumentInfo or null content
		// throws here and ends in the catch with null.
		contentType.setValue(acceptDocumentInfo.documentContent.getBytes(StandardCharsets.UTF_8));
		
		docType.setContent(contentType);
		
		TargetSystemsType targetSystemsType = new  TargetSystemsType ();
		
		// fromValue maps the text to the generated enum and throws for an unknown value, which the
		// catch below also handles.
		targetSystemsType.getSystem().add(SystemType.fromValue("SENT"));
		
		docType.setTargetSystems(targetSystemsType);
		
		requestDocument.setDocument(docType);
	
		if(ServiceCore.mConfig.GetBoolean("old_protocol", true) == true)
		{
			Debug.Info("STARY protokół");
		}
		else
		{
			Debug.Info("NOWY protokół"); 
		}
		
		// Service faults and transport errors are caught below, so they reach callers only as a
		// null result.
		return mDocumentPortPull.acceptDocument(requestDocument);
	   }
	   catch(Exception ex)
	   {
		   Debug.Error("SendDocument error while sending:");
		   
		   Debug.Error(ex.getMessage());
		   
		   ex.printStackTrace();
		   
		   return null;
	   }
   }
   
   protected GetDocumentsResponse GetDocuments(AskDocumentsReceivedFromGovDirRequest request,String login,PasswordItemData passwordData)
   {
	   
	   if(passwordData == null)
	   {
		   Debug.Error("GetDocuments error: empty password");
		   return null;
	   }
	   
	   if(login == null)
	   {
		   Debug.Error("GetDocuments error: empty login");
		   return null;
	   }
	   
	   if(login.isEmpty())
	   {
		   Debug.Error("GetDocuments error: empty login");
		   return null;
	   }
	   
	   if( mDocumentPortPull==null )
	   {
		   Debug.Error("GetDocuments error: no connection to service - call connect method");
		   return null;
	   }
	   
	   // Unlike SendDocument, this method also checks the resolver, because SetLoginData below
	   // depends on it.
	   if( mHandlerResolver==null )
	   {
		   Debug.Error("GetDocuments error: WS Handler is not initialized");
		   return null;
	   }
	   
	   if( request==null )
	   {
		   Debug.Error("GetDocuments error: request is null");
		   return null;
	   }
	   
	   // Only the inner pull request is sent to the service; the wrapper object is not passed on.
	   if( request.puescDocumentRequest==null )
	   {
		   Debug.Error("GetDocuments error: no request - puescDocumentRequest is null");
		   return null;
	   }
	   
	   
	   Debug.Debug("GetDocuments START");
	   
	   try
	   {
			   
		   // Refreshed before every fetch because SendDocument shares the same resolver and may
		   // have set other credentials.
		   mHandlerResolver.SetLoginData( 
				   login, 
			       passwordData.mPasswordHash, 
			       passwordData.mNonce, 
			       passwordData.mCreated
		   )	;
		   
		   GetDocumentsResponse docResp = mDocumentPortPull.getDocuments( request.puescDocumentRequest ); 
		   
		   Debug.Debug("Get Document Success - Document Info: " + docResp.getDocumentsInfo());
		   
		   Debug.Debug("Get Document Success - Document Count: " + docResp.getDocumentsCount());
		   
		   return docResp;
		   
	   }
	   catch (BusinessErrorFault_Exception e) 
	   {
		   Debug.Error("GetDocuments Error: " + e.getMessage());
	   } 
	   catch (TechErrorFault_Exception e) 
	   {
		   Debug.Error("GetDocuments Error: " + e.getMessage());
	   }
	   catch(Exception ex)
	   {
		   Debug.Error("GetDocuments Error: " + ex.getMessage());
	   }
	   
	   
	   return null;
   }
   
}
