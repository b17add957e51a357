/*
 * Document entry in the direct-access reply, holding routing ids, the file name, and the class
 * name with its XML text. Unlike AskDocumentInfo it has no method to rebuild the object.
 */
package lanretia;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AskDocumentInfoDir 
{
    public String  externalId          = "";
    public String  documentPuescSYSRef = "";
    public String  dispatchId          = "";
    public String  caseId              = "";
    public String  personSISC          = "";
    public String  middleSISC          = "";
    public String  endSISC             = "";
    public String  documentFileName    = "";
    public String  documentClassName   = "";
    public String  documentXML         = ""; // XML Representation of class
}
