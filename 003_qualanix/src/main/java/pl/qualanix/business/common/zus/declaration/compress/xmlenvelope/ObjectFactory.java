/*
 * JAXB registry for the XML envelope that holds compressed data; JAXB calls createCompressed when
 * it needs a new Compressed instance.
 */
package pl.qualanix.business.common.zus.declaration.compress.xmlenvelope;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * Fabryka obiektów dla obiektów związanych z formatem XML własnego pudełka na dane skompresowane.
 *
 */
@XmlRegistry
public class ObjectFactory {
	/**
	 * Tworzy nowy obiekt typu {@link Compressed} 
	 * @return Nowy obiekt typu {@link Compressed}
	 */
	public Compressed createCompressed() {
		return new Compressed();
	}
}
