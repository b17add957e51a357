/*
 * Sends a local file to an FTP server through the JDK's ftp: URL handler, and opens logged-in
 * Apache Commons Net clients for external data sources. The short upload overload fills in a
 * default host, anonymous credentials and the upload folder, then hands off to the full overload.
 * That overload builds the URL, copies the file byte by byte and reports progress and speed to an
 * optional ProgressPane. Upload failures inside the copy show up only as a false result.
 * getConnection reports each failed connection step as a DestinyGlobalException, and the
 * data-source overload delegates to the host/port one, which is where clients are created.
 */
package pl.qualanix.lib.utils.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPSClient;

import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.gui.components.ProgressPane;
import pl.qualanix.lib.option.definitions.SysExternalDataSource;
import pl.qualanix.lib.option.definitions.sysconst.SysConstDataSourceType;

public class FtpUtils {
   private static final String ANONYMOUS = "anonymous";
   private static final String PATCH_UPLOAD_FOLDER = "upload";
    
/**
 * Wysyla plik anonimowo do folderu upload na domyslnym serwerze ftp
 */    
    public static Boolean upload(String destinationFileName, File sourceFile, ProgressPane progressPane) throws IOException{
        // The host comes from the qualanix.upload.ftp system property, falling back to a built-in
        // default; the name is put under the upload folder, e.g. report.zip becomes
        // upload/report.zip.
        return upload(System.getProperty("qualanix.upload.ftp", "s01.upload-server.example"), ANONYMOUS, ANONYMOUS, PATCH_UPLOAD_FOLDER+"/"+destinationFileName, sourceFile, progressPane);
    }

    public static Boolean upload(String ftpServer, String user,String password,
        String fileName, File source, ProgressPane progressPane) 
    throws MalformedURLException, IOException{
        
        // The stream is opened before any argument check, so a missing source file throws
        // FileNotFoundException to the caller instead of returning false. From here on it is never
        // null, so the check below in effect tests only ftpServer and fileName.
        InputStream sourceStream = new FileInputStream(source);
        int speed = 0;
        // Length of one speed measurement window; speed and time left are recomputed only after
        // more than this many milliseconds.
        int speedTestInterval = 5000; //in mil
        // Bytes written since the current window started; reset after each speed update.
        int writeByteInIntervalCounter = 0;
        //check for valid file
        if(ftpServer != null &&
           fileName!=null && sourceStream!= null)
        {
          StringBuffer urlBuilder = new StringBuffer();
          urlBuilder.append("ftp://");
          // Credentials go into the URL only when both are non-null; otherwise the URL has no user
          // part.
          if(user != null && password!=null)
          {
            urlBuilder.append(user);
            urlBuilder.append(':');
            urlBuilder.append(password);
            urlBuilder.append('@');
          }
          urlBuilder.append(ftpServer);
          urlBuilder.append('/');
          urlBuilder.append(fileName);
          urlBuilder.append(";type=i");
          BufferedInputStream bis = null;
          BufferedOutputStream bos = null;
          
          try
          {
            URL url = new URL(urlBuilder.toString());
            // The JDK's URL handler does the FTP work: bytes written to this connection's output
            // stream are stored at the URL path.
            URLConnection urlConnection = url.openConnection();
            //use buffers
            bos = new BufferedOutputStream(urlConnection.getOutputStream());
            
            bis = new BufferedInputStream(sourceStream);
                                    //bytes to upload
            double total = 0, sentCount = 0, size=source.length();
            
            long time = System.currentTimeMillis();
           
            //initial progress label
            if(progressPane != null)
            {
                // Placeholder label with no numbers, shown until the first measurement window
                // ends.
                progressPane.setAdditionalStringLabel( "<center>Prędkość - KB/s, "
                        + "pozostało - minut.</center>");
            }
            int byteValue;//force conversion to int
            // Copies one byte at a time; the buffered streams keep this from turning into one
            // system call per byte.
            while((byteValue = bis.read()) != -1)
            {
              bos.write(byteValue);
              writeByteInIntervalCounter++;
              //set progress information
              if(progressPane != null){
                  // Percent is taken before total is incremented, so it lags by one byte: with
                  // size 200, the 101st byte shows 50.
                  double percent = (int)(total/size*100);
                  total+= 1;
                  progressPane.setProgress((int)percent, 1, 1);
              }
              // Example: after 6 s elapsedSeconds is 6, and 3,000,000 bytes written give 500,000
              // B/s, shown as 500 kb/s. With 60,000,000 bytes left, minLeft is 60,000,000 /
              // 500,000 / 60 = 2.
              if(System.currentTimeMillis()-time > speedTestInterval){ 
                  //set time leave information
                  long elapsedSeconds = (System.currentTimeMillis()-time)/1000;
                  long bytesPerSecond = writeByteInIntervalCounter/elapsedSeconds;
                  long kbPerSecond = bytesPerSecond/1000;
                  double bytesLeft = size-total;
                  double minLeft = (int) ((bytesLeft/(bytesPerSecond)/60));
                  
                  if(progressPane != null){
                     String minutesLeftString = "~ "+(int) minLeft+" minut.";
                     // Minutes are truncated, so under a minute left gives 0 and gets its own
                     // wording.
                     if(minLeft == 0){
                         minutesLeftString = "mniej niż 1 minuta";
                     }
                     progressPane.setAdditionalStringLabel( "<center>Prędkość ~"+kbPerSecond+" "
                        + "kb/s, pozostało: "+minutesLeftString+"</center>");                                     
                  }
                  // Starts a new window, so each reading reflects only the last interval, not the
                  // whole upload.
                  time = System.currentTimeMillis();
                  writeByteInIntervalCounter = 0;
              }
            }
          } catch(Exception e){
            // Any failure while connecting or copying ends as false; the exception itself is
            // dropped.
            return false;
          } finally{
              if(bis != null){
                  try {
                      bis.close();
                  } catch (IOException ex) { return false;}
              }
              if(bos != null){
                  try {
                      bos.close();
                  } catch (IOException ex) {return false;}
              }
          }
          return true;
        }
        // Reached when ftpServer or fileName is null.
        return false;
    }
    
    /**
     * Unpacks host, port, user, password and data source type from the definition and delegates to
     * the overload below.
     */
    public static FTPClient getConnection(SysExternalDataSource externalDataSource) throws DestinyGlobalException{
        return getConnection(externalDataSource.getHost().asString(), 
                externalDataSource.getPort().asInt(), 
                externalDataSource.getUser().asString(), 
                externalDataSource.getPasswd().asString(), 
                externalDataSource.getDataSourceTypeId().asLong());
    }
    
    /**
     * Pobiera i ustawia połączenie dla ftp
     * @param host
     * @param port
     * @param user
     * @param pass
     * @param idDataSourceType 306 dla zwyklego ftp, inne wartosci dla ftps
     * @return FTPClient z nawiązanym i zalogowanym połączeniem
     * @throws DestinyGlobalException w przypadku niepowodzenia połączenia lub logowania
     */
    public static FTPClient getConnection(String host, int port, String user, String pass, long idDataSourceType) throws DestinyGlobalException {
        FTPClient client;
        // Only the FTP type constant gives a plain client. Every other type id gets an FTPSClient,
        // whose no-argument constructor uses explicit TLS negotiated on the same control
        // connection.
        if (idDataSourceType == SysConstDataSourceType.FTP) {
            client = new FTPClient();
        } else {
            client = new FTPSClient();
        }
        try {
            client.connect(host, port);

            // Passive mode makes the client open the data connections to the server, so later
            // transfers need no inbound connection to this machine.
            client.enterLocalPassiveMode();
        } catch (IOException error) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas podłączania do serwera ftp " + host));
        }
        // login returns false for rejected credentials and throws IOException for transport
        // errors; each case gets its own message.
        boolean logged = false;
        try {
            logged = client.login(user, pass);
        } catch (IOException error) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd podczas logowania do serwera ftp " + host));

        }
        if (!logged) {
             throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Nieprawidłowy użytkownik lub hasło (dla użytkownika " + user + ")"));
        }
        // The returned client is connected and logged in; the caller owns it and must log out and
        // disconnect it, since nothing here does.
        return client;
    }
}
