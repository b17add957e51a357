/*
 * Imports sales invoices from an external source into the import buffer as economic event
 * documents with their positions. The entry point takes a company identifier and a start date,
 * derives the end of that date's month, and runs one stored external query three times, changing
 * only the table parameter. Each returned row becomes a document whose header values come from row
 * columns, plus grouped positions built from serialized parallel lists inside the row, plus
 * customer data for lookup or creation. Position VAT is derived from gross amounts and then
 * adjusted so that its sum matches the document VAT.
 */
package pl.qualanix.plugins.zuki;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.importparser.edi.EdiParserUtils;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.business.common.options.VatRate;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.fileimport.ImportOption;
import pl.qualanix.lib.fileimport.ImportOptionRow;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.text.StringUtils;

public class CommandImportDocuments_Zuki extends AbstractCommandHandler {

	/**
	 * Column keys looked up in each row map returned by the external query.
	 */
	private static final String FIELD_DOC_NO = "nr_faktury";
	private static final String FIELD_SALE_DATE = "data_sprzedazy";
	private static final String FIELD_DOC_DATE = "data_wystawienia";
	private static final String FIELD_NET_VALUE = "suma_netto";
	private static final String FIELD_VAT_VALUE = "suma_vat";
	private static final String FIELD_TOT_VALUE = "suma_brutto";
	private static final String FIELD_TOT_PRICE = "suma_brutto";
	private static final String FIELD_TERMIN = "termin_zaplaty";
	private static final String FIELD_NR_NADANIA = "nr_nadania";
	private static final String FIELD_CUSTOMER_TIN = "nip_klienta";
	private static final String FIELD_CUSTOMER_NAME = "nazwa_klienta";
	private static final String FIELD_ADDRESS = "adres_klienta";

	/**
	 * Returns null after all three imports finish; only the failed parameter check builds a
	 * response, which carries a fixed message.
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
		DestinyPrimitive companyHash = commandObject.commandData.getPrimitive("company_ident");
		DestinyPrimitive date = commandObject.commandData.getPrimitive("date_from");

		DestinyPrimitive dateFrom = new DestinyPrimitive(date.asDateTime());
		// The end is the same date moved to the last day of its month, keeping the time of day, so
		// a date on the 10th of a 30-day month gives the 30th.
		DestinyPrimitive dateEnd = new DestinyPrimitive(date.asDateTime().withDayOfMonth(dateFrom.asDateTime().dayOfMonth().getMaximumValue()));

		if (companyHash != null && dateFrom != null) {

			DestinyExecutor executor = commandRequest.context.getDataProvider().getExecutor();
            // The same id is passed to the ExternalSourceQuery constructor and again as the query
            // to execute in importData.
            long idExternalQuery = 4294967296000001L;
			ExternalSourceQuery externalSourceQuery = new ExternalSourceQuery(new DestinyPrimitive(idExternalQuery), executor);
			// One parameter map serves all three runs; only "table" is overwritten between them,
			// so the company and date bounds stay the same.
			DestinyMap sqlParameters = new DestinyMap();
			sqlParameters.setParam("company_ident", companyHash);
			sqlParameters.setParam("date_from", dateFrom);
			sqlParameters.setParam("date_end", dateEnd);

			sqlParameters.setParam("table", new DestinyPrimitive("faktury_foto").setSqlNoQuotes(true));
			// Each call imports and saves one table's rows before the next table is queried.
			importData(commandRequest, executor, idExternalQuery, externalSourceQuery, sqlParameters);

			sqlParameters.setParam("table", new DestinyPrimitive("faktury_kamieniarze").setSqlNoQuotes(true));
			importData(commandRequest, executor, idExternalQuery, externalSourceQuery, sqlParameters);

			sqlParameters.setParam("table", new DestinyPrimitive("faktury_inne").setSqlNoQuotes(true));
			importData(commandRequest, executor, idExternalQuery, externalSourceQuery, sqlParameters);

			return null;
		} else {
			HandlerResponse response = new HandlerResponse();
			response.answerMsg = new DestinyPrimitive("Niepoprawne parametry");
			return response;
		}

	}

	/**
	 * Runs the query for the current table, turns every result entry into a document row with
	 * customer data and related position rows, and saves them in a single saveToBufferSeparately
	 * call at the end; a query with no rows still reaches that call with nothing appended.
	 */
	private void importData(HandlerRequest commandRequest, DestinyExecutor executor, long idExternalQuery, ExternalSourceQuery externalSourceQuery, DestinyMap sqlParameters) throws DestinyGlobalException {
		DestinyMap result = externalSourceQuery.executeExternalQuery(new DestinyPrimitive(idExternalQuery), executor, sqlParameters);

		ImportOption importOption = new ImportOption("economics_event_doc");

		// Each key of the result map identifies one remote row, which is itself a map of column
		// values.
		List<String> remoteResultIds = result.getKeysAsList();
		for (String remoteResultId : remoteResultIds) {
			DestinyMap remoteRow = result.getMapParam(remoteResultId);

			EconomicsEventDoc economicsEventDoc = new EconomicsEventDoc(null, executor);
			economicsEventDoc.setidOrganization(new DestinyPrimitive(8589934593L));
			// The FIELD_NR_NADANIA value is stored twice, as the note and as the payment
			// transaction id.
			economicsEventDoc.setNote(remoteRow.getPrimitive(FIELD_NR_NADANIA));
			economicsEventDoc.setdocumentNumber(remoteRow.getPrimitive(FIELD_DOC_NO));
			economicsEventDoc.setdocumentDate(remoteRow.getPrimitive(FIELD_DOC_DATE));
			economicsEventDoc.setsaleDate(remoteRow.getPrimitive(FIELD_SALE_DATE));
			economicsEventDoc.setPaymentTransactionId(remoteRow.getPrimitive(FIELD_NR_NADANIA));

            DestinyPrimitive netValue = remoteRow.getPrimitive(FIELD_NET_VALUE);
            DestinyPrimitive totValue = remoteRow.getPrimitive(FIELD_TOT_VALUE);
            DestinyPrimitive vatValue = remoteRow.getPrimitive(FIELD_VAT_VALUE);
            // When the row has neither a net nor a VAT amount, gross is used as net, so a row with
            // only a gross of 50 gets net 50 and an empty VAT.
            if(!netValue.hasValue() && !vatValue.hasValue()) {
                netValue = totValue;
            }

			// A due date is set only for a positive term: a term of 14 gives the document date
			// plus 14 days, while a term of 0 or less leaves it unset.
			if (remoteRow.getPrimitive(FIELD_TERMIN).asDD().biggerThan(0)) {
				DateTime dueDate = economicsEventDoc.getDocumentDate().asDateTime().plusDays(remoteRow.getPrimitive(FIELD_TERMIN).asInt());
				economicsEventDoc.setdueDate(new DestinyPrimitive(dueDate));
			}

			// Only non-PL rows look up a country by code; for PL rows foreignCountry stays null
			// and the code below never dereferences it.
			Country foreignCountry = null;
			if (!remoteRow.getPrimitive("kraj").asString().equals("PL")) {
				foreignCountry = Country.getByCode(executor, remoteRow.getPrimitiveAsString("kraj"));
			}

			economicsEventDoc.setNetValue(netValue);
			economicsEventDoc.setVatValue(vatValue);
			economicsEventDoc.setvalue(totValue);

			economicsEventDoc.setGrossDoc(new DestinyPrimitive(true));
			economicsEventDoc.setidEconomicsEventDef(new DestinyPrimitive(8589934612L));
			economicsEventDoc.setidDocumentType(new DestinyPrimitive(DocumentType.FAS));
			// Unlike the due date, the payment date is always set to the document date plus the
			// term, so a term of 0 gives the document date itself.
			economicsEventDoc.setpaymentDate(new DestinyPrimitive(economicsEventDoc.getDocumentDate().asDateTime().plusDays(remoteRow.getPrimitive(FIELD_TERMIN).asInt())));

			// PL rows get a fixed currency id, other rows get the found country's currency, and
			// the currency stays unset when the lookup yields no values.
			if (remoteRow.getPrimitive("kraj").asString().equals("PL")) {
				economicsEventDoc.setIdCurrency(new DestinyPrimitive(8589934593L));
			} else if (foreignCountry != null && foreignCountry.hasValues()) {
				economicsEventDoc.setIdCurrency(foreignCountry.idCurrency());
			}

			// The payment way is compared case-insensitively against two values; any other value
			// leaves it unset.
			if ("przelew".equals(remoteRow.getPrimitiveAsString("sposob_zaplaty").toLowerCase())) {
				economicsEventDoc.setidPaymentWay(new DestinyPrimitive(8589934623L));
			} else if ("pobranie".equals(remoteRow.getPrimitiveAsString("sposob_zaplaty").toLowerCase())) {
				economicsEventDoc.setidPaymentWay(new DestinyPrimitive(8589935182L));
			}

			// Positions are built before the description is set, because the description depends
			// on how many grouped positions result.
			List<EconomicsEventPos> economicsEventPos = getPosition(executor, remoteRow, economicsEventDoc);

			List<ImportOptionRow> positions = new ArrayList<ImportOptionRow>();
			for (EconomicsEventPos eventPos : economicsEventPos) {
				positions.add(new ImportOptionRow("economics_event_pos", eventPos.getValues(), "id_economics_event_doc"));
			}

			// More than one position means the row held more than one classification group; one or
			// zero positions take the shorter description.
			if (positions.size() > 1) {
				economicsEventDoc.setEventDescription(new DestinyPrimitive("Sprzedaż towarów i usług"));
			} else {
				economicsEventDoc.setEventDescription(new DestinyPrimitive("Sprzedaż towarów"));
			}

			DestinyMap docValues = economicsEventDoc.getValues();
			ImportOptionRow document = new ImportOptionRow("economics_event_doc", docValues, "");
			// The remote id_faktury value is kept as the source id of the buffered document.
			document.setIdSourceValue(remoteRow.getPrimitive("id_faktury"));

			// Only when the sys_import_buffer option defines a FIELD_DOC_NO field is the document
			// number copied into the buffer and set as a uniqueness condition that matches rows
			// with an equal number.
			if (commandRequest.context.manager.optionsListByName().get("sys_import_buffer").fields.containsKey(FIELD_DOC_NO)) {
				document.addAdditionalFieldForImportBuffer(FIELD_DOC_NO, economicsEventDoc.documentNumber());

				StatementWhereBuilder wb = new StatementWhereBuilder();
				wb.addCondition(FIELD_DOC_NO, economicsEventDoc.documentNumber(), StatementConst.WhereOperator.EQUAL);
				document.setRowUniqnessWhereBuilder(wb);
			}

			// Customer data travels with the document as a nested map with create_if_not_exists
			// and customer_find_by_all set; name and address pass through StringUtils.getDecoded
			// with Cp1252 and UTF8, while the TIN is used as read.
			DestinyMap customerInfo = new DestinyMap();
			customerInfo.setParam("tin", remoteRow.getPrimitive(FIELD_CUSTOMER_TIN));
			customerInfo.setParam("full_name", new DestinyPrimitive(StringUtils.getDecoded(remoteRow.getPrimitiveAsString(FIELD_CUSTOMER_NAME), "Cp1252", "UTF8")));
			customerInfo.setParam("short_name", new DestinyPrimitive(StringUtils.getDecoded(remoteRow.getPrimitiveAsString(FIELD_CUSTOMER_NAME), "Cp1252", "UTF8")));
			customerInfo.setParam("address", new DestinyPrimitive(StringUtils.getDecoded(remoteRow.getPrimitiveAsString(FIELD_ADDRESS), "Cp1252", "UTF8")));
			customerInfo.setParam("create_if_not_exists", new DestinyPrimitive(true));

			// PL rows use the fixed Country.POLAND id; other rows use the id of the country found
			// above.
			if (remoteRow.getPrimitive("kraj").asString().equals("PL")) {
				customerInfo.setParam("id_country", new DestinyPrimitive(Country.POLAND));
			} else {
				customerInfo.setParam("id_country", foreignCountry.id());
			}

			customerInfo.setBooleanParam("customer_find_by_all", true);

			// The customer map is stored among the document's additional fields under the string
			// form of Customer.ID.
			document.getAdditionalFields().setParam(String.valueOf(Customer.ID), customerInfo);

			// Positions are attached as related options, so they are buffered together with their
			// document.
			for (ImportOptionRow position : positions) {
				document.addRelatedOption(position);
			}
			importOption.appendRow(document);
		}

		importOption.saveToBufferSeparately(commandRequest.context);
	}

	/**
	 * Builds one position per distinct classification from three parallel serialized lists in the
	 * row (names, classifications and gross values), matched by index. Any exception, including a
	 * parse error from split or getS or a list shorter than the classification list, is rethrown
	 * as DestinyGlobalException with the whole row in its details.
	 */
	private List<EconomicsEventPos> getPosition(DestinyExecutor executor, DestinyMap remoteRow, EconomicsEventDoc economicsEventDoc) throws DestinyGlobalException {

		// The rate becomes a gross multiplier: a stawka_vat of 23 turns into 1 + 23/100 = 1.23.
		DestinyPrimitive vatRate = remoteRow.getPrimitive("stawka_vat");
		if (vatRate.hasValue()) {
			vatRate = new DestinyDecimal(1).add(vatRate.asDD().divide(new DestinyDecimal(100), 4)).toPrimitive();
		}

		try {
			String orderString = remoteRow.getPrimitiveAsString("order");
			Object[] names = split(orderString).toArray();

			List<DestinyPrimitive> goodTypes = split(remoteRow.getPrimitiveAsString("klasyfikacja"));
			Object[] goodTypesArray = goodTypes.toArray();

			List<DestinyPrimitive> prices = split(remoteRow.getPrimitiveAsString("wartosc_brutto"));

			// Keyed by the classification text; being a HashMap, it yields positions in no
			// particular order rather than in input order.
			Map<String, PositionToGroup> positionsByGoodType = new HashMap<String, PositionToGroup>();

			DestinyDecimal vatFromDoc = remoteRow.getPrimitive(FIELD_VAT_VALUE).asDD();

			// Net and VAT are split out only when the row has a positive net total, a positive VAT
			// total and a rate; otherwise each position carries gross as its net and no VAT.
			boolean hasVat = remoteRow.getPrimitive(FIELD_NET_VALUE).asDD().biggerThan(0) && vatFromDoc.biggerThan(0) && vatRate.hasValue();
			// The rate record whose value is the document's stawka_vat, found as the EDI imports find it.
			VatRate docVatRate = hasVat ? EdiParserUtils.getVatRate("S", remoteRow.getPrimitive("stawka_vat").asDD().getValue().floatValue(), executor) : null;
			PositionToGroup pos;
			// The loop runs over the classifications, so the names and prices lists need at least
			// as many entries; any extra entries are ignored.
			for (int i = 0; i < goodTypesArray.length; i++) {
				DestinyPrimitive goodType = (DestinyPrimitive) goodTypesArray[i];
				if (!positionsByGoodType.containsKey(goodType.asString())) {
					pos = new PositionToGroup();
					positionsByGoodType.put(goodType.asString(), pos);
					// Classifications starting with "Tow" get one definition id and all others get
					// another; the first id is also the one the later VAT correction looks for.
					if (goodType.asString().startsWith("Tow")) {
						pos.goodType = new DestinyPrimitive(8589934612L);
					} else {
						pos.goodType = new DestinyPrimitive(8589934607L);
					}
				}
				pos = positionsByGoodType.get(goodType.asString());
				// Values of the same classification are summed, and their names are appended with
				// a leading space, so names A and B under one classification give the descr " A
				// B".
				pos.totalValue = pos.totalValue.add(prices.get(i).asDD());

				DestinyPrimitive descr = new DestinyPrimitive(pos.descr.asString() + " " + ((DestinyPrimitive) names[i]).asString());
				pos.descr = descr;
			}

			DestinyDecimal totalCountedVat = new DestinyDecimal(0);

			List<EconomicsEventPos> economicsEventPositions = new ArrayList<EconomicsEventPos>();

			for (PositionToGroup positionToGroup : positionsByGoodType.values()) {
				EconomicsEventPos economicsEventPos = new EconomicsEventPos(null, executor);
				economicsEventPos.setidEconomicsEventDef(positionToGroup.goodType);
				economicsEventPos.setidOrganization(new DestinyPrimitive(8589934593L));

				DestinyDecimal totalValue = positionToGroup.totalValue;

				// Net is gross divided by the multiplier and VAT is the remainder, so a gross of
				// 123.00 at 1.23 gives net 100.00 and VAT 23.00. Each VAT is added to
				// totalCountedVat for the check below.
				if (hasVat) {
					DestinyDecimal netValue = totalValue.divide(vatRate.asDD(), 2);
					DestinyDecimal vatValue = totalValue.subtract(netValue);
					totalCountedVat = totalCountedVat.add(vatValue);
					economicsEventPos.setnettoValue(netValue.scale2().toPrimitive());
					economicsEventPos.setvatValue(vatValue.scale2().toPrimitive());
					economicsEventPos.setVatRatePercent(docVatRate.value());
					economicsEventPos.setidVatRate(docVatRate.id());
				} else {
					economicsEventPos.setnettoValue(totalValue.toPrimitive());
				}

				// Each grouped position has quantity 1, so its total price and total value are
				// both the group's gross sum.
				economicsEventPos.setquantity(new DestinyPrimitive(1));
				economicsEventPos.settotalPrice(totalValue.toPrimitive());
				economicsEventPos.settotalValue(totalValue.toPrimitive());
				economicsEventPos.setEventDescription(positionToGroup.descr);

				economicsEventPositions.add(economicsEventPos);
			}

			// Dividing each group separately can leave the summed VAT apart from the document VAT.
			// With two groups of gross 10.00 at 1.23, each net is 8.13 and each VAT 1.87, summing
			// to 3.74; a document VAT of 3.75 gives a correction of 0.01 for positions with the
			// "Tow" definition id.
			if (vatFromDoc.isDifferent(totalCountedVat)) {
				DestinyDecimal vatToCorrect = vatFromDoc.subtract(totalCountedVat);

				for (EconomicsEventPos economicsEventPosition : economicsEventPositions) {
					if (economicsEventPosition.idEconomicsEventDef().asLong() == 8589934612L) {
						correctGrossPos(economicsEventPosition, vatToCorrect);
					}
				}
			}

			return economicsEventPositions;

		} catch (Exception e) {
			pl.qualanix.lib.errors.Error error = new pl.qualanix.lib.errors.Error(e);
			error.addToDetails(remoteRow.toString());
			throw new DestinyGlobalException(error);
		}

	}

	/**
	 * Adds the difference to the position's VAT and recomputes net as total value minus the new
	 * VAT, leaving gross unchanged: gross 10.00 with VAT 1.87 and a correction of 0.01 becomes VAT
	 * 1.88 and net 8.12.
	 */
	private void correctGrossPos(EconomicsEventPos economicsEventPos, DestinyDecimal vatToCorrect) {
		DestinyPrimitive totalValue = economicsEventPos.totalValue();
		DestinyDecimal correctVat = economicsEventPos.vatValue().asDD().add(vatToCorrect);
		economicsEventPos.setvatValue(correctVat.toPrimitive());
		economicsEventPos.setnettoValue(totalValue.asDD().subtract(correctVat).toPrimitive());
	}

	private DestinyPrimitive determineVatRateForService(List<DestinyPrimitive> goodTypes, List<DestinyPrimitive> prices, EconomicsEventDoc economicsEventDoc) throws DestinyGlobalException {

		DestinyDecimal totalGood = new DestinyDecimalMutable(0).setScale(4);
		DestinyDecimal totalService = new DestinyDecimalMutable(0).setScale(4);
		for (int i = 0; i < goodTypes.size(); i++) {
			DestinyPrimitive goodType = goodTypes.get(i);
			if (goodType.asString().startsWith("Tow")) {
				totalGood.add(prices.get(i).asDD().scale2());
			} else {
				totalService.add(prices.get(i).asDD().scale2());
			}
		}

		DestinyDecimal total = new DestinyDecimal(0);
		total = total.add(totalGood).add(totalService);

		DestinyDecimal docTotal = economicsEventDoc.getTotalValue().asDD();

		if (docTotal.isEqual(total)) {
			return new DestinyPrimitive(0);
		}

		total = new DestinyDecimal(0);
		total = total.add(totalService).multiply(new DestinyDecimal("1.23"));
		total = total.add(totalGood);

		if (docTotal.isEqual(total)) {
			return new DestinyPrimitive(23);
		}

		return new DestinyPrimitive(0);

	}

	/**
	 * Accumulator for one classification: the gross sum starts at zero, the description starts
	 * empty and grows one name at a time, and goodType is set when the group is first met.
	 */
	class PositionToGroup {
		public DestinyDecimal totalValue = new DestinyDecimal(0);
		public DestinyPrimitive descr = new DestinyPrimitive("");
		public DestinyPrimitive goodType;
	}

	// Splits a serialized list into its string entries, one per "i:" index marker.
	private List<DestinyPrimitive> split(String row) {
		List<DestinyPrimitive> rows = new ArrayList<DestinyPrimitive>();
		boolean end = false;
		int indexStart = 0;
		while (!end) {
			// Each segment runs from one "i:" marker to the next, or to the end of the row for the
			// last one, so a:2:{i:0;s:3:"abc";i:1;s:2:"de";} yields "abc" and "de".
			indexStart = row.indexOf("i:", indexStart);
			int indexEnd = row.indexOf("i:", indexStart + 2);
			// The search starts at index 2 or later, so the result is -1 or at least 2, and a
			// value of 0 or less means there is no further marker. A row with no marker at all
			// leaves indexStart at -1, and substring then throws.
			if (indexEnd <= 0) {
				indexEnd = row.length();
				end = true;
			}
			rows.add(new DestinyPrimitive(getS(row.substring(indexStart, indexEnd))));
			indexStart = indexEnd;
		}

		return rows;
	}

	// Returns the quoted value of an "s:<length>:" entry.
	private String getS(String row) {
		// Steps past "s:" to the start of the length field, which ends at the next colon.
		int indexofS = row.indexOf("s:") + 2;
		int indexOfSEnd = row.indexOf(":", indexofS);
		// the length field must be numeric
		Integer.valueOf(row.substring(indexofS, indexOfSEnd));
		row = StringUtils.getDecoded(row, "Cp1252", "UTF-8");
		// The value is cut from the decoded string, between the first double quote after the
		// length field and the next double quote.
		int indexOfStringStart = row.indexOf("\"", indexOfSEnd);
		return row.substring(indexOfStringStart + 1, row.indexOf("\"", indexOfStringStart + 1));
	}

}
