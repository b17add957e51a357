/*
 * Builds a readable list of documents related to one row of an option. The related-document links
 * come from LiveRelatedDocHandler, and only links of the requested position relation are kept.
 * Each linked row is read from the table named after its own option, and its document type code,
 * number and date are formatted as text. relatedDocArray returns these texts as an array, and
 * getRelatedDocList joins them into one string for a Ruby script.
 */
package pl.qualanix.business.ruby.functions;

import pl.qualanix.business.common.live.LiveRelatedDocHandler;
import pl.qualanix.business.common.options.DocumentType;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.ruby.RubyFunction;

public class GetRelatedDocList implements RubyFunction {

	@Override
	public Object run(Object... arguments) throws DestinyGlobalException {
		// Arguments are expected in the order row id, option id, relation id, user context; the
		// first three are wrapped as primitives and the fourth is cast.
		return getRelatedDocList(new DestinyPrimitive(arguments[0]), new DestinyPrimitive(arguments[1]), new DestinyPrimitive(arguments[2]), (DestinyUserContext)arguments[3]);
	}

	public static String getRelatedDocList(DestinyPrimitive idRow, DestinyPrimitive idSysOption, DestinyPrimitive idSysConstPosRelation, DestinyUserContext context) throws DestinyGlobalException{
		DestinyArray currentUsers = relatedDocArray(idRow,idSysOption,idSysConstPosRelation,context);
		String result = "";
		// Entries are joined with a comma and a space, so entries A and B give "A, B", and an
		// empty array gives an empty string.
		for (int i = 0; i < currentUsers.size(); i++){
			if (i>0) result = result + ", ";
			result = result + currentUsers.get(i).toString();
		}

		return result;
	}

	public static DestinyArray relatedDocArray (DestinyPrimitive idRow, DestinyPrimitive idSysOption, DestinyPrimitive idSysConstPosRelation, DestinyUserContext context) throws DestinyGlobalException{
		DestinyMap allRelatedDocs = LiveRelatedDocHandler.getRelatedDocs(idSysOption, idRow, context);
		DestinyArray result = DestinyArray.getNew();
		DestinyMap row = DestinyMap.getNew();
		DestinyMap relatedDocData = DestinyMap.getNew();
		// One DocumentType instance is reused for every row, and each get call reloads it before
		// its code is read.
		DocumentType documentType = new DocumentType(null, context.getDataProvider().getExecutor());

		for (int i = 0; i<allRelatedDocs.size(); i++){
			row = allRelatedDocs.getValue(i).asMapObject();
			if (row.getPrimitive("id_sys_const_list-pos_relation").asLong() == idSysConstPosRelation.asLong()){
				// The linked row is read by its id from the table whose name is the linked
				// option's name, and the returned map is keyed by that id as a string.
				relatedDocData = SQLUtils.getTableRowWhere(context, context.manager.optionListById().get(row.getPrimitive("id_sys_option").asString()).name().asString(), "id ="+row.getPrimitive("id_row").asSQLString(SQLDataType.LONG_NOT_NULL)).getMapParam(row.getPrimitive("id_row").asString());
				String docTyp;

				// The document sub-type, when set, takes priority over the main document type.
				if (relatedDocData.getPrimitive("id_document_type_sub").hasValue()){
					documentType.get(relatedDocData.getPrimitive("id_document_type_sub"));
					docTyp = documentType.code().asString();
				}else{
					documentType.get(relatedDocData.getPrimitive("id_document_type"));
					docTyp = documentType.code().asString();
				}

				String docNumber = GetRelatedDocList.getDocNumber(relatedDocData);
				// A document is listed when either its number or its date is non-empty; with both
				// empty it is skipped, while one alone still gives an entry with the other part
				// left blank.
				if ((docNumber.length() + relatedDocData.getPrimitive("doc_date").asString().length())>0){
					result.add(docTyp + " " + docNumber + " z " + relatedDocData.getPrimitive("doc_date").asString());
				}
			}
		}
		return result;
	}

	/**
	 * Takes the number from the first formatted entry of the doc_no array, then from doc_number,
	 * then from number, and falls back to an empty string.
	 */
	private static String getDocNumber(DestinyMap relatedDocData){
		if (relatedDocData.getArrayParam("doc_no").size()>0) return relatedDocData.getArrayParam("doc_no").getMap(0).getPrimitive("formated_no").asString();
		else if (relatedDocData.getPrimitive("doc_number").hasValue()) return relatedDocData.getPrimitive("doc_number").asString();
		else if (relatedDocData.getPrimitive("number").hasValue()) return relatedDocData.getPrimitive("number").asString();
		else return "";
	}

}
