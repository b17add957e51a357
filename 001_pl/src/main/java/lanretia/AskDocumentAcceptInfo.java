/*
 * XML-bindable request describing a document acceptance, which
 * AskServiceInterface.SendDocumentAccept serializes and sends. SetDocument serializes any object
 * into documentContent with XSCompiler and records its class name beside it.
 */
package lanretia;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AskDocumentAcceptInfo 
{
    public String  externalId          = "";
    public String  dispatchId          = "";
    public String  caseId              = "";
    public String  personSISC          = "";
    public String  middleSISC          = "";
    public String  endSISC             = "";
    public String  documentContent     = "";
    public String  fileName            = "";
    public String  docClassName        = "";
    public boolean webserviceDirect    = false;
    // =========================================================================
    // Public Methods
    // =========================================================================
    public <T>void SetDocument(Class  classInfo, T      classObject)
    {
        XSCompiler xcompiler = new XSCompiler();
        
        // Class.getName gives the fully qualified name, such as a.b.C for class C in package a.b,
        // and uses $ for nested classes.
        docClassName    = classInfo.getName();
        documentContent = xcompiler.Generate(classInfo, classObject);
    }
    
    // -------------------------------------------------------------------------
    // Always reports the document as valid
    // -------------------------------------------------------------------------
    public boolean Validate()
    {
        return true; 
    }

}
