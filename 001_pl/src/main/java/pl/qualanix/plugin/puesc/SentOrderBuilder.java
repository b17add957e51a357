/*
 * Builds the SENT notification messages (types 100 to 105, 400 and 403) from one PuescSentPos
 * record, ready for the service client to send. Each public buildSentNNN method creates the
 * message object and copies header values such as the SENT number, a trimmed key and a document id
 * straight from the record. The nested structures come from private helpers: trader and address
 * blocks, means of transport, transport documents, delivery and loading places, dates and goods
 * lines. Every build method also attaches the shared statements block and a response address read
 * from the user's sender configuration. All methods are static and keep no state, so they can be
 * called in any order.
 */
package pl.qualanix.plugin.puesc;

import java.math.RoundingMode;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Country;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysSenderBox;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.TableDomainSentCustInfo;
import pl.qualanix.plugin.puesc.sent.sender.SentSender;
import pl.gov.mf.sent._2017._12._08.sent_100.SENT100;
import pl.gov.mf.sent._2017._12._08.sent_101.SENT101;
import pl.gov.mf.sent._2017._12._08.sent_102.SENT102;
import pl.gov.mf.sent._2017._12._08.sent_103.SENT103;
import pl.gov.mf.sent._2017._12._08.sent_104.SENT104;
import pl.gov.mf.sent._2017._12._08.sent_105.SENT105;
import pl.gov.mf.sent._2017._12._08.sent_400.SENT400;
import pl.gov.mf.sent._2017._12._08.sent_403.SENT403;
import pl.gov.mf.sent._2017._12._08.stypes.Address;
import pl.gov.mf.sent._2017._12._08.stypes.CancelOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.Compliance;
import pl.gov.mf.sent._2017._12._08.stypes.CountryPL;
import pl.gov.mf.sent._2017._12._08.stypes.GeoAddressPL;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsInformation;
import pl.gov.mf.sent._2017._12._08.stypes.GoodsTransportDocuments;
import pl.gov.mf.sent._2017._12._08.stypes.MeansOfTransport;
import pl.gov.mf.sent._2017._12._08.stypes.ResponseAddress;
import pl.gov.mf.sent._2017._12._08.stypes.Statements;
import pl.gov.mf.sent._2017._12._08.stypes.Trader;
import pl.gov.mf.sent._2017._12._08.stypes.TraderIdentityType;
import pl.gov.mf.sent._2017._12._08.stypes.TraderInfo;
import pl.gov.mf.sent._2017._12._08.stypes.TransportAllSender;
import pl.gov.mf.sent._2017._12._08.stypes.TransportCarrierFromSender;
import pl.gov.mf.sent._2017._12._08.stypes.TransportClose;
import pl.gov.mf.sent._2017._12._08.stypes.TransportSender;
import pl.gov.mf.sent._2017._12._08.stypes.WebServiceChannel;

/**
 * Has only static factory methods. Every method reads the PuescSentPos passed in and returns a new
 * message object, so no instance or setup is needed.
 */
public class SentOrderBuilder {
	
	/**
	 * Builds the closing notification for an existing transport. It needs the header's SENT number
	 * and recipient key, the compliance flag and the close date. Both keys are trimmed, so stray
	 * padding from the stored field never reaches the message.
	 */
	public static SENT103 buildSent103(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT103 cargoTransportClosingNotification = new SENT103();
		cargoTransportClosingNotification.setSentNumber(puescSentPos.puescSentHeader().sentNumber().asString().trim());
		cargoTransportClosingNotification.setResponseAddress(getResponseAddress(userContext));
		cargoTransportClosingNotification.setDocumentId(puescSentPos.documentSelfNumber().asString());
		cargoTransportClosingNotification.setRecipientKey(puescSentPos.puescSentHeader().recipientKey().asString().trim());
		// The closing block depends on the compliance flag. Only a false flag pulls in the
		// non-compliance type and comment.
		cargoTransportClosingNotification.setTransportClose(getTransportClose(userContext, puescSentPos));
		cargoTransportClosingNotification.setStatements(getStatements(puescSentPos));
		return cargoTransportClosingNotification;
	}


	/**
	 * Picks the first key that has a value, in the order recipient, carrier, sender, and trims it.
	 * If none is set it returns an empty string instead of throwing. buildSent400 does not use
	 * this order.
	 */
	private static String getSentHeaderKey(PuescSentPos puescSentPos) throws DestinyGlobalException{
		
		if(puescSentPos.puescSentHeader().recipientKey().hasValue()) {
			return puescSentPos.puescSentHeader().recipientKey().asString().trim();
		}
		else if(puescSentPos.puescSentHeader().carrierKey().hasValue()) {
			return puescSentPos.puescSentHeader().carrierKey().asString().trim();				
		}
		else if(puescSentPos.puescSentHeader().senderKey().hasValue()) {
			return puescSentPos.puescSentHeader().senderKey().asString().trim();				
		}
		else
			return "";
	}

	
	/**
	 * The Compliance object always carries the flag. The two detail fields are filled only for a
	 * non-compliant close, so for a compliant one they stay unset in the message.
	 */
	private static TransportClose getTransportClose(DestinyUserContext userContext,
			PuescSentPos puescSentPos) throws DestinyGlobalException {
		TransportClose transportClose = new TransportClose();
		
		Compliance compilance = new Compliance();
		compilance.setIsCompliance(puescSentPos.transportCompilance().asBoolean());
		// asBoolean is read twice. A record that reports false here gets both the type and the
		// comment copied, even when they are empty.
		if(puescSentPos.transportCompilance().asBoolean() == false) {
			compilance.setTypeOfNonCompliance(puescSentPos.transportNonCompilanceType().asString());
			compilance.setComplianceComments(puescSentPos.transportNonCompilanceComment().asString());
		}
		transportClose.setCompliance(compilance);
		// The close date goes through getDate, so only the calendar day of the stored DateTime is
		// sent and its time part is dropped.
		transportClose.setCloseTransportDate(getDate(puescSentPos.closeTransportDate().asDateTime()));
		
		
		return transportClose;
	}


	/**
	 * Builds the cancellation notification. It identifies the transport by SENT number plus the
	 * sender key, and the cancel comments come from getCancelOfTransport.
	 */
	public static SENT104 buildSent104(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT104 cargoTransportCancellationNotification = new SENT104();
		
		cargoTransportCancellationNotification.setDocumentId(puescSentPos.documentSelfNumber().asString());		
		// asString().trim() runs with no hasValue check, so the record must hold a sender key for
		// this message to carry one.
		cargoTransportCancellationNotification.setSenderKey(puescSentPos.puescSentHeader().senderKey().asString().trim());
		cargoTransportCancellationNotification.setResponseAddress(getResponseAddress(userContext));
		cargoTransportCancellationNotification.setSentNumber(puescSentPos.puescSentHeader().sentNumber().asString().trim());
		cargoTransportCancellationNotification.setCancelOfTransport(getCancelOfTransport(userContext, puescSentPos));
		cargoTransportCancellationNotification.setStatements(getStatements(puescSentPos));
		


		return cargoTransportCancellationNotification;
	}


	

	


	/**
	 * Builds the SENT400 message. One key number is chosen by first presence in the order sender,
	 * recipient, carrier. With no key at all it throws DestinyGlobalException before the response
	 * address or statements are built.
	 */
	public static SENT400 buildSent400(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT400 sent400 =  new SENT400();
		sent400.setDocumentId(puescSentPos.documentSelfNumber().asString());
		sent400.setSentNumber(puescSentPos.puescSentHeader().sentNumber().asString().trim());
		
		// For example, a header holding both a recipient and a carrier key but no sender key sends
		// the recipient key.
		if(puescSentPos.puescSentHeader().senderKey().hasValue())
			sent400.setKeyNumber(puescSentPos.puescSentHeader().senderKey().asString().trim());
		else if(puescSentPos.puescSentHeader().recipientKey().hasValue())
			sent400.setKeyNumber(puescSentPos.puescSentHeader().recipientKey().asString().trim());
		else if(puescSentPos.puescSentHeader().carrierKey().hasValue())
			sent400.setKeyNumber(puescSentPos.puescSentHeader().carrierKey().asString().trim());			
		else
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Brak kluczy przypisanych do przewozu"));
			
		
		
		
		sent400.setResponseAddress(getResponseAddress(userContext));
		sent400.setStatements(getStatements(puescSentPos));
		return sent400;
	}


	/**
	 * Builds the carrier's supplement. It fills the carrier trader, vehicle data, transport
	 * document and delivery window, all keyed by the header's carrier key. Its document id comes
	 * from id(), not from documentSelfNumber() as in 100, 101, 103, 104, 400 and 403.
	 */
	public static SENT102 buildSent102(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT102 sent102 = new SENT102();
		sent102.setSentNumber(puescSentPos.puescSentHeader().sentNumber().asString().trim());
		sent102.setCarrierKey(puescSentPos.puescSentHeader().carrierKey().asString().trim());
		sent102.setCarrier(getTraderInfo(userContext, puescSentPos.goodsCarrierAddress(), puescSentPos.goodsCarrierTraderInfo()));
		sent102.setMeansOfTransport(getMeansOfTransport(userContext, puescSentPos));
		sent102.setGoodsTransportDocuments(getGoodTransportDocuments(userContext, puescSentPos));
		sent102.setTransport(getTransportCarrierFromSender(userContext, puescSentPos));
		sent102.setStatements(getStatements(puescSentPos));
		// buildSent105 uses the same id() source, so changing it here changes only this message
		// type.
		sent102.setDocumentId(puescSentPos.id().asString());
		sent102.setResponseAddress(getResponseAddress(userContext));
		return sent102;
	}


	/**
	 * The delivery place reuses the unloading address, and the dates use the carrier start and end
	 * fields. Each date is reduced to a day by getDate.
	 */
	private static TransportCarrierFromSender getTransportCarrierFromSender(DestinyUserContext userContext,
			PuescSentPos puescSentPos) throws DestinyGlobalException {
		TransportCarrierFromSender transportCarrierFromSender = new TransportCarrierFromSender();
		transportCarrierFromSender.setPlaceOfDelivery(getTransportAddress(userContext, puescSentPos.placeOfUnloading()));
		transportCarrierFromSender.setStartTransportDate(getDate(puescSentPos.carrierStartTransportationDate().asDateTime()));
		transportCarrierFromSender.setEndTransportDate(getDate(puescSentPos.carrierEndTransportationDate().asDateTime()));
		return transportCarrierFromSender;
	}


	/**
	 * Copies the transport document number and type as they are, with no trim or presence check.
	 * The unused userContext only keeps the helper signatures alike.
	 */
	private static GoodsTransportDocuments getGoodTransportDocuments(DestinyUserContext userContext,
			PuescSentPos puescSentPos) {
		GoodsTransportDocuments goodsTransportDocuments = new GoodsTransportDocuments();
		goodsTransportDocuments.setNumberOfTransportDocument(puescSentPos.carrierNumberOfTransportDocument().asString());
		goodsTransportDocuments.setTypeOfTransportDocument(puescSentPos.carrierTypeOfTransportDocument().asString());
		return goodsTransportDocuments;
	}


	/**
	 * Builds the vehicle block shared by SENT102 and SENT105. Required values are always set.
	 * Optional geolocator, failover geolocator, failover email and trailer values are set only
	 * when present, so absent ones stay null in the message.
	 */
	private static MeansOfTransport getMeansOfTransport(DestinyUserContext userContext, PuescSentPos puescSentPos) {
		MeansOfTransport meansOfTransport = new MeansOfTransport();
		// Spaces and hyphens are stripped with two regex passes. For example, "AB 12-34" becomes
		// "AB1234". The trailer number is normalised the same way.
		meansOfTransport.setTruckOrTrainNumber(puescSentPos.carrierTruckNumber().asString().replaceAll(" ","").replaceAll("-",""));
		// Unlike the geolocator numbers, which are only trimmed, the trailer number loses every
		// inner space and hyphen.
		if(puescSentPos.carrierTrailerNumber().hasValue())
			meansOfTransport.setTrailerOrWagonNumber(puescSentPos.carrierTrailerNumber().asString().replaceAll(" ","").replaceAll("-",""));
		
		meansOfTransport.setPermitRoad(puescSentPos.carrierPermitRoad().asString());
		
		if(puescSentPos.geoLocatorNumber().hasValue()) 
			meansOfTransport.setGeoLocatorNumber(puescSentPos.geoLocatorNumber().asString().trim());
		
		if(puescSentPos.failoverGeoLocatorNumber().hasValue()) 
			meansOfTransport.setFailoverGeoLocatorNumber(puescSentPos.failoverGeoLocatorNumber().asString().trim());
		
		if(puescSentPos.failoverCarrierEmail().hasValue()) 
			meansOfTransport.setFailoverCarrierEmail(puescSentPos.failoverCarrierEmail().asString());
		
		
		return meansOfTransport;
	}


	/**
	 * Wraps the free-text cancel comments, copied without trimming. It is public and can be used
	 * outside buildSent104.
	 */
	public static CancelOfTransport getCancelOfTransport(DestinyUserContext userContext, PuescSentPos puescSentPos) {
		CancelOfTransport cancelOfTransport = new CancelOfTransport();

		cancelOfTransport.setCancelComments(puescSentPos.cancelComments().asString());		

		return cancelOfTransport;
	}


	/**
	 * Builds the combined message in which the sender also supplies the carrier data. In one call
	 * it fills sender, recipient, goods, carrier, vehicle, transport documents and a transport
	 * block that joins loading and delivery.
	 */
	public static SENT105 buildSent105(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT105 transportLoadingAllSender = new SENT105();
		transportLoadingAllSender.setGoodsSender(getTraderInfo(userContext, puescSentPos.goodsSenderAddress(), puescSentPos.goodsSenderTraderInfo()));
		// A fixed "1" is written here, the same constant buildSent100 uses.
		transportLoadingAllSender.setTypeOfTransport("1");
		
			transportLoadingAllSender.setGoodsRecipient(getTraderInfo(userContext, puescSentPos.goodsRecipientAddress(), puescSentPos.goodsRecipientTraderInfo()));
		
		// getGoodsInformation is a JAXB-style live list, so add places the single goods line built
		// from this record. Only one line is ever added per message.
		transportLoadingAllSender.getGoodsInformation().add(getGoodsInformation(userContext, puescSentPos));
			transportLoadingAllSender.setCarrier(getTraderInfo(userContext, puescSentPos.goodsCarrierAddress(), puescSentPos.goodsCarrierTraderInfo()));
			transportLoadingAllSender.setMeansOfTransport(getMeansOfTransport(userContext, puescSentPos));
			transportLoadingAllSender.setGoodsTransportDocuments(getGoodTransportDocuments(userContext, puescSentPos));
		
		// Uses id() as the document id, as buildSent102 does.
		transportLoadingAllSender.setDocumentId(puescSentPos.id().asString());
		transportLoadingAllSender.setStatements(getStatements(puescSentPos));
		transportLoadingAllSender.setTransport(getTransportAllSender(userContext, puescSentPos));
		transportLoadingAllSender.setResponseAddress(getResponseAddress(userContext));
		return transportLoadingAllSender;
	}

	/**
	 * Merges the carrier-side window with the sender-side loading data. It sets the delivery place
	 * and carrier start and end dates, then the loading place and planned start date. All three
	 * dates go through getDate, so each is sent as a date only.
	 */
	private static TransportAllSender getTransportAllSender(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		TransportAllSender transportAllSender = new TransportAllSender();
		transportAllSender.setPlaceOfDelivery(getTransportAddress(userContext, puescSentPos.placeOfUnloading()));
		transportAllSender.setStartTransportDate(getDate(puescSentPos.carrierStartTransportationDate().asDateTime()));
		transportAllSender.setEndTransportDate(getDate(puescSentPos.carrierEndTransportationDate().asDateTime()));
		transportAllSender.setPlaceOfLoading(getTransportAddress(userContext, puescSentPos.placeOfLoading()));
		transportAllSender.setPlannedStartCarriageDate(getDate(puescSentPos.plannedStartCarriageDate().asDateTime()));
		
		return transportAllSender;
	}


	/**
	 * Builds the loading notification. It sends sender, recipient, one goods line and the
	 * loading-side transport block, without any key or SENT number.
	 */
	public static SENT100 buildSent100(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT100 loadingNotification = new SENT100();
		loadingNotification.setGoodsSender(getTraderInfo(userContext, puescSentPos.goodsSenderAddress(), puescSentPos.goodsSenderTraderInfo()));
		// The same fixed "1" as in buildSent105.
		loadingNotification.setTypeOfTransport("1");

		loadingNotification.setGoodsRecipient(getTraderInfo(userContext, puescSentPos.goodsRecipientAddress(), puescSentPos.goodsRecipientTraderInfo()));
		loadingNotification.getGoodsInformation().add(getGoodsInformation(userContext, puescSentPos));
		loadingNotification.setDocumentId(puescSentPos.documentSelfNumber().asString());
		loadingNotification.setStatements(getStatements(puescSentPos));
		loadingNotification.setTransport(getTransportLoading(userContext, puescSentPos));
		loadingNotification.setResponseAddress(getResponseAddress(userContext));
		


		return loadingNotification;
	}


	/**
	 * Every build method calls this. Statement1 is always set to true, so the declaration is sent
	 * as given whatever the record holds. Only the two names vary with the record.
	 */
	private static Statements getStatements(PuescSentPos puescSentPos) {
		Statements statements = new Statements();
		statements.setFirstName(puescSentPos.statementFirstName().asString());
		statements.setLastName(puescSentPos.statementLastName().asString());
		statements.setStatement1(true);
		return statements;
	}


	/**
	 * Reads the answer URL and the web-service username from SentSender for this user. Every
	 * message therefore carries the same reply channel for a given user context.
	 */
	private static ResponseAddress getResponseAddress(DestinyUserContext userContext) throws DestinyGlobalException {
		ResponseAddress responseAddress = new ResponseAddress();
		WebServiceChannel webServiceChannel = new WebServiceChannel();
		webServiceChannel.setUrlAddress(SentSender.getAskResponseURL(userContext));
		webServiceChannel.setUsername(SentSender.getWebserviceUsername(userContext));
		responseAddress.setWebServiceChannel(webServiceChannel);
		return responseAddress;
	}
	

	/**
	 * Turns a Joda DateTime into a date-only XMLGregorianCalendar. toLocalDate().toString() yields
	 * the ISO yyyy-MM-dd form, so hours, minutes and zone are lost. A failing DatatypeFactory is
	 * wrapped in DestinyGlobalException.
	 */
	public static XMLGregorianCalendar getDate(DateTime dateTime) throws DestinyGlobalException {
		XMLGregorianCalendar xmlDate;
		try {
			// A new DatatypeFactory is created on every call. It is parsed from the lexical date
			// string, so the result has no time fields set.
			xmlDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(dateTime.toLocalDate().toString());
		} catch (DatatypeConfigurationException exception) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(exception));
		}
		return xmlDate;
	}


	/**
	 * Builds the sender-side transport block used by SENT100 and SENT101. It holds only the
	 * loading place and the planned start date.
	 */
	private static TransportSender getTransportLoading(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		TransportSender transportSender = new TransportSender();
		transportSender.setPlaceOfLoading(getTransportAddress(userContext, puescSentPos.placeOfLoading()));
		transportSender.setPlannedStartCarriageDate(getDate(puescSentPos.plannedStartCarriageDate().asDateTime()));
		return transportSender;
	}

	/**
	 * Maps a stored place to the Polish geo-address type. City and street are copied, the postal
	 * code is trimmed and the house number goes through formatHouseNo. Coordinates are added only
	 * when present.
	 */
	private static GeoAddressPL getTransportAddress(DestinyUserContext userContext, TableDomainAddress place)
			throws DestinyGlobalException {
		GeoAddressPL addressPL = new GeoAddressPL();
		addressPL.setCity(place.postCity().asString());
		addressPL.setPostalCode(place.postCode().asString().trim());
		addressPL.setHouseNumber(formatHouseNo(place.houseNo().asString()));
		addressPL.setStreet(place.street().asString());
		// The country is fixed to PL here, whatever the stored address holds. Trader addresses
		// instead look up their country in getAddress.
		addressPL.setCountry(CountryPL.PL);
		// The TERC code comes from the place's province lookup, which needs the user context.
		addressPL.setCodeTERC(place.getProvinceTERCId(userContext).asString());
		if(place.latitude().hasValue()) {
			// Coordinates are cut to ten decimal places with FLOOR, which rounds toward negative
			// infinity. For example, 52.123456789987 becomes 52.1234567899, and -0.00000000005
			// becomes -0.0000000001.
			addressPL.setLatitude(place.latitude().asBigDecimal().setScale(10, RoundingMode.FLOOR));
		}
		if(place.longitude().hasValue()) {
			addressPL.setLongitude(place.longitude().asBigDecimal().setScale(10, RoundingMode.FLOOR));
		}
		return addressPL;
	}


	/**
	 * Builds the single goods line. It holds the quantity as a raw double, the CN code, the goods
	 * name and the unit code. The VAT rate is added only when the record has one.
	 */
	private static GoodsInformation getGoodsInformation(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		GoodsInformation goodsInformationForTrader = new GoodsInformation();
		
		// asDD().getValue() passes the stored quantity on unrounded and unformatted.
		goodsInformationForTrader.setAmountOfGoods(puescSentPos.goodQuantity().asDD().getValue());
		goodsInformationForTrader.setCodeCnClassification(puescSentPos.goodCnCodeClassification().asString());
		goodsInformationForTrader.setGoodsName(puescSentPos.goodName().asString());
		if(puescSentPos.goodVatRateCode().hasValue()) {
			goodsInformationForTrader.setVATRate(puescSentPos.goodVatRateCode().asString());
		}
		goodsInformationForTrader.setUnitOfMeasure(puescSentPos.goodMeasureUnitCode().asString());
		return goodsInformationForTrader;
	}


	/**
	 * Combines name, identity number and identity type from the customer info with an address from
	 * getAddress into a Trader. It is used for sender, recipient and carrier.
	 */
	private static Trader getTraderInfo(DestinyUserContext userContext, TableDomainAddress traderAddress, TableDomainSentCustInfo sentCustInfo)
			throws DestinyGlobalException {
		TraderInfo traderInfo = new TraderInfo();
		traderInfo.setTraderName(sentCustInfo.name().asString());
		traderInfo.setTraderIdentityNumber(sentCustInfo.traderIdentityNumber().asString());
		// The stored type string must match a value of the generated TraderIdentityType enum. Its
		// fromValue throws for any string that matches no constant.
		traderInfo.setTraderIdentityType(TraderIdentityType.fromValue(sentCustInfo.traderIdentityType().asString()));

		Trader trader = new Trader();
		trader.setTraderInfo(traderInfo);
		trader.setTraderAddress(getAddress(userContext, traderAddress));
		return trader;
	}
	
	/**
	 * Makes sure the required house number is never empty. A value of one to five characters
	 * passes through, and anything else becomes "-". For example, "12A" is kept but "123/45", six
	 * characters, is sent as "-".
	 */
	public static String formatHouseNo(String houseNo) {
		// An empty string fails the first test and a long one the second, so both fall to the
		// placeholder.
		if(!"".equals(houseNo) && (houseNo.length() <= 5)) {
			return houseNo;
		} else {
			// wymagane - nie moze byc pusty
			return "-";		
		}
	}


	/**
	 * Builds a trader address. Unlike getTransportAddress, the country is resolved from the stored
	 * country id to its ISO code rather than fixed.
	 */
	private static Address getAddress(DestinyUserContext userContext, TableDomainAddress traderAddress) throws DestinyGlobalException {
		Address address = new Address();
		address.setStreet(traderAddress.street().asString());
		address.setHouseNumber(formatHouseNo(traderAddress.houseNo().asString()));
		address.setPostalCode(traderAddress.postCode().asString().trim());
		address.setCity(traderAddress.postCity().asString());
		
		
		// A Country option is loaded through the user's data-provider executor. get reads the row
		// for idCountry, and codeIso then gives the code written into the address.
		Country country = new Country(null, userContext.getDataProvider().getExecutor());	
		country.get(traderAddress.idCountry());
		address.setCountry(country.codeIso().asString());
		return address;
	}


	/**
	 * Builds the declaration message with sender, recipient and the loading-side transport block
	 * from getTransportLoading. It uses the header's sender key and SENT number, both trimmed.
	 */
	public static SENT101 buildSent101(DestinyUserContext userContext, PuescSentPos puescSentPos) throws DestinyGlobalException {
		SENT101 cargoTransportDeclarationNotification = new SENT101();
		cargoTransportDeclarationNotification.setGoodsSender(getTraderInfo(userContext, puescSentPos.goodsSenderAddress(), puescSentPos.goodsSenderTraderInfo()));
		cargoTransportDeclarationNotification.setGoodsRecipient(getTraderInfo(userContext, puescSentPos.goodsRecipientAddress(), puescSentPos.goodsRecipientTraderInfo()));
		cargoTransportDeclarationNotification.setDocumentId(puescSentPos.documentSelfNumber().asString());
		cargoTransportDeclarationNotification.setSenderKey(puescSentPos.puescSentHeader().senderKey().asString().trim());
		cargoTransportDeclarationNotification.setStatements(getStatements(puescSentPos));
		cargoTransportDeclarationNotification.setTransport(getTransportLoading(userContext, puescSentPos));
		cargoTransportDeclarationNotification.setResponseAddress(getResponseAddress(userContext));
		cargoTransportDeclarationNotification.setSentNumber(puescSentPos.puescSentHeader().sentNumber().asString().trim());

		return cargoTransportDeclarationNotification;
	}


	/**
	 * Builds the resend request. Unlike the other messages, it reads data from a second record and
	 * from the sender box as well as from the one passed in.
	 */
	public static SENT403 buildSent403(DestinyUserContext userContext, PuescSentPos sentPos) throws DestinyGlobalException {
		SENT403 requestResendDocument = new SENT403();
		
		// The related position is loaded by the id stored in sentPos. Its checksum identifies the
		// earlier document whose resend is requested.
		PuescSentPos relatedSentPos = new PuescSentPos(null, userContext.getDataProvider().getExecutor());
		relatedSentPos.get(sentPos.idPuescSentPos());
		
		// The checksum comes from the related record, not from sentPos. The related record must
		// therefore exist and hold a checksum.
		requestResendDocument.setChecksumOfDocument(relatedSentPos.requestDocumentChecksum().asString());
		SysSenderBox sentSenderBox = SentSender.getSentSenderBox(userContext);
		// The SEAP id is taken from the user's configured sender box, so it follows that
		// configuration rather than the record.
		requestResendDocument.setIdSeap(sentSenderBox.puescIdSeap().asString());

		requestResendDocument.setDocumentId(sentPos.documentSelfNumber().asString());
		requestResendDocument.setResponseAddress(getResponseAddress(userContext));
		requestResendDocument.setStatements(getStatements(sentPos));		
		return requestResendDocument;
	}
	

}
