/*
 * Creates, updates and deletes internal documents, located either by month plus economic event
 * definition or by a source option and row id. Month-based methods act on the last document
 * selectForMonth returns, or on a blank new one, and date it on the month's last day. Row-based
 * methods act on the first document found for the option and row pair. saveFromEconomicEventDoc
 * and deleteFromEconomicEventDoc mirror economic event documents of one type into internal
 * documents that stay out of the income/outcome book.
 */
package pl.qualanix.business.common.documents.internaldoc;

import java.util.List;

import org.joda.time.DateTime;

import pl.qualanix.business.common.options.EconomicsEventDef;
import pl.qualanix.business.common.options.EconomicsEventDoc;
import pl.qualanix.business.common.options.InternalDoc;
import pl.qualanix.enums.StatementConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

public class InternalDocManager {

	/**
	 * The last list element is taken as current, so which document that is depends on the order
	 * getByFieldsAsList returns; with no match a blank, unloaded document is returned.
	 */
	protected InternalDoc getCurrent(DestinyUserContext context, DestinyPrimitive monthYear, DestinyPrimitive idEconomicsEventDef) throws DestinyGlobalException {

		List<InternalDoc> internalDocList = selectForMonth(context, monthYear, idEconomicsEventDef);
		if(internalDocList.isEmpty()) {
			return new InternalDoc(null, context.getDataProvider().getExecutor());
		}
		return internalDocList.get(internalDocList.size() - 1);
	}

	public void addOrUpdate(DestinyUserContext context, DestinyPrimitive monthYear, DestinyPrimitive value, DestinyPrimitive idEconomicsEventDef)throws DestinyGlobalException {

		addOrUpdate(context, monthYear, value, idEconomicsEventDef, "");
	}

	public void addOrUpdate(DestinyUserContext context, DestinyPrimitive monthYear, DestinyPrimitive value, DestinyPrimitive idEconomicsEventDef, String description)throws DestinyGlobalException {

		InternalDoc internalDoc = getCurrent(context, monthYear, idEconomicsEventDef);

		internalDoc.setValue(value);
		// Gives the last day of the month: for month 2, the first of month 2 plus one month is the
		// first of month 3, and minus one day gives the 28th or 29th.
		DateTime date = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0).plusMonths(1).minusDays(1);
		internalDoc.setDocDate(new DestinyPrimitive(date));
		internalDoc.setBookDate(new DestinyPrimitive(date));
		// An empty description is replaced by the event definition's description; description must
		// not be null, since isEmpty is called on it.
		if(description.isEmpty()) {
			description = getDescriptionFromEvent(context, idEconomicsEventDef);
		}
		internalDoc.setDescription(new DestinyPrimitive(description));
		internalDoc.setIdEconomicsEventDef(idEconomicsEventDef);
		internalDoc.save(context);
	}

	private String getDescriptionFromEvent(DestinyUserContext context, DestinyPrimitive idEconomicsEventDef) throws DestinyGlobalException {

		EconomicsEventDef event = new EconomicsEventDef(null, context.getDataProvider().getExecutor());
		event.getById(idEconomicsEventDef);
		return event.description().toString();
	}

	public void deleteFromMonthYEar(DestinyUserContext context, DestinyPrimitive monthYear, DestinyPrimitive idEconomicsEventDef)throws DestinyGlobalException {

		// Only the document getCurrent picked is deleted; any other documents of the same month
		// and definition remain.
		InternalDoc internalDoc = getCurrent(context, monthYear, idEconomicsEventDef);
		// A blank result means nothing was found, so nothing is deleted.
		if(internalDoc.hasValues()){
			internalDoc.delete(context);
		}
	}

	public InternalDoc addOrUpdate(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive value, DestinyPrimitive date, DestinyPrimitive idEconomicsEventDef, String description)throws DestinyGlobalException {
		InternalDoc internalDoc = new InternalDoc(null, context.getDataProvider().getExecutor());
		// Loads the first document already tied to this option and row, if any, so the fields
		// below update that document rather than a blank one.
		internalDoc.getFirstByIdOptionIdRow(context.manager, idOption, idRow);
		internalDoc.setIdOption(idOption);
		internalDoc.setIdRow(idRow);
		internalDoc.setValue(value);
		internalDoc.setDocDate(date);
		internalDoc.setBookDate(date);
		internalDoc.setIdEconomicsEventDef(idEconomicsEventDef);
		// An empty description pulls in the event definition's description, null leaves the
		// current description untouched, and any other text replaces it.
		if("".equals(description))
			internalDoc.setDescription(new DestinyPrimitive(getDescriptionFromEvent(context,idEconomicsEventDef)));
		else if(description != null)
			internalDoc.setDescription(new DestinyPrimitive(description));
		internalDoc.save(context);
        return internalDoc;
	}

	public InternalDoc addOrUpdate(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow, DestinyPrimitive value, DestinyPrimitive date, DestinyPrimitive idEconomicsEventDef)throws DestinyGlobalException {
		return addOrUpdate(context, idOption, idRow, value, date, idEconomicsEventDef, "");
	}

	public void delete(DestinyUserContext context, DestinyPrimitive idOption, DestinyPrimitive idRow)throws DestinyGlobalException {
		InternalDoc internalDoc = new InternalDoc(null,context.getDataProvider().getExecutor());
		// Only the first document for the pair is deleted.
		internalDoc.getFirstByIdOptionIdRow(context.manager, idOption,idRow);
		if(internalDoc.hasValues()){
			internalDoc.delete(context);
		}
	}

	public void saveFromEconomicEventDoc(EconomicsEventDoc doc, DestinyUserContext context) throws DestinyGlobalException {
		// Set by InternalDocBusiness when it saves the economic event after a commit, so that save
		// does not loop back here.
		if(doc.getBusinessParams().getPrimitive("commit_from_internal_doc").asBoolean()){
			return;
		}
		// only economic event documents of the internal document type
		if(doc.documentType(context.manager).id().asLong() != 8589934624L){
			return;
		}

		InternalDoc internalDoc = new InternalDoc(null,context.getDataProvider().getExecutor());
		internalDoc.getFirstByIdOptionIdRow(context.manager, doc.getOptionId(context.manager),doc.id());
		internalDoc.setIdOption(doc.getOptionId(context.manager));
		internalDoc.setIdRow(doc.id());
		internalDoc.setDocDate(doc.documentDate());
		internalDoc.setDescription(new DestinyPrimitive(doc.getDescription("")));
		// The book date falls back to the document date when the economic event has none.
		if(doc.bookDate().hasValue()){
			internalDoc.setBookDate(doc.bookDate());
		} else {
			internalDoc.setBookDate(doc.documentDate());
		}
		internalDoc.setIdEconomicsEventDef(doc.idEconomicsEventDef());
		// Mirrored documents always skip the income/outcome book in InternalDocBusiness.
		internalDoc.setDoNotGoToBook(new DestinyPrimitive(Boolean.TRUE));
		internalDoc.setValue(doc.value());
		internalDoc.save(context);
	}

	public void deleteFromEconomicEventDoc(EconomicsEventDoc doc, DestinyUserContext context) throws DestinyGlobalException {
		new InternalDoc(null,context.getDataProvider().getExecutor()).deleteRegister(context, doc.getOptionId(context.manager),doc.id());
	}

	/**
	 * The range starts at midnight on day one of the month and ends just before day one of the
	 * next month.
	 */
	public List<InternalDoc> selectForMonth(DestinyUserContext context, DestinyPrimitive monthYear, DestinyPrimitive idEconomicsEventDef) throws DestinyGlobalException {

		DateTime startDate = new DateTime(monthYear.getYear(), monthYear.getMonth(), 1, 0, 0);
		DateTime endDate = startDate.plusMonths(1);

		return selectForPeriod(context, startDate, endDate, idEconomicsEventDef);
	}

	public List<InternalDoc> selectForPeriod(DestinyUserContext context, DateTime startDate, DateTime endDate, DestinyPrimitive idEconomicsEventDef) throws DestinyGlobalException {

		StatementWhereBuilder whereBuilder = new StatementWhereBuilder();
		// Equivalent to id_economics_event_def = value AND (date >= start AND date < end); the
		// bracket keeps both date bounds grouped under the AND.
		whereBuilder
			.addCondition("id_economics_event_def", idEconomicsEventDef, StatementConst.WhereOperator.EQUAL)
			.and().openBracket()
				.addCondition("date", new DestinyPrimitive(startDate), StatementConst.WhereOperator.GREATER_OR_EQUAL)
				.and().addCondition("date", new DestinyPrimitive(endDate), StatementConst.WhereOperator.LESS)
			.closeBracket();

		InternalDoc internalDocOption = new InternalDoc(null,context.getDataProvider().getExecutor());
		return internalDocOption.getByFieldsAsList(whereBuilder);
	}
}
