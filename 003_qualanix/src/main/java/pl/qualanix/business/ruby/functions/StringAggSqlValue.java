package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.RubyFunction;

public class StringAggSqlValue implements RubyFunction {
    public Object run(Object... arguments) throws DestinyGlobalException {

        if (arguments[1].toString().isEmpty())
            return null;
        if (arguments[2].toString().isEmpty())
            return null;

        String select = arguments[1].toString();
        String from = arguments[2].toString();
        String mainTable = arguments[3].toString();
        String where = "";
        if (arguments.length > 4)
            where = arguments[4].toString();
        String separator = " , ";
        if (arguments.length > 5)
            separator = arguments[5].toString();
        
        return _run((DestinyUserContext) arguments[0], select, from, mainTable, where, separator);
    }


    private Object _run(DestinyUserContext context, String select, String from, String mainTable, String where, String separator) throws DestinyGlobalException {
        return SQLUtils.getStringAggSQLValueSelect(
                context,
                select,
                from,
                mainTable,
                where,
                separator
        );
    }
}
