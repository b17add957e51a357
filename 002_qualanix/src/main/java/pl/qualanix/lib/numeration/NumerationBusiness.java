/*
 * Assigns or refreshes a record's number through its Numerable object, and releases the numeration
 * when the record is deleted. runFirst checks the processing options, the configured request type,
 * a fixed list of numeration ids and the lock flag, then asks NumerationProvider for a number.
 * When the number changed and saving is enabled, it writes the number back to the record and flags
 * the change in the business params. The provider's result is kept for getNumeration.
 */
package pl.qualanix.lib.numeration;

import java.util.Arrays;
import java.util.List;

import pl.qualanix.enums.HandlerRequestConst;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class NumerationBusiness extends DestinyBusinessObject {

    public static final String NUMERATION_CHANGED_BUSINESS_PARAM = "numeration_changed";
    private Numerable numerableObject = null;
    /**
     * The request type that triggers numbering. Null is replaced with COMMIT on the first run and
     * kept, and NA makes every request type trigger it.
     */
    private HandlerRequestConst.Type whenAddNumber = null;
    private Boolean saveAfter = true;
    private Numeration numerationDone = null;

    public Numeration getNumeration() {
        return numerationDone;
    }

    public void setSaveAfter(Boolean saveAfter) {
        this.saveAfter = saveAfter;
    }

    public void setWhenAddNumber(HandlerRequestConst.Type whenAddNumber) {
        this.whenAddNumber = whenAddNumber;
    }

    public NumerationBusiness(Numerable numerableObject) {
        this.numerableObject = numerableObject;
    }

    @Override
    protected void runAlways(HandlerRequest request) throws DestinyGlobalException {
        ;
    }
    
    /**
     * Numeration ids whose numbers this business object never changes.
     */
    private static final List<Long> anwimNumerations = Arrays.asList(4295401087696897l, 4295401087696898l, 4295401087696899l, 4295401087696900l,4295401087696906l,8589934629l);
        
    /**
     * Checks if numeration is one of the fixed, uneditable numerations
     * @param numeration
     * @return 
     */
    private boolean isAnwimNotChangebleNumeration(Numeration numeration){
        return anwimNumerations.contains(numeration.getIdSysNumeration().asLong());
    }


    @Override
    protected void runFirst(HandlerRequest request) throws DestinyGlobalException {
        if (request.getProcessingOptions().contains(DestinyOption.PROCESSING_OPTIONS.DISABLE_NUMERATION)) {
            return;
        }
        DestinyOptionData optionData = request.optionData;
        DestinyUserContext context = request.context;

        NumerationProvider numerationProvider = null;
        if (whenAddNumber == null) {
            whenAddNumber = HandlerRequestConst.Type.COMMIT;
        }

        if (request.type.equals(whenAddNumber) || whenAddNumber.equals(HandlerRequestConst.Type.NA)) {
            Numeration numeration = numerableObject.getNumeration();
            
            // The fixed-id check uses the id currently stored in the numeration, before it is
            // refreshed below.
            if(isAnwimNotChangebleNumeration(numeration))
                return;

            // The lock is honoured only when a numeration id is already present; without one, a
            // locked numeration is still numbered.
            if (numeration.getIdSysNumeration().hasValue()) {
                if (numeration.getLock().asBoolean()) {
                    return;
                }
            }

            // Setting the refreshed id also records the previous one in the Numeration.
            DestinyPrimitive idSysNumeration = numerableObject.getIdSysNumeration(request.context.manager);
            numeration.setIdSysNumeration(idSysNumeration);
            numerationProvider = new NumerationProvider();
           
            // The number field is doc_no, or else no; when neither exists, null is passed on.
            SysField docNoField = optionData.def.fields.get("doc_no");
            if(docNoField==null){
                docNoField = optionData.def.fields.get("no");
            }
            
            NumerationProviderResult newNumeration = numerationProvider.getNumber(numeration, docNoField, context, context.manager, optionData, context.getDataProvider().getExecutor());

            // The record is written back only for a positive numeration id, and the casts require
            // the numerable object to be a DestinyOption. The numeration_changed flag is set only
            // on this path.
            if (saveAfter && newNumeration.numerationChanged) {
                if(newNumeration.numeration.getIdSysNumeration().asLong()>0){
                numerableObject.setNumeration(newNumeration.numeration);
                ((DestinyOption) numerableObject).setNoBusinessSave(true);
                ((DestinyOption) numerableObject).update(context);
                request.optionData.getBusinessParams().setBooleanParam(NUMERATION_CHANGED_BUSINESS_PARAM, true);
                }
            }

            // numerationDone holds the provider's result even when nothing was saved.
            numerationDone = newNumeration.numeration;

        }

        // The delete branch runs apart from the numbering above, so with NA a delete request is
        // first numbered and then has its numeration deleted.
        switch (request.type) {
            case DELETE:
                numerationProvider = new NumerationProvider();
                numerationProvider.deleteNumeration(numerableObject.getNumeration(), optionData.def, context, context.manager, context.getDataProvider().getExecutor());
                break;
        }

    }

    @Override
    protected void runLast(HandlerRequest request) throws DestinyGlobalException {
        ;
    }
}
