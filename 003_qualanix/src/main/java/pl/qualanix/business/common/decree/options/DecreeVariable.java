/*
 * Wraps one decree_variable record: a name, a script, rate, currency and pln field names, and the
 * id of a system option, all held as keys of the inherited values map. The linked SysOption is
 * loaded lazily by id and then cached. A set of long constants identifies specific variables, and
 * isVatVariable tells the three VAT ones apart from the rest.
 */
package pl.qualanix.business.common.decree.options;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.utils.db.DestinyExecutor;

public class DecreeVariable extends DestinyOption
{
  /**
   * Constant ids of particular variables; only VAT_DOKUMENTU, VAT_NALEZNY and VAT_NALICZONY count
   * as VAT in isVatVariable.
   */
  public static final long VAT_DOKUMENTU = 8589934595L;

  public static final long VAT_NALEZNY = 8589934597L;
  
  public static final long VAT_NALICZONY = 8589934601L;

  public static final long ZAOKR_NETTO = 8589934599L;

  public static final long WART_KS_MAG = 8589934600L;

  public DecreeVariable(DestinyMap data, DestinyExecutor executor)
  {
    super(data, executor);
  }


  @Override
  public String getOptionName()
  {
    return "decree_variable";
  }


  public DestinyPrimitive idSysOption()
  {
    return values.getPrimitive("id_sys_option");
  }


  public void setIdSysOption(DestinyPrimitive value)
  {
    values.setParam("id_sys_option", value);
  }


  private SysOption sys_option = null;


  /**
   * Creates a SysOption and loads it by id_sys_option on the first call only; setIdSysOption and
   * setSysOption change the stored id but do not reset the cached object.
   */
  public SysOption sysOption() throws DestinyGlobalException
  {
    if ( sys_option == null )
    {
      SysOption value = new SysOption(null, executor);
      value.getById(this.idSysOption());
      sys_option = value;
    }
    return sys_option;
  }

  public void setSysOption(SysOption value)
  {
    this.values.setParam("id_sys_option", value.id());
  }

  public DestinyPrimitive name()
  {
    return values.getPrimitive("name");
  }


  public void setName(DestinyPrimitive value)
  {
    values.setParam("name", value);
  }


  public DestinyPrimitive script()
  {
    return values.getPrimitive("script");
  }

  public void setRateField(DestinyPrimitive value)
  {
    values.setParam("rate_field", value);
  }


  public DestinyPrimitive rateField()
  {
    return values.getPrimitive("rate_field");
  }


  public void setCurrencyField(DestinyPrimitive value)
  {
    values.setParam("currency_field", value);
  }


  public DestinyPrimitive currencyField()
  {
    return values.getPrimitive("currency_field");
  }

  
  public void setScript(DestinyPrimitive value)
  {
    values.setParam("script", value);
  }

  /**
   * Returns a boxed Boolean that is never null; for example ZAOKR_NETTO or WART_KS_MAG gives
   * false.
   */
  public static Boolean isVatVariable(long destinyConstant)
  {
    return destinyConstant == VAT_NALEZNY || 
            destinyConstant == VAT_NALICZONY ||
            destinyConstant == VAT_DOKUMENTU;
  }

  public DestinyPrimitive plnField()
  {
    return values.getPrimitive("pln_field");
  }

  public void setPlnField(DestinyPrimitive value)
  {
    values.setParam("pln_field", value);
  }

}
