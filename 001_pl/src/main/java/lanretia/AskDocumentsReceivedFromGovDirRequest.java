/*
 * Request for SendAskForDocumentDirectToPuesc, which rejects it before sending unless
 * puescDocumentRequest has a non-empty SysRef.
 */
package lanretia;

import javax.xml.bind.annotation.XmlRootElement;

import pl.gov.mf.uslugibiznesowe.wspull.usluga._2014._01_v2_0.GetDocumentsRequest;

@XmlRootElement
public class AskDocumentsReceivedFromGovDirRequest 
{
    public boolean                  webserviceDirect    = false;
    public GetDocumentsRequest      puescDocumentRequest= new GetDocumentsRequest();
}
