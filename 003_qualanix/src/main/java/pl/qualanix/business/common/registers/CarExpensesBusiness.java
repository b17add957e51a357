/*
 * Keeps the car expense register in step with an economics event position. addToCarExpenses looks
 * up the register row by the position's option definition id and row id, fills it from the
 * strategy chosen for the position's event definition, and saves it. deleteFromCarExpenses removes
 * the row addressed by the same id pair.
 */
package pl.qualanix.business.common.registers;

import pl.qualanix.business.common.economicsevents.EconomicsEventStrategyProvider;
import pl.qualanix.business.common.economicsevents.strategies.EconomicsEventStrategy;
import pl.qualanix.business.common.options.Car;
import pl.qualanix.business.common.options.EconomicsEventPos;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CarExpensesBusiness
{
	public void addToCarExpenses(DestinyUserContext context, EconomicsEventPos pos, Car car) throws DestinyGlobalException
	{
		DestinyExecutor executor		= context.getDataProvider().getExecutor();
		DestinyManager manager			= context.manager;

		DestinyPrimitive idOption	= pos.getOptionDef(manager).id();
		DestinyPrimitive idRow		= pos.id();

		// Events Strategies
		EconomicsEventStrategy strategy = EconomicsEventStrategyProvider
			.getInstance().getStrategy(pos.economicsEventDef(manager), context);

		// The position is handed to the strategy before any of the strategy's values are read
		// below.
		strategy.setEconomicEvent(pos, executor);

		CarExpenses carExpenses = new CarExpenses(null, executor);
		// Loads the row tied to this option and row id, and the fields below are then written onto
		// whatever this lookup loaded before saving.
		carExpenses.getFirstByIdOptionIdRow(manager, idOption, idRow);

		carExpenses.setCar(car);

		// VALUE
			carExpenses.setValue(strategy.getBookValue(null, manager).value);

		carExpenses.setRegisterDate(strategy.getBookRegistryDate());

		// When the event does not go to the VAT purchase registry, the VAT amount is stored as
		// zero rather than left empty.
		if (strategy.goesToVatPurchaseRegistry()) {
			carExpenses.setRegisterVat(strategy.getVatForVat());
		} else {
			carExpenses.setRegisterVat(new DestinyPrimitive(0));
		}

		carExpenses.setidEconomicsEventDef(strategy.getEconomicEventDefinition(manager).id());

		// Description
			carExpenses.setDescription(new DestinyPrimitive(strategy.getDescription("")));

		// DocDate
		carExpenses.setDocDate(strategy.getDocumentDate());

		// DocNumber
		carExpenses.setDocNumber(strategy.getDocumentNumber());

		carExpenses.setOrganization(strategy.getOrganization());
		carExpenses.save(context);
	}

	public void deleteFromCarExpenses(DestinyUserContext context, EconomicsEventPos pos) throws DestinyGlobalException
	{
		DestinyExecutor executor			= context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;

		CarExpenses carExpenses = new CarExpenses(null, executor);

		// Uses the same option definition id and position id pair as the add path.
		carExpenses.deleteRegister(context, pos.getOptionDef(manager).id(), pos.id());
	}
}
