/*
 * Recomputes the date ranges of a fixed asset's using-place and worker assignments from the
 * asset's history documents. makeDatesAfterDocument filters by document type and then calls
 * makeDatesForFixedAsset. That method loads the asset's history rows of the listed types in date
 * order, plus the using-place and worker rows linked to any history row. Each history row with
 * assignments gets a range from its own date up to the day before the next history's date, left
 * open for the last one. Only assignments whose stored range differs are saved. The type list is a
 * static, built once and shared by all calls.
 */
package pl.qualanix.business.common.fixedassets;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.business.common.options.FixedAssetHistory;
import pl.qualanix.business.common.options.FixedAssetUsingPlace;
import pl.qualanix.business.common.options.FixedAssetWorker;
import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class FixedAssetDateFromToUserPlace {

  /**
   * Null until either public method first runs and fills it through makeDocumentTypes.
   * getDocumentTypesIn reads it without that check.
   */
  static ArrayList<Long> documentTypes = null;

  /**
   * Recalculates only when idDocumentType is one of documentTypes; for any other type it returns
   * before querying anything.
   */
  public static void makeDatesAfterDocument(DestinyUserContext context,
      DestinyPrimitive idFixedAsset, DestinyPrimitive idDocumentType)
      throws DestinyGlobalException {
    if (documentTypes == null) {
      makeDocumentTypes();
    }

    if (!documentTypes.contains(idDocumentType.asLong())) {
      return;
    }

    makeDatesForFixedAsset(context, idFixedAsset);
  }

  public static void makeDatesForFixedAsset(DestinyUserContext context,
      DestinyPrimitive idFixedAsset) throws DestinyGlobalException {

    if (documentTypes == null) {
      makeDocumentTypes();
    }

    StatementWhereBuilder swb = new StatementWhereBuilder();
    swb.addCondition("id_fixed_asset", idFixedAsset, StatementConst.WhereOperator.EQUAL);
    swb.and();
    // The type ids go into the SQL text as one comma-separated IN list built by
    // getDocumentTypesIn.
    swb.addWhereString("id_document_type in (" + getDocumentTypesIn() + ")");

    FixedAssetHistory history = new FixedAssetHistory(null, context
        .getDataProvider().getExecutor());
    // Ascending date order matters: each history's range ends at the next element of this list.
    List<FixedAssetHistory> histories = history.get(swb, "date",
        DestinyExecutorConst.ORDER_TYPE.ASC);

    swb = new StatementWhereBuilder();
    swb = new StatementWhereBuilder();
    swb.addCondition("id_fixed_asset", idFixedAsset, StatementConst.WhereOperator.EQUAL);
    swb.and();
    // This one filter serves both queries below: every using-place and worker row of the asset
    // that is linked to some history row.
    swb.addWhereString("id_fixed_asset_history is not null");

    FixedAssetUsingPlace usingPlase = new FixedAssetUsingPlace(null, context
        .getDataProvider().getExecutor());
    List<FixedAssetUsingPlace> usingPlaces = usingPlase.get(swb);

    FixedAssetWorker fixedWorker = new FixedAssetWorker(null, context
        .getDataProvider().getExecutor());
    List<FixedAssetWorker> fixedWorkers = fixedWorker.get(swb);

    // Both passes use the same sorted histories, so a using place and a worker linked to the same
    // history get the same range.
    makeDatesForUsingPlace(context, histories, usingPlaces);
    makeDatesForWorkers(context, histories, fixedWorkers);
  }

  /**
   * For each history, the successor is taken from the full list even when that successor has no
   * workers. For example, a history dated on the 10th followed by one on the 20th gives its
   * workers a range from the 10th to the 19th.
   */
  private static void makeDatesForWorkers(DestinyUserContext context,
      List<FixedAssetHistory> histories, List<FixedAssetWorker> fixedWorkers)
      throws DestinyGlobalException {
    DestinyPrimitive dateFrom = null;
    DestinyPrimitive dateTo = null;
    FixedAssetHistory tmpHistory = null;
    for (int i = 0; i < histories.size(); i++) {
      tmpHistory = histories.get(i);
      if (tmpHistory.getFixedAssetWorker().size() == 0)
        continue;

      dateFrom = tmpHistory.date();

      if (tmpHistory.idDocumentType().asLong() == 8589934710l) {
        // dla tego typu dokumentu data od jest o dzien wczesniejsza
        dateFrom = new DestinyPrimitive(dateFrom.asDateTime().minusDays(1));
      }

      // The last history has no successor, so its range stays open with an empty dateTo.
      if (i + 1 < histories.size()) {
        dateTo = histories.get(i + 1).date();
      } else {
        dateTo = new DestinyPrimitive("");
      }

      // For every type but this one, a day is taken off the successor's date. This type's range
      // therefore ends on the same day the next history starts. An empty dateTo is left as it is.
      if (tmpHistory.idDocumentType().asLong() != 8589934712l
          && dateTo.hasValue()) {
        dateTo = new DestinyPrimitive(dateTo.asDateTime().minusDays(1));
      }

      for (FixedAssetWorker fixedWorker : fixedWorkers) {
        // Only assignments of this history whose from or to date differs are saved, so running
        // again on unchanged data writes nothing.
        if (fixedWorker.idFixedAssetHistory().asLong() == tmpHistory.id()
            .asLong()
            && (!fixedWorker.dateFrom().asDateTime()
                .isEqual(dateFrom.asDateTime()) || !fixedWorker.dateTo()
                .asDateTime().isEqual(dateTo.asDateTime()))) {
          fixedWorker.setDateFrom(dateFrom);
          fixedWorker.setDateTo(dateTo);
          fixedWorker.save(context);
        }
      }

    }
  }

  /**
   * Applies the same range rules as makeDatesForWorkers to the using-place rows of histories that
   * have any.
   */
  private static void makeDatesForUsingPlace(DestinyUserContext context,
      List<FixedAssetHistory> histories, List<FixedAssetUsingPlace> usingPlaces)
      throws DestinyGlobalException {
    DestinyPrimitive dateFrom = null;
    DestinyPrimitive dateTo = null;
    FixedAssetHistory tmpHistory = null;
    for (int i = 0; i < histories.size(); i++) {
      tmpHistory = histories.get(i);
      if (tmpHistory.getFixedAssetUsingPlace().size() == 0)
        continue;

      dateFrom = tmpHistory.date();

      if (tmpHistory.idDocumentType().asLong() == 8589934710l) {
        // dla tego typu dokumentu data od jest o dzien wczesniejsza
        dateFrom = new DestinyPrimitive(dateFrom.asDateTime().minusDays(1));
      }

      if (i + 1 < histories.size()) {
        dateTo = histories.get(i + 1).date();
      } else {
        dateTo = new DestinyPrimitive("");
      }

      if (tmpHistory.idDocumentType().asLong() != 8589934712l
          && dateTo.hasValue()) {
        dateTo = new DestinyPrimitive(dateTo.asDateTime().minusDays(1));
      }

      for (FixedAssetUsingPlace usingPlace : usingPlaces) {
        if (usingPlace.idFixedAssetHistory().asLong() == tmpHistory.id()
            .asLong()
            && (!usingPlace.dateFrom().asDateTime()
                .isEqual(dateFrom.asDateTime()) || !usingPlace.dateTo()
                .asDateTime().isEqual(dateTo.asDateTime()))) {
          usingPlace.setDateFrom(dateFrom);
          usingPlace.setDateTo(dateTo);
          usingPlace.save(context);
        }
      }

    }
  }

  /**
   * A fixed set of four document-type ids; their order here is the order of the IN list.
   */
  private static void makeDocumentTypes() {
    documentTypes = new ArrayList<Long>();
    documentTypes.add(8589934710l);
    documentTypes.add(8589934701l);
    documentTypes.add(8589934715l);
    documentTypes.add(8589934712l);
  }

  private static String documentTypesIn;

  /**
   * Joins documentTypes with commas and no spaces, putting a separator before every id except the
   * first. It reads the list directly, so documentTypes must already be built.
   */
  public static String getDocumentTypesIn() {
    String res = "";

    for (Long id : documentTypes) {
      if (!res.isEmpty()) {
        res += ",";
      }
      res += id.toString();
    }

    return res;
  }

}
