/*
 * Builds an extended database statement on the executor from the context's data provider and
 * points it at the decree_pos table.
 */
package pl.qualanix.business.common.decree;

import org.joda.time.DateTime;

import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;

public class Journal {
    public static void setJournalNumbers(DateTime dateFrom, DateTime dateTo, DestinyUserContext context) {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
        statement.setTableName("decree_pos");
    }
}
