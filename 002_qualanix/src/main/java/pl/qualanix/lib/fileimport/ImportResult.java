package pl.qualanix.lib.fileimport;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.fileimport.struct.CollectedData;
import pl.qualanix.lib.fileimport.struct.CollectedOption;
import pl.qualanix.lib.fileimport.struct.CollectedTableDomain;
import pl.qualanix.lib.option.definitions.SysFileImport;
import pl.qualanix.lib.option.definitions.domains.SysImportAction;
import pl.qualanix.lib.option.definitions.domains.SysImportBuffer;
import pl.qualanix.lib.option.handlers.ChangeInfo;
import pl.qualanix.lib.option.handlers.ChangeInfoTracker;
import pl.qualanix.lib.user.DestinyUserContext;

/**
 * Class instance containing parsed file option data.
 */
public class ImportResult implements ChangeInfoTracker {

    ChangeInfo changeInfo = new ChangeInfo(); // Import changes
    List<CollectedData> collectedDataList; // Data collected from imported file

    /**
     * Create new import result instance with collected data of the parsed file
     *
     * @param collectedData Data collected from imported file
     */
    public ImportResult(List<CollectedData> collectedData) {
        this.collectedDataList = collectedData;
    }

    /**
     * Return parsed file options or tables as standard collected data list
     *
     * @return Parsed file options or tables
     */
    public List<CollectedData> getCollectedDataList() {
        // Returns a copy, so callers cannot add to or reorder the internal list. The elements
        // themselves are shared.
        return new ArrayList<>(this.collectedDataList);
    }

    /**
     * Returns only options from the parsed file
     *
     * @return Options parsed from file
     */
    public List<CollectedOption> getCollectedOptions() {
        List<CollectedOption> result = new ArrayList<>();
        for (CollectedData d : this.collectedDataList) {
            if (d.isOption()) {
                result.add(d.asOption());
            }
        }
        return result;
    }

    /**
     * Returns orphaned tables or lookup domains from the
     * parsed file
     *
     * @return Orphaned tables or lookup domains
     */
    public List<CollectedTableDomain> getCollectedOrphanedTableDomains() {
        List<CollectedTableDomain> result = new ArrayList<>();
        for (CollectedData d : this.collectedDataList) {
            // Every entry that is not an option is treated as a table domain.
            if (!d.isOption()) {
                result.add(d.asTableDomain());
            }
        }
        return result;
    }

    /**
     * Save collected options with values to database
     *
     * @param userContext User context containing login details
     *
     * @throws DestinyGlobalException if saving an option fails
     */
    public void save(DestinyUserContext userContext) throws DestinyGlobalException {
        List<CollectedOption> cOptions = this.getCollectedOptions();
        for (CollectedOption co : cOptions) {
            // Options without values are skipped. All saved options share this result's
            // ChangeInfo, so their changes accumulate in one tracker.
            if (co.getValues().size() > 0) {
                co.setChangeInfo(changeInfo);
                co.save(userContext);
            }
        }
    }

    /**
     * Saves options in the import buffer
     *
     * @param userContext User context containing login details
     * @param sysFileImport special import table object
     * @param source import source name
     *
     * @throws DestinyGlobalException if data import fails during save action.
     */
    public void saveToBuffer(DestinyUserContext userContext, SysFileImport sysFileImport, String source) throws DestinyGlobalException {
        DestinyArray optionsArray = new DestinyArray();

        // A single buffer object is reused. newRow in the loop starts a fresh record for each
        // option.
        SysImportBuffer importBuffer = new SysImportBuffer(null, userContext.getDataProvider().getExecutor());

        SysImportAction importAction = new SysImportAction(null, userContext.getDataProvider().getExecutor());
        importAction.setDate(new DestinyPrimitive(DateTime.now()));
        importAction.setImportSourceName(new DestinyPrimitive(source));
        importAction.setIdSysFileImport(sysFileImport.id());
        // The action is saved before the loop so that its id is available. It is saved even when
        // no option has values.
        importAction.save(userContext);

        List<CollectedOption> collectedOptions = getCollectedOptions();
        for (CollectedOption co : collectedOptions) {
            // Cleared on every pass, so each buffer record holds exactly one top-level option and
            // its related tree.
            optionsArray.clear();

            if (!co.getValues().hasValue()) {
                continue;
            }

            saveToBufferArray(co, optionsArray);

            importBuffer.newRow();
            importBuffer.setIdSysImportAction(importAction.id());
            importBuffer.setImportData(optionsArray);
            importBuffer.save(userContext);
        }
    }
    
    /**
     * Converts CollectedOption object with all related options to DestinyArray.
     * 
     * @param collectedOption Base option to convert into array.
     * @param array Array with containing all related options.
     */
    private void saveToBufferArray(CollectedOption collectedOption, DestinyArray array){
       // Builds one map per option and appends it to the given array. Related options are
       // converted recursively into their own array under related_options.
       DestinyMap values = new DestinyMap();
       
       values.setStringParam("option_name", collectedOption.getOptionData().getOptionName());
       values.setParam("values", collectedOption.getOptionData().getValues());
       
       // child_field is set only when the option has a child field.
       if (collectedOption.getChildField() != null) {
           values.setParam("child_field", collectedOption.getChildField().fieldName());
       }
       
       List<CollectedOption> relOptions = collectedOption.getRelatedOptions();
       
       if(relOptions != null && relOptions.size() > 0){
           DestinyArray relatedOptionsArray = new DestinyArray();
           
           for(CollectedOption relOption : relOptions){
               saveToBufferArray(relOption, relatedOptionsArray);
           }
           
           values.setParam("related_options", relatedOptionsArray);
       }
       
       array.add(values);
    }
    
    @Override
    public ChangeInfo getChangeInfo() {
        return this.changeInfo;
    }

    @Override
    public void setChangeInfo(ChangeInfo changeInfo) {
        // The new tracker replaces the old one for options saved by later save calls.
        this.changeInfo = changeInfo;
    }

}
