package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.tsmt_016_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java-Klasse für Document complex type.
 * <p/>
 * <p>Das folgende Schemafragment gibt den erwarteten Content an, der in dieser Klasse enthalten ist.
 * <p/>
 * <pre>
 * &lt;complexType name="Document"&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element name="ErrRpt" type="{urn:iso:std:iso:20022:tech:xsd:tsmt.016.001.03}ErrorReportV03"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Document", propOrder = {
        "errRpt"
})
public class Document {

    // ErrRpt is the only child. The class has no root element annotation, so marshal it through
    // ObjectFactory.createDocument(Document) to get the Document element.
    @XmlElement(name = "ErrRpt", required = true)
    protected ErrorReportV03 errRpt;

    /**
     * Ruft den Wert der errRpt-Eigenschaft ab.
     *
     * @return possible object is
     * {@link ErrorReportV03 }
     */
    public ErrorReportV03 getErrRpt() {
        return errRpt;
    }

    /**
     * Legt den Wert der errRpt-Eigenschaft fest.
     *
     * @param value allowed object is
     *              {@link ErrorReportV03 }
     */
    public void setErrRpt(ErrorReportV03 value) {
        this.errRpt = value;
    }

}
