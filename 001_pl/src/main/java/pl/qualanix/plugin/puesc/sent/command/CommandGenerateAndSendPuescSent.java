/*
 * Turns sale orders, selected as rows, into SENT notifications. For each order it creates a
 * header, validates the required data, saves the header and links it to the order. It then builds,
 * saves and sends a sender position, and when the company is also carrier and that position is
 * accepted, a separate carrier position. Role flags set by setRole choose which checks run and
 * which position types are built, so setRole must run before checkRequiredFieldsFromDoc.
 * Validation errors from all orders are gathered into one failed response, while orders that pass
 * are still processed and notified by SMS and e-mail.
 */
package pl.qualanix.plugin.puesc.sent.command;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigCompany;
import pl.qualanix.business.common.config.SysConfigCompanyRegister;
import pl.qualanix.business.common.documents.OrderSale.CommandPuescSentSendSmsToDriver;
import pl.qualanix.business.common.documents.OrderSaleDoc;
import pl.qualanix.business.common.documents.OrderSalePos;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.ExternalDeviceType;
import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.business.common.sysconst.SysConstIncoterms;
import pl.qualanix.business.common.sysconst.SysConstPuescSentOrderSender;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.message.SysConstSenderAddressRoleType;
import pl.qualanix.lib.message.SysSenderAddress;
import pl.qualanix.lib.option.definitions.SysConfig;
import pl.qualanix.lib.option.definitions.domains.TableDomainAddress;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.text.StringJoiner;
import pl.qualanix.plugin.puesc.SentOrderBuilder;
import pl.qualanix.plugin.puesc.sent.option.PuescSentHeader;
import pl.qualanix.plugin.puesc.sent.option.PuescSentPos;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocStatus;
import pl.qualanix.plugin.puesc.sent.option.SysConstSentDocumentType;
import pl.qualanix.plugin.puesc.sent.option.TableDomainSentCustInfo;

public class CommandGenerateAndSendPuescSent extends AbstractCommandHandler {

	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		// Delegates to the static generateSent so the same flow can be started from outside this
		// handler.
		return generateSent(commandRequest, commandObject);
	}

	public static HandlerResponse generateSent(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

		// Each row id is the id of one sale order to process; the loop loads every order with a
		// fresh OrderSaleDoc.
		List<Long> rowIds = commandObject.asRowCommand().rowIds;
		HandlerResponse response = new HandlerResponse();
		DestinyUserContext context = commandRequest.context;

		String msg = "";
		List<String> errorMessages = new ArrayList<String>();

		for (Long rowId : rowIds) {

			OrderSaleDoc orderSaleDoc = new OrderSaleDoc(null, context.getDataProvider().getExecutor());
			orderSaleDoc.get(rowId);

			// Orders already linked to a SENT header are skipped without a message, so running the
			// command again on the same rows never creates a second header for them.
			if (orderSaleDoc.idPuescSentHeader().hasValue()) {
				continue;
			}

			if (orderSaleDoc.idPuescSentOrderSender().asLong() != SysConstPuescSentOrderSender.SENT_ONW) {

				// Orders whose SENT sender is not SENT_ONW get a note appended to msg and are
				// skipped before any header is built.
				msg += "Zamówienie " + orderSaleDoc.getDocumentNumber().asString() + " nie generuje SENT." + "\n";
				continue;

			}

			// The header is stamped with the current time, and the same date object is later
			// passed to every position built for this order.
			PuescSentHeader puescSentHeader = new PuescSentHeader(null, commandRequest.getExecutor());
			DestinyPrimitive date = new DestinyPrimitive(DateTime.now());
			puescSentHeader.setDate(date);
			puescSentHeader.setIdSysUser(context.user.getSysUser().id());
			// Roles must be set before validation, because the carrier flag decides whether the
			// carrier checks run at all.
			setRole(orderSaleDoc, puescSentHeader);

			String error = "";
			error = checkRequiredFieldsFromDoc(context, puescSentHeader, orderSaleDoc, orderSaleDoc.logisticPlaceLoading(), orderSaleDoc.logisticPlaceUnloading());

			// On a validation error nothing is saved for this order: the header object is dropped
			// and the order stays unlinked, so a later run retries it.
			if (!"".equals(error)) {
				errorMessages.add(error);
				continue;
			}

			// The header is saved first so it has an id for the order to reference; saving the
			// order with that id is what makes later runs skip it.
			puescSentHeader.save(context);
			orderSaleDoc.setIdPuescSentHeader(puescSentHeader.id());
			orderSaleDoc.save(context);

			Customer customer = orderSaleDoc.customer();
			SysConfigCompany sysConfigCompany = new SysConfigCompany(commandRequest.getExecutor());
			sysConfigCompany.loadForDate(orderSaleDoc.completionDate());

			PuescSentPos puescSentPos;

			// The sent105 parameter picks the path that can put sender and carrier data into one
			// position; without it a plain sender position is sent.
			if (commandObject.commandData.hasParameter("sent105")) {
				puescSentPos = sendSenderInformation105(context, orderSaleDoc, puescSentHeader, date, customer, sysConfigCompany);
			} else {
				puescSentPos = sendSenderInformation(context, orderSaleDoc, puescSentHeader, date, customer, sysConfigCompany, false);
			}

			// Re-reads the header from storage before its carrier flag, and the sentNumber used by
			// the carrier position, are read.
			puescSentHeader.reload();
			// A separate carrier position is sent only when the company is carrier and the sender
			// position came back with the accepted status.
			if (puescSentHeader.isCarrier().asBoolean() && puescSentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ZAAKCEPTOWANY) {
				sendCarrierInformation(context, orderSaleDoc, puescSentHeader, date, sysConfigCompany);
			}

			// Driver SMS and recipient e-mails depend only on the sender position being accepted,
			// not on the carrier position.
			if (puescSentPos.idPuescSentOperationStatus().asLong() == SysConstSentDocStatus.ZAAKCEPTOWANY) {

				CommandPuescSentSendSmsToDriver.sendNewSentSMS(commandRequest.context, orderSaleDoc);
				CommandPuescSentSendEmailWithKeys.sendNewSentEmails(commandRequest.context, orderSaleDoc);
			}

		}

		// Messages are joined without a separator because each one from checkRequiredFieldsFromDoc
		// already starts with the order number and ends with a newline.
		if (errorMessages.size() > 0) {

			String resultMessage = "";

			for (String errorMessage : errorMessages) {

				resultMessage += errorMessage;

			}

			response.setError(resultMessage);
			response.success = false;

		}

		return response;
	}

	/**
	 * Builds one position that, for a carrier, is typed SENT105 and also holds the carrier data;
	 * otherwise it is an ordinary SENT100 sender position.
	 */
	public static PuescSentPos sendSenderInformation105(DestinyUserContext context, OrderSaleDoc orderSaleDoc, PuescSentHeader puescSentHeader, DestinyPrimitive date, Customer customer, SysConfigCompany sysConfigCompany) throws DestinyGlobalException {
		PuescSentPos puescSentPos;
		if (puescSentHeader.isCarrier().asBoolean()) {
			puescSentPos = new PuescSentPos(context, puescSentHeader, date, SysConstSentDocumentType.SENT105);
		} else {
			puescSentPos = new PuescSentPos(context, puescSentHeader, date, SysConstSentDocumentType.SENT100);
		}
		getSenderInformationSentPos(context, orderSaleDoc, customer, sysConfigCompany, puescSentPos);

		if (puescSentHeader.isCarrier().asBoolean()) {
			getCarrierInformationSentPos(context, orderSaleDoc, puescSentHeader, sysConfigCompany, puescSentPos);
		}

		// Runs after the carrier block on purpose: it overwrites the transport document number
		// that getCarrierInformationSentPos set from the header's sentNumber with the order's own
		// document number.
		puescSentPos.setCarrierNumberOfTransportDocument(orderSaleDoc.getDocumentNumber());

		// The position is saved and reloaded before send so that send works on the stored record.
		puescSentPos.save(context);
		puescSentPos.reload();

		puescSentPos.send(context);
		return puescSentPos;
	}

	/**
	 * updateInfo selects SENT101 instead of SENT100 for the same sender data; generateSent always
	 * passes false.
	 */
	public static PuescSentPos sendSenderInformation(DestinyUserContext context, OrderSaleDoc orderSaleDoc, PuescSentHeader puescSentHeader, DestinyPrimitive date, Customer customer, SysConfigCompany sysConfigCompany, boolean updateInfo) throws DestinyGlobalException {
		PuescSentPos puescSentPos;
		if (updateInfo) {
			puescSentPos = new PuescSentPos(context, puescSentHeader, date, SysConstSentDocumentType.SENT101);
		} else {
			puescSentPos = new PuescSentPos(context, puescSentHeader, date, SysConstSentDocumentType.SENT100);
		}
		getSenderInformationSentPos(context, orderSaleDoc, customer, sysConfigCompany, puescSentPos);
		puescSentPos.save(context);
		puescSentPos.reload();
		puescSentPos.send(context);
		return puescSentPos;
	}

	/**
	 * Fills the sender side of a position: the company from configuration as sender, the order's
	 * customer as recipient, the fixed goods description, totals summed over the order's
	 * positions, and the loading place and planned start date.
	 */
	public static void getSenderInformationSentPos(DestinyUserContext context, OrderSaleDoc orderSaleDoc, Customer customer, SysConfigCompany sysConfigCompany, PuescSentPos puescSentPos) throws DestinyGlobalException {
	
		puescSentPos.setGoodsSenderAddress(getCompanyAddressFromConfig(sysConfigCompany));
		puescSentPos.setGoodsSenderTraderInfo(getCompanyInfoFromConfig(sysConfigCompany));
		TableDomainSentCustInfo recipientInfo = new TableDomainSentCustInfo(new DestinyArray());
	
		recipientInfo.newRow();
		recipientInfo.setName(customer.fullName());
		recipientInfo.setTraderIdentityNumber(customer.tin());
		recipientInfo.setTraderIdentityType(new DestinyPrimitive("NIP"));
		puescSentPos.setGoodsRecipientTraderInfo(recipientInfo);
	
		// Customer records supply no coordinates here, so empty latitude and longitude are passed.
		TableDomainAddress address = getAddress(customer.address(), customer.postOffice(), customer.postCode(), customer.idCountry(), customer.idSysConstListProvince(), new DestinyPrimitive(""), new DestinyPrimitive(""));
		puescSentPos.setGoodsRecipientAddress(address);
	
		// Every position is described with the same fixed values: unit "l", classification code
		// "2710" and name "Paliwo".
		puescSentPos.setGoodMeasureUnitCode(new DestinyPrimitive("l"));
		puescSentPos.setGoodCnCodeClassification(new DestinyPrimitive("2710"));
		puescSentPos.setGoodName(new DestinyPrimitive("Paliwo"));
	
		// Quantities are summed and weight is own weight times quantity per position; for
		// quantities 1000 and 500 with own weight 0.8, quantity is 1500 and gross weight 800 + 400
		// = 1200.
		List<OrderSalePos> positions = orderSaleDoc.positions(context.manager);
		DestinyDecimal amount = new DestinyDecimal(0);
		DestinyDecimal weight = new DestinyDecimal(0);
		DestinyPrimitive idVatRate = new DestinyPrimitive(0);
	
		for (OrderSalePos position : positions) {
	
			idVatRate = position.idVatRate();
			amount = amount.add(position.quantity().asDD());
			weight = weight.add(position.good().ownWeight().asDD().multiply(position.quantity().asDD()));
		}
	
		// The VAT rate of the last position decides the goods VAT rate code
		if (idVatRate.asLong() == VatRate.STAWKA_PODSTAWOWA) {
			// When the rate matches neither constant, including when the order has no positions,
			// no VAT rate code is set.
			puescSentPos.setGoodVatRateCode(new DestinyPrimitive(3));
		} else if (idVatRate.asLong() == VatRate.STAWKA_SUPER_OBNIZONA) {
			puescSentPos.setGoodVatRateCode(new DestinyPrimitive(2));
		}
	
		puescSentPos.setGoodQuantity(amount.toPrimitive());
		puescSentPos.setGoodGrossWeight(weight.toPrimitive());
	
		LogisticPlace logisticPlaceLoading = orderSaleDoc.logisticPlaceLoading();
		puescSentPos.setPlaceOfLoading(getAddress(logisticPlaceLoading.address(), logisticPlaceLoading.postOffice(), logisticPlaceLoading.postCode(), logisticPlaceLoading.idCountry(), logisticPlaceLoading.idProvince(), logisticPlaceLoading.longitude(), logisticPlaceLoading.latitude()));
	
		// The order's loading date is preferred, with the completion date as fallback when it is
		// empty.
		if (orderSaleDoc.loadingDate().hasValue()) {
			puescSentPos.setPlannedStartCarriageDate(orderSaleDoc.loadingDate());
		} else {
			puescSentPos.setPlannedStartCarriageDate(orderSaleDoc.completionDate());
		}

	}

	/**
	 * Builds, saves and sends the SENT102 carrier position for a header whose sender position was
	 * already accepted.
	 */
	public static PuescSentPos sendCarrierInformation(DestinyUserContext context, OrderSaleDoc orderSaleDoc, PuescSentHeader puescSentHeader, DestinyPrimitive date, SysConfigCompany sysConfigCompany) throws DestinyGlobalException {
		PuescSentPos carrierInfoSentPos = new PuescSentPos(context, puescSentHeader, date, SysConstSentDocumentType.SENT102);
		getCarrierInformationSentPos(context, orderSaleDoc, puescSentHeader, sysConfigCompany, carrierInfoSentPos);
		carrierInfoSentPos.save(context);
		carrierInfoSentPos.reload();

		// Commits the executor's transaction so everything saved so far for this order, including
		// header, order link and positions, is committed before send runs.
		context.getDataProvider().getExecutor().commitTransaction();

		carrierInfoSentPos.send(context);
		return carrierInfoSentPos;
	}

	/**
	 * Fills the carrier side of a position: trader and address, GPS locators, failover e-mail,
	 * vehicle numbers, transport document, road permit, transport dates and the unloading place.
	 */
	public static void getCarrierInformationSentPos(DestinyUserContext context, OrderSaleDoc orderSaleDoc, PuescSentHeader puescSentHeader, SysConfigCompany sysConfigCompany, PuescSentPos carrierInfoSentPos) throws DestinyGlobalException {
	
		// A carrier customer on the order is reported as carrier; without one, the company from
		// configuration is the carrier.
		if (orderSaleDoc.idCustomerCarrier().hasValue()) {
	
			carrierInfoSentPos.setGoodsCarrierAddress(getAddress(orderSaleDoc.customerCarrier().address(), orderSaleDoc.customerCarrier().postOffice(), orderSaleDoc.customerCarrier().postCode(), orderSaleDoc.customerCarrier().idCountry(), orderSaleDoc.customerCarrier().idSysConstListProvince(), new DestinyPrimitive(""), new DestinyPrimitive("")));
			TableDomainSentCustInfo carrierInfo = new TableDomainSentCustInfo(new DestinyArray());
	
			carrierInfo.newRow();
			carrierInfo.setName(orderSaleDoc.customerCarrier().fullName());
			carrierInfo.setTraderIdentityNumber(orderSaleDoc.customerCarrier().tin());
			carrierInfo.setTraderIdentityType(new DestinyPrimitive("NIP"));
			carrierInfoSentPos.setGoodsCarrierTraderInfo(carrierInfo);
	
		} else {
			carrierInfoSentPos.setGoodsCarrierAddress(getCompanyAddressFromConfig(sysConfigCompany));
			carrierInfoSentPos.setGoodsCarrierTraderInfo(getCompanyInfoFromConfig(sysConfigCompany));
		}
	
		// The car's GPS device is the main locator whenever it is set; the worker's device is the
		// main one only when no car device is assigned.
		if (orderSaleDoc.idExternalDeviceGpsCar().hasValue()) {
			carrierInfoSentPos.setGeoLocatorNumber(orderSaleDoc.externalDeviceCar().ident());
		}
	
		if (orderSaleDoc.idExternalDeviceGpsWorker().hasValue()) {
	
			if (!orderSaleDoc.idExternalDeviceGpsCar().hasValue()) {
				carrierInfoSentPos.setGeoLocatorNumber(orderSaleDoc.externalDeviceWorker().ident());
	
			} else {
	
				DestinyPrimitive workerDeviceType = orderSaleDoc.externalDeviceWorker().idExternalDeviceType();
				DestinyPrimitive carDeviceType = orderSaleDoc.externalDeviceCar().idExternalDeviceType();
	
				// With both devices set, the worker's device becomes the failover locator only for
				// a worker SENT_MOBILE device next to a car SENT_ZSL device; any other pair leaves
				// the worker's device unused.
				if (workerDeviceType.asLong() == ExternalDeviceType.SENT_MOBILE && carDeviceType.asLong() == ExternalDeviceType.SENT_ZSL) {
	
					carrierInfoSentPos.setFailoverGeoLocatorNumber(orderSaleDoc.externalDeviceWorker().ident());
	
				}
			}
	
		}
	
		// The failover carrier e-mail is taken from the notification mail configuration parameter,
		// and only when some locator was set and that parameter has a value.
		if (carrierInfoSentPos.geoLocatorNumber().hasValue() || carrierInfoSentPos.failoverGeoLocatorNumber().hasValue()) {
	
			SysConfig param = context.manager.getConfiguration().getParam(CommandPuescSentSendEmailWithKeys.ID_SYS_CONFIG_MAIL_TO_NOTIFY);
	
			if (param.value().hasValue()) {
				carrierInfoSentPos.setFailoverCarrierEmail(param.value());
			}
	
		}
	
		carrierInfoSentPos.setCarrierTruckNumber(orderSaleDoc.getCar().registerNo());
		carrierInfoSentPos.setCarrierTrailerNumber(orderSaleDoc.getTrailer().registerNo());
		// The header's sentNumber serves as transport document number with type "INNY"; the
		// SENT105 path replaces this number afterwards.
		carrierInfoSentPos.setCarrierNumberOfTransportDocument(puescSentHeader.sentNumber());
		carrierInfoSentPos.setCarrierTypeOfTransportDocument(new DestinyPrimitive("INNY"));
	
		// An order with its own car uses the company's transport licence from the register
		// configuration; otherwise the carrier customer's licence is used.
		if (orderSaleDoc.idCar().hasValue()) {
			carrierInfoSentPos.setCarrierPermitRoad(getCompanyPermitRoadFromConfig(context.getDataProvider().getExecutor()));
		} else {
			carrierInfoSentPos.setCarrierPermitRoad(orderSaleDoc.customerCarrier().transportLicenceNo());
		}
	
		// Start of transport follows the same loading-date-else-completion-date rule as the sender
		// side, while the end is always the completion date.
		if (orderSaleDoc.loadingDate().hasValue()) {
			carrierInfoSentPos.setCarrierStartTransportationDate(orderSaleDoc.loadingDate());
		} else {
			carrierInfoSentPos.setCarrierStartTransportationDate(orderSaleDoc.completionDate());
		}
		carrierInfoSentPos.setCarrierEndTransportationDate(orderSaleDoc.completionDate());
	
		LogisticPlace placeUnloading = orderSaleDoc.logisticPlaceUnloading();
		carrierInfoSentPos.setPlaceOfUnloading(getAddress(placeUnloading.address(), placeUnloading.postOffice(), placeUnloading.postCode(), placeUnloading.idCountry(), placeUnloading.idProvince(), placeUnloading.longitude(), placeUnloading.latitude()));
	
	}

	/**
	 * Loads the company register configuration on every call and returns its transport licence
	 * number.
	 */
	private static DestinyPrimitive getCompanyPermitRoadFromConfig(DestinyExecutor executor) throws DestinyGlobalException {
		SysConfigCompanyRegister config = new SysConfigCompanyRegister(executor);
		config.load();

		return config.transportLicenceNo();
	}

	/**
	 * Copies the configured company address values into a new address domain in one call, without
	 * the newRow step getAddress uses.
	 */
	public static TableDomainAddress getCompanyAddressFromConfig(SysConfigCompany sysConfigCompany) {
		TableDomainAddress address = new TableDomainAddress(new DestinyArray());
		address.getArray().addMapParam(sysConfigCompany.address().getValues());

		return address;
	}

	/**
	 * Builds a one-row trader block from the company's full name and tax number, typed as NIP,
	 * used when the company is sender or carrier.
	 */
	public static TableDomainSentCustInfo getCompanyInfoFromConfig(SysConfigCompany sysConfigCompany) {
		TableDomainSentCustInfo traderInfo = new TableDomainSentCustInfo(new DestinyArray());
		traderInfo.newRow();
		traderInfo.setName(sysConfigCompany.fullName());
		traderInfo.setTraderIdentityNumber(sysConfigCompany.tin());
		traderInfo.setTraderIdentityType(new DestinyPrimitive("NIP"));

		return traderInfo;
	}

	/**
	 * Builds a one-row address domain from separate fields and splits a house number off the end
	 * of the street text.
	 */
	private static TableDomainAddress getAddress(DestinyPrimitive street, DestinyPrimitive postOffice, DestinyPrimitive postCode, DestinyPrimitive idCountry, DestinyPrimitive idProvince, DestinyPrimitive longitude, DestinyPrimitive latitude) {

		TableDomainAddress recipientAddress = new TableDomainAddress(new DestinyArray());

		recipientAddress.newRow();

		DestinyPrimitive recipientStreet = street;
		recipientAddress.setStreet(recipientStreet);
		recipientAddress.setIdProvince(idProvince);

		recipientAddress.setPostCity(postOffice);
		recipientAddress.setPostCode(postCode);

		recipientAddress.setLatitude(latitude);
		recipientAddress.setLongitude(longitude);

		// An empty country id falls back to Poland.
		if (!idCountry.hasValue()) {

			recipientAddress.setIdCountry(new DestinyPrimitive(Country.POLAND));

		} else {

			recipientAddress.setIdCountry(idCountry);
		}

		// An empty or blank street sets neither a street split nor a house number.
		String streetString = recipientStreet.asString().trim();

		if (streetString.length() > 0) {

			// The last word of the street is treated as the house number
			if (streetString.indexOf(" ") > 0) {

				// The cut takes the text after the last space, so "Main Street 12" gives street
				// "Main Street" and raw number " 12", which is trimmed before formatting.
				String streetWithoutHouseNo = streetString.substring(0, streetString.lastIndexOf(" "));
				DestinyPrimitive houseNoFromStreet = new DestinyPrimitive(streetString.substring(streetString.lastIndexOf(" "), streetString.length()));

				String formattedHouseNo = SentOrderBuilder.formatHouseNo(houseNoFromStreet.asString().trim());

				// The street is shortened only when formatting leaves the trimmed number
				// unchanged; otherwise the full street text stays, yet the formatted value is
				// still stored as house number.
				if (houseNoFromStreet.asString().trim().equals(formattedHouseNo.trim())) {
					recipientAddress.setStreet(new DestinyPrimitive(streetWithoutHouseNo));
				}

				recipientAddress.setHouseNo(new DestinyPrimitive(formattedHouseNo));

			} else {
				// A one-word street such as "Rynek" keeps its text and gets "-" as house number.
				recipientAddress.setHouseNo(new DestinyPrimitive("-"));
			}

		}

		return recipientAddress;
	}

	/**
	 * Checks the loading place for the sender role and returns its error lines joined by a comma
	 * and newline; callers treat an empty result as no errors.
	 */
	private static String checkRequiredFieldsForSender(DestinyUserContext context, OrderSaleDoc orderSaleDoc, LogisticPlace logisticPlaceLoading) throws DestinyGlobalException {

		// Sprawdzanie pól wymaganych - Sender
		boolean placeLoadingExists = logisticPlaceLoading.exists();
		StringJoiner joiner = new StringJoiner(", \n");

		if (!placeLoadingExists) {
			joiner.add("Nie jest określone miejsce załadunku");
		}

		if (placeLoadingExists) {

			// An address field that is not a primitive counts as missing address data, and the
			// else branch then reports any empty street, postal code or post office with the same
			// message.
			if (!logisticPlaceLoading.getValues().getParam("address").isPrimitive()) {

				joiner.add("Miejsce załadunku nie posiada uzupełnionych danych adresowych");

			} else if (!logisticPlaceLoading.getValues().getParam("address").isPrimitive() || !logisticPlaceLoading.address().hasValue() || !logisticPlaceLoading.postCode().hasValue() || !logisticPlaceLoading.postOffice().hasValue()) {

				joiner.add("Miejsce załadunku nie posiada uzupełnionych danych adresowych");

			}

			// Coordinates, province and address are checked independently, so one place can yield
			// several lines.
			if (!logisticPlaceLoading.latitude().hasValue() || !logisticPlaceLoading.longitude().hasValue()) {
				joiner.add("Miejsce załadunku nie posiada uzupełnionych współrzędnych geograficznych");
			}

			if (!logisticPlaceLoading.idProvince().hasValue()) {
				joiner.add("Miejsce załadunku nie posiada uzupełnionego województwa");
			}

		}

		return joiner.toString();
	}

	/**
	 * Checks the data needed for the carrier role; like the sender check, it returns joined error
	 * lines and an empty result when nothing is missing.
	 */
	public static String checkRequiredFieldsForCarrier(DestinyUserContext context, OrderSaleDoc orderSaleDoc, LogisticPlace logisticPlaceUnloading) throws DestinyGlobalException {

		// Sprawdzanie pól wymaganych - Carrier
		StringJoiner joiner = new StringJoiner(", \n");

		boolean carExists = orderSaleDoc.getCar().exists();
		boolean placeUnloadingExists = logisticPlaceUnloading.exists();
		boolean customerLicenseNoExists = orderSaleDoc.customerCarrier().transportLicenceNo().hasValue();

		if (!carExists) {
			joiner.add("Nie jest określony środek transportu");
		}

		if (!placeUnloadingExists) {
			joiner.add("Nie jest określone miejsce rozładunku");
		}

		// A carrier licence is required only when the order has no own car, matching the permit
		// choice in getCarrierInformationSentPos.
		if (!orderSaleDoc.idCar().hasValue() && !customerLicenseNoExists) {
			joiner.add("Przewoźnik nie ma uzupełnionego numeru licencji transportowej");

		}

		if (placeUnloadingExists) {

			if (!logisticPlaceUnloading.getValues().getParam("address").isPrimitive()) {

				joiner.add("Miejsce rozładunku nie posiada uzupełnionych danych adresowych");

			} else if (!logisticPlaceUnloading.address().hasValue() || !logisticPlaceUnloading.postCode().hasValue() || !logisticPlaceUnloading.postOffice().hasValue()) {

				joiner.add("Miejsce rozładunku nie posiada uzupełnionych danych adresowych");

			}

			if (!logisticPlaceUnloading.latitude().hasValue() || !logisticPlaceUnloading.longitude().hasValue()) {
				joiner.add("Miejsce rozładunku nie posiada uzupełnionych współrzędnych geograficznych");
			}

			if (!logisticPlaceUnloading.idProvince().hasValue()) {
				joiner.add("Miejsce rozładunku nie posiada uzupełnionego województwa");
			}

		}

		// The locator error appears only when a customer person, a car GPS device and a worker GPS
		// device are all missing; any one of them is enough.
		if (!orderSaleDoc.idCustPerson().hasValue() && !orderSaleDoc.idExternalDeviceGpsCar().hasValue() && !orderSaleDoc.idExternalDeviceGpsWorker().hasValue()) {
			joiner.add("Nie przypisano żadnego lokalizatora GPS");
		}

		if (orderSaleDoc.idCustomerCarrier().hasValue()) {

			if (!orderSaleDoc.customerCarrier().address().hasValue() || !orderSaleDoc.customerCarrier().postCode().hasValue() || !orderSaleDoc.customerCarrier().postOffice().hasValue()) {
				joiner.add("Przewoźnik nie posiada uzupełnionych danych adresowych");
			}

		}

		// The carrier needs at least one e-mail address with either the SENT carrier role or the
		// general SENT role.
		if (orderSaleDoc.idCustomerCarrier().hasValue()) {

			List<SysSenderAddress> carrierAddress1 = SysSenderAddress.getAddressList(context, new DestinyPrimitive(Customer.ID), orderSaleDoc.idCustomerCarrier(), new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL_CARRIER));
			List<SysSenderAddress> carrierAddress2 = SysSenderAddress.getAddressList(context, new DestinyPrimitive(Customer.ID), orderSaleDoc.idCustomerCarrier(), new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL));

			if (carrierAddress2.size() == 0 && carrierAddress1.size() == 0) {
				joiner.add("Przewoźnik nie posiada uzupełnionego adresu e-mail dla SENT");
			}

		}

		return joiner.toString();
	}

	/**
	 * Collects every check for one order and returns a single message headed with the order number
	 * and ending in a newline, or an empty string when all checks pass.
	 */
	public static String checkRequiredFieldsFromDoc(DestinyUserContext context, PuescSentHeader puescSentHeader, OrderSaleDoc orderSaleDoc, LogisticPlace logisticPlaceLoading, LogisticPlace logisticPlaceUnloading) throws DestinyGlobalException {

		StringJoiner joiner = new StringJoiner(", \n");

		if (!orderSaleDoc.idPuescSentOrderSender().hasValue()) {
			joiner.add("Zamówienie nie ma uzupełnionego parametru <b>Wysyłający SENT</b>");
		}

		// Sprawdzanie pól wymaganych - Carrier
		if (puescSentHeader.isCarrier().asBoolean()) {

			// The carrier flag comes from setRole, so this branch runs only if roles were set on
			// the header beforehand.
			String fieldsForCarrierResult = checkRequiredFieldsForCarrier(context, orderSaleDoc, logisticPlaceUnloading);
			if (!"".equals(fieldsForCarrierResult)) {

				joiner.add(fieldsForCarrierResult);

			}

		}

		// Sprawdzanie pól wymaganych - Sender
		String fieldsForSenderResult = checkRequiredFieldsForSender(context, orderSaleDoc, logisticPlaceLoading);
		if (!"".equals(fieldsForSenderResult)) {

			joiner.add(fieldsForSenderResult);

		}

		// The recipient's SENT e-mail is looked up on the customer first and, only when none is
		// found, on the unloading place.
		List<SysSenderAddress> recieverAddresses = SysSenderAddress.getAddressList(context, new DestinyPrimitive(Customer.ID), orderSaleDoc.idCustomer(), new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL));

		if (recieverAddresses.size() == 0) {

			List<SysSenderAddress> logisticPlaceAddresses = SysSenderAddress.getAddressList(context, new DestinyPrimitive(LogisticPlace.ID), orderSaleDoc.idLogisticPlaceUnloading(), new DestinyPrimitive(SysConstSenderAddressRoleType.SENT_EMAIL));

			if (logisticPlaceAddresses.size() == 0) {

				joiner.add("Odbiorca nie posiada uzupełnionego adresu e-mail dla SENT");

			}

		}

		List<OrderSalePos> positions = orderSaleDoc.positions(context.manager);

		for (OrderSalePos position : positions) {

			// Positions are compared by the parent of their loading place, so a position loaded at
			// another place with the same parent still passes; the loop stops at the first
			// mismatch, so the message appears at most once.
			if (position.logisticPlaceLoading().getParentLogisticPlace().asLong() != logisticPlaceLoading.getParentLogisticPlace().asLong()) {

				joiner.add("Miejsce załadunku dokumentu nie zgadza się z miejscem załadunku na jego pozycjach.");

				break;

			}

		}

		if (!"".equals(joiner.toString())) {

			// Example: for order "ZS/1" with two missing fields the result is the formatted
			// heading, the two error lines joined by a comma and newline, and a final newline.
			return String.format(ERROR_MESSAGE, orderSaleDoc.getDocumentNumber().asString()) + joiner.toString() + "\n";

		}

		return "";
	}

	/**
	 * Heading for one order's error block; %s takes the order's document number.
	 */
	private static String ERROR_MESSAGE = "Zamówienie nr %s. Nie można wykonać operacji z powodu wystąpienia poniższych błędów: \n";

	/**
	 * Sets the three role flags on the header from the order; these flags must be set before
	 * validation and position building read them.
	 */
	public static void setRole(OrderSaleDoc orderSaleDoc, PuescSentHeader puescSentHeader) {
		puescSentHeader.setIsSender(new DestinyPrimitive(orderSaleDoc.idPuescSentOrderSender().asLong() == SysConstPuescSentOrderSender.SENT_ONW));
		// The company is carrier for orders of type IRANSPORT_ORDER or with DDP incoterms, and
		// recipient for orders of type INTERNAL_ORDER.
		puescSentHeader.setIsCarrier(new DestinyPrimitive(orderSaleDoc.idDocumentType().asLong() == DocumentType.IRANSPORT_ORDER || orderSaleDoc.idIncoterms().asLong() == SysConstIncoterms.DDP));
		puescSentHeader.setIsRecipient(new DestinyPrimitive(orderSaleDoc.idDocumentType().asLong() == DocumentType.INTERNAL_ORDER));
	}
}
