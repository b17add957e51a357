/*
 * Holds a list of GPS device rows that JAXB maps to and from the GPSDevicesData XML type, one
 * DataRow element per entry. Access is by field, so JAXB reads and writes dataRow and the row
 * fields directly instead of going through the accessors. There is no setter for the list, so
 * callers build it by adding rows to the list that getDataRow returns. Each row holds seven
 * values, which are written in the order given by its propOrder.
 */
package pl.gov.mf.sent._2017._12._08.stypes;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GPSDevicesData", propOrder = {
    "dataRow"
})
public class GPSDevicesData {

    // May be null. getDataRow replaces null with an empty list, so callers never see null through
    // it.
    @XmlElement(name = "DataRow")
    protected List<GPSDevicesData.DataRow> dataRow;

    // Returns the live list, not a copy, so rows added or removed through it change what is
    // marshalled. A null field is replaced by a new empty ArrayList on first call, so the result
    // is never null.
    public List<GPSDevicesData.DataRow> getDataRow() {
        if (dataRow == null) {
            dataRow = new ArrayList<GPSDevicesData.DataRow>();
        }
        return this.dataRow;
    }

    @XmlAccessorType(XmlAccessType.FIELD)
    @XmlType(name = "", propOrder = {
        "gpsDeviceID",
        "geoLocatorNumber",
        "gpsDeviceStatus",
        "creationDate",
        "creator",
        "modificationDate",
        "modifier"
    })
    public static class DataRow {

        // All seven row elements are marked required, which shapes the schema, but the setters
        // still accept null.
        @XmlElement(name = "GPSDeviceID", required = true)
        protected String gpsDeviceID;
        @XmlElement(name = "GeoLocatorNumber", required = true)
        protected String geoLocatorNumber;
        @XmlElement(name = "GPSDeviceStatus", required = true)
        protected String gpsDeviceStatus;
        // Both dates use XMLGregorianCalendar, so an xs:dateTime value keeps its own fields,
        // including any time zone, instead of being turned into a local time.
        @XmlElement(name = "CreationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar creationDate;
        @XmlElement(name = "Creator", required = true)
        protected String creator;
        @XmlElement(name = "ModificationDate", required = true)
        @XmlSchemaType(name = "dateTime")
        protected XMLGregorianCalendar modificationDate;
        @XmlElement(name = "Modifier", required = true)
        protected String modifier;

        public String getGPSDeviceID() {
            return gpsDeviceID;
        }

        public void setGPSDeviceID(String value) {
            this.gpsDeviceID = value;
        }

        public String getGeoLocatorNumber() {
            return geoLocatorNumber;
        }

        public void setGeoLocatorNumber(String value) {
            this.geoLocatorNumber = value;
        }

        public String getGPSDeviceStatus() {
            return gpsDeviceStatus;
        }

        public void setGPSDeviceStatus(String value) {
            this.gpsDeviceStatus = value;
        }

        public XMLGregorianCalendar getCreationDate() {
            return creationDate;
        }

        public void setCreationDate(XMLGregorianCalendar value) {
            this.creationDate = value;
        }

        public String getCreator() {
            return creator;
        }

        public void setCreator(String value) {
            this.creator = value;
        }

        public XMLGregorianCalendar getModificationDate() {
            return modificationDate;
        }

        public void setModificationDate(XMLGregorianCalendar value) {
            this.modificationDate = value;
        }

        public String getModifier() {
            return modifier;
        }

        public void setModifier(String value) {
            this.modifier = value;
        }

    }

}
