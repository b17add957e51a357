/*
 * Splits a good item's stock across its deliveries and values each share. Current stock comes from
 * LiveStorehouseStateHandler. Matching delivery_in_out rows are read and the stock is spread over
 * them newest first. In future-delivery mode a requested quantity is placed on later deliveries,
 * oldest first, instead. Each resulting LiveDeliveryState gets quantities, store, initial and
 * final values and per-unit prices from DeliveryValuation and MathCurrencyUtils. beforeSelect
 * builds options from the work context, calls get, sets each state's outcome value and returns the
 * states as the response data.
 */
package pl.qualanix.business.common.storehouse_new.options;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.storehouse_new.delivery.DeliveryInOut;
import pl.qualanix.business.common.storehouse_new.delivery.DeliveryValuation;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.BaseLiveOptionHandler;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.option.handlers.WorkContext;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.datetime.DateTimeUtils2;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;
import pl.qualanix.lib.utils.math.MathCurrencyUtils;

public class LiveDeliveryStateHandler extends BaseLiveOptionHandler {

  /**
   * Returns false after putting the select result into the response; the outcome value of every
   * state is computed here, not in get.
   */
  @Override
  public Boolean beforeSelect(HandlerResponse response) throws DestinyGlobalException {

    DestinyPrimitive date = null;
    WorkContext workContext = response.request.getWorkContext();

    LiveDeliveryStateOptions options = (LiveDeliveryStateOptions) new LiveDeliveryStateOptions()
        .fromWorkContext(workContext);
    LiveDeliveryStateResult deliveryStateResult = get(response.request.context, options);

    List<LiveDeliveryState> states = deliveryStateResult.getStates();

    // Unlike the valuation date in getDeliveriesForGoodItem, a non-null but empty date still
    // switches valuation to the request date, since hasValue is not checked.
    if (options != null && options.date != null) {
      date = options.date;
    }

    for (LiveDeliveryState state : states) {
      DestinyPrimitive value;

      if (date != null) {
        // Each state is valued only for the quantity still assigned to it, at the request date
        // when one was given, otherwise at the delivery's own date.
        value = DeliveryValuation.getDeliveryOutcomeValue(state, state.quantityLeft(),
            options.date, response.request.context);
      } else {
        value = DeliveryValuation.getDeliveryOutcomeValue(state, state.quantityLeft(),
            state.date(), response.request.context);
      }

      state.setOutcomeValue(value);

    }

    response.setData(deliveryStateResult.getSelectResult());

    return false;
  }

  /**
   * Gets the delivery states matching the given options.
   *
   * @param context the context
   * @param options the options
   * @return the delivery state result
   * @throws DestinyGlobalException the destiny global exception
   */
  static LiveDeliveryStateResult get(
      DestinyUserContext context, LiveDeliveryStateOptions options
  ) throws DestinyGlobalException {
    List<LiveDeliveryState> deliveryStates;
    // The storehouse stock supplies the quantity to distribute: its total when one good item is
    // requested, otherwise each storehouse state's own quantity.
    LiveStorehouseStateResult state = LiveStorehouseStateHandler.getState(context, options);
    DestinyExecutor executor = context.getDataProvider().getExecutor();

    // A good item that is present but has no value falls through to the per-state path.
    if (options.idGoodItem != null && options.idGoodItem.hasValue()) {
      deliveryStates = getDeliveriesForGoodItem(
          context,
          options,
          state.sumQuantity(),
          executor
      );
    } else {
      deliveryStates = getDeliveriesForAllStates(context, options, state, executor);
    }
    return new LiveDeliveryStateResult(deliveryStates);
  }

  /**
   * Concatenates per-state results in the order getStates returns them. It writes item, place and
   * appendGoodValue into the caller's options object on every pass, so after the call those fields
   * hold the last state's values.
   */
  private static List<LiveDeliveryState> getDeliveriesForAllStates(DestinyUserContext context,
      LiveDeliveryStateOptions options, LiveStorehouseStateResult state, DestinyExecutor executor)
      throws DestinyGlobalException {
    List<LiveDeliveryState> deliveriesForGoodItem = new ArrayList<>();
    List<LiveStorehouseState> states = state.getStates();

    for (LiveStorehouseState storehouseState : states) {
      options.idGoodItem = storehouseState.idGoodItem();
      options.idStorehousePlace = storehouseState.idStorehousePlace();
      options.appendGoodValue = false;

      deliveriesForGoodItem.addAll(getDeliveriesForGoodItem(
          context,
          options,
          storehouseState.quantity().asDD(),
          executor
      ));
    }
    return deliveriesForGoodItem;
  }

  /**
   * Outside future mode, quantity is the stock to split over existing deliveries. In future mode,
   * options.quantity is placed instead, and quantity only decides how much of the oldest later
   * deliveries is skipped first. Each processed row yields one state, and the loop stops once the
   * amount to place is used up.
   */
  private static List<LiveDeliveryState> getDeliveriesForGoodItem
      (
          DestinyUserContext context,
          LiveDeliveryStateOptions options,
          DestinyDecimal quantity,
          DestinyExecutor executor) throws DestinyGlobalException {
    List<LiveDeliveryState> deliveryStates = new ArrayList<>();

    // With no positive stock and no future placement there is nothing to split, so no query runs.
    if (!quantity.biggerThan(0) && !options.futureDeliveries) {
      return deliveryStates;
    }
    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    DestinyPrimitive dateForValuation;

    // Rows with a negative quantity never take part in the split.
    whereBuilder.addCondition("quantity", new DestinyPrimitive(0),
        StatementConst.WhereOperator.GREATER_OR_EQUAL);

    // Valuation falls back to today when the request date is missing or empty.
    if (options.date != null && options.date.hasValue()) {
      dateForValuation = options.date;
    } else {
      dateForValuation = new DestinyPrimitive(DateTimeUtils2.today());
    }

    // The date filter applies whenever the date object exists, even without a value; with no date
    // at all every date matches.
    if (options.date != null && !options.futureDeliveries) {
      whereBuilder.and("date", options.date, StatementConst.WhereOperator.LESS_OR_EQUAL);		// na podstawie daty w dokumencie
    } else if (options.date != null && options.futureDeliveries) {
      whereBuilder.and("date", options.date, StatementConst.WhereOperator.GREATER);            // wyłacznie dostawy z datą późniejszą, ewentualnie dokumenty zrealizowane jednim rozchodem bo ich to nie dotyczy
    }

    // A place given without an item filters by place alone; the zero-item fallback applies only
    // when both are missing.
    if (options.idGoodItem != null) {
      whereBuilder.and("id_good_item", options.idGoodItem);
    } else if (options.idStorehousePlace == null) {
      whereBuilder.and("id_good_item", new DestinyPrimitive(0));		// w koncu nie chcemy wylistowac stanów les wszystkich istniejacych dostaw
    }

    if (options.idStorehousePlace != null) {
      whereBuilder.and("id_storehouse_place", options.idStorehousePlace);
    }

    DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
    statement.selectDataFrom("delivery_in_out");
    statement.setWhere(whereBuilder);

    if (!options.futureDeliveries) {
      statement.setOrderCol("date desc , id");
      statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.DESC);        // poczatkujemy odejmować od najnowszych
    } else {
      statement.setOrderCol("date asc, id");
      statement.setOrderType(DestinyExecutorConst.ORDER_TYPE.ASC);        // poczatkujemy odejmować od najstarszych
    }

    DestinyArray result = statement.executeSelect().getRows();

    // Future mode places the new delivery's own quantity, not the current stock.
    DestinyDecimal quantityToAssignTotal;
    if (!options.futureDeliveries) {
      quantityToAssignTotal = quantity;
    } else {
      quantityToAssignTotal = options.quantity.asDD();        // chcemy wiedziec kiedy ta konkretna dostawa dojdzie do magazynu
    }
    DestinyDecimal quantityToOmmit = new DestinyDecimal(0); // ile musimy pominąć w faworze starszych stanów magazynowych

    // Only a stock at or below zero makes anything to skip; for positive stock the skip amount
    // stays 0.
    if (options.futureDeliveries) {
      if (quantity.lessOrEqualThan(0)) {
        quantityToOmmit = quantity.positive();
      }
    }

    // Example outside future mode: stock 10 and newest-first rows of 4, 5 and 7 give assigned 4, 5
    // and 1. After the third row the remaining total is 10−4−5−7 = −6, so the loop ends with three
    // states.
    for (Object row : result) {
      DeliveryInOut deliveryInOut = new DeliveryInOut((DestinyMap) row, executor);

      DestinyDecimal quantityAvaibleInDelivery = deliveryInOut.quantity().asDD();

      // Example with a skip amount of 3 and oldest-first rows of 2 then 6: the first row is used
      // up, leaving 1 to skip, so no state is made for it. The second row then counts as 5
      // available, and the skip amount drops to 0.
      if (options.futureDeliveries && quantityToOmmit.biggerThan(0)) {
        if (!quantityAvaibleInDelivery.biggerThan(quantityToOmmit)) {    // tą dostawą musimy "ukryć" jeszcze trochę oddawanych przyjeć
          quantityToOmmit = quantityToOmmit.subtract(quantityAvaibleInDelivery);
          continue;
        }

        quantityAvaibleInDelivery = quantityAvaibleInDelivery.subtract(quantityToOmmit);
        quantityToOmmit = new DestinyDecimal(0);
      }

      DestinyDecimal quantityToAssignInDelivery;
      // Each delivery takes the smaller of its available quantity and what remains to place.
      if (quantityToAssignTotal.biggerOrEqual(quantityAvaibleInDelivery)) {
        quantityToAssignInDelivery = quantityAvaibleInDelivery;
      } else {
        quantityToAssignInDelivery = quantityToAssignTotal;
      }

      LiveDeliveryState deliveryState = new LiveDeliveryState(null, executor);
      deliveryState.setId(deliveryInOut.id());
      deliveryState.setIdDeliveryInOut(deliveryInOut.id());
      deliveryState.setIdGoodItem(deliveryInOut.idGoodItem());
      deliveryState.setDate(deliveryInOut.date());
      deliveryState.setIdStorehousePlace(deliveryInOut.idStorehousePlace());

      // Outside future mode the quantity left is the assigned share; in future mode it is the
      // row's whole available amount after skipping.
      if (!options.futureDeliveries) {
        deliveryState.setQuantityLeft(quantityToAssignInDelivery.toPrimitive());
      } else {
        deliveryState.setQuantityLeft(quantityAvaibleInDelivery.toPrimitive());
      }
      deliveryState.setQuantity(deliveryInOut.quantity());

      // All three values are computed for the assigned share, with the delivery's quantity left
      // telling how much was already taken out of it.
      deliveryState
          .setStoreValue(getStoreValue(quantityToAssignInDelivery, deliveryInOut, deliveryState.quantityLeft(),
              dateForValuation, context));
      deliveryState
          .setInitialValue(getInitialDeliveryValuation(deliveryInOut, quantityToAssignInDelivery,
              deliveryState.quantityLeft(), context));
      deliveryState.setFinalValue(getFinalDeliveryValuation(deliveryInOut,
          quantityToAssignInDelivery, deliveryState.quantityLeft(), options.date, context));

      // Per-unit prices divide each value by quantityLeft and keep 4 decimal places.
      deliveryState
          .setStorePrice(deliveryState.storeValue().asDD().divide(deliveryState.quantityLeft().asDD(), 4)
              .toPrimitive());
      deliveryState
          .setInitialPrice(deliveryState.initialValue().asDD().divide(deliveryState.quantityLeft().asDD(), 4)
              .toPrimitive());
      deliveryState
          .setFinalPrice(deliveryState.finalValue().asDD().divide(deliveryState.quantityLeft().asDD(), 4)
              .toPrimitive());

      deliveryState.setIdOption(deliveryInOut.idOption());
      deliveryState.setIdRow(deliveryInOut.idRow());

      // The full available amount is subtracted, not the assigned share. Because the assigned
      // share never exceeds it, the total reaches zero or below exactly when the last needed
      // delivery has been used.
      quantityToAssignTotal = quantityToAssignTotal.subtract(quantityAvaibleInDelivery);

      deliveryStates.add(deliveryState);

      if (quantityToAssignTotal.lessOrEqualThan(0)) {
        break;
      }
    }
    return deliveryStates;
  }

  /**
   * Values the assigned share at the valuation date through DeliveryValuation, also passing how
   * much of the delivery is left.
   */
  private static DestinyPrimitive getStoreValue(DestinyDecimal quantityToAssignInDelivery,
      DeliveryInOut deliveryInOut, DestinyPrimitive quantityLeft, DestinyPrimitive dateForValuation,
      DestinyUserContext context) throws DestinyGlobalException {
    DestinyPrimitive outcomeValue = DeliveryValuation.getDeliveryOutcomeValue(deliveryInOut,
        quantityToAssignInDelivery,
        quantityLeft.asDD(),
        dateForValuation,
        context
    );

    return outcomeValue;
  }

  /**
   * Adds up the delivery's valuation rows of every type, then prices the share proportionally.
   * When some quantity already left the delivery, it first works out the value that went with it.
   * The share is then cleared against that prior quantity and value and rounded to 2 decimals.
   */
  private static DestinyPrimitive getFinalDeliveryValuation(DeliveryInOut deliveryInOut,
      DestinyDecimal quantity, DestinyPrimitive quantityLeft, DestinyPrimitive date, DestinyUserContext context)
      throws DestinyGlobalException {
    DeliveryValuation valuation = new DeliveryValuation(null,
        context.getDataProvider().getExecutor());
    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    whereBuilder.addCondition("id_delivery_in_out", deliveryInOut.id());

    List<DeliveryValuation> valuations = valuation.get(whereBuilder);

    DestinyDecimal value = new DestinyDecimal(0);
    for (DeliveryValuation deliveryValuation : valuations) {
      value = value.add(deliveryValuation.value().asDD());
    }

    DestinyDecimal deliveryValue = value;
    // Delivery quantity minus quantity left; for example 10 received and 6 left means 4 already
    // went out.
    DestinyDecimal quantityOutBefore = deliveryInOut.quantity().asDD()
        .subtract(quantityLeft.asDD());
    if (quantityOutBefore.biggerThan(0)) {
      DestinyDecimal valueOutBefore = MathCurrencyUtils.countClearingProportion(
          deliveryInOut.quantity().asDD(),
          deliveryValue,
          new DestinyDecimal(0),
          new DestinyDecimal(0),
          quantityOutBefore);
      return MathCurrencyUtils.countClearingProportion(
          deliveryInOut.quantity().asDD(),
          deliveryValue,
          quantityOutBefore,
          valueOutBefore,
          quantity).scale2().toPrimitive();
    } else {
      return MathCurrencyUtils.countClearingProportion(
          deliveryInOut.quantity().asDD(),
          deliveryValue,
          quantityOutBefore,
          new DestinyDecimal(0),
          quantity).scale2().toPrimitive();
    }
  }

  /**
   * Same proportional pricing as getFinalDeliveryValuation, but based only on the first valuation
   * row of type PIERWOTNA. It returns zero when the delivery has no such row.
   */
  private static DestinyPrimitive getInitialDeliveryValuation(DeliveryInOut deliveryInOut,
      DestinyDecimal quantity, DestinyPrimitive quantityLeft, DestinyUserContext context)
      throws DestinyGlobalException {
    DeliveryValuation valuation = new DeliveryValuation(null,
        context.getDataProvider().getExecutor());
    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
    DeliveryValuation deliveryValuation;
    whereBuilder.addCondition("id_delivery_in_out", deliveryInOut.id());
    whereBuilder
        .and("id_delivery_valuation_type", new DestinyPrimitive(SysConstDeliveryValuationType.PIERWOTNA));
    List<DeliveryValuation> val = valuation.get(whereBuilder);
    if (val.size() > 0) {
      deliveryValuation = val.get(0);
      DestinyDecimal deliveryValue = deliveryValuation.value().asDD();
      DestinyDecimal quantityOutBefore = deliveryInOut.quantity().asDD()
          .subtract(quantityLeft.asDD());
      if (quantityOutBefore.biggerThan(0)) {
        DestinyDecimal valueOutBefore = MathCurrencyUtils.countClearingProportion(
            deliveryInOut.quantity().asDD(),
            deliveryValue, new DestinyDecimal(0),
            new DestinyDecimal(0),
            quantityOutBefore);
        return MathCurrencyUtils.countClearingProportion(
            deliveryInOut.quantity().asDD(),
            deliveryValue,
            quantityOutBefore,
            valueOutBefore,
            quantity).scale2().toPrimitive();
      } else {
        return MathCurrencyUtils.countClearingProportion(
            deliveryInOut.quantity().asDD(),
            deliveryValue,
            quantityOutBefore,
            new DestinyDecimal(0),
            quantity).scale2().toPrimitive();
      }
    }
    return DestinyPrimitive.ZERO;
  }

}
