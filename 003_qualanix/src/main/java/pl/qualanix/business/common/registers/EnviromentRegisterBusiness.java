/*
 * Keeps the environment register in step with an economics event position that refers to a car.
 * addToEnviromentRegister resolves the strategy for the position's event definition and looks up
 * the register row by the position's option definition id and row id. It fills that row from the
 * strategy, the car and the position, then saves it. deleteFromEnviromentRegister removes the row
 * for the same id pair.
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

public class EnviromentRegisterBusiness
{
	public void addToEnviromentRegister(DestinyUserContext context, EconomicsEventPos pos, Car car) throws DestinyGlobalException
	{
		DestinyExecutor executor		= context.getDataProvider().getExecutor();
		DestinyManager manager			= context.manager;

		DestinyPrimitive idOption	= pos.getOptionDef(manager).id();
		DestinyPrimitive idRow		= pos.id();

		EconomicsEventStrategy strategy = EconomicsEventStrategyProvider
			.getInstance().getStrategy(pos.economicsEventDef(manager), context);

		// The position is given to the strategy before any of its document values are read.
		strategy.setEconomicEvent(pos, executor);
		
		// Get register:
		EnviromentRegister enviromentRegister = new EnviromentRegister(null, executor);
		enviromentRegister.getFirstByIdOptionIdRow(manager, idOption, idRow);
		

		enviromentRegister.setCar(car);		

		// DocDate
		enviromentRegister.setDocDate(strategy.getDocumentDate());
		// The register date reuses the document date, unlike the car expense register, which takes
		// the strategy's book registry date.
		enviromentRegister.setRegisterDate(strategy.getDocumentDate());
		enviromentRegister.setDocNumber(strategy.getDocumentNumber());
		enviromentRegister.setidDocumentType(strategy.idDocumentType());
		enviromentRegister.setDocDate(strategy.getDocumentDate());
		// Fuel kind comes from the car passed in, not from the strategy.
		enviromentRegister.setIdFuelKind(car.idFuelKind());
		enviromentRegister.setOrganization(strategy.getOrganization());

		// Quantity
		enviromentRegister.setQuantity(pos.quantity());

		enviromentRegister.save(context);
	}

	public void deleteFromEnviromentRegister(DestinyUserContext context, EconomicsEventPos pos) throws DestinyGlobalException
	{
		DestinyExecutor executor			= context.getDataProvider().getExecutor();
		DestinyManager manager = context.manager;

		EnviromentRegister enviromentRegister = new EnviromentRegister(null, executor);

		// Uses the same option definition id and position id pair as the add path.
		enviromentRegister.deleteRegister(context, pos.getOptionDef(manager).id(), pos.id());
	}
}
