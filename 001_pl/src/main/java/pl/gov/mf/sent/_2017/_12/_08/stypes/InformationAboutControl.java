/*
 * Holds a control place number and required recommendations text for the InformationAboutControl
 * XML type, bound by field and written in that order.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InformationAboutControl", propOrder = {
    "placeOfControl",
    "recommendationsForControl"
})
public class InformationAboutControl {

    // A primitive int, so it is never null. An unset value is 0 and is still written as
    // PlaceOfControl when marshalled, which means an absent value cannot be told apart from zero.
    @XmlElement(name = "PlaceOfControl")
    protected int placeOfControl;
    @XmlElement(name = "RecommendationsForControl", required = true)
    protected String recommendationsForControl;

    public int getPlaceOfControl() {
        return placeOfControl;
    }

    public void setPlaceOfControl(int value) {
        this.placeOfControl = value;
    }

    public String getRecommendationsForControl() {
        return recommendationsForControl;
    }

    public void setRecommendationsForControl(String value) {
        this.recommendationsForControl = value;
    }

}
