/*
 * Renders an AbstractForm as one Bootstrap-styled HTML form string. getHtml walks tabs and rows,
 * getCol descends into horizontal areas, and getComponent picks a renderer from the field's
 * domain: constant-list and foreign-key fields become selects, table-domain fields become sets of
 * nested rows, and other fields become inputs, textareas or checkboxes. A field's value comes from
 * the data map first, then from the field's default. Every method appends to the one StringBuilder
 * passed down the chain, so the order of the calls is the order of the markup.
 */
package pl.qualanix.lib.gui.form;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pl.qualanix.enums.SysFieldConst;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.form.components.FormComponent;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDomain;
import pl.qualanix.lib.option.definitions.sysconst.SysConstItem;
import pl.qualanix.lib.option.definitions.sysconst.SysConstList;
import pl.qualanix.lib.option.definitions.sysconst.SysConstWindowComponent;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class BootstrapForm {

    private static final String SCRIPT_ENDING = "</script>";

    /**
     * Escaped form of the closing script tag. An HTML parser does not treat it as the end of the
     * enclosing script, while JavaScript still reads the string as "</script>".
     */
    private static final String INTERNAL_SCRIPT_ENDING = "<\\/script>";

    /**
     * Builds the whole form in one pass and returns it as a string. The title is written into the
     * heading as given. Tab markup is emitted only when there is more than one tab, so a single
     * tab renders as plain rows.
     */
    public String getHtml(String title, AbstractForm form, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        StringBuilder sb = new StringBuilder();
        sb.append("<form  action=\"\" method=\"post\" role=\"form\" name=\"\">");
        sb.append("<h1>").append(title).append("</h1>");
        // Posts the form's optionName with the other fields under the fixed hidden name
        // _sys_option_form_name.
        sb.append(" <input type=\"hidden\" name=\"_sys_option_form_name\" value=\"" + form.optionName + "\">");

        List<FormTab> tabs = form.tabs;
        // With one tab, no tab list, pane wrappers or tab script are written.
        boolean manyTabs = tabs.size() > 1;

        if (manyTabs) {
            getTabsHeading(tabs, sb);
            sb.append("<div id=\"my-tab-content\" class=\"tab-content\">");
        }

        for (FormTab tab : tabs) {
            if (manyTabs) {
                // Only the first tab's pane gets the "active" class, which matches the first
                // heading link that getTabsHeading marks active.
                if (tab.equals(tabs.get(0))) {
                    sb.append(String.format("<div class=\"tab-pane active\" id=\"%s\">\n", tab.name));
                } else {
                    sb.append(String.format("<div class=\"tab-pane\" id=\"%s\">\n", tab.name));
                }
            }
            for (FormRow row : tab.rows) {
                getRow(sb, row, data, executor, manager);
            }
            if (manyTabs) {
                sb.append("</div>");
            }
        }
        if (manyTabs) {
            sb.append("</div>");
        }
        sb.append("<button type=\"submit\" class=\"btn btn-primary btn-lg\">Dalej</button>");
        sb.append("</form>");

        // Activates the tab list with the jQuery tab plugin once the page is ready. It targets the
        // "tabs" id that getTabsHeading writes.
        if (manyTabs) {
            sb.append("<script type=\"text/javascript\">\njQuery(document).ready(function ($) {\n$('#tabs').tab();\n});</script> \n");
        }
        return sb.toString();
    }

    /**
     * Writes one list item per tab. Each href "#name" must equal the pane id written in getHtml
     * for the link to switch panes. Only index 0 gets the active class.
     */
    private void getTabsHeading(List<FormTab> tabs, StringBuilder sb) {
        if (tabs.size() > 1) {
            String activeClass = "class=\"active\"";
            sb.append("<ul id=\"tabs\" class=\"nav nav-tabs\" data-tabs=\"tabs\">");
            for (int i = 0; i < tabs.size(); i++) {
                FormTab formTab = tabs.get(i);
                String html;
                if (i == 0) {
                    html = String.format("<li %s><a href=\"#%s\" data-toggle=\"tab\" > %s </a></li>", activeClass, formTab.name, formTab.caption);
                } else {
                    html = String.format("<li %s><a href=\"#%s\" data-toggle=\"tab\" > %s </a></li>", "", formTab.name, formTab.caption);
                }
                sb.append(html);
            }
            sb.append("</ul>");
        }
    }

    private void getRow(StringBuilder sb, FormRow row, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        getRow(sb, row, data, executor, manager, "", "");
    }

    /**
     * Rows without columns produce no markup. FormBuilder leaves empty rows behind, for example
     * the fresh row it opens after each horizontal area, so this guard keeps empty row divs out of
     * the output.
     */
    private void getRow(StringBuilder sb, FormRow row, DestinyMap data, DestinyExecutor executor, DestinyManager manager, String prefix, String appendix) throws DestinyGlobalException {
        if (row.columns.size() == 0) {
            return;
        }
        sb.append("<div class=\"row\"> ");
        for (FormCol column : row.columns) {
            getCol(sb, column, data, executor, manager, prefix, appendix);
        }
        sb.append("</div>");
    }

    private void getCol(StringBuilder sb, FormCol col, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        getCol(sb, col, data, executor, manager, "", "");
    }

    /**
     * The prefix and appendix are stored on the component before it is rendered. A horizontal area
     * passes the same values down to its nested rows, so fields inside a table-domain set carry
     * the set's indexed prefix.
     */
    private void getCol(StringBuilder sb, FormCol col, DestinyMap data, DestinyExecutor executor, DestinyManager manager, String prefix, String appendix) throws DestinyGlobalException {
        FormComponent component = col.component;
        col.component.customAppendix = appendix;
        col.component.customPrefix = prefix;

        // A horizontal area has no field of its own. It gets a titled panel only when its title is
        // non-empty, and its rows are rendered recursively.
        if (component.componentType == SysConstWindowComponent.HORIZONTAL_AREA) {
            List<FormRow> rows = component.rows;
            if (!"".equals(component.getTitle())) {
                appendPanel(sb, component.getTitle());
            }
            for (FormRow row : rows) {
                getRow(sb, row, data, executor, manager, prefix, appendix);
            }
            if (!"".equals(component.getTitle())) {
                appendClosePanel(sb);
            }
        } else {
            getComponent(sb, component, data, executor, manager);
        }
    }

    /**
     * Closes the three divs opened by appendPanel. Every appendPanel call must be paired with
     * exactly one call here.
     */
    private void appendClosePanel(StringBuilder sb) {
        sb.append("</div></div></div>");
    }

    /**
     * Opens a container, a panel and a panel body. appendClosePanel closes all three.
     */
    private void appendPanel(StringBuilder sb, String title) {
        sb.append("<div class=\"container\"  style=\"padding-left:0px;padding-right:0px\">");
        sb.append("<div class=\"panel panel-primary\">");
        sb.append("<div class=\"panel-heading\">");
        sb.append(title);
        sb.append("</div>");
        sb.append("<div class=\"panel-body\"  style=\"margin:5px\">");
    }

    /**
     * Dispatches on the field's domain id. Constant-list foreign keys, option foreign keys and
     * table domains each have their own renderer. Every other domain, including boolean and memo,
     * goes to getSimpleComponent.
     */
    private void getComponent(StringBuilder sb, FormComponent component, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        if (component.sysField.domain().asLong() == SysConstDomain.DOMAIN_SYS_CONST_FK) {
            getSysConstComponent(sb, component, data, executor, manager);
        } else if (component.sysField.domain().asLong() == SysConstDomain.DOMAIN_FK) {
            getFkComponent(sb, component, data, executor, manager);
        } else if (component.sysField.domain().asLong() == SysConstDomain.DOMAIN_TABLE) {
            getTableDomainComponent(sb, component, data, executor, manager);
        } else {
            getSimpleComponent(sb, component, data);
        }
    }

    /**
     * Renders nothing when the referenced option is missing or has no values. Otherwise it loads
     * every record of that option and labels each record with getFkIdentityString, keyed by the
     * record id.
     */
    private void getFkComponent(StringBuilder sb, FormComponent component, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        SysOption fkOption = component.sysField.getFkOption(manager, executor);
        if (fkOption != null && fkOption.hasValues()) {
            DestinyAbstractOption abstractOption = new DestinyAbstractOption(null, executor);
            abstractOption.setOptionName(fkOption.name().asString());
            List<DestinyAbstractOption> items = abstractOption.getAll();
            // The selected value is chosen in rising priority. It starts at 0, is replaced by the
            // field default if set, and is replaced again by a primitive value in the data under
            // the field name.
            DestinyPrimitive defaultValue = new DestinyPrimitive(0);
            if (component.sysField.defaultValue().hasValue()) {
                defaultValue = component.sysField.defaultValue();
            }
            String fieldName = component.sysField.fieldName().asString();
            if (data.hasParameter(fieldName) && data.getParam(fieldName).isPrimitive()) {
                defaultValue = data.getPrimitive(fieldName);
            }
            Map<Long, String> values = new HashMap<>();
            for (DestinyAbstractOption item : items) {
                values.put(item.id().asLong(), DestinyOption.getFkIdentityString(component.sysField, fkOption, item.getValues(), manager, executor));
            }
            getSelectComponent(sb, values, component, defaultValue.asString());
        }
    }

    /**
     * Each option's value is the map key, and its visible label is the escaped string for that
     * key. The select's name is the component name, and the label's for attribute points to that
     * same name.
     */
    private void getSelectComponent(StringBuilder sb, Map<Long, String> values, FormComponent component, String defaultValue) throws DestinyGlobalException {
        sb.append(String.format("<div class=\"col-md-%d\">", component.getSize()));
        sb.append("<div class=\"form-group\">");
        sb.append(String.format("<label for=\"%s\">%s</label>", component.getName(), component.getTitle()));
        sb.append(String.format("<select class=\"form-control\" name=\"%s\">", component.getName()));
        // Options come out in the HashMap's iteration order, not in the order the items were
        // loaded.
        for (Long s : values.keySet()) {
            // Matching is done on strings. For example, a value of 7 gives "7", which equals
            // String.valueOf(7L), so that option is marked selected. With the fallback 0 and no
            // key 0, no option is marked.
            if (defaultValue.equals(String.valueOf(s))) {
                sb.append(String.format("<option value=\"%s\" selected>%s</option>", s, escapeAttribute(values.get(s))));
            } else {
                sb.append(String.format("<option value=\"%s\">%s</option>", s, escapeAttribute(values.get(s))));
            }
        }
        sb.append("</select>");
        sb.append("</div></div>");
    }

    /**
     * Wraps a table-domain field in a titled panel with an empty container div named after the
     * component. Top-level domains that allow many rows also get add and remove buttons. The
     * nested rows or the script that adds them follow inside the panel.
     */
    private void getTableDomainComponent(StringBuilder sb, FormComponent component, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        List<FormRow> rows = component.rows;
        String componentName = component.getName();
        appendPanel(sb, component.getTitle());
        sb.append(String.format("<div class=\"%s\"></div>", componentName));
        // The buttons appear under the same condition that makes getTableDomainJavascript emit the
        // dynamic script, so a script never lacks its buttons.
        if (!component.sysField.idSysTableDomainParent().hasValue() && !component.sysField.isTableDomainOneRow()) {
            sb.append(getTableDomainButtons(componentName));
        }
        sb.append(getTableDomainJavascript(rows, data, executor, manager, component));
        appendClosePanel(sb);
    }

    /**
     * Has two modes. A top-level domain that allows many rows returns a script that appends a
     * fresh copy of the nested rows on each add click. A nested or one-row domain returns fixed
     * markup for 5 sets, or for 1 set in the one-row case.
     */
    private String getTableDomainJavascript(List<FormRow> rows, DestinyMap data, DestinyExecutor executor, DestinyManager manager, FormComponent component) throws DestinyGlobalException {
        String prefix = component.customPrefix;
        // The "'+id+'" part closes and reopens the JavaScript string literal, so the set number is
        // spliced in at click time. For a field "poz" with no prefix, the third added set gets the
        // prefix "poz_3_".
        String fieldname = prefix + component.sysField.fieldName().asString() + "_'+id+'_";
        StringBuilder internalBuilder = new StringBuilder();
        boolean isOneRowDomain = component.sysField.isTableDomainOneRow();

        if (!component.sysField.idSysTableDomainParent().hasValue() && !isOneRowDomain) {
            for (FormRow row : rows) {
                // Marks the shared FormRow objects as children of a table domain. The flag stays
                // on these rows after rendering.
                row.isTableDomainChild = true;
                getRow(internalBuilder, row, data, executor, manager, fieldname, "");
            }

            // nested markup is embedded inside a script, so its closing script tags must be escaped
            String internalBuilderString = internalBuilder.toString();
            internalBuilderString = internalBuilderString.replace(SCRIPT_ENDING, INTERNAL_SCRIPT_ENDING);

            internalBuilderString = internalBuilderString.replace("\\\"", "**&&**");
            internalBuilderString = internalBuilderString.replace("**&&**", "\\\"");

            // On an add click, the new set number is one more than the number of existing sets,
            // and the nested markup is appended inside a wrapper div. The delete handler removes
            // only the last set, so numbering stays contiguous.
            String s = "<script>" +
                    "$(document).ready(function() {" +
                    "$(\"#ADD_BTN_NAME\").click(function() {" +
                    "var id = ($(\".TABLE_FIELDNAME_RAW .TABLE_FIELDNAME_RAW_zestaw\").length + 1).toString();" +
                    "$(\".TABLE_FIELDNAME_RAW\").append('<div class=\"TABLE_FIELDNAME_RAW_zestaw\" id=\"TABLE_FIELDNAME_RAW_zestaw\">" + internalBuilderString + "<hr></div>');" +
                    "});" +
                    "$(\"#DEL_BTN_NAME\").click(function() {" +
                    "$(\".TABLE_FIELDNAME_RAW .TABLE_FIELDNAME_RAW_zestaw:last\").remove();" +
                    "});" +
                    "}); ";
            if (component.sysField.idSysTableDomainParent().hasValue()) {
                s += INTERNAL_SCRIPT_ENDING;
            } else {
                s += "</script>";
            }
            // TABLE_FIELDNAME_RAW must be replaced before TABLE_FIELDNAME. The shorter placeholder
            // is a prefix of the longer one, so the other order would leave a stray "_RAW" after
            // the indexed name.
            s = s.replaceAll("TABLE_FIELDNAME_RAW", component.sysField.fieldName().asString());
            s = s.replaceAll("TABLE_FIELDNAME", fieldname);
            // These ids must equal the ones getTableDomainButtons builds from the name it
            // receives, or the click handlers bind to nothing.
            s = s.replaceAll("ADD_BTN_NAME", component.sysField.fieldName().asString() + "dodaj");
            s = s.replaceAll("DEL_BTN_NAME", component.sysField.fieldName().asString() + "usun");
            return s;
        } else {
            String internalBuilderString = "";
            // Fixed sets are numbered from 1. For a field "poz" inside a set prefixed "lista_2_",
            // the set prefixes run "lista_2_poz_1_" through "lista_2_poz_5_".
            int rowsCount = 5;
            if (isOneRowDomain) {
                rowsCount = 1;
            }
            for (int i = 1; i <= rowsCount; i++) {
                internalBuilder = new StringBuilder();
                for (FormRow row : rows) {
                    row.isTableDomainChild = true;
                    getRow(internalBuilder, row, data, executor, manager, prefix + component.sysField.fieldName().asString() + "_" + i + "_", "");
                }

                internalBuilderString += internalBuilder.toString();
                internalBuilderString += "<hr>";
                // Running this on the whole accumulated string in every pass does no harm. Once a
                // closing tag has been escaped, it no longer matches SCRIPT_ENDING.
                internalBuilderString = internalBuilderString.replace(SCRIPT_ENDING, INTERNAL_SCRIPT_ENDING);
            }
            return internalBuilderString;
        }
    }

    /**
     * Loads the constant list referenced by the field and uses each item's id and title as a
     * select option. The selected value follows the same precedence as foreign-key fields.
     */
    private void getSysConstComponent(StringBuilder sb, FormComponent component, DestinyMap data, DestinyExecutor executor, DestinyManager manager) throws DestinyGlobalException {
        SysConstList list = new SysConstList(null, executor);
        list.get(component.sysField.idSysConstList());
        List<SysConstItem> items = list.items();
        Map<Long, String> values = new HashMap<>();
        for (SysConstItem item : items) {
            values.put(item.id().asLong(), item.title().asString());
        }
        DestinyPrimitive defaultValue = new DestinyPrimitive(0);
        if (component.sysField.defaultValue().hasValue()) {
            defaultValue = component.sysField.defaultValue();
        }
        String fieldName = component.sysField.fieldName().asString();
        if (data.hasParameter(fieldName) && data.getParam(fieldName).isPrimitive()) {
            defaultValue = data.getPrimitive(fieldName);
        }

        getSelectComponent(sb, values, component, defaultValue.asString());
    }

    /**
     * Boolean fields become checkboxes. Every other remaining domain becomes a labelled input, or
     * a textarea for memo fields, with the escaped current value from getData.
     */
    private void getSimpleComponent(StringBuilder sb, FormComponent component, DestinyMap data) {
        if (component.sysField.domain().asLong() == SysConstDomain.DOMAIN_BOOLEAN) {
            appendCheckboxComponent(component, data, sb);
        } else {
            sb.append(String.format("<div class=\"col-md-%d\">", component.getSize()));
            sb.append("<div class=\"form-group\">");
            sb.append(String.format("<label for=\"%s\">%s</label>", component.getName(), component.getTitle()));
            sb.append(String.format("<%s type=\"%s\" class=\"%s\" id=\"%s\" name=\"%s\" value=\"%s\">", getComponentHtmlName(component.sysField), getInputTypeFromField(component.sysField), getInputClassFromField(component.sysField), component.getName(), component.getName(), getData(component.sysField, data)));
            // A textarea also gets its value written between its tags. For an input, nothing is
            // written between the tags.
            sb.append(String.format("%s</%s>", "textarea".equals(getComponentHtmlName(component.sysField)) ? getData(component.sysField, data) : "", getComponentHtmlName(component.sysField)));
            sb.append("</div></div>");
        }
    }

    private String getComponentHtmlName(SysField sysField) {
        if (sysField.domain().asLong() == SysConstDomain.DOMAIN_MEMO) {
            return "textarea";
        }
        return "input";
    }

    /**
     * The field's current value is written as the checkbox value whether or not the box is
     * checked.
     */
    private void appendCheckboxComponent(FormComponent component, DestinyMap data, StringBuilder sb) {
        sb.append(String.format("<div class=\"col-md-%d\">", component.getSize()));
        sb.append("<div class=\"checkbox\">");
        sb.append("<label>");
        String checkboxValue = getData(component.sysField, data);
        // The box is checked only for "true" in any letter case or for "1". For example, "TRUE"
        // checks it, while "yes" and "" leave it unchecked.
        String checked = ("true".equalsIgnoreCase(checkboxValue) || "1".equals(checkboxValue)) ? " checked" : "";
        sb.append(String.format("<input type=\"checkbox\" class=\"checkbox\" id=\"%s\" name=\"%s\" value=\"%s\"%s>%s", component.getName(), component.getName(), checkboxValue, checked, component.getTitle()));
        sb.append("</label>");
        sb.append("</div></div>");
    }

    /**
     * Returns "text" only for memo fields. Every other field gets an empty string, so its type
     * attribute is empty.
     */
    private String getInputTypeFromField(SysField field) {
        String className = "";
        if (field.domain().asLong() == SysConstDomain.DOMAIN_MEMO) {
            className += "text";
        }
        return className;
    }

    /**
     * Uses the data map value when one is present and primitive, otherwise the field default,
     * otherwise an empty string. The result is always escaped for use in an attribute.
     */
    private String getData(SysField sysField, DestinyMap data) {
        if (data.hasParameter(sysField.fieldName().asString()) && data.getParam(sysField.fieldName().asString()).isPrimitive()) {
            return escapeAttribute(data.getPrimitive(sysField.fieldName().asString()).asString());
        } else if (sysField.defaultValue().hasValue()) {
            return escapeAttribute(sysField.defaultValue().asString());
        }
        return "";
    }

    /**
     * Replaces the five HTML-special characters with entities and leaves everything else as it is.
     * For example, "a<b" becomes "a&lt;b", and null becomes "".
     */
    private String escapeAttribute(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (char c : value.toCharArray()) {
            switch (c) {
                case '&': out.append("&amp;"); break;
                case '<': out.append("&lt;"); break;
                case '>': out.append("&gt;"); break;
                case '"': out.append("&quot;"); break;
                case '\'': out.append("&#39;"); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }

    /**
     * Date-domain fields get "date-field form-control". All others get just "form-control".
     */
    private String getInputClassFromField(SysField field) {
        String className = "";
        if (field.hasDomain(SysConstDomain.DOMAIN_DATE, SysFieldConst.DOMAIN_TYPE.DOMAIN)) {
            className += "date-field ";
        }
        return className += "form-control";
    }

    /**
     * Button ids are the given name plus "dodaj" for add and "usun" for remove. The table-domain
     * script binds its click handlers to exactly these ids.
     */
    private String getTableDomainButtons(String fieldname) {
        String s = "<div class=\"row\"><div class=\"col-md-12\"><button type=\"button\" id=\"%s\" class=\"btn btn-info\">Dodaj</button><button type=\"button\" id=\"%s\" class=\"btn btn-danger\">Usuń</button></div></div>";
        return String.format(s, fieldname + "dodaj", fieldname + "usun");
    }

}
