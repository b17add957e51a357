/*
 * Converts a DMS register entry into a record of the option named by its DMS type, and checks for
 * duplicates by customer, document number and date. createDocument first calls documentIsConverted
 * to see whether the entry already points at an existing row. It then calls
 * convertedDocumentExists to look for a matching economics-event or purchase document. Only when
 * both checks are false does it build and save a new record, link it back and mark the entry
 * CONVERTED. Each lookup builds one SQL condition that matches the number regardless of case and
 * surrounding spaces, and reads one id, where 0 means no row.
 */
package pl.qualanix.business.common.dms;

import java.util.Map;

import pl.qualanix.business.common.dms.options.DmsDocument;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.DestinyAbstractOption;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.sql.SQLUtils;

public class DMSUtils
{
	/**
	 * Expects a loaded entry. Returns the stored row id if the entry is already converted, 0 if
	 * the type has no option or a matching document exists, and otherwise the id of the newly
	 * saved record.
	 */
	public static DestinyPrimitive createDocument(DestinyUserContext dsc, DmsDocument document) throws DestinyGlobalException
	{
		if (!documentIsConverted(dsc, document.id()))
		{
			if (document.dmsDocumentType().sysOption().id().hasValue() && !convertedDocumentExists(dsc, document))
			{
				// A generic record whose table is chosen by setOptionName from the target option
				// definition.
				DestinyAbstractOption option= new DestinyAbstractOption(null, dsc.getDataProvider().getExecutor());
				SysOption optionDef=dsc.manager.optionListById().get(document.dmsDocumentType().sysOption().id().asString());
				
				option.setOptionName(optionDef.name().asString());
			
				 // Copies the target definition's fields from the DMS entry by key. The five
				 // listed keys are never copied.
				 for (Map.Entry<String, SysField> entryField : optionDef.fields.entrySet()) 
				 {
					 if (	!entryField.getKey().equals("id")
							 && !entryField.getKey().equals("doc_no")
							 && !entryField.getKey().equals("id_sys_user")
							 && !entryField.getKey().equals("id_sys_option")
							 && !entryField.getKey().equals("id_document_row")
							)
					 {
						 // book_date is always set from getDateToBook rather than from the entry,
						 // so it matches the month the commands checked.
						 if (entryField.getKey().equals("book_date"))
							 option.getValues().setParam("book_date",document.getDateToBook(dsc.manager));
						 else
						 {
							 // Keys the entry has no value for are left unset on the new record.
							 if (document.getValues().getPrimitive(entryField.getKey()).hasValue())
							 {
								// Each value is merged in through its own one-key map.
								DestinyMap map=new DestinyMap(); 
								map.setParam(entryField.getKey(), document.getValues().getPrimitive(entryField.getKey()));
								option.getValues().putMap(map);
							 }
						 }
					 }
				 }
				 //Tryb pracy dokumentu zgodny z typem dokumentu DMS
					DestinyMap map=new DestinyMap(); 
					// The work mode comes from the DMS type, not from the entry.
					map.setParam("id_sys_const_list-doc_work_mode", document.dmsDocumentType().idDocWorkMode());
					option.getValues().putMap(map);
					//powiązanie tworzonego dokumentu z rejestrem DMS
					map=new DestinyMap(); 
					// Back-link that lets the new record be traced to its DMS entry.
					map.setParam("id_dms_document", document.id());
					option.getValues().putMap(map);
					
				 // The record must be saved first, because its id only exists afterwards. The
				 // entry is saved last, so if the record save throws, the entry is left
				 // unconverted.
				 option.save(dsc);
				 document.setIdDocumentRow(option.id());
				 // Stores the option on the entry; convertedDocumentExists reads this value on
				 // later calls.
				 document.getValues().setParam("id_sys_option", document.dmsDocumentType().sysOption().id());
				  
				 
				 document.setIdDmsStatus(new DestinyPrimitive(DMSDocumentStatus.CONVERTED));
				 document.save(dsc);
				 return option.id();
			}
			else
				return new DestinyPrimitive(0);
		}
			
		// An already converted entry returns its linked id, so callers treat it as processed.
		return document.idDocumentRow();
	}
	
	/**
	 * Reloads the entry by id instead of using the caller's object. An id of 0 returns false
	 * without a lookup. Otherwise the result is true only when the stored row id is nonzero and
	 * that row loads values from the type's option.
	 */
	public static boolean documentIsConverted(DestinyUserContext dsc, DestinyPrimitive idDMSDocument) throws DestinyGlobalException
	{
		boolean docExists=false;
		
		if (idDMSDocument.asLong()==0)
			return docExists;
		
		DmsDocument document=new DmsDocument(null,dsc.getDataProvider().getExecutor());
		document.get(idDMSDocument);
		
		if (document.idDocumentRow().asLong()!=0)
		{
			DestinyAbstractOption docOption= new DestinyAbstractOption(null, dsc.getDataProvider().getExecutor());
			SysOption optionDef=dsc.manager.optionListById().get(document.dmsDocumentType().idSysOption());
			docOption.setOptionName(optionDef.name().asString());
			docOption.get(document.idDocumentRow().asLong());
			if (docOption.hasValues())
				docExists=true;
		}
		return docExists;
	}
	
	//Pytanie czy dokument został zarejestrowany w dokumentacji koncernu
	public static boolean convertedDocumentExists(DestinyUserContext dsc, DmsDocument document) throws DestinyGlobalException
	 {
			DestinyAbstractOption optionExists= new DestinyAbstractOption(null, dsc.getDataProvider().getExecutor());
			// The table is chosen by the entry's own id_sys_option value, not by its type. Only
			// economics_event_doc and purchase_doc are searched; any other option returns false.
			SysOption optionDef=dsc.manager.optionListById().get(document.getValues().getPrimitive("id_sys_option"));
			optionExists.setOptionName(optionDef.name().asString());
	 
			if (optionDef.id()==dsc.manager.optionsListByName().get("economics_event_doc").id())
				return convertedDocumentExistsEconomicsEventDoc(dsc, document.idCustomer(), document.docDate(), document.docNumber());
			else
			if (optionDef.id()==dsc.manager.optionsListByName().get("purchase_doc").id())
				return convertedDocumentExistsPurchaseDoc(dsc, document.idCustomer(), document.docDate(), document.docNumber());
			else
				return false;
	}
	
	/**
	 * Zwraca	informacje czy dokument istnieje w tabeli	economics_event_doc
	 * Należy wziąć pod uwagę	pola:economics_event_doc.doc_date i economics_event_doc.doc_number, economics_event_doc.id_customer
	 */
	 private static boolean convertedDocumentExistsEconomicsEventDoc(DestinyUserContext dsc,DestinyPrimitive idCustomer, DestinyPrimitive docDate, DestinyPrimitive docNumber)
		throws DestinyGlobalException
	 {
		 // Matches customer id, exact document date, and the trimmed, upper-cased number with
		 // single quotes doubled, so " fv/1 " matches "FV/1".
		 DestinyPrimitive id = SQLUtils.getOneSQLValueSelect(dsc, "id", "economics_event_doc", "economics_event_doc",
				 "economics_event_doc.id_customer="+idCustomer.asLong() //don't use quote
				 	+" and upper(trim(economics_event_doc.doc_number))='" +docNumber.asString().trim().toUpperCase().replace("'", "''")+"' "
				 	+" and economics_event_doc.doc_date="+docDate.asSQLString(SQLDataType.DATE));
		 if (id.asLong()!=0) 
			 return true;
		 else 
			 return false; 
	 }

	 /**
	 * Zwraca	informacje czy dokument istnieje w tabeli	purchase_doc 	 */
	 private static boolean convertedDocumentExistsPurchaseDoc(DestinyUserContext dsc,DestinyPrimitive idCustomer, DestinyPrimitive docDate, DestinyPrimitive docNumber)
		throws DestinyGlobalException
	 {
		 // The same match as above, run against purchase_doc.
		 DestinyPrimitive id = SQLUtils.getOneSQLValueSelect(dsc, "id", "purchase_doc", "purchase_doc",
				"purchase_doc.id_customer="+idCustomer.asLong() //don't use quote
				+" and upper(trim(purchase_doc.doc_number))='" +docNumber.asString().trim().toUpperCase().replace("'", "''")+"' "
			 	+" and purchase_doc.doc_date="+docDate.asSQLString(SQLDataType.DATE));
		 if (id.asLong()!=0) 
			 return true;
		 else 
			 return false; 
	 }
	 
	 /**
	  * Sprawdzenie czy dokument o danym id_customer, docNumber i docDate już istnieje wśród dokumentów zarejestrowanychh w DMS
	  * @param dsc
	  * @param docDate
	  * @param docNumber
	  */
	 public static boolean isUniqueDoc(DestinyUserContext dsc, DestinyPrimitive idDmsDocument, DestinyPrimitive idCustomer, DestinyPrimitive docDate, DestinyPrimitive docNumber)
		throws DestinyGlobalException
	 {
		 // Leaves out the entry's own id, so re-saving an existing entry does not match itself.
		 // Returns true when no other entry shares the customer, number and date.
		 DestinyPrimitive id = SQLUtils.getOneSQLValueSelect(dsc, "id", "dms_document", "dms_document",
				 "dms_document.id_customer="+idCustomer.asLong()
				 	+" and upper(trim(dms_document.doc_number))='" +docNumber.asString().trim().toUpperCase().replace("'", "''")+"' "
				 	+" and dms_document.doc_date="+docDate.asSQLString(SQLDataType.DATE)+
				 " and dms_document.id<>"+ idDmsDocument.asLong());
		 if (id.asLong() == 0)
			 return true;
		 else 
			 return false;
	 }
	 
	 /**
	  * Sprawdzenie czy dokument o tym samym docNumber i id_customer istnieje wśród dokumentów DMS-owych z roku wstecz i 1 roku w przód 
	  * @param dsc
	  * @param docDate
	  * @param docNumber
	  */
	 public static boolean isAnotherDoc(DestinyUserContext dsc, DestinyPrimitive idDmsDocument, DestinyPrimitive idCustomer, DestinyPrimitive docDate, DestinyPrimitive docNumber)
		throws DestinyGlobalException
	 {
		 // The opposite sense to isUniqueDoc: returns true when another entry with the same
		 // customer and number is dated within the open window. Both bounds are strict, so an
		 // entry dated exactly one year away is not matched.
		 DestinyPrimitive id = SQLUtils.getOneSQLValueSelect(dsc, "id", "dms_document", "dms_document",
				 "dms_document.id_customer="+idCustomer.asLong()
				 	+" and upper(trim(dms_document.doc_number))='" +docNumber.asString().trim().toUpperCase().replace("'", "''")+"' "
				 	+" and dms_document.doc_date>"+new DestinyPrimitive(docDate.asDateTime().minusYears(1)).asSQLString(SQLDataType.DATE)
				 	+" and dms_document.doc_date<"+new DestinyPrimitive(docDate.asDateTime().plusYears(1)).asSQLString(SQLDataType.DATE)
				 	+ " and dms_document.id<>"+ idDmsDocument.asLong());
		 if (id.asLong() != 0)
			 return true;
		 else 
			 return false;
	 }
	 
}
