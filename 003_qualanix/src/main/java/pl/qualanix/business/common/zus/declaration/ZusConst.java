package pl.qualanix.business.common.zus.declaration;

public class ZusConst {

    /**
     * When true, both the send and the confirmation commands set their sender to the test server.
     */
    public static final boolean useTestServer = true;

    // identification of this software passed to ZUS EWD
    public static final String producerName = "Sample Software Sp. z o.o.";
    public static final String softwareName = "Sample24.example";
    public static final String softwareVersion = "1.0";
}
