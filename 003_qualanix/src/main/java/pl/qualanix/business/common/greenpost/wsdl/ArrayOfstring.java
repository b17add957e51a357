/*
 * JAXB binding of a list of strings. nillable lets a null entry be written as an xsi:nil element
 * rather than being left out.
 */
package pl.qualanix.business.common.greenpost.wsdl;

import java.util.ArrayList;
import java.util.List;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;


/**
 * <p>Java class for ArrayOfstring complex type: a list of strings, one "string" element each.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ArrayOfstring", propOrder = {
    "string"
})
public class ArrayOfstring {

    @XmlElement(nillable = true)
    protected List<String> string;

    /**
     * Gets the value of the string property; the live list, created on first call.
     * 
     */
    public List<String> getString() {
        // Created lazily, so an object unmarshalled without entries still returns an empty list;
        // with no setter, callers add entries through the returned list.
        if (string == null) {
            string = new ArrayList<String>();
        }
        return this.string;
    }

}
