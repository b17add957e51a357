/*
 * Returns the bytes of import.txt, resolved against the process's working directory, as a byte
 * result that the handler sends through sendResultBytes.
 */
package pl.qualanix.base.webservice.methods;

import java.io.File;
import java.nio.file.Files;

import pl.qualanix.lib.dataobjects.DestinyMap;
import pl.qualanix.lib.exceptions.DestinyGlobalException;

public class WebMethodTest extends DestinyWebMethod {

	@Override
	public DestinyWebServiceResult run(final DestinyMap params, final DestinyWebMethodContext webMethodContext) throws DestinyGlobalException
	{
		try
		{
			final byte[] fileData = Files.readAllBytes(new File("import.txt").toPath());
			final DestinyWebServiceResult result = new DestinyWebServiceResult();
			result.setBytes(fileData);
			return result;
		}
		catch(final Exception e)
		{
			// Any failure, including a missing file, is wrapped in DestinyGlobalException, which
			// handleMethod turns into METHOD_ERROR with status 500.
			throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
		}
	}

}
