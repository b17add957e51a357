/**
 * Maps the JAXB classes in this package to one XML namespace and qualifies their local elements as
 * well.
 */
@XmlSchema(namespace = "http://www.mf.gov.pl/schematy/SISC/WsChannel/2014/01_v2_0", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.gov.mf.schematy.sisc.wschannel._2014._01_v2_0;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
