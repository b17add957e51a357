/**
 * DataContract types bind in their own namespace, separate from PUBL.
 */
@XmlSchema(namespace = "http://CIS/BIR/PUBL/2014/07/DataContract", elementFormDefault = XmlNsForm.QUALIFIED)
package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07.datacontract;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
