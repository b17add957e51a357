/*
 * Accumulates client-side viewer actions in one map under the keys edit_row, refresh_row,
 * refresh_option and message, which HandlerResponse sends as viewer_actions. Each key is created
 * on its first use, so only the kinds of action actually added appear.
 */
package pl.qualanix.lib.option.handlers;

import pl.qualanix.enums.RowChangeType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;

public class HandlerResponseViewerActions {
    //collected viewer actions, keyed by action type
    private DestinyMap data = new DestinyMap();

    public DestinyMap getData() {
        return data;
    }

    //add new edit action specified with an id of a row and an id_option where it should be edited
    public void addEditAction(DestinyPrimitive idOption, DestinyPrimitive idRow,
                              DestinyPrimitive idEditForm) {
        // Each call appends a map of id_row, id_option and id_edit_form, so repeated calls for the
        // same row add duplicate entries.
        if (!this.data.hasParameter("edit_row")) {
            this.data.setParam("edit_row", new DestinyArray());
        }
        DestinyMap values = new DestinyMap();
        values.setParam("id_row", idRow);
        values.setParam("id_option", idOption);
        values.setParam("id_edit_form", idEditForm);
        this.data.getArrayParam("edit_row").addMapParam(values);
    }

    public void addRefreshRow(DestinyPrimitive idOption, DestinyPrimitive idRow) {
        //defaults to an insert
        addRefreshRow(idOption, idRow, RowChangeType.INSERT);
    }

    //this is the extended method, where you have to specify the different type
    public void addRefreshRow(DestinyPrimitive idOption, DestinyPrimitive idRow, RowChangeType changeType) {
        // refresh_row maps each option id, in its string form, to an array of changes, and each
        // change holds id_row and the numeric id of the change type. The array for the option is
        // fetched, appended to and stored back under the same key, so changes to several rows of
        // one option gather in one list.
        if (!this.data.hasParameter("refresh_row")) {
            this.data.setParam("refresh_row", new DestinyMap());
        }
        DestinyMap values = this.data.getMapParam("refresh_row");
        DestinyArray rowOptionChanges = values.getArrayParam(idOption.asString());
        DestinyMap changeValue = new DestinyMap();
        changeValue.setParam("id_row", idRow);
        changeValue.setParam("change_type", new DestinyPrimitive(changeType.getId()));

        rowOptionChanges.addMapParam(changeValue);
        values.setParam(idOption.asString(), rowOptionChanges);
    }

    /**
     * Option ids are appended in call order, and duplicates are not removed.
     */
    public void addRefreshOption(DestinyPrimitive idOption) {
        if (!this.data.hasParameter("refresh_option")) {
            this.data.setParam("refresh_option", new DestinyArray());
        }
        this.data.getArrayParam("refresh_option").add(idOption);
    }

    /**
     * Messages accumulate in call order under the message key.
     */
    public void addMessage(DestinyPrimitive message) {
        if (!this.data.hasParameter("message")) {
            this.data.setParam("message", new DestinyArray());
        }
        this.data.getArrayParam("message").add(message);
    }
}
