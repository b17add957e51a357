package lanretia;

import lanretia.response.ServerResponse;

import java.util.List;

import javax.xml.bind.annotation.XmlRootElement;

@XmlRootElement
public class AskDocumentsReceivedFromGov 
{
    public ServerResponse          mServerResponse = new ServerResponse(); 
    
    public boolean                 isAnyDocument   = false;// jesli zero to nie czytaj: nie ma dokumentów
    /**
     * Stays null when the response carries no list, so it must not be read unchecked.
     */
    public List<AskDocumentInfo>   documentsList   = null;
}
