/*
 * Holds one document from a document list: its XML text and the class name needed to rebuild it.
 * CreateDocument checks that both fields are set, logging an error and returning null otherwise.
 * When they are set it hands both to AskUtils.CreateObjectFromXML.
 */
package lanretia;

import landevo.Debug;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AskDocumentInfo 
{
    public String documentXML          = ""; // XML Representation of class
    public String documentPuescSYSRef  = "";
    public String documentClassName    = "";
    public String documentInOutType    = "";
    public String documentStatus       = "";
    public String documentAddDate      = "";
    public String externalId           = "";
    
    // -------------------------------------------------------------------------
    // Tworzony obiekt ze stringowej reprezentacji w klasie
    // -------------------------------------------------------------------------
    public Object CreateDocument()
    {
        // The class name is checked before the XML, so a document missing both logs only the
        // class-name error.
        if(documentClassName == null) // nie znam typu dokumentu
        {
            Debug.Error("AskDocumentInfo->CreateDocument: Can't create object - no class type name");
            return null;
        }

        if(documentClassName == "")
        {
            Debug.Error("AskDocumentInfo->CreateDocument: Can't create object - no class type name");
            return null;
        }

        if(documentXML == null)
        {
            Debug.Error("AskDocumentInfo->CreateDocument: Can't create object - no class XML content");
            return null;
        }

        if(documentXML == "")
        {
            Debug.Error("AskDocumentInfo->CreateDocument: Can't create object - no class XML content");
            return null;
        }

        // The static type is Object and the real type follows documentClassName, so callers must
        // cast the result.
        return AskUtils.CreateObjectFromXML(documentClassName, documentXML);
    }

}
