/*
 * JAXB registry for the finish-upload types. It makes empty FinishUploadType and AzureBlobNameList
 * objects, and wraps a FinishUploadType as the root FinishUpload element in the package namespace.
 */
package pl.qualanix.business.common.jpk.sender.finishupload;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

@XmlRegistry
public class ObjectFactory {

    private final static QName _FinishUpload_QNAME = new QName("http://e-dokumenty.mf.gov.pl", "FinishUpload");

    public ObjectFactory() {
    }

    public FinishUploadType createFinishUploadType() {
        return new FinishUploadType();
    }

    public FinishUploadType.AzureBlobNameList createFinishUploadTypeAzureBlobNameList() {
        return new FinishUploadType.AzureBlobNameList();
    }

    @XmlElementDecl(namespace = "http://e-dokumenty.mf.gov.pl", name = "FinishUpload")
    public JAXBElement<FinishUploadType> createFinishUpload(FinishUploadType value) {
        // A null scope makes JAXBElement treat FinishUpload as a global element declaration.
        return new JAXBElement<>(_FinishUpload_QNAME, FinishUploadType.class, null, value);
    }

}
