/*
 * Abstract base for declaration options stored as DestinyOption rows. It adds correction flag,
 * correction reason, short name and version accessors over the values map, a technical name built
 * from option name, row id and company id, WHERE builders for month or year ranges, and a content
 * comparison. The submission-state setters of EdeklaracjeSendable are left to subclasses, and
 * isEqual calls them to blank those fields before comparing.
 */
package pl.qualanix.business.common.edeklaracje;

import org.joda.time.DateTime;

import pl.qualanix.business.common.domains.TableDomainUpo5_0;
import pl.qualanix.enums.DestinyManagerMeta;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyObjectComparator;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public abstract class EdeklaracjeSendableOption extends DestinyOption implements EdeklaracjeSendable
{

    public EdeklaracjeSendableOption(DestinyMap rawData, DestinyExecutor dataProvider)
    {
        super(rawData, dataProvider);
    }

    public EdeklaracjeSendableOption(DestinyExecutor dataProvider, DestinyPrimitive idRow) throws DestinyGlobalException
    {
        super(dataProvider,idRow);
    }
    
    
    @Override
    public void validate() throws DeclarationValidationException
    {
        // Only corrections are checked: a correction whose reason is blank after trimming fails,
        // and a non-correction always passes.
        if (isCorrection().asBoolean())
        {
            if (correctionReason().asString().trim().isEmpty())
                throw new DeclarationValidationException("Niemożliwe jest wysłanie korekty deklaracji bez podania przyczyny korekty");
        }
    }
    
    /**
     * These accessors read and write values map keys directly, with no conversion.
     */
    public DestinyPrimitive isCorrection()
    {
        return this.values.getPrimitive("is_correction"); //EDEK      
    }
    public void setIsCorrection(DestinyPrimitive isCorrection)
    {
        this.values.setParam("is_correction", isCorrection);
    }


    public DestinyPrimitive correctionReason()
    {
        return this.values.getPrimitive("correction_reason"); //EDEK      
    }
    
    public void setCorrectionReason(DestinyPrimitive correctionReason)
    {
        this.values.setParam("correction_reason", correctionReason);
    }

    public DestinyPrimitive declarationShortName()
    {
        return this.values.getPrimitive("declaration_short_name"); //EDEK      
    }
    
    public void setDeclarationShortName(DestinyPrimitive declarationShortName)
    {
        this.values.setParam("declaration_short_name", declarationShortName);
    }


    public DestinyPrimitive declarationVersion()
    {
        return this.values.getPrimitive("declaration_version"); //EDEK      
    }
    
    public void setDeclarationVersion(DestinyPrimitive declarationVersion)
    {
        this.values.setParam("declaration_version", declarationVersion);
    }
    
    
    @Override
    public String technicalName(DestinyManager manager)
    {
        SysOption option = this.getOptionDef(manager);
        String dbNum = manager.getProperty(DestinyManagerMeta.PROPERTY_COMPANY_ID).asString();
        
        // For example, option name X, row id 15 and company id 3 give "edek_X_15_3".
        return "edek_" + option.name().asString()+"_"+this.id().asString()+"_"+dbNum;
    }
    
    
    
    
    protected StatementWhereBuilder getWhereBuilderForMonthYear(DateTime dateFrom, DateTime dateTo) throws DestinyGlobalException
    {
        StatementWhereBuilder where = new StatementWhereBuilder();
        
        // Each bound is a year-and-month primitive; the start month is included and the end month
        // excluded, so month 3 to month 4 of one year selects only month 3 rows.
        DestinyPrimitive yearGreater = new DestinyPrimitive(dateFrom.getYear(), dateFrom.getMonthOfYear());
        DestinyPrimitive yearLower = new DestinyPrimitive(dateTo.getYear(), dateTo.getMonthOfYear());
        
        where
        .addCondition("month_year", yearGreater, StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .and()
        .addCondition("month_year", yearLower, StatementConst.WhereOperator.LESS);
        
        return where;
        
    }
    
    
    protected StatementWhereBuilder getWhereBuilderForYear(DateTime dateFrom, DateTime dateTo) throws DestinyGlobalException
    {
        StatementWhereBuilder where = new StatementWhereBuilder();
        
        // The start year is included and the end year excluded, so year Y to year Y+1 selects only
        // year Y rows.
        DestinyPrimitive yearGreater = new DestinyPrimitive(Integer.valueOf(dateFrom.getYear()));
        DestinyPrimitive yearLower = new DestinyPrimitive(Integer.valueOf(dateTo.getYear()));
        
        where
        .addCondition("year", yearGreater, StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .and()
        .addCondition("year", yearLower, StatementConst.WhereOperator.LESS);
        
        return where;
        
    }

    
    @Override
    public boolean isEqual(EdeklaracjeSendable edeklaracjaInstance)
    {
        // Any other implementation of EdeklaracjeSendable compares as unequal.
        if (edeklaracjaInstance instanceof EdeklaracjeSendableOption)
        {
            EdeklaracjeSendableOption edek = (EdeklaracjeSendableOption)edeklaracjaInstance;
            EdeklaracjeSendableOption edeklaracja;
            try
            {
                // Both sides are rebuilt through DestinyOptionFactory from cloned value maps, and
                // only these rebuilt objects are blanked below.
                edeklaracja = (EdeklaracjeSendableOption)DestinyOptionFactory.createInstance(this.getOptionName(),(DestinyMap)this.getValues().clone(), executor);
                EdeklaracjeSendableOption edeklaracjaInOut = (EdeklaracjeSendableOption)DestinyOptionFactory.createInstance(edek.getOptionName(),(DestinyMap)edek.getValues().clone(), executor);

                // Status, receipt date, reference id, status message, the TableDomainUpo5_0 table
                // and id are reset on both sides, so only declaration content is compared.
                edeklaracja.setEdekDocumentStatus(new DestinyPrimitive(""));
                edeklaracja.setEdekReceiptDate(new DestinyPrimitive(""));
                edeklaracja.setEdekReferenceId(new DestinyPrimitive(""));
                edeklaracja.setStatusMsg(new DestinyPrimitive(""));
                edeklaracja.setUpo(new TableDomainUpo5_0(new DestinyArray()));
                edeklaracja.setId(new DestinyPrimitive(""));

                edeklaracjaInOut.setEdekDocumentStatus(new DestinyPrimitive(""));
                edeklaracjaInOut.setEdekReceiptDate(new DestinyPrimitive(""));
                edeklaracjaInOut.setEdekReferenceId(new DestinyPrimitive(""));
                edeklaracjaInOut.setStatusMsg(new DestinyPrimitive(""));
                edeklaracjaInOut.setUpo(new TableDomainUpo5_0(new DestinyArray()));
                edeklaracjaInOut.setId(new DestinyPrimitive(""));

                // The value maps are compared with DestinyObjectComparator's EMPTY_STRING_AS_ZEROS
                // strategy.
                return edeklaracja.getValues().equals(edeklaracjaInOut.getValues(), new DestinyObjectComparator(DestinyObjectComparator.STRATEGY.EMPTY_STRING_AS_ZEROS));

            }
            catch (DestinyGlobalException e)
            {
                // A factory or clone failure prints the stack trace and reports not equal instead
                // of throwing.
                e.printStackTrace();
                return false;
            }
            catch (CloneNotSupportedException e)
            {
                e.printStackTrace();
                return false;
            }
        }
        else
            return false;
    }


}
