package pl.qualanix.business.common.economicsevents.strategies;

import java.util.ArrayList;
import java.util.List;

/**
 * Wynik wyznaczania strategii dla dokumentu
 */
public class StrategyProviderReturn
{
	/**
	 * Starts true and is never changed by EventStrategyUmowaDzielo.
	 */
	public Boolean allPositionsWentToList = true;
	public List<EconomicsEventStrategy> strategies = new ArrayList<EconomicsEventStrategy>(); //Strategia dla kazdej daty
}
