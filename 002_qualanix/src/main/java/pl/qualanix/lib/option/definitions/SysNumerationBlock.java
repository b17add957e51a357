/*
 * Option wrapper for "sys_numeration_block" rows, each tying a block value, a generated block
 * value and a last-used date to a SysNumeration. getByIdNumeration() finds the row for a
 * numeration and a block with a built SELECT on this option's table. It then wraps that row into
 * this object, replacing its values.
 */
package pl.qualanix.lib.option.definitions;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SysNumerationBlock extends DestinyOption {

    public SysNumerationBlock(DestinyMap values, DestinyExecutor executor) {
        super(values, executor);
    }

    @Override
    public String getOptionName() {
        return "sys_numeration_block";
    }

    public void setBlock(DestinyPrimitive block) {
        values.setParam("block", block);
    }

    public void setBlockGen(DestinyPrimitive block_gen){ values.setParam("block_gen", block_gen);}

    public void setLastUsedDate(DestinyPrimitive lastUsedDate) {
        values.setParam("last_used_date", lastUsedDate);
    }

    public DestinyPrimitive block() {
        return values.getPrimitive("block");
    }

    public void setNumerationId(DestinyPrimitive idSysNumeration) {
        values.setParam("id_sys_numeration", idSysNumeration);
    }

    public void setNumeration(SysNumeration numeration) {
        values.setParam("id_sys_numeration", numeration.id());
    }

    public DestinyPrimitive last_used_date(){
        return values.getPrimitive("last_used_date");
    }

    public DestinyPrimitive block_gen(){
        return values.getPrimitive("block_gen");
    }

    /**
     * Not cached: every call builds a new SysNumeration and loads it by the current
     * "id_sys_numeration", so the result follows any later setNumerationId or setNumeration call.
     */
    public SysNumeration numeration() throws DestinyGlobalException {
        SysNumeration sysNumeration = new SysNumeration(null, executor);
        sysNumeration.getById(values.getPrimitive("id_sys_numeration"));
        return sysNumeration;
    }

    public void getByIdNumeration(DestinyPrimitive idNumeration, DestinyPrimitive block) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_sys_numeration", idNumeration, StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();

        // an empty block matches rows where the block is either NULL or an empty string
        if(block.asString().equals("")) {
            // The bracket is needed because AND binds before OR. Without it the filter would read
            // (numeration AND block IS NULL) OR block = '', which matches empty-block rows of
            // every numeration.
            whereBuilder.openBracket();
            whereBuilder.addCondition("block", block, StatementConst.WhereOperator.IS_NULL);
            whereBuilder.or();
            whereBuilder.addCondition("block", block.setEnableEmptySqlString(true), StatementConst.WhereOperator.EQUAL);
            whereBuilder.closeBracket();
        }
        else whereBuilder.addCondition("block", block, StatementConst.WhereOperator.EQUAL);
        // Takes row 0 of the result and passes its values to wrap(), so only the first match is
        // used when several rows fit.
        DestinyMap results = statement.selectDataFrom(getOptionName()).setWhere(whereBuilder).executeSelect().getRow(0).getValues();
        wrap(results);
    }

}
