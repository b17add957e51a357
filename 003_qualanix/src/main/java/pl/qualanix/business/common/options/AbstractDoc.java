/*
 * Walks a document's chain of pos_relation rows in the database to find either its latest
 * adjustment or the first document the chain starts from. Each public finder creates a statement
 * and a mutable prevId, then calls a recursive helper that runs one query per hop. The helper
 * overwrites prevId with the last id it left before reaching the answer. The found id is loaded as
 * a new option of the same class, and prevId is stored in its idPreviousDocInCorrectionChain.
 */
package pl.qualanix.business.common.options;

import java.util.List;

import pl.qualanix.business.ruby.functions.DocumentCountEdit;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.manager.DestinyManager;
import pl.qualanix.lib.option.DestinyOption;
import pl.qualanix.lib.option.DestinyOptionFactory;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.ruby.EditControl;

public abstract class AbstractDoc extends DestinyOption {
	/**
	 * Set only on documents returned by the chain finders; holds the id of the document that
	 * points directly to the returned one.
	 */
	protected DestinyPrimitive idPreviousDocInCorrectionChain;

	public AbstractDoc(DestinyMap data, DestinyExecutor executor) {
		super(data, executor);
	}

	/**
	 * Returns latest not adjusted (in case of pos relation) doc by id.
	 *
	 */
	public AbstractDoc getLatestNotAdjustedDoc(Long idPosRelation) throws DestinyGlobalException {

		// prevId starts as this document's id and is passed by reference so the helper can
		// overwrite it hop by hop; for a chain A→B→C starting at A, C is returned and prevId ends
		// as B.
		DestinyPrimitive prevId = new DestinyPrimitive(this.id().getValue());

		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		DestinyPrimitive saleDocId = _getAdjustmentsForDoc(new DestinyPrimitive(this.id().asLong()), statement, prevId, new DestinyPrimitive(idPosRelation));
		// The helper returns the id it was given when no live relation leaves it, so an equal id
		// means this document has no adjustment and is returned itself.
		if (this.id().asLong() == saleDocId.asLong()) {
			// no correction
			return this;
		}

		// there is latest doc id
		DestinyOptionFactory optionFactory = new DestinyOptionFactory(this.getClass());
		// The factory is built from this object's class and option name, so the loaded document
		// has the same concrete subclass.
		AbstractDoc adjustDoc = (AbstractDoc)optionFactory.createInstance(this.getOptionName(), saleDocId, executor);
		adjustDoc.idPreviousDocInCorrectionChain = prevId;

		return adjustDoc;
	}

	/**
	 * Returns first option in pos relation
	 *
	 */
	public AbstractDoc getFirstDocInPosRelation(Long idPosRelation) throws DestinyGlobalException {

		DestinyPrimitive prevId = new DestinyPrimitive(this.id().getValue());

		DestinyDBExtStatement statement = new DestinyDBExtStatement(executor);
		// The same walk run backward, following id_doc2 to id_doc1 until a document has no
		// incoming relation.
		DestinyPrimitive saleDocId = _getPrevDocRelation(new DestinyPrimitive(this.id().asLong()), statement, prevId, new DestinyPrimitive(idPosRelation));

		if (this.id().asLong() == saleDocId.asLong()) {
			return this;
		}

		// there is first doc id
		DestinyOptionFactory optionFactory = new DestinyOptionFactory(this.getClass());
		AbstractDoc adjustDoc = (AbstractDoc)optionFactory.createInstance(this.getOptionName(), saleDocId, executor);
		adjustDoc.idPreviousDocInCorrectionChain = prevId;

		return adjustDoc;
	}

	/**
	 * Returns id of sale doc, internal use
	 *
	 */
	public DestinyPrimitive _getAdjustmentsForDoc(DestinyPrimitive id, DestinyDBExtStatement statement, DestinyPrimitive prevId, DestinyPrimitive idPosRelation) throws DestinyGlobalException {
		// One statement is reused for every hop, so it is cleared before each recursive query.
		statement.clear();
		// Rows with status 2 are skipped, and only relations of the requested type that start at
		// the current document are read.
		DestinyArray result = statement.executeSelectSQLArray("select pr.id, pr.id_doc1, pr.id_doc2, pr.id_sys_option_doc2 from pos_relation pr where pr.status <> 2 and pr.pos_relation = " + idPosRelation.getAsSqlString() + " and pr.id_doc1=" + id.getAsSqlString());
		if (result.size() > 0) {
			// The loop body always returns, so only the first matching relation is followed at
			// each hop.
			for (Object o: result) {
				DestinyPrimitive idDoc2 = ((DestinyMap)o).getPrimitive("id_doc2");
				prevId.setValue(id.getValue());
				DestinyPrimitive idSysOptionDoc2 = ((DestinyMap) o).getPrimitive("id_sys_option_doc2");
				// When the next document has the fixed option id checked here, it is loaded as a
				// SaleDoc. If its adjust type matches the fixed value, its id is returned at once
				// and the walk stops.
				if (idSysOptionDoc2.asLong() == 8589934601L) {
					// a sale doc with this adjust type ends the chain
					SaleDoc saleDoc = new SaleDoc(null, statement.getExecutor());
					saleDoc.get(idDoc2);
					if (saleDoc.adjustType().asLong() == 8589935461L) {
						return idDoc2;
					}
				}

				// Otherwise the walk continues from the next document. A document with no outgoing
				// relation ends the recursion and returns its own id.
				return _getAdjustmentsForDoc(idDoc2, statement, prevId, idPosRelation);
			}
		}
		return id;
	}

	/**
	 * Returns id of first sale doc, internal use
	 *
	 */
	public DestinyPrimitive _getPrevDocRelation(DestinyPrimitive id, DestinyDBExtStatement statement, DestinyPrimitive prevId, DestinyPrimitive idPosRelation) throws DestinyGlobalException {
		statement.clear();
		DestinyArray result = statement.executeSelectSQLArray("select pr.id, pr.id_doc1, pr.id_doc2 from pos_relation pr where pr.status <> 2 and pr.pos_relation = " + idPosRelation.getAsSqlString() + " and pr.id_doc2=" + id.getAsSqlString());
		if (result.size() > 0) {
			for (Object o: result) {
				DestinyPrimitive idDoc1 = ((DestinyMap)o).getPrimitive("id_doc1");
				prevId.setValue(id.getValue());
				// Steps back to the earlier document; the recursion ends at a document that no
				// live relation points to.
				return _getPrevDocRelation(idDoc1, statement, prevId, idPosRelation);
			}
		}
		return id;
	}

	public abstract List<AbstractPos> positionsForCorrection(DestinyManager manager) throws DestinyGlobalException;

	public DestinyPrimitive idDocumentType() {
		return this.values.getPrimitive("id_document_type");
	}

	public DestinyPrimitive idDocumentTypeSub() {
		return this.values.getPrimitive("id_document_type_sub");
	}

	public void runDocumentCountEdit(DestinyUserContext context, String changeField) throws DestinyGlobalException {
		DocumentCountEdit document = new DocumentCountEdit();
		// The edit control works on this option's own values map. After DocumentCountEdit changes
		// it, writeEditedDataToRow copies the edited data back into the same map.
		EditControl control = new EditControl(getValues(), getOptionDef(context.manager), changeField, context.manager, context.getDataProvider().getExecutor());
		document.editChange(control, context);
        control.writeEditedDataToRow(getValues());
	}
}
