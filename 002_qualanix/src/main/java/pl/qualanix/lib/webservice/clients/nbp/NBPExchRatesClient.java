package pl.qualanix.lib.webservice.clients.nbp;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.joda.time.ReadableDateTime;
import org.joda.time.format.DateTimeFormat;

import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.webservice.exceptions.WebException;
import pl.qualanix.lib.webservice.utils.WebserviceUtils;

/**
 * Klient pobierający dane ze strony Narodowego Banku Polskiego zawierające tabele kursów walut.
 *
 */
public class NBPExchRatesClient {
	private static final String RATES_URL = "http://nbp.pl/kursy/xml/";

	/**
	 * The letter of each table type is the first character of the file name built in createUrlFor.
	 */
	public enum TableType {
		A("a"),
		B("b"),
		C("c");

		private String stringValue;

		TableType(String stringValue) {
			this.stringValue = stringValue;
		}

		public String getStringValue() {
			return stringValue;
		}
	}

	/**
	 * Tworzy adres pod którym znajduje się tabela kursów dla podanego dnia roboczego oraz typu tabeli.
	 * Format adresu: http://nbp.pl/kursy/xml/[tableType][numer dnia roboczego w roku w formacie 000]z[data w formacie yyMMdd].xml
	 * 
	 * @param tableType typ tabeli
	 * @param date data dnia roboczego
	 * @return adres tabeli kursów
	 */
	protected URL createUrlFor(TableType tableType, ReadableDateTime date) throws MalformedURLException {
		StringBuilder sb = new StringBuilder();
		sb.append(RATES_URL).append(tableType.getStringValue());
		int workDayInYear = DateUtils.getWorkingDayInYear(date);
		// The working day number is zero-padded to at least three digits and the date is printed
		// as yyMMdd. If getWorkingDayInYear returns 5 for 8 January 2014, table A gives
		// a005z140108.xml.
		sb.append(String.format("%03d", workDayInYear)).append("z").append(DateTimeFormat.forPattern("yyMMdd").print(date)).append(".xml");

		return new URL(sb.toString());
	}

	/**
	 * Pobiera zawartość tabeli kursów dla danego dnia i typu tabeli z serwera NBP.
	 * 
	 * @param tableType typ tabeli
	 * @param dateTime data dnia roboczego
	 * @return tabela kursów w formacie XML
	 */
	protected String getRatesXmlForDate(TableType tableType, ReadableDateTime dateTime) throws WebException {
		try {
			URL url = createUrlFor(tableType, dateTime);
			return WebserviceUtils.readURLData(url);
		} catch (MalformedURLException e) {
			// A badly built address reaches the caller as WebException, the same type as a failed
			// download.
			throw new WebException(e);
		}
	}

	/**
	 * Deserializuje podaną zawartość w formacie XML do obiektu klasy {@link TabelaKursow}.
	 * 
	 * @param xml zawartość tabeli kursów w formacie XML
	 * @return obiekt klasy TabelaKursow
	 * 
	 * @see TabelaKursow
	 */
	protected TabelaKursow unmarschal(String xml) throws JAXBException {
		JAXBContext context = JAXBContext.newInstance(TabelaKursow.class);
		Unmarshaller unmarshaller = context.createUnmarshaller();

		// parser bez obsługi DTD i zewnętrznych encji
		XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		// Both properties must be set before createXMLStreamReader, so the reader parsing the
		// downloaded document cannot load other files or addresses named by a DOCTYPE.
		inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		try {
			XMLStreamReader reader = inputFactory.createXMLStreamReader(new StringReader(xml));
			return (TabelaKursow) unmarshaller.unmarshal(reader);
		} catch (XMLStreamException e) {
			// Parser errors are rethrown as JAXBException, so getRatesForDate only has to turn one
			// exception type into WebException.
			throw new JAXBException(e);
		}
	}

	/**
	 * Pobiera tabelę kursów dla podanego dnia roboczego i typu tabeli
	 * 
	 * @param tableType typ tabeli
	 * @param dateTime data dnia roboczego
	 * @return obiekt z XML-a tabeli
	 */
	public TabelaKursow getRatesForDate(TableType tableType, ReadableDateTime dateTime) throws WebException {
		String xml = getRatesXmlForDate(tableType, dateTime);
		try {
			return unmarschal(xml);
		} catch (JAXBException e) {
			throw new WebException(e);
		}
	}
}
