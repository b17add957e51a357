/*
 * Checked exception thrown by EdeklaracjeSendableOption.validate when a correction has no reason;
 * it offers the four standard constructors.
 */
package pl.qualanix.business.common.edeklaracje;

public class DeclarationValidationException extends Exception
{

	public DeclarationValidationException()
	{
		super();
	}


	public DeclarationValidationException(String message)
	{
		super(message);
	}

	public DeclarationValidationException(String message, Throwable cause)
	{
		super(message, cause);
	}

	public DeclarationValidationException(Throwable cause)
	{
		super(cause);
	}

}
