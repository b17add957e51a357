/*
 * Builds an HTML fragment by collecting pieces in order and joining them in htmlToString. Text
 * pieces are stored exactly as given. A table piece is rendered at once from a list of field
 * descriptors, each read for "title" and "fieldname", and a list of row maps, with heading and
 * cell text HTML-escaped. An optional HtmlBuilderTableRowHandler can add header cells, replace a
 * cell's value and add cells at the end of each row.
 */
package pl.qualanix.base.webservice.html;

import java.util.ArrayList;
import java.util.List;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;

public class HtmlBuilder {

    private List<String> components = new ArrayList<String>();
    private String tableClassName = "table table-hover\" border=\"1\" rules=\"all\"";

    /**
     * Only tables added after this call use the new name, because each table is rendered straight
     * away in addTableComponent.
     */
    public void setTableClassName(String tableClassName) {
        this.tableClassName = tableClassName;
    }

    /**
     * The text is not escaped, so callers can pass markup.
     */
    public void addTextComponent(String text) {
        components.add(text);
    }

    public void addTableComponent(List<DestinyMap> fields, List<DestinyMap> rows) {
        addTableComponent(fields, rows, null);
    }

    public void addTableComponent(
            List<DestinyMap> fields, List<DestinyMap> rows,
            HtmlBuilderTableRowHandler tableRowHandler) {

        StringBuilder sb = new StringBuilder();

        sb.append("<table  class=\""+tableClassName+"\">");
        sb.append("<tr><thead>");

        // One heading per field, in list order; the same order sets the cell order in every row.
        for(DestinyMap fieldsMap : fields) {
            addHeading(fieldsMap.getPrimitiveAsString("title"), sb);
        }

        if(tableRowHandler != null) {
            tableRowHandler.handleHeader(sb);
        }

        sb.append("</thead></tr>");

        for(DestinyMap row : rows) {

            // A row whose only key is "id" produces no table row at all.
            if(row.size()==1 && row.hasParameter("id")) {
                continue;
            }

            sb.append("<tr>");

            for(DestinyMap field : fields) {

                String fieldname = field.getPrimitiveAsString("fieldname");

                DestinyObject param = row.getParam(fieldname);
                DestinyObject value = null;

                // When the handler returns a non-null value, it replaces the raw parameter in the
                // cell.
                if(tableRowHandler != null) {
                    value = tableRowHandler.handleField(fieldname, param);
                }

                // For a primitive parameter the cell shows the handler's value or, failing that,
                // the raw value. Numbers get precision 2 before they are turned into text.
                if(param.isPrimitive()) {
                    if(value == null) {
                        value = param;
                    }

                    if(value.asPrimitive().isNumber()) {
                        value.asPrimitive().setPrecision(2);
                    }

                    addRow(value.asPrimitive().toString(), sb);

                } else if(value != null) {
                    if(value.asPrimitive().isNumber()) {
                        value.asPrimitive().setPrecision(2);
                    }
                    addRow(value.asPrimitive().toString(), sb);
                }
            }

            // handleRow runs after the field cells, so anything it adds comes at the end of the
            // row.
            if(tableRowHandler != null) {
                tableRowHandler.handleRow(sb, row);
            }

            sb.append("</tr>");
        }

        sb.append("</table>");

        components.add(sb.toString());
    }

    private void addHeading(String value, StringBuilder builder) {
        builder.append("<th>");
        builder.append(escapeHtml(value));
        builder.append("</th>");
    }

    private void addRow(String value, StringBuilder builder) {
        builder.append("<td>");
        builder.append(escapeHtml(value));
        builder.append("</td>");
    }

    /**
     * The ampersand is replaced first so the entities added by the later replacements are not
     * escaped a second time. For example, "<a&b>" becomes "&lt;a&amp;b&gt;". A null input returns
     * null, which StringBuilder.append writes as "null".
     */
    private static String escapeHtml(String value) {
        if(value == null) {
            return null;
        }
        return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /**
     * Pieces are joined in the order they were added, with no separator. The list is never
     * cleared, so calling this again returns everything added so far.
     */
    public String htmlToString() {

        StringBuilder sb = new StringBuilder();

        for(String component : components) {
            sb.append(component);
        }

        return sb.toString();
    }

}
