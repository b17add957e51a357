/*
 * Hooks that HtmlBuilder calls while rendering a table: handleHeader once after the field
 * headings, handleField for each cell to supply a replacement value (null keeps the original), and
 * handleRow once per row after its cells.
 */
package pl.qualanix.base.webservice.html;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObject;

public interface HtmlBuilderTableRowHandler {

    void handleRow(StringBuilder builder, DestinyMap row);
    void handleHeader(StringBuilder builder);
    DestinyObject handleField(String fieldName, DestinyObject param);

}
