/*
 * Imports external distance rows between logistic places. For each row, the receiver's logistic
 * place is looked up through KONR_ID, and rows without one are skipped. Otherwise the distance is
 * looked up by its ID and passed on to synchronizeLogisticPlaceDistance when it is new or when
 * add-only-new mode is off. That method sets the supplier place from PUSP_ID as the first place
 * and the receiver place as the second, then sets the primary flag and the distance and saves. All
 * steps share the helper, executor and context created in the constructor.
 */
package pl.qualanix.plugins.anwimimport;

import pl.qualanix.business.common.options.LogisticPlace;
import pl.qualanix.business.common.options.LogisticPlaceDistance;
import pl.qualanix.enums.StatementConst.WhereOperator;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SetLogisticPlaceDistance {

	private GetExtCustomerHelper helper;
	private DestinyExecutor executor;
	private DestinyUserContext context;
	
	public SetLogisticPlaceDistance(DestinyUserContext context) {
		helper = new GetExtCustomerHelper(context);
		executor = context.getDataProvider().getExecutor();
		this.context = context;
	}

	public void synchronizeExtLogisticPlaceDistanceData(DestinyPrimitive idQuery,
			DestinyUserContext context, DestinyOptionData optionData,
			HandlerResponse response) throws DestinyGlobalException {
		DestinyArray extLogisticPlaceDistanceData = helper.getExternalData(idQuery, executor, optionData);
		for (int i = 0; i < extLogisticPlaceDistanceData.size(); i++) {
			DestinyMap extLogisticPlaceDistance = extLogisticPlaceDistanceData.getMap(i);
                        // The same KONR_ID lookup runs again in synchronizeLogisticPlaceDistance
                        // to set the second place. Here it only decides whether the row is
                        // imported at all.
                        LogisticPlace logisticPlace = helper.getLogisticPlaceByExtReceiverCustomerId(extLogisticPlaceDistance.getPrimitive("KONR_ID"), context);
                        if (logisticPlace.hasValues())
                        {
                            LogisticPlaceDistance logisticPlaceDistance = getLogisticPlaceDistanceByExtId(extLogisticPlaceDistance.getPrimitive("ID"));
                            // With add-only-new mode on, only distances that are not found are
                            // written. With the mode off, every found or new distance reaches the
                            // synchronize step.
                            if (!logisticPlaceDistance.hasValues() || !helper.addOnlyNewMode){
                                    synchronizeLogisticPlaceDistance(extLogisticPlaceDistance, logisticPlaceDistance);
                            }		
                        }
		}
	}




	/**
	 * Selects logistic_place_distance rows with a matching id_ext and a status other than 2. More
	 * than one match is reported to the helper, and the first row is still used.
	 */
	private LogisticPlaceDistance getLogisticPlaceDistanceByExtId(DestinyPrimitive logisticPlaceDistanceId) throws DestinyGlobalException {
            LogisticPlaceDistance logisticPlaceDistance = new LogisticPlaceDistance(null, executor);
            DestinyDBExtStatement statement = context.getDataProvider().getStatement();
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.addCondition("id_ext", logisticPlaceDistanceId, WhereOperator.EQUAL).and().addCondition("status", new DestinyPrimitive(2), WhereOperator.DIFFERENT_THAN);
            statement.selectDataFrom("logistic_place_distance");
            statement.addWhereString(whereBuilder.getSqlWhere());
            DestinyDBStatementResult result = statement.executeSelect();
            if (result.getRowCount() > 1) {helper.tooManyRowsWithSameExtId(new DestinyPrimitive("logistic_place_distance"), logisticPlaceDistanceId);}
            logisticPlaceDistance.setValues(result.getValuesAsMap(0));
            if (logisticPlaceDistance.hasValues()){
                logisticPlaceDistance.setIdExt(logisticPlaceDistanceId);
            }
            return logisticPlaceDistance;
	}

private void synchronizeLogisticPlaceDistance(DestinyMap extLogisticPlaceDistance,
                                                                             LogisticPlaceDistance logisticPlaceDistance) throws DestinyGlobalException{
            
            // A new distance takes its external id from the row's ID before its other fields are
            // filled in.
            if (!logisticPlaceDistance.hasValues()) {
                    logisticPlaceDistance.setIdExt(extLogisticPlaceDistance.getPrimitive("ID"));
            } else
            if(logisticPlaceDistance.idLogisticPlace1().hasValue()) // existing distance with a first place set stays unchanged
                return;

            // Only new distances, or existing ones without a first place, get this far. So even
            // with add-only-new mode off, an existing distance that has a first place is never
            // overwritten.
            logisticPlaceDistance.setLogisticPlace1(helper.getLogisticPlaceSupplierByMap(extLogisticPlaceDistance.getPrimitive("PUSP_ID"), context));
            logisticPlaceDistance.setLogisticPlace2(helper.getLogisticPlaceByExtReceiverCustomerId(extLogisticPlaceDistance.getPrimitive("KONR_ID"), context));
            // DOMYSLNY is compared case-sensitively: "T" sets primary to true and "N" sets it to
            // false. Any other value, such as "t" or an empty one, leaves primary as it was.
            if (extLogisticPlaceDistance.getPrimitive("DOMYSLNY").asString().equals("T")){
                logisticPlaceDistance.setPrimary(new DestinyPrimitive(true));
            } else if (extLogisticPlaceDistance.getPrimitive("DOMYSLNY").asString().equals("N")){
                logisticPlaceDistance.setPrimary(new DestinyPrimitive(false));
            }
            logisticPlaceDistance.setDistance(extLogisticPlaceDistance.getPrimitive("ODLEGLOSC"));
            
            // The save comes before the temporary external id is recorded, because that step
            // passes the saved record's id and option name.
            logisticPlaceDistance.save(context);		
            // temporary external id
            if (helper.useTempExtId){
                helper.setExternalIdTemp(logisticPlaceDistance.getIdExt(), logisticPlaceDistance.id(), new DestinyPrimitive(logisticPlaceDistance.getOptionName()), context);
            }
	}
	
}
