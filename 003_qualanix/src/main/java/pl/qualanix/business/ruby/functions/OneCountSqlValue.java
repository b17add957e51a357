/*
 * Returns one counted value from SQL assembled by SQLUtils from select, from, main-table and
 * optional where parts.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.RubyFunction;

public class OneCountSqlValue implements RubyFunction {

    @Override
    public Object run(Object... args) throws DestinyGlobalException {
        // An empty select or from gives null with no query; args[3] is read afterwards in every
        // case, so at least four arguments are required.
        if (args[1].toString().isEmpty() || args[2].toString().isEmpty()) {
            return null;
        }
        final String select = args[1].toString();
        final String from = args[2].toString();
        final String mainTable = args[3].toString();
        String where = "";
        // The where part is optional and defaults to an empty string.
        if (args.length > 4) {
            where = args[4].toString();
        }
        return _run((DestinyUserContext) args[0], select, from, mainTable, where);
    }

    private Object _run(final DestinyUserContext context,
            final String select,
            final String from,
            final String mainTable,
            final String where) throws DestinyGlobalException {
        return SQLUtils.getOneCountSQLValueSelect(context, select, from, mainTable, where);
    }
}
