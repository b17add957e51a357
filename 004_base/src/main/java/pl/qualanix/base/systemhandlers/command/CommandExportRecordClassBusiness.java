/*
 * Generates Java source text for an option's record class and shows it in a Swing window instead
 * of returning it. exportClass writes a header with the option id and name, fills two string
 * templates, then hands each field to handleField. handleField appends the plain getter/setter
 * template for every existing field and, for foreign keys, a second lazily loading accessor
 * template. The text builds up in the instance fields result, sb1 and sb2, which both methods
 * share, so one instance builds one export at a time.
 */
package pl.qualanix.base.systemhandlers.command;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstList;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class CommandExportRecordClassBusiness {

    String oprop;
    String opropfk;
    /**
     * Accumulated generated source; handleField appends to it and replaces placeholders across the
     * whole string, which only touches the newly appended template because earlier placeholders
     * are already substituted.
     */
    String result;
    /**
     * sb1 holds the plain getter/setter template and sb2 the foreign-key accessor template; both
     * are rebuilt on each exportClass call and only read by handleField.
     */
    StringBuilder sb1;
    StringBuilder sb2;

    public void exportClass(DestinyExecutor executor,DestinyManager manager, SysOption option) throws DestinyGlobalException {
        // Resetting all three fields here keeps a repeated call from carrying over text or doubled
        // templates from an earlier export.
        result = "";
        sb1 = new StringBuilder();
        sb2 = new StringBuilder();

        StringBuilder sbHead = new StringBuilder();

        // The id is emitted as a long literal, e.g. id 42 gives "public static final long
        // ID_OPTION = 42L;".
        sbHead.append("public static final long ID_OPTION = "+option.id().toString()+"L;\n\n");
        sbHead.append("@Override\n");
        sbHead.append("public String getOptionName() {\n");
        sbHead.append("return \""+option.name().toString()+"\";\n");
        sbHead.append("}\n\n");
        result = sbHead.toString();

        // template for a plain field getter/setter
        sb1.append("public DestinyPrimitive ${prop_name_get}() { \n");
        sb1.append("\treturn this.values.getPrimitive(\"${prop_name2}\"); \n");
        sb1.append("} \n");
        sb1.append("public void set${prop_name_set}(DestinyPrimitive value) { \n");
        sb1.append("\tthis.values.setParam(\"${prop_name2}\", value); \n");
        sb1.append("} \n");

        // template for a lazily loaded foreign key object
        sb2.append("private ${value_type} ${prop_name_get} = null; \n");
        sb2.append("public ${value_type} ${prop_name_get}() throws DestinyGlobalException { \n");
        sb2.append("if (${prop_name_get} == null) { \n");
        sb2.append("${value_type} value = new ${value_type}(null,executor); \n");
        sb2.append("value.getById(this.${prop_name}()); \n");
        sb2.append("${prop_name_get} = value; \n");
        sb2.append("} \n");
        sb2.append("return ${prop_name_get}; \n");
        sb2.append("} \n");
        sb2.append("public void set${prop_name_set}(${value_type} value) { \n");
        sb2.append("\tthis.values.setParam(\"${prop_name2}\", value.id()); \n");
        sb2.append("} \n");

        // Fields are processed in the iteration order of the option's field map, which fixes the
        // order of members in the output.
        Collection<SysField> fields = option.fields.values();
        Iterator<SysField> iterator = fields.iterator();
        while (iterator.hasNext()) {
            SysField field = iterator.next();
            handleField(executor,manager, field);
        }

        // The result is only displayed in a scrollable text pane for copying; nothing is returned
        // or written elsewhere.
        JFrame frame = new JFrame();
        JTextPane tp = new JTextPane();
        JScrollPane sp = new JScrollPane(tp);
        tp.setText(result);
        frame.add(sp);
        frame.setPreferredSize(new Dimension(400,800));
        frame.pack();
        frame.setVisible(true);

    }

    /**
     * Uppercases the first character and lowercases the rest, so "CLIENT" becomes "Client"; an
     * empty segment, as produced by a doubled underscore, stays empty.
     */
    private String capitalize(String line){
        if (line.length() == 0){
            return line;
        }
        return line.substring(0, 1).toUpperCase() + line.substring(1).toLowerCase();
    }

    /**
     * Lowercases only the first character, turning a class-style name such as "IdClient" into the
     * getter name "idClient".
     */
    private String deCapitalize(String line){
        if (line.length() == 0){
            return line;
        }
        return line.substring(0, 1).toLowerCase() + line.substring(1);
    }

    private void handleField(DestinyExecutor executor,DestinyManager manager, SysField field) throws  DestinyGlobalException {

        // Fields that report they do not exist add nothing to the output.
        if (!field.exists()) {
            return;
        }

        String fieldName = field.fieldName().asString();
        // databaseName keeps the raw column name for the ${prop_name2} placeholder, while
        // fieldName is reshaped into a Java identifier.
        String databaseName = field.fieldName().asString();
        String fkField = "";

        // For a foreign key named "orders-client", the part after the last dash gives fieldName
        // "id_client" and fkField "client"; a name without a dash such as "id_client" keeps
        // fieldName and strips "id_" for fkField.
        if (field.isForeignKey()){
            String split[];
            if (databaseName.contains("-")){
                split = fieldName.split("-");
            } else {
                split = new String[1];
                split[0] = fieldName;
            }

            fieldName = split[split.length-1];
            fkField = split[split.length-1];
            if (fkField.startsWith("id_")){
                // replace removes every occurrence of "id_", not just the leading one.
                fkField = fkField.replace("id_","");
            }

            if (databaseName.contains("-")){
                fieldName = "id_"+fieldName;
            }
        }

        StringBuilder b = new StringBuilder();
        // Each underscore-separated part is capitalized and joined, so "id_client" becomes
        // "IdClient"; for fields that are not foreign keys fkField stays empty and its loop yields
        // an empty string.
        String split[] = fieldName.split("_");
        for (int i=0; i<split.length;i++){
            b.append(capitalize(split[i]));
        }

        fieldName = b.toString();

        b = new StringBuilder();
        split = fkField.split("_");
        for (int i=0; i<split.length;i++){
            b.append(capitalize(split[i]));
        }

        fkField = b.toString();

        // The plain accessor is emitted for every field, foreign keys included, so a foreign key
        // gets both the raw id getter and the typed object getter.
        result += sb1.toString();

        result = result.replace("${prop_name_get}",this.deCapitalize(fieldName));
        result = result.replace("${prop_name_set}",fieldName);
        result = result.replace("${prop_name2}",databaseName);

        if (field.isForeignKey()){
            String valueType = "";
            String valueType2 = "";

            // Constant-list keys are typed as SysConst plus the camel-cased list name, e.g. list
            // "order_status" gives SysConstOrderStatus; other keys use the target option's name.
            if (field.isSysConstForeign()){
                SysConstList sysConstLists = new SysConstList(null,executor);
                sysConstLists.getById(field.idSysConstList());
                valueType2 = sysConstLists.name().asString();
                valueType = "SysConst";
            } else {
                SysOption optionDef = manager.optionListById().get(field.getFkOptionId(manager,executor).asString());
                if (optionDef == null){
                    // When the target option is not found this placeholder is used, and capitalize
                    // turns it into "Braknazwyopcji".
                    valueType2 = "brakNazwyOpcji";
                } else {
                    valueType2 = optionDef.name().asString();
                }
            }
            split = valueType2.split("_");
            b = new StringBuilder();
            for (int i=0; i<split.length;i++){
                b.append(capitalize(split[i]));
            }
            valueType += b.toString();

            result += sb2.toString();

            result = result.replace("${value_type}",valueType);
            result = result.replace("${prop_name_get}",this.deCapitalize(fkField));
            result = result.replace("${prop_name_set}",fkField);
            // ${prop_name} is filled with the id getter name from the plain template, e.g.
            // idClient, so the generated lazy getter loads the related record by that id.
            result = result.replace("${prop_name}",this.deCapitalize(fieldName));
            result = result.replace("${prop_name2}",databaseName);
        }
    }
}
