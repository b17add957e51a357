/*
 * Posts or withdraws the accounting decree of an amortization document. Of the three hooks
 * overridden here, only runLast does any work. On COMMIT the document is reloaded by id. If the
 * company keeps full accounting on the document's date, a decree header is added through an
 * adapter built for that document. On BEFORE_DELETE the same check leads to removal of the
 * document's decree, and every other state passes through untouched.
 */
package pl.qualanix.business.common.fixedassets;

import pl.qualanix.business.common.config.SysConfigCompanyBiz;
import pl.qualanix.business.common.decree.Decree;
import pl.qualanix.business.common.decree.adapters.DecreeAdapterFactory;
import pl.qualanix.business.common.options.FixedAssetAmortDoc;
import pl.qualanix.lib.business.DestinyBusinessObject;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.user.DestinyUserContext;

public class FixedAssetAmortDocBusiness extends DestinyBusinessObject {

  @Override
  protected void runAlways(HandlerRequest r) throws DestinyGlobalException {

  }

  @Override
  protected void runFirst(HandlerRequest r) throws DestinyGlobalException {

  }

  @Override
  protected void runLast(HandlerRequest r) throws DestinyGlobalException {
    DestinyUserContext context = r.context;
    DestinyOptionData od = r.optionData;

    switch (r.processingState) {
    case COMMIT:
      // The document is loaded by the request's id so that docDate and the decree adapter read the
      // stored record.
      FixedAssetAmortDoc fixedAmortDoc = new FixedAssetAmortDoc(null,
          r.context.getDataProvider().getExecutor());
      fixedAmortDoc.getById(r.optionData.id);

      // The full-accounting check takes the document's own date, so within one company one
      // document can get a decree and another none.
      if (SysConfigCompanyBiz.isFullAccounting(fixedAmortDoc.docDate(), context
          .getDataProvider().getExecutor())) {
        // dekret
        Decree.addHeader(DecreeAdapterFactory.getAdapter(
            fixedAmortDoc, context.getDataProvider().getExecutor(),
            context.manager), context);
      }

      break;
    // This runs before the row is removed, so the document can still be loaded by id and its
    // decree passed to removeDoc.
    case BEFORE_DELETE:
      fixedAmortDoc = new FixedAssetAmortDoc(null, r.context.getDataProvider()
          .getExecutor());
      fixedAmortDoc.getById(od.id);

      if (SysConfigCompanyBiz.isFullAccounting(fixedAmortDoc.docDate(), context
          .getDataProvider().getExecutor())) {
        // dekret
        Decree.removeDoc(DecreeAdapterFactory.getAdapter(
            fixedAmortDoc, context.getDataProvider().getExecutor(),
            context.manager), context);
      }

      break;
    default:
      break;
    }
  }

}
