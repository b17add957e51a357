/*
 * Renumbers selected rows of an option. It finds the option's numeration field, loads the chosen
 * rows, clears their numbers and commits. It then winds back the generator of each affected
 * numeration block and saves every row again. The distinct block ids are read before the fields
 * are cleared, because clearing removes the values they come from.
 * NumerationBlockUtils.decGenerator resets each block in its own transaction on a cloned executor.
 * Nothing happens when the option has no numeration field or no id matches a row, and the handler
 * always returns null.
 */
package pl.qualanix.lib.numeration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysNumerationBlock;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class CommandRenumberNumeration extends AbstractCommandHandler {

    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        DestinyUserContext context = commandRequest.context;

        //GET OPTION
        SysOption optionDef = context.manager.optionListById().get(commandObject.asRowCommand().idSysOption.asString());

        // Null means the option carries no numeration field, and in that case the command does
        // nothing.
        SysField numerationField = getNumerationField(optionDef);

        if (numerationField != null) {
            List<Long> ids = commandObject.asRowCommand().rowIds;
            // The ids become a numeric DestinyArray so they can feed the IN condition below; an
            // empty id list gives an empty array.
            DestinyArray arrayOfIds = prepareArrayOfIds(ids);
            //GET DATA ARRAY
            StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
            whereBuilder.isIn("id", arrayOfIds);
            
            DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
            statement.selectDataFrom(optionDef.name().asString());
            statement.setWhere(whereBuilder);
            // Rows are read from the data table named after the option, using the request's own
            // executor and transaction.
            ArrayList<DestinyMap> result = statement.executeSelect().getRows().listOfMaps();
            //GET NUMEARTION BLOCKS 
            List<DestinyPrimitive> blocks = getNumerationBlocks(result, numerationField);
            //IF RESULT NOT EMPTY
            if (result.size() > 0) {
                DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
                abstractOption.setOptionName(optionDef.name().asString());
                // Each row's numeration field is set to an empty string and written back through
                // one reused DestinyAbstractOption. The transaction is then committed, so the
                // cleared values are stored before any block generator is touched.
                for (DestinyMap rowMap : result) {
                    //CLEAR NUMERATION FIELDS
                    rowMap.setStringParam(numerationField.fieldName().asString(), "");
                    abstractOption.wrap(rowMap);
                    abstractOption.update(context);
                }
                //COMMIT CLEARED NUMERATION FIELDS
                context.getDataProvider().getExecutor().commitTransaction();
                //UPDATE NUMERATION BLOCKS
                NumerationBlockUtils numerationBlockUtils = new NumerationBlockUtils();
                for (DestinyPrimitive block : blocks) {
                    SysNumerationBlock sysNumerationBlock = new SysNumerationBlock(null, context.getDataProvider().getExecutor());
                    sysNumerationBlock.get(block.asLong());
                    // With a null actNo, the reset takes the highest generator still present in
                    // the block among rows whose status is not 2.
                    numerationBlockUtils.decGenerator(context.manager, optionDef, numerationField, context, sysNumerationBlock, null);
                }
                //SAVE ALL AGAIN
                for (Long id: ids) {
                    // Every requested id is reloaded and saved, not only those the select found,
                    // so each save starts from the cleared, committed state.
                    abstractOption.get(id);
                    abstractOption.save(context);
                }
            }
        }

        return null;
    }

    /**
     * Collects each distinct block id the rows refer to, read from the first element of the
     * numeration field's array value. Rows without the field are skipped, and duplicates are
     * dropped by contains, so two rows in block 5 give one entry.
     */
    private List<DestinyPrimitive> getNumerationBlocks(ArrayList<DestinyMap> result, SysField numerationField) {
        List<DestinyPrimitive> numerationBlocks = new ArrayList<DestinyPrimitive>();
        for (DestinyMap map : result) {
            if (map.hasParameter(numerationField.fieldName().asString())) {
                DestinyPrimitive numerationBlock = map.getArrayParam(numerationField.fieldName().asString()).getMap(0).getPrimitive("id_sys_numeration_block");
                if (!numerationBlocks.contains(numerationBlock)) {
                    numerationBlocks.add(numerationBlock);
                }
            }
        }
        return numerationBlocks;
    }

    private DestinyArray prepareArrayOfIds(List<Long> rowIds) {
        DestinyArray array = new DestinyArray();
        for (Long rowId : rowIds) {
            array.addNumericParam(rowId);
        }
        return array;
    }

    /**
     * Returns the first field, in the fields map's iteration order, that has table domain 15; null
     * when none matches.
     */
    private SysField getNumerationField(SysOption optionDef) {
        Map<String, SysField> fields = optionDef.fields;
        for (SysField sysField : fields.values()) {
            if (sysField.hasDomain(15L, SysFieldConst.DOMAIN_TYPE.TABLE_DOMAIN)) {
                return sysField;
            }
        }
        return null;
    }
}
