/*
 * Deletes line rows of four fixed options (sale_pos, purchase_pos, economics_event_pos,
 * decree_pos) whose parent row has status 2 while the line row has status 1. For each option it
 * takes the fields with domain 36 of type DOMAIN as links to a parent option. If the option has an
 * ext field with the link's name, a direct SQL join is used. Otherwise the statement's
 * selectRelatedDetailData query is used. Each row found is loaded and deleted through
 * DestinyAbstractOption.
 */
package pl.qualanix.base.operations;

import java.util.Arrays;
import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class OperationFixOrphanRows extends Operation {

    /**
     * Placeholders are the child table, the parent table and the link column. For sale_pos linked
     * by a field, say id_sale, to "sale", this becomes "select p.id from sale_pos p left outer
     * join sale d on d.id = p.id_sale where d.status = 2 and p.status = 1".
     */
    private static final String DIRECT_FK_SQL = "select p.id from %s p left outer join %s d on d.id = p.%s where d.status = 2 and p.status = 1";

    private static final List<String> optionsToFix = Arrays.asList("sale_pos", "purchase_pos", "economics_event_pos", "decree_pos");

    @Override
    public DestinyMap run(final DestinyMap data, final DestinyUserContext context) throws DestinyGlobalException {
        for (String optionName : optionsToFix) {

            SysOption option = context.manager.optionsListByName().get(optionName);

            // Options absent from this database's option list, or options that are not simple
            // tables, are skipped.
            if (option == null || !option.isSimpleTableOption()) {
                continue;
            }
            List<SysField> parentFkFields = option.getFieldsWithDomain(36L, SysFieldConst.DOMAIN_TYPE.DOMAIN);
            for (SysField parentFkField : parentFkFields) {

                DestinyMap results = null;

                // The branch depends on whether the link field is an ext field. Both paths produce
                // a map of rows keyed by id.
                if (option.hasExtField(parentFkField.fieldName().asString())) {
                    results = getDirectFkResults(parentFkField, context, option);
                } else {
                    DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
                    StatementWhereBuilder whereBuilder = new StatementWhereBuilder();

                    // A link to an option the manager does not know is skipped, because its table
                    // name cannot be resolved.
                    if (!context.manager.optionListById().containsKey(parentFkField.idSysOptionRel().asString())) {
                        continue;
                    }
                    String parentOptionName = context.manager.optionListById().get(parentFkField.idSysOptionRel().asString()).name().asString();

                    // Conditions are qualified by table name, because the related-data query
                    // involves both the parent and the child table.
                    whereBuilder.addCondition(parentOptionName + ".status", new DestinyPrimitive(Integer.valueOf(2)), StatementConst.WhereOperator.EQUAL).and()
                                                    .addCondition(optionName + ".status", new DestinyPrimitive(Integer.valueOf(1)), StatementConst.WhereOperator.EQUAL);

                    results = statement.selectRelatedDetailData(context.manager, parentOptionName, optionName,
                                                    parentFkField.fieldName().asString(), whereBuilder).getResults();

                }
                if (results != null && results.size() > 0) {

                    DestinyArray orphantsArray = results.getValuesAsArray();
                    for (Object o : orphantsArray) {
                        DestinyMap row = (DestinyMap) o;

                        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, context.getDataProvider().getExecutor());
                        abstractOption.setOptionName(option.name().asString());
                        abstractOption.getById(row.getPrimitive("id"));
                        abstractOption.delete(context);
                    }
                }
                // Prints the option name followed directly by the number of rows found for this
                // link field.
                System.out.println(option.name().asString() + results.size());
            }
        }

        return null;
    }

    /**
     * Returns an empty map when the related option id is unknown, so the caller simply finds no
     * rows.
     */
    private DestinyMap getDirectFkResults(SysField parentFkField, DestinyUserContext context, SysOption option) throws DestinyGlobalException {
        if (context.manager.optionListById().containsKey(parentFkField.idSysOptionRel().asString())) {
            String relOptionName = context.manager.optionListById().get(parentFkField.idSysOptionRel().asString()).name().asString();
            String SQL = String.format(DIRECT_FK_SQL, option.name().asString(), relOptionName, parentFkField.fieldName().asString());
            DestinyDBExtStatement statement = new DestinyDBExtStatement(context.getDataProvider().getExecutor());
            return statement.executeSelectSQL(SQL, "id");
        }
        return new DestinyMap();
    }
}
