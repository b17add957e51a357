/*
 * Query sent by SendAskForDocument, where govSysRef is required. The filter fields and their
 * on/off flags travel with it in the serialized XML for the server to apply.
 */
package lanretia;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AskDocumentsReceivedFromGovRequest 
{
    /**
     * Must be non-null and non-empty, or SendAskForDocument logs an error and returns null without
     * sending.
     */
    public String        govSysRef       = null;
    
    // -------------------------------------------------------------------------
    // Filters
    // -------------------------------------------------------------------------
    public String        filter_externalId            = null;
    /**
     * SendAskForDocument overwrites this with the name of the class passed to it, whenever that
     * class is not null.
     */
    public String        filter_documentClassName     = null;
    public String        filter_documentCustomStatus  = null; 
    public String        filter_puescCaseID           = null;
    public String        filter_puescPersonID         = null;
    
    public boolean       filter_useDocumentClassName  = false; // filter is active if true
    public boolean       filter_useDate               = false; // filter is active if true
    public boolean       filter_lastByDate            = false;
    
    public boolean       filter_useStatus             = false; // filter is active if true
    
    public boolean      filter_getOutDocument         = false;
    
    /**
     * Zero is the default for each date part, and filter_useDate is the flag that marks the date
     * as in use.
     */
    public int           filter_year                  = 0;
    public int           filter_month                 = 0;
    public int           filter_day                   = 0;

}
