package pl.gov.mf.sent._2017._12._08.stypes;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for GPSPosition complex type.
 * 
 * <p>The last GPS position reported for a transport, held by SENT_416. No code reads or fills its
 * elements, so none are bound here; on unmarshal its content is skipped.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GPSPosition")
public class GPSPosition {

}
