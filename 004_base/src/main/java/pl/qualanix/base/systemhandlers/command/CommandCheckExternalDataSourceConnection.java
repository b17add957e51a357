/*
 * Tests connectivity of each selected external data source row. For the JDBC kind it loads the
 * driver class from the configured library, builds the URL from the type's pattern, opens a
 * connection with the stored credentials, wraps it in an external executor, runs checkConnection
 * and closes it. The loop stops at the first row that fails or is of another kind, returning a
 * response whose answerMsg names that source; success becomes true only if every row passes.
 */
package pl.qualanix.base.systemhandlers.command;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.util.List;
import java.util.Properties;

import pl.qualanix.enums.DestinyExecutorConst;
import pl.qualanix.lib.command.AbstractCommandObject;
import pl.qualanix.lib.command.handlers.AbstractCommandHandler;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.externalsource.ExternalSourceProviderJDBC;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;
import pl.qualanix.lib.option.handlers.HandlerRequest;
import pl.qualanix.lib.option.handlers.HandlerResponse;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutor;
import pl.qualanix.lib.utils.db.executor.DestinyDBExecutorExt;

public class CommandCheckExternalDataSourceConnection extends AbstractCommandHandler {
    @Override
    protected HandlerResponse execute(HandlerRequest commandRequest, AbstractCommandObject commandObject) throws DestinyGlobalException {
        List<Long> rowIds = commandObject.asRowCommand().rowIds;

        HandlerResponse response = new HandlerResponse();
        // Starting at false means every early return below reports failure without having to set
        // success again.
        response.success = false;

        for (Long rowId : rowIds) {
            // A fresh record per row, loaded by its row id; its source type then decides whether
            // the test can run.
            SysExternalDataSource externalDataSource = new SysExternalDataSource(null, commandRequest.context.getDataProvider().getExecutor());
            externalDataSource.get(rowId);

            SysConstDataSourceType constItemSourceType = externalDataSource.getConstItemSourceType();
            // 69 is the data source kind handled through a JDBC driver
            if (constItemSourceType.idDataSourceKind().asLong() == 69L) {

               // CHECK EXTERNAL DATABASE CONNECTION

                ExternalSourceProviderJDBC jdbc = new ExternalSourceProviderJDBC();
                // Driver jar file name, driver class name and URL pattern all come from the source
                // type, not from the data source row.
                String libraryName = constItemSourceType.getExternalSourceLibFileName().asString();
                String className = constItemSourceType.getExternalSourceClassName().asString();
                String jdbcPattern = constItemSourceType.getExternalSourceJDBCPattern().asString();

                Boolean classLoaded = null;
                try {
                    // A thrown error here gets error code 6 and a message pointing at the jar in
                    // the lib directory; a false result instead returns below with only answerMsg
                    // set.
                    classLoaded = jdbc.createExternalSourceClass(libraryName, className);
                } catch (DestinyGlobalException e) {
                    response.answerMsg = new DestinyPrimitive(externalDataSource.getName().asString() +
                                                              ": Wystąpił błąd podczas inicjalizacji sterownika." +
                                                              " Sprawdź czy w katalogu 'lib' znajduje się plik " + libraryName +
                                                              "<BR><BR>" + e.getMessage());
                    response.errorMessage = new DestinyPrimitive(e.getMessage());
                    response.errorCode = new DestinyPrimitive(6);

                    return response;
                }
                if (!classLoaded) {
                    response.answerMsg = new DestinyPrimitive(
                        externalDataSource.getName().asString() + ": Wystąpił błąd podczas ładowania sterownika");
                    return response;
                }

                Connection conn = null;
                String url = jdbc.getJdbcUrl(jdbcPattern, externalDataSource);
                Properties props = new Properties();
                // Credentials come from the data source row; UTF-8 is given under three property
                // names so that drivers reading any one of them see it.
                props.put("user", externalDataSource.getUser().asString());
                props.put("password", externalDataSource.getPasswd().asString());
                props.put("charSet", "UTF-8");
                props.put("encoding", "UTF8");
                props.put("characterEncoding", "UTF8");

                // Driver, URL and properties are kept on this object and handed to the executor
                // along with the open connection.
                DestinyDBExecutorExt destinyDBExecutorExt = new DestinyDBExecutorExt();
                try {
                    // DriverManager picks a registered driver that accepts this URL and throws
                    // SQLException if none does; any exception from lookup or connect ends the
                    // test with error code 6.
                    Driver driver = DriverManager.getDriver(url);
                    conn = driver.connect(url, props);

                    destinyDBExecutorExt.driver = driver;
                    destinyDBExecutorExt.url = url;
                    destinyDBExecutorExt.properties = props;

                } catch (Exception e) {
                    response.answerMsg = new DestinyPrimitive(
                        "<B>" + externalDataSource.getName().asString() + "</B>: Wystąpił błąd podczas nawiązywania połączenia z serwerem" +
                        "<BR><BR>" + e.getMessage());
                    response.errorMessage = new DestinyPrimitive(e.getMessage());
                    response.errorCode = new DestinyPrimitive(6);

                    return response;
                }

                // The executor is built with a null argument, given the connection and external
                // properties by hand, and typed EXTERNAL.
                DestinyDBExecutor executor = new DestinyDBExecutor(null);
                executor.setConnection(conn);
                executor.extSourceConnectionProps = destinyDBExecutorExt;
                executor.setExecutorType(DestinyExecutorConst.EXECUTOR_TYPE.EXTERNAL);

                try {
                    executor.checkConnection();
                } catch (DestinyGlobalException e) {
                    response.answerMsg = new DestinyPrimitive(
                        "<B>" + externalDataSource.getName().asString() + "</B>: Wystąpił błąd podczas otwierania bazy danych" +
                        "<BR><BR>" + e.getMessage());
                    response.errorMessage = new DestinyPrimitive(e.getMessage());
                    response.errorCode = new DestinyPrimitive(6);

                    return response;
                }
                // Closed on success before the next row is tested.
                executor.closeConnection();

            } else {
                // A row of any other kind ends the whole test at once, even if later rows are JDBC
                // sources.
                response.answerMsg = new DestinyPrimitive(
                    "<B>" + externalDataSource.getName().asString() + "</B>: To nie jest połączenie z zewnetrzną bazą danych. Testowanie niedostępne");
                return response;
            }
        }
        // Reached only when every row passed; with an empty row list the loop does nothing and
        // success is reported straight away.
        response.success = true;
        response.answerMsg = new DestinyPrimitive("Ustanowiono połączenie z zewnetrzną bazą danych");

        return response;
    }
}
