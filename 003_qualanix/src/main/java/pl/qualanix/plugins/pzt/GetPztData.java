/*
 * Builds one month's reserve records for every employee returned by an external query, keyed by
 * the option value rok_mies. The code reads last month's rezerwy rows, this month's korekty_rezerw
 * rows and three settings tables into fields. It then deletes this month's rezerwy, rez_sum_term
 * and wyplaty rows and inserts fresh ones. For each employee still employed in the period, the
 * three oblicz* methods compute the jub, kod and port reserves; they share per-employee fields
 * that are reset at the top of the loop. The same methods add into BigDecimal totals, which
 * saveRezTerm writes as summary rows only after the loop. Everything must be set up first: rok,
 * mies, the settings arrays and korekty.
 */
package pl.qualanix.plugins.pzt;

import java.math.BigDecimal;

import org.joda.time.DateTime;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExtDSSynchronizer;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.BaseOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.protocol.handlers.DestinyHandlersFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class GetPztData extends AbstractCommandHandler {
	final double podstawaKw=0.0;
	/**
	 * Rows of rez_nag_jub, rez_odp_port and rez_podstawy, loaded unfiltered in execute before any
	 * calculation method reads them.
	 */
	private DestinyArray ustNagrJub;
	private DestinyArray ustOdpPort;
	private DestinyArray rezPodstawy;
	double podstawaJub = 0.0;
	double podstawa = 0.0;
	/**
	 * Period year and month split from rok_mies; the age, tenure and base-date lookups all read
	 * these.
	 */
	private DestinyPrimitive rok;
	private DestinyPrimitive mies;
	private DateTime calendar;
	/**
	 * Reasons for skipped or missing reserves, appended to by each calculation method and stored
	 * as the rezerwy "opis" column.
	 */
	private String opis;
	private DateTime dataZwolnienia;
	/**
	 * Totals over all employees of a run, rounded to 2 places. The plain names sum each reserve;
	 * the _mies names sum its change against last month's stored reserve. dlugo holds more than 12
	 * remaining months and krotko holds 12 or fewer. saveRezTerm writes them.
	 */
	BigDecimal dlugoTerm_jub = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal dlugoTerm_kod = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal dlugoTerm_port = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal krotkoTerm_jub = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal krotkoTerm_kod = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal krotkoTerm_port = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal dlugoTerm_jub_mies = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal dlugoTerm_kod_mies = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal dlugoTerm_port_mies = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal krotkoTerm_jub_mies = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal krotkoTerm_kod_mies = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal krotkoTerm_port_mies = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	/**
	 * Last month's stored reserves for employees who reach exactly 12 remaining months this
	 * period, the point where their reserve moves from the dlugo totals to the krotko totals.
	 */
	BigDecimal przeniesienie_jub = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal przeniesienie_kod = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal przeniesienie_port = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	/**
	 * Per-employee release (rozw), payout (wyp) and shortfall (nied) amounts. They are zeroed for
	 * each employee and decide whether a wyplaty row is inserted.
	 */
	double rozw_jub;
	double rozw_kod;
	double rozw_port;
	double wyp_jub;
	double wyp_kod;
	double wyp_port;
	double nied_jub;
	double nied_kod;
	double nied_port;
	/**
	 * Run totals of releases split by remaining time (_kt up to 11 months, _dlu above), plus
	 * totals of payouts and shortfalls.
	 */
	BigDecimal rozw_jub_all_dlu = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal rozw_kod_all_dlu = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal rozw_port_all_dlu = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal rozw_jub_all_kt = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal rozw_kod_all_kt = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal rozw_port_all_kt = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal wyp_jub_all = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal wyp_kod_all = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal wyp_port_all = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal nied_jub_all = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal nied_kod_all = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	BigDecimal nied_port_all = new BigDecimal(0).setScale(2,BigDecimal.ROUND_HALF_UP);
	/**
	 * Identifiers stored in the id_sys_const_list-term column, one for each kind of summary row
	 * that saveRezTerm inserts.
	 */
	public static final long KROTKO_TERM_NARAST=4294971590967297L;
	public static final long DLUGO_TERM_NARAST=4294971590967298L;
	public static final long KROTKO_TERM_NALICZONE=4294971590967308L;
	public static final long DLUGO_TERM_NALICZONE=4294971590967309L;
	public static final long PRZESUNIECIE_REZERW=4294971590967310L;
	public static final long KROTKO_TERM_ROZW=4294971590967311L;
	public static final long DLUGO_TERM_ROZW=4294971590967312L;
	public static final long WYPLATY_REZERW=4294971590967313L;
	public static final long NIEDOSZACOWANIE_REZERW=4294971590967323L;
	/**
	 * Per-employee state set in the loop before the calculation methods run. pracuje: still
	 * employed in the period. zwolnionyTeraz: leaves in this exact month. prawoDoEmerytury:
	 * prawo_emer is non-zero.
	 */
	boolean pracuje;
	boolean zwolnionyTeraz;
	boolean prawoDoEmerytury;
	/**
	 * korekty holds this month's correction rows. korRez is the row for the current employee, or
	 * null when there is none.
	 */
	DestinyArray korekty;
	DestinyMap korRez;
	DestinyLogger logger = DestinyLoggerFactory.getLogger();

	
	/**
	 * new BigDecimal(double) keeps the exact binary value, so rounding half-up to 2 places happens
	 * on that value. 0.125 is exact and becomes 0.13, while 1.005 is stored slightly below and
	 * becomes 1.00.
	 */
	private BigDecimal getBigDecimal(double value) {
		BigDecimal res = new BigDecimal(value);
		return res.setScale(2,BigDecimal.ROUND_HALF_UP);
	}
	/**
	 * Returns null in every path; the work is the database writes. Order matters: read last
	 * month's data and the settings, delete this month's rows, then insert rows per employee
	 * inside one transaction, then insert the summary rows, then commit.
	 */
	@Override
	protected HandlerResponse execute(HandlerRequest commandRequest,AbstractCommandObject commandObject) throws DestinyGlobalException {
		logger.info("wejscie do procedury");
		DestinyUserContext handlerContext = commandRequest.context;
		DestinyOptionData optionData = commandRequest.optionData;
		// Id of the stored external query that supplies the employee rows; nothing is computed
		// unless it is positive.
		DestinyPrimitive queryToExecute = new DestinyPrimitive(new Long("4312147165185"));
		logger.info("przed synchronize");
		ExtDSSynchronizer synchronizer = new ExtDSSynchronizer();
		
	// synchronization between external data sources
		synchronizer.synchronize(handlerContext.getDataProvider().getExecutor(), handlerContext.manager);
		logger.info("po synchronize");
		if (queryToExecute.asLong()>0) {
		
		// Example: rok_mies 201603 gives rok 201603/100 = 2016 and mies 201603 - 201600 = 3.
		DestinyPrimitive rok_mies = optionData.getOptionData().getPrimitive("rok_mies");
		int r_m = rok_mies.asInt();
		rok = new DestinyPrimitive(r_m/100);
		mies = new DestinyPrimitive(r_m-100*rok.asInt());
		// The same option map is passed to executeExternalQuery below, so the query can use rok
		// and miesiac as parameters.
		optionData.getOptionData().setParam("rok", rok);
		optionData.getOptionData().setParam("miesiac", mies);
		// Periods earlier than the two cut-offs below return before any delete or insert.
		if (rok.asInt() < 2011) {
			return null;
			
		}
		if (rok.asInt() < 2015 || (rok.asInt() == 2015 && mies.asInt() < 10)) {
			return null;
		}
		DestinyPrimitive pop_rok_mies;
		// Previous period; January wraps to December of the year before, e.g. 201601 gives 201512.
		if (mies.asInt() > 1) {
			pop_rok_mies = new DestinyPrimitive(rok.asInt()*100+mies.asInt()-1);			
		} else {
			pop_rok_mies = new DestinyPrimitive((rok.asInt()-1)*100+12);
		}
		
		logger.info("odczytanie rezerw popmies");
		DestinyDBExtStatement popRezerwyStatement = handlerContext.getDataProvider().getStatement();
		DestinyMap popRezerwy1 = popRezerwyStatement.setTableName("rezerwy")
			    .addField("data")
			    .addWhere("rok_mies", pop_rok_mies)
			    .executeSelect()
			    .getResults();
		// Last month's rezerwy rows; getRezerwa picks each employee's row from them as the
		// starting point for tenure and reserves.
		DestinyArray popRezerwy = popRezerwy1.getValuesAsArray();
		
		
		logger.info("odczytanie korekt");
		handlerContext.getDataProvider().getStatement();
		DestinyMap korekty1 = popRezerwyStatement.setTableName("korekty_rezerw")
			    .addField("data")
			    .addWhere("rok_mies", rok_mies)
			    .executeSelect()
			    .getResults();
		// Current period's correction rows, searched by findAdjust for each employee.
		korekty = korekty1.getValuesAsArray();
		
		logger.info("odczytanie ustawień dla nagród jubileuszowych");
		DestinyDBExtStatement ustNagrJubStatement = handlerContext.getDataProvider().getStatement();
		DestinyMap ustNagrJub1 = ustNagrJubStatement.setTableName("rez_nag_jub")
			    .addField("data")
			    .executeSelect()
			    .getResults();
		ustNagrJub = ustNagrJub1.getValuesAsArray();
		
		DestinyDBExtStatement ustOdpPortStatement = handlerContext.getDataProvider().getStatement();
		DestinyMap ustOdpPort1 = ustOdpPortStatement.setTableName("rez_odp_port")
			    .addField("data")
			    .executeSelect()
			    .getResults();
		ustOdpPort = ustOdpPort1.getValuesAsArray();
		
		DestinyDBExtStatement rezPodstawyStatement = handlerContext.getDataProvider().getStatement();
		DestinyMap rezPodstawy1 = rezPodstawyStatement.setTableName("rez_podstawy")
			    .addField("data")
			    .executeSelect()
			    .getResults();
		rezPodstawy = rezPodstawy1.getValuesAsArray();
		
		// Id of the miesiace row for this period; putMonthToBase creates it, with its own commit,
		// if it does not exist yet.
		DestinyPrimitive idMies = putMonthToBase(handlerContext, rok, mies, rok_mies);

		// Pobranie danych z pcbiznes
		logger.info("odczytanie danych z PCBiznes");
		ExternalSourceQuery externalQuery = new ExternalSourceQuery();
		DestinyMap results = externalQuery.executeExternalQuery(queryToExecute,
				handlerContext.getDataProvider().getExecutor(),
				optionData.getOptionData());
		// One map per employee, with keys such as id_pracownik, NAZWISKO, IMIE, data_zwolnienia,
		// prawo_emer, podst_url, dataurodzenia and plec.
		DestinyArray daneKadryPCB = results.getValuesAsArray();
		
		
		BaseOptionHandler rezerwyHandler = DestinyHandlersFactory.getOptionHandler("rezerwy");
		DestinyDBExtStatement rezerwyStatement = handlerContext.getDataProvider().getStatement();
		// Deleting this period's rezerwy, rez_sum_term and wyplaty rows first makes a rerun for
		// the same rok_mies replace its output rather than add to it.
		rezerwyStatement.setTableName("rezerwy").addWhere("rok_mies",rok_mies).executeRawDelete();
		DestinyHandlersFactory.getOptionHandler("rez_sum_term");
		DestinyDBExtStatement rezTermStatement = handlerContext.getDataProvider().getStatement();
		rezTermStatement.setTableName("rez_sum_term").addWhere("rok_mies",rok_mies).executeRawDelete();
		logger.info("wyrzucenie rozwiązania rezerw");
		BaseOptionHandler rezRozwHandler = DestinyHandlersFactory.getOptionHandler("wyplaty");
		DestinyDBExtStatement rezRozwStatement = handlerContext.getDataProvider().getStatement();
		rezRozwStatement.setTableName("wyplaty").addWhere("rok_mies",rok_mies).executeRawDelete();
		
		// The inserts from here on, including saveRezTerm, stay uncommitted until
		// commitTransaction after the loop; the deletes above run before this call.
		handlerContext.getDataProvider().getExecutor().disableAutoCommit();
		for(int i=0;i<daneKadryPCB.size();i++){
			// The release, payout and shortfall amounts are per employee and must be zeroed here,
			// or a value left from the previous employee would create a false wyplaty row.
			rozw_jub = 0.0;
			rozw_kod = 0.0;
			rozw_port = 0.0;
			wyp_jub = 0.0;
			wyp_kod = 0.0;
			wyp_port = 0.0;
			nied_jub = 0.0;
			nied_kod = 0.0;
			nied_port = 0.0;
			DestinyMap pcbPrac = daneKadryPCB.getMap(i);
			prawoDoEmerytury = (pcbPrac.getPrimitive("prawo_emer").asInt() != 0);
			opis = "";
			// An empty dismissal date means still employed. Otherwise the employee counts as
			// employed when the date falls in or after the period month. Example for period
			// 201603: a date in March 2016 sets both flags, February 2016 sets neither, and that
			// employee gets no row at all.
			if ("".equals(pcbPrac.getPrimitive("data_zwolnienia").asString())) {
				pracuje = true;
				zwolnionyTeraz = false;
			} else {
				dataZwolnienia = new DateTime(pcbPrac.getPrimitive("data_zwolnienia").asDate());
				zwolnionyTeraz  = (dataZwolnienia.getYear() == rok.asInt() && dataZwolnienia.getMonthOfYear() == mies.asInt());
				pracuje = (dataZwolnienia.getYear() >= rok.asInt() && (dataZwolnienia.getYear() != rok.asInt() || dataZwolnienia.getMonthOfYear() >= mies.asInt()));
			}
			if (pracuje) {			

				DestinyMap values = new DestinyMap();
				// Falls back to an empty map when the employee has no row for last month;
				// getFieldDouble turns -1 readings into 0.
				DestinyMap popRezerwa = getRezerwa(popRezerwy,daneKadryPCB.getMap(i).getPrimitive("id_pracownik").asPrimitive());

				values.setParam("sure_name",pcbPrac.getPrimitive("NAZWISKO"));
				values.setParam("first_name",pcbPrac.getPrimitive("IMIE"));
				values.setParam("rok_mies",rok_mies);
				values.setParam("id_prac_pcbiznes",pcbPrac.getPrimitive("id_pracownik"));
				values.setParam("id_miesiace",idMies);
				// podst_url is stored rounded to 2 places; the kod reserve reads the unrounded
				// value from pcbPrac again.
				values.setParam("podst_url",new DestinyPrimitive(this.getBigDecimal(pcbPrac.getPrimitive("podst_url").asDouble())));
				logger.info(pcbPrac.getPrimitive("NAZWISKO") + " " + pcbPrac.getPrimitive("IMIE"));
				if (rok.asDouble() > 2010) { // rezerwy liczymy tyllko od 2011r
					korRez = findAdjust(pcbPrac.getPrimitive("id_pracownik").asInt());
					
					// Tenure is last month's value plus one month plus any correction. It is then
					// normalised with 30-day months and 12-month years. Example: 14 y 11 m 0 d
					// becomes 14 y 12 m after the increment, then 15 y 0 m. A correction of -5
					// days from 0 gives 25 days and one month less.
					double rokS = getFieldDouble(popRezerwa.getPrimitive("staz_rok").asDouble());
					double miesS = getFieldDouble(popRezerwa.getPrimitive("staz_mies").asDouble());
					double dniS = getFieldDouble(popRezerwa.getPrimitive("staz_dni").asDouble());
					
					miesS++; // dopisanie jednego miesiaca do okresu
					
					if (korRez != null) {
						rokS = rokS + korRez.getPrimitive("staz_rok").asDouble();
						miesS = miesS + korRez.getPrimitive("staz_mies").asDouble();
						dniS = dniS + korRez.getPrimitive("staz_dni").asDouble();		
					}
										
					while (dniS < 0) {
						dniS = dniS + 30;
						miesS--;						
					}
					while (dniS > 29) {
						dniS = dniS - 30;
						miesS++;						
					}					
					while (miesS < 0) {
						miesS = miesS + 12;
						rokS--;						
					}
					while (miesS > 11) {
						miesS = miesS - 12;
						rokS++;						
					}
					values.setParam("staz_rok",new DestinyPrimitive(rokS));
					values.setParam("staz_mies",new DestinyPrimitive(miesS));
					values.setParam("staz_dni",new DestinyPrimitive(dniS));
					// The day count passed is last month's stored staz_dni, not the normalised
					// dniS.
					obliczRezerweNagrodyJub(rokS, miesS,getFieldDouble(popRezerwa.getPrimitive("staz_dni").asDouble()),popRezerwa,values);

					// A separate tenure for the port reserve, carried forward and normalised the
					// same way from the *_port columns.
					double rokPZT = getFieldDouble(popRezerwa.getPrimitive("staz_rok_port").asDouble());
					double miesPZT = getFieldDouble(popRezerwa.getPrimitive("staz_mies_port").asDouble());
					double dniPZT = getFieldDouble(popRezerwa.getPrimitive("staz_dni_port").asDouble());
					
					miesPZT++; // dopisanie jednego miesiaca do okresu
					
					if (korRez != null) {
						rokPZT = rokPZT + korRez.getPrimitive("staz_rok_port").asDouble();						
						miesPZT = miesPZT + korRez.getPrimitive("staz_mies_port").asDouble();
						dniPZT = dniPZT + korRez.getPrimitive("staz_dni_port").asDouble();		
					}
					
					while (dniPZT < 0) {
						dniPZT = dniPZT + 30;
						miesPZT--;						
					}
					while (dniPZT > 29) {
						dniPZT = dniPZT - 30;
						miesPZT++;						
					}					
					while (miesPZT < 0) {
						miesPZT = miesPZT + 12;
						rokPZT--;						
					}
					while (miesPZT > 11) {
						miesPZT = miesPZT - 12;
						rokPZT++;						
					}
					
					values.setParam("staz_rok_port",new DestinyPrimitive(rokPZT));
					values.setParam("staz_mies_port",new DestinyPrimitive(miesPZT));
					values.setParam("staz_dni_port",new DestinyPrimitive(dniPZT));
					
					// The kod reserve uses the general tenure; the port reserve uses the port
					// tenure and its previous day count.
					obliczRezerweOdprawaKodeksowa(rokS, miesS, getFieldDouble(popRezerwa.getPrimitive("staz_dni").asDouble()),rokPZT,pcbPrac,popRezerwa,values);
					obliczRezerweOdprawaPort(rokPZT, miesPZT,getFieldDouble(popRezerwa.getPrimitive("staz_dni_port").asDouble()),pcbPrac,popRezerwa,values);
						
					values.setParam("opis",new DestinyPrimitive(opis));
				}
				// A rezerwy row is inserted for every employee still employed, even when each
				// reserve was skipped and only names, tenure and opis are filled.
				DestinyOptionData insertData = new DestinyOptionData();
				insertData.setData(values);
				insertData.def = handlerContext.manager.optionsListByName().get("rezerwy");
				 
				HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
				rezerwyHandler.handleRequest(handlerRequest);
				
				// A wyplaty row is written only when at least one release, payout or shortfall
				// amount is non-zero for this employee.
				if (rozw_jub != 0 || rozw_kod != 0 || rozw_port != 0 || wyp_jub != 0 || wyp_kod != 0 || wyp_port != 0 || nied_jub != 0 || nied_kod != 0 || nied_port != 0 ) {
					DestinyMap rozw = new DestinyMap();
					rozw.setParam("rok_mies",rok_mies);
					rozw.setParam("id_miesiace",idMies);
					rozw.setParam("sure_name",pcbPrac.getPrimitive("NAZWISKO"));
					rozw.setParam("first_name",pcbPrac.getPrimitive("IMIE"));
					rozw.setParam("rez_jub",new DestinyPrimitive(getBigDecimal(rozw_jub)));
					rozw.setParam("rez_kod",new DestinyPrimitive(getBigDecimal(rozw_kod)));
					rozw.setParam("rez_port",new DestinyPrimitive(getBigDecimal(rozw_port)));
					rozw.setParam("wyp_rez_jub",new DestinyPrimitive(getBigDecimal(wyp_jub)));
					rozw.setParam("wyp_rez_kod",new DestinyPrimitive(getBigDecimal(wyp_kod)));
					rozw.setParam("wyp_rez_port",new DestinyPrimitive(getBigDecimal(wyp_port)));
					rozw.setParam("niedoszac_rez_kod",new DestinyPrimitive(getBigDecimal(nied_kod)));
					rozw.setParam("niedoszac_rez_jub",new DestinyPrimitive(getBigDecimal(nied_jub)));
					rozw.setParam("niedoszac_rez_port",new DestinyPrimitive(getBigDecimal(nied_port)));
					
					DestinyOptionData rozwRezerwInsert = new DestinyOptionData();
					rozwRezerwInsert.prepareInsertOptionData("wyplaty", handlerContext.manager, rozw);
						 
					handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, rozwRezerwInsert , handlerContext);
					rezRozwHandler.handleRequest(handlerRequest);
				}				
			}
		}
		// Summary rows need the totals over all employees, so they are inserted after the loop and
		// inside the same transaction.
		this.saveRezTerm(handlerContext, rok_mies, idMies);
		handlerContext.getDataProvider().getExecutor().commitTransaction();
	}
		return null;
	}
	/**
	 * Inserts eight rez_sum_term rows for the period, each tagged with one constant and carrying
	 * jub, kod and port totals. A ninth shortfall row is added only when some shortfall total is
	 * non-zero.
	 */
	private void saveRezTerm(DestinyUserContext handlerContext,
			DestinyPrimitive rok_mies,
			DestinyPrimitive idMies) throws DestinyGlobalException {
		
		BaseOptionHandler rezTermHandler = DestinyHandlersFactory.getOptionHandler("rez_sum_term");
		DestinyMap krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(KROTKO_TERM_NARAST));
		krotko.setParam("rez_jub",new DestinyPrimitive(krotkoTerm_jub));
		krotko.setParam("rez_kod",new DestinyPrimitive(krotkoTerm_kod));
		krotko.setParam("rez_port",new DestinyPrimitive(krotkoTerm_port));			
		DestinyOptionData insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(DLUGO_TERM_NARAST));
		krotko.setParam("rez_jub",new DestinyPrimitive(dlugoTerm_jub));
		krotko.setParam("rez_kod",new DestinyPrimitive(dlugoTerm_kod));
		krotko.setParam("rez_port",new DestinyPrimitive(dlugoTerm_port));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(KROTKO_TERM_NALICZONE));
		krotko.setParam("rez_jub",new DestinyPrimitive(krotkoTerm_jub_mies));
		krotko.setParam("rez_kod",new DestinyPrimitive(krotkoTerm_kod_mies));
		krotko.setParam("rez_port",new DestinyPrimitive(krotkoTerm_port_mies));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(DLUGO_TERM_NALICZONE));
		krotko.setParam("rez_jub",new DestinyPrimitive(dlugoTerm_jub_mies));
		krotko.setParam("rez_kod",new DestinyPrimitive(dlugoTerm_kod_mies));
		krotko.setParam("rez_port",new DestinyPrimitive(dlugoTerm_port_mies));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(PRZESUNIECIE_REZERW));
		krotko.setParam("rez_jub",new DestinyPrimitive(przeniesienie_jub));
		krotko.setParam("rez_kod",new DestinyPrimitive(przeniesienie_kod));
		krotko.setParam("rez_port",new DestinyPrimitive(przeniesienie_port));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(KROTKO_TERM_ROZW));
		krotko.setParam("rez_jub",new DestinyPrimitive(rozw_jub_all_kt));
		krotko.setParam("rez_kod",new DestinyPrimitive(rozw_kod_all_kt));
		krotko.setParam("rez_port",new DestinyPrimitive(rozw_port_all_kt));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(DLUGO_TERM_ROZW));
		krotko.setParam("rez_jub",new DestinyPrimitive(rozw_jub_all_dlu));
		krotko.setParam("rez_kod",new DestinyPrimitive(rozw_kod_all_dlu));
		krotko.setParam("rez_port",new DestinyPrimitive(rozw_port_all_dlu));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		krotko = new DestinyMap();
		krotko.setParam("rok_mies",rok_mies);
		krotko.setParam("id_miesiace",idMies);
		krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(WYPLATY_REZERW));
		krotko.setParam("rez_jub",new DestinyPrimitive(wyp_jub_all));
		krotko.setParam("rez_kod",new DestinyPrimitive(wyp_kod_all));
		krotko.setParam("rez_port",new DestinyPrimitive(wyp_port_all));			
		insertData = new DestinyOptionData();
		insertData.setData(krotko);
		insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
		 
		handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
		rezTermHandler.handleRequest(handlerRequest);
		
		
		// compareTo ignores scale, unlike equals; the totals have scale 2 and BigDecimal.ZERO has
		// scale 0, so equals would report them unequal even at zero.
		if (nied_jub_all.compareTo(BigDecimal.ZERO) != 0 || nied_kod_all.compareTo(BigDecimal.ZERO) != 0 || nied_port_all.compareTo(BigDecimal.ZERO) != 0) {
			krotko = new DestinyMap();
			krotko.setParam("rok_mies",rok_mies);
			krotko.setParam("id_miesiace",idMies);
			krotko.setParam("id_sys_const_list-term",new DestinyPrimitive(NIEDOSZACOWANIE_REZERW));
			krotko.setParam("rez_jub",new DestinyPrimitive(nied_jub_all));
			krotko.setParam("rez_kod",new DestinyPrimitive(nied_kod_all));
			krotko.setParam("rez_port",new DestinyPrimitive(nied_port_all));			
			insertData = new DestinyOptionData();
			insertData.setData(krotko);
			insertData.def = handlerContext.manager.optionsListByName().get("rez_sum_term");
			 
			handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
			rezTermHandler.handleRequest(handlerRequest);
		}
		
	}
	/**
	 * Port reserve. The full amount is twice podst_port when port tenure is at least 15 years. The
	 * code books (240 - months to retirement age)/240 of it, so nothing is booked while 240 or
	 * more months remain. Releases, payouts and shortfalls are recorded instead when the employee
	 * has pension rights or leaves this month.
	 */
	private void obliczRezerweOdprawaPort(double rokS, double miesS, double dniS,
			DestinyMap pcbPrac, DestinyMap popRezerwa, DestinyMap values) throws DestinyGlobalException {
		
		double popRezerwaAll = getFieldDouble(popRezerwa.getPrimitive("rez_port_all").asDouble());
					
		
		calendar = new DateTime(pcbPrac.getParam("dataurodzenia").asPrimitive().asDate());
		int year = calendar.getYear();
		int month = calendar.getMonthOfYear();
		int toEmer;
		// Retirement age in months: 720 when plec is "K", 780 otherwise.
		if ("K".equals(pcbPrac.getPrimitive("plec").asString())) {
			toEmer = 12 * 60;
		} else {
			toEmer = 12 * 65;
		}
		// Age in months, counting the current month. Example: born in month 5 of 1960, period
		// 201603: 12*56 + (3-5+1) = 671.
		double ileZyje = 12 * (rok.asDouble() - year) + (mies.asDouble() - month +1);
		// Returns with no reserve and no release when more than 240 months remain until retirement
		// age.
		if (ileZyje + 12 * 20 < toEmer) {  // do emerytury >= 20 lat
			opis = opis + "Nie obliczamy rezerwy PZT, gdyż do emerytury brakuje co najmniej 20 lat. "; 				
			return;
		}
		// Port tenure in months, with a started month counted as whole. Adding the months left to
		// retirement age gives tenure at retirement, which must reach 180 months (15 years).
		int ilePracy = (int) (12*rokS + miesS);
		if (dniS > 0) {
			ilePracy++;
		}
		int ilePracyBedzie = (int) (ilePracy + (toEmer - ileZyje));
		if (ilePracyBedzie < 12*15) {
			opis = opis + "Nie obliczamy rezerwy PZT, gdyż do wieku emerytalnego nie przekroczy 15 lat pracy. "; 				
			return;							
		}
		// Age is capped at retirement age, so iloscMies below runs from 0 to 240 and never goes
		// negative.
		if (toEmer <= ileZyje) {
			ileZyje = toEmer;
		}
		int rokPort = (int) Math.floor(ilePracyBedzie / 12);
		getProcOdprPort(rokPort); 
		double iloscMies = toEmer - ileZyje; 	
		
		// With pension rights, no new reserve is booked and any positive previous reserve is
		// released. It goes to the short-term total when at most 11 months remain, otherwise to
		// the long-term total.
		if (prawoDoEmerytury ) {
			opis = opis + "Brak rez.PZT, ma prawo do emerytury lub renty. ";
			if (popRezerwaAll > 0D) {
				values.setParam("rozw_port",new DestinyPrimitive(popRezerwaAll));
				rozw_port = popRezerwaAll;
				if (iloscMies <= 11.0) {
					rozw_port_all_kt = rozw_port_all_kt.add(this.getBigDecimal(rozw_port));
				} else {
					rozw_port_all_dlu = rozw_port_all_dlu.add(this.getBigDecimal(rozw_port));
				}
				popRezerwaAll = 0D;
			}
			return;					
		}
		
		double dodatekPZT = 0;
		if (rokS >= 15) {
			dodatekPZT = 2 * this.getPodstDodPzt();			
		}
		double calaRezerwa = dodatekPZT;
		// Leaving this month, the previous reserve is stored as rozw_port and one of three cases
		// applies. With a correction flagged wcze_emer, the full amount is paid out and its gap to
		// the previous reserve is a shortfall. With 0 months left, the previous reserve is paid
		// out. Otherwise it is released.
		if (zwolnionyTeraz) {
			values.setParam("rozw_port",new DestinyPrimitive(popRezerwaAll));
			if (this.korRez != null && this.korRez.getPrimitive("wcze_emer").asBoolean()) {
				wyp_port_all = wyp_port_all.add(this.getBigDecimal(calaRezerwa));
				wyp_port = calaRezerwa;
				nied_port = calaRezerwa - popRezerwaAll;
				nied_port_all = nied_port_all.add(this.getBigDecimal(nied_port));
			} else if (iloscMies == 0) {
				wyp_port_all = wyp_port_all.add(this.getBigDecimal(popRezerwaAll));
				wyp_port = popRezerwaAll;
			} else {
				rozw_port = popRezerwaAll;
				if (iloscMies <= 11.0) {
					rozw_port_all_kt = rozw_port_all_kt.add(this.getBigDecimal(rozw_port));
				} else {
					rozw_port_all_dlu = rozw_port_all_dlu.add(this.getBigDecimal(rozw_port));
				}
				popRezerwaAll = 0D;
			}
			return;
		}			
		// Example: 60 months left and podst_port 5000 give a full amount of 10000 and a reserve of
		// 180/240*10000 = 7500. Against a previous 7458.33, rez_port is the change, 41.67.
		double rez = ((240 - iloscMies)/240.0 * calaRezerwa);
		String stan = new DestinyPrimitive(240 - iloscMies).asString() + "/240 z " + new DestinyPrimitive(dodatekPZT).asString();   
		values.setParam("stan_rez_port",new DestinyPrimitive(stan));
		BigDecimal rezBD = new BigDecimal(rez);
		rezBD = rezBD.setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal rezBDmies = new BigDecimal(rez - popRezerwaAll);
		rezBDmies = rezBDmies.setScale(2,BigDecimal.ROUND_HALF_UP);
		values.setParam("rez_port",new DestinyPrimitive(rezBDmies)); 
		values.setParam("rez_port_all",new DestinyPrimitive(rezBD));
		// Remaining months drop by one each period, so a reserve at exactly 12 was counted
		// long-term last month at 13. Its previous amount is recorded as a transfer.
		if (iloscMies == 12) {
			przeniesienie_port = przeniesienie_port.add(this.getBigDecimal(popRezerwaAll));
		}
		// Up to 12 remaining months counts as short-term and sets rez_port_kt; note the release
		// split above uses 11 as its limit.
		if (iloscMies <= 12.0) {
			krotkoTerm_port = krotkoTerm_port.add(this.getBigDecimal(rez));
			krotkoTerm_port_mies = krotkoTerm_port_mies.add(this.getBigDecimal(rez - popRezerwaAll));
			values.setParam("rez_port_kt",new DestinyPrimitive(1));
		} else {
			dlugoTerm_port = dlugoTerm_port.add(this.getBigDecimal(rez));
			dlugoTerm_port_mies = dlugoTerm_port_mies.add(this.getBigDecimal(rez - popRezerwaAll));
		}			
	}
	private double getPodstOdpPort() {
		return 0D;
	}
	/**
	 * Returns the rez_odp_port row with the largest lata not above rokPort, taking the later row
	 * on a tie, and the last row when none qualifies. Example: lata 10, 15, 20 and rokPort 17 give
	 * the 15 row.
	 */
	private DestinyMap getProcOdprPort(int rokPort) {
		double r;
		double zapr = 0;
		DestinyMap poziom = null;
		for (int i=0;i<ustOdpPort.size();i++) {
			r = ustOdpPort.getMap(i).getParam("lata").asPrimitive().asDouble();
			if (r <= rokPort && zapr <= r) {
				zapr = r;
				poziom = ustOdpPort.getMap(i);
			}
		}
		if (poziom == null) {
			poziom = ustOdpPort.getMap(ustOdpPort.size()-1);
		}
		return poziom;
	}
	/**
	 * Kodeks reserve. It follows the port method, but the full amount is podst_url and there is no
	 * 15-year tenure test. Nothing is booked while more than 240 months remain until retirement
	 * age.
	 */
	private void obliczRezerweOdprawaKodeksowa(double rokS, double miesS, double dniS, double rokPZT,
			DestinyMap pcbPrac, DestinyMap popRezerwa, DestinyMap values) throws DestinyGlobalException {
		
		double popRezerwaAll = getFieldDouble(popRezerwa.getPrimitive("rez_kod_all").asDouble());

		calendar = new DateTime(pcbPrac.getParam("dataurodzenia").asPrimitive().asDate());
		int year = calendar.getYear();
		int month = calendar.getMonthOfYear();
		int toEmer;
		if ("K".equals(pcbPrac.getPrimitive("plec").asString())) {
			toEmer = 12 * 60;
		} else {
			toEmer = 12 * 65;
		}
		double ileZyje = 12 * (rok.asDouble() - year) + (mies.asDouble() - month + 1);
		if (ileZyje + 12 * 20 <  toEmer) {  // do emerytury co najmniej 240 miesiecy
			opis = opis + "Nie obliczamy rezerwy kodeksowej, gdyż do emerytury brakuje więcej niż 240 miesięcy. ";
			return;
		}
		int ilePracy = (int)(12 * rokS + miesS);
		if (dniS > 0) {
			ilePracy++;
		}
		
		// Capping age at retirement age keeps iloscMies between 0 and 240.
		if (toEmer <= ileZyje) {  // do emerytury brakuje 0 mies.
			ileZyje = toEmer;
		}
		double iloscMies = toEmer - ileZyje;							
		if (prawoDoEmerytury ) {		
			opis = opis + "Brak rez.kodeksowej, ma prawo do emerytury lub renty. ";
			if (popRezerwaAll > 0D) {
				values.setParam("rozw_kod",new DestinyPrimitive(popRezerwaAll));
				rozw_kod = popRezerwaAll;
				rozw_kod = popRezerwaAll;
				if (iloscMies <= 11.0) {
					rozw_kod_all_kt = rozw_kod_all_kt.add(this.getBigDecimal(rozw_kod));
				} else {
					rozw_kod_all_dlu = rozw_kod_all_dlu.add(this.getBigDecimal(rozw_kod));
				}
				popRezerwaAll = 0D;
			}
			return;
		}
		double calaRezerwa = pcbPrac.getPrimitive("podst_url").asDouble();
		if (zwolnionyTeraz) {
			values.setParam("rozw_kod",new DestinyPrimitive(popRezerwaAll));
			if (this.korRez != null && this.korRez.getPrimitive("wcze_emer").asBoolean()) {
				wyp_kod_all = wyp_kod_all.add(this.getBigDecimal(calaRezerwa));
				wyp_kod = calaRezerwa;
				nied_kod = calaRezerwa - popRezerwaAll;
				nied_kod_all = nied_kod_all.add(this.getBigDecimal(nied_kod));
			} else if (iloscMies == 0) {
				wyp_kod_all = wyp_kod_all.add(this.getBigDecimal(popRezerwaAll));
				wyp_kod = popRezerwaAll;
			} else {
				rozw_kod = popRezerwaAll;
				if (iloscMies <= 11.0) {
					rozw_kod_all_kt = rozw_kod_all_kt.add(this.getBigDecimal(rozw_kod));
				} else {
					rozw_kod_all_dlu = rozw_kod_all_dlu.add(this.getBigDecimal(rozw_kod));
				}
				popRezerwaAll = 0D;
			}
			return;	
		}
		// Example: 12 months left and podst_url 6000 give 228/240*6000 = 5700. rez_kod is 5700
		// minus last month's rez_kod_all, and because exactly 12 remain, that previous amount also
		// goes to przeniesienie_kod.
		double rez = (240 - iloscMies)/240.0 * pcbPrac.getPrimitive("podst_url").asDouble();
		BigDecimal rezBD = new BigDecimal(rez);
		rezBD = rezBD.setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal rezBDmies = new BigDecimal(rez - popRezerwaAll);
		rezBDmies = rezBDmies.setScale(2,BigDecimal.ROUND_HALF_UP);
		String stan = new DestinyPrimitive(240 - iloscMies).asString() + "/240 z " + new DestinyPrimitive(pcbPrac.getPrimitive("podst_url").asDouble(),2).asString();
		values.setParam("stan_rez_kod",new DestinyPrimitive(stan));
		values.setParam("rez_kod",new DestinyPrimitive(rezBDmies));
		values.setParam("rez_kod_all",new DestinyPrimitive(rezBD));
		
		if (iloscMies == 12) {
			przeniesienie_kod = przeniesienie_kod.add(this.getBigDecimal(popRezerwaAll));
		}
		if (iloscMies <= 12.0) {
			krotkoTerm_kod = krotkoTerm_kod.add(this.getBigDecimal(rez));
			krotkoTerm_kod_mies = krotkoTerm_kod_mies.add(this.getBigDecimal(rez - popRezerwaAll));
			values.setParam("rez_kod_kt",new DestinyPrimitive(1));
		} else {
			dlugoTerm_kod = dlugoTerm_kod.add(this.getBigDecimal(rez));
			dlugoTerm_kod_mies = dlugoTerm_kod_mies.add(this.getBigDecimal(rez - popRezerwaAll));
		}
	}
	/**
	 * A reading of -1 counts as 0, so missing previous values start the sums from zero.
	 */
	private double getFieldDouble(double asDouble) {
		if (asDouble == -1D) {
			return 0D;
		}
		return asDouble;
	}
	/**
	 * Jub reserve. Nothing is done below 15 years of tenure. From 45 years on, any previous
	 * reserve is paid out. In between, the reserve builds over the 60 months before the next lata
	 * threshold, as a share of podst_jubil times that threshold's wysokosc percent.
	 */
	private void obliczRezerweNagrodyJub(double rokS, double miesS, double dniS, DestinyMap popRezerwa, DestinyMap values) throws DestinyGlobalException {
		if (rokS < 15) {
			opis = opis + "Nie obliczamy rezerwy jub. gdyż pracuje mniej niż 15 lat. ";
			return;
		}

		double popRezerwaAll = getFieldDouble(popRezerwa.getPrimitive("rez_jub_all").asDouble());
		
		if (rokS >= 45) {
			opis = opis + "Nie obliczamy rezerwy jub. gdyż pracuje więcej niż 45 lat. ";
			if (popRezerwaAll > 0D) {
				values.setParam("rozw_jub",new DestinyPrimitive(popRezerwaAll));
				wyp_jub = popRezerwaAll;
				wyp_jub_all = wyp_jub_all.add(this.getBigDecimal(popRezerwaAll));
				popRezerwaAll = 0D;
			}
			return;
		}
		// poziom is the next threshold above the current years. poziom1 is the next above one year
		// less, so it equals rokS exactly when rokS is itself a threshold.
		DestinyMap poziom = getProcNagrJub(rokS);
		DestinyMap poziom1 = getProcNagrJub(rokS-1.0);
		double rok = poziom.getParam("lata").asPrimitive().asDouble();
		double rok1 = poziom1.getParam("lata").asPrimitive().asDouble();
		// Months into the 60-month window before the next threshold. Example: thresholds 20, 25,
		// 30 and tenure 22 y 3 m give 12*(5-25+22)+3 = 27, plus one when dniS >= 0, so 28.
		double iloscMies = 12 * (5 - rok + rokS) + miesS;
		if (dniS >= 0) {
			iloscMies++;
		}
		
		// Reaching a threshold in its first month pays out the previous reserve and zeroes it. The
		// new reserve for the next threshold is then reported in full as this month's change.
		if (rok1 == rokS && miesS == 0D) { 
			values.setParam("rozw_jub",new DestinyPrimitive(popRezerwaAll));
			wyp_jub = popRezerwaAll;
			wyp_jub_all = wyp_jub_all.add(this.getBigDecimal(popRezerwaAll));
			popRezerwaAll = 0D;
		}
		// Leaving this month: the previous reserve is paid out when iloscMies is 0 and released
		// otherwise. A release is split by the months left to the threshold, 60 - iloscMies, with
		// at most 11 counting as short-term.
		if (zwolnionyTeraz) {
			values.setParam("rozw_jub",new DestinyPrimitive(popRezerwaAll));
			if (iloscMies == 0) {
				wyp_jub_all = wyp_jub_all.add(this.getBigDecimal(popRezerwaAll));
				wyp_jub = popRezerwaAll;
			} else {
				rozw_jub = popRezerwaAll;
				if (60.0 - iloscMies <= 11.0) {
					rozw_jub_all_kt = rozw_jub_all_kt.add(this.getBigDecimal(rozw_jub));
				} else {
					rozw_jub_all_dlu = rozw_jub_all_dlu.add(this.getBigDecimal(rozw_jub));
				}
				popRezerwaAll = 0D;
			}
			return;
		}			
		// Example: 28 months, podst_jubil 4000 and wysokosc 75 give 28/60 * 4000 * 75/100 = 1400.
		double rez = (iloscMies / 60.0 * this.getPodstNagJub() * poziom.getParam("wysokosc").asPrimitive().asDouble()/100);
		String stan = new DestinyPrimitive(iloscMies).asString() + "/60 z " + new DestinyPrimitive(this.getPodstNagJub(),2).asString() + 
					"*" + poziom.getParam("wysokosc").asPrimitive().asString() + "%" ;
		values.setParam("stan_rez_jub",new DestinyPrimitive(stan));
		BigDecimal rezBD = new BigDecimal(rez);
		rezBD = rezBD.setScale(2,BigDecimal.ROUND_HALF_UP);
		BigDecimal rezBDmies = new BigDecimal(rez - popRezerwaAll);
		rezBDmies = rezBDmies.setScale(2,BigDecimal.ROUND_HALF_UP);
		values.setParam("rez_jub",new DestinyPrimitive(rezBDmies));
		values.setParam("rez_jub_all",new DestinyPrimitive(rezBD));
		// 60 - iloscMies is the number of months left until the threshold; the 12-month transfer
		// and the short-term split follow the other two reserves.
		if (60.0 - iloscMies == 12) {
			przeniesienie_jub = przeniesienie_jub.add(this.getBigDecimal(popRezerwaAll));
		}
		if (60.0 - iloscMies <= 12.0) {
			krotkoTerm_jub = krotkoTerm_jub.add(this.getBigDecimal(rez));
			krotkoTerm_jub_mies = krotkoTerm_jub_mies.add(this.getBigDecimal(rez - popRezerwaAll));
			values.setParam("rez_jub_kt",new DestinyPrimitive(1));
		} else {
			dlugoTerm_jub = dlugoTerm_jub.add(this.getBigDecimal(rez));
			dlugoTerm_jub_mies = dlugoTerm_jub_mies.add(this.getBigDecimal(rez - popRezerwaAll));
		}			
	}
	/**
	 * Returns the first correction row whose id_prac_pcbiznes matches, or null when there is none.
	 */
	private DestinyMap findAdjust(int id_pcb_prac) {
		for (int i=0;i<korekty.size();i++) {
			DestinyMap kor = korekty.getMap(i);
			if(kor.getPrimitive("id_prac_pcbiznes").asInt() == id_pcb_prac) {
				return kor;
			}
		}
		return null;
	}
	/**
	 * Both base lookups return 0 when no rez_podstawy row applies, which makes that reserve zero.
	 */
	private double getPodstNagJub() throws DestinyGlobalException {
		DestinyMap row = this.getRowPodstawyForActDate();
		if (row == null) {
			return 0D;
		} else {
			return row.getPrimitive("podst_jubil").asDouble();
		}
	}
	private double getPodstDodPzt() throws DestinyGlobalException {

		DestinyMap row = this.getRowPodstawyForActDate();
		if (row == null) {
			return 0D;
		} else {
			return row.getPrimitive("podst_port").asDouble();
		}
	}
	/**
	 * Picks the rez_podstawy row with the latest date strictly between the fixed lower bound and
	 * the 20th of the period month. Example: rows dated the 1st and the 25th of that month give
	 * the row of the 1st. Returns null if none fits.
	 */
	private DestinyMap getRowPodstawyForActDate() throws DestinyGlobalException {
		DestinyMap row;
		DestinyMap result = null;
		DateTime before = new DateTime(2000,1,1,0,0);
		
		DateTime actDate = new DateTime(rok.asInt(),mies.asInt(),20,0,0);
		for(int i=0;i<rezPodstawy.size();i++){
			row = rezPodstawy.getMap(i);
			if (row.getPrimitive("date").asDateTime().isBefore(actDate) && row.getPrimitive("date").asDateTime().isAfter(before)) {
				result = row;
				before = row.getPrimitive("date").asDateTime();
			}
		}
		return result;
	}
	/**
	 * Returns the ust row with the smallest lata strictly greater than rokS, below the 3000
	 * starting cap, or null if none. Example: thresholds 20, 25, 30 and rokS 25 give 30.
	 */
	private DestinyMap getProcNagrJub(double rokS) {
		double r;
		double zapr=3000;
		DestinyMap poziom = null;
		for (int i=0;i<ustNagrJub.size();i++) {
			r = ustNagrJub.getMap(i).getParam("lata").asPrimitive().asDouble();
			if (r > rokS && zapr > r) {
				zapr = r;
				poziom = ustNagrJub.getMap(i);
			}
		}
		return poziom;
	}
	private DestinyPrimitive putMonthToBase(DestinyUserContext handlerContext,
			DestinyPrimitive rok, DestinyPrimitive mies,
			DestinyPrimitive rok_mies) throws DestinyGlobalException {
		
		// Finds the miesiace row for rok_mies. If there is none, it inserts one, commits at once
		// and returns the new id; otherwise it returns the first key of the results.
		DestinyDBExtStatement miesiaceStatement = handlerContext.getDataProvider().getStatement();
		DestinyMap miesResult = miesiaceStatement.setTableName("miesiace")
			    .addField("data")
			    .addWhere("rok_mies", rok_mies)
			    .executeSelect()
			    .getResults();
		if (miesResult.size() == 0) {
			BaseOptionHandler miesiaceHandler = DestinyHandlersFactory.getOptionHandler("miesiace");
			handlerContext.getDataProvider().getExecutor().disableAutoCommit();
			DestinyMap values = new DestinyMap();
			values.setParam("rok_mies",rok_mies);
			DestinyOptionData insertData = new DestinyOptionData();
			insertData.setData(values);
			insertData.def = handlerContext.manager.optionsListByName().get("miesiace");
			 
			HandlerRequest handlerRequest = HandlerRequest.fromParams(HandlerRequestConst.Type.INSERT, insertData , handlerContext);
			HandlerResponse response = miesiaceHandler.handleRequest(handlerRequest);
			handlerContext.getDataProvider().getExecutor().commitTransaction();
			return response.id;
		} else {
			return miesResult.getKeysAsArray().getValue(0).asPrimitive();
		}
	}

	/**
	 * Linear search of last month's rows by employee id; an empty map stands for no previous data.
	 */
	private DestinyMap getRezerwa(DestinyArray popRezerwy, DestinyPrimitive id_prac) {
		for (int i=0;i<popRezerwy.size();i++) {
			if (id_prac.asInt() == popRezerwy.getMap(i).getParam("id_prac_pcbiznes").asPrimitive().asInt()) {
				return popRezerwy.getMap(i);
			}
		}
		return new DestinyMap();
	}
	

}
