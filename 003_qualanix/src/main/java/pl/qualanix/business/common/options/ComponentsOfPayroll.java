package pl.qualanix.business.common.options;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import pl.qualanix.business.common.sysconst.SysConstPayrollCompKind;
import pl.qualanix.business.common.sysconst.SysConstPayrollCompRange;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysScript;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

/**
 * Payroll component option. documentType and sysScript are cached lazily and dropped whenever wrap
 * loads new values.
 */
public class ComponentsOfPayroll extends DestinyOption
{

    // ID komponentów listy płac w domyślnych bazach danych
    public static final long PL_ZAS = 8589934593L;
    public static final long ST_GOD_ZAS = 8589934594L;
    public static final long FUNKCYJNE_ZAS = 8589934595L;
    public static final long KW_UM_ZLEC = 8589934596L;
    public static final long ST_GOD_ZL = 8589934597L;
    public static final long EKW_BHP = 8589934598L;
    public static final long UBEZPIECZENIE = 8589934599L;
    public static final long PODST_NADGODZINY = 8589934603L;
    public static final long PODST_NOCNE = 8589934604L;
    public static final long PROC_PREMII = 8589934606L;

    /**
     * The values map uses these prefixed keys, while getUserComponents filters on the plain
     * columns id_payroll_comp_type and id_payroll_comp_range.
     */
    public static final String COMPONENT_TYPE_FIELDNAME = "id_sys_const_list-payroll_comp_type";
    public static final String COMPONENT_KIND_FIELDNAME = "id_sys_const_list-payroll_comp_kind";
    public static final String COMPONENT_COUNT_FIELDNAME = "id_sys_const_list-payroll_comp_count";
    public static final String COMPONENT_RANGE_FIELDNAME = "id_sys_const_list-payroll_comp_range";
    public static final String COMPONENT_AGREEMENT_WORKER_FORM = "id_sys_const_list-agreement_worker_form";
    public static final String COMPONENT_SALARY_SETTLEMENT = "id_sys_const_list-salary_settlement";

    /**
     * @param data obiekt klasy DestinyMap
     * @param executor obiekt classy DestinyExecutor
     */
    public ComponentsOfPayroll(DestinyMap data, DestinyExecutor executor)
    {
        super(data, executor);
    }


    public ComponentsOfPayroll(DestinyExecutor executor, DestinyPrimitive id) throws DestinyGlobalException
    {
        super(executor, id);
    }


    public String getOptionName()
    {
        return "components_of_payroll";
    }


    // description
    /** pobiera wartosc pola description
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive description()
    {
        return values.getPrimitive("description");
    }


    /** ustawia wartosc dla pola description
     * @param value wartosc pola
     */
    public void setDescription(DestinyPrimitive value)
    {
        this.values.setParam("description", value);
    }


    // id_payroll_comp_dayoff
    /** pobiera wartosc pola id_payroll_comp_dayoff
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompDayoff()
    {
        return values.getPrimitive("id_sys_const_list-payroll_comp_dayoff");
    }


    /** ustawia wartosc dla pola id_payroll_comp_dayoff
     * @param value wartosc pola
     */
    public void setIdPayrollCompDayoff(DestinyPrimitive value)
    {
        this.values.setParam("id_sys_const_list-payroll_comp_dayoff", value);
    }

    // id_payroll_comp_ill

    /** pobiera wartosc pola id_payroll_comp_ill
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompIll()
    {
        return values.getPrimitive("id_sys_const_list-payroll_comp_ill");
    }


    /** ustawia wartosc dla pola id_payroll_comp_ill
     * @param value wartosc pola
     */
    public void setIdPayrollCompIll(DestinyPrimitive value)
    {
        this.values.setParam("id_sys_const_list-payroll_comp_ill", value);
    }


    // title
    /** pobiera wartosc pola title
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive title()
    {
        return values.getPrimitive("title");
    }


    /** ustawia wartosc dla pola title
     * @param value wartosc pola
     */
    public void setTitle(DestinyPrimitive value)
    {
        this.values.setParam("title", value);
    }


    // title_print
    /** pobiera wartosc pola title_print
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive titlePrint()
    {
        return values.getPrimitive("title_print");
    }


    /** ustawia wartosc dla pola title_print
     * @param value wartosc pola
     */
    public void setTitlePrint(DestinyPrimitive value)
    {
        this.values.setParam("title_print", value);
    }


    // code
    /** pobiera wartosc pola code
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive code()
    {
        return values.getPrimitive("code");
    }


    /** ustawia wartosc dla pola code
     * @param value wartosc pola
     */
    public void setCode(DestinyPrimitive value)
    {
        this.values.setParam("code", value);
    }


    // id_payroll_comp_type
    /** pobiera wartosc pola id_payroll_comp_type
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompType()
    {
        return values.getPrimitive(COMPONENT_TYPE_FIELDNAME);
    }


    /** ustawia wartosc dla pola id_payroll_comp_type
     * @param value wartosc pola
     */
    public void setIdPayrollCompType(DestinyPrimitive value)
    {
        this.values.setParam(COMPONENT_TYPE_FIELDNAME, value);
    }


    // id_payroll_comp_range
    /** pobiera wartosc pola id_payroll_comp_range
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompRange()
    {
        return values.getPrimitive(COMPONENT_RANGE_FIELDNAME);
    }


    /** ustawia wartosc dla pola id_payroll_comp_range
     * @param value wartosc pola
     */
    public void setIdPayrollCompRange(DestinyPrimitive value)
    {
        this.values.setParam(COMPONENT_RANGE_FIELDNAME, value);
    }


    // id_agreement_worker_form
    /** pobiera wartosc pola id_agreement_worker_form
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompAgreementWorkerForm()
    {
        return values.getPrimitive(COMPONENT_AGREEMENT_WORKER_FORM);
    }


    /** ustawia wartosc dla pola id_agreement_worker_form
     * @param value wartosc pola
     */
    public void setIdPayrollCompAgreementWorkerForm(DestinyPrimitive value)
    {
        this.values.setParam(COMPONENT_AGREEMENT_WORKER_FORM, value);
    }


    // id_salary_settlement
    /** pobiera wartosc pola id_salary_settlement
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idSalarySettlement()
    {
        return values.getPrimitive(COMPONENT_SALARY_SETTLEMENT);
    }


    /** ustawia wartosc dla pola id_salary_settlement
     * @param value
     */
    public void setIdSalarySettlement(DestinyPrimitive value)
    {
        this.values.setParam(COMPONENT_SALARY_SETTLEMENT, value);
    }


    // id_sys_option
    /** pobiera wartosc pola id_sys_option
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idSysOption()
    {
        return values.getPrimitive("id_sys_option");
    }


    /** ustawia wartosc dla pola id_sys_option
     * @param value wartosc pola
     */
    public void setIdSysOption(DestinyPrimitive value)
    {
        this.values.setParam("id_sys_option", value);
    }


    // id_cust_row
    /** pobiera wartosc pola id_cust_row
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idCustRow()
    {
        return values.getPrimitive("id_cust_row");
    }


    /** ustawia wartosc dla pola id_cust_row
     * @param value wartosc pola
     */
    public void setIdCustRow(DestinyPrimitive value)
    {
        this.values.setParam("id_cust_row", value);
    }


    // id_payroll_comp_count
    /** pobiera wartosc pola id_payroll_comp_count
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompCount()
    {
        return values.getPrimitive(COMPONENT_COUNT_FIELDNAME);
    }


    /** ustawia wartosc dla pola id_payroll_comp_count
     * @param value wartosc pola
     */
    public void setIdPayrollCompCount(DestinyPrimitive value)
    {
        this.values.setParam(COMPONENT_COUNT_FIELDNAME, value);
    }


    // id_payroll_comp_kind
    /** pobiera wartosc pola id_payroll_comp_kind
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idPayrollCompKind()
    {
        return values.getPrimitive(COMPONENT_KIND_FIELDNAME);
    }


    /** ustawia wartosc dla pola id_payroll_comp_kind
     * @param value wartosc pola
     */
    public void setIdPayrollCompKind(DestinyPrimitive value)
    {
        this.values.setParam(COMPONENT_KIND_FIELDNAME, value);
    }


    // contract_print
    /** pobiera wartosc pola contract_print
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive contractPrint()
    {
        return values.getPrimitive("contract_print");
    }


    /** ustawia wartosc dla pola contract_print
     * @param value wartosc pola
     */
    public void setPrintContract(DestinyPrimitive value)
    {
        this.values.setParam("contract_print", value);
    }


    // belittle
    /** pobiera wartosc pola belittle
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive belittle()
    {
        return values.getPrimitive("belittle");
    }


    /** ustawia wartosc dla pola belittle
     * @param value wartosc pola
     */
    public void setBelittle(DestinyPrimitive value)
    {
        this.values.setParam("belittle", value);
    }


    /** pobiera wartosc pola inactive
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive inactive()
    {
        return values.getPrimitive("inactive");
    }


    /** ustawia wartosc dla pola inactive
     * @param value wartosc pola
     */
    public void setInactive(DestinyPrimitive value)
    {
        this.values.setParam("inactive", value);
    }

    // id_ext_bank_account

    /** pobiera wartosc pola id_ext_bank_account
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idExtBankAccount()
    {
        return values.getPrimitive("id_ext_bank_account");
    }


    /** ustawia wartosc dla pola id_ext_bank_account
     * @param value wartosc pola
     */
    public void setIdExtBankAccount(DestinyPrimitive value)
    {
        this.values.setParam("id_ext_bank_account", value);
    }


    @Override
    public void wrap(DestinyMap values)
    {
        // super.wrap runs first so the new values are in place. Clearing the caches afterwards
        // makes documentType and sysScript load from those values on next access.
        super.wrap(values);
        this.sysScript = null;
        this.documentType = null;
    }


    // id_document_type
    public DestinyPrimitive idDocumentType()
    {
        return values.getPrimitive("id_document_type");
    }


    public void setIdDocumentType(DestinyPrimitive value)
    {
        this.values.setParam("id_document_type", value);
    }

    private DocumentType documentType = null;


    /** pobiera obiekt klasy DocumentType
     * @return obiekt klasy DocumentType
     * @throws DestinyGlobalException
     */
    public DocumentType documentType() throws DestinyGlobalException
    {
        // The object is reloaded whenever the cached id no longer matches id_document_type, so
        // setIdDocumentType takes effect without a wrap.
        if ((this.documentType == null) || (this.documentType.id().asLong() != this.idDocumentType().asLong()))
        {
            this.documentType = new DocumentType(null, this.executor);
            this.documentType.getById(this.idDocumentType());
        }

        return this.documentType;
    }


    // id_sys_script
    /** pobiera wartosc pola id_sys_script
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idSysScript()
    {
        return values.getPrimitive("id_sys_script");
    }


    /** ustawia wartosc dla pola id_sys_script
     * @param value wartosc pola
     */
    public void setIdSysScript(DestinyPrimitive value)
    {
        this.values.setParam("id_sys_script", value);
    }

    private SysScript sysScript = null;


    /** pobiera obiekt klasy SysScript
     * @return obiekt klasy SysScript
     * @throws DestinyGlobalException
     */
    public SysScript sysScript() throws DestinyGlobalException
    {
        // Unlike documentType, this is not checked against id_sys_script. Only wrap clears it, so
        // setIdSysScript leaves the old script cached.
        if (this.sysScript == null)
        {
            this.sysScript = new SysScript(null, this.idSysScript());
        }

        return this.sysScript;
    }


    public void setSysScript(SysScript value)
    {
        // Only the id is stored; the cached sysScript is not replaced.
        this.setIdSysScript(value.id());

    }


    // template
    /** pobiera wartosc pola template
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive template()
    {
        return values.getPrimitive("template");
    }


    /** ustawia wartosc dla pola template
     * @param value wartosc pola
     */
    public void setTemplate(DestinyPrimitive value)
    {
        this.values.setParam("template", value);
    }


    // count_overhours
    /** pobiera wartosc pola count_overhours
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive countOverhours()
    {
        return values.getPrimitive("count_overhours");
    }


    /** ustawia wartosc dla pola count_overhours
     * @param value wartosc pola
     */
    public void setCountOverhours(DestinyPrimitive value)
    {
        this.values.setParam("count_overhours", value);
    }


    // id_sys_field_salaries
    /** pobiera wartosc pola id_sys_field_salaries
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idSysFieldSalaries()
    {
        return values.getPrimitive("id_sys_field_salaries");
    }


    /** pobiera nazwe pola wskazanego przez id_sys_field_salaries
     * @param  context
     * @return nazwa pola lub pusty String
     */
    public String getSysFieldSalariesName(DestinyUserContext context)
    {
        String result = "";

        // An empty id returns an empty String without touching the manager. An id missing from
        // fieldsById gives the same result.
        if (!idSysFieldSalaries().hasValue())
        {
            return "";
        }

        // The DestinyPrimitive itself is the lookup key in the manager's field map.
        SysField sysField = context.manager.fieldsById().get(idSysFieldSalaries());
        if (sysField == null)
        {
            return "";
        }

        return sysField.fieldName().asString();
    }


    /** ustawia wartosc dla pola id_sys_field_salaries
     * @param value wartosc pola
     */
    public void setIdSysFieldSalaries(DestinyPrimitive value)
    {
        this.values.setParam("id_sys_field_salaries", value);
    }


    /** ustawia wartosc dla pola id_sys_field_salaries
     * @param value wartosc pola
     */
    public void setSysFieldSalaries(SysField value)
    {
        this.values.setParam("id_sys_field_salaries", value.id());
    }


    // id_sys_field_salaries_add
    /** pobiera wartosc pola id_sys_field_salaries_add
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idSysFieldSalariesAdd()
    {
        return values.getPrimitive("id_sys_field_salaries_add");
    }


    /** pobiera nazwe pola wskazanego przez id_sys_field_salaries_add
     * @param  context
     * @return nazwa pola lub pusty String
     */
    public String getSysFieldSalariesAddName(DestinyUserContext context)
    {
        String result = "";

        // This has the same empty and unknown id handling as getSysFieldSalariesName.
        if (!idSysFieldSalariesAdd().hasValue())
        {
            return "";
        }

        SysField sysField = context.manager.fieldsById().get(idSysFieldSalariesAdd());
        if (sysField == null)
        {
            return "";
        }

        return sysField.fieldName().asString();
    }


    // id_sys_field_salaries_3
    /** pobiera wartosc pola id_sys_field_salaries_3
     * @return obiekt klasy DestinyPrimitive
     */
    public DestinyPrimitive idSysFieldSalaries3()
    {
        return values.getPrimitive("id_sys_field_salaries_3");
    }


    /** pobiera nazwe pola wskazanego przez id_sys_field_salaries_3
     * @param  context
     * @return nazwa pola lub pusty String
     */
    public String getSysFieldSalaries3Name(DestinyUserContext context)
    {
        String result = "";

        // This has the same empty and unknown id handling as getSysFieldSalariesName.
        if (!idSysFieldSalaries3().hasValue())
        {
            return "";
        }

        SysField sysField = context.manager.fieldsById().get(idSysFieldSalaries3());
        if (sysField == null)
        {
            return "";
        }

        return sysField.fieldName().asString();
    }


    /**
     * Reprezentuje czy skladnik jest tylko do odczytu
     * @return zwraca True gdy skladnik nie jest skladnikiem recznym, w innym wypadku False
     */
    public boolean isReadOnly()
    {
        // Only HAND_PAYROLL_COMPONENT is editable; every other kind counts as read-only.
        return this.idPayrollCompKind().asLong() != SysConstPayrollCompKind.HAND_PAYROLL_COMPONENT;
    }


    /**
     * W zależności od przyrostka, tworzy pola wartosci(wartosc), powtarzalnosci(ilosc),
     * podstawy(zas), stawki(stawka).
     * @param context
     * @param fieldNameSufix - Przyrostek ImiePola
     * @return id utworzonego pola lub null, gdy pole juz istnieje
     * @throws DestinyGlobalException
     */
    public DestinyPrimitive createSalariesSysField(DestinyUserContext context, String fieldNameSufix) throws DestinyGlobalException
    {
        DestinyPrimitive result = null;
        // A null suffix is handled as the empty suffix, which means the base value field.
        if (fieldNameSufix == null)
        {
            fieldNameSufix = "";
        }

        SysField sysField = new SysField(null, context.getDataProvider().getExecutor());
        sysField.setDomain(new DestinyPrimitive(Long.valueOf(12L)));
        // The name is "_usr_" + code + suffix; for example, code "PREM" with "_zas" gives
        // "_usr_PREM_zas". Suffixes are matched ignoring case, but the name keeps the case that
        // was passed.
        sysField.setFieldName(new DestinyPrimitive("_usr_" + this.code().asString() + fieldNameSufix));

        // The default enforcement mode depends on the kind: 0 for manual components and 255
        // otherwise. The _ilosc and _wartosc branches below replace it with their own fixed
        // values.
        if (this.getValues().getPrimitive("id_sys_const_list-payroll_comp_kind").asLong() == SysConstPayrollCompKind.HAND_PAYROLL_COMPONENT)
        {
            sysField.getValues().setParam("id_sys_const_list-enforcment_mode", new DestinyPrimitive(0));
        }
        else
        {
            sysField.getValues().setParam("id_sys_const_list-enforcment_mode", new DestinyPrimitive(255));
        }

        // Each suffix first checks the reference slot it belongs to and returns null if that slot
        // is already set, so no second field is created. "" and "_wartosc" share
        // id_sys_field_salaries, "_zas" and "_ilosc" share id_sys_field_salaries_add, and
        // "_stawka" uses id_sys_field_salaries_3. Any other suffix skips the check and is saved
        // without a title.
        if (fieldNameSufix.equalsIgnoreCase(""))
        {
            if (this.idSysFieldSalaries().hasValue())
            {
                return null;
            }

            sysField.setTitle(this.title());
        }
        else if (fieldNameSufix.equalsIgnoreCase("_zas"))
        {
            if (this.getValues().getPrimitive("id_sys_field_salaries_add").hasValue())
            {
                return null;
            }

            // Suffixed fields append a label to the component title; for example, "Premia" becomes
            // "Premia - podstawa".
            sysField.setTitle(new DestinyPrimitive(this.title().asString() + " - podstawa"));
        }
        else if (fieldNameSufix.equalsIgnoreCase("_ilosc"))
        {
            if (this.getValues().getPrimitive("id_sys_field_salaries_add").hasValue())
            {
                return null;
            }

            sysField.setTitle(new DestinyPrimitive(this.title().asString() + " - ilość"));
            sysField.getValues().setParam("id_sys_const_list-enforcment_mode", new DestinyPrimitive(0));
        }
        else if (fieldNameSufix.equalsIgnoreCase("_wartosc"))
        {
            if (this.idSysFieldSalaries().hasValue())
            {
                return null;
            }

            sysField.setTitle(new DestinyPrimitive(this.title().asString() + " - wartość"));
            sysField.getValues().setParam("id_sys_const_list-enforcment_mode", new DestinyPrimitive(256));
        }
        else if (fieldNameSufix.equalsIgnoreCase("_stawka"))
        {
            if (this.getValues().getPrimitive("id_sys_field_salaries_3").hasValue())
            {
                return null;
            }

            sysField.setTitle(new DestinyPrimitive(this.title().asString() + " - stawka"));
        }
        // This runs for every suffix that gets this far. The id_sys_option value is a fixed id
        // used as it stands.
        sysField.getValues().setParam("description", this.description());
        sysField.getValues().setParam("id_sys_option", new DestinyPrimitive(Long.valueOf(8589934692L)));
        // The new field is saved, but its id is not written into this component. The caller must
        // store the returned id in the matching id_sys_field_salaries field.
        sysField.save(context);

        result = sysField.id();

        return result;
    }


    /**
     * Metoda zwraca liste skladników wynagrodzeń.
     * Filtruje rezultat po idComponentType( Typ składnika - Stały, Losowy ) oraz idAgreementWorkerForm( forma zatrudnienia ),
     * idPayrollTemplate (id szablonu po którym filtry zostana zaaplikowane ).
     * Posortowane po polach sort_code i title.
     * @param idComponentType (mozna okreslic manualnie puste) Typ komponentu STALYLOSOWY
     * @param idAgreementWorkerForm
     * @param idPayrollTemplate
     * @param context
     * @return
     * @throws DestinyGlobalException
     */
    public static List<ComponentsOfPayroll> getUserComponents(DestinyPrimitive idComponentType, // (mozna
            // okreslic
            // manualnie
            // puste)
            DestinyPrimitive idAgreementWorkerForm, DestinyPrimitive idPayrollTemplate,
            DestinyUserContext context) throws DestinyGlobalException
    {
        List<ComponentsOfPayroll> componentsOfPayrolls = null;

        // When neither filter is given, only the component type and the active flag filter the
        // rows; the range rules are not applied.
        if ((idAgreementWorkerForm == null) && (idPayrollTemplate == null))
        {
            // Both a null inactive and inactive false count as active.
            StatementWhereBuilder where = new StatementWhereBuilder();
            where.addCondition("id_payroll_comp_type", idComponentType)
                    .and().openBracket().isNull("inactive").or().addCondition("inactive", new DestinyPrimitive(false)).closeBracket();

            componentsOfPayrolls = (new ComponentsOfPayroll(null, context.getDataProvider().getExecutor())).get(where);
            // The list is sorted in memory by sort_code, then title. A field that is not primitive
            // on both sides is skipped.
            Collections.sort(componentsOfPayrolls, componentsComparator("sort_code", "title"));

            return componentsOfPayrolls;
        }

        if (idAgreementWorkerForm == null)
        {
            // A missing filter becomes ZERO when only one of the two is given, so the SQL
            // fragments below always get a number.
            idAgreementWorkerForm = DestinyPrimitive.ZERO;
        }

        if (idPayrollTemplate == null)
        {
            idPayrollTemplate = DestinyPrimitive.ZERO;
        }

        // Four range rules are joined by OR, all within the component type and the active flag.
        // RANGE_ALL_EMPLOYMENT_FORM needs the template to be of the fixed template type id.
        // RANGE_ONLY_SELECTED_TEMPLATES needs the component to be listed for the template in
        // payroll_template_components with status other than 2. RANGE_ONE_EMPLOYMENT_FORM_MAIN
        // needs a matching id_agreement_worker_form and a template of that same type.
        // RANGE_ONE_EMPLOYMENT_FORM needs only the matching form.
        StatementWhereBuilder where = new StatementWhereBuilder();
        where.addCondition("id_payroll_comp_type", idComponentType).and().openBracket()
                .openBracket().addCondition("id_payroll_comp_range", new DestinyPrimitive(SysConstPayrollCompRange.RANGE_ALL_EMPLOYMENT_FORM))
                .and()
                .addWhereString(
                        " " + idPayrollTemplate.asSQLString(SQLDataType.LONG_NOT_NULL) + " in (select id from payroll_template pt where pt.id_payroll_template_type = 8589934923) ")
                .closeBracket().or().openBracket()
                .addCondition("id_payroll_comp_range", new DestinyPrimitive(SysConstPayrollCompRange.RANGE_ONLY_SELECTED_TEMPLATES))
                .and()
                .addWhereString(
                        " id in (select comp.id_components_of_payroll from payroll_template_components comp where comp.status<>2 and comp.id_payroll_template="
                                + idPayrollTemplate.asSQLString(SQLDataType.LONG_NOT_NULL) + ") ")
                .closeBracket().or().openBracket()
                .addCondition("id_payroll_comp_range", new DestinyPrimitive(SysConstPayrollCompRange.RANGE_ONE_EMPLOYMENT_FORM_MAIN))
                .and()
                .addWhereString(" id_agreement_worker_form =" + idAgreementWorkerForm.asSQLString(SQLDataType.LONG_NOT_NULL) + " ")
                .and()
                .addWhereString(
                        " " + idPayrollTemplate.asSQLString(SQLDataType.LONG_NOT_NULL) + " in (select id from payroll_template pt where pt.id_payroll_template_type = 8589934923) ")
                .closeBracket().or().openBracket()
                .addCondition("id_payroll_comp_range", new DestinyPrimitive(SysConstPayrollCompRange.RANGE_ONE_EMPLOYMENT_FORM))
                .and()
                .addWhereString(" id_agreement_worker_form =" + idAgreementWorkerForm.asSQLString(SQLDataType.LONG_NOT_NULL) + " ")
                .closeBracket().closeBracket().and().openBracket().isNull("inactive").or()
                .addCondition("inactive", new DestinyPrimitive(false)).closeBracket();

        componentsOfPayrolls = new ComponentsOfPayroll(null, context.getDataProvider().getExecutor()).get(where);
        // The ordering is the same as in the path without filters.
        Collections.sort(componentsOfPayrolls, componentsComparator("sort_code", "title"));

        return componentsOfPayrolls;
    }


    /**
     * Field order sets the priority: the first field that differs decides, and later fields only
     * break ties.
     */
    public static Comparator<ComponentsOfPayroll> componentsComparator(String... fields)
    {
        return new ComponentsComparator(fields);
    }

}
