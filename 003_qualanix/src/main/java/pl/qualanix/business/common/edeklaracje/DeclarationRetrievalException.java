/*
 * Checked exception that carries only a message, a cause or both, through the four standard
 * Exception constructors.
 */
package pl.qualanix.business.common.edeklaracje;

public class DeclarationRetrievalException extends Exception
{

	public DeclarationRetrievalException()
	{
		super();
	}


	public DeclarationRetrievalException(String message)
	{
		super(message);
	}

	public DeclarationRetrievalException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public DeclarationRetrievalException(Throwable cause)
	{
		super(cause);
	}

}
