/*
 * Entry point only: all setup happens inside ServiceCore.Publish, and a false result from it ends
 * the process with exit code 1.
 */
package dranoren;

/**
 * Starts the ASK server from the working folder: reads ./config.cfg, publishes the SOAP endpoint at
 * publish_url, connects the database, then publishes the PUESC push receiver at resp_publish_url.
 * The endpoints keep the process running; it exits with 1 when publishing fails.
 */
public class ServiceMain
{
    public static void main( String[] args )
    {
        if ( new ServiceCore().Publish() == false )
        {
            System.exit( 1 );
        }
    }
}
