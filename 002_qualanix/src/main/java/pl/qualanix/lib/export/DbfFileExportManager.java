/*
 * Writes the rows of an option to a DBF file. The column layout comes from the export definition,
 * or from the option's fields when the definition has none. Each layout position becomes an
 * ExportColumn. Its DBF fields, taken in column order, form the file header, and each column then
 * fills its own slots in every record. Either one row or a whole array of rows is written, and
 * then the writer's output goes to the context's file name. DBF and I/O failures are both rethrown
 * as DestinyGlobalException with error code 13.
 */
package pl.qualanix.lib.export;

import com.linuxense.javadbf.DBFException;
import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFWriter;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.export.columns.ExportColumn;
import pl.qualanix.lib.export.columns.ExportColumnFactory;
import pl.qualanix.lib.option.definitions.SysField;
import pl.qualanix.lib.option.definitions.SysFileExport;
import pl.qualanix.lib.option.definitions.SysOption;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumns;
import pl.qualanix.lib.option.definitions.domains.TableDomainDbfColumnsPos;
import pl.qualanix.lib.user.DestinyUserContext;

public class DbfFileExportManager extends FileExportManagerAbs {
	
	public DbfFileExportManager(SysFileExport exportDefinition) {
		super(exportDefinition);
	}
	
	/**
	 * Recurses through table-domain fields by looking up that domain's own fields by the domain id
	 * as a string. When the lookup finds nothing, child columns are left unset. Fields that are
	 * neither table domains nor have values get no column.
	 */
	protected TableDomainDbfColumns createColumnsForFields(DestinyUserContext userContext, Collection<SysField> fields) {
		TableDomainDbfColumns columns = new TableDomainDbfColumns(null, userContext.getDataProvider().getExecutor());
		for (SysField field : fields) {
			if (field.isDomainTable()) {
				TableDomainDbfColumnsPos col = new TableDomainDbfColumnsPos(null, userContext.getDataProvider().getExecutor());
				col.setIdExportColumnType(new DestinyPrimitive(343L));
				col.setIdSysField(field.id());
				Map<String, SysField> domainFields = userContext.manager.domainFieldsListByOptionId().get(field.idSysTableDomainFk().asString());
				if (domainFields != null) {
					TableDomainDbfColumns childColumns = createColumnsForFields(userContext, domainFields.values());
					col.setChildColumns(childColumns); 
				}			
			} else if (field.hasValues()) {
				TableDomainDbfColumnsPos col = new TableDomainDbfColumnsPos(null, userContext.getDataProvider().getExecutor());
				col.setIdExportColumnType(new DestinyPrimitive(342L));
				col.setIdSysField(field.id());
				columns.addPos(col);
			} 
		}
		return columns;
	}
	
	protected TableDomainDbfColumns createDefaultDefinition(DestinyUserContext userContext, SysOption option) {
		return createColumnsForFields(userContext, option.fields.values());
	}

	
	/**
	 * Keeps the layout's order, so the position of a column in the list matches its slot order in
	 * each record.
	 */
	protected List<ExportColumn> createExportColumns(TableDomainDbfColumns columns, DestinyUserContext userContext) throws DestinyGlobalException {
		List<ExportColumn> exportColumns = new ArrayList<ExportColumn>();
		for (int i=0;i < columns.size();i++) {
			ExportColumn exportColumn = ExportColumnFactory.createInstance(columns.getPos(i), userContext);
			exportColumns.add(exportColumn);								
		}
		return exportColumns;
	}
	
	/**
	 * The record array is sized to the total field count, and each column writes from pos and
	 * returns the next free index. For example, columns with 1 and 2 fields fill slot 0 and return
	 * 1, then fill slots 1 to 2 and return 3. A column whose writeToDbf advance differs from its
	 * getDbfFields count would shift every later value.
	 */
	protected void writeRowToDBF(DBFWriter writer, List<ExportColumn> exportColumns, DestinyMap row, SysOption sysOption, List<DBFField> dbfFields) throws DBFException, DestinyGlobalException {
		Object[] dbfRow = new Object[dbfFields.size()];			
		int pos = 0;
		for (ExportColumn col : exportColumns) {
			pos = col.writeToDbf(dbfRow, pos, row, sysOption);
		}
		writer.addRecord(dbfRow);
	}
	
	@Override
	protected void exportAndSave(ExportContext exportContext,DestinyMap row, DestinyArray rows, SysOption option) throws DestinyGlobalException {
		TableDomainDbfColumns columns = exportDefinition.dbfColumns();
		// An empty stored layout means the export falls back to all fields of the option.
		if (!columns.hasValue()) {
			columns = createDefaultDefinition(exportContext.getUserContext(), option);
		}			
		List<ExportColumn> exportColumns = createExportColumns(columns, exportContext.getUserContext());
		try {
			// The header is the concatenation of every column's fields, which must be in place
			// before any record is added to the writer.
			List<DBFField> dbfFields = new ArrayList<DBFField>();		
			for (ExportColumn col : exportColumns) {
				dbfFields.addAll(col.getDbfFields());
			}			
			DBFWriter writer = new DBFWriter();
			try {
				writer.setFields(dbfFields.toArray(new DBFField[dbfFields.size()]));
				writer.setCharactersetName(exportDefinition.getCharset().name());
				// A non-null single row takes precedence, and rows is then ignored. When row is
				// null, rows must be non-null.
				if (row != null) {
					writeRowToDBF(writer, exportColumns, row, option, dbfFields);
				} else {		
					for (int i=0;i < rows.size();i++) {
						DestinyMap r = rows.getMap(i);
						writeRowToDBF(writer, exportColumns, r, option, dbfFields);
					}							
				}
				
				// The file is written only after all records are built, so a failure in any row
				// leaves no file from this call. The stream is closed in finally even if writing
				// fails.
				FileOutputStream fos = new FileOutputStream(exportContext.getFileName());
				try {
					writer.write(fos);
				} finally {
					fos.close();
				}										
			} catch (IOException e) {
				throw new DestinyGlobalException(  
						new pl.qualanix.lib.errors.Error(13, e)
				);							
			}
		} catch (DBFException e) {
			throw new DestinyGlobalException(  
					new pl.qualanix.lib.errors.Error(13, e)
			);							
		}
	}

}
