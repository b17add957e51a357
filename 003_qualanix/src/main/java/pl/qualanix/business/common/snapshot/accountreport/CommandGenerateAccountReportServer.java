/*
 * Builds an account-report snapshot for the range given by the request's date_from and date_to
 * options. execute hands off to createReportSnapshot. That method first saves and commits a
 * Snapshot header, then runs the account report through AccountReportWrapper and inserts one
 * AccountReportSnapshot per report entry, each tagged with the header's id. Each row copies the
 * report's figures by key. It then gets a category from the matching AccountDef, a sub-category
 * derived from the account number, and a group keyed by the number's leading part. The returned
 * response carries only the request; the rows are written as a side effect.
 */
package pl.qualanix.business.common.snapshot.accountreport;

import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.joda.time.DateTime;

import pl.qualanix.business.common.decree.options.AccountDef;
import pl.qualanix.business.common.decree.reports.accountreport.AccountCondition;
import pl.qualanix.business.common.decree.reports.accountreport.AccountReportWrapper;
import pl.qualanix.business.common.snapshot.Snapshot;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;

public class CommandGenerateAccountReportServer extends AbstractCommandHandler {

  @Override
  protected HandlerResponse execute(final HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {

    final DestinyUserContext context = commandRequest.context;
    final HandlerResponse response = new HandlerResponse();
    // The request is attached before any work because getAccountReport hands this response to
    // conditions.getValuesFromWorkContext.
    response.request = commandRequest;
    final DestinyPrimitive dateFrom = commandRequest.optionData.getOptionData().getPrimitive("date_from");
    final DestinyPrimitive dateTo = commandRequest.optionData.getOptionData().getPrimitive("date_to");

    createReportSnapshot(context, dateFrom, dateTo, response);

    return response;
  }

  private DestinyMap getAccountReport(DestinyUserContext context, DestinyPrimitive dateFrom, DestinyPrimitive dateTo, HandlerResponse response) throws DestinyGlobalException {

    final AccountCondition conditions = new AccountCondition();
    // Defaults are loaded from the work context first. The four assignments below then overwrite
    // settlementAccountOnly, both dates and zeroValueType, whatever the context held.
    conditions.getValuesFromWorkContext(response);
    conditions.settlementAccountOnly = new DestinyPrimitive(false);
    // The end bound is set one day after date_to, while the start is date_from unchanged. Equal
    // from and to dates therefore yield a span from that day to the next.
    conditions.endDate = new DestinyPrimitive(dateTo.asDateTime().plusDays(1));
    conditions.startDate = dateFrom;
    conditions.zeroValueType = new DestinyPrimitive(8589935511L);

    // Only the data map of the report result is kept; each of its values is later read as one
    // account's map.
    DestinyMap accountReport = AccountReportWrapper.runAccountReport(context, conditions).data;
    return accountReport;
  }

  private void createReportSnapshot(DestinyUserContext context, DestinyPrimitive dateFrom, DestinyPrimitive dateTo, HandlerResponse response) throws DestinyGlobalException {

    // The header must exist before any row is built, since every row stores its id as idSnapshot.
    DestinyPrimitive idSnapshot = addSnapshot(context, dateFrom, dateTo);
    DestinyMap accountReport = getAccountReport(context, dateFrom, dateTo, response);
    DestinyPrimitive NO_DATA = new DestinyPrimitive("Brak");
    // All account definitions are loaded once here and reused by getCatAcc for every row instead
    // of being queried per account.
    List<AccountDef> accountDefs = new AccountDef(null, context.getDataProvider().getExecutor()).getAll();

    // One snapshot row is built per report entry, reading each entry by index as a map keyed by
    // the report's column names.
    for (int i = 0; i < accountReport.size(); i++) {
      AccountReportSnapshot reportSnapshot = new AccountReportSnapshot(null, context.getDataProvider().getExecutor());
      reportSnapshot.setIdSnapshot(idSnapshot);
      reportSnapshot.setAccName(accountReport.getValue(i).asMapObject().getPrimitive("acc_name"));
      reportSnapshot.setAccNo(accountReport.getValue(i).asMapObject().getPrimitive("acc_no"));
      reportSnapshot.setIdAccount(accountReport.getValue(i).asMapObject().getPrimitive("id_account"));
      reportSnapshot.setIdAccountVar(accountReport.getValue(i).asMapObject().getPrimitive("id_account_var"));
      reportSnapshot.setBoCt(accountReport.getValue(i).asMapObject().getPrimitive("bo_ct"));
      reportSnapshot.setBoDt(accountReport.getValue(i).asMapObject().getPrimitive("bo_dt"));
      reportSnapshot.setBoPsl(accountReport.getValue(i).asMapObject().getPrimitive("bo_psl"));
      reportSnapshot.setBoSct(accountReport.getValue(i).asMapObject().getPrimitive("bo_sct"));
      reportSnapshot.setBoSdt(accountReport.getValue(i).asMapObject().getPrimitive("bo_sdt"));
      reportSnapshot.setPsl(accountReport.getValue(i).asMapObject().getPrimitive("psl"));
      reportSnapshot.setPslo(accountReport.getValue(i).asMapObject().getPrimitive("pslo"));
      reportSnapshot.setSct(accountReport.getValue(i).asMapObject().getPrimitive("sct"));
      reportSnapshot.setSdt(accountReport.getValue(i).asMapObject().getPrimitive("sdt"));
      reportSnapshot.setOct(accountReport.getValue(i).asMapObject().getPrimitive("oct"));
      reportSnapshot.setOdt(accountReport.getValue(i).asMapObject().getPrimitive("odt"));
      reportSnapshot.setNct(accountReport.getValue(i).asMapObject().getPrimitive("nct"));
      reportSnapshot.setNdt(accountReport.getValue(i).asMapObject().getPrimitive("ndt"));
      reportSnapshot.setSoct(accountReport.getValue(i).asMapObject().getPrimitive("soct"));
      reportSnapshot.setSodt(accountReport.getValue(i).asMapObject().getPrimitive("sodt"));
      reportSnapshot.setProfit(accountReport.getValue(i).asMapObject().getPrimitive("profit"));

      // Category and group are both derived from the acc_no just copied into the row.
      AccountDef catAcc = this.getCatAcc(reportSnapshot.accNo(), accountDefs);
      DestinyMap groupAcc = this.getAccGroup(reportSnapshot.accNo());
      reportSnapshot.setGroupAcc(groupAcc.getPrimitive("no"));
      reportSnapshot.setGroupAccName(groupAcc.getPrimitive("name"));

      // With no matching definition the category code and name are left unset on the row.
      if (catAcc != null) {

        reportSnapshot.setCatCode(catAcc.number());
        reportSnapshot.setCatName(catAcc.name());
      }
      // The raw acc_no length decides, dashes included. Example: acc_no 201-1 with category 201
      // gives sub-category code -1 through removeStart, which would leave the number whole if
      // catCode were not its prefix. Numbers of three characters or fewer get the NO_DATA
      // placeholder as both code and name.
      if (reportSnapshot.accNo().asString().length() > 3) {
        reportSnapshot.setSubCatCode(new DestinyPrimitive(StringUtils.removeStart(reportSnapshot.accNo().asString(), reportSnapshot.catCode().asString())));
        reportSnapshot.setSubCatName(reportSnapshot.accName());
      } else {
        reportSnapshot.setSubCatCode(NO_DATA);
        reportSnapshot.setSubCatName(NO_DATA);
      }

      // Each row is inserted on its own once fully populated.
      reportSnapshot.insert(context);
    }

  }

  /**
   * Dashes are removed before both the length check and the prefix. So 20-1 becomes 201 and
   * matches a definition numbered 201, compared ignoring case. Fewer than three remaining
   * characters, or no matching definition, return null.
   */
  private AccountDef getCatAcc(DestinyPrimitive accNo, List<AccountDef> accountDefs) {

    if (accNo.asString().replaceAll("-", "").length() < 3) {
      return null;
    }

    String accCatNo = StringUtils.left(accNo.asString().replaceAll("-", ""), 3);
    for (AccountDef accountDef : accountDefs) {
      if (accCatNo.equalsIgnoreCase(accountDef.number().asString())) {
        return accountDef;
      }
    }

    return null;
  }

  private DestinyPrimitive addSnapshot(DestinyUserContext context, DestinyPrimitive dateFrom, DestinyPrimitive dateTo) throws DestinyGlobalException {

    Snapshot snapshot = new Snapshot(null, context.getDataProvider().getExecutor());
    // Creation time is the current moment. The kind is a fixed id, and the user is set only when
    // the context has a sys-user holding values.
    snapshot.setCreateDate(new DestinyPrimitive(new DateTime()));
    snapshot.setDateFrom(dateFrom);
    snapshot.setDateTo(dateTo);
    snapshot.setIdSnapshotKind(new DestinyPrimitive(8589935852L));
    if (context.user.getSysUser() != null && context.user.getSysUser().hasValues()) {
      snapshot.setSysUser(context.user.getSysUser());
    }

    snapshot.save(context);
    // The executor's transaction is committed right after saving, so the header is committed
    // before any row that references it is inserted.
    context.getDataProvider().getExecutor().commitTransaction();
    return snapshot.id();
  }

  private DestinyMap getAccGroup(DestinyPrimitive accNo) {

    // An empty acc_no returns an empty map, with neither no nor name set.
    DestinyMap accGroup = DestinyMap.getNew();
    if (accNo.asString().isEmpty()) {
      return accGroup;
    }
    // The key is what asStringLimited(1) returns. Only keys 0 through 8 get a fixed group name;
    // any other key yields a map with no but without name.
    final String acc = accNo.asStringLimited(1);

    accGroup.setParam("no", new DestinyPrimitive(acc));
    if (acc.equals("0")) {
      accGroup.setParam("name", new DestinyPrimitive("Aktywa trwałe"));
    } else if (acc.equals("1")) {
      accGroup.setParam("name", new DestinyPrimitive("Środki pieniężne, rachunki bankowe oraz inne krótkoterminowe aktywa finansowe"));
    } else if (acc.equals("2")) {
      accGroup.setParam("name", new DestinyPrimitive("Rozrachunki i roszczenia"));
    } else if (acc.equals("3")) {
      accGroup.setParam("name", new DestinyPrimitive("Materiały i towary"));
    } else if (acc.equals("4")) {
      accGroup.setParam("name", new DestinyPrimitive("Koszty według rodzajów i ich rozliczenie"));
    } else if (acc.equals("5")) {
      accGroup.setParam("name", new DestinyPrimitive("Koszty według typów działalności i ich rozliczenie"));
    } else if (acc.equals("6")) {
      accGroup.setParam("name", new DestinyPrimitive("Produkty i rozliczenia międzyokresowe"));
    } else if (acc.equals("7")) {
      accGroup.setParam("name", new DestinyPrimitive("Przychody i koszty związane z ich osiągnięciem"));
    } else if (acc.equals("8")) {
      accGroup.setParam("name", new DestinyPrimitive("Kapitały (fundusze) własne, fundusze specjalne i wynik finansowy"));
    }

    return accGroup;
  }
}
