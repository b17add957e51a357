/*
 * Contract for a declaration that can be submitted and tracked. It exposes the submission state
 * (status, status message, reference id, receipt date, TableDomainUpo5_0 table, export file id)
 * alongside identification, naming, validation, saving, period selection and comparison.
 * EdeklaracjeSendableOption implements comparison by blanking the submission fields and comparing
 * the remaining values.
 */
package pl.qualanix.business.common.edeklaracje;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;

public interface EdeklaracjeSendable
{

    DestinyPrimitive id();

    DestinyPrimitive edekDocumentStatus();

    void setEdekDocumentStatus(DestinyPrimitive edekDocumentStatus);

     DestinyPrimitive statusMsg();

    void setStatusMsg(DestinyPrimitive statusMsg);

    DestinyPrimitive edekReferenceId();
    
    void setEdekReferenceId(DestinyPrimitive edekReferenceId);

    void setEdekReceiptDate(DestinyPrimitive edekReceiptDate);

    void setUpo( TableDomainUpo5_0 upo5_0);

    boolean isSendOrBeingProcessedToEdeklaracje();

    boolean isObsolete();

    DestinyPrimitive idSysFileExport();
    
    String declarationName();
    
    String technicalName(DestinyManager manager);

    /**
     * Uses the checked DeclarationValidationException rather than DestinyGlobalException, so
     * invalid content is reported apart from data errors.
     */
    void validate() throws DeclarationValidationException;
    
    Boolean save(DestinyUserContext context) throws DestinyGlobalException;
    
    DestinyPrimitive getOptionId(DestinyManager manager);
    
    SysOption getOptionDef(DestinyManager manager);
    
    DestinyMap getValues();
    /**
     * In EdeklaracjeSendableOption the helper range builders use an inclusive start and an
     * exclusive end.
     */
    List<? extends EdeklaracjeSendable> selectForPeriod(DateTime dateFrom, DateTime dateTo, DestinyManager manager) throws DestinyGlobalException;
    
    /**
     * Sprawdza, czy dane deklaracji sa takie same jak w podanej deklaracji (z pominieciem danych wysylki).
     */
    boolean isEqual(EdeklaracjeSendable edeklaracjaInstance);

}
