/*
 * Computes commissions for a set of partner rows in two passes over the same map, writing results
 * back into each row and returning that same map. The first pass gives every row a level, taken
 * from the income thresholds for its own plus subgroup points, and its own bonus. The second pass
 * runs only after every row has its level and bonus, because each row with a partner then moves
 * part of its figures onto the sponsor row, whose bonus is recomputed. The quota and percent
 * methods differ in what is moved and how the sponsor's total is rebuilt.
 */
package pl.qualanix.business.common.mlm;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyDecimal;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class CountMLMCommision {

  public enum MLMMethod {
    quota,
    percent
  }

  public static String SELF_POINTS = "self_bonus1";
  public static String SUBGROUP_POINTS = "group_bonus_value1";
  public static String ID_PARTNER = "id_partner";
  public static String TOTAL_FULL_GROUP_BONUS = "total_full_group_bonus";
  public static String PARTNER_PROFIT_FROM_GROUP = "partner_profit_from_group";
  public static String SUBGROUP_BONUS = "subgroup_bonus";
  public static String SELF_BONUS = "self_commission";
  public static String LEVEL = "level";
  public static String BONUS_FROM_GROUP = "bonus_from_group";
  public static String TOTAL_BONUS = "total_bonus";

  /**
   * Rows are changed in place, so the returned map is the same object that was passed in as data.
   */
  public DestinyMap Count(DestinyArray incomeLevel, DestinyMap data, MLMMethod method){

    for (int i = 0; i < data.size(); i++) {
      DestinyMap row = data.getValue(i).asMapObject();
      DestinyDecimal bonus = row.getPrimitive(SELF_POINTS).asDD().add(row.getPrimitive(SUBGROUP_POINTS).asDD());
      // For example, 150 self points plus 100 subgroup points give a bonus of 250, which is
      // checked against the thresholds.
      DestinyDecimal level = getLevel(bonus, incomeLevel);

      row.setParam(LEVEL, new DestinyPrimitive(level));
      // For example, level 5 and bonus 250 give 5 * 250 / 100 = 12.50.
      row.setParam(TOTAL_FULL_GROUP_BONUS, new DestinyPrimitive(level.multiply(bonus).divide(DestinyDecimal.HUNDRED, 2)));

      if (method == MLMMethod.quota) {
        row.setParam(TOTAL_BONUS, new DestinyPrimitive(level.multiply(bonus).divide(DestinyDecimal.HUNDRED, 2)));
      } else {
        row.setParam(SELF_BONUS, new DestinyPrimitive(level.multiply(row.getPrimitive(SELF_POINTS).asDD()).divide(DestinyDecimal.HUNDRED, 2)));
        row.setParam(TOTAL_BONUS, row.getPrimitive(SELF_BONUS));
      }
    }

    // Only rows with a partner and a non-zero full group bonus pass their bonus up, so rows below
    // the first threshold add nothing to the sponsor.
    if (method == MLMMethod.quota) {
      for (int i = 0; i < data.size(); i++) {
        DestinyMap row = data.getValue(i).asMapObject();
        if (row.getParam(ID_PARTNER).hasValue() && !row.getPrimitive(TOTAL_FULL_GROUP_BONUS).asDD().isEqualZero()) {
          addSubGroupCommissionToPartner(row, data, method);
        }
      }
    } else {
      for (int i = 0; i < data.size(); i++) {
        DestinyMap row = data.getValue(i).asMapObject();
        if (row.getParam(ID_PARTNER).hasValue()) {
          addSubGroupCommissionToPartner(row, data, method);
        }
      }
    }

    return data;
  }

  /**
   * Finds the sponsor by a linear search for the first row whose id_customer equals the source's
   * partner id. If no row matches, the source row is skipped and nothing changes.
   */
  private void addSubGroupCommissionToPartner(DestinyMap sourceRow, DestinyMap data, MLMMethod method) {
    DestinyMap sponsorRow = null;
    for (int i = 0; i < data.size(); i++) {
      DestinyMap row = data.getValue(i).asMapObject();
      if (row.getPrimitive("id_customer").asLong() == sourceRow.getPrimitive(ID_PARTNER).asLong()) {
        sponsorRow = row;
        break;
      }
    }
    if (sponsorRow == null) {
      return;
    }

    sponsorRow.setParam(SUBGROUP_BONUS, new DestinyPrimitive(sponsorRow.getPrimitive(SUBGROUP_BONUS).asDD().add(sourceRow.getPrimitive(TOTAL_FULL_GROUP_BONUS).asDD())));
    if (method == MLMMethod.quota) {
      // This is recomputed on every call, so after all of a sponsor's children are handled it
      // equals the sponsor's full bonus minus the sum of their full bonuses.
      sponsorRow.setParam(TOTAL_BONUS, new DestinyPrimitive(sponsorRow.getPrimitive(TOTAL_FULL_GROUP_BONUS).asDD().subtract(sponsorRow.getPrimitive(SUBGROUP_BONUS).asDD())));
    } else {
      DestinyDecimal totalPoints = sourceRow.getPrimitive(SELF_POINTS).asDD().add(sourceRow.getPrimitive(SUBGROUP_POINTS).asDD());
      DestinyDecimal percentDiffrent = sponsorRow.getPrimitive(LEVEL).asDD().subtract(sourceRow.getPrimitive(LEVEL).asDD());
      // The sponsor earns the gap between the two levels on the child's points: level 10 over
      // level 5 on 250 points gives (10 - 5) * 250 / 100 = 12.50.
      sourceRow.setParam(PARTNER_PROFIT_FROM_GROUP, new DestinyPrimitive(percentDiffrent.multiply(totalPoints).divide(DestinyDecimal.HUNDRED, 2)));
      sponsorRow.setParam(BONUS_FROM_GROUP, new DestinyPrimitive(sponsorRow.getPrimitive(BONUS_FROM_GROUP).asDD().add(sourceRow.getPrimitive(PARTNER_PROFIT_FROM_GROUP).asDD())));
      sponsorRow.setParam(TOTAL_BONUS, new DestinyPrimitive(sponsorRow.getPrimitive(SELF_BONUS).asDD().add(sponsorRow.getPrimitive(BONUS_FROM_GROUP).asDD())));
    }
  }

  /**
   * Thresholds must be in rising quantity order. The result is the percent of the last row whose
   * quantity is at most the bonus, or zero if the bonus is below the first row. With 100→5 and
   * 300→10, a bonus of 250 returns 5.
   */
  private DestinyDecimal getLevel(DestinyDecimal bonus, DestinyArray incomeLevel) {
    DestinyDecimal level = DestinyDecimal.ZERO;

    for (int i = 0; i < incomeLevel.size(); i++) {
      DestinyMap row = incomeLevel.getValue(i).asMapObject();
      if (bonus.lessThan(row.getPrimitive("quantity").asDD())) {
        return level;
      }
      level = row.getPrimitive("percent").asDD();
    }

    return level;
  }

}
