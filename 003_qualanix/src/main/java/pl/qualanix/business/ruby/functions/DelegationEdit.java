/*
 * Recalculates a delegation document after a field edit, run through RubyFunction.run with an edit
 * control and a user context. editChange first zeroes the result fields. It then fills
 * document_value from the expense rows and mileage_value from the car's rate. After that it takes
 * one of two paths. With stage rows, it locks and zeroes the header's trip fields and sums the
 * stages' converted amounts. Without stages, it refreshes currency and exchange rate on relevant
 * edits and computes diet and night lump through countDelegation. Both paths finish in
 * countTotvalue, which reads document_value and mileage_value, so those are computed first.
 * setCurrency and countDelegation are public static and are also used by DelegationStageEdit.
 */
package pl.qualanix.business.ruby.functions;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.ExchangeRate;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.datetime.PeriodUtils;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * 
 * Zmiana po edycji dokumentu delegacji
 * 
 */
public class DelegationEdit implements RubyFunction {

	/**
	 * Expects the edit control at index 0 and the user context at index 1. Other types fail the
	 * casts with ClassCastException. The method always returns null.
	 */
	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {		
		editChange((EditControl) arguments[0], (DestinyUserContext) arguments[1]);
		return null;
	}
	
	/**
	 * Zmień dane zależne
	 */
	public void editChange(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		// Result fields are zeroed first, so a path that returns early (such as stages without a
		// document date) leaves zeros rather than figures from the previous edit.
		edit.field("time_label").clear(true);
		edit.field("diet").value(DestinyDecimal.ZERO);
		edit.field("night_value").value(DestinyDecimal.ZERO);
		edit.field("tot_value").value(DestinyDecimal.ZERO);
		
		// Documents and mileage are computed before either branch because countTotvalue, reached
		// by both, reads document_value and mileage_value.
		countDocuments(edit, context);
		
		countMileage(edit, context);			
		
		// When the stage list holds rows, the totals come from the stages, and the header's own
		// trip fields are locked and zeroed.
		DestinyArray stage = edit.field("stage").valueArray();
		if (stage.hasValue()) {
			setFieldsReadOnly(true, edit);
			
			// Without a document date no exchange rate date can be derived, so the stage totals
			// are not recalculated. The header fields are already locked at this point.
			if (edit.field("doc_date").value().hasValue() == false) {
				return;
			}
			clearSimpleValue(edit);
			countStage(stage, edit, context);
		} else {
			setFieldsReadOnly(false, edit);
			
			// changedData names the field whose edit triggered this run. A new date or country can
			// change the currency. setExchRate must run after setCurrency because it reads the
			// id_currency that setCurrency writes.
			if (edit.changedData().equals("doc_date") || edit.changedData().equals("id_country")) {
				setCurrency(edit, context);
				setExchRate(edit, context);
			}
			if (edit.changedData().equals("id_currency")) {
				setExchRate(edit, context);
			}
			
			// The worker-delegation flag is true for one specific document type id. For every
			// other type, countDelegation forces the lump night count to zero.
			countDelegation(edit, context, edit.field("id_document_type").value().asLong() == 8589934689L);			
			
			// Jeśli waluta polska to nie przeliczamy
			if (edit.field("id_currency").value().asLong() == 8589934593L) { 
				countTotvalue(edit, edit.field("tot_value").value().asDD());
				edit.field("diet_pln").value(edit.field("diet"));
			} else {
				// For any other currency, tot_value and diet are multiplied by the header
				// exch_rate, e.g. tot_value 100 at rate 4.25 gives 425.00 toward tot_value_pln.
				countTotvalue(edit, edit.field("tot_value").value().asDD()
						.multiply(edit.field("exch_rate").value().asDD(), 2));
				edit.field("diet_pln").value(edit.field("diet").value().asDD()
						.multiply(edit.field("exch_rate").value().asDD(), 2));
			}	
		}
	}


	/**
	 * Sets mileage_value to the car's rate valid on doc_date times km_count. When the date or the
	 * car is missing it returns without touching mileage_value, so the previous value stays and
	 * still enters countTotvalue.
	 */
	private void countMileage(EditControl edit, DestinyUserContext context)
			throws DestinyGlobalException {
		if (edit.field("doc_date").value().hasValue() == false) {
			return;
		}
		
		if (edit.field("id_car").value().hasValue() == false) {
			return;
		}
		
		Car car = new Car(null, context.getDataProvider().getExecutor());
		car.getById(edit.field("id_car").value());
		
		DestinyDecimal rate = car.getMileageRate(edit.field("doc_date").value().asDateTime());
		
		edit.field("mileage_value").value(rate.multiply(edit.field("km_count").value().asDD(), 2));
	}


	/**
	 * Converts each expense row and sums the rows' value into document_value. Rows whose currency
	 * differs from the fixed no-conversion id get exch_rate and value rewritten from value_curr
	 * times the average rate. Other rows keep their own value. The array is written back so the
	 * row changes reach the field. Without doc_date nothing happens and document_value keeps its
	 * previous value.
	 */
	private void countDocuments(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		if (edit.field("doc_date").value().hasValue() == false) {
			return;
		}
		DestinyDecimal totValuePLN = DestinyDecimal.ZERO;  
		DestinyArray documents = edit.field("documents").valueArray();
		
		GetCurrencyExchangeRate getCurrRate = new GetCurrencyExchangeRate();

		for (int i = 0; i < documents.size(); i++) {
			DestinyMap row = documents.getMap(i);
			
			// waluta inna niż PLN - przelicz po kursie
				if (row.getPrimitive("id_currency").asLong() != 8589934593L) {
			
					// The rate date is the day before doc_date, passed through
					// DateUtils.getPrevWorkingDayIfHoliday. For example, value_curr 50.00 at an
					// average rate of 4.30 gives value 215.00.
					ExchangeRate exchRate = getCurrRate.getExchangeRate(
											row.getPrimitive("id_currency"),
											new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(edit.field("doc_date").value().asDateTime().minusDays(1))),
											context);
					row.setParam("exch_rate", exchRate.avarageRate());
					row.setParam("value", new DestinyPrimitive(row.getPrimitive("value_curr").asDD().multiply(exchRate.avarageRate().asDD(), 2)));
				}					
			
			totValuePLN = totValuePLN.add(row.getPrimitive("value").asDD());
		}

		edit.field("documents").value(documents);
		edit.field("document_value").value(totValuePLN);
	}

	/**
	 * Derives the trip span and total from the stage rows. The earliest time_from and the latest
	 * time_to across rows become the header times. Each row's tot_value is converted into
	 * tot_value_pln, and the sum goes through countTotvalue together with documents and mileage.
	 */
	private void countStage(DestinyArray stage, EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		// These bounds lie far outside any real trip, so the first row replaces both, and each
		// later row can only widen the span.
		DateTime time_from = new DateTime(3000, 1, 1, 0, 0);
		DateTime time_to = new DateTime(1900,1,1,0,0);
		GetCurrencyExchangeRate getCurrRate = new GetCurrencyExchangeRate();
		DestinyDecimal totValuePLN = DestinyDecimal.ZERO;
		
		for (int i = 0; i < stage.size(); i++) {
			DestinyMap row = stage.getMap(i);
			if(row.getPrimitive("time_from").asDateTime().isBefore(time_from)){
				time_from = row.getPrimitive("time_from").asDateTime();
			}
			if(row.getPrimitive("time_to").asDateTime().isAfter(time_to)){
				time_to = row.getPrimitive("time_to").asDateTime();
			}
			
			// Rows in the fixed no-conversion currency copy tot_value unchanged. The others use
			// the same day-before rate date as countDocuments.
			if (row.getPrimitive("id_currency").asLong() == 8589934593L) {
				row.setParam("tot_value_pln", row.getPrimitive("tot_value"));				
			} else {
				ExchangeRate exchRate = getCurrRate.getExchangeRate(
										row.getPrimitive("id_currency"),
										new DestinyPrimitive(DateUtils.getPrevWorkingDayIfHoliday(edit.field("doc_date").value().asDateTime().minusDays(1))),
										context);					 
				row.setParam("exch_rate", exchRate.avarageRate());
				row.setParam("tot_value_pln", new DestinyPrimitive(	row.getPrimitive("tot_value").asDD().multiply(exchRate.avarageRate().asDD(), 2)));
			}

			totValuePLN = totValuePLN.add(row.getPrimitive("tot_value_pln").asDD());
		}	
		
		countTotvalue(edit, totValuePLN);
		
		// The rows are written back so their exch_rate and tot_value_pln reach the stage field.
		edit.field("stage").value(stage);
		edit.field("time_from").value(time_from);
		edit.field("time_to").value(time_to);
		// The label is computed from the header times just written, so it spans from the first
		// departure to the last return across all stages.
		PeriodUtils period = PeriodUtils.getDayHHMMBetweenDateTime(edit.field("time_to").value().asDateTimeFlexibleFormat(),
																edit.field("time_from").value().asDateTimeFlexibleFormat()
																   );
		edit.field("time_label").clear(false);
		edit.field("time_label").value(new DestinyPrimitive(period.label));
	}
	
	/**
	 * Zeruje proste wartości dokumentu (bez etapów).
	 * 
	 */
	private void clearSimpleValue(EditControl edit) {
		// Runs only on the stage path, after setFieldsReadOnly has locked the header. diet,
		// night_value and tot_value were already zeroed by editChange and are zeroed here again
		// along with the rest.
		edit.field("id_country").value(DestinyDecimal.ZERO);
		edit.field("id_currency").value(DestinyDecimal.ZERO);
		edit.field("exch_rate").value(DestinyDecimal.ZERO);
		edit.field("all_meal").value(DestinyDecimal.ZERO);
		edit.field("breakfast_count").value(DestinyDecimal.ZERO);
		edit.field("lunch_count").value(DestinyDecimal.ZERO);
		edit.field("dinner_count").value(DestinyDecimal.ZERO);
		edit.field("no_lump_night_count").value(DestinyDecimal.ZERO);
		edit.field("lump_night_count").value(DestinyDecimal.ZERO);
		edit.field("diet").value(DestinyDecimal.ZERO);
		edit.field("day_diet").value(DestinyDecimal.ZERO);
		edit.field("night_value").value(DestinyDecimal.ZERO);
		edit.field("night_limit").value(DestinyDecimal.ZERO);
		edit.field("tot_value").value(DestinyDecimal.ZERO);
	}
	
	/**
	 * Zablokuj/odblokuj natywne kontrolki wiersza etapu.
	 * 
	 * @param locked wartość flagi określającej czy na kontrolkach etapu ma być "kłódka"
	 */
	private void setFieldsReadOnly(boolean locked, EditControl edit) {
		// Called with true when stages exist and false otherwise, so the header becomes editable
		// again on the first edit after the stage list empties.
		edit.field("id_country").readonly(locked);
		edit.field("place_to").readonly(locked);
		edit.field("time_from").readonly(locked);
		edit.field("time_to").readonly(locked);
		edit.field("all_meal").readonly(locked);
		edit.field("breakfast_count").readonly(locked); 
		edit.field("lunch_count").readonly(locked);
		edit.field("dinner_count").readonly(locked);
		edit.field("no_lump_night_count").readonly(locked);
	}	

	/**
	 * Oblicz ilość nocy między dwoma datami.
	 * 
	 */
	private static int getNightCount(DateTime time_from, DateTime time_to) {
		// Counts nights from the whole days in the span plus hour-of-day rules. Spans under a full
		// day give 0 below 6 hours. Otherwise they give 1 when the return is at or after 05:00 and
		// the time from departure to 07:00 on the return day is at least 6 hours, e.g. 18:00 to
		// 05:00 next day measures 13 hours, so 1 night. Longer spans drop the first night for a
		// departure after 01:00 and add one for a return at or after 05:00, e.g. 01:01 to 12:00
		// next day gives 1 − 1 + 1 = 1.
		PeriodUtils periodDays = PeriodUtils.getDayHHMMBetweenDateTime(time_to, time_from);
		int result = (int)periodDays.days;
		// ilość dób 0
		if (periodDays.days == 0) {
			PeriodUtils periodHours = PeriodUtils.getDayHHMMBetweenDateTime(time_to, time_from);
			
			// ilość godzin między przyjazdem i wyjazdem < 6
			if (periodHours.hours < 6) {
				return result;
			}
			if (time_to.getHourOfDay() >= 5) {
				
				// sprawdza czas od wyjazdu do 7 rano
				DateTime time7Morning = time_to.withHourOfDay(7).withMinuteOfHour(0);
				periodHours = PeriodUtils.getDayHHMMBetweenDateTime(time7Morning, time_from);
				if (periodHours.hours >= 6) {
					result++;
					return result;
				}
			}
			return result;
		}
		
		// wyjazd po 1:00 - pierwsza noc się nie liczy
		if (time_from.getHourOfDay() > 1 || time_from.getHourOfDay() == 1 && time_from.getMinuteOfHour() > 0) {
			// A departure at exactly 01:00 keeps the first night and 01:01 drops it, e.g. 01:00 to
			// 23:00 next day gives 2 nights while 01:01 gives 1.
			--result;
		}
		
		// powrót od 5:00 dolicza noc
		if (time_to.getHourOfDay() >= 5) {
			result++;
			return result;
		}
		return result;
	}
	
	/**
	 * Delegates to GetCurrencyExchangeRate.getRate, naming doc_date as the date field, exch_rate
	 * as the target field and id_currency as the currency field.
	 */
	private void setExchRate(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
		GetCurrencyExchangeRate exchangeRate = new GetCurrencyExchangeRate();
		exchangeRate.getRate(edit, context, "doc_date", "exch_rate",  "", "id_currency",  "");
	}
	
	/**
	 * Writes tot_value_pln as the given amount plus document_value plus mileage_value, e.g. 120.00
	 * + 215.00 + 30.00 = 365.00. Callers pass an amount that is already converted, so no exchange
	 * rate is applied here.
	 */
	private void countTotvalue(EditControl edit, DestinyDecimal dietAndLump) throws DestinyGlobalException {
		edit.field("tot_value_pln").
								value(dietAndLump
								.add(edit.field("document_value").value().asDD()
								.add(edit.field("mileage_value").value().asDD())
									)	
									 );
	}
	
		
	
	
	/**
	 * Pobierz kod waluty dla kraju docelowego delegacji.
	 */
		public static boolean setCurrency(EditControl edit, DestinyUserContext context) throws DestinyGlobalException {
			
			// Jeśli kraj wybrany jest polska to nie pobiera waluty.
			if (edit.field("id_country").value().asLong() == Country.POLAND.longValue()) {
				// Poland returns a fixed currency id straight away, without a database query.
				edit.field("id_currency").value(new DestinyDecimal(8589934593L));
				return true;
			}
			
			// pobiera z bazy najbardziej aktualne rozporządzenie
			DestinyPrimitive dateDoc = edit.field("doc_date").value();
			String sql;
			// With a document date, only regulations starting on or before it qualify. Without
			// one, every regulation for the country counts. Rows with status 2 are excluded, and
			// the newest date_from comes first.
			if (dateDoc.hasValue()) {
			sql = "select s.id as id, s.data, s.checksum" 
						+ " from deleg_rate s"
						+ " where s.id_country = " + edit.field("id_country").value().asLong()
						+ " and s.date_from <='" + dateDoc.asDateSql()
						+ "' and s.status <> 2"	
						+ " order by s.date_from desc";
			} else {
				sql = "select s.id as id, s.data, s.checksum" 
						+ " from deleg_rate s"
						+ " where s.id_country = " + edit.field("id_country").value().asLong()
						+ " and s.status <> 2"
						+ " order by s.date_from desc";
			}
			
			DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));
			
			DestinyArray rows = result.getRows();		
			// When no regulation matches, a second fixed currency id is used. Otherwise the first,
			// newest row supplies id_currency. The method returns true on every path.
			if (rows.size() == 0) {
				edit.field("id_currency").value(Long.valueOf(8589934594L));
			} else {
				edit.field("id_currency").value(rows.getMap(0).getPrimitive("id_currency")); 
			}
			return true;
		}
		
		
		/**
		 * Pobiera z danych w bazie dla wybranego kraju 'dzienną dietę' i limit noclegu.
		 */  
	
		private static void setLimitAndDiet(EditControl edit,
											  DestinyUserContext context
											, DestinyPrimitive dateDoc) throws DestinyGlobalException {
			
			// Uses the same newest-first lookup as setCurrency but is always bounded by the date,
			// which countDelegation sets before calling.
			String sql = "select s.id as id, s.data, s.checksum"
						+ " from deleg_rate s" 				
						+ " where s.id_country = " + edit.field("id_country").value().asLong()
						+ " and s.date_from <='" + dateDoc.asDateSql()
						+ "' and s.status <> 2"	
						+ " order by s.date_from desc";
		
			
			DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
			DestinyDBStatementResult result = new DestinyDBStatementResult(statement.executeSelectSQL(sql, "id"));			
			DestinyArray rows = result.getRows();   
			
			// Domyślne stawki
			if (rows.size() == 0) {			
				// Without a regulation the defaults are 41 for the daily diet and 140 for the
				// night limit. In the abroad branch that limit yields a lump of 0.25 × 140 = 35
				// per night.
				edit.field("day_diet").value(new DestinyDecimal(41));
				edit.field("night_limit").value(new DestinyDecimal(140));
				
			} else {
				
				edit.field("day_diet").value(rows.getMap(0).getPrimitive("diet"));
				
				edit.field("night_limit").value(rows.getMap(0).getPrimitive("night_limit"));
			}
		}
			
		
		
		/**
		 * Oblicza dietę i ryczałt za noclegi delegacji.
		 * 
		 */		
		public static void countDelegation(EditControl edit, 
											  DestinyUserContext context
											, final boolean isWorkerDelegation
										) throws DestinyGlobalException {
						
			// Both trip times are required. Without either, diet, night_value and tot_value keep
			// their current values (the zeros when reached from editChange), and lump_night_count
			// and time_label stay untouched.
			if (edit.field("time_to").value().hasValue() == false
					|| edit.field("time_from").value().hasValue() == false) {
				return;
			}	
			    
			// cofa datę zakończenia do daty rozpoczęcia, gdy omyłkowo przyjmie się ją przed rozpoczęciem delegacji
			if (edit.field("time_to").value().asDateTime().isBefore(edit.field("time_from").value().asDateTime())) {
				edit.field("time_to").value(edit.field("time_from").value().asDateTime());
			}
			
			DestinyPrimitive dateDoc = edit.field("doc_date").value();
			if (!dateDoc.hasValue()) {
				// A missing document date falls back to the current time, so the diet and limit
				// are looked up as of now.
				dateDoc = new DestinyPrimitive(DateTime.now());
			}
			
			DestinyPrimitive country = edit.field("id_country").value();	
		
			// liczenie czasu podróży
			PeriodUtils period = PeriodUtils.getDayHHMMBetweenDateTime(edit.field("time_to").value().asDateTimeFlexibleFormat(), edit.field("time_from").value().asDateTimeFlexibleFormat());
			// Testujemy liczenie nocy
			testLumpNight();	  

			// testLumpNight above runs on every call, and a mismatch throws
			// DestinyGlobalException, aborting the recalculation. Lump nights are the counted
			// nights minus the nights marked as non-lump, e.g. 3 − 1 = 2. A negative result or a
			// non-worker delegation gives 0.
			long lump_night = getNightCount(edit.field("time_from").value().asDateTimeFlexibleFormat(),
											edit.field("time_to").value().asDateTimeFlexibleFormat())
											- edit.field("no_lump_night_count").value().asInt();
			
			if (lump_night < 0 || isWorkerDelegation==false) lump_night = 0;
			edit.field("lump_night_count").value(new DestinyPrimitive(lump_night));
			edit.field("time_label").clear(false);
			edit.field("time_label").value(new DestinyPrimitive(period.label));	
						
			// czy na starcie dokumentu mamy datę?
			if (!dateDoc.hasValue()) {
				return;
			}	
				
				setLimitAndDiet(edit, context, dateDoc);
				
				// day_diet and night_limit are read back from the fields that setLimitAndDiet has
				// just written.
				DestinyDecimal dayDiet = edit.field("day_diet").value().asDD();
				DestinyDecimal nightLimit = edit.field("night_limit").value().asDD();
				
				DestinyDecimal diet = DestinyDecimal.ZERO;    
				DestinyDecimal nightLumpValue;
				
			// Polska  **************************************************************************************************************
			    if (country.asLong() == Country.POLAND.longValue()) {
				// Poland uses no exchange rate, so the rate is zeroed and locked. The abroad
				// branch unlocks it again.
				edit.field("exch_rate").value(DestinyDecimal.ZERO);
				edit.field("exch_rate").readonly(true);

				// With all_meal set, the Polish diet stays zero. A trip under a full day pays
				// nothing below 8 hours, half the daily rate for 8 to 12 hours and the full rate
				// beyond, e.g. 10 hours at 41 gives 20.50. Longer trips pay each full day plus
				// half for a leftover of up to 8 hours, or the full rate for more, e.g. 2 days 5
				// hours gives 82 + 20.50 = 102.50.
				if (!edit.field("all_meal").value().asBoolean()) {
					if(period.days==0) {
						if (period.hours >= 8 && period.lessOrEqualHour(12)) {
							diet = dayDiet.divide(2, 2);		
						} else if (period.hours >= 12) {
							diet = dayDiet;
						}	
					} else {
						 diet = dayDiet.multiply(new DestinyDecimal(period.days));
						if (period.isPartDay() ) {
							if  (period.lessOrEqualHour(8)) {
								diet = diet.add (dayDiet.divide(2,2));
							} else {
								diet = diet.add (dayDiet);
							}
						}		
					}
						
					// Dietę pomniejsz o poszczególne posiłki.
					if (!edit.field("all_meal").value().asBoolean()) {			
						// Each meal deducts a share of the daily rate per meal: 25 % for
						// breakfast, 50 % for lunch and 25 % for dinner, e.g. 2 breakfasts at 41
						// take off 20.50.
						if (edit.field("breakfast_count").value().asInt() > 0) {
							DestinyDecimal mealValue = dayDiet.multiply(new DestinyDecimal("0.25")); 
							mealValue = mealValue.multiply(edit.field("breakfast_count").value().asDD());
							diet = diet.subtract(mealValue);
						}
						if (edit.field("lunch_count").value().asInt() > 0) {
							DestinyDecimal mealValue = dayDiet.multiply(new DestinyDecimal("0.50"));
							mealValue = mealValue.multiply(edit.field("lunch_count").value().asDD());
							diet = diet.subtract(mealValue);
						}
						if (edit.field("dinner_count").value().asInt() > 0) {
							DestinyDecimal mealValue = dayDiet.multiply(new DestinyDecimal("0.25"));
							mealValue = mealValue.multiply(edit.field("dinner_count").value().asDD());
							diet = diet.subtract(mealValue); 
						}
					}
				}
				// Liczenie ryczałtu za noc
				nightLumpValue = new DestinyDecimal(45).multiply(edit.field("lump_night_count").value().asDD());
				
				} else {
					
				// Zagranica ************************************************************************************************************
				edit.field("exch_rate").readonly(false);
				
				// Abroad, the lump per night is a quarter of the country's night limit.
				DestinyDecimal rate = new DestinyDecimal("0.25").multiply(nightLimit);
				 	
				// Liczenie ryczałtu za noc
				nightLumpValue = rate.multiply(edit.field("lump_night_count").value().asDD());
				
				// Liczenie diety na rece
				 if (period.isPartDay() && period.lessOrEqualHour(8)) {
					 // The leftover part of a trip abroad pays a third of the daily rate up to 8
					 // hours, half for 8 to 12 hours and the full rate from 12 hours. Full days
					 // are added afterwards, e.g. 1 day 6 hours at 60 gives 20 + 60 = 80.
					 diet = dayDiet.divide(3, 2);
	          	} else if (period.hours >= 8 && period.lessOrEqualHour(12)) {
	         		diet = dayDiet.divide(2, 2);
	     		} else if (period.hours >= 12) {
	        		diet = dayDiet;
					}
	     		
				// przy zapewnionym wyżywieniu liczy 1/4 diety
				DestinyDecimal tempDayDiet = dayDiet;
		        	// With all meals provided, both the partial diet and the per-day rate are
		        	// quartered before the full days are added, e.g. 60 daily for 2 days 12 hours
		        	// gives 15 + 2 × 15 = 45.
		        	if (edit.field("all_meal").value().asBoolean()) {
		        		diet = diet.divide(4, 2);
	          			tempDayDiet = tempDayDiet.divide(4, 2);
	          		}
				
				diet = diet.add(tempDayDiet.multiply(new DestinyDecimal(period.days)));
				
        		// Dietę pomniejsz o poszczególne posiłki.
				if (!edit.field("all_meal").value().asBoolean()) {
					// Meal deductions abroad take 15 % of the daily rate per breakfast and 30 %
					// per lunch and per dinner. They are skipped when all_meal is set.
					if (edit.field("breakfast_count").value().asInt() > 0) {
						DestinyDecimal mealValue = dayDiet.multiply(new DestinyDecimal("0.15"));
						mealValue = mealValue.multiply(edit.field("breakfast_count").value().asDD());
						diet = diet.subtract(mealValue);
					}
					if (edit.field("lunch_count").value().asInt() > 0) {
						DestinyDecimal mealValue = dayDiet.multiply(new DestinyDecimal("0.30"));
						mealValue = mealValue.multiply(edit.field("lunch_count").value().asDD());
						diet = diet.subtract(mealValue);
					}
					if (edit.field("dinner_count").value().asInt() > 0) {
						DestinyDecimal mealValue = dayDiet.multiply(new DestinyDecimal("0.30"));
						mealValue = mealValue.multiply(edit.field("dinner_count").value().asDD());
						diet = diet.subtract(mealValue);
					}
				}
			}
			// Meal deductions can exceed the earned diet, so both amounts are floored at zero
			// before they are stored.
			if (diet.lessThan(DestinyDecimal.ZERO)) {
				diet = DestinyDecimal.ZERO;
			}	
			
			if (nightLumpValue.lessThan(DestinyDecimal.ZERO)) {
				nightLumpValue = DestinyDecimal.ZERO;
			}
			
			// tot_value is diet plus night lump in the delegation's currency. editChange converts
			// it and passes it to countTotvalue.
			edit.field("diet").value(diet);
			edit.field("night_value").value(nightLumpValue);
			edit.field("tot_value").value(edit.field("diet").value().asDD()
										.add(edit.field("night_value").value().asDD()));
		}
		
		// ************************************************************************************************************************
		// Funkcje testowe
		// ************************************************************************************************************************
		private static void testLumpNight() throws DestinyGlobalException { // 0, 1 lub 2 to oczekiwana ilość nocy
			
			// Each case pins an expected getNightCount result around the 01:00 departure and 05:00
			// return cut-offs. Changing those rules means updating these expectations, or
			// countDelegation will throw on every run.
			checkLumpNight(new DateTime(2014, 1, 10, 0,0), new DateTime(2014, 1, 10, 5,0), 0);
			checkLumpNight(new DateTime(2014, 1, 10, 1,0), new DateTime(2014, 1, 10, 7,0), 1);
			checkLumpNight(new DateTime(2014, 1, 10, 1,1), new DateTime(2014, 1, 10, 12,0), 0);
			checkLumpNight(new DateTime(2014, 1, 10, 0,0), new DateTime(2014, 1, 10, 23,0), 1);
			checkLumpNight(new DateTime(2014, 1, 10, 1,0), new DateTime(2014, 1, 10, 23,0), 1);
			checkLumpNight(new DateTime(2014, 1, 10, 1,1), new DateTime(2014, 1, 10, 23,0), 0);
			
			checkLumpNight(new DateTime(2014, 1, 10, 18,0), new DateTime(2014, 1, 11, 4,0), 0);
			checkLumpNight(new DateTime(2014, 1, 10, 18,0), new DateTime(2014, 1, 11, 5,0), 1);
			checkLumpNight(new DateTime(2014, 1, 10, 23,1), new DateTime(2014, 1, 11, 5,0), 0);
			
			checkLumpNight(new DateTime(2014, 1, 10, 0,0), new DateTime(2014, 1, 11, 5,0), 2);
			checkLumpNight(new DateTime(2014, 1, 10, 1,0), new DateTime(2014, 1, 11, 7,0), 2);
			checkLumpNight(new DateTime(2014, 1, 10, 1,0), new DateTime(2014, 1, 11, 5,0), 2);
			checkLumpNight(new DateTime(2014, 1, 10, 1,1), new DateTime(2014, 1, 11, 12,0), 1);
			checkLumpNight(new DateTime(2014, 1, 10, 1,1), new DateTime(2014, 1, 11, 4,59), 0);
			checkLumpNight(new DateTime(2014, 1, 10, 0,0), new DateTime(2014, 1, 11, 23,0), 2);
			checkLumpNight(new DateTime(2014, 1, 10, 1,0), new DateTime(2014, 1, 11, 23,0), 2);
			checkLumpNight(new DateTime(2014, 1, 10, 1,1), new DateTime(2014, 1, 11, 23,0), 1);
			
		}
		
		
		private static void checkLumpNight(DateTime time_from, DateTime time_to, int nightCount) throws DestinyGlobalException {
			// Throws DestinyGlobalException with both times, the computed count and the expected
			// count when the two counts differ.
			int result = getNightCount(time_from, time_to); 
			if (result != nightCount) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowo obliczone ilość nocy dla okresu:\n"
						+ " od " + (new DestinyPrimitive(time_from)).asString()
						+ "\n do " + (new DestinyPrimitive(time_to)).asString()
						+ "\n obliczono: " + result + " powinno być " + nightCount));
			}
		}

		
}
