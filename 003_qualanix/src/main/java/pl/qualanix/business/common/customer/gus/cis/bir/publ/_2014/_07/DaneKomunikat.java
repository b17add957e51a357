package pl.qualanix.business.common.customer.gus.cis.bir.publ._2014._07;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Klasa Java dla anonymous complex type.
 *
 * <p>Poni?szy fragment schematu określa, jaka jest zawarto?? oczekiwana w trakcie umieszczania tej klasy w schemacie.
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "DaneKomunikat")
public class DaneKomunikat {


}
