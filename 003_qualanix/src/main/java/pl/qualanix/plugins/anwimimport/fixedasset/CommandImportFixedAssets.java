/*
 * Imports fixed-asset data from an external source into local business objects, and links or
 * checks the stored results. The command entry point, execute, runs linkHistoryWithPart, which
 * pairs stored history rows with the fixed_asset rows that reference the same asset. The import
 * methods read balance and tax register rows through GetTetaFixedAssetsData, converting them with
 * the Convert helpers before saving. They set the shared fixedAssetSQLParams just before each
 * read. Workers and using places are resolved through in-memory maps keyed by name, which grow as
 * records are created. importResponsibles fills the responsibles list that importUsers searches,
 * so it has to run first.
 */
package pl.qualanix.plugins.anwimimport.fixedasset;

import java.util.HashMap;
import java.util.Map;

import pl.qualanix.business.common.decree.options.Account;
import pl.qualanix.business.common.decree.options.DecreePos;
import pl.qualanix.business.common.options.FixedAsset;
import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetHistoryLinked;
import pl.qualanix.business.common.options.FixedAssetUsingPlace;
import pl.qualanix.business.common.options.FixedAssetWorker;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.options.UsingPlace;
import pl.qualanix.business.common.options.Worker;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.business.common.sysconst.SysConstFixedAssedWorker;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.plugins.anwimimport.GetExtCustomerHelper;

/**
 * Keeps its working state in instance fields, so the name caches and the responsibles list carry
 * over between the import steps run on one handler instance.
 */
public class CommandImportFixedAssets extends AbstractCommandHandler {

	private GetExtCustomerHelper helper;

	/** Mapa pracownikow, nazwisko imie -> id */
	private Map<String, DestinyPrimitive> workerMap = new HashMap<String, DestinyPrimitive>();

	/** Mapa miejsc uzytkowania, nazwa miejsca -> id */
	private Map<String, DestinyPrimitive> usingPlaceMap = new HashMap<String, DestinyPrimitive>();

	/** Lista osob odpowiedzialnych, potrzebna do tabeli fixed_asset_workers */
	private DestinyArray responsibles = DestinyArray.getNew();

	/**
	 * Worker group given to every Worker that addWorker creates.
	 */
	private DestinyPrimitive WORKER_GROUP_NIEZATRUDNIENI = new DestinyPrimitive(Long.valueOf(8589934593L));
	/**
	 * Value written as the "used" parameter on amortisation rows by findQuta; validateQuota treats
	 * rows without that parameter as unmatched.
	 */
	private DestinyPrimitive ONE = new DestinyPrimitive(Integer.valueOf(1));

	/**
	 * Role given by importUsers to a user who is not also recorded as responsible for the same
	 * asset.
	 */
	private DestinyPrimitive SYS_CONST_FIXED_ASSET_WORKER_UZYTKUJE = new DestinyPrimitive(
	        SysConstFixedAssedWorker.UZYTKUJE);
	/**
	 * Role given by importResponsibles to every responsible person it saves.
	 */
	private DestinyPrimitive SYS_CONST_FIXED_ASSET_WORKER_ODPOWIEDZIALNA = new DestinyPrimitive(
	        SysConstFixedAssedWorker.ODPOWIEDZIALNA);
	/**
	 * Role that importUsers writes over an existing responsible record when the same person also
	 * uses the asset.
	 */
	private DestinyPrimitive SYS_CONST_FIXED_ASSET_WORKER_UZYTKUJE_I_ODPOWIEDZIALNA = new DestinyPrimitive(
	        SysConstFixedAssedWorker.UZYTKUJE_I_ODPOWIEDZIALNA);

	/**
	 * Parameter map shared by every fetch method; each caller sets RODZAJ_EWIDENCJI right before
	 * its fetch, because a previous method leaves the tax register value in it.
	 */
	DestinyMap fixedAssetSQLParams = DestinyMap.getNew();

	@Override
	protected HandlerResponse execute(final HandlerRequest commandRequest,
			final AbstractCommandObject commandObject) throws DestinyGlobalException {

		DestinyUserContext context = commandRequest.context;
		context.getDataProvider().getExecutor();
		DestinyOptionData optionData = commandRequest.optionData;

		HandlerResponse response = new HandlerResponse();

		// Works on rows already stored in the local tables, so the history and fixed_asset data
		// must have been imported beforehand.
		linkHistoryWithPart(context);

		return response;

	}

	/**
	 * For each balance register row, saves a new FixedAsset, then a FixedAssetHistory built from
	 * the balance row, the tax row with the same ID and the new asset's id. The asset is saved
	 * first so that fixedAsset.id() exists when the history is built.
	 */
	private void importFixedAsset(final DestinyUserContext context) throws DestinyGlobalException {

		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_BILANSOWA));

		DestinyArray tetaFixedAssetBalance = GetTetaFixedAssetsData.getFixedAsset(context,
		        fixedAssetSQLParams);

		// The balance rows are already fetched, so switching the register here affects only the
		// tax fetch below.
		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_PODATKOWA));

		DestinyArray tetaFixedAssetTax = GetTetaFixedAssetsData.getFixedAsset(context,
		        fixedAssetSQLParams);

		// Iterates over balance rows, so a tax row whose ID has no balance counterpart is never
		// imported.
		for (int i = 0; i < tetaFixedAssetBalance.size(); i++) {

			FixedAsset fixedAsset = ConvertTetaFixedAssetsData.getFixedAsset(
			        tetaFixedAssetBalance.getMap(i), context);
			fixedAsset.save(context);

			FixedAssetHistory fixedAssetHistory = ConvertTetaFixedAssetsData
			        .getFixedAssetHistory(
			                tetaFixedAssetBalance.getMap(i),
			                tetaFixedAssetTax.getRowWithParamValue("ID",
			                        tetaFixedAssetBalance.getMap(i).getPrimitive("ID")),
			                fixedAsset.id(), context);
			fixedAssetHistory.save(context);

		}

	}

	/**
	 * For each using-place row, resolves the local UsingPlace id by name, creating the place if it
	 * is missing, and saves a FixedAssetUsingPlace that refers to it.
	 */
	private void importUsingPlaces(final DestinyUserContext context) throws DestinyGlobalException {

		DestinyArray tetaUsingPlaces = GetTetaFixedAssetsData.getFixedAssetPlaces(context);

		for (int i = 0; i < tetaUsingPlaces.size(); i++) {

			FixedAssetUsingPlace fixedAssetUsingPlace = ConvertTetaFixedAssetUseData
			        .getFixedAssetUsingPlace(tetaUsingPlaces.getMap(i),
			                getUsingPlaceId(tetaUsingPlaces.getMap(i), context), context);
			fixedAssetUsingPlace.save(context);

		}

	}

	/**
	 * Saves each responsible person with the responsible role and keeps a summary of the saved
	 * record in responsibles, so importUsers can detect a user who is also responsible for the
	 * same asset.
	 */
	private void importResponsibles(final DestinyUserContext context) throws DestinyGlobalException {

		DestinyArray tetaResponsibles = GetTetaFixedAssetsData.getFixedAssetResponsibles(context);

		for (int i = 0; i < tetaResponsibles.size(); i++) {

			FixedAssetWorker fixedAssetWorker = ConvertTetaFixedAssetUseData
			        .getFixedAssetWorker(tetaResponsibles.getMap(i),
			                SYS_CONST_FIXED_ASSET_WORKER_ODPOWIEDZIALNA,
			                getWorkerId(tetaResponsibles.getMap(i), context), context);
			fixedAssetWorker.save(context);

			// Keys are lower-case and match those importUsers builds for its lookup; "id" holds
			// the saved FixedAssetWorker id so the record can be reloaded later.
			DestinyMap responsible = DestinyMap.getNew();
			responsible.setParam("id", fixedAssetWorker.id());
			responsible.setParam("nazwisko", tetaResponsibles.getMap(i).getPrimitive("NAZWISKO"));
			responsible.setParam("imie", tetaResponsibles.getMap(i).getPrimitive("IMIE"));
			responsible.setParam("nr_inw",
			        tetaResponsibles.getMap(i).getPrimitive("NR_INWENTARZOWY"));
			responsibles.add(responsible);
		}

	}

	/**
	 * For each user row, either upgrades the matching responsible record to the combined role or
	 * saves a new record with the user role.
	 */
	private void importUsers(final DestinyUserContext context) throws DestinyGlobalException {

		DestinyArray tetaUsers = GetTetaFixedAssetsData.getFixedAssetUsers(context);
		// One probe map is reused for every row; each iteration overwrites all three keys before
		// the lookup.
		DestinyMap responsible = DestinyMap.getNew();

		for (int i = 0; i < tetaUsers.size(); i++) {

			responsible.setParam("nazwisko", tetaUsers.getMap(i).getPrimitive("NAZWISKO"));
			responsible.setParam("imie", tetaUsers.getMap(i).getPrimitive("IMIE"));
			responsible.setParam("nr_inw", tetaUsers.getMap(i).getPrimitive("NR_INWENTARZOWY"));

			// Looks up a responsibles entry by surname, first name and inventory number; the probe
			// carries no "id" key.
			DestinyMap responsibleWorker = responsibles.getRowWithMap(responsible);

			// A match means the person was already saved by importResponsibles for this asset, so
			// the existing record is reloaded by id and its role replaced instead of a second
			// record being added.
			if (responsibleWorker != null && responsibleWorker.hasValue()) {

				FixedAssetWorker fixedAssetWorker = new FixedAssetWorker(null, context
				        .getDataProvider().getExecutor());
				fixedAssetWorker.get(responsibleWorker.getPrimitive("id"));
				fixedAssetWorker.setIdFixedAssedWorker(SYS_CONST_FIXED_ASSET_WORKER_UZYTKUJE_I_ODPOWIEDZIALNA);
				fixedAssetWorker.save(context);

			} else {

				// No responsible entry matched, so a new record is built with the user role and a
				// worker id that getWorkerId resolves or creates.
				FixedAssetWorker fixedAssetWorker = ConvertTetaFixedAssetUseData
				        .getFixedAssetWorker(tetaUsers.getMap(i),
				                SYS_CONST_FIXED_ASSET_WORKER_UZYTKUJE,
				                getWorkerId(tetaUsers.getMap(i), context), context);

				fixedAssetWorker.save(context);

			}

		}

	}

	/**
	 * Uzupelnia globalna mape workerMap par nazwisko imie-id workera
	 */
	private void fillWorkerMap(final DestinyUserContext context) throws DestinyGlobalException {

		// An empty condition reads every worker row.
		DestinyMap workerAll = SQLUtils.getTableRowWhere(context, "worker", "");

		for (int i = 0; i < workerAll.size(); i++) {

			// Key is last name and first name joined with no separator, the same form getWorkerId
			// builds from NAZWISKO and IMIE. Surname "AB" with first name "C" and surname "A" with
			// "BC" both give "ABC", and a repeated key keeps the last id put.
			workerMap.put(
			        workerAll.getValue(i).asMapObject().getPrimitive("last_name").asString()
			                + workerAll.getValue(i).asMapObject().getPrimitive("first_name")
			                        .asString(), workerAll.getValue(i).asMapObject()
			                        .getPrimitive("id"));

		}

	}

	/**
	 * Uzupelnia globalna mape usingPlaceMap par nazwa miejsca-id
	 */
	private void fillUsingPlaceMap(final DestinyUserContext context) throws DestinyGlobalException {

		// An empty condition reads every using_place row.
		DestinyMap usingPlaceAll = SQLUtils.getTableRowWhere(context, "using_place", "");

		for (int i = 0; i < usingPlaceAll.size(); i++) {

			// Key is the place name as stored, matching the NAZWA lookup in getUsingPlaceId; for
			// duplicate names, the last id read wins.
			usingPlaceMap.put(
			        usingPlaceAll.getValue(i).asMapObject().getPrimitive("name").asString(),
			        usingPlaceAll.getValue(i).asMapObject().getPrimitive("id"));

		}

	}

	/**
	 * Resolves a worker id by the name key, creating the worker when the map is empty or the key
	 * is missing or holds no value. Because addWorker stores the new id, a later row with the same
	 * names reuses it instead of creating another worker.
	 */
	private DestinyPrimitive getWorkerId(final DestinyMap tetaData, final DestinyUserContext context)
	        throws DestinyGlobalException {

		if (workerMap.size() == 0) {
			return addWorker(tetaData, context);
		} else {
			DestinyPrimitive result = workerMap.get(tetaData.getPrimitive("NAZWISKO").asString()
			        + tetaData.getPrimitive("IMIE").asString());
			if (result != null && result.hasValue()) {
				return result;
			} else {
				return addWorker(tetaData, context);
			}
		}

	}

	/**
	 * Creates a local Worker from the external row, keeping OSOB_ID as its external id. It is
	 * saved before worker.id() is read, and the id is cached under the same name key that
	 * getWorkerId looks up.
	 */
	private DestinyPrimitive addWorker(final DestinyMap tetaData, final DestinyUserContext context)
	        throws DestinyGlobalException {

		Worker worker = new Worker(null, context.getDataProvider().getExecutor());

		worker.setLastName(tetaData.getPrimitive("NAZWISKO"));
		worker.setFirstName(tetaData.getPrimitive("IMIE"));
		worker.setIdExt(tetaData.getPrimitive("OSOB_ID"));
		worker.setIdWorkerGroup(WORKER_GROUP_NIEZATRUDNIENI);

		worker.save(context);

		workerMap.put(tetaData.getPrimitive("NAZWISKO").asString()
		        + tetaData.getPrimitive("IMIE").asString(), worker.id());

		return worker.id();
	}

	/**
	 * Resolves a using-place id by NAZWA the same way getWorkerId resolves workers: an empty map
	 * or a missing or valueless entry leads to creating the place.
	 */
	private DestinyPrimitive getUsingPlaceId(final DestinyMap tetaData,
			final DestinyUserContext context) throws DestinyGlobalException {

		if (usingPlaceMap.size() == 0) {
			return addUsingPlace(tetaData, context);
		} else {
			DestinyPrimitive result = usingPlaceMap.get(tetaData.getPrimitive("NAZWA").asString());
			if (result != null && result.hasValue()) {
				return result;
			} else {
				return addUsingPlace(tetaData, context);
			}
		}

	}

	/**
	 * Creates and saves a UsingPlace, keeping MIEJ_ID as its external id, then caches its id under
	 * the name so later rows with that name reuse it.
	 */
	private DestinyPrimitive addUsingPlace(final DestinyMap tetaData,
			final DestinyUserContext context) throws DestinyGlobalException {

		UsingPlace usingPlace = new UsingPlace(null, context.getDataProvider().getExecutor());

		usingPlace.setName(tetaData.getPrimitive("NAZWA"));
		usingPlace.setIdExt(tetaData.getPrimitive("MIEJ_ID"));

		usingPlace.save(context);

		usingPlaceMap.put(tetaData.getPrimitive("NAZWA").asString(), usingPlace.id());

		return usingPlace.id();
	}

	/**
	 * Builds history entries from paired balance and tax document rows, finding the local asset by
	 * inventory number and passing EPDO_ID to the converter. Rows for which the converter returns
	 * null are skipped.
	 */
	private void importDocHistory(final DestinyUserContext context) throws DestinyGlobalException {

		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_BILANSOWA));

		DestinyArray tetaDocHistoryBalance = GetTetaFixedAssetsData.getFixedAssetHistory(context,
		        fixedAssetSQLParams);

		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_PODATKOWA));

		DestinyArray tetaDocHistoryTax = GetTetaFixedAssetsData.getFixedAssetHistory(context,
		        fixedAssetSQLParams);

		for (int i = 0; i < tetaDocHistoryBalance.size(); i++) {

			FixedAssetHistory fixedAssetHistory = ConvertTetaFixedAssetsData
			        .getFixedAssetHistory(
			                tetaDocHistoryBalance.getMap(i),
			                tetaDocHistoryTax.getRowWithParamValue("ID",
			                        tetaDocHistoryBalance.getMap(i).getPrimitive("ID")),
			                ConvertTetaFixedAssetUseData.getFixedAssetId(tetaDocHistoryBalance.getMap(
			                        i).getPrimitive("NR_INWENTARZOWY"), context), tetaDocHistoryBalance
			                        .getMap(i).getPrimitive("EPDO_ID"), context);

			if (fixedAssetHistory != null) {
				fixedAssetHistory.save(context);
			}

		}

	}

	/**
	 * Like importDocHistory, but for current documents; the balance and tax rows are paired by ID,
	 * and a null from the converter means nothing is saved.
	 */
	private void importCurrentOtDocs(final DestinyUserContext context) throws DestinyGlobalException {

		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_BILANSOWA));

		DestinyArray tetaCurrentDocsBalance = GetTetaFixedAssetsData.getFixedAssetCurrentOtDocs(
		        context, fixedAssetSQLParams);

		GetTetaFixedAssetsData.getFixedAssetCurrent(context, fixedAssetSQLParams);

		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_PODATKOWA));

		DestinyArray tetaCurrentDocsTax = GetTetaFixedAssetsData.getFixedAssetCurrentOtDocs(context,
		        fixedAssetSQLParams);

		for (int i = 0; i < tetaCurrentDocsBalance.size(); i++) {

			FixedAssetHistory fixedAssetHistory = ConvertTetaFixedAssetsData
			        .getFixedAssetHistoryCurrentOtDoc(
			                tetaCurrentDocsBalance.getMap(i),
			                tetaCurrentDocsTax.getRowWithParamValue("ID",
			                        tetaCurrentDocsBalance.getMap(i).getPrimitive("ID")),
			                ConvertTetaFixedAssetUseData.getFixedAssetId(tetaCurrentDocsBalance.getMap(
			                        i).getPrimitive("NR_INWENTARZOWY"), context), context);

			if (fixedAssetHistory != null) {
				fixedAssetHistory.save(context);
			}

		}

	}

	/**
	 * Inserts ILOSC separate part records for each part row, all attached to the asset found by
	 * the row's inventory number. With ILOSC 3 and inventory number X, the copies get X/1, X/2 and
	 * X/3. With ILOSC 1 the number is left unchanged, and with ILOSC 0 or less the inner loop does
	 * not run.
	 */
	private void importFixedAssetParts(final DestinyUserContext context)
	        throws DestinyGlobalException {

		DestinyArray tetaFixedAssetParts = GetTetaFixedAssetsData.getFixedAssetParts(context);

		for (int i = 0; i < tetaFixedAssetParts.size(); i++) {

			int ilosc = tetaFixedAssetParts.getMap(i).getPrimitive("ILOSC").asInt();

			for (int j = 1; j <= ilosc; j++) {

				FixedAsset fixedAssetPart = ConvertTetaFixedAssetsData.getFixedAssetPart(
				        tetaFixedAssetParts.getMap(i), ConvertTetaFixedAssetUseData.getFixedAssetId(
				                tetaFixedAssetParts.getMap(i).getPrimitive("NR_INWENTARZOWY"),
				                context), ilosc, context);

				// The suffix is applied only when more than one copy is made, so a single part
				// keeps its plain inventory number.
				if (fixedAssetPart != null && ilosc > 1) {
					fixedAssetPart.setInvNo(new DestinyPrimitive(fixedAssetPart.invNo().asString()
					        + "/" + String.valueOf(j)));
				}

				// Inserted with the no-business-save flag set, as a fresh record on every pass.
				if (fixedAssetPart != null) {
					fixedAssetPart.setNoBusinessSave(true);
					fixedAssetPart.insert(context);
				}

			}

		}

	}

	/**
	 * Reads history rows of the listed document types whose status is not 2. For each one, it
	 * loads every fixed_asset row (status not 2) whose id_fixed_asset equals that history row's
	 * asset, and saves one FixedAssetHistoryLinked per history and part pair. An asset with three
	 * such parts therefore gets three links for each matching history row.
	 */
	private void linkHistoryWithPart(final DestinyUserContext context) throws DestinyGlobalException {

		DestinyMap history = SQLUtils.getTableRowWhere(
		        context,
		        "fixed_asset_history",
		        "id_document_type in (8589934710,8589934701,8589934712) and status<>2");

		for (int i = 0; i < history.size(); i++) {

			// The asset id is rendered as a SQL literal and appended to the condition.
			DestinyMap parts = SQLUtils.getTableRowWhere(context, "fixed_asset",
			        "status <> 2 and id_fixed_asset="
			                + history.getValue(i).asMapObject()
			                        .getPrimitive("id_fixed_asset")
			                        .asSQLString(SQLDataType.LONG_NOT_NULL));

			for (int j = 0; j < parts.size(); j++) {

				FixedAssetHistoryLinked link = new FixedAssetHistoryLinked(null, context
				        .getDataProvider().getExecutor());
				link.setIdFixedAssetHistory(history.getValue(i).asMapObject().getPrimitive("id"));
				link.setIdFixedAsset(parts.getValue(j).asMapObject().getPrimitive("id"));

				// Saved with the no-business-save flag set, the same as the part inserts.
				link.setNoBusinessSave(true);
				link.save(context);

			}

		}

	}

	/**
	 * Compares the balance register change in depreciation with sums from fixed_asset_amort,
	 * collecting mismatches into result with the computed value under "quota". It then collects
	 * amortisation rows no lookup matched that meet the month, kind and amount conditions.
	 */
	private void validateQuota(final DestinyUserContext context) throws DestinyGlobalException {

		fixedAssetSQLParams.setParam("RODZAJ_EWIDENCJI", new DestinyPrimitive(
		        GetTetaFixedAssetsData.RODZAJ_EWIDENCJI_EEWI_ID_BILANSOWA));

		DestinyArray tetaCurrentDocsBalance = GetTetaFixedAssetsData.getFixedAssetQuota(context,
		        fixedAssetSQLParams);

		// Every amortisation row is loaded once, and findQuta marks rows in this map, so the
		// second scan depends on the first loop running before it.
		DestinyMap amort = SQLUtils.getTableRowWhere(context, "fixed_asset_amort", "");

		DestinyArray result = DestinyArray.getNew();

		DestinyDecimal quota = new DestinyDecimal(0);

		for (int i = 0; i < tetaCurrentDocsBalance.size(); i++) {

			// Sums the rows for the asset found by inventory number, in the document's month, for
			// either of the two kinds findQuta accepts.
			quota = findQuta(
			        amort,
			        new DestinyPrimitive(Long.valueOf(8589934785L)),
			        ConvertTetaFixedAssetUseData.getFixedAssetId(
			                tetaCurrentDocsBalance.getMap(i).getPrimitive("NR_INWENTARZOWY"),
			                context), tetaCurrentDocsBalance.getMap(i).getPrimitive("DATA_DOKU")
			                .asMonthYear());

			// If the sum differs from UMORZENIE_ZM, the row is kept, with the computed sum added
			// for comparison.
			if (!quota.isEqual(tetaCurrentDocsBalance.getMap(i).getPrimitive("UMORZENIE_ZM").asDD())) {
				tetaCurrentDocsBalance.getMap(i).setParam("quota", quota.toPrimitive());
				result.add(tetaCurrentDocsBalance.getMap(i));
			}
		}

		if (result.size() > 0) {
			System.out.println("Roznice");
		}

		DestinyArray notUsed = DestinyArray.getNew();
		DestinyMap row = DestinyMap.getNew();
		for (int i = 0; i < amort.size(); i++) {
			row = amort.getValue(i).asMapObject();
			// A row counts as excess when no findQuta call matched it, its month is before the
			// limit, its kind is not the excluded one and its amount is above 0.05.
			if (!row.hasParameter("used")
			        && row.getPrimitive("month").asInt() < 201605
			        && row.getPrimitive("id_sys_const_list-fix_quota").asLong() != 8589934786L
			        && row.getPrimitive("quota").asDD().biggerThan(Double.valueOf(0.05))) {
				notUsed.add(row);
			}

		}

		if (notUsed.size() > 0) {
			System.out.println("Nadmiarowe");
		}

	}

	/**
	 * Adds up the quota of every row with the given month and asset whose kind is either the fixed
	 * kind or idFixQuota, and marks each match as used. With two matches of 10.00 and 2.50 it
	 * returns 12.50; with none it returns 0. The used flag is not checked here, so a row matched
	 * by several calls counts in each.
	 */
	DestinyDecimal findQuta(final DestinyMap amort, final DestinyPrimitive idFixQuota,
			final DestinyPrimitive idFixedAsset, final int monthYear) {

		DestinyDecimal quota = new DestinyDecimal(0);
		DestinyMap row = DestinyMap.getNew();

		for (int i = 0; i < amort.size(); i++) {

			row = amort.getValue(i).asMapObject();

			if (row.getPrimitive("month").asInt() == monthYear
			        && (row.getPrimitive("id_sys_const_list-fix_quota").asLong() == 8589934784L || row
			                .getPrimitive("id_sys_const_list-fix_quota").asLong() == idFixQuota
			                .asLong())
			        && row.getPrimitive("id_fixed_asset").asLong() == idFixedAsset.asLong()) {

				quota = quota.add(row.getPrimitive("quota").asDD());
				row.setParam("used", ONE);

			}

		}

		return quota;

	}

	/**
	 * Sums the debit values of two decree documents per organization of the debit account,
	 * skipping tax-type accounts. It then records, for every organization whose two sums differ,
	 * the first sum minus the second.
	 */
	private void validateDecreeOrganization(final DestinyUserContext context)
	        throws DestinyGlobalException {

		new DestinyPrimitive(Long.valueOf(4295401087722552L));
		new DestinyPrimitive(Long.valueOf(4295401087714019L));
		new DestinyPrimitive(Long.valueOf(4295401087731207L));
		new DestinyPrimitive(Long.valueOf(4295401087727925L));
		new DestinyPrimitive(Long.valueOf(4295401087741625L));
		new DestinyPrimitive(Long.valueOf(4295401087742838L));
		DestinyPrimitive PK_KWIECIEN = new DestinyPrimitive(Long.valueOf(4295401087754287L));

		DestinyPrimitive PA_KWIECIEN = new DestinyPrimitive(Long.valueOf(4295401087755955L));

		// Both maps start at zero with scale 2 for every organization, and the sums below add to
		// these entries, so every organization reached through an account must exist in the
		// organization table.
		Map<Long, DestinyDecimal> mapPKvalues = new HashMap<Long, DestinyDecimal>();
		Map<Long, DestinyDecimal> mapPAvalues = new HashMap<Long, DestinyDecimal>();

		DestinyMap organizationAll = SQLUtils.getTableRowWhere(context, "organization", "");

		for (int i = 0; i < organizationAll.size(); i++) {

			mapPKvalues.put(
			        organizationAll.getValue(i).asMapObject().getPrimitive("id").asLong(),
			        new DestinyDecimal(0).setScale(2));
			mapPAvalues.put(
			        organizationAll.getValue(i).asMapObject().getPrimitive("id").asLong(),
			        new DestinyDecimal(0).setScale(2));

		}

		DestinyPrimitive pk = PK_KWIECIEN;
		DestinyPrimitive pa = PA_KWIECIEN;

		DestinyMap pkPos = SQLUtils.getTableRowWhere(context, "decree_pos", " id_decree_doc ="
		        + pk.asSQLString(SQLDataType.LONG_NOT_NULL));

		DestinyMap paPos = SQLUtils.getTableRowWhere(context, "decree_pos", " id_decree_doc ="
		        + pa.asSQLString(SQLDataType.LONG_NOT_NULL));

		// One DecreePos instance is reused; setValues loads each position row into it in turn.
		DecreePos decreePos = new DecreePos(null, context.getDataProvider().getExecutor());

		for (int i = 0; i < pkPos.size(); i++) {

			decreePos.setValues(pkPos.getValue(i).asMapObject());

			// Positions without a debit account add nothing to either sum.
			if (decreePos.idAccountDt().hasValue()) {

				Account account = new Account(null, context.getDataProvider().getExecutor());

				account.get(decreePos.idAccountDt().asLong());

				// Accounts of the tax type are left out, so only the other account types are
				// summed.
				if (account.idAccountType().asLong() != SysConstAccountType.PODATKOWY.longValue()) {
					mapPKvalues.put(
					        account.idOrganization().asLong(),
					        mapPKvalues.get(account.idOrganization().asLong()).add(
					                decreePos.valueDt().asDD()));
				}

			}

		}

		for (int i = 0; i < paPos.size(); i++) {

			decreePos.setValues(paPos.getValue(i).asMapObject());

			if (decreePos.idAccountDt().hasValue()) {

				Account account = new Account(null, context.getDataProvider().getExecutor());

				account.get(decreePos.idAccountDt().asLong());

				if (account.idAccountType().asLong() != SysConstAccountType.PODATKOWY.longValue()) {
					mapPAvalues.put(
					        account.idOrganization().asLong(),
					        mapPAvalues.get(account.idOrganization().asLong()).add(
					                decreePos.valueDt().asDD()));
				}

			}

		}

		Map<Organization, DestinyDecimal> diffMap = new HashMap<Organization, DestinyDecimal>();

		for (int i = 0; i < organizationAll.size(); i++) {

			Long idOrganization = organizationAll.getValue(i).asMapObject().getPrimitive("id")
			        .asLong();

			// With 100.00 for the first document and 90.00 for the second, the organization is
			// recorded with a difference of 10.00.
			if (!mapPKvalues.get(idOrganization).isEqual(mapPAvalues.get(idOrganization))) {

				diffMap.put(new Organization(organizationAll.getValue(i).asMapObject(), context
				        .getDataProvider().getExecutor()), mapPKvalues.get(idOrganization).subtract(
				        mapPAvalues.get(idOrganization)));

			}

		}
		if (diffMap.size() > 0) {
			System.out.println("Roznice");
		}

	}

}
