package pl.qualanix.business.common.economicsevents.strategies;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateUtils;
import pl.qualanix.lib.utils.db.DestinyExecutor;

/**
 * Payroll list, booked in the book only. One document yields one or two strategies, depending on
 * the payment and social security dates.
 */
public class EventStrategyListaPlac extends EconomicsEventStrategy
{

	// Termin zaplaty zusu (dzien miesiaca)
	private static final int TERMIN_ZAPLATY_ZUS = 15;
	// Termin zaplaty placy (dzien miesiaca)
	private static final int TERMIN_WYPLATY = 10;

	// Z jaka data wniesc do ksiegi (data listy, data wyplaty, data zusu)
	private enum InDate
	{
		LISTA, WYPLATA, ZUS
	}

	// W jakim wniesc ceny do ksiegi (czy razem z zusem, czy za osobno ma byc za wyplate a osobno za zus, czy tylko za
	// zus)
	private enum InType
	{
		WYPLATA, RAZEM_Z_ZUS, ZUS
	}

	// Instrukcja co ma wnosic do ksiegi
	private InDate inDate;
	/**
	 * Set only by the four-argument constructor. getBookValue and getBookRegistryDate need both,
	 * so an instance built with two arguments only serves getDocumentStrategies.
	 */
	private InType inType;


	public EventStrategyListaPlac(EconomicsEventDef definition, DestinyUserContext context)
	{
		super(definition, context);
	}

	// Strategia do listy wynagrodzen
	public EventStrategyListaPlac(InDate inDate, InType inType, EconomicsEventDef definition, DestinyUserContext context)
	{
		super(definition, context);

		this.inDate = inDate;
		this.inType = inType;
	}

	@Override
	public StrategyProviderReturn getDocumentStrategies(DestinyManager manager, DestinyExecutor executor, EconomicsEventDoc document) throws DestinyGlobalException
	{
		// The branch compares only the month of the payment and document dates. The same month in
		// another year counts as the same month.
		StrategyProviderReturn strategyProviderReturn = new StrategyProviderReturn();
		List<EconomicsEventStrategy> strategies = new ArrayList<EconomicsEventStrategy>();
		strategyProviderReturn.strategies = strategies;

		// Takiego samego typu definicja dla wszystkich
		EconomicsEventDef economicsEventDef = document.economicsEventDef(manager);

		// Wyplata w tym samym miesiacu co lista
		if (document.paymentDate().asDateTime().getMonthOfYear() == document.documentDate().asDateTime().getMonthOfYear())
		{
			// Lista jest zanoszona do ksiegi w dniu listy
			InDate inDate = InDate.LISTA;
			InType inType = null;

			// The ZUS deadline is the 15th of the payment month, moved forward off a non-working
			// day. ZUS paid strictly before it is booked together with the pay.
			DateTime dtWyplaty = new DateTime(document.paymentDate().asDateTime());
			dtWyplaty = dtWyplaty.withDayOfMonth(TERMIN_ZAPLATY_ZUS);

			// Czy data zusu jest do - wez prawidlowy dzien roboczy jako ostateczna date (po weekendzie - pniedzialek po
			// 15...)
			if (document.paymentDateSocialSecurity().asDateTime().isBefore(DateUtils.getNextWorkingDayIfHoliday(dtWyplaty)))
			{
				inType = InType.RAZEM_Z_ZUS;
			}
			else
			{
				// W przeciwnym wypadku zus sobie
				inType = InType.WYPLATA;

				// Poboczna strategia tylko do zusu
				EventStrategyListaPlac subEventStrategy = new EventStrategyListaPlac(InDate.ZUS, InType.ZUS, economicsEventDef, context);
				// When ZUS is booked separately, its strategy is added before the main one. The
				// list is then ZUS first, then the main strategy.
				subEventStrategy.setEconomicEvent(document, executor);
				subEventStrategy.setDataBridge(dataBridge);
				strategies.add(subEventStrategy);
			}

			// Dodanie glownej strategii
			EventStrategyListaPlac subEventStrategy = new EventStrategyListaPlac(inDate, inType, economicsEventDef, context);
			subEventStrategy.setEconomicEvent(document, executor);
			subEventStrategy.setDataBridge(dataBridge);
			strategies.add(subEventStrategy);
		}
		// Wyplata w innym miesiacu niz lista
		else
		{
			InDate inDate = null;
			InType inType = null;

			// Czy wyplata jest po terminie wyplaty (przesunietym na dzien roboczy)
			DateTime dtWyplaty = new DateTime(document.paymentDate().asDateTime());
			// Only the day of month is compared with the pay deadline, the 10th moved to a working
			// day. Example: pay on the 12th against a working-day 10th is booked at the payment
			// date.
			dtWyplaty = dtWyplaty.withDayOfMonth(TERMIN_WYPLATY);
			
			if (document.paymentDate().asDateTime().getDayOfMonth() > DateUtils.getNextWorkingDayIfHoliday(dtWyplaty).getDayOfMonth())
			{
				// To data wyplaty ma byc jako data listy
				inDate = InDate.WYPLATA;
			}
			else
			{
				// W przeciwnym razie bierzemy date listy
				inDate = InDate.LISTA;
			}
			
			dtWyplaty = new DateTime(document.paymentDate().asDateTime());
			dtWyplaty = dtWyplaty.withDayOfMonth(TERMIN_ZAPLATY_ZUS);

			// Czy data zusu jest do - wez prawidlowy dzien roboczy jako ostateczna date (po weekendzie - pniedzialek po 15...)
			if (document.paymentDateSocialSecurity().asDateTime().isBefore(DateUtils.getNextWorkingDayIfHoliday(dtWyplaty)))
			{
				inType = InType.RAZEM_Z_ZUS;
			}
			else
			{
				inType = InType.WYPLATA;

				// Poboczna strategia tylko do zusu
				EventStrategyListaPlac subEventStrategy = new EventStrategyListaPlac(InDate.ZUS, InType.ZUS, economicsEventDef, context);
				subEventStrategy.setDataBridge(dataBridge);
				subEventStrategy.setEconomicEvent(document, executor);
				strategies.add(subEventStrategy);
			}

			EventStrategyListaPlac subEventStrategy = new EventStrategyListaPlac(inDate, inType, economicsEventDef, context);
			subEventStrategy.setEconomicEvent(document, executor);
			subEventStrategy.setDataBridge(dataBridge);
			strategies.add(subEventStrategy);
		}

		return strategyProviderReturn;
	}

	// Strategia tylko pod kpir - nie pod rejestry vat
	@Override
	protected Boolean goesToVatRegistry() throws DestinyGlobalException
	{
		// Payroll never goes to the VAT registries.
		return false;
	}

	// Override'uje, bo wyplaty mam w kpirze pod osobnymi kolumnami
	@Override
	public BookValue getBookValue(DestinyPrimitive column, DestinyManager manager) throws DestinyGlobalException
	{
		EconomicsEventDoc document;
		// data is either the document or one of its positions, and both resolve to the document.
		if (data instanceof EconomicsEventDoc)
			document = (EconomicsEventDoc) data;
		else
			document = ((EconomicsEventPos) data).economicsEventDoc();

		BookValue bookValue = new BookValue();

		// Domyslnie wartosc netto
		bookValue.valueType = BookValue.ValueType.NETTO;
		// The netto default is replaced for both book columns. Any other column returns null, so
		// bookColumns must list exactly the columns handled here.
		bookValue.value = getNettoValue();

		// Wynagrodzenia
		if (column.asLong() == 8589934597L)
		{
			// A ZUS-only strategy books the social security value. Otherwise the tax-free payroll
			// is booked, plus social security when the two are combined.
			if (inType.equals(InType.ZUS) == false)
			{
				// Jak ma cos byc przy wyplacie
				BigDecimal value = document.taxFreePayroll().asBigDecimal();

				// Jak zus jest razem z wyplata, dodaj zus
				if (inType.equals(InType.RAZEM_Z_ZUS))
					value = value.add(document.socialSecurityValue().asBigDecimal());

				bookValue.value = new DestinyPrimitive(value);
				return bookValue;
			}
			else
			{
				bookValue.value = document.socialSecurityValue();
				return bookValue;
			}
		}
		else if (column.asLong() == 8589934596L && (inType.equals(InType.WYPLATA) || inType.equals(InType.RAZEM_Z_ZUS)))
		{
			// Wartosc calej listy plac
			bookValue.value = document.getTotalValue();
			return bookValue;
		}
		else
		{
			// Other columns give no value. So does the second column for the ZUS-only strategy,
			// whose amount is booked only in the salary column.
			return null;
		}
	}

	// Kolumny, do ktorych "odnosza" sie wartosci w danej strategii
	@Override
	public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException
	{
		// These are exactly the two columns that getBookValue fills.
		List<DestinyPrimitive> bookColumns = new ArrayList<DestinyPrimitive>();
		bookColumns.add(new DestinyPrimitive(Long.valueOf(8589934596L)));
		bookColumns.add(new DestinyPrimitive(Long.valueOf(8589934597L)));
		return bookColumns;
	}

	// Data rejestracji w ksiedze
	@Override
	public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException
	{
		EconomicsEventDoc document;
		if (data instanceof EconomicsEventDoc)
			document = (EconomicsEventDoc) data;
		else
			document = ((EconomicsEventPos) data).economicsEventDoc();

		// The booking date follows inDate: the list date, the social security payment date or the
		// payment date.
		switch(inDate)
		{
			case LISTA:
				return document.documentDate();
			case ZUS:
				return document.paymentDateSocialSecurity();
			case WYPLATA:
				return document.paymentDate();
		}
		return new DestinyPrimitive("");
	}


	@Override
	public Boolean goesToVatPurchaseRegistry() throws DestinyGlobalException
	{
		return false;
	}

	@Override
	public Boolean goesToVatSaleRegistry() throws DestinyGlobalException
	{
		return false;
	}

	@Override
	public Boolean goesToBook() throws DestinyGlobalException
	{
		return true;
	}

}
