/*
 * Opens a JDBC connection to an external data source and wraps it in a DestinyDBExecutor marked as
 * external. The URL comes from the type's pattern with host, port and database name filled in.
 * checkDriver first asks DriverManager for a matching driver, and only if none is registered does
 * createExternalSourceClass load the configured class, from the class path or from a jar under
 * lib. The connection is then opened with the source's credentials and UTF-8 settings.
 */
package pl.qualanix.lib.externalsource;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.errors.ErrorExtSource;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutorExt;
import pl.qualanix.lib.utils.logger.DestinyLogger;
import pl.qualanix.lib.utils.logger.DestinyLoggerFactory;

public class ExternalSourceProviderJDBC implements ExternalSourceProvider {

    DestinyLogger logger = DestinyLoggerFactory.getLogger();



    @Override
    public DestinyDBExecutor getExternalSourceExecutor(SysExternalDataSource externalDataSource, SysConstDataSourceType constItemSourceType) throws DestinyGlobalException {
        String libraryName = constItemSourceType.getExternalSourceLibFileName().asString();
        String className = constItemSourceType.getExternalSourceClassName().asString();
        String jdbcPattern =  constItemSourceType.getExternalSourceJDBCPattern().asString();
        Boolean classLoaded = false;
        String url = getJdbcUrl(jdbcPattern,externalDataSource);

        // Must succeed before DriverManager.getDriver below, which throws when no registered
        // driver accepts the URL.
        classLoaded = checkDriver(externalDataSource, url);

        if(! classLoaded){

            DestinyGlobalException ex = new DestinyGlobalException( new ErrorExtSource("Wystąpił błąd podczas inicjalizacji połączenia zewnętrzenego"));
            throw ex;
        }


        Connection conn=null;
        Properties props = new Properties();

        // The user and password come from the data source record; the three encoding keys cover
        // the different property names used by different drivers.
        props.put("user",externalDataSource.getUser().asString());
        props.put("password",externalDataSource.getPasswd().asString());
        props.put("charSet","UTF-8");
        props.put("encoding","UTF8");
        props.put("characterEncoding","UTF8");
        DestinyDBExecutorExt destinyDBExecutorExt = new DestinyDBExecutorExt();





        try{

        Driver driver = DriverManager.getDriver(url);



            conn = driver.connect(url,props);

            // The driver, URL and properties used for this connection are stored with the executor
            // through extSourceConnectionProps.
            destinyDBExecutorExt.driver = driver;
            destinyDBExecutorExt.url = url;
            destinyDBExecutorExt.properties = props;


        } catch (Exception e) {
            logger.debug("Error w polaczeniu");
            StringBuilder msgErrBuilder = new StringBuilder();

            msgErrBuilder.append("Wystąpił błąd podczas nawiązywania połączenia do :");

            logger.debug(e.getMessage());




            // Any connection failure is rethrown as a DestinyGlobalException wrapping the original
            // cause in an ErrorExtSource.
            DestinyGlobalException ex = new DestinyGlobalException( new ErrorExtSource(e));


            throw ex;
        }

        DestinyDBExecutor executor = new DestinyDBExecutor(null);
        executor.setConnection(conn);
        executor.extSourceConnectionProps = destinyDBExecutorExt;

        // The executor type marks this executor as external.
        executor.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.EXTERNAL);
        logger.debug("Zwracam executora");

        return executor;
    }

    /**
     * Returns true when a registered driver already accepts the URL, since DriverManager.getDriver
     * throws SQLException when none does; otherwise it tries to load the configured driver class.
     */
    public Boolean checkDriver(SysExternalDataSource externalDataSource, String url) throws DestinyGlobalException {

        boolean classLoaded = false;
        try {


            Driver driver = DriverManager.getDriver(url);
            classLoaded = true;
        } catch (SQLException e) {
            classLoaded = false;
        }

        if(! classLoaded){
            classLoaded = createExternalSourceClass(externalDataSource.getConstItemSourceType().getExternalSourceLibFileName().asString(),externalDataSource.getConstItemSourceType().getExternalSourceClassName().asString());

        }

        return classLoaded;
    }

    /**
     * Makes the named driver class available in two stages: loading it from the application class
     * path, where a JDBC driver conventionally registers itself on class initialisation, and, if
     * that class is not found, from the jar lib/libraryName relative to the working directory. Any
     * other failure is rethrown as a DestinyGlobalException.
     */
    public Boolean createExternalSourceClass(String libraryName, String className) throws DestinyGlobalException {


        Boolean classLoaded = false;
        try {
            Object driver = Class.forName(className).newInstance();
            classLoaded = true;
        }
        catch (java.lang.ClassNotFoundException cnfe) {
            // A missing class is only printed, leaving classLoaded false so the jar fallback below
            // runs.
            System.out.println(cnfe);
        }
        catch (Exception e) {


            throw  new DestinyGlobalException(new ErrorExtSource(e));

        }

        if (classLoaded == false) {
            try {
                // Utworzenie obiektu File dla pliku jar
                File f = new File("lib"+File.separator+libraryName);

                // Utworzenie obiektu URL dla f
                URL url = f.toURI().toURL();
                // Utworzenie tablicy URL dla obiektu URL
                URL[] urls = new URL[]{url};

                // Utworzenie obiektu ClassLoader dla tablicy urls
                URLClassLoader loader = new URLClassLoader(urls);



                // Logs the jar URL the driver is loaded from.
                logger.debug(urls[0]);

                Class loadedclass = loader.loadClass(className);




                // Utworzenie obiektu Driver
                Driver d = (Driver) Class.forName(className, true, loader)
                        .newInstance();
                // Uwaga należy wykorzystać klasę opakowującą
                DriverManager.registerDriver(new DriverWrapper(d));

                // DriverManager only uses drivers whose class is visible to the caller's class
                // loader, which is why the jar-loaded driver is registered inside DriverWrapper
                // rather than directly.
                classLoaded = true;

            }
            catch (Exception e) {

                throw  new DestinyGlobalException(new ErrorExtSource(e));

            }
        }

        return classLoaded;
    }

    public String getJdbcUrl(String pattern,SysExternalDataSource externalDataSource){
        if("".equals(externalDataSource.getPort().asString())){
            // The colon is removed together with the placeholder so an empty port leaves no
            // dangling separator.
            pattern = pattern.replace(":#PORT","");
        } else {
            pattern = pattern.replace("#PORT",externalDataSource.getPort().asString());
        }

        pattern = pattern.replace("#HOST",externalDataSource.getHost().asString());

        String dbName = externalDataSource.getDBName().asString();
        pattern = pattern.replace("#DBNAME",dbName);

        return pattern;
    }
}
