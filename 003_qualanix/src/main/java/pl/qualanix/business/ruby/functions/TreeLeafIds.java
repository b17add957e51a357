package pl.qualanix.business.ruby.functions;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.RubyFunction;

public class TreeLeafIds implements RubyFunction {

    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {

        if (arguments[1].toString().isEmpty())
            return null;
        if (arguments[2].toString().isEmpty())
            return null;
        if (arguments[3].toString().isEmpty())
            return null;

        String idParent = arguments[1].toString();
        String tableName = arguments[2].toString();
        String idParentFieldName = arguments[3].toString();
        
        return _run((DestinyUserContext) arguments[0], idParent, tableName, idParentFieldName);
    }


    private Object _run(DestinyUserContext context, String idParent, String tableName, String idParentFieldName) throws DestinyGlobalException {
        return SQLUtils.getAllTreeLeaf(
                context,
                idParent,
                tableName,
                idParentFieldName
        ).getValuesAsSqlSelectString();
    }
}
