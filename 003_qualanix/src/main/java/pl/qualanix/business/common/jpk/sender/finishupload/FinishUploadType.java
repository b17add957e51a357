package pl.qualanix.business.common.jpk.sender.finishupload;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for FinishUploadType complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FinishUploadType", propOrder = {
    "referenceNumber",
    "azureBlobNameList"
})
public class FinishUploadType {

    // ReferenceNumber is always written before AzureBlobNameList, as fixed by propOrder;
    // required=true marks the schema element only, and a null field is still left out.
    @XmlElement(name = "ReferenceNumber", required = true)
    protected String referenceNumber;
    @XmlElement(name = "AzureBlobNameList", required = true)
    protected AzureBlobNameList azureBlobNameList;

    /**
     * Gets the value of the referenceNumber property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getReferenceNumber() {
        return referenceNumber;
    }

    /**
     * Sets the value of the referenceNumber property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setReferenceNumber(String value) {
        this.referenceNumber = value;
    }

    /**
     * Gets the value of the azureBlobNameList property.
     * 
     * @return
     *     possible object is
     *     {@link AzureBlobNameList }
     *     
     */
    public AzureBlobNameList getAzureBlobNameList() {
        return azureBlobNameList;
    }

    /**
     * Sets the value of the azureBlobNameList property.
     * 
     * @param value
     *     allowed object is
     *     {@link AzureBlobNameList }
     *     
     */
    public void setAzureBlobNameList(AzureBlobNameList value) {
        this.azureBlobNameList = value;
    }


    /**
     * <p>Java class for anonymous complex type.
     * 
     */
    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "azureBlobName"
    })
    public static class AzureBlobNameList {

        // Each string in the list is written as its own AzureBlobName element, in list order.
        @XmlElement(name = "AzureBlobName", required = true)
        protected List<String> azureBlobName;

        /**
         * Gets the value of the azureBlobName property.
         * 
         * <p>This accessor method returns a reference to the live list,
         * not a snapshot. Therefore any modification you make to the
         * returned list will be present inside the JAXB object.
         * This is why there is not a <CODE>set</CODE> method for the azureBlobName property.
         * 
         * <p>For example, to add a new item, do as follows:
         * <pre>
         *    getAzureBlobName().add(newItem);
         * </pre>
         * 
         * 
         * <p>Objects of the following type(s) are allowed in the list
         * {@link String }
         * 
         * 
         */
        public List<String> getAzureBlobName() {
            // Created on first access so callers always get a non-null list to add to; an empty
            // list gives an AzureBlobNameList wrapper with no children.
            if (azureBlobName == null) {
                azureBlobName = new ArrayList<String>();
            }
            // This is the live list, so changes made through it are what gets marshalled.
            return this.azureBlobName;
        }

    }

}
