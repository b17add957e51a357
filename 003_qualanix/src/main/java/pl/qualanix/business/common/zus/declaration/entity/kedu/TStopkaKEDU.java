/*
 * Maps the XML type t_stopka_KEDU to a class whose only content is a repeated blad element, held
 * as a list of TBlad.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_stopka_KEDU", propOrder = {"blad"})
public class TStopkaKEDU {

    protected List<TBlad> blad;

    // Creates the list on the first call and returns that same live list. There is no setter, so
    // callers add entries to the returned list.
    public List<TBlad> getBlad() {
        if (blad == null) {
            blad = new ArrayList<TBlad>();
        }
        return this.blad;
    }

}
