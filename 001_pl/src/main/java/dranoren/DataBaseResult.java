package dranoren;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * Pairs a statement with its result set. Once either one is missing or closed, the read helpers
 * release both.
 */
public class DataBaseResult
{
	// Store a statement object.
	protected Statement mStatement = null;
	
	// Curent data base result.
	protected ResultSet mSqlResult = null;
	
	public ResultSet GetResultSet ()
	{		
		// Check if statements was closed.
		if (IsReadyToRead() == false)
			return null;
		
		return mSqlResult;
	}
	
	/**
	 * Every false answer also calls Close(), so the object is emptied and stays unreadable
	 * afterwards.
	 */
	public boolean IsReadyToRead ()
	{
		if (mStatement == null)
		{
			// Close data result.
			this.Close();
			return false;
		}
		
		if (mSqlResult == null)
		{
			// Close data result.
			this.Close();
			return false;
		}
		
		// Starting at true means an exception from isClosed is treated as closed.
		boolean isClosed = true;
		
		try 
		{
			isClosed = mStatement.isClosed();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	
		if (isClosed == true)
		{
			// Close this data result.
			this.Close();
			return false;
		}
		
		isClosed = true;
		
		try 
		{
			isClosed = mSqlResult.isClosed();
		} 
		catch (SQLException e) 
		{
			e.printStackTrace();
		}
	
		if (isClosed == true)
		{
			// Close this data result.
			this.Close();
			return false;
		}
		
		return true;	
	}
	
	public boolean ReadNext ()
	{
		// Check if statements was closed.
		if (IsReadyToRead() == false)
			return false;
		
		try
		{
			return mSqlResult.next();
		}
		catch (SQLException e)
		{
			// An SQL error while advancing reads the same as reaching the end of the rows.
			return false;
		}
	}
	
	public void Close()
	{
		// Does nothing when the statement is null. A second call does nothing because both fields
		// are nulled.
		if (mStatement != null)
		{
			try
			{
				if (mSqlResult != null)
					mSqlResult.close();
			}
			catch (SQLException e)
			{
				
			}
			
			try
			{
				if (mStatement != null)
				{
					// The connection stays borrowed while the rows are read; it goes back to the pool here.
					java.sql.Connection connection = mStatement.getConnection();
					mStatement.close();
					connection.close();
				}
			}
			catch (SQLException e)
			{
				
			}

			mSqlResult = null;
			mStatement = null;		
		}
	}
}
