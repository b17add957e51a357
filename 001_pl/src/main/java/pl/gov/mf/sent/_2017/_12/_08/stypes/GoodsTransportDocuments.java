/*
 * Pairs a transport document type with its number for the GoodsTransportDocuments XML type. Both
 * are required strings, written type first and then number. The type is free text here, not an
 * enum, so this class rejects no value.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GoodsTransportDocuments", propOrder = {
    "typeOfTransportDocument",
    "numberOfTransportDocument"
})
public class GoodsTransportDocuments {

    @XmlElement(name = "TypeOfTransportDocument", required = true)
    protected String typeOfTransportDocument;
    @XmlElement(name = "NumberOfTransportDocument", required = true)
    protected String numberOfTransportDocument;

    public String getTypeOfTransportDocument() {
        return typeOfTransportDocument;
    }

    public void setTypeOfTransportDocument(String value) {
        this.typeOfTransportDocument = value;
    }

    public String getNumberOfTransportDocument() {
        return numberOfTransportDocument;
    }

    public void setNumberOfTransportDocument(String value) {
        this.numberOfTransportDocument = value;
    }

}
