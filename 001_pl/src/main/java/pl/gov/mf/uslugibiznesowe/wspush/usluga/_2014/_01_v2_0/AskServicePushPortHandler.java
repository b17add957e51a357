/*
 * Serves the AcceptDocument SOAP operation by handing each request's document, together with a
 * database held in a static field, to AskDocumentRequestProcessor. When that processing reports
 * success, the response's result gets "OK" as its sysRef. The static field must be assigned before
 * requests arrive; while it is null every call only logs an error and returns a result with no
 * sysRef set.
 */
package pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0;

import landevo.Debug;

import dranoren.AskDocumentRequestProcessor;
import dranoren.DataBase;

import javax.jws.HandlerChain;
import javax.jws.WebParam;
import javax.jws.WebService;
import javax.xml.ws.soap.Addressing;
import javax.xml.ws.soap.AddressingFeature;

import pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0.ResultType;

@Addressing(enabled = true, responses = AddressingFeature.Responses.ANONYMOUS)
@WebService(
        targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", 
        portName = "DocumentHandlingPort", 
        name="DocumentHandlingSvc", 
        serviceName="DocumentHandlingSvc",
    endpointInterface = "pl.gov.mf.uslugibiznesowe.wspush.usluga._2014._01_v2_0.DocumentHandlingPort")
@HandlerChain(file = "handler.xml")
public class AskServicePushPortHandler
        implements DocumentHandlingPort {
    
    /**
     * Shared by every request; stays null until code outside this class assigns it, and while null
     * acceptDocument processes nothing.
     */
    public static DataBase mDataBase = null; 
    
    public AcceptDocumentResponse acceptDocument(
            @WebParam(name = "AcceptDocumentRequest", targetNamespace = "http://www.mf.gov.pl/uslugiBiznesowe/WsPush/Usluga/2014/01_v2_0", partName = "AcceptDocumentRequest") 
        AcceptDocumentRequest acceptDocumentRequest) 
                throws BusinessErrorFault_Exception, TechErrorFault_Exception {
        
        AcceptDocumentResponse resp = new AcceptDocumentResponse();
        ResultType resType = new ResultType();
        // The result is attached before any check, so every return path, the early one included,
        // sends a non-null result element.
        resp.setResult(resType);
        
        // Check if database is connected
        if(mDataBase == null){
            Debug.Error("Push acceptDocument request error - no database connected into this interface");
            return resp;
        }
            
        // Process received document
        AskDocumentRequestProcessor proc = new AskDocumentRequestProcessor();
        
        // A false return leaves sysRef unset, so a failed processing produces the same response as
        // a missing database, just without "OK".
        if(proc.ProcessDocumentFromPush(mDataBase, acceptDocumentRequest.getDocument())){
            Debug.Debug("Push acceptDocument request - save to database");
            
            // Info to sender - document accepted
            resType.setSysRef("OK");
        }
        
        return resp;
    }
}
