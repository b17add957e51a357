/*
 * Tells whether one bit of a stored row's _sys_row_status value is set. It takes the user context,
 * the edit control for the row and the bit position. The edit control supplies only the row id and
 * option; the status itself is read from the option's table. A manager without row-status support
 * reports false. A row with no option, or one not found in the table, counts as status 0 and so
 * also reports false.
 */
package pl.qualanix.ruby.functions;

import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatementResult;
import pl.qualanix.ruby.EditControl;
import pl.qualanix.ruby.RubyFunction;

/**
 * Funkcja sprawdza aktualny status wiersza.
 * Czy dany flag statusu jest ustawiony
 * Używa edit controla. Do odwołania się znajduje aktualny wiersz
 */
public class FunctionCheckRowStatus implements RubyFunction {
    @Override
    public Object run(Object... arguments) throws DestinyGlobalException {
        DestinyUserContext context = (DestinyUserContext)arguments[0];
        EditControl editControl = (EditControl)arguments[1];
        int bitPosition = (new DestinyPrimitive(arguments[2])).asInt();

        if (!context.manager.getProperty(DestinyManagerMeta.HAS_SYS_ROW_STATUS).asBoolean()) return false;

        long status = 0;
        if (editControl.getOption() != null && editControl.getOption().exists()) {
            DestinyPrimitive optionName = editControl.getOption().name();
            DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
            DestinyDBStatementResult result = statement.setTableName(optionName.asString()).addField("_sys_row_status").addWhere("id",editControl.field("id").value()).executeSelect();
            if (result.getRowCount() > 0)
                status = result.getRow(0).getField("_sys_row_status").asLong();
        }
        return isSet(status,bitPosition);
    }

    /**
     * Shifts the wanted bit to position zero and tests it: status 5 (binary 101) gives true for
     * bit 2 and false for bit 1. The byte cast keeps bit zero, so it does not change the result.
     * Java uses only the low six bits of the shift count, so bit 64 tests bit 0.
     */
    private static boolean isSet(long status, int bitPosition) {
        int i = (byte)(status >> bitPosition) & 1;
        return i == 1;
    }
}
