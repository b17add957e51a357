package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Lista systemów docelowych.
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "targetSystemsType", propOrder = {"system"})
public class TargetSystemsType {

    // Filled by JAXB straight into the field, since access is FIELD and there is no setter. It
    // stays null until the first getSystem() call or until an unmarshalled document holds at least
    // one system element.
    protected List<SystemType> system;

    /**
     * Gets the value of the system property.
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the system property.
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSystem().add(newItem);
     * </pre>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SystemType }
     *
     * @return system
     */
    public List<SystemType> getSystem() {
        // Lazy creation means callers never get null, even when the document listed no systems. A
        // caller can always add to the list returned here.
        if (system == null) {
            system = new ArrayList<SystemType>();
        }
        return system;
    }

}
