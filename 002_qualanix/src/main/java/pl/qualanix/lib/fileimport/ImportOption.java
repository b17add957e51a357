package pl.qualanix.lib.fileimport;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.domains.SysImportAction;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Class for easy input for new options.
 */
public class ImportOption {
    
    List<ImportOptionRow> rows; // File option rows

    private String name; // Option name
    
    private boolean checkExistingRows = true;
    /**
     * Specifies option name
     *
     * @param name Option name
     */
    public ImportOption(String name) {
        this.name = name;
        rows = new ArrayList<>();
    }
    
    /**
     * Save each option rows separately
     *
     * @param context Destiny user context
     * @throws DestinyGlobalException if saving fails
     */
    public void saveToBufferSeparately(DestinyUserContext context) throws DestinyGlobalException {
        // An option with no rows returns before any import action is created, so no empty action
        // record is saved.
        if (rows.size() == 0) {
            return;
        }
        
        SysImportAction sysImportAction = new SysImportAction(null, context.getDataProvider().getExecutor());
        sysImportAction.setDate(new DestinyPrimitive(DateTime.now()));
        // The action is saved before the rows so that its id exists when each buffer row links to
        // it.
        sysImportAction.save(context);
        
        for(ImportOptionRow row : rows) {
            row.saveToBuffer(context, sysImportAction);
        }
    }
    
    /**
     * Save all option rows together
     *
     * @param context Destiny user context
     */
    public void saveToBufferTogether(DestinyUserContext context) {
        
    }
    
    /**
     * Append new row to this option
     *
     * @param row File option row
     */
    public void appendRow(ImportOptionRow row) {
        // The row takes this option's checkExistingRows flag when appended, replacing any value
        // set on the row earlier.
        row.setCheckExistingRows(checkExistingRows);
        rows.add(row);
    }
    
}
