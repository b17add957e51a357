/*
 * Pairs an analytic's column name with a value. The String constructor uses the given name and
 * marks the field as predefined. The AccountAnalytics constructor takes the field name from
 * AccountAnalytics.predefinedAnalytics when the id is listed there, and otherwise builds
 * "id_anal_" plus the id, e.g. id 12 gives id_anal_12.
 */
package pl.qualanix.business.common.decree;

import pl.qualanix.business.common.decree.options.AccountAnalytics;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class IdAnalyticsField {
    DestinyPrimitive fieldName;
    DestinyPrimitive value;
    /**
     * Stays false only when the AccountAnalytics constructor finds no predefined entry.
     */
    boolean predefinedAnalytic = false;

    public IdAnalyticsField(String fieldname, DestinyPrimitive value) {
        this.fieldName = new DestinyPrimitive(fieldname);
        this.value = value;
        predefinedAnalytic = true;
    }

    public IdAnalyticsField(AccountAnalytics analytics, DestinyPrimitive value) {
        if (AccountAnalytics.hasPredefinedAnalytics(analytics.id().asLong())) {
            this.fieldName = new DestinyPrimitive(
                AccountAnalytics.predefinedAnalytics
                    .get(analytics.id().asLong())
                    .getFieldName()
            );
            predefinedAnalytic = true;
        } else {
            this.fieldName = new DestinyPrimitive("id_anal_" + analytics.id().asString());
        }
        this.value = value;
    }
}
