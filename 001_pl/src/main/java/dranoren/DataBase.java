package dranoren;

import landevo.Debug;

import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Owns one Hikari connection pool built from the parent core's config. Every helper borrows a
 * connection from it and must hand it back to the pool.
 */
public final class DataBase
{
	protected ServiceCore mParentServiceCore = null;

	private HikariDataSource hikariDataSource = null; 
    
	// Check if dataBase is Connected.
	protected boolean CheckConnection ()
	{	
		// Null until Connect has run at least once.
		if (hikariDataSource == null)
		{
			Debug.Error("DataBase connection lost");
			return false;
		}
		
		// The pool counts as connected until it is closed. Individual connections are not tested
		// here.
		return hikariDataSource.isClosed() == false;
	}
		
	// Reconnect if connection lost.
	private void Reconnect()
	{
		// Builds a new pool through Connect. The field is replaced without closing the earlier
		// pool.
		Debug.Debug("DataBase reconnecting ...");
		
		Connect();
	}
    
	// Application will create connection pool to dataBase.
	// Always returns true.
	public boolean Connect ()
	{		
		String base_driver 		= "";
		String base_url 		= "";
		
		String base_login 		= "";
		String base_password 	= "";
		
		// Take values from java config.
		base_driver 	= mParentServiceCore.mConfig.GetString("database_driver", "");
		base_url 		= mParentServiceCore.mConfig.GetString("database_url", "");
		base_login 		= mParentServiceCore.mConfig.GetString("database_login", "");
		base_password 	= mParentServiceCore.mConfig.GetString("database_password", "");
        
        // User, password and encoding settings go to the JDBC driver as data source properties,
        // not as pool settings.
        HikariConfig config = new HikariConfig();
        Properties props = new Properties();
        props.put("user", base_login);
        props.put("password", base_password);
        props.put("charSet", "UTF-8");
        props.put("encoding", "UTF8");
        props.put("characterEncoding", "UTF8");
        props.put("maximumPoolSize", "10");

        config.setJdbcUrl(base_url);
        config.setDataSourceProperties(props);
        // Creating the data source starts the pool and overwrites any earlier one held in the
        // field.
        hikariDataSource = new HikariDataSource (config);
            
        return true;
	}
    
    private Connection getConnection() throws SQLException {
        return hikariDataSource.getConnection();
    }
    
	// Create prepered statement object.
	// NOTE: REMEMBER TO USE ExecuteSQLPreparedStatement or to CLOSE a connection.
	protected PreparedStatement CreatePreparedStatement(String sql)
	{
		// Returns null when no pool exists. Callers must check for null before use.
		if (hikariDataSource == null)
			return null;
		
		Debug.Debug("Prepare Statement ...");
		
        PreparedStatement prep = null;
        
        Connection connection = null;
        try
        {
        	connection = this.getConnection();
        	// The statement keeps its borrowed connection open after this returns. It goes back to
        	// the pool only when ExecuteSQLPreparedStatement closes the statement's connection.
        	prep = connection.prepareStatement(sql);
        }
        catch (SQLException e)
        {
        	Debug.Error("Prepare Statement ERROR ... "+e.getMessage());
            e.printStackTrace();
            if (connection != null)
            {
                try
                {
                    connection.close();
                }
                catch (SQLException ce)
                {
                }
            }
            return null;
        }
        
        Debug.Debug("Prepare Statement SUCCESS ...");
        
        return prep;
	}
    
	// Executes the prepered statement. 
	// Return true when execution was successful.
	// The connection of the statement is returned to the pool.
	protected boolean ExecuteSQLPreparedStatement (PreparedStatement preparedStatement)
	{
		if (hikariDataSource == null)
			return false;
		
		// A null statement returns false without touching the pool.
		if (preparedStatement == null)
			return false;
		
		// The outer finally hands the connection back on every path, including the early return
		// after a failed update.
		try
		{
			try 
			{
				// Execute prepared statement.
				preparedStatement.executeUpdate();
			} 
			catch (SQLException e) 
			{
				Debug.Error("ExecuteSQL statement Error: "+e.getMessage());
	            return false;
			}
			
			// Close statement.
			try 
			{
				// The statement is closed before its connection, as the note below requires.
				preparedStatement.close();
			}
			catch (SQLException e) 
			{
				
			}
		}
		finally
		{	            			
            // Close connection from pool.
            try 
            {
                // Close it back to connection pool.
                // NOTE: close statement first.
                preparedStatement.getConnection().close();
            } 
            catch (SQLException e) 
            {
                e.printStackTrace();
            }
 
		}
		
		Debug.Debug("ExecuteSQL statement Success.");
		
        return true;
	}
    
	// Execute write SQL to DB.
	// NOTE: do NOT use it with prepered statements.
	// Example: SHOW TABLES;
	// Return the result of Statement.execute(), false on error.
	protected boolean ExecuteSQL (String sql)
	{
		// This returns Statement.execute's value: true only when the first result is a result set.
		// So "SHOW TABLES" gives true, while a successful UPDATE gives false. A false result alone
		// does not mean an error.
		if (hikariDataSource == null)
			return false;
		
		DataBaseResult sqlResult = new DataBaseResult();
        
        Connection connection = null;
        // The finally hands the connection back to the pool on every path, including the early
        // returns.
        try
        {
        	// Create statement
            try
            {
            	connection = this.getConnection();
            	sqlResult.mStatement = connection.createStatement();
            }
            catch (SQLException e)
            {
        		Debug.Error("ExecuteSQL Error createStatement: "+e.getMessage());
                return false;
            }
            
            // Execute 
            boolean executed = false;
            try
            {
            	executed = sqlResult.mStatement.execute(sql);
            }
            catch (SQLException e)
            {
        		Debug.Error("ExecuteSQL Error execute SQL: "+e.getMessage());
        		Debug.Error("SQL: "+sql);
                return false;
            }
            
            // Close statement.
            try
            {
				if (sqlResult.mStatement != null)
					sqlResult.mStatement.close();
			}
            catch (SQLException e)
            {
            	
            }
            
            return executed;
        }
        finally
        {
            try
            {
            	connection.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }			        	
        }
        	
	}
	
	// Select write SQL to DB.
	// NOTE: do NOT use it with prepered statements.
	// Return DataBaseResult object.
	// DataBaseResult object store a sql statements and result set object.
	// After use it ALWAYS run Close() method.
	public DataBaseResult SqlSelect (String sql)
	{
		// On success the connection stays borrowed with the statement and result set; the caller's
		// Close() on the result hands it back to the pool. On failure the finally hands it back.
		if (hikariDataSource == null)
			return null;
		
		DataBaseResult sqlResult = new DataBaseResult();
        
        Connection connection = null;
        try
        {
        	// Create a statement.
            try
            {
            	connection = this.getConnection();
                sqlResult.mStatement = connection.createStatement();
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                return null;
            }
            
            // Execute sql
            try
            {
                sqlResult.mSqlResult = sqlResult.mStatement.executeQuery(sql);
                connection = null;
                return sqlResult;
            }
            catch (SQLException e)
            {
                e.printStackTrace();
                return null;
            }
        }
        finally
        {
            try
            {
            	if (connection != null)
            		connection.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }			        	
        } 
               
	}
	
	// Close connection to data base.
    public void Close()
    {  
    	// After this, CheckConnection reports false because the pool is closed.
    	hikariDataSource.close();
    }
}
