/*
 * Computes and stores the next or reset generator value for a numeration block, and checks whether
 * numbers are already used in a block. getGenerator reads the highest generator among the option's
 * rows in the block, adjusts it by operation type and can fill a gap instead. It writes the result
 * into the block's block_gen in a separate transaction on a cloned executor, committed or rolled
 * back and then closed inside the method. The static helpers build the per-field column names and
 * value paths that link a numeration field to its generator and block columns.
 */
package pl.qualanix.lib.numeration;

import org.joda.time.DateTime;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysNumerationBlock;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyDBStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class NumerationBlockUtils {

    private enum GEN_OPERATION_TYPE {

        INC, DEC
    }

    /**
     * Rows with status 2 are left out of every maximum. For INC the result is that maximum plus
     * one, raised above the block's stored block_gen when that is not behind: a documents maximum
     * of 7 gives 8, but with block_gen 10 the result is 11. With fillHoles, a hole number above 0
     * replaces it and the block is left as it is. For DEC the maximum itself is returned and
     * stored, limited to numbers below actNo when one is given.
     */
    private DestinyPrimitive getGenerator(DestinyManager manager, SysOption option, SysField field, DestinyUserContext context, SysNumerationBlock sysNumerationBlock, GEN_OPERATION_TYPE operationType, DestinyPrimitive actNo, Boolean fillHoles) throws DestinyGlobalException {
        // The block update runs on a cloned executor that is committed, rolled back and closed
        // within this method, apart from the caller's transaction.
        DestinyExecutor clonedExecutor = context.getDataProvider().getExecutor().cloneExecutor();
        try {
            DestinyDBExtStatement statement = new DestinyDBExtStatement(clonedExecutor);
            // The maximum is read through the caller's executor, so it includes rows the caller
            // has written in its open transaction.
            DestinyDBExtStatement existingDocumentsStatement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
            Boolean wasGenFromHole = false;
            DestinyPrimitive maxGen;
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.addCondition(getExternalNumerationBlockField(field.fieldName().asString()), sysNumerationBlock.id(), StatementConst.WhereOperator.EQUAL);
            whereBuilder.and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
            if (actNo != null && operationType == GEN_OPERATION_TYPE.DEC) {
                whereBuilder.and().addCondition(getExternalGeneratorField(field.fieldName().asString()), actNo, StatementConst.WhereOperator.LESS);
            }
            maxGen = existingDocumentsStatement.selectMax(option.name().asString(), getExternalGeneratorField(field.fieldName().asString()), whereBuilder);
            // An empty maximum means no matching rows, so counting starts from 0 and INC yields 1.
            if (maxGen.asString().equals("")) {
                maxGen = new DestinyPrimitive(0);
            }

            if (operationType == GEN_OPERATION_TYPE.INC) {
                maxGen = new DestinyPrimitive(maxGen.asLong() + 1);
                if (fillHoles) {
                    DestinyPrimitive maxHoleGen = getGenFromHole(option, sysNumerationBlock, field, clonedExecutor);
                    if(maxHoleGen.asLong() > 0){
                        maxGen = maxHoleGen;
                        wasGenFromHole = true;
                    }
                }
                if (!fillHoles) {
                    // the block's stored generator wins when it is ahead of the documents' maximum
                    DestinyPrimitive minBlockGen = generatorValue(sysNumerationBlock.id(), clonedExecutor);
                    if (minBlockGen.asLong() >= maxGen.asLong()) {
                        maxGen = new DestinyPrimitive(minBlockGen.asLong() + 1);
                    }
                }
            }
            if(!wasGenFromHole){
            SysNumerationBlock numerationBlock = new SysNumerationBlock(null, clonedExecutor);
            numerationBlock.getById(sysNumerationBlock.id());
            numerationBlock.setBlockGen(maxGen);
            numerationBlock.setLastUsedDate(new DestinyPrimitive(new DateTime()));
            numerationBlock.save(context.copyContext(clonedExecutor));
            // The block_gen column is also written directly in the block's table, within the same
            // cloned transaction.
            statement.updateFieldInData(sysNumerationBlock.getOptionName(), "block_gen", maxGen, "id", sysNumerationBlock.id());
            }
            clonedExecutor.commitTransaction();
            return maxGen;
        } catch (Exception e) {
            clonedExecutor.rollbackTransaction();
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
        } finally {
            clonedExecutor.closeConnection();
        }
    }

    /**
     * Reads block_gen for one block id from sys_numeration_block; it reads row 0, so the block row
     * must exist.
     */
    DestinyPrimitive generatorValue(DestinyPrimitive idNumerationBlock, DestinyExecutor executor) throws DestinyGlobalException {
        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
        statement.clear();
        statement.setTableName("sys_numeration_block");
        statement.addWhere("id", idNumerationBlock);
        statement.addField("block_gen");
        return statement.executeSelect().getRow(0).getField("block_gen");
    }
        
    /**
     * Looks for numbers n+1 where n is the generator of a status-1 row in the block and no row in
     * the same block holds n+1, in ascending order. With 1, 2 and 5 in use the candidates are 3
     * and 6, and the first is taken. The -1 fallback means no hole, and getGenerator accepts only
     * values above 0.
     */
    private DestinyPrimitive getGenFromHole(SysOption option, SysNumerationBlock sysNumerationBlock, SysField field, DestinyExecutor executor) throws DestinyGlobalException {
        String optionName = option.name().asString();
        String numerationFieldName = getExternalGeneratorField(field.fieldName().asString());
        String numerationBlockFieldName = getExternalNumerationBlockField(field.fieldName().asString());
        String sql= String.format("SELECT (t1.%s+1) as number FROM %s AS t1 LEFT JOIN %s as t2 ON t1.%s+1 = t2.%s and t2.%s = %s", numerationFieldName, optionName, optionName,numerationFieldName,numerationFieldName, numerationBlockFieldName, sysNumerationBlock.id().asString());
        sql += String.format(" WHERE t1.status = 1 and t2.%s IS NULL and t1.%s =%s order by number",numerationFieldName, numerationBlockFieldName, sysNumerationBlock.id().asString());

        DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);

        DestinyMap result = statement.executeSelectSQL(sql, "number");
        if (result.size() > 1) {
            return result.getValuesAsArray().getMap(0).getPrimitive("number");
        }else{
            return new DestinyPrimitive(-1);
        }
    }

    /**
     * Next number for a block, never at or below the block's stored generator.
     */
    public DestinyPrimitive incGenerator(DestinyManager manager, SysOption option, SysField field, DestinyUserContext context, SysNumerationBlock sysNumerationBlock) throws DestinyGlobalException {
        return getGenerator(manager, option, field, context, sysNumerationBlock, GEN_OPERATION_TYPE.INC, null, false);
    }

    /**
     * Next number, taking the lowest gap in the block first when one exists.
     */
    public DestinyPrimitive incGeneratorFillHoles(DestinyManager manager, SysOption option, SysField field, DestinyUserContext context, SysNumerationBlock sysNumerationBlock) throws DestinyGlobalException {
        return getGenerator(manager, option, field, context, sysNumerationBlock, GEN_OPERATION_TYPE.INC, null, true);
    }

    /**
     * Resets the block generator to the highest number in use, below actNo when actNo is not null.
     */
    public DestinyPrimitive decGenerator(DestinyManager manager, SysOption option, SysField field, DestinyUserContext context, SysNumerationBlock sysNumerationBlock, DestinyPrimitive actNo) throws DestinyGlobalException {
        return getGenerator(manager, option, field, context, sysNumerationBlock, GEN_OPERATION_TYPE.DEC, actNo, false);
    }

    /**
     * Reports whether any row in the block has a generator matching number under the given
     * operator, ignoring status-2 rows and the row whose id is rowIdForCheck.
     */
    private static Boolean genNubmerExists(DestinyPrimitive rowIdForCheck, SysOption option, SysField field, DestinyExecutor executor, DestinyPrimitive number, DestinyPrimitive idNumerationBlock, StatementConst.WhereOperator operator) throws DestinyGlobalException {
        Boolean numberExists = false;
        String externalIdNumerationBlock = getExternalNumerationBlockField(field.fieldName().asString());
        String externalGenerator = getExternalGeneratorField(field.fieldName().asString());
        DestinyDBStatement statement = new DestinyDBStatement(executor);
        statement.setTableName(option.name().asString());

        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition(externalIdNumerationBlock, idNumerationBlock, StatementConst.WhereOperator.EQUAL);
        whereBuilder.and().addCondition(externalGenerator, number, operator);
        whereBuilder.and().addCondition("status", new DestinyPrimitive(2), StatementConst.WhereOperator.DIFFERENT_THAN);
        whereBuilder.and().addCondition("id", rowIdForCheck, StatementConst.WhereOperator.DIFFERENT_THAN); //out of recycler, row can have gen no but don't take his own gen nubmer
        statement.setWhere(whereBuilder);

        int rowCount = statement.executeSelect().getRowCount();

        if (rowCount > 0) {
            numberExists = true;
        }
        return numberExists;
    }

    public static Boolean generatorExists(DestinyPrimitive rowIdForCheck, SysOption option, SysField field, DestinyExecutor executor, DestinyPrimitive number, DestinyPrimitive idNumerationBlock) throws DestinyGlobalException {
        return genNubmerExists(rowIdForCheck, option, field, executor, number, idNumerationBlock, StatementConst.WhereOperator.EQUAL);
    }

    /**
     * Passes -1 as the row id to ignore and tests for any generator greater than number in the
     * block.
     */
    public static Boolean greaterGeneratorExists(SysOption option, SysField field, DestinyExecutor executor, DestinyPrimitive number, DestinyPrimitive idNumerationBlock) throws DestinyGlobalException {
        return genNubmerExists(new DestinyPrimitive(-1), option, field, executor, number, idNumerationBlock, StatementConst.WhereOperator.GREATER);
    }

    /**
     * For field doc_no the columns are doc_no_id_sys_numeration_block here and doc_no_no below.
     */
    public static String getExternalNumerationBlockField(String fieldname) {
        return fieldname + "_id_sys_numeration_block";
    }

    public static String getExternalGeneratorField(String fieldname) {
        return fieldname + "_" + Numeration.NO_FIELDNAME;
    }

    /**
     * Value paths into the first element of the field's array, e.g.
     * doc_no.0.id_sys_numeration_block and doc_no.0.no.
     */
    public static String getExternalNumerationBlockValue(String fieldname) {
        return fieldname + ".0." + Numeration.ID_SYS_NUMERATION_BLOCK_FIELDNAME;
    }

    public static String getExternalGeneratorValue(String fieldname) {
        return fieldname + ".0." + Numeration.NO_FIELDNAME;
    }
}
