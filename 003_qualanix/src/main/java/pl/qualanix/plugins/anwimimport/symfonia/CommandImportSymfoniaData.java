/*
 * Reads text exports through ReadSymfoniaData (Cp1250 charset, chosen by format version and
 * section name) and turns their records into business data: customers with a service role, goods,
 * a storehouse opening document built from an external query, and rows of the temp_pz_lod table
 * for PZ documents. Each import method opens its own file, reads one section, then walks the
 * records and saves them one by one, so every record is written separately. execute starts only
 * the PZ import, in format version 3.
 */
package pl.qualanix.plugins.anwimimport.symfonia;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;

import pl.qualanix.business.common.documents.StorehouseDoc;
import pl.qualanix.business.common.options.Country;
import pl.qualanix.business.common.options.Customer;
import pl.qualanix.business.common.options.CustomerRole;
import pl.qualanix.business.common.options.Good;
import pl.qualanix.enums.SQLDataType;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceQuery;
import pl.qualanix.lib.option.DestinyOptionData;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.db.DestinyDBExtStatement;
import pl.qualanix.lib.utils.db.DestinyExecutor;
import pl.qualanix.lib.utils.sql.SQLUtils;
import pl.qualanix.plugins.anwimimport.GetExtCustomerHelper;

public class CommandImportSymfoniaData extends AbstractCommandHandler {
	
	/**
	 * Input paths read by importCustomers and importGoods; importPZ opens its own path literal
	 * instead.
	 */
	private String FILE_CUSTOMERS = "D:\\Company\\ordona\\faktury.txt";
	private String FILE_GOOD = "D:\\Company\\ordona\\towary300n2.txt";
	
	/**
	 * Id of the external query whose rows must carry code, quantity and price for
	 * importStorehouse.
	 */
	private long QUERY_STOREHOUSE = 8589934592049L;
	/**
	 * Used both as document type and as subtype of the storehouse document.
	 */
	private long DOCUMENT_TYPE_BO_STOREHOUSE = 8589934696L;
	
	private GetExtCustomerHelper helper;
	
	private DestinyPrimitive ONE = new DestinyPrimitive(1);	
	
	/**
	 * Role type given to every imported customer, whether it is new or already exists without that
	 * role.
	 */
	private long CUST_ROLE_TYPE_SERWIS = 8589934592004L;
	
	/**
	 * Format numbers passed to getSymfoniaData; execute passes version 3.
	 */
	private int SYMFONIA_FORMAT_V2 = 2;
	private int SYMFONIA_FORMAT_V3 = 3;
	
	private int SYMFONIA_FORMAT_CSV_STOREHOUSE = 9;
	
	/**
	 * Section names that select which records getSymfoniaData returns.
	 */
	private String SECTION_NAME_CUSTOMER = "Kontrahent";
	private String SECTION_NAME_GOOD = "Towar";

	
		/**
		 * Runs only importPZ and returns a new response without setting anything on it.
		 */
		@Override
		protected HandlerResponse execute(HandlerRequest commandRequest,
				AbstractCommandObject commandObject)
				throws DestinyGlobalException {
	
			DestinyUserContext context = commandRequest.context;
			DestinyExecutor executor = context.getDataProvider().getExecutor();
			DestinyOptionData optionData = commandRequest.optionData;
			
			HandlerResponse response = new HandlerResponse();
			
			importPZ(SYMFONIA_FORMAT_V3, context);
			
			return response;
		}
		
		
		/**
		 * Builds one storehouse document from the external query rows, matches them to goods by
		 * code, adds every position to the second storehouse id, and saves the document once at
		 * the end.
		 */
		private void importStorehouse(DestinyUserContext context) throws DestinyGlobalException{
			
			DestinyExecutor executor = context.getDataProvider().getExecutor();

			DestinyArray goods =  new Good(null, executor).getAllAsArray();
			
			Map<String, DestinyPrimitive> goodsMap = new HashMap<String, DestinyPrimitive>();
			
			for (int i=0;i<goods.size();i++){

				// Keys are lower-cased so matching ignores case, e.g. external "AB-1" finds good
				// "ab-1"; goods whose codes differ only by case overwrite each other, and the last
				// one read wins.
				goodsMap.put(goods.getMap(i).getPrimitive("code").asString().toLowerCase(), goods.getMap(i).getPrimitive("id"));
			}
			
			DestinyArray extData = getExternalData(new DestinyPrimitive(QUERY_STOREHOUSE), executor, null);
	
			
			StorehouseDoc storehouseDoc = new StorehouseDoc(null, executor);
			// Currency, organization and document date are fixed constants, not taken from the
			// rows.
			storehouseDoc.setIdCurrency(new DestinyPrimitive(8589934593L));
			storehouseDoc.setDocDate(new DestinyPrimitive(new DateTime(2016, 8, 1, 0, 0)));
			storehouseDoc.setidDocumentTypeSub(new DestinyPrimitive(DOCUMENT_TYPE_BO_STOREHOUSE));
			
			storehouseDoc.setIdDocumentType(new DestinyPrimitive(DOCUMENT_TYPE_BO_STOREHOUSE));
			storehouseDoc.setIdOrganization(new DestinyPrimitive(8589934593L));
			
			@SuppressWarnings("unused")
			DestinyPrimitive idStorehouseOrdona = new DestinyPrimitive(4295401087696900L);
			DestinyPrimitive idStorehouseLodygowa = new DestinyPrimitive(4295401087696907L);
			
			
			for (int i=0;i<extData.size();i++){
				
				DestinyMap extDataRow = extData.getMap(i);
				
				// Rows with no matching good are printed to standard output as code#quantity#price
				// and left out of the document.
				if (goodsMap.containsKey(extDataRow.getPrimitive("code").asString().toLowerCase()) == false){
					
					System.out.println("Brak :" + extDataRow.getPrimitive("code").asString() + "#" +  extDataRow.getPrimitive("quantity").asString() + "#" +  extDataRow.getPrimitive("price").asString());
				}
				
				else {

					storehouseDoc.addPositionGood(goodsMap.get(extDataRow.getPrimitive("code").asString().toLowerCase()), 
										extDataRow.getPrimitive("quantity"), 
										extDataRow.getPrimitive("price"),
										idStorehouseLodygowa);	
				}
					
			}
			
			// Saved after the loop, so an empty query result still saves a document with no
			// positions.
			storehouseDoc.save(context);
			
		}
		
		/**
		 * Runs the external query by id and returns the values of its result map as an array.
		 */
		protected DestinyArray getExternalData(DestinyPrimitive idQuery, DestinyExecutor executor, DestinyMap parameters) throws DestinyGlobalException{
			
			ExternalSourceQuery externalQuery = new ExternalSourceQuery();
			DestinyMap results = externalQuery.executeExternalQuery(idQuery, executor , parameters);
			DestinyArray externalData =  results.getValuesAsArray();
			
			return externalData;	
		}
		
		/**
		 * Adds customers from the Kontrahent section, keeping only records whose NIP passes
		 * validation.
		 */
		private void importCustomers(int version, DestinyUserContext context)throws DestinyGlobalException{
			
			Country countryPL = new Country(null, context.getDataProvider().getExecutor());
			countryPL.get(Country.POLAND);
			
			
			InputStream is;
			try {
				is = new FileInputStream(FILE_CUSTOMERS);
			} catch (FileNotFoundException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Blad otwarcia pliku"));

			}
			ReadSymfoniaData symfoniaReader = new ReadSymfoniaData(is, Charset.forName("Cp1250"));
			

			// The empty default is replaced by the read result; a read failure throws, so the
			// default is never iterated.
			DestinyArray symfoniaCustomers = DestinyArray.getNew();
			try {
				symfoniaCustomers = symfoniaReader.getSymfoniaData(version, SECTION_NAME_CUSTOMER);
			} catch (IOException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Blad odczytu pliku"));
			}
			
			for (int i=0; i < symfoniaCustomers.size(); i++){
				
				//jesli nip jest poprawny, dodaj kontrahenta
				
				if (Customer.isValidNip(	symfoniaCustomers.getMap(i).getPrimitive("nip").asString()
										.replaceAll("-", "")
										.replaceAll(" ", "")
										.replaceAll("\u00a0", ""))){
					
					Customer destinyCustomer = new Customer(null, context.getDataProvider().getExecutor());
					
					// The lookup passes the nip value as read, not the stripped form, joined with
					// the Poland country through Customer.getExternalTin.
					destinyCustomer.getByExternalTin( Customer.getExternalTin(symfoniaCustomers.getMap(i).getPrimitive("nip"), countryPL));
					
					if (destinyCustomer.hasValues()){
						
						// The role is added only when missing, so running the import again creates
						// no second role.
						if (CustomerRole.customerHasRole(destinyCustomer.id(), new DestinyPrimitive(CUST_ROLE_TYPE_SERWIS), context) == false){
							
							CustomerRole customerRole = new CustomerRole(null, context.getDataProvider().getExecutor());
							customerRole.setIdCustomerRoleType(new DestinyPrimitive(CUST_ROLE_TYPE_SERWIS));
							customerRole.setIdCustomer(destinyCustomer.id());
							customerRole.save(context);		
						}
					}
					
					else{
						Customer customer = ConvertSymfoniaData.getCustomer(symfoniaCustomers.getMap(i), context);
						// The new customer is saved first because the role needs its id().
						customer.save(context);
						
						CustomerRole customerRole = new CustomerRole(null, context.getDataProvider().getExecutor());
						customerRole.setIdCustomerRoleType(new DestinyPrimitive(CUST_ROLE_TYPE_SERWIS));
						customerRole.setIdCustomer(customer.id());
						customerRole.save(context);					
					}
				}
			}			
		}
		
		/**
		 * Saves goods from the Towar section whose kind name, after spaces are removed, equals
		 * "Towary" ignoring case; no lookup for an existing good is made here.
		 */
		private void importGoods(int version, DestinyUserContext context)throws DestinyGlobalException{
			
			InputStream is;
			try {
				is = new FileInputStream(FILE_GOOD);
			} catch (FileNotFoundException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Blad otwarcia pliku"));

			}
			
			ReadSymfoniaData symfoniaReader = new ReadSymfoniaData(is, Charset.forName("Cp1250"));
			

			DestinyArray symfoniaGoods = DestinyArray.getNew();
			try {
				symfoniaGoods = symfoniaReader.getSymfoniaData(version, SECTION_NAME_GOOD);
			} catch (IOException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Blad odczytu pliku"));
			}
			
			for (int i=0; i < symfoniaGoods.size(); i++){
				
				// Example: " towary " becomes "towary" and matches, while "Towar" does not.
				if (symfoniaGoods.getMap(i).getPrimitive("NazwaRodzaju")
									.asString().replaceAll(" ", "")
									.replaceAll("\u00a0", "")
									.equalsIgnoreCase("Towary")){
					
					Good good = ConvertSymfoniaData.getGood(symfoniaGoods.getMap(i), context);
					good.save(context);
				}
			}
		}
		
		/**
		 * Copies every position of each PZ document not marked cancelled into temp_pz_lod, one
		 * insert per position.
		 */
		private void importPZ(int version, DestinyUserContext context)throws DestinyGlobalException{
			
			InputStream is;
			try {
				is = new FileInputStream("D:\\User\\Dokumenty\\company\\serwis\\dokmaglod.txt");
			} catch (FileNotFoundException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Blad otwarcia pliku"));
			}
			
			ReadSymfoniaData symfoniaReader = new ReadSymfoniaData(is, Charset.forName("Cp1250"));

			DestinyArray symfoniaPZ = DestinyArray.getNew();
			try {
				symfoniaPZ = symfoniaReader.getSymfoniaData(version, "Dokument");
			} catch (IOException e) {
				throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Blad odczytu pliku"));
			}
			
			DestinyPrimitive idStorehouseOrdona = new DestinyPrimitive(4295401087696900L);
			DestinyPrimitive idStorehouseLodygowa = new DestinyPrimitive(4295401087696907L);
			
		
			// The statement is set up for the table once and reused for every insert.
			DestinyDBExtStatement statement = context.getDataProvider().getStatement();
			statement.insertInto("temp_pz_lod");
			
			// The counter starts at 1 on each call, so rows from a second run get the same ids
			// again.
			long id = 1;
			
			for (int i=0; i < symfoniaPZ.size(); i++){
				
				String documentType = symfoniaPZ.getMap(i).getPrimitive("typ_dk").asString().replaceAll(" ", "").replaceAll("\u00a0", "");

				// The type and cancel flag are compared after removing spaces; only "PZ" with flag
				// "0" passes.
				if (documentType.equalsIgnoreCase("PZ") && symfoniaPZ.getMap(i).getPrimitive("anulowany").asString().replaceAll(" ", "").replaceAll("\u00a0", "").equalsIgnoreCase("0")){

					// Each element of this array holds its position map under the same key,
					// unwrapped below.
					DestinyArray positions = symfoniaPZ.getMap(i).getArrayParam("pozycjadokumentu");
					
					for (int j=0; j<positions.size(); j++){

						DestinyMap position = positions.getMap(j).getMapParam("pozycjadokumentu");
					
						DestinyMap pz = DestinyMap.getNew();
						
						// Warehouse code "ORDONA 1" (ignoring case) maps to the first storehouse;
						// any other code, blank included, maps to the second.
						if (position.getPrimitive("kodmag").asString().equalsIgnoreCase("ORDONA 1"))						
							pz.setParam("id_storehouse", idStorehouseOrdona);	
						else
							pz.setParam("id_storehouse", idStorehouseLodygowa);	
						
						pz.setParam("id_ext", position.getPrimitive("idtw"));
						pz.setParam("pz_date", position.getPrimitive("data"));
						pz.setParam("pz_number", symfoniaPZ.getMap(i).getPrimitive("kod"));
						pz.setParam("pz_num_int", symfoniaPZ.getMap(i).getPrimitive("serianr"));
						pz.setParam("quantity", position.getPrimitive("ilosc"));
						pz.setParam("total", position.getPrimitive("wartnetto"));
						// Single quotes are doubled so the code can sit inside an SQL string
						// literal, e.g. O'K becomes O''K.
						pz.setParam("code", new DestinyPrimitive(position.getPrimitive("kodtw").asString().replaceAll("'", "''")));
						// Post-increment: the first position gets 1 and the next gets 2.
						pz.setParam("id", new DestinyPrimitive(id++));
						
						// Finds the good whose id_ext equals the position's idtw, written as an
						// SQL long; when none is found, id_good is not set.
						DestinyMap good = SQLUtils.getTableRowWhere(context, "good", "id_ext=" + position.getPrimitive("idtw").asSQLString(SQLDataType.LONG_NOT_NULL));
						
						if (good.size() > 0)
							pz.setParam("id_good", good.getValue(0).asMapObject().getPrimitive("id"));
						// Values are set and the insert runs for each position, inside the loop.
						statement.setInsertValues(pz);
						statement.executeInsert();
					}								
				}							
			}
		}
}
