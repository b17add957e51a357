/**
 * Binds every JAXB type in this package to this XML namespace.
 */
@XmlSchema(namespace = "http://www.zus.pl/2007/compress/")
package pl.qualanix.business.common.zus.declaration.compress.xmlenvelope;

import javax.xml.bind.annotation.XmlSchema;
