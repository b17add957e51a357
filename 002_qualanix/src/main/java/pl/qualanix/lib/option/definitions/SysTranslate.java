/*
 * Looks up stored translations; each is a row whose translate map holds translated values for one
 * row of another option in one language. The instance accessor reads the first translated value.
 * The static helpers query translations by row id, option id and language, and fall back to the
 * untranslated caption or field value when none is found.
 */
package pl.qualanix.lib.option.definitions;

import java.util.List;

import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class SysTranslate extends DestinyOption {
    public SysTranslate(DestinyMap data, DestinyExecutor executor) {
        super(data, executor);
    }
    @Override
    public String getOptionName() {
        return "sys_translate";
    }

    /**
     * Returns the first entry of the translate map whatever its key, so a map holding one
     * translated caption returns that caption. With several keys, the result depends on the order
     * getValuesAsArray gives.
     */
    public DestinyPrimitive translate() throws DestinyGlobalException {
        DestinyMap translationJson = this.values.getMapParam("translate");
        return translationJson.getValuesAsArray().getPrimitive(0);
    }
    public void setTranslate(DestinyMap value) {
        this.values.setParam("translate", value);
    }

    public static DestinyPrimitive getSysVariableTranslation(DestinyExecutor ex,String name,DestinyPrimitive idLanguage) throws DestinyGlobalException {
        SysVariables sysVariables = new SysVariables(null, ex);
        // Finds the first SysVariables row whose name equals the given string and passes it to the
        // overload below.
        sysVariables.getFirstByField("name", new DestinyPrimitive(name));
        return getSysVariableTranslation(ex, sysVariables, idLanguage);
    }

    public static DestinyPrimitive getSysVariableTranslation(DestinyExecutor ex, SysVariables sysVariable,DestinyPrimitive idLanguage) throws DestinyGlobalException {
        SysTranslate translation = new SysTranslate(null,ex);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_row", sysVariable.id(), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        // The option id in this query is a fixed constant, so only translations stored under that
        // one option match; the variable's own id goes into id_row.
        whereBuilder.addCondition("id_sys_option", new DestinyPrimitive(27L), StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("id_languages", idLanguage, StatementConst.WhereOperator.EQUAL);
        List<SysTranslate> translationsResult = translation.get(whereBuilder);
        // With several matches only the first returned row is used; with none, the variable's
        // caption is returned.
        if (translationsResult.size() > 0) {
            SysTranslate translate = translationsResult.get(0);
            return translate.translate();
        }
        return sysVariable.caption();
    }

    public static DestinyPrimitive getFieldTranslation(DestinyUserContext context, DestinyExecutor ex, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive idLanguage, String fieldName) throws DestinyGlobalException {
        SysTranslate translation = new SysTranslate(null,ex);
        StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
        whereBuilder.addCondition("id_row", idRow, StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("id_sys_option", idOption, StatementConst.WhereOperator.EQUAL);
        whereBuilder.and();
        whereBuilder.addCondition("id_languages", idLanguage, StatementConst.WhereOperator.EQUAL);
        List<SysTranslate> translationsResult = translation.get(whereBuilder);
        for (SysTranslate sysTranslate : translationsResult) {
            // Takes the first translation row that has the requested field name as a key; rows
            // that translate only other fields are skipped.
            if (sysTranslate.getValues().getMapParam("translate").hasParameter(fieldName)) {
                return sysTranslate.getValues().getMapParam("translate").getPrimitive(fieldName);
            }
        }
        // No translation found: fall back to the field value of the original row
        SysOption optionDef = context.manager.optionListById().get(idOption.asString());
        DestinyAbstractOption abstractOption = new DestinyAbstractOption(null,ex);
        // Reads the row through a generic DestinyAbstractOption named after the option definition,
        // fetching by idRow.
        abstractOption.setOptionName(optionDef.name().asString());
        abstractOption.get(idRow);
        if(abstractOption.exists()) {
            return abstractOption.getValues().getPrimitive(fieldName);
        }
        // Returned when neither a matching translation nor the original row exists.
        return DestinyPrimitive.emptyPrimitive;
    }
}
