/*
 * Wraps one decree_pos record, a row with dt and ct account ids, amounts, currency, date and a
 * bo_type, whose fields are read and written as keys of the values map inherited from
 * DestinyRegister. Accessors for account, currency, organization and decree document ids also have
 * lazy loaders that fetch the related object by id once and then cache it. Two select methods
 * build joined queries over decree_pos and account rows for a date range. The remaining methods
 * delete generated positions of a source row and create or remove PosRelation links that point at
 * this position.
 */
package pl.qualanix.business.common.decree.options;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.PosRelation;
import pl.qualanix.business.common.options.Currency;
import pl.qualanix.business.common.options.Organization;
import pl.qualanix.business.common.sysconst.SysConstAccType;
import pl.qualanix.business.common.sysconst.SysConstAccountType;
import pl.qualanix.enums.JoinOperator;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyRegister;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.db.StatementJoinBuilder;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class DecreePos extends DestinyRegister
{
  public static final long    ID_OPTION = 8589934652L;

  /**
   * Values of the bo_type column; selectByAccountValueType matches BO_TYPE_BRAK against both 0 and
   * a null bo_type, while 1 and 2 must match exactly.
   */
  public static final int     BO_TYPE_BRAK = 0;

  public static final int     BO_TYPE_BILANS_OTWARCIA = 1;

  public static final int     BO_TYPE_BILANS_ZAMKNIECIA = 2;

  public static final String  BUSINESS_REL_ID_DECREE_POS_FIELD = "_decree_rel_id_pos_rel";

  public static final String  BUSINESS_REL_VALUE_FIELD = "_decree_rel_value_pos_rel";

  public static final String  BUSINESS_REL_SITE_DECREE_POS_FIELD = "_decree_pos_rel_site";

  /**
   * Each plain accessor pair reads or writes one key of the values map; the keys date and bo_type
   * are also used as decree_pos columns in the queries below.
   */
  public DestinyPrimitive autoGen()
  {
    return values.getPrimitive("auto_gen");
  }


  public void setAutoGen(DestinyPrimitive value)
  {
    values.setParam("auto_gen", value);
  }

  /**
   * The executor passed here is the one the lazy loaders hand to each related object they create.
   */
  public DecreePos(DestinyMap data, DestinyExecutor executor)
  {
    super(data, executor);
  }


  public DestinyPrimitive boType()
  {
    return values.getPrimitive("bo_type");
  }


  public void setBoType(DestinyPrimitive value)
  {
    values.setParam("bo_type", value);
  }


  /**
   * Returns the same name that both select methods pass to setOptionName.
   */
  @Override
  public String getOptionName()
  {
    return "decree_pos";
  }


  public DestinyPrimitive sumByAcc()
  {
    return values.getPrimitive("sum_by_acc");
  }


  public void setSumByAcc(DestinyPrimitive value)
  {
    values.setParam("sum_by_acc", value);
  }


  public DestinyPrimitive idAccountDt()
  {
    return values.getPrimitive("id_account_dt");
  }


  public void setIdAccountDt(DestinyPrimitive value)
  {
    values.setParam("id_account_dt", value);
  }

  public DestinyPrimitive idSysUser()
  {
    return values.getPrimitive("id_sys_user");
  }

  public void setIdSysUser(DestinyPrimitive value)
  {
    values.setParam("id_sys_user", value);
  }

  private Account account_dt = null;


  /**
   * Loads the account only on the first call, using whatever id_account_dt holds then; nothing in
   * this class clears account_dt, so later id changes do not refresh it.
   */
  public Account accountDt() throws DestinyGlobalException
  {
    if ( account_dt == null )
    {
      Account value = new Account(null, executor);
      value.getById(this.idAccountDt());
      account_dt = value;
    }
    return account_dt;
  }

  /**
   * Stores only the account's id; the account_dt cache is left as it is.
   */
  public void setAccountDt(Account value)
  {
    this.values.setParam("id_account_dt", value.id());
  }


  public DestinyPrimitive description()
  {
    return values.getPrimitive("description");
  }


  public void setDescription(DestinyPrimitive value)
  {
    values.setParam("description", value);
  }


  public DestinyPrimitive idCurrency()
  {
    return values.getPrimitive("id_currency");
  }


  public void setIdCurrency(DestinyPrimitive value)
  {
    values.setParam("id_currency", value);
  }


  private Currency currency = null;


  /**
   * Same lazy pattern as accountDt: the first call creates a Currency, loads it by id_currency and
   * keeps it for later calls.
   */
  public Currency currency() throws DestinyGlobalException
  {
    if ( currency == null )
    {
      Currency value = new Currency(null, executor);
      value.getById(this.idCurrency());
      currency = value;
    }
    return currency;
  }

  public void setCurrency(Currency value)
  {
    this.values.setParam("id_currency", value.id());
  }

  public DestinyPrimitive date()
  {
    return values.getPrimitive("date");
  }


  public void setDate(DestinyPrimitive value)
  {
    values.setParam("date", value);
  }


  public DestinyPrimitive exchRate()
  {
    return values.getPrimitive("exch_rate");
  }


  public void setExchRate(DestinyPrimitive value)
  {
    values.setParam("exch_rate", value);
  }


  public DestinyPrimitive valueDt()
  {
    return values.getPrimitive("value_dt");
  }


  public void setValueDt(DestinyPrimitive value)
  {
    values.setParam("value_dt", value);
  }


  public DestinyPrimitive valueDtCurr()
  {
    return values.getPrimitive("value_dt_curr");
  }


  public void setValueDtCurr(DestinyPrimitive value)
  {
    values.setParam("value_dt_curr", value);
  }


  public DestinyPrimitive valueCt()
  {
    return values.getPrimitive("value_ct");
  }


  public void setValueCt(DestinyPrimitive value)
  {
    values.setParam("value_ct", value);
  }


  public DestinyPrimitive value()
  {
    return values.getPrimitive("value");
  }


  public void setValue(DestinyPrimitive value)
  {
    values.setParam("value", value);
  }


  public DestinyPrimitive valueCurr()
  {
    return values.getPrimitive("value_curr");
  }


  public void setValueCurr(DestinyPrimitive value)
  {
    values.setParam("value_curr", value);
  }


  public DestinyPrimitive valueCtCurr()
  {
    return values.getPrimitive("value_ct_curr");
  }


  public void setValueCtCurr(DestinyPrimitive value)
  {
    values.setParam("value_ct_curr", value);
  }


  public DestinyPrimitive idOrganization()
  {
    return values.getPrimitive("id_organization");
  }


  public void setIdOrganization(DestinyPrimitive value)
  {
    values.setParam("id_organization", value);
  }


  private Organization organization = null;


  /**
   * Loads the organization by id_organization on first use and returns the cached instance
   * afterwards.
   */
  public Organization organization() throws DestinyGlobalException
  {
    if ( organization == null )
    {
      Organization value = new Organization(null, executor);
      value.getById(this.idOrganization());
      organization = value;
    }
    return organization;
  }

  public void setOrganization(Organization value)
  {
    this.values.setParam("id_organization", value.id());
  }

  public DestinyPrimitive idAccountCt()
  {
    return values.getPrimitive("id_account_ct");
  }


  public void setIdAccountCt(DestinyPrimitive value)
  {
    values.setParam("id_account_ct", value);
  }


  private Account account_ct = null;


  /**
   * Mirror of accountDt for the ct side, cached in account_ct.
   */
  public Account accountCt() throws DestinyGlobalException
  {
    if ( account_ct == null )
    {
      Account value = new Account(null, executor);
      value.getById(this.idAccountCt());
      account_ct = value;
    }
    return account_ct;
  }

  public void setAccountCt(Account value)
  {
    this.values.setParam("id_account_ct", value.id());
  }

  public DestinyPrimitive idDecreeDoc()
  {
    return values.getPrimitive("id_decree_doc");
  }


  public void setIdDecreeDoc(DestinyPrimitive value)
  {
    values.setParam("id_decree_doc", value);
  }


  private DecreeDoc decree_doc = null;


  /**
   * Loads the owning DecreeDoc by id_decree_doc once and reuses it on later calls.
   */
  public DecreeDoc decreeDoc() throws DestinyGlobalException
  {
    if ( decree_doc == null )
    {
      DecreeDoc value = new DecreeDoc(null, executor);
      value.getById(this.idDecreeDoc());
      decree_doc = value;
    }
    return decree_doc;
  }

  public void setDecreeDoc(DecreeDoc value)
  {
    this.values.setParam("id_decree_doc", value.id());
  }

  /**
   * Shortcut that passes bo_type 0 (BO_TYPE_BRAK), so only rows whose bo_type is null or 0 are
   * returned.
   */
  public DestinyArray selectByAccountValueType(DateTime start_date,
          DateTime end_date,
          DestinyPrimitive value_type,
          DestinyUserContext context) throws DestinyGlobalException
  {
    return this.selectByAccountValueType(start_date, end_date, value_type, 0,
            context);
  }

  public DestinyArray selectByAccountValueType(DateTime start_date,
          DateTime end_date,
          DestinyPrimitive value_type,
          int bo_type,
          DestinyUserContext context) throws DestinyGlobalException
  {
    // Both account joins are LEFT JOINs, so a position with one empty account id still reaches the
    // WHERE clause and can match through its other side.
    StatementJoinBuilder query = new StatementJoinBuilder();
    query.setOptionName("decree_pos");
    query.addJoin("id_account_dt", "account", "adt", "id",
            JoinOperator.LEFT_JOIN, false);
    query.addJoin("id_account_ct", "account", "act", "id",
            JoinOperator.LEFT_JOIN, false);
    // Builds the acc_type list used with isIn: BILANSOWO_PODATKOWY is always present, and the
    // second entry depends on value_type.
    DestinyArray s = new DestinyArray();
    s.addNumericParam(SysConstAccType.BILANSOWO_PODATKOWY);
    // For value_type 8589935060L the list becomes {BILANSOWO_PODATKOWY,
    // SysConstAccType.BILANSOWY}; any other value gives {BILANSOWO_PODATKOWY,
    // SysConstAccType.PODATKOWY}.
    if ( value_type.asLong() == 8589935060L )
    {
      s.addNumericParam(SysConstAccType.BILANSOWY);
    }
    else
    {
      s.addNumericParam(SysConstAccType.PODATKOWY);
    }
    // The same choice on value_type picks the single account_type that an account may also match
    // directly.
    DestinyPrimitive acc_type = null;
    if ( value_type.asLong() == 8589935060L )
    {
      acc_type = new DestinyPrimitive(SysConstAccountType.BILANSOWY);
    }
    else
    {
      acc_type = new DestinyPrimitive(SysConstAccountType.PODATKOWY);
    }
    // The date filter keeps start_date <= date < end_date. A row passes if its dt or its ct
    // account either has account_type BILANSOWO_PODATKOWY with an acc_type in the list, or has
    // account_type equal to acc_type. The chain ends with and(), so the bo_type condition added
    // next is joined to it.
    StatementWhereBuilder where = new StatementWhereBuilder();
    where.addCondition("decree_pos.date", new DestinyPrimitive(end_date), StatementConst.WhereOperator.LESS)
            .and()
            .addCondition("decree_pos.date",
                    new DestinyPrimitive(start_date.toDate()),
                    StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .and()
            .openBracket()
            .openBracket()
            .openBracket()
            .addCondition("adt.account_type",
                    new DestinyPrimitive(SysConstAccountType.BILANSOWO_PODATKOWY),
                    StatementConst.WhereOperator.EQUAL)
            .and()
            .isIn("adt.acc_type", s)
            .closeBracket()
            .or()
            .addCondition("adt.account_type", acc_type, StatementConst.WhereOperator.EQUAL)
            .closeBracket()
            .or()
            .openBracket()
            .openBracket()
            .addCondition("act.account_type",
                    new DestinyPrimitive(SysConstAccountType.BILANSOWO_PODATKOWY),
                    StatementConst.WhereOperator.EQUAL)
            .and()
            .isIn("act.acc_type", s)
            .closeBracket()
            .or()
            .addCondition("act.account_type", acc_type, StatementConst.WhereOperator.EQUAL)
            .closeBracket()
            .closeBracket()
            .and();
    // For BO_TYPE_BRAK a null bo_type counts as 0; for example bo_type 1 keeps only rows stored
    // with bo_type exactly 1.
    if ( bo_type == DecreePos.BO_TYPE_BRAK )
    {
      where.openBracket()
              .isNull("decree_pos.bo_type")
              .or()
              .addCondition("decree_pos.bo_type",
                      new DestinyPrimitive(Integer.valueOf(bo_type)),
                      StatementConst.WhereOperator.EQUAL)
              .closeBracket();
    }
    else
    {
      where.addCondition("decree_pos.bo_type",
              new DestinyPrimitive(Integer.valueOf(bo_type)),
              StatementConst.WhereOperator.EQUAL);
    }
    query.setWhere(where);

    // Runs the query on the context's data provider statement and returns only the result rows.
    return query.execute(context.getDataProvider().getStatement()).getRows();
  }

  /**
   * Same date window and account joins as above, but the accounts are matched by account_var
   * against the given id list on either side, and bo_type is always limited to null or 0.
   */
  public DestinyArray selectByAccountVar(DateTime start_date,
          DateTime end_date,
          DestinyArray id_sysconst_account_var_array,
          DestinyUserContext context) throws DestinyGlobalException
  {
    StatementJoinBuilder query = new StatementJoinBuilder();
    query.setOptionName("decree_pos");
    query.addJoin("id_account_dt", "account", "adt", "id",
            JoinOperator.LEFT_JOIN, false);
    query.addJoin("id_account_ct", "account", "act", "id",
            JoinOperator.LEFT_JOIN, false);

    StatementWhereBuilder where = new StatementWhereBuilder();
    where.addCondition("decree_pos.date", new DestinyPrimitive(end_date), StatementConst.WhereOperator.LESS)
            .and()
            .addCondition("decree_pos.date",
                    new DestinyPrimitive(start_date.toDate()),
                    StatementConst.WhereOperator.GREATER_OR_EQUAL)
            .and()
            .openBracket()
            .isIn("adt.account_var", id_sysconst_account_var_array)
            .or()
            .isIn("act.account_var", id_sysconst_account_var_array)
            .closeBracket()
            .and()
            .openBracket()
            .isNull("decree_pos.bo_type")
            .or()
            .addCondition("decree_pos.bo_type",
                    new DestinyPrimitive(Long.valueOf(0L)),
                    StatementConst.WhereOperator.EQUAL)
            .closeBracket();

    query.setWhere(where);

    return query.execute(context.getDataProvider().getStatement()).getRows();
  }

  public DestinyPrimitive idEconomicsEventDoc()
  {
    return values.getPrimitive("id_economics_event_doc");
  }


  public void setIdEconomicsEventDoc(DestinyPrimitive value)
  {
    values.setParam("id_economics_event_doc", value);
  }

  /**
   * Czy wpis został ręcznie dodany (przez użytkownika) 
   */
  public boolean manuallyAddedPos()
  {
    // True if auto_gen is false, or if an economics event document id is set even on a generated
    // row; only a row with auto_gen true and no such id counts as generated.
    return !this.autoGen().asBoolean() || this.idEconomicsEventDoc().hasValue();
  }

  /**
   * Usunięcie wierszy zapisu automatycznego, zachowanie wpisów które użytkownik dodał ręcznie
   * @param context
   * @param id_option
   * @param id_row
   * @throws DestinyGlobalException 
   */
  public void deleteAutGenPositions(DestinyUserContext context, DestinyPrimitive id_option, DestinyPrimitive id_row) throws DestinyGlobalException
  {
    // Loads every position stored for the given option and row id; each one is checked separately
    // and deleted only if manuallyAddedPos returns false.
    List<DecreePos> poss = getByIdOptionIdRow(context.manager, id_option, id_row);
    for ( DecreePos pos : poss )
    {
      if ( !pos.manuallyAddedPos() )
      {
        pos.delete(context);
      }
    }
    // This instance is switched to a new row only after the loop, whatever rows were deleted.
    this.newRow();
  }

  public DestinyPrimitive clearedIdDt()
  {
    return values.getPrimitive("cleared_id_dt");
  }


  public void setClearedIdDt(DestinyPrimitive value)
  {
    values.setParam("cleared_id_dt", value);
  }


  public DestinyPrimitive clearedIdCt()
  {
    return values.getPrimitive("cleared_id_ct");
  }


  public void setClearedIdCt(DestinyPrimitive value)
  {
    values.setParam("cleared_id_ct", value);
  }

  /**
   * Usunięcie powiązań do teigo zapisu. Szukanie wpisów które blokuję ten wpis
   * @param context
   * @throws DestinyGlobalException
   */
  public void deleteRelationToDecreePos(DestinyUserContext context) throws DestinyGlobalException
  {
    // Two lookups with the same arguments, one through getRelationsToPos1 and one through
    // getRelationsToPos2, both keyed by this position's id, its option definition id and the type
    // 8589935508L; every relation found by either lookup is deleted.
    List<PosRelation> pos_relations = PosRelation.getRelationsToPos1(null,
            this.id(),
            null,
            this.getOptionDef(context.manager).id(),
            new DestinyPrimitive(Long.valueOf(8589935508L)),
            context.getDataProvider().getExecutor());

    for ( PosRelation pos_relation : pos_relations )
    {
      pos_relation.delete(context);
    }
    pos_relations = PosRelation.getRelationsToPos2(null,
            this.id(),
            null,
            this.getOptionDef(context.manager).id(),
            new DestinyPrimitive(Long.valueOf(8589935508L)),
            context.getDataProvider().getExecutor());

    for ( PosRelation pos_relation : pos_relations )
    {
      pos_relation.delete(context);
    }
  }

  /**
   * Dodanie relacji do tego zapisu.
   * @param context
   * @param id_element
   * @param value
   * @param pos_rel_site
   * @throws DestinyGlobalException
   */
  public void addRelationToDecreePos(DestinyUserContext context,
          DestinyPrimitive id_element,
          DestinyPrimitive value,
          DestinyPrimitive pos_rel_site) throws DestinyGlobalException
  {
    // The amount is stored as a positive number, so for example -150 becomes 150 before the
    // relation is created.
    value = value.asDD().positive().toPrimitive();
    // For MA_CT the given element is passed as the first position and this one as the second;
    // WN_DT or any other site value takes the else branch with the order reversed.
    if ( pos_rel_site.asLong() == SysConstAccountSite.MA_CT )
    {
      // Ogarnięcie tego z czyja strona wchodzi relacja
      PosRelation.addPosRelationWithoutDoc(id_element,
              this.id(),
              this.getOptionDef(context.manager).id(),
              this.getOptionDef(context.manager).id(),
              new DestinyPrimitive(Long.valueOf(8589935508L)),
              value,
              context);
    }
    else
    {
      // Here this position comes first and id_element second; both option ids are this position's
      // option definition.
      PosRelation.addPosRelationWithoutDoc(this.id(),
              id_element,
              this.getOptionDef(context.manager).id(),
              this.getOptionDef(context.manager).id(),
              new DestinyPrimitive(Long.valueOf(8589935508L)),
              value,
              context);
    }
  }
}
