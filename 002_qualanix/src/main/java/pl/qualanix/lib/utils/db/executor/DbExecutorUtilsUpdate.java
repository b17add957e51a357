/*
 * Builds and runs an UPDATE for one table from a map of new values and a where builder. Before the
 * SQL is built, every JSON data field in the map is serialized to a string, given a checksum
 * column and encrypted, either back into the map as text or, in blob mode, moved out of the map as
 * bytes bound to ? placeholders of a prepared statement. Failed executions are retried with a
 * pause; a final failure rolls back a non-autocommit connection and is rethrown as
 * DestinyGlobalException with the SQL attached.
 */
package pl.qualanix.lib.utils.db.executor;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.dataobjects.DestinyArray;
import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.errors.ErrorDb;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.DataSourceModel;
import pl.qualanix.lib.externalsource.DataSourceModelFactory;
import pl.qualanix.lib.platform.DestinyPlatformManager;
import pl.qualanix.lib.protocol.message.DestinyMessageSerializer;
import pl.qualanix.lib.utils.checksum.ChecksumUtils;
import pl.qualanix.lib.utils.db.DestinyDBUtils;
import pl.qualanix.lib.utils.db.StatementWhereBuilder;

class DbExecutorUtilsUpdate extends DbExecutorUtils {
	
	public DbExecutorUtilsUpdate(DestinyDBExecutor dbExecutor){
		super(dbExecutor);
	}
	/**
	 * newValues is changed in place by prepareParams, which must run before the SET clause is
	 * built so the clause sees the checksum columns, the serialized or encrypted text and, in blob
	 * mode, no data field at all. Returns true only after the statement ran; every failure path
	 * throws instead.
	 */
	public Boolean executeUpdate(String tableName, DestinyMap newValues, StatementWhereBuilder whereValues, String stringSQL) throws DestinyGlobalException {

		int repeatCounter = 0;
		boolean executionOk = false;
		DbOperationParams operationParams = prepareParams(tableName, newValues);

		
		Statement stmt = null;

		dbExecutor.checkConnection();

		Boolean success = false;
		String UPDATE_SQL = "";
		try {
			StringBuilder sb = new StringBuilder();
			sb.append("UPDATE ");
			sb.append(tableName);
			sb.append(" SET ");
			sb.append(newValues.getKeysAndValuesAsUpdateSqlString());
			if(operationParams.dataAsBlob()) {
				// Placeholders are appended in the key order of dataFieldAsBytes and the bytes are
				// bound below by iterating the same map again, so that map must not change in
				// between or values would land on the wrong columns.
				for (String s: operationParams.dataFieldAsBytes.keySet()) {
					sb.append(",");
					sb.append(s);
					sb.append(" = ? ");
				}
			}
			if (!whereValues.isEmpty()) {
				sb.append(" WHERE ");
				sb.append(whereValues.getSqlWhere());
			}
			sb.append(stringSQL);

			UPDATE_SQL = sb.toString();

			DataSourceModelFactory factory = new DataSourceModelFactory();
			// The provider is chosen by the class name of the underlying JDBC connection and is
			// used only to create the prepared statement in blob mode.
			DataSourceModel sourceModel = factory.getProviderByClassname(dbExecutor.connection.getMetaData().getConnection().getClass().getName());

			if(operationParams.dataAsBlob()){
				stmt = sourceModel.getPreparedStatement(UPDATE_SQL, dbExecutor.connection);

				// JDBC parameter indexes start at 1.
				int fieldCount = 1;
				for(String s: operationParams.dataFieldAsBytes.keySet()){
					((PreparedStatement) stmt).setBytes(fieldCount++, operationParams.dataFieldAsBytes.get(s));
				}
			}
			else {
				stmt = dbExecutor.connection.createStatement();
			}

			Exception primaryException = null;
			// As in the select path, six attempts at most with 500 ms pauses; only SQLException is
			// retried, and the first one is rethrown after the sixth failure.
			while(!executionOk){
				try{
					if(!operationParams.dataAsBlob()){
						stmt.executeUpdate(UPDATE_SQL);
					}
					else{
						executionOk = ((PreparedStatement) stmt).execute();
					}
					// Set after either branch, because execute() reports whether a result set came
					// back, not whether the update worked.
					executionOk = true;
				}
				catch(SQLException e){
					if (repeatCounter == 0){
						primaryException = e;
					}

					if (++repeatCounter > 5){
						throw primaryException;
					}

					try {
						Thread.sleep(500);
					} catch (InterruptedException ignored) {
					}
				}
			}
			stmt.close();

			success = true;

		} catch (Exception ex) {
			try {
				// A rollback is needed only when the caller manages the transaction; in autocommit
				// mode nothing is left pending.
				if (!dbExecutor.connection.getAutoCommit()){
					dbExecutor.connection.rollback();
				}
			} catch (SQLException ignored) {}

			DestinyGlobalException e = new DestinyGlobalException(new ErrorDb(ex).addToDetails(UPDATE_SQL));
			throw e;
		} finally {
			// jesli uztworzony statement to zamykamy

			if (stmt != null) {
				// The success path has already closed the statement; closing a closed JDBC
				// statement has no effect.
				try {
					stmt.close();
				} catch (SQLException e1) {
					System.out.println("EXCEPTION PRZY ZAMYKANIU STATEMENT");
				}
			}
		}

		// The statement is recorded in the executor status only in debug mode.
		if (DestinyPlatformManager.getInstance().prop().isDebug()){
			dbExecutor.executorStatus.addOperation(DestinyExecutorConst.ACTION_TYPE.UPDATE,UPDATE_SQL);
		}

		return success;
	}
	
	/**
	 * For each JSON field, a map value is serialized, a primitive is taken as its string and
	 * anything else becomes empty. The checksum of that string is stored under the field's
	 * checksum name and then passed to the encryption. In string mode an empty encryption result
	 * leaves the plain text in place; in blob mode the bytes go to dataFieldAsBytes and the field
	 * is deleted from the map so it is set through a placeholder.
	 */
	private DbOperationParams prepareParams(String tableName, DestinyMap values){
		Boolean isBlob = isDataBlob();
		Boolean isString = !isBlob;
		DbOperationParams params = new DbOperationParams();
		DestinyArray keys = values.getKeysAsArray();
		for(Object key : keys){
			String field = ((DestinyPrimitive) key).asString();
			if (isJsonField(field)) {
				params.dataFields.add(field);
				String dataAsString = "";
				if (values.getParam(field).isMap())
					dataAsString = DestinyMessageSerializer.getSerializer().serialize(values.getParam(field));
				if (values.getParam(field).isPrimitive())
					dataAsString = values.getParam(field).asPrimitive().asString();

				values.setStringParam(DestinyDBUtils.getChecksumFieldname(field), new ChecksumUtils().getChecksum(dataAsString, 0));
				values.setStringParam(field, dataAsString);

				if(isString) {
					String encryptedData = dbExecutor.enryptDatabaseAsString(values.getPrimitive(field), dbExecutor.manager, values.getPrimitiveAsString(DestinyDBUtils.getChecksumFieldname(field)));
					if (!encryptedData.equals(""))
						values.setStringParam(field, encryptedData);
				}
				if(isBlob){
					byte[] encryptedData = dbExecutor.enryptDatabaseStringAsBytes(values.getPrimitive(field), dbExecutor.manager, values.getPrimitiveAsString(DestinyDBUtils.getChecksumFieldname(field)));
					params.dataFieldAsBytes.put(field, encryptedData);
					values.deleteParam(field);
				}
			}
		}
		return params;
	}
}
