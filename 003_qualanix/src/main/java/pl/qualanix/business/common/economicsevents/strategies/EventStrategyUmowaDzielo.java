/*
 * Splits an economic event document into one or two book-entry strategies, depending on whether
 * its social security payment date equals its payment date. For each strategy it then reports the
 * book columns it fills, the value for each column, the registry date and the description. The
 * instance built with the two-argument constructor acts only as a factory in
 * getDocumentStrategies. Each child it creates gets an InDate and InType pair, receives the
 * document through setEconomicEvent and shares the parent's dataBridge. When the dates match, one
 * RAZEM_Z_ZUS child books both columns on paymentDate. Otherwise a ZUS child books column
 * 8589934597 on paymentDateSocialSecurity and a LISTA child books column 8589934596 on
 * paymentDate.
 */
package pl.qualanix.business.common.economicsevents.strategies;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import pl.qualanix.business.common.kpir.BookValue;
import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class EventStrategyUmowaDzielo extends EconomicsEventStrategy
{
	/**
	 * Chooses which document date getBookRegistryDate returns; it stays null on instances made by
	 * the two-argument constructor.
	 */
	private InDate inDate;
	/**
	 * Decides the booked columns and the description: LISTA gives column 8589934596, ZUS gives
	 * 8589934597 and RAZEM_Z_ZUS gives both.
	 */
	private InType inType;
	
	private enum InDate {LISTA,ZUS}
	private enum InType {LISTA,RAZEM_Z_ZUS,ZUS}
	
	public EventStrategyUmowaDzielo(EconomicsEventDef economicsEventDefinition, DestinyUserContext context) {
		super(economicsEventDefinition, context);
	}
	/**
	 * Builds one child strategy with its date source and booking kind; getDocumentStrategies is
	 * the caller shown here.
	 */
	public EventStrategyUmowaDzielo(InDate inDate,InType inType,EconomicsEventDef economicsEventDefinition, DestinyUserContext context) {
		super(economicsEventDefinition, context);
		this.inDate = inDate;
		this.inType = inType;
	}
	
	
	@Override
	public StrategyProviderReturn getDocumentStrategies(DestinyManager manager,DestinyExecutor dataProvider, EconomicsEventDoc document) throws DestinyGlobalException {
		
		StrategyProviderReturn ret = new StrategyProviderReturn();
		
		// Objects.equals treats two null results as equal, so a document where both asDateTime
		// calls return null also takes the single-strategy path.
		if(Objects.equals(document.paymentDateSocialSecurity().asDateTime(), document.paymentDate().asDateTime()))
		{
			EventStrategyUmowaDzielo strategy = new EventStrategyUmowaDzielo(InDate.LISTA,InType.RAZEM_Z_ZUS,document.getEconomicEventDefinition(manager),this.context);
			strategy.setEconomicEvent(document,dataProvider);
			strategy.setDataBridge(this.dataBridge);
			ret.strategies.add(strategy);
			return ret;
		}
		
		// The dates differ, so two children are built, one per date, and each column is booked on
		// its own date.
		EventStrategyUmowaDzielo strategy1 = new EventStrategyUmowaDzielo(InDate.ZUS,InType.ZUS,document.getEconomicEventDefinition(manager),this.context);
		EventStrategyUmowaDzielo strategy2 = new EventStrategyUmowaDzielo(InDate.LISTA, InType.LISTA, document.getEconomicEventDefinition(manager),this.context);
		
		strategy1.setEconomicEvent(document,dataProvider);
		strategy1.setDataBridge(this.dataBridge);
		
		strategy2.setEconomicEvent(document,dataProvider);
		strategy2.setDataBridge(this.dataBridge);
		
		ret.strategies.add(strategy1);
		ret.strategies.add(strategy2);
		
		return ret;
	}
	
	@Override
	public BookValue getBookValue(DestinyPrimitive column,DestinyManager manager) throws DestinyGlobalException {
		
		// The document comes from the inherited data field and is cast to EconomicsEventDoc.
		EconomicsEventDoc document = (EconomicsEventDoc)data;
		BookValue ret = new BookValue();
		ret.valueType = BookValue.ValueType.BRUTTO;
		
		// Column 8589934597 gets the social security value and 8589934596 the total value; any
		// other column leaves value unset, while valueType is still BRUTTO.
		if(column.asLong() == 8589934597L)
			ret.value = document.socialSecurityValue();
		else if(column.asLong() == 8589934596L)
			ret.value = document.getTotalValue();
		
		return ret;
	}

	
	

	@Override
	public DestinyPrimitive getBookRegistryDate() throws DestinyGlobalException {

		EconomicsEventDoc document = (EconomicsEventDoc)data;
		
		switch(this.inDate)
		{
		case LISTA:

			return document.paymentDate();
			
		case ZUS:
			
			return document.paymentDateSocialSecurity();
			
		// Neither InDate value reaches this branch; it returns an empty primitive.
		default: 
			return new DestinyPrimitive("");
			
		}
	}

	@Override
	public Boolean goesToBook() throws DestinyGlobalException {
		return true;
	}
	
	@Override
	public String getDescription(String defaultDescription) throws DestinyGlobalException {
		
		// ZUS children get a fixed description string, and the other kinds use the event
		// definition's description; defaultDescription is not read.
		if(inType == InType.ZUS)
		{
			return "Składki ZUS płatnika";
		}

		return economicsEventDefinition.description().asString();
	}

	@Override
	public List<DestinyPrimitive> bookColumns() throws DestinyGlobalException {
		List<DestinyPrimitive> ret = new ArrayList<DestinyPrimitive>();
		
		// For example, RAZEM_Z_ZUS passes both checks and yields [8589934596, 8589934597] in that
		// order, LISTA yields only the first and ZUS only the second.
		if(this.inType.equals(InType.RAZEM_Z_ZUS) || this.inType.equals(InType.LISTA))
		{
			ret.add(new DestinyPrimitive(Long.valueOf(8589934596L)));
		}
		
		if(this.inType.equals(InType.RAZEM_Z_ZUS) || this.inType.equals(InType.ZUS))
		{
			ret.add(new DestinyPrimitive(Long.valueOf(8589934597L)));
		}
		
		return ret;
	}
	

}
