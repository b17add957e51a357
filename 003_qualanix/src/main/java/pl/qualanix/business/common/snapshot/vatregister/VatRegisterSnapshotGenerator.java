/*
 * Builds a VAT register snapshot for a date range. It reads sale and purchase register documents,
 * either from the local database or from a business place's external data source, writes one
 * vat_register_snapshot_detail row per document with its amounts sorted into declaration fields,
 * and saves a header carrying the totals. The entry points (generateVatRegisterSnapshot,
 * addMissingRows and addExtVatRegisterSnapshot) gather the register maps and hand them to
 * generate. generate creates or reuses the snapshot and header, adds the details, updates the
 * header and, when a VAT summary is given, records its differences from that summary. The instance
 * fields hold run state that all of these share: snapshotVatSummary keeps the running totals, the
 * two order counters number the details and feed the header counts, and diff collects comparison
 * text.
 */
package pl.qualanix.business.common.snapshot.vatregister;

import com.google.common.base.CharMatcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import pl.qualanix.business.common.config.SysConfigVatMixed;
import pl.qualanix.business.common.domains.TableDomainVatSummaryRegister;
import pl.qualanix.business.common.options.BusinessPlace;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.Offices;
import pl.qualanix.business.common.options.VatPurchaseRegister;
import pl.qualanix.business.common.options.VatSaleRegister;
import pl.qualanix.business.common.options.VatSummary;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.business.common.sysconst.SysConstVatRegistryPurchaseType;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyDecimalMutable;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.db.statement.Option;
import pl.qualanix.lib.utils.db.statement.OptionJoin;
import pl.qualanix.lib.utils.db.statement.OptionStatement;
import pl.qualanix.lib.utils.db.statement.StatementResult;
import pl.qualanix.lib.utils.db.statement.StatementRow;
import pl.qualanix.lib.utils.db.statement.where.Operator;
import pl.qualanix.lib.utils.db.statement.where.Where;
import pl.qualanix.lib.utils.sql.SQLUtils;

/**
 * Holds mutable state for a generation run, so later calls on the same instance see the totals,
 * counters, caches and text left by earlier ones. Nothing in the class clears diff, resultMsg,
 * addMissingRow or the customer cache, and the country cache is only refilled when it is empty.
 */
public class VatRegisterSnapshotGenerator {

	/**
	 * Number of sale details in the current snapshot, and the last doc_no_order given to one. Each
	 * sale document pre-increments it, sumRegisters resets it to the stored count, and the header
	 * stores it as sale_count.
	 */
	private long saleOrderNo = 0;
	/**
	 * Purchase counterpart of saleOrderNo: each purchase document pre-increments it, sumRegisters
	 * recounts it from the stored rows, and the header stores it as purchase_count.
	 */
	private long purchaseOrderNo = 0;
	/**
	 * Running totals for the whole snapshot, kept in an unsaved detail object so the same getters
	 * and setters as a detail row apply. Both detail builders add to it, and the sum and compare
	 * methods read it. Entry points replace it with a fresh object so a run starts from empty
	 * fields; addExtVatRegisterSnapshot instead fills it from the stored rows first.
	 */
	private VatRegisterSnapshotDetail snapshotVatSummary = null;
	/**
	 * Per-month cache of mixed-sale configuration used by getProcSprzedazMieszana. It stays null
	 * until generate assigns a new empty map at the start of each run.
	 */
	private Map<Integer, SysConfigVatMixed> configVatMixedMap;
	/**
	 * Country rows by id, loaded on first need and used to turn a customer's id_country into its
	 * code.
	 */
	private Map<Long, Country> countries = null;
	/**
	 * Customer id by normalised TIN with a country prefix, built once by getIdCustomerByTin from
	 * all customers. When two customers produce the same key, the one put last wins.
	 */
	private Map<String, DestinyPrimitive> customers = null;
	private DestinyPrimitive DESTINY_PRIMITIVE_TRUE = new DestinyPrimitive(true);
	/**
	 * Detail type values written on sale and purchase detail rows. sumRegisters compares stored
	 * rows against the same two literals to count each kind.
	 */
	private DestinyPrimitive SYS_CONST_VAT_REG_SNAPSHOT_DETAIL_TYPE_SPRZEDAZ = new DestinyPrimitive(8589935583L);
	private DestinyPrimitive SYS_CONST_VAT_REG_SNAPSHOT_DETAIL_TYPE_ZAKUP = new DestinyPrimitive(8589935584L);
	/**
	 * Collects a line for each register row that could not be mapped to any declaration field;
	 * this class only appends to it.
	 */
	private StringBuilder resultMsg = new StringBuilder();
	/**
	 * Text of the differences found by the two compare methods. generate writes it into the
	 * header's summary_diff, and getDiff returns it.
	 */
	private StringBuilder diff = new StringBuilder();
	/**
	 * Set when a local register query finds business places that report externally. A header
	 * created after that receives a separate fixed edit state.
	 */
	private boolean hasExternalBusinessPlace = false;
	/**
	 * When true, addSaleDetail and addPurchaseDetail skip a document whose register id already
	 * appears in currentRegisters. Only addMissingRows turns it on.
	 */
	private boolean addMissingRow = false;
	/**
	 * Detail rows already stored for the snapshot, loaded by addMissingRows for the duplicate
	 * check.
	 */
	private List<VatRegisterSnapshotDetail> currentRegisters = new ArrayList<>();
	private DestinyPrimitive COUNTRY_PL = new DestinyPrimitive("PL");

	/**
	 * Generate vat register for business place with external data source
	 */
	public void addExtVatRegisterSnapshot(DestinyUserContext context, VatRegisterSnapshotHeader header, DestinyPrimitive idBusinessPlace) throws DestinyGlobalException {

		// Loads the header's snapshot, then rebuilds the totals and counters from the details
		// already stored for it. External documents are therefore numbered after the existing
		// ones, and their amounts are added on top of the existing totals.
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		Snapshot snapshot = new Snapshot(null, executor);
		snapshot.get(header.idSnapshot());
		snapshotVatSummary = new VatRegisterSnapshotDetail(null, executor);
		sumRegisters(snapshot.id(), executor);
		DestinyArray externalBusinessPlaces;
		// With an explicit business place, only that place is processed. Otherwise every place
		// flagged for external sale or purchase reporting is loaded.
		if (idBusinessPlace != null && idBusinessPlace.hasValue()) {
			externalBusinessPlaces = DestinyArray.getNew();
			BusinessPlace businessPlace = new BusinessPlace(null, executor);
			businessPlace.get(idBusinessPlace);
			externalBusinessPlaces.add(businessPlace.getValues());
		} else {
			externalBusinessPlaces = getExternalBusinessPlaces(context);
		}
		// Places without an external data source id are passed over. Each remaining place runs a
		// full generate pass against the same header, so totals, counters and header values
		// accumulate across places.
		for (int i = 0; i < externalBusinessPlaces.size(); i++) {
			BusinessPlace businessPlace = new BusinessPlace(externalBusinessPlaces.getMap(i), executor);
			if (businessPlace.idSysExtDataSource().hasValue()) {
				deleteBusinessPlaceDocs(businessPlace, snapshot, header, context);
				addExternalRegister(businessPlace, snapshot, header, context);
			}
		}
	}

	/**
	 * Returns all comparison text this instance has gathered, including text from earlier runs on
	 * the same instance.
	 */
	public String getDiff() {
		return diff.toString();
	}

	private void deleteBusinessPlaceDocs(BusinessPlace businessPlace, Snapshot snapshot, VatRegisterSnapshotHeader header, DestinyUserContext context) {
	}

	/**
	 * Rebuilds snapshotVatSummary and both order counters from the detail rows already stored for
	 * idSnapshot, creating the totals object first when none exists.
	 */
	public void sumRegisters(DestinyPrimitive idSnapshot, DestinyExecutor executor) throws DestinyGlobalException {
		if (snapshotVatSummary == null) {
			snapshotVatSummary = new VatRegisterSnapshotDetail(null, executor);
		}
		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		statement.clear();
		statement.selectDataFrom("vat_register_snapshot_detail");
		StatementWhereBuilder where = new StatementWhereBuilder();
		where.addCondition("id_snapshot", idSnapshot);
		statement.setWhere(where);
		DestinyArray details = statement.executeSelect().getRows();
		// The counters restart at zero and are recounted from the stored rows by detail type; rows
		// of any other type are not counted. For example, 3 sale rows and 2 purchase rows give
		// saleOrderNo 3 and purchaseOrderNo 2, so the next new sale detail gets order number 4.
		saleOrderNo = 0;
		purchaseOrderNo = 0;
		// With no stored rows the counters stay at zero and the totals object keeps the values it
		// already had.
		if((details != null) && (details.size() > 0)) {
			for (int i = 0; i < details.size(); i++) {
				if (details.getMap(i).getPrimitive("id_sys_const_list-vat_reg_snapshot_detail_type").asLong() == 8589935583L) {
					saleOrderNo++;
				} else if (details.getMap(i).getPrimitive("id_sys_const_list-vat_reg_snapshot_detail_type").asLong() == 8589935584L) {
					purchaseOrderNo++;
				}
			}
			// Every row was selected by this id_snapshot, so grouping on it gathers all of them
			// under one key. The sum list names every amount column that the totals object
			// carries.
			List<String> groupBy = new ArrayList<>();
			groupBy.add("id_snapshot");

			List<String> sumFields = new ArrayList<>();
			sumFields.add("in_net_st_podstawowa");
			sumFields.add("in_vat_st_podstawowa");
			sumFields.add("in_vat_st_preferencyjna");
			sumFields.add("in_net_st_preferencyjna");
			sumFields.add("in_net_st_obnizona");
			sumFields.add("in_vat_st_obnizona");
			sumFields.add("in_net_kraj_zwol");
			sumFields.add("in_net_kraj_st_zero");
			sumFields.add("in_net_poza_kraj_a100_u1_p4");
			sumFields.add("in_net_poza_kraj");
			sumFields.add("in_net_kraj_st_zero_a129");
			sumFields.add("in_net_wews_dost_tow");
			sumFields.add("in_net_eks_tow");
			sumFields.add("in_net_wews_nab_tow");
			sumFields.add("in_vat_wews_nab_tow");
			sumFields.add("in_net_imp_tow_a33a");
			sumFields.add("in_vat_imp_tow_a33a");
			sumFields.add("in_net_imp_usl");
			sumFields.add("in_vat_imp_usl");
			sumFields.add("in_net_imp_usl_a28b");
			sumFields.add("in_vat_imp_usl_a28b");
			sumFields.add("in_net_tow_usl_pod_nab_dos");
			sumFields.add("in_net_tow_usl_pod_nabywca");
			sumFields.add("in_net_tow_usl_pod_nabywca_pkt5");
			sumFields.add("in_vat_tow_usl_pod_nabywca_pkt5");
			sumFields.add("in_vat_tow_usl_pod_nabywca");
			sumFields.add("in_vat_spis_z_natury_a14u5");
			sumFields.add("in_vat_zwrot_kas_a111_u6");
			sumFields.add("in_vat_wews_trans_a103_u3_u4");
			sumFields.add("out_net_srod_trwale");
			sumFields.add("out_vat_srod_trwale");
			sumFields.add("out_vat_kor_srod_trwale");
			sumFields.add("out_net_tow_usl_pozostale");
			sumFields.add("out_vat_tow_usl_pozostale");
			sumFields.add("out_vat_kor_poz_nabycia");
			sumFields.add("out_vat_kor_89b_ust1");
			sumFields.add("out_vat_srod_trwale_podstawa");
			sumFields.add("out_vat_tow_usl_pozostale_podstawa");
			sumFields.add("in_vat_wews_paliwa_a103_u5a_u5b");
			sumFields.add("out_vat_kor_89b_ust4");

			// When grouping yields nothing, the method returns and leaves the totals as they were.
			DestinyMap sums = details.getGroupBy(groupBy, sumFields);
			if (sums.size() <= 0) {
				return;
			}

			// Only the first group is read, and the totals are overwritten with the stored sums
			// rather than added to them.
			snapshotVatSummary.setInNetStPodstawowa(sums.getValue(0).asMapObject().getPrimitive("in_net_st_podstawowa"));
			snapshotVatSummary.setInVatStPodstawowa(sums.getValue(0).asMapObject().getPrimitive("in_vat_st_podstawowa"));
			snapshotVatSummary.setInVatStPreferencyjna(sums.getValue(0).asMapObject().getPrimitive("in_vat_st_preferencyjna"));
			snapshotVatSummary.setInNetStPreferencyjna(sums.getValue(0).asMapObject().getPrimitive("in_net_st_preferencyjna"));
			snapshotVatSummary.setInNetStObnizona(sums.getValue(0).asMapObject().getPrimitive("in_net_st_obnizona"));
			snapshotVatSummary.setInVatStObnizona(sums.getValue(0).asMapObject().getPrimitive("in_vat_st_obnizona"));
			snapshotVatSummary.setInNetKrajZwol(sums.getValue(0).asMapObject().getPrimitive("in_net_kraj_zwol"));
			snapshotVatSummary.setInNetKrajStZero(sums.getValue(0).asMapObject().getPrimitive("in_net_kraj_st_zero"));
			snapshotVatSummary.setInNetPozaKrajA100U1P4(sums.getValue(0).asMapObject().getPrimitive("in_net_poza_kraj_a100_u1_p4"));
			snapshotVatSummary.setInNetPozaKraj(sums.getValue(0).asMapObject().getPrimitive("in_net_poza_kraj"));
			snapshotVatSummary.setInNetKrajStZeroA129(sums.getValue(0).asMapObject().getPrimitive("in_net_kraj_st_zero_a129"));
			snapshotVatSummary.setInNetWewsDostTow(sums.getValue(0).asMapObject().getPrimitive("in_net_wews_dost_tow"));
			snapshotVatSummary.setInNetEksTow(sums.getValue(0).asMapObject().getPrimitive("in_net_eks_tow"));
			snapshotVatSummary.setInNetWewsNabTow(sums.getValue(0).asMapObject().getPrimitive("in_net_wews_nab_tow"));
			snapshotVatSummary.setInVatWewsNabTow(sums.getValue(0).asMapObject().getPrimitive("in_vat_wews_nab_tow"));
			snapshotVatSummary.setInNetImpTowA33a(sums.getValue(0).asMapObject().getPrimitive("in_net_imp_tow_a33a"));
			snapshotVatSummary.setInVatImpTowA33a(sums.getValue(0).asMapObject().getPrimitive("in_vat_imp_tow_a33a"));
			snapshotVatSummary.setInNetImpUsl(sums.getValue(0).asMapObject().getPrimitive("in_net_imp_usl"));
			snapshotVatSummary.setInVatImpUsl(sums.getValue(0).asMapObject().getPrimitive("in_vat_imp_usl"));
			snapshotVatSummary.setInNetImpUslA28b(sums.getValue(0).asMapObject().getPrimitive("in_net_imp_usl_a28b"));
			snapshotVatSummary.setInVatImpUslA28b(sums.getValue(0).asMapObject().getPrimitive("in_vat_imp_usl_a28b"));
			snapshotVatSummary.setInNetTowUslPodNabDos(sums.getValue(0).asMapObject().getPrimitive("in_net_tow_usl_pod_nab_dos"));
			snapshotVatSummary.setInNetTowUslPodNabywca(sums.getValue(0).asMapObject().getPrimitive("in_net_tow_usl_pod_nabywca"));
			snapshotVatSummary.setInNetTowUslPodNabywcaPkt5(sums.getValue(0).asMapObject().getPrimitive("in_net_tow_usl_pod_nabywca_pkt5"));
			snapshotVatSummary.setInVatTowUslPodNabywcaPkt5(sums.getValue(0).asMapObject().getPrimitive("in_vat_tow_usl_pod_nabywca_pkt5"));
			snapshotVatSummary.setInVatTowUslPodNabywca(sums.getValue(0).asMapObject().getPrimitive("in_vat_tow_usl_pod_nabywca"));
			snapshotVatSummary.setInVatSpisZNaturyA14u5(sums.getValue(0).asMapObject().getPrimitive("in_vat_spis_z_natury_a14u5"));
			snapshotVatSummary.setInVatZwrotKasA111U6(sums.getValue(0).asMapObject().getPrimitive("in_vat_zwrot_kas_a111_u6"));
			snapshotVatSummary.setInVatWewsTransA103U3U4(sums.getValue(0).asMapObject().getPrimitive("in_vat_wews_trans_a103_u3_u4"));
			snapshotVatSummary.setOutNetSrodTrwale(sums.getValue(0).asMapObject().getPrimitive("out_net_srod_trwale"));
			snapshotVatSummary.setOutVatSrodTrwale(sums.getValue(0).asMapObject().getPrimitive("out_vat_srod_trwale"));
			snapshotVatSummary.setOutVatKorSrodTrwale(sums.getValue(0).asMapObject().getPrimitive("out_vat_kor_srod_trwale"));
			snapshotVatSummary.setOutNetTowUslPozostale(sums.getValue(0).asMapObject().getPrimitive("out_net_tow_usl_pozostale"));
			snapshotVatSummary.setOutVatTowUslPozostale(sums.getValue(0).asMapObject().getPrimitive("out_vat_tow_usl_pozostale"));
			snapshotVatSummary.setOutVatKorPozNabycia(sums.getValue(0).asMapObject().getPrimitive("out_vat_kor_poz_nabycia"));
			snapshotVatSummary.setOutVatKor89bUst1(sums.getValue(0).asMapObject().getPrimitive("out_vat_kor_89b_ust1"));
			snapshotVatSummary.setOutVatSrodTrwalePodstawa(sums.getValue(0).asMapObject().getPrimitive("out_vat_srod_trwale_podstawa"));
			snapshotVatSummary.setOutVatTowUslPozostalePodstawa(sums.getValue(0).asMapObject().getPrimitive("out_vat_tow_usl_pozostale_podstawa"));
			// These two columns are written by key through the value map rather than through named
			// setters, as the detail builders also do for id_business_place.
			snapshotVatSummary.getValues().setParam("in_vat_wews_paliwa_a103_u5a_u5b", sums.getValue(0).asMapObject().getPrimitive("in_vat_wews_paliwa_a103_u5a_u5b"));
			snapshotVatSummary.getValues().setParam("out_vat_kor_89b_ust4", sums.getValue(0).asMapObject().getPrimitive("out_vat_kor_89b_ust4"));
		}
	}

	/**
	 * Reads one external place's sale and purchase documents over the snapshot's dates and passes
	 * them to generate with the existing header, so generate creates no new snapshot or header.
	 */
	private void addExternalRegister(BusinessPlace businessPlace, Snapshot snapshot, VatRegisterSnapshotHeader header, DestinyUserContext context) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		VatSummary vatSummary = null;
		// The VAT summary is loaded only when the header links one. Without it, generate skips
		// both comparisons.
		if (header.idVatSummary().hasValue()) {
			vatSummary = new VatSummary(null, executor);
			vatSummary.get(header.idVatSummary());
		}

		// groupDaily defaults to false when the place has no value for it.
		boolean groupDaily = false;
		if (businessPlace.groupDaily().hasValue()) {
			groupDaily = businessPlace.groupDaily().asBoolean();
		}

		DestinyPrimitive startDate = snapshot.dateFrom();
		DestinyPrimitive endDate = snapshot.dateTo();

		DestinyMap saleReg = DestinyMap.getNew();
		// Sale documents are read only for places flagged for external sale reporting. Otherwise
		// the empty map means no sale details are added for this place.
		if (businessPlace.externalJpkVatSale().asBoolean()) {
			saleReg = getExtSaleRegister(context, startDate, endDate, businessPlace);

			// With daily grouping, the main read builds a condition that leaves out the daily
			// document type. The daily read returns one merged entry per day, keyed by the id of
			// that day's first document, and copying those entries into saleReg puts both sets in
			// one map.
			if (groupDaily) {
				DestinyMap saleRegDaily = getDailyExtSaleRegister(context, startDate, endDate, businessPlace);
				List<String> keys = saleRegDaily.getKeysAsList();
				for (String key : keys) {
					saleReg.setParam(key, saleRegDaily.getParam(key));
				}
			}
		}

		DestinyMap purchaseReg = DestinyMap.getNew();
		// Purchase documents are read only for places flagged for external purchase reporting;
		// there is no daily merge on this side.
		if (businessPlace.externalJpkVatPurchase().asBoolean()) {
			purchaseReg = getExtPurchaseRegister(context, startDate, endDate, businessPlace);

		}
		// The header receives a fixed edit state before generate saves it through
		// updateVatRegSnapshotHeader.
		header.setIdEditState(new DestinyPrimitive(8589935305L));
		// is_adjust and ad_hoc are taken from the stored header, so generate recomputes form_no
		// from the header's own adjustment flag.
		generate(startDate, endDate, header.getValues().getPrimitive("is_adjust").asBoolean(), header.getValues().getPrimitive("ad_hoc").asBoolean(), context, vatSummary, saleReg, purchaseReg, header);
	}

	/**
	 * Date-range entry without a VAT summary: no comparison is made and the header gets no
	 * id_vat_summary.
	 */
	public DestinyPrimitive generateVatRegisterSnapshot(DestinyPrimitive startDate, DestinyPrimitive endDate, boolean isAdjust, boolean adHoc, DestinyUserContext context) throws DestinyGlobalException {
		return generateVatRegisterSnapshot(startDate, endDate, isAdjust, adHoc, context, null);
	}

	/**
	 * Loads the VAT summary by id and delegates. The executor must be a DestinyDBExecutor or the
	 * cast throws ClassCastException; its connection check is switched off, and nothing here turns
	 * it back on.
	 */
	public DestinyPrimitive generateVatRegisterSnapshot(DestinyPrimitive idVatSummary, boolean isAdjust, boolean adHoc, DestinyUserContext context) throws DestinyGlobalException {
		DestinyDBExecutor executor = (DestinyDBExecutor)context.getDataProvider().getExecutor();
		executor.setDisableConnectionCheck(true);
		VatSummary vatSummary = new VatSummary(null, context.getDataProvider().getExecutor());
		vatSummary.get(idVatSummary);
		return generateVatRegisterSnapshot(vatSummary, isAdjust, adHoc, context);
	}

	/**
	 * Derives the period from the summary's monthYear. Returns null for null input, for a summary
	 * that does not exist, and for any declaration type other than the two handled.
	 */
	public DestinyPrimitive generateVatRegisterSnapshot(VatSummary vatSummary, boolean isAdjust, boolean adHoc, DestinyUserContext context) throws DestinyGlobalException {
		if (vatSummary == null || context == null) {
			return null;
		}

		if (vatSummary.exists()) {
			DestinyPrimitive startdate;
			// One declaration type covers only the month of monthYear. The other starts two months
			// earlier, so a monthYear in March gives a range from the start of January to the end
			// of March.
			if (vatSummary.vatDeclarationType().asLong() == 8589934818L) {
				startdate = new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(vatSummary.monthYear().asDateTime()));
			} else if (vatSummary.vatDeclarationType().asLong() == 8589934819L) {
				startdate = new DestinyPrimitive(DateTimeUtils2.getDateAtStartOfMonth(vatSummary.monthYear().asDateTime().minusMonths(2)));
			} else {
				return null;
			}

			// Both declaration types end at the end of monthYear's month.
			DestinyPrimitive enddate = new DestinyPrimitive(DateTimeUtils2.getDateAtEndOfMonth(vatSummary.monthYear().asDateTime()));
			return generateVatRegisterSnapshot(startdate, enddate, isAdjust, adHoc, context, vatSummary);
		}

		return null;
	}

	/**
	 * Common path for fresh snapshots. Returns null when a date or the context is missing;
	 * otherwise starts the totals from an empty detail object, reads the local registers, and lets
	 * generate create both the snapshot and the header.
	 */
	private DestinyPrimitive generateVatRegisterSnapshot(DestinyPrimitive startDate, DestinyPrimitive endDate, boolean isAdjust, boolean adHoc, DestinyUserContext context, VatSummary vatSummary) throws DestinyGlobalException {
		if (startDate == null || endDate == null || context == null) {
			return null;
		}

		DestinyExecutor executor = context.getDataProvider().getExecutor();
		snapshotVatSummary = new VatRegisterSnapshotDetail(null, executor);

		// Each of the two reads sets hasExternalBusinessPlace when it finds externally reporting
		// places. The header that generate creates then carries the external edit state.
		DestinyMap saleReg = getSaleRegister(context, startDate, endDate);
		DestinyMap purchaseReg = getPurchaseRegister(context, startDate, endDate);
		return generate(startDate, endDate, isAdjust, adHoc, context, vatSummary, saleReg, purchaseReg, null);
	}

	// wygenerowanie brakującyh dokumentów w rejestrze
	public DestinyPrimitive addMissingRows(VatRegisterSnapshotHeader header, DestinyUserContext context) throws DestinyGlobalException {
		// Returns 0 without doing any work when the header's snapshot row does not exist.
		Snapshot snapshot = header.snapshot();
		if(!snapshot.exists()){
			return new DestinyPrimitive(0L);
		}
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		// The totals restart empty, and all local documents in the snapshot's range are read
		// again. The detail builders add amounts and advance the counters before their duplicate
		// check, so the header written by generate covers every mapped document in the range, not
		// only the inserted ones.
		snapshotVatSummary = new VatRegisterSnapshotDetail(null, executor);
		DestinyMap saleReg = getSaleRegister(context, snapshot.dateFrom(), snapshot.dateTo());
		DestinyMap purchaseReg = getPurchaseRegister(context, snapshot.dateFrom(), snapshot.dateTo());
		VatSummary vatSummary = null;
		if (header.idVatSummary().hasValue()) {
			vatSummary = new VatSummary(null, executor);
			vatSummary.get(header.idVatSummary());
		}
		// Turns on the duplicate check and loads the stored details it compares against, matched
		// by sale or purchase register id.
		addMissingRow = true;
		currentRegisters = new VatRegisterSnapshotDetail(null, executor).get("id_snapshot", snapshot.id());
		return generate(snapshot.dateFrom(), snapshot.dateTo(), header.getValues().getPrimitive("is_adjust").asBoolean(), header.getValues().getPrimitive("ad_hoc").asBoolean(), context, vatSummary, saleReg, purchaseReg, header);
	}

	/**
	 * Core run: writes one detail for each entry of saleReg and purchaseReg into a snapshot, then
	 * brings the header up to date. header may be null or unsaved. Each map value must be a
	 * register row map like those produced by the read methods.
	 */
	public DestinyPrimitive generate(DestinyPrimitive startDate, DestinyPrimitive endDate, boolean isAdjust, boolean adHoc, DestinyUserContext context, VatSummary vatSummary, DestinyMap saleReg, DestinyMap purchaseReg, VatRegisterSnapshotHeader header) throws DestinyGlobalException {

		// A fresh mixed-sale cache is created for each run. getProcSprzedazMieszana reads this
		// map, so purchase details can only be added after it is set.
		configVatMixedMap = new HashMap<>();
		DestinyPrimitive idSnapshot;
		// An existing header that already points at a snapshot is reused. Otherwise a new snapshot
		// row is saved and committed for the given dates.
		if ((header != null) && header.idSnapshot().hasValue()) {
			idSnapshot = header.idSnapshot();
		} else {
			idSnapshot = addSnapshot(context, startDate, endDate);
		}

		DestinyPrimitive idVatSummary = null;
		if (vatSummary != null) {
			idVatSummary = vatSummary.id();
		}

		// A missing or unsaved header is replaced by a newly saved one, and the literal passed in
		// becomes its first summary_diff. Its totals are whatever snapshotVatSummary holds at this
		// point; updateVatRegSnapshotHeader replaces them once the details are in.
		if ((header == null) || !header.exists()) {
			header = addVatRegSnapshotHeader(context, idSnapshot, idVatSummary, "Niezakończony");
		}

		// Details are added in map order. Sale details take their numbers from saleOrderNo and
		// purchase details from purchaseOrderNo, and each one adds its amounts to
		// snapshotVatSummary.
		for (int i = 0; i < saleReg.size(); i++) {
			addSaleDetail(context, saleReg.getValue(i).asMapObject(), idSnapshot);
			System.out.println(i);
		}

		for (int i = 0; i < purchaseReg.size(); i++) {
			addPurchaseDetail(context, purchaseReg.getValue(i).asMapObject(), idSnapshot);
			System.out.println("z" + i);
		}

		// Recomputes the header's totals and counts from the now complete running totals, and
		// saves the header.
		header = updateVatRegSnapshotHeader(context, header);

		// Both comparisons run even when the first one fails, so diff can receive text from each.
		// Either failure marks the header as not equal to the VAT summary.
		if (vatSummary != null) {
			if (!compareDetailsWithVatSummary(vatSummary, context)) {
				header.setIsNotEqualVatSummary(DESTINY_PRIMITIVE_TRUE);
			}
			if (!compareHeaderWithVatSummary(vatSummary, header)) {
				header.setIsNotEqualVatSummary(DESTINY_PRIMITIVE_TRUE);
			}
		}

		// form_no is 0 for a normal snapshot. For an adjustment it is one more than the largest
		// form_no among headers whose snapshot has exactly the same date_from and date_to; for
		// example, existing forms 1 and 2 give 3. If the option has no form_no field, an
		// adjustment gets 1.
		if (!isAdjust) {
			header.getValues().setParam("form_no", new DestinyPrimitive(0));
		} else {
			if (context.manager.fieldsListByOptionName().get("vat_register_snapshot_header").containsKey("form_no")) {
				header.getValues().setParam("form_no", new DestinyPrimitive(SQLUtils.getOneMaxQLValueSelect(context, "form_no", "vat_register_snapshot_header vsh", "vsh", "vsh.id_snapshot in (select snp.id from snapshot snp where snp.date_from =" + startDate.asSQLString(SQLDataType.DATE) + " and snp.date_to =" + endDate.asSQLString(SQLDataType.DATE) + " )").asInt() + 1));
			} else {
				header.getValues().setParam("form_no", new DestinyPrimitive(1));
			}
		}

		header.getValues().setParam("is_adjust", new DestinyPrimitive(isAdjust));
		header.getValues().setParam("ad_hoc", new DestinyPrimitive(adHoc));

		// Within this method, the values set after updateVatRegSnapshotHeader are written only by
		// one of these two saves. These include form_no, is_adjust, ad_hoc and the not-equal flag.
		// The first save clears an old summary_diff when no differences were found; the second
		// stores the new diff text.
		if (header.summaryDiff().hasValue() && (diff.length() <= 0)) {
			header.setSummaryDiff(DestinyPrimitive.emptyPrimitive);
			header.save(context);
		} else if (diff.length() > 0) {
			header.setSummaryDiff(new DestinyPrimitive(diff.toString()));
			header.save(context);
		}

		// Returns the snapshot id, whether it was reused or newly created.
		return idSnapshot;
	}

	/**
	 * Selects rows of the given register option whose register_date lies in the inclusive range,
	 * with no customer join and no business place filter.
	 */
	@Deprecated
	private DestinyDBStatementResult selectDataFromRegister(DestinyUserContext context, SysOption option, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
		DestinyDBExtStatement statement = context.getDataProvider().getStatement();
		statement.clear();
		statement.setOption(option);
		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		whereBuilder.addCondition("register_date", startDate, StatementConst.WhereOperator.GREATER_OR_EQUAL).and().addCondition("register_date", endDate, StatementConst.WhereOperator.LESS_OR_EQUAL);
		statement.setWhere(whereBuilder);
		return statement.executeSelect();
	}

	/**
	 * Reads local sale or purchase register rows in the inclusive register_date range, joined to
	 * their customer. It leaves out documents of places that report externally, and fills address
	 * and country fields from the customer.
	 */
	private DestinyMap selectDataFromRegisterWithCustomer(DestinyUserContext context, SysOption option, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
		DestinyArray externalBusinessPlaces = null;
		// The choice between sale and purchase external places rests only on the option name: any
		// option other than vat_sale_register is treated as purchase.
		if (option.name().asString().equalsIgnoreCase("vat_sale_register")) {
			externalBusinessPlaces = getExternalBusinessPlacesSale(context);
		} else {
			externalBusinessPlaces = getExternalBusinessPlacesPurchase(context);
		}
		// ignoruj dokumenty które zostaną wysłane zewnętrznie
		OptionStatement statement = new OptionStatement();
		Option customer = new Option(context.manager, "customer");
		Option vatRegister = new Option(context.manager, option.name().asString());
		vatRegister.join(customer, "id", "id_customer", OptionJoin.JoinType.LEFT);

		Where where = new Where(Operator.GREATER_OR_EQUAL, vatRegister, "register_date", startDate).and(new Where(Operator.LESS_OR_EQUAL, vatRegister, "register_date", endDate));
		// With no externally reporting places, only the date range filters the rows.
		if (externalBusinessPlaces.size() > 0) {
			hasExternalBusinessPlace = true;
			DestinyArray externalOrganizationIds = DestinyArray.getNew();
			DestinyArray externalBusinessPlaceIds = DestinyArray.getNew();
			for (int i = 0; i < externalBusinessPlaces.size(); i++) {
				externalBusinessPlaceIds.add(externalBusinessPlaces.getMap(i).getPrimitive("id"));
				if (externalBusinessPlaces.getMap(i).hasParameter("id_organization") && externalBusinessPlaces.getMap(i).getPrimitive("id_organization").hasValue()) {
					externalOrganizationIds.add(externalBusinessPlaces.getMap(i).getPrimitive("id_organization"));
				}
			}
			// 0 is appended to the place id list that the NOT IN conditions below use.
			externalBusinessPlaceIds.add(new DestinyPrimitive("0"));
			Where notSpecified = Where.isNullOrZero(vatRegister, "id_business_place").and(Where.isNullOrZero(vatRegister, "id_organization"));
			// The business place filter applies only when startDate lies after the fixed cut-off
			// in the code. Earlier periods keep every document in the range.
			if (startDate.asDateTime().isAfter(new DateTime(2017, 12, 31, 23, 59))) {
				// Matches rows that have no business place and whose organization is not one that
				// owns an externally reporting place.
				Where organization = Where.isNullOrZero(vatRegister, "id_business_place").and(new Where(Operator.NOT_IN, vatRegister, "id_organization", externalOrganizationIds));
				Where whereBusiness;
				// A row is kept if it has no place and no organization, or no place and an
				// organization outside the external ones, or a place outside the external ones.
				// When there are no organization ids, rows with a null place or a place outside
				// the list are kept.
				if (externalOrganizationIds.size() > 0) {
					whereBusiness = notSpecified.or(organization);
					whereBusiness = whereBusiness.or(new Where(Operator.NOT_IN, vatRegister, "id_business_place", externalBusinessPlaceIds));
				} else {
					whereBusiness = new Where(Operator.IS_NULL, vatRegister, "id_business_place", DestinyPrimitive.ZERO);
					whereBusiness = whereBusiness.or(new Where(Operator.NOT_IN, vatRegister, "id_business_place", externalBusinessPlaceIds));
				}
				// Documents whose sub type is in this fixed list are kept through the OR below,
				// even when their place reports externally.
				DestinyArray documentTypeSub = DestinyArray.getNew();
				documentTypeSub.add(new DestinyPrimitive(8589934592041L));
				documentTypeSub.add(new DestinyPrimitive(8589934592044L));
				documentTypeSub.add(new DestinyPrimitive(8589934592003L));
				documentTypeSub.add(new DestinyPrimitive(8589934592125L));
				documentTypeSub.add(new DestinyPrimitive(8589934592135L));
				documentTypeSub.add(new DestinyPrimitive(8589934592004L));
				documentTypeSub.add(new DestinyPrimitive(8589934592128L));
				documentTypeSub.add(new DestinyPrimitive(8589934592136L));
				Where whereDocument = new Where(Operator.IN, vatRegister, "id_document_type_sub", documentTypeSub);
				where = where.and(whereBusiness.or(whereDocument));
			}
		}
		statement.setWhere(where);
		statement.setOption(vatRegister);
		// Fields of both options are selected, so each result row carries register data and
		// customer data separately.
		statement.addDataFieldsFromOption(vatRegister);
		statement.addDataFieldsFromOption(customer);
		StatementResult result = statement.execute(context.getDataProvider().getExecutor());

		// The country map is loaded once and reused by later reads and by the TIN lookup.
		if ((countries == null) || (countries.size() <= 0)) {
			countries = new Country(null, context.getDataProvider().getExecutor()).getAllAsMapById();
		}
		for (StatementRow row : result.getRows()) {
			DestinyMap customerData = row.getData(customer);
			DestinyMap vatRegisterData = row.getData(vatRegister);
			// A missing post code or post office is taken from the customer. post_office is passed
			// through formatCust in both cases, so stray characters are removed either way.
			if (!vatRegisterData.getPrimitive("post_code").hasValue()) {
				vatRegisterData.setParam("post_code", customerData.getPrimitive("post_code"));
			}
			if (!vatRegisterData.getPrimitive("post_office").hasValue()) {
				vatRegisterData.setParam("post_office", formatCust(customerData.getPrimitive("post_office")));
			} else {
				vatRegisterData.setParam("post_office", formatCust(vatRegisterData.getPrimitive("post_office")));
			}
			// cust_country comes from the customer's country code. When the customer has no
			// country but the row names a customer, PL is used; otherwise cust_country stays as
			// the row had it.
			if (customerData.getPrimitive("id_country").hasValue()) {
				vatRegisterData.setParam("cust_country", countries.get(customerData.getPrimitive("id_country").asLong()).code());
			} else if (vatRegisterData.getPrimitive("id_customer").hasValue()) {
				vatRegisterData.setParam("cust_country", COUNTRY_PL);
			}
		}
		return result.toMap(vatRegister);
	}

	/**
	 * Reads one place's register rows over the inclusive date range from that place's external
	 * data source, in the same joined form as the local read. It then rewrites each row so it fits
	 * this database.
	 */
	private DestinyMap getExternalRegister(DestinyUserContext context, SysOption option, DestinyPrimitive startDate, DestinyPrimitive endDate, BusinessPlace businessPlace, boolean daily) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		boolean groupDaily = false;
		if (businessPlace.groupDaily().hasValue()) {
			groupDaily = businessPlace.groupDaily().asBoolean();
		}
		OptionStatement statement = new OptionStatement();
		Option customer = new Option(context.manager, "customer");
		Option vatRegister = new Option(context.manager, option.name().asString());
		vatRegister.join(customer, "id", "id_customer", OptionJoin.JoinType.LEFT);

		Where where = new Where(Operator.GREATER_OR_EQUAL, vatRegister, "register_date", startDate).and(new Where(Operator.LESS_OR_EQUAL, vatRegister, "register_date", endDate));

		// For places flagged sameExternalPlace, the business_place option is joined and an
		// equality condition is built on its code against this place's code.
		if (businessPlace.sameExternalPlace().asBoolean()) {
			Option businessPlaceOption = new Option(context.manager, "business_place");
			statement.setOption(businessPlaceOption);
			statement.addFieldsFromOption(businessPlaceOption);
			vatRegister.join(businessPlaceOption, "id", "id_business_place", OptionJoin.JoinType.LEFT);
			Where businessWhere = new Where(Operator.EQUAL, businessPlaceOption, "code", businessPlace.code());
			where.and(businessWhere);
		}

		// A daily read builds an equality condition on id_document_type against the fixed daily
		// type. A normal read for a groupDaily place builds the not-equal condition on the same
		// type.
		if (daily) {
			where.and(new Where(Operator.EQUAL, vatRegister, "id_document_type", new DestinyPrimitive(8589934606L)));
		} else if (groupDaily) {
			where.and(new Where(Operator.DIFFERENT_THAN, vatRegister, "id_document_type", new DestinyPrimitive(8589934606L)));
		}

		statement.setWhere(where);
		statement.setOption(vatRegister);
		statement.addDataFieldsFromOption(vatRegister);
		statement.addDataFieldsFromOption(customer);

		// The country map is filled here if it is still empty, because the row rewrite below looks
		// up country codes.
		if ((countries == null) || (countries.size() <= 0)) {
			countries = new Country(null, context.getDataProvider().getExecutor()).getAllAsMapById();
		}
		StatementResult result;
		ExternalSourceQuery externalQuery = new ExternalSourceQuery();

		// The external executor is prepared from the place's data source id. The finally block
		// closes its connection whether the query and the row rewrite succeed or throw.
		try {
			externalQuery.prepareExternalDataSource(businessPlace.idSysExtDataSource(), executor);
			result = statement.execute(externalQuery.getExternalSourceExecutor());

			for (StatementRow row : result.getRows()) {
				DestinyMap customerData = row.getData(customer);
				DestinyMap vatRegisterData = row.getData(vatRegister);
				if (!vatRegisterData.getPrimitive("post_code").hasValue()) {
					vatRegisterData.setParam("post_code", customerData.getPrimitive("post_code"));
				}
				if (!vatRegisterData.getPrimitive("post_office").hasValue()) {
					vatRegisterData.setParam("post_office", formatCust(customerData.getPrimitive("post_office")));
				} else {
					vatRegisterData.setParam("post_office", formatCust(vatRegisterData.getPrimitive("post_office")));
				}
				if (customerData.getPrimitive("id_country").hasValue()) {
					vatRegisterData.setParam("cust_country", countries.get(customerData.getPrimitive("id_country").asLong()).code());
				} else if (vatRegisterData.getPrimitive("id_customer").hasValue()) {
					vatRegisterData.setParam("cust_country", COUNTRY_PL);
				}
				// Every row is tagged with this place's id, which addSaleDetail and
				// addPurchaseDetail copy into the detail; _sys_id_option is removed from the row.
				vatRegisterData.setParam("id_business_place", businessPlace.id());
				vatRegisterData.deleteParam("_sys_id_option");
				vatRegisterData.deleteParam("_sys_id_option");
				// Unless the place is synchronized, id_customer from the external source is
				// replaced by the local customer with the same normalised TIN and country, or
				// removed when none matches. id_organization is removed as well.
				boolean isSynchronized = false;
				if (businessPlace.isSynchronized().hasValue()) {
					isSynchronized = businessPlace.isSynchronized().asBoolean();
				}
				if (!isSynchronized) {
					// The cust_country set just above serves as the TIN prefix for the match.
					DestinyPrimitive idCustomer = getIdCustomerByTin(customerData.getPrimitive("tin"), vatRegisterData.getPrimitive("cust_country"), context);
					if ((idCustomer != null) && idCustomer.hasValue()) {
						vatRegisterData.setParam("id_customer", idCustomer);
					} else {
						vatRegisterData.deleteParam("id_customer");
					}
					vatRegisterData.deleteParam("id_organization");
				}
			}
		} finally {
			externalQuery.getExternalSourceExecutor().closeConnection();
		}

		return result.toMap(vatRegister);
	}

	/**
	 * Finds a local customer id by TIN. Both sides are reduced to letters and digits and carry a
	 * country prefix, so '123-456-78-90' for a Polish customer and 'PL1234567890' on a row both
	 * become the key 'PL1234567890'.
	 */
	private DestinyPrimitive getIdCustomerByTin(DestinyPrimitive tin, DestinyPrimitive countryCode, DestinyUserContext context) throws DestinyGlobalException {
		if ((countries == null) || (countries.size() <= 0)) {
			countries = new Country(null, context.getDataProvider().getExecutor()).getAllAsMapById();
		}
		// The customer map is built once per instance from all customers. A customer with no
		// country, or with Poland, uses PL; any other uses its country's code.
		if (customers == null) {
			List<Customer> allCustomers = new Customer(null, context.getDataProvider().getExecutor()).getAll();
			customers = new HashMap<>(allCustomers.size());
			for (Customer customer : allCustomers) {
				String customerCountryCode = "PL";
				if (customer.idCountry().hasValue() && (customer.idCountry().asLong() != Country.POLAND)) {
					customerCountryCode = countries.get(customer.idCountry().asLong()).code().asString();
				}
				customers.put(formatTin(customer.tin().asString(), customerCountryCode, true), customer.id());
			}
		}
		// Returns an empty primitive, never null, when there are no customers, no TIN or no match,
		// so callers test hasValue.
		if ((customers.size() > 0) && (tin != null) && tin.hasValue()) {
			// A row with no country code is looked up as PL.
			if (!countryCode.hasValue()) {
				countryCode = COUNTRY_PL;
			}
			DestinyPrimitive idCustomer = customers.get(formatTin(tin.asString(), countryCode.asString(), true));
			if ((idCustomer != null) && idCustomer.hasValue()) {
				return idCustomer;
			} else {
				return DestinyPrimitive.emptyPrimitive;
			}
		} else {
			return DestinyPrimitive.emptyPrimitive;
		}
	}

	/**
	 * Places flagged for external sale or purchase reporting. Returns an empty array when the
	 * business_place option or its external_jpk_vat field is not defined.
	 */
	private DestinyArray getExternalBusinessPlaces(DestinyUserContext context) throws DestinyGlobalException {
		if (context.manager.optionsListByName().containsKey("business_place") && context.manager.fieldsListByOptionName().get("business_place").containsKey("external_jpk_vat")) {
			DestinyDBExtStatement statement = context.getDataProvider().getStatement();
			statement.clear();
			statement.selectDataFrom("business_place");
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.openBracket().addCondition("external_jpk_vat", DESTINY_PRIMITIVE_TRUE, StatementConst.WhereOperator.EQUAL).or().addCondition("external_jpk_vat_purchase", DESTINY_PRIMITIVE_TRUE, StatementConst.WhereOperator.EQUAL).closeBracket();
			statement.setWhere(whereBuilder);
			return statement.executeSelect().getRows();
		} else {
			return DestinyArray.getNew();
		}
	}

	/**
	 * Places flagged for external sale reporting only, used to exclude their documents from the
	 * local sale read.
	 */
	private DestinyArray getExternalBusinessPlacesSale(DestinyUserContext context) throws DestinyGlobalException {
		if (context.manager.optionsListByName().containsKey("business_place") && context.manager.fieldsListByOptionName().get("business_place").containsKey("external_jpk_vat")) {
			DestinyDBExtStatement statement = context.getDataProvider().getStatement();
			statement.clear();
			statement.selectDataFrom("business_place");
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("external_jpk_vat", DESTINY_PRIMITIVE_TRUE, StatementConst.WhereOperator.EQUAL);
			statement.setWhere(whereBuilder);
			return statement.executeSelect().getRows();
		} else {
			return DestinyArray.getNew();
		}
	}

	/**
	 * Places flagged for external purchase reporting, checked against the
	 * external_jpk_vat_purchase field and used to exclude documents from the local purchase read.
	 */
	private DestinyArray getExternalBusinessPlacesPurchase(DestinyUserContext context) throws DestinyGlobalException {
		if (context.manager.optionsListByName().containsKey("business_place") && context.manager.fieldsListByOptionName().get("business_place").containsKey("external_jpk_vat_purchase")) {
			DestinyDBExtStatement statement = context.getDataProvider().getStatement();
			statement.clear();
			statement.selectDataFrom("business_place");
			StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
			whereBuilder.addCondition("external_jpk_vat_purchase", DESTINY_PRIMITIVE_TRUE, StatementConst.WhereOperator.EQUAL);
			statement.setWhere(whereBuilder);
			return statement.executeSelect().getRows();
		} else {
			return DestinyArray.getNew();
		}
	}

	/**
	 * Local sale rows for the range, with documents of externally reporting places filtered out.
	 */
	private DestinyMap getSaleRegister(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
		DestinyMap saleRegister = selectDataFromRegisterWithCustomer(context, context.manager.optionsListByName().get("vat_sale_register"), startDate, endDate);
		return saleRegister;
	}

	/**
	 * Local purchase rows for the range, filtered the same way against places that report
	 * purchases externally.
	 */
	private DestinyMap getPurchaseRegister(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
		DestinyMap purchaseRegister = selectDataFromRegisterWithCustomer(context, context.manager.optionsListByName().get("vat_purchase_register"), startDate, endDate);
		return purchaseRegister;
	}

	/**
	 * External sale rows for the place. For a groupDaily place, the daily document type goes to
	 * getDailyExtSaleRegister instead.
	 */
	private DestinyMap getExtSaleRegister(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate, BusinessPlace businessPlace) throws DestinyGlobalException {
		DestinyMap saleRegister = getExternalRegister(context, context.manager.optionsListByName().get("vat_sale_register"), startDate, endDate, businessPlace, false);
		return saleRegister;
	}

	/**
	 * Collapses the place's daily-type sale documents into one entry per register date. The first
	 * document of a date becomes the day entry, and later documents are merged into its VAT
	 * summary table.
	 */
	private DestinyMap getDailyExtSaleRegister(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate, BusinessPlace businessPlace) throws DestinyGlobalException {
		DestinyMap saleRegister = getExternalRegister(context, context.manager.optionsListByName().get("vat_sale_register"), startDate, endDate, businessPlace, true);

		// Keyed by register date, with an initial capacity for a month of days.
		Map<DateTime, VatSaleRegister> dailyRegister = new HashMap<>(31);

		for (int i = 0; i < saleRegister.size(); i++) {
			VatSaleRegister vatSaleRegister = new VatSaleRegister(saleRegister.getValue(i).asMapObject(), context.getDataProvider().getExecutor());
			// The first document of a day is cloned, renamed with the literal prefix plus its
			// date, and stripped of _sys_id_option and _sys_id_row. Its own summary rows start the
			// day's totals.
			if (!dailyRegister.containsKey(vatSaleRegister.registerDate().asDateTime())) {
				VatSaleRegister daySummaryRegister = new VatSaleRegister(vatSaleRegister.getValues().cloneWithEx().asMapObject(), context.getDataProvider().getExecutor());
				daySummaryRegister.setDocNumber(new DestinyPrimitive("Sprzedaż zbiorcza za " + vatSaleRegister.registerDate().asDateTime().toLocalDate().toString()));

				daySummaryRegister.getValues().deleteParam("_sys_id_option");
				daySummaryRegister.getValues().deleteParam("_sys_id_row");

				dailyRegister.put(vatSaleRegister.registerDate().asDateTime(), daySummaryRegister);
				continue;
			}
			// Each summary row of a later document is added to the day row with the same sale type
			// and VAT rate, summing netto, vat and gross; a pair with no day row is appended. For
			// example, a day row (T, R, net 100) plus a document with (T, R, net 50) and (T, R2,
			// net 20) gives (T, R, net 150) and a new row (T, R2, net 20).
			VatSaleRegister dayRegister = dailyRegister.get(vatSaleRegister.registerDate().asDateTime());

			TableDomainVatSummaryRegister vatSummaryRegister = vatSaleRegister.vatSummaryTable();
			TableDomainVatSummaryRegister daySummaryRegister = dayRegister.vatSummaryTable();
			for (int j = 0; j < vatSummaryRegister.size(); j++) {
				vatSummaryRegister.wrap(j);
				boolean found = false;
				for (int k = 0; k < daySummaryRegister.size(); k++) {
					daySummaryRegister.wrap(k);
					if ((daySummaryRegister.vatRegSaleType().asLong() == vatSummaryRegister.vatRegSaleType().asLong()) && (daySummaryRegister.idVatRate().asLong() == vatSummaryRegister.idVatRate().asLong())) {
						found = true;

						daySummaryRegister.setNetto(new DestinyPrimitive(daySummaryRegister.netto().asDD().add(vatSummaryRegister.netto().asDD())));
						daySummaryRegister.setVat(new DestinyPrimitive(daySummaryRegister.vat().asDD().add(vatSummaryRegister.vat().asDD())));
						daySummaryRegister.setGross(new DestinyPrimitive(daySummaryRegister.gross().asDD().add(vatSummaryRegister.gross().asDD())));
					}
				}
				if (!found) {
					daySummaryRegister.newRow(vatSummaryRegister.getValues());
				}
			}
		}

		// The result is keyed by the id of each day's first document, which addExternalRegister
		// uses when merging. Iterating the HashMap gives no date order.
		DestinyMap daySaleRegister = DestinyMap.getNew();
		for(Map.Entry<DateTime, VatSaleRegister> dayEntry : dailyRegister.entrySet()) {
			VatSaleRegister dayRegister = dayEntry.getValue();
			daySaleRegister.setParam(dayRegister.id().asString(), dayRegister.getValues());
		}

		return daySaleRegister;

	}

	/**
	 * External purchase rows for the place, with no daily split.
	 */
	private DestinyMap getExtPurchaseRegister(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate, BusinessPlace businessPlace) throws DestinyGlobalException {
		DestinyMap purchaseRegister = getExternalRegister(context, context.manager.optionsListByName().get("vat_purchase_register"), startDate, endDate, businessPlace, false);
		return purchaseRegister;
	}

	/**
	 * Saves a new snapshot for the range with the current time, a fixed kind, the user when one is
	 * known and the office for endDate. It then commits before any detail is written.
	 */
	private DestinyPrimitive addSnapshot(DestinyUserContext context, DestinyPrimitive startDate, DestinyPrimitive endDate) throws DestinyGlobalException {
		Snapshot snapshot = new Snapshot(null, context.getDataProvider().getExecutor());
		snapshot.setDateFrom(startDate);
		snapshot.setDateTo(endDate);
		snapshot.setCreateDate(new DestinyPrimitive(new DateTime()));
		snapshot.setIdSnapshotKind(new DestinyPrimitive(8589935582L));
		if ((context.user.getSysUser() != null) && context.user.getSysUser().hasValues()) {
			snapshot.setSysUser(context.user.getSysUser());
		}
		snapshot.setOffices(Offices.getOfficeForVat(endDate, context));
		snapshot.save(context);
		snapshot.reload();
		context.getDataProvider().getExecutor().commitTransaction();
		// An empty date_from after the reload counts as a failed save and raises an error with the
		// literal message.
		if (!snapshot.dateFrom().hasValue()) {
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nie udało się zapisać nagłówka JPK."));
		}
		return snapshot.id();
	}

	/**
	 * Turns one sale register row into a sale detail. It copies identity, dates and customer data,
	 * sorts each VAT summary row into declaration fields by sale type and rate, and adds the same
	 * amounts to snapshotVatSummary.
	 */
	private void addSaleDetail(DestinyUserContext context, DestinyMap saleReg, DestinyPrimitive idGenerateSnapshot) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		VatSaleRegister vatSaleRegister = new VatSaleRegister(saleReg, executor);
		boolean hasValuesToSave = false;
		VatRegisterSnapshotDetail vatRegisterSnapshotDetail = new VatRegisterSnapshotDetail(null, executor);
		vatRegisterSnapshotDetail.setIdSnapshot(idGenerateSnapshot);
		vatRegisterSnapshotDetail.setIdVatRegSnapshotDetailType(SYS_CONST_VAT_REG_SNAPSHOT_DETAIL_TYPE_SPRZEDAZ);
		vatRegisterSnapshotDetail.setIdVatSaleRegister(vatSaleRegister.id());
		vatRegisterSnapshotDetail.setIdOption(vatSaleRegister.idOption());
		vatRegisterSnapshotDetail.setIdRow(vatSaleRegister.idRow());
		vatRegisterSnapshotDetail.setSaleDate(vatSaleRegister.getValues().getPrimitive("sale_date"));
		vatRegisterSnapshotDetail.setRegisterDate(vatSaleRegister.registerDate());
		vatRegisterSnapshotDetail.setDocDate(vatSaleRegister.documentDate());
		vatRegisterSnapshotDetail.setDocNumber(vatSaleRegister.docNumber());
		vatRegisterSnapshotDetail.getValues().setParam("id_business_place", vatSaleRegister.getValues().getPrimitive("id_business_place"));
		vatRegisterSnapshotDetail.setIdCustomer(vatSaleRegister.idCustomer());
		// cust_tin has any leading two-letter prefix removed. cust_country_tin adds the row's
		// country prefix unless that country is PL. For example, tin 'DE 123456789' with
		// cust_country 'DE' gives cust_tin '123456789' and cust_country_tin 'DE123456789'.
		vatRegisterSnapshotDetail.setCustTin(new DestinyPrimitive(formatTin(vatSaleRegister.customerTin().asString(), "", false))); // remove prefix country
		if (vatSaleRegister.getValues().getPrimitiveAsString("cust_country").equalsIgnoreCase("PL")) {
			vatRegisterSnapshotDetail.getValues().setParam("cust_country_tin", vatRegisterSnapshotDetail.custTin());
		} else {
			vatRegisterSnapshotDetail.getValues().setParam("cust_country_tin", new DestinyPrimitive(formatTin(vatRegisterSnapshotDetail.custTin().asString(), vatSaleRegister.getValues().getPrimitiveAsString("cust_country"), true))); // add prefix country
		}
		// When either postal part exists, the address is built as street, ' ,', post code, a space
		// and post office, then cleaned by formatCust. For example, 'Long 5', '00-001' and 'Town'
		// give 'Long 5 ,00-001 Town'.
		if (vatSaleRegister.getValues().getPrimitive("post_code").hasValue() || vatSaleRegister.getValues().getPrimitive("post_office").hasValue()) {
			vatRegisterSnapshotDetail.setCustAddress(formatCust(new DestinyPrimitive(vatSaleRegister.customerAddress().asString() + " ," + vatSaleRegister.getValues().getPrimitive("post_code").asString() + " " + vatSaleRegister.getValues().getPrimitive("post_office").asString())));
		} else {
			vatRegisterSnapshotDetail.setCustAddress(formatCust(vatSaleRegister.customerAddress()));
		}
		vatRegisterSnapshotDetail.setCustName(formatCust(vatSaleRegister.customerName()));
		vatRegisterSnapshotDetail.setIdDocumentType(vatSaleRegister.idDocumentType());
		vatRegisterSnapshotDetail.setIdDocumentTypeSub(vatSaleRegister.getValues().getPrimitive("id_document_type_sub"));
		vatRegisterSnapshotDetail.setIdOrganization(vatSaleRegister.idOrganization());

		// Each mapped summary row adds its netto, and for taxed fields its vat, at scale 2 to both
		// the detail and snapshotVatSummary. Several rows of one document in the same category add
		// up in the same field.
		long vatRegSaleType = 0;
		long vatRate = 0;
		TableDomainVatSummaryRegister vatSummaryTable = vatSaleRegister.vatSummaryTable();
		if ((vatSummaryTable != null) && (vatSummaryTable.size() > 0)) {
			for (int i = 0; i < vatSummaryTable.size(); i++) {
				vatSummaryTable.wrap(i);
				vatRegSaleType = vatSummaryTable.vatRegSaleType().asLong();
				vatRate = vatSummaryTable.idVatRate().asLong();

				// For this sale type, the VAT rate picks the field pair from five rates. A rate
				// outside them leaves the row unused and adds no message, because the outer branch
				// has already matched.
				if (vatRegSaleType == 8589934662L) {
					if (vatRate == 8589934599L) {
						vatRegisterSnapshotDetail.setInNetKrajZwol(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetKrajZwol().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetKrajZwol(new DestinyPrimitive(snapshotVatSummary.inNetKrajZwol().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRate == 8589934598L) {
						vatRegisterSnapshotDetail.setInNetKrajStZero(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetKrajStZero().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetKrajStZero(new DestinyPrimitive(snapshotVatSummary.inNetKrajStZero().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRate == 8589934593L) {
						vatRegisterSnapshotDetail.setInNetStPodstawowa(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetStPodstawowa().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetStPodstawowa(new DestinyPrimitive(snapshotVatSummary.inNetStPodstawowa().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						vatRegisterSnapshotDetail.setInVatStPodstawowa(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatStPodstawowa().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setInVatStPodstawowa(new DestinyPrimitive(snapshotVatSummary.inVatStPodstawowa().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRate == 8589934596L) {
						vatRegisterSnapshotDetail.setInNetStObnizona(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetStObnizona().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetStObnizona(new DestinyPrimitive(snapshotVatSummary.inNetStObnizona().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						vatRegisterSnapshotDetail.setInVatStObnizona(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatStObnizona().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setInVatStObnizona(new DestinyPrimitive(snapshotVatSummary.inVatStObnizona().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRate == 8589934594L) {
						vatRegisterSnapshotDetail.setInNetStPreferencyjna(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetStPreferencyjna().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetStPreferencyjna(new DestinyPrimitive(snapshotVatSummary.inNetStPreferencyjna().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						vatRegisterSnapshotDetail.setInVatStPreferencyjna(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatStPreferencyjna().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setInVatStPreferencyjna(new DestinyPrimitive(snapshotVatSummary.inVatStPreferencyjna().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					}
				} else if ((vatRegSaleType == 8589934772L) || (vatRegSaleType == 8589934773L)) {
					// Both types of this pair add to in_net_poza_kraj, and the second type also
					// adds to in_net_poza_kraj_a100_u1_p4. A row of the second type with net
					// 200.00 therefore raises both fields by 200.00.
					vatRegisterSnapshotDetail.setInNetPozaKraj(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetPozaKraj().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetPozaKraj(new DestinyPrimitive(snapshotVatSummary.inNetPozaKraj().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					if (vatRegSaleType == 8589934773L) {
						vatRegisterSnapshotDetail.setInNetPozaKrajA100U1P4(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetPozaKrajA100U1P4().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetPozaKrajA100U1P4(new DestinyPrimitive(snapshotVatSummary.inNetPozaKrajA100U1P4().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					}
					hasValuesToSave = true;
				} else if ((vatRegSaleType == 8589934774L) || (vatRegSaleType == 8589934775L)) {
					// Both types of this pair add to in_net_kraj_st_zero, and the second type also
					// adds to in_net_kraj_st_zero_a129, the same way as the pair above.
					vatRegisterSnapshotDetail.setInNetKrajStZero(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetKrajStZero().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetKrajStZero(new DestinyPrimitive(snapshotVatSummary.inNetKrajStZero().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					if (vatRegSaleType == 8589934775L) {
						vatRegisterSnapshotDetail.setInNetKrajStZeroA129(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetKrajStZeroA129().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setInNetKrajStZeroA129(new DestinyPrimitive(snapshotVatSummary.inNetKrajStZeroA129().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					}
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934767L) {
					vatRegisterSnapshotDetail.setInNetWewsDostTow(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetWewsDostTow().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetWewsDostTow(new DestinyPrimitive(snapshotVatSummary.inNetWewsDostTow().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934768L) {
					vatRegisterSnapshotDetail.setInNetEksTow(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetEksTow().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetEksTow(new DestinyPrimitive(snapshotVatSummary.inNetEksTow().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934769L) {
					vatRegisterSnapshotDetail.setInNetWewsNabTow(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetWewsNabTow().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetWewsNabTow(new DestinyPrimitive(snapshotVatSummary.inNetWewsNabTow().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					vatRegisterSnapshotDetail.setInVatWewsNabTow(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatWewsNabTow().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatWewsNabTow(new DestinyPrimitive(snapshotVatSummary.inVatWewsNabTow().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934770L) {
					vatRegisterSnapshotDetail.setInNetImpTowA33a(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetImpTowA33a().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetImpTowA33a(new DestinyPrimitive(snapshotVatSummary.inNetImpTowA33a().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					vatRegisterSnapshotDetail.setInVatImpTowA33a(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatImpTowA33a().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatImpTowA33a(new DestinyPrimitive(snapshotVatSummary.inVatImpTowA33a().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934771L) {
					vatRegisterSnapshotDetail.setInNetImpUsl(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetImpUsl().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetImpUsl(new DestinyPrimitive(snapshotVatSummary.inNetImpUsl().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					vatRegisterSnapshotDetail.setInVatImpUsl(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatImpUsl().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatImpUsl(new DestinyPrimitive(snapshotVatSummary.inVatImpUsl().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934776L) {
					vatRegisterSnapshotDetail.setInNetImpUslA28b(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetImpUslA28b().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetImpUslA28b(new DestinyPrimitive(snapshotVatSummary.inNetImpUslA28b().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					vatRegisterSnapshotDetail.setInVatImpUslA28b(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatImpUslA28b().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatImpUslA28b(new DestinyPrimitive(snapshotVatSummary.inVatImpUslA28b().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == -1L) {
					vatRegisterSnapshotDetail.setInNetTowUslPodNabywcaPkt5(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetTowUslPodNabywcaPkt5().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetTowUslPodNabywcaPkt5(new DestinyPrimitive(snapshotVatSummary.inNetTowUslPodNabywcaPkt5().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					vatRegisterSnapshotDetail.setInVatTowUslPodNabywcaPkt5(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatTowUslPodNabywcaPkt5().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatTowUslPodNabywcaPkt5(new DestinyPrimitive(snapshotVatSummary.inVatTowUslPodNabywcaPkt5().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589934777L) {
					vatRegisterSnapshotDetail.setInNetTowUslPodNabywca(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetTowUslPodNabywca().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetTowUslPodNabywca(new DestinyPrimitive(snapshotVatSummary.inNetTowUslPodNabywca().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					vatRegisterSnapshotDetail.setInVatTowUslPodNabywca(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatTowUslPodNabywca().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatTowUslPodNabywca(new DestinyPrimitive(snapshotVatSummary.inVatTowUslPodNabywca().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == 8589935387L) {
					vatRegisterSnapshotDetail.setInNetTowUslPodNabDos(new DestinyPrimitive(vatRegisterSnapshotDetail.inNetTowUslPodNabDos().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					snapshotVatSummary.setInNetTowUslPodNabDos(new DestinyPrimitive(snapshotVatSummary.inNetTowUslPodNabDos().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == -1L) {
					vatRegisterSnapshotDetail.setInVatSpisZNaturyA14u5(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatSpisZNaturyA14u5().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatSpisZNaturyA14u5(new DestinyPrimitive(snapshotVatSummary.inVatSpisZNaturyA14u5().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == -1L) {
					vatRegisterSnapshotDetail.setInVatZwrotKasA111U6(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatZwrotKasA111U6().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatZwrotKasA111U6(new DestinyPrimitive(snapshotVatSummary.inVatZwrotKasA111U6().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == -1L) {
					vatRegisterSnapshotDetail.setInVatZwrotKasA111U6(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatZwrotKasA111U6().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatZwrotKasA111U6(new DestinyPrimitive(snapshotVatSummary.inVatZwrotKasA111U6().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else if (vatRegSaleType == -1L) {
					vatRegisterSnapshotDetail.setInVatWewsTransA103U3U4(new DestinyPrimitive(vatRegisterSnapshotDetail.inVatWewsTransA103U3U4().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					snapshotVatSummary.setInVatWewsTransA103U3U4(new DestinyPrimitive(snapshotVatSummary.inVatWewsTransA103U3U4().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
					hasValuesToSave = true;
				} else {
					// Rows of any other sale type are not mapped and are noted in resultMsg with
					// the document number and id. The document is still saved if another of its
					// rows mapped.
					resultMsg.append("Dokument sprzedaży lub jego część nie wysłana do JPK: " + vatSaleRegister.docNumber() + " ;" + vatSaleRegister.id() + "\n");
				}
			}

			// Only a document with at least one mapped row is inserted, under the next order
			// number.
			if (hasValuesToSave) {
				vatRegisterSnapshotDetail.setDocNoOrder(new DestinyPrimitive(++saleOrderNo));
				vatRegisterSnapshotDetail.setOrderSave(false);
				// In missing-row mode, a document whose sale register id already has a stored
				// detail is not inserted again.
				if (addMissingRow) {
					for (VatRegisterSnapshotDetail detail : currentRegisters) {
						if (detail.idVatSaleRegister().asLong() == vatRegisterSnapshotDetail.idVatSaleRegister().asLong()) {
							return;
						}
					}
				}
				vatRegisterSnapshotDetail.insert(context);
				// Commits after every hundredth sale order number, so long runs are written in
				// batches; inserts made since the last commit stay in the open transaction.
				if ((saleOrderNo % 100) == 0) {
					executor.commitTransaction();
				}
			}
		} else {
			// A document with no summary rows at all is still inserted, with an order number, no
			// amounts and no missing-row check.
			vatRegisterSnapshotDetail.setDocNoOrder(new DestinyPrimitive(++saleOrderNo));
			vatRegisterSnapshotDetail.setOrderSave(false);
			vatRegisterSnapshotDetail.insert(context);
		}
	}

	/**
	 * Cleans a customer name or address for the snapshot. Backslashes become slashes, only
	 * letters, digits and the listed punctuation are kept, and trailing slashes are stripped. For
	 * example, 'Main St. 5\' ends as 'Main St. 5'.
	 */
	private DestinyPrimitive formatCust(DestinyPrimitive custAddress) {
		CharMatcher formatted = CharMatcher.javaLetterOrDigit().or(CharMatcher.anyOf(" ()[].,-':;!@#$?|_=+`~%^*/"));
		return new DestinyPrimitive(StringUtils.stripEnd(formatted.retainFrom(custAddress.asString().replaceAll("\\\\", "/")), "/"));
	}

	/**
	 * Purchase counterpart of addSaleDetail: the same copying and TIN handling, but with
	 * inflow_date instead of sale_date, and amounts sorted by purchase type into the out_ fields.
	 */
	private void addPurchaseDetail(DestinyUserContext context, DestinyMap purchaseReg, DestinyPrimitive idGenerateSnapshot) throws DestinyGlobalException {
		DestinyExecutor executor = context.getDataProvider().getExecutor();
		VatPurchaseRegister vatPurchaseRegister = new VatPurchaseRegister(purchaseReg, executor);
		boolean hasValuesToSave = false;
		VatRegisterSnapshotDetail vatRegisterSnapshotDetail = new VatRegisterSnapshotDetail(null, executor);
		vatRegisterSnapshotDetail.setIdSnapshot(idGenerateSnapshot);
		vatRegisterSnapshotDetail.setIdVatRegSnapshotDetailType(SYS_CONST_VAT_REG_SNAPSHOT_DETAIL_TYPE_ZAKUP);
		vatRegisterSnapshotDetail.setIdVatPurchaseRegister(vatPurchaseRegister.id());
		vatRegisterSnapshotDetail.setIdOption(vatPurchaseRegister.idOption());
		vatRegisterSnapshotDetail.setIdRow(vatPurchaseRegister.idRow());
		vatRegisterSnapshotDetail.setInflowDate(vatPurchaseRegister.inflowDate());
		vatRegisterSnapshotDetail.setRegisterDate(vatPurchaseRegister.registerDate());
		vatRegisterSnapshotDetail.setDocDate(vatPurchaseRegister.documentDate());
		vatRegisterSnapshotDetail.setDocNumber(vatPurchaseRegister.docNumber());
		vatRegisterSnapshotDetail.getValues().setParam("id_business_place", vatPurchaseRegister.getValues().getPrimitive("id_business_place"));
		vatRegisterSnapshotDetail.setIdCustomer(vatPurchaseRegister.idCustomer());
		// The TIN handling matches the sale side: cust_tin loses any two-letter prefix, and
		// cust_country_tin adds the row's country prefix unless the country is PL.
		vatRegisterSnapshotDetail.setCustTin(new DestinyPrimitive(formatTin(vatPurchaseRegister.customerTin().asString(), "", false))); // remove prefix country
		if (vatPurchaseRegister.getValues().getPrimitiveAsString("cust_country").equalsIgnoreCase("PL")) {
			vatRegisterSnapshotDetail.getValues().setParam("cust_country_tin", vatRegisterSnapshotDetail.custTin());
		} else {
			vatRegisterSnapshotDetail.getValues().setParam("cust_country_tin", new DestinyPrimitive(formatTin(vatRegisterSnapshotDetail.custTin().asString(), vatPurchaseRegister.getValues().getPrimitiveAsString("cust_country"), true))); // add prefix country
		}
		if (vatPurchaseRegister.getValues().getPrimitive("post_code").hasValue() || vatPurchaseRegister.getValues().getPrimitive("post_office").hasValue()) {
			vatRegisterSnapshotDetail.setCustAddress(formatCust(new DestinyPrimitive(vatPurchaseRegister.customerAddress().asString() + " ," + vatPurchaseRegister.getValues().getPrimitive("post_code").asString() + " " + vatPurchaseRegister.getValues().getPrimitive("post_office").asString())));
		} else {
			vatRegisterSnapshotDetail.setCustAddress(formatCust(vatPurchaseRegister.customerAddress()));
		}
		vatRegisterSnapshotDetail.setCustName(formatCust(vatPurchaseRegister.customerName()));
		vatRegisterSnapshotDetail.setIdDocumentType(vatPurchaseRegister.idDocumentType());
		vatRegisterSnapshotDetail.setIdDocumentTypeSub(vatPurchaseRegister.getValues().getPrimitive("id_document_type_sub"));
		vatRegisterSnapshotDetail.setIdOrganization(vatPurchaseRegister.idOrganization());

		long vatRegPurchaseType = 0;
		long vatRate = 0;
		TableDomainVatSummaryRegister vatSummaryTable = vatPurchaseRegister.vatSummaryTable();
		if ((vatSummaryTable != null) && (vatSummaryTable.size() > 0)) {
			for (int i = 0; i < vatSummaryTable.size(); i++) {
				vatSummaryTable.wrap(i);
				vatRegPurchaseType = vatSummaryTable.vatRegPurchaseType().asLong();
				vatRate = vatSummaryTable.idVatRate().asLong();

				// Summary rows at either of these two VAT rates are skipped entirely: they add
				// nothing and produce no message.
				if ((vatRate != 8589934600L) && (vatRate != 8589934599L)) {
					// Both types of each pair add netto and vat to the same fields. For the second
					// type of a pair, the vat is first multiplied by the mixed-sale ratio for the
					// row's month, and the unscaled vat goes to the matching _podstawa field.
					if (vatRegPurchaseType == 8589934629L) {
						vatRegisterSnapshotDetail.setOutNetSrodTrwale(new DestinyPrimitive(vatRegisterSnapshotDetail.outNetSrodTrwale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setOutNetSrodTrwale(new DestinyPrimitive(snapshotVatSummary.outNetSrodTrwale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						vatRegisterSnapshotDetail.setOutVatSrodTrwale(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatSrodTrwale().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatSrodTrwale(new DestinyPrimitive(snapshotVatSummary.outVatSrodTrwale().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRegPurchaseType == 8589934630L) {
						vatRegisterSnapshotDetail.setOutNetSrodTrwale(new DestinyPrimitive(vatRegisterSnapshotDetail.outNetSrodTrwale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setOutNetSrodTrwale(new DestinyPrimitive(snapshotVatSummary.outNetSrodTrwale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						// Worked example: vat 100.00 with a stored ratio value of 75 adds 100.00 ×
						// 0.75 = 75.00 to out_vat_srod_trwale and 100.00 to
						// out_vat_srod_trwale_podstawa. With no stored value the ratio is 1, and
						// both fields get 100.00.
						vatRegisterSnapshotDetail.setOutVatSrodTrwale(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatSrodTrwale().asDD().add(vatSummaryTable.vat().asDD().multiply(getProcSprzedazMieszana(vatRegisterSnapshotDetail.registerDate().asMonthYear(), context.getDataProvider().getExecutor()), 2)).setScale(2)));
						snapshotVatSummary.setOutVatSrodTrwale(new DestinyPrimitive(snapshotVatSummary.outVatSrodTrwale().asDD().add(vatSummaryTable.vat().asDD().multiply(getProcSprzedazMieszana(vatRegisterSnapshotDetail.registerDate().asMonthYear(), context.getDataProvider().getExecutor()), 2)).setScale(2)));
						vatRegisterSnapshotDetail.setOutVatSrodTrwalePodstawa(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatSrodTrwalePodstawa().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatSrodTrwalePodstawa(new DestinyPrimitive(snapshotVatSummary.outVatSrodTrwalePodstawa().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRegPurchaseType == 8589934627L) {
						vatRegisterSnapshotDetail.setOutNetTowUslPozostale(new DestinyPrimitive(vatRegisterSnapshotDetail.outNetTowUslPozostale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setOutNetTowUslPozostale(new DestinyPrimitive(snapshotVatSummary.outNetTowUslPozostale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						vatRegisterSnapshotDetail.setOutVatTowUslPozostale(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatTowUslPozostale().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatTowUslPozostale(new DestinyPrimitive(snapshotVatSummary.outVatTowUslPozostale().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRegPurchaseType == 8589934628L) {
						vatRegisterSnapshotDetail.setOutNetTowUslPozostale(new DestinyPrimitive(vatRegisterSnapshotDetail.outNetTowUslPozostale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						snapshotVatSummary.setOutNetTowUslPozostale(new DestinyPrimitive(snapshotVatSummary.outNetTowUslPozostale().asDD().add(vatSummaryTable.netto().asDD()).setScale(2)));
						vatRegisterSnapshotDetail.setOutVatTowUslPozostale(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatTowUslPozostale().asDD().add(vatSummaryTable.vat().asDD().multiply(getProcSprzedazMieszana(vatRegisterSnapshotDetail.registerDate().asMonthYear(), context.getDataProvider().getExecutor()), 2)).setScale(2)));
						snapshotVatSummary.setOutVatTowUslPozostale(new DestinyPrimitive(snapshotVatSummary.outVatTowUslPozostale().asDD().add(vatSummaryTable.vat().asDD().multiply(getProcSprzedazMieszana(vatRegisterSnapshotDetail.registerDate().asMonthYear(), context.getDataProvider().getExecutor()), 2)).setScale(2)));
						vatRegisterSnapshotDetail.setOutVatTowUslPozostalePodstawa(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatTowUslPozostalePodstawa().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatTowUslPozostalePodstawa(new DestinyPrimitive(snapshotVatSummary.outVatTowUslPozostalePodstawa().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRegPurchaseType == 8589935598L) {
						// The three correction types carry only vat, each into its own kor field;
						// netto is not recorded for them.
						vatRegisterSnapshotDetail.setOutVatKorSrodTrwale(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatKorSrodTrwale().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatKorSrodTrwale(new DestinyPrimitive(snapshotVatSummary.outVatKorSrodTrwale().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRegPurchaseType == 8589935599L) {
						vatRegisterSnapshotDetail.setOutVatKorPozNabycia(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatKorPozNabycia().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatKorPozNabycia(new DestinyPrimitive(snapshotVatSummary.outVatKorPozNabycia().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (vatRegPurchaseType == 8589935600L) {
						vatRegisterSnapshotDetail.setOutVatKor89bUst1(new DestinyPrimitive(vatRegisterSnapshotDetail.outVatKor89bUst1().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						snapshotVatSummary.setOutVatKor89bUst1(new DestinyPrimitive(snapshotVatSummary.outVatKor89bUst1().asDD().add(vatSummaryTable.vat().asDD()).setScale(2)));
						hasValuesToSave = true;
					} else if (!SysConstVatRegistryPurchaseType.isExcludedFromVatRegisterSnapshot(vatRegPurchaseType)) {
						// Other purchase types are noted in resultMsg unless
						// SysConstVatRegistryPurchaseType marks them as excluded from the
						// snapshot.
						resultMsg.append("Dokument zakupu lub jego cz" + "\u0119" + "\u015b" + "\u0107 nie wysłana do JPK: " + vatPurchaseRegister.docNumber().asString() + ";" + vatPurchaseRegister.id() + "\n");
					}
				}
			}

			// Inserted under the next purchase order number only when a row mapped.
			if (hasValuesToSave) {
				vatRegisterSnapshotDetail.setDocNoOrder(new DestinyPrimitive(++purchaseOrderNo));
				vatRegisterSnapshotDetail.setOrderSave(false);
				// In missing-row mode, a document whose purchase register id already has a stored
				// detail is not inserted again.
				if (addMissingRow) {
					for (VatRegisterSnapshotDetail detail : currentRegisters) {
						if (detail.idVatPurchaseRegister().asLong() == vatRegisterSnapshotDetail.idVatPurchaseRegister().asLong()) {
							return;
						}
					}
				}
				vatRegisterSnapshotDetail.insert(context);
				// Commits after every hundredth purchase order number, in the same way as the sale
				// side.
				if ((purchaseOrderNo % 100) == 0) {
					executor.commitTransaction();
				}
			}
		} else {
			// A purchase document with no summary rows is inserted without amounts and without the
			// missing-row check.
			vatRegisterSnapshotDetail.setDocNoOrder(new DestinyPrimitive(++purchaseOrderNo));
			vatRegisterSnapshotDetail.setOrderSave(false);
			vatRegisterSnapshotDetail.insert(context);
		}
	}

	/**
	 * Returns the mixed-sale ratio for a month key: the configured value divided by 100 at scale
	 * 2, or 1 when the configuration has no value. For example, 82 gives 0.82. The loaded
	 * configuration is cached per key in configVatMixedMap, which generate must already have
	 * created.
	 */
	private DestinyDecimal getProcSprzedazMieszana(int monthYear, DestinyExecutor executor) throws DestinyGlobalException {
		SysConfigVatMixed configVatMixed = configVatMixedMap.get(monthYear);
		if (configVatMixed == null) {
			configVatMixed = new SysConfigVatMixed(executor);
			// The configuration is loaded as of the end date of that month.
			configVatMixed.loadForDate(new DestinyPrimitive(DateTimeUtils2.getMonthEndDate(monthYear)));
			configVatMixedMap.put(monthYear, configVatMixed);
		}
		if (configVatMixed.value().hasValue()) {
			return configVatMixed.value().asDD().divide(new DestinyDecimal("100"), 2);
		} else {
			return DestinyDecimal.ONE;
		}
	}

	/**
	 * Adds the eleven in_vat totals of snapshotVatSummary without rounding each one, subtracts
	 * in_vat_wews_trans_a103_u3_u4, and returns the result at precision 2. The header stores it as
	 * in_vat_razem.
	 */
	private DestinyDecimal calculateSumTaxIn() {
		DestinyPrimitive inVatSum = new DestinyPrimitive(new DestinyDecimalMutable(0));
		DestinyPrimitive inVatStObnizonaRounded = new DestinyPrimitive(snapshotVatSummary.inVatStObnizona().asDD());
		inVatStObnizonaRounded.setPrecision(0);
		DestinyPrimitive inVatStPreferencyjnaRounded = new DestinyPrimitive(snapshotVatSummary.inVatStPreferencyjna().asDD());
		inVatSum.sumWith(snapshotVatSummary.inVatStObnizona()).sumWith(snapshotVatSummary.inVatStPreferencyjna()).sumWith(snapshotVatSummary.inVatStPodstawowa()).sumWith(snapshotVatSummary.inVatWewsNabTow()).sumWith(snapshotVatSummary.inVatImpTowA33a()).sumWith(snapshotVatSummary.inVatImpUsl()).sumWith(snapshotVatSummary.inVatTowUslPodNabywca()).sumWith(snapshotVatSummary.inVatSpisZNaturyA14u5()).sumWith(snapshotVatSummary.inVatImpUslA28b())
				.sumWith(snapshotVatSummary.inVatTowUslPodNabywcaPkt5()).sumWith(snapshotVatSummary.inVatZwrotKasA111U6());
		inVatSum.substract(snapshotVatSummary.inVatWewsTransA103U3U4());
		return inVatSum.setPrecision(2).asDD();
	}

	/**
	 * Adds the five out_vat totals at precision 2; the two _podstawa fields are not included. The
	 * header stores the result as out_vat_do_odliczenia.
	 */
	private DestinyDecimal calculateSumTaxOut() {
		DestinyPrimitive outVatSum = new DestinyPrimitive(new DestinyDecimalMutable(0));
		outVatSum.sumWith(snapshotVatSummary.outVatSrodTrwale()).sumWith(snapshotVatSummary.outVatKor89bUst1()).sumWith(snapshotVatSummary.outVatTowUslPozostale()).sumWith(snapshotVatSummary.outVatKorSrodTrwale()).sumWith(snapshotVatSummary.outVatKorPozNabycia());
		return outVatSum.setPrecision(2).asDD();
	}

	/**
	 * Uses the same fields as calculateSumTaxIn, but passes each total through addRounded and
	 * brings the subtracted term to scale 0 as well. Because each field is rounded separately,
	 * this sum can differ from calculateSumTaxIn's result rounded once.
	 */
	private DestinyDecimal calculateSumTaxInRounded() {
		DestinyDecimal inVatSum = new DestinyDecimal(0);
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatStObnizona().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatStPreferencyjna().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatStPodstawowa().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatWewsNabTow().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatImpTowA33a().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatImpUsl().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatTowUslPodNabywca().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatSpisZNaturyA14u5().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatImpUslA28b().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatTowUslPodNabywcaPkt5().asDD());
		inVatSum = addRounded(inVatSum, snapshotVatSummary.inVatZwrotKasA111U6().asDD());

		DestinyDecimal roundedValueA103U4 = new DestinyDecimal(snapshotVatSummary.inVatWewsTransA103U3U4().asDD().getValue());
		roundedValueA103U4.setScale(0);
		inVatSum = inVatSum.subtract(roundedValueA103U4);
		return new DestinyPrimitive(inVatSum).setPrecision(2).asDD();
	}

	/**
	 * Out-side counterpart of calculateSumTaxInRounded, over the same five fields as
	 * calculateSumTaxOut, with each term rounded before it is added.
	 */
	private DestinyDecimal calculateSumTaxOutRounded() {
		DestinyDecimal outVatSum = new DestinyDecimal(0);
		outVatSum = addRounded(outVatSum, snapshotVatSummary.outVatSrodTrwale().asDD());
		outVatSum = addRounded(outVatSum, snapshotVatSummary.outVatKor89bUst1().asDD());
		outVatSum = addRounded(outVatSum, snapshotVatSummary.outVatTowUslPozostale().asDD());
		outVatSum = addRounded(outVatSum, snapshotVatSummary.outVatKorSrodTrwale().asDD());
		outVatSum = addRounded(outVatSum, snapshotVatSummary.outVatKorPozNabycia().asDD());
		return new DestinyPrimitive(outVatSum).setPrecision(2).asDD();
	}

	/**
	 * Builds a new DestinyDecimal from value, sets scale 0 on it, and returns sum plus that
	 * rounded term.
	 */
	private DestinyDecimal addRounded(DestinyDecimal sum, DestinyDecimal value) {
		DestinyDecimal roundedValue = new DestinyDecimal(value.getValue());
		roundedValue.setScale(0);
		return sum.add(roundedValue);
	}

	/**
	 * Creates and commits the header for a new run. It sets totals and counts from the current
	 * running state, links the VAT summary when one is given, sets a fixed edek document status,
	 * and stores the diff argument as summary_diff when that text is non-empty.
	 */
	private VatRegisterSnapshotHeader addVatRegSnapshotHeader(DestinyUserContext context, DestinyPrimitive idGenerateSnapshot, DestinyPrimitive idVatSummary, String diff) throws DestinyGlobalException {
		VatRegisterSnapshotHeader vatRegisterSnapshotHeader = new VatRegisterSnapshotHeader(null, context.getDataProvider().getExecutor());
		vatRegisterSnapshotHeader.setIdSnapshot(idGenerateSnapshot);
		vatRegisterSnapshotHeader.setOutVatDoOdliczenia(new DestinyPrimitive(calculateSumTaxOut()));
		vatRegisterSnapshotHeader.setInVatRazem(new DestinyPrimitive(calculateSumTaxIn()));

		if ((idVatSummary != null) && idVatSummary.hasValue()) {
			vatRegisterSnapshotHeader.setIdVatSummary(idVatSummary);
		}

		// When a local read found externally reporting places, the header gets a separate fixed
		// edit state.
		if (hasExternalBusinessPlace) {
			vatRegisterSnapshotHeader.setIdEditState(new DestinyPrimitive(8589935304L));
		}

		vatRegisterSnapshotHeader.setSaleCount(new DestinyPrimitive(saleOrderNo));
		vatRegisterSnapshotHeader.setPurchaseCount(new DestinyPrimitive(purchaseOrderNo));

		vatRegisterSnapshotHeader.getValues().setParam("id_sys_const_list-edek_document_status", new DestinyPrimitive(8589934839L));

		if ((diff != null) && !diff.isEmpty()) {
			vatRegisterSnapshotHeader.setSummaryDiff(new DestinyPrimitive(diff));
		}

		// Saved and committed at once, so the header exists before the detail inserts start.
		vatRegisterSnapshotHeader.save(context);
		context.getDataProvider().getExecutor().commitTransaction();
		return vatRegisterSnapshotHeader;
	}

	/**
	 * Rewrites the header's totals, counts and edek document status from the running state, then
	 * saves it without committing.
	 */
	public VatRegisterSnapshotHeader updateVatRegSnapshotHeader(DestinyUserContext context, VatRegisterSnapshotHeader vatRegisterSnapshotHeader) throws DestinyGlobalException {

		vatRegisterSnapshotHeader.setOutVatDoOdliczenia(new DestinyPrimitive(calculateSumTaxOut()));
		vatRegisterSnapshotHeader.setInVatRazem(new DestinyPrimitive(calculateSumTaxIn()));
		vatRegisterSnapshotHeader.setSaleCount(new DestinyPrimitive(saleOrderNo));
		vatRegisterSnapshotHeader.setPurchaseCount(new DestinyPrimitive(purchaseOrderNo));

		vatRegisterSnapshotHeader.getValues().setParam("id_sys_const_list-edek_document_status", new DestinyPrimitive(8589934839L));

		vatRegisterSnapshotHeader.save(context);
		return vatRegisterSnapshotHeader;
	}

	/**
	 * Compares each amount in snapshotVatSummary with the same key in the VAT summary at scale 0,
	 * and appends one line per mismatch to diff. Returns false on any mismatch or when the summary
	 * has no values.
	 */
	public boolean compareDetailsWithVatSummary(VatSummary vatSummary, DestinyUserContext context) throws DestinyGlobalException {
		if (!vatSummary.hasValues()) {
			return false;
		}

		StringBuilder sb = new StringBuilder();
		Map<String, SysField> fields = context.manager.fieldsListByOptionName().get("vat_register_snapshot_detail");
		DestinyArray vatSummaryDetailKeys = snapshotVatSummary.getValues().getKeysAsArray();

		for (int i = 0; i < vatSummaryDetailKeys.size(); i++) {
			String key = vatSummaryDetailKeys.getPrimitive(i).asString();
			// Only keys starting with in or out are compared, apart from the two _podstawa fields.
			// For example, in_net_st_podstawowa is compared, while id_snapshot is skipped because
			// it starts with id.
			if ((key.length() >= 3) && (key.substring(0, 2).equalsIgnoreCase("in") || key.substring(0, 3).equalsIgnoreCase("out")) && !key.equalsIgnoreCase("out_vat_srod_trwale_podstawa") && !key.equalsIgnoreCase("out_vat_tow_usl_pozostale_podstawa")) {
				if (key.equalsIgnoreCase("in_vat_wews_trans_a103_u3_u4")) {// deklaracja ma odwrotan nazwe
					// For this key only, the declaration value is read under the a102 name while
					// the snapshot value comes from the a103 key.
					if (!vatSummary.getValues().getPrimitive("in_vat_wews_trans_a102_u3_u4").asDD().isEqual(snapshotVatSummary.getValues().getPrimitive(key).asDD().setScale(0))) {
						sb.append(fields.get(key).title().asString() + " (" + key + ") ; deklaracja: " + vatSummary.getValues().getPrimitive("in_vat_wews_trans_a102_u3_u4").asString() + " ; jpk: " + snapshotVatSummary.getValues().getPrimitive(key).asString() + " " + "\n");
					}
				} else if (!vatSummary.getValues().getPrimitive(key).asDD().isEqual(snapshotVatSummary.getValues().getPrimitive(key).asDD().setScale(0))) {
					// Each line carries the field title from the option definition, the key and
					// both values. Because the snapshot side is set to scale 0 first, a total of
					// 1234.00 matches a declaration value of 1234.
					sb.append(fields.get(key).title().asString() + " (" + key + ") ; deklaracja: " + vatSummary.getValues().getPrimitive(key).asString() + " ; jpk: " + snapshotVatSummary.getValues().getPrimitive(key).asString() + " " + "\n");
				}
			}
		}
		// Text is appended to diff only on a mismatch, with no separator.
		// compareHeaderWithVatSummary adds a newline before its own text when diff already holds
		// some.
		if (sb.length() > 0) {
			diff.append(sb);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Compares the declaration's in_vat_razem, and its out_vat_do_odliczenia less
	 * out_vat_nad_z_pop_dek, with the per-field rounded sums from the running totals. Mismatch
	 * lines are appended to diff; returns false on any mismatch or when the summary has no values.
	 */
	public boolean compareHeaderWithVatSummary(VatSummary vatSummary, VatRegisterSnapshotHeader header) throws DestinyGlobalException {

		if (!vatSummary.hasValues()) {
			return false;
		}

		StringBuilder sb = new StringBuilder();

		// For example, out_vat_do_odliczenia 1500 with out_vat_nad_z_pop_dek 200 gives 1300 to
		// compare with the rounded out sum.
		DestinyPrimitive vatSummaryOutDoOdliczenia = new DestinyPrimitive(vatSummary.outVatDoOdliczenia().asDD().subtract(vatSummary.outVatNadZPopDek().asDD()));
		DestinyDecimal headerInVatRazem = calculateSumTaxInRounded().setScale(0);

		if (!vatSummary.inVatRazem().asDD().isEqual(headerInVatRazem)) {
			sb.append("Razem VAT należny (in_vat_razem) ; deklaracja: " + vatSummary.inVatRazem().asString() + " ; jpk: " + headerInVatRazem.toPrimitive().asString() + " " + "\n");
		}

		DestinyDecimal headerOutRazem = calculateSumTaxOutRounded().setScale(0);
		if (!vatSummaryOutDoOdliczenia.asDD().isEqual(headerOutRazem)) {
			sb.append("Razem VAT naliczony do odliczenia (out_vat_do_odliczenia) ; deklaracja: " + vatSummaryOutDoOdliczenia.asString() + " ; jpk: " + headerOutRazem.toPrimitive().asString() + " " + "\n");
		}
		if (sb.length() > 0) {
			if (diff.length() > 0) {
				diff.append("\n");
			}
			diff.append(sb);
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Normalises a TIN to letters and digits, then adds or removes a two-letter country prefix.
	 * For example, ('PL 123-456', '', false) gives '123456', ('123-456', 'DE', true) gives
	 * 'DE123456', and ('FR123', 'DE', true) keeps 'FR123'.
	 */
	private String formatTin(String tin, String countryCode, boolean withCountryCode) {
		// Null or empty input returns an empty string.
		if ((tin == null) || tin.isEmpty()) {
			return "";
		}

		boolean tinContainCountryCode = false;
		CharMatcher formatted = CharMatcher.javaLetterOrDigit();
		String formatedTin = formatted.retainFrom(tin);

		// Input with no letters or digits returns empty before the prefix test is made.
		if (formatedTin.isEmpty()) {
			return formatedTin;
		}
		// The prefix test reads the raw input, so a leading space or punctuation before the
		// letters hides the prefix. For example, ' PL123' is treated as having no prefix.
		if (((tin.length() >= 2) && tin.matches("^[A-z][A-z].*$"))) {
			tinContainCountryCode = true;
		}

		if (tinContainCountryCode) {
			if (withCountryCode) {
				return formatedTin;
			} else {
				return formatedTin.substring(2, formatedTin.length());
			}
		} else {
			// Without a prefix, withCountryCode prepends countryCode as given, so an empty
			// countryCode leaves the digits unchanged.
			if (withCountryCode) {
				return countryCode + formatedTin;
			} else {
				return formatedTin;
			}
		}
	}


}
