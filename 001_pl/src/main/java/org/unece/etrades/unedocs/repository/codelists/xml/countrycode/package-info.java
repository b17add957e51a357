/**
 * The UN/ECE code list of countries: ISO 3166-1 alpha-2 codes.
 */
@XmlSchema(namespace = "http://www.unece.org/etrades/unedocs/repository/codelists/xml/CountryCode.xsd")
package org.unece.etrades.unedocs.repository.codelists.xml.countrycode;

import javax.xml.bind.annotation.XmlSchema;
