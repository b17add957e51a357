/*
 * Holds a repeatable list of TBlad elements for the t_stopka_DP type, reachable only through its
 * getter.
 */
package pl.qualanix.business.common.zus.declaration.entity.kedu;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "t_stopka_DP", propOrder = {"blad"})
public class TStopkaDP {

    protected List<TBlad> blad;

    // Creates the list on first use and then returns the same live instance, so entries are added
    // directly to it; an empty list writes no blad elements.
    public List<TBlad> getBlad() {
        if (blad == null) {
            blad = new ArrayList<TBlad>();
        }
        return this.blad;
    }
}
