package pl.qualanix.business.common.kbi.pekao.wsdl.iso.std.iso._20022.tech.xsd.pain_002_001;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for NumberOfTransactionsPerStatus3 complex type.
 *
 * <p>Only the type is bound: no caller reads its elements, so they are skipped when a message is
 * unmarshalled and nothing is written for them.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NumberOfTransactionsPerStatus3")
public class NumberOfTransactionsPerStatus3 {

}
