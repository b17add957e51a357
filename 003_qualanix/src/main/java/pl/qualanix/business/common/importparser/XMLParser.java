/*
 * Turns an import file into an ImportDoc. The file is either plain XML, or a zip whose XML entry
 * is parsed and whose PDF entry is stored as a SysFileResource linked to the result. XML from a
 * file, stream or byte array is unmarshalled with JAXB into the class the subclass returns from
 * getXmlClass. The subclass's prepareDoc(Object, ...) then maps that object to the ImportDoc.
 * Directory mode parses listed files one by one, moves each success into an ok subfolder and
 * commits after each file, stopping at the first failure.
 */
package pl.qualanix.business.common.importparser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Unmarshaller;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamException;

import jodd.io.FileNameUtil;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.FileHeader;

import org.apache.commons.io.FilenameUtils;
import org.joda.time.DateTime;

import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.exceptions.DestinyGlobalException;
import pl.qualanix.lib.option.definitions.SysFileResource;
import pl.qualanix.lib.user.DestinyUserContext;
import pl.qualanix.lib.utils.io.IOUtils;

public abstract class XMLParser extends ImportDocParser {

    /**
     * A zip is unpacked to a temporary directory and its entries are scanned; when several share
     * an extension, the last one listed wins. A zip with no XML entry leaves the name empty, so
     * the isFile check fails and a read error is thrown.
     */
    public ImportDoc prepareDoc(String fileName, DestinyUserContext context, ParserOptions parseOptions) throws pl.qualanix.lib.exceptions.DestinyGlobalException {
        String xmlFileName = "";
        String pdfFileName = "";

        List<String> tmpFiles = new ArrayList<>();
        if (isZipFile(fileName)) {
            tmpFiles = unZip(fileName);

            for (String tmpFile : tmpFiles) {
                if (FilenameUtils.getExtension(tmpFile).equalsIgnoreCase("xml")) {
                    xmlFileName = tmpFile;
                }
                if (FilenameUtils.getExtension(tmpFile).equalsIgnoreCase("pdf")) {
                    pdfFileName = tmpFile;
                }
            }

        } else {
            xmlFileName = fileName;
        }

        File file = new File(xmlFileName);

        if (!file.isFile()) {
            throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd odczytu pliku: " + xmlFileName));
        }
        // The stream is opened here and closed in finally even if parsing throws; a failed close
        // is reported as DestinyGlobalException.
        FileInputStream fis = null;
        ImportDoc idoc = null;
        try {
            fis = new FileInputStream(file);
            idoc = prepareDoc(context, parseOptions, fis);
        } catch (FileNotFoundException ex) {
            throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException ex) {
                    throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
                }
            }
        }

        // Only a zip can supply a PDF. Its bytes are read whole and saved as a file resource with
        // the type and extension ids from the options. The new resource id is then recorded on the
        // parsed document.
        if (!pdfFileName.isEmpty()) {
            SysFileResource fileResource = new SysFileResource(null, context.getDataProvider().getExecutor());
            fileResource.setIdSysFileResourceType(parseOptions.idSysFileResorceType);
            fileResource.setIdFileExtType(parseOptions.idFileExtType);
            fileResource.setFilename(new DestinyPrimitive(FileNameUtil.getName(pdfFileName)));
            try {
                fileResource.setByteData(Files.readAllBytes(Paths.get(pdfFileName)));
            } catch (IOException e) {
                throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(e));
            }
            fileResource.save(context);
            idoc.setIdSysFileResource(fileResource.id());
        }
        return idoc;
    }

    /**
     * Files come from getDirFiles with the default filter. Each successful file is moved and then
     * committed on its own, so documents from earlier files stay committed if a later file fails.
     * The failure is rethrown, and the list built so far is not returned.
     */
    public List<ImportDoc> prepareDirDocs(String fileDir, DestinyUserContext context, ParserOptions parseOptions) throws DestinyGlobalException {
        ImportDoc fileDoc;
        List<ImportDoc> docs = new ArrayList<>();
        List<File> files = getDirFiles(fileDir, null);
        for (File file : files) {
            try {
                fileDoc = prepareDoc(file.getAbsolutePath(), context, parseOptions);
                docs.add(fileDoc);
            } catch (DestinyGlobalException ex) {
                // With ok false, afterFileParse moves nothing, so the failing file stays in the
                // input directory.
                afterFileParse(file, parseOptions, false);
                throw ex;
            }
            afterFileParse(file, parseOptions, true);
            context.getDataProvider().getExecutor().commitTransaction();
        }

        return docs;
    }

    /**
     * Moves a successfully parsed file into an ok directory beside it, e.g. /in/a.xml to
     * /in/ok/a.xml, creating that directory when needed. A failed move becomes a
     * DestinyGlobalException naming the file.
     */
    public void afterFileParse(File file, ParserOptions parseOptions, boolean ok) throws DestinyGlobalException {
        Path path;
        Path newPath;
        if (ok) {
            path = file.toPath();
            newPath = Paths.get(path.getParent().toString(), "ok", file.getName());
            try {
                Files.createDirectories(newPath.getParent());
                IOUtils.move(file, new File(newPath.toString()));
            } catch (IOException e) {
                throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd przeniesienia pliku " + file.getName()));
            }
        }
    }

    /**
     * Extracts into tmpdir/xmlParser/<zip name>/<current timestamp>. The characters '/', ':' and
     * '-' in the timestamp become '_', so it forms a single directory name and each run normally
     * gets its own folder. Returned paths are the extraction directory joined with each header's
     * name, in header order.
     */
    private List<String> unZip(String fileName) throws DestinyGlobalException {
        List<FileHeader> headers = new ArrayList<>();
        List<String> tmpFiles = new ArrayList<>();
        try {
            ZipFile zipFile = new ZipFile(fileName);
            Path path = Paths.get(System.getProperty("java.io.tmpdir"),
                    "xmlParser",
                    FileNameUtil.getName(fileName),
                    new DateTime().toString()
                    .replaceAll("/", "_")
                    .replaceAll(":", "_")
                    .replaceAll("-", "_"));

            zipFile.extractAll(path.toString());

            headers = zipFile.getFileHeaders();
            for (FileHeader header : headers) {
                tmpFiles.add(Paths.get(path.toString(), header.getFileName()).toString());
            }
        } catch (ZipException e) {
            throw new DestinyGlobalException(new pl.qualanix.lib.errors.Error("Błąd rozpakowywania pliku " + fileName));
        }

        return tmpFiles;
    }

    /**
     * A file counts as a zip only if the name is non-empty, has a zip extension in any case, names
     * an existing regular file and passes zip4j's validity check. A ZipException during the check
     * yields false.
     */
    private boolean isZipFile(String fileName) {
        boolean isZip = false;
        if (fileName == null || fileName.isEmpty()) {
            return false;
        }
        String ext = FilenameUtils.getExtension(fileName);
        if (!ext.equalsIgnoreCase("zip")) {
            return false;
        }
        File file = new File(fileName);
        if (file.isFile()) {
            try {
                ZipFile zipFile = new ZipFile(file);
                isZip = zipFile.isValidZipFile();
            } catch (ZipException e) {
            }
        } else {
            return false;
        }

        return isZip;
    }

    /**
     * Fabryka StAX bez rozwijania zewnętrznych encji.
     */
    private static XMLInputFactory createInputFactory() {
        XMLInputFactory inputFactory = XMLInputFactory.newInstance();
        inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
        return inputFactory;
    }

    /**
     * Unmarshals through a StAX reader from createInputFactory into the type from getXmlClass,
     * building a new JAXBContext on every call. This overload closes the given stream itself, even
     * on failure. JAXB and stream errors are wrapped in DestinyGlobalException.
     */
    public ImportDoc prepareDoc(DestinyUserContext context, ParserOptions parseOptions, InputStream inputStream) throws pl.qualanix.lib.exceptions.DestinyGlobalException {
        Object jaxbObject;
        try {
            JAXBContext jaxbContext = JAXBContext.newInstance(getXmlClass());
            Unmarshaller jaxbUnmarshaller = jaxbContext.createUnmarshaller();
            jaxbObject = jaxbUnmarshaller.unmarshal(createInputFactory().createXMLStreamReader(inputStream));

        } catch (JAXBException ex) {
            throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        } catch (XMLStreamException ex) {
            throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ex) {
                    throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
                }
            }
        }
        return prepareDoc(jaxbObject, context, parseOptions);
    }

    /**
     * Uses the same unmarshalling as the stream overload, reading from a ByteArrayInputStream over
     * the array, which holds no resource needing a close.
     */
    public ImportDoc prepareDoc(byte[] xmlData, DestinyUserContext context, ParserOptions parseOptions) throws pl.qualanix.lib.exceptions.DestinyGlobalException {
        Object jaxbObject;

        try {
            InputStream io = new ByteArrayInputStream(xmlData);

            JAXBContext jc = JAXBContext.newInstance(getXmlClass());

            Unmarshaller unmarshaller = jc.createUnmarshaller();
            jaxbObject = unmarshaller.unmarshal(createInputFactory().createXMLStreamReader(io));
        } catch (JAXBException ex) {
            throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        } catch (XMLStreamException ex) {
            throw new pl.qualanix.lib.exceptions.DestinyGlobalException(new pl.qualanix.lib.errors.Error(ex));
        }
        return prepareDoc(jaxbObject, context, parseOptions);
    }

    /**
     * Subclasses map the unmarshalled root object, of the type from getXmlClass, to an ImportDoc;
     * every parsing path in this class ends here.
     */
    public abstract ImportDoc prepareDoc(Object xmlObject, DestinyUserContext context, ParserOptions parseOptions) throws pl.qualanix.lib.exceptions.DestinyGlobalException;

    /**
     * Returns the regular files directly inside path that the filter accepts, using
     * getDirFilesFilter when filter is null. An empty path, or one listFiles cannot read as a
     * directory (a null result), gives an empty list. Subdirectories are skipped, not searched.
     */
    public List<File> getDirFiles(String path, FilenameFilter filter) {
        List<File> files = new ArrayList<>();

        if (path.isEmpty()) {
            return files;
        }
        File dir = new File(path);

        if (dir == null) {
            return files;
        }
        FilenameFilter filenameFilter = filter == null ? getDirFilesFilter() : filter;

        File[] dirFiles = dir.listFiles(filenameFilter);

        if (dirFiles == null) {
            return files;
        }

        for (File dirFile : dirFiles) {
            if (dirFile.exists() && !dirFile.isDirectory()) {
                files.add(dirFile);
            }
        }

        return files;
    }

    /**
     * The default filter accepts every name; a subclass can override it to narrow which files
     * prepareDirDocs picks up.
     */
    public FilenameFilter getDirFilesFilter() {

        FilenameFilter filenameFilter = new FilenameFilter() {
            @Override
            public boolean accept(File file, String fileName) {
                return true;
            }
        };
        return filenameFilter;
    }

    /**
     * Root class handed to JAXBContext.newInstance for each unmarshal.
     */
    abstract protected Class getXmlClass();
}
