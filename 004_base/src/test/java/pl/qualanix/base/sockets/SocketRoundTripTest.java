/*
 * Each test starts a Netty server on a loopback ephemeral port using one of the program's pipeline
 * factories, connects the matching client socket, and waits for the echoed reply. The reply
 * arrives through a queue that RecordingSocketManager fills. Keystore properties are set once per
 * class. Fields are reset per test and torn down in closeSockets: client first, then the server
 * channel, then the bootstrap's thread pools.
 */
package pl.qualanix.base.sockets;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.jboss.netty.bootstrap.ServerBootstrap;
import org.jboss.netty.channel.Channel;
import org.jboss.netty.channel.socket.nio.NioServerSocketChannelFactory;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pl.qualanix.base.sockets.client.ClientSocket;
import pl.qualanix.base.sockets.client.ssl.SSLClientSocket;
import pl.qualanix.base.sockets.complex.SSLClientComplexSocket;
import pl.qualanix.base.sockets.complex.SSLComplexServerPipelineFactory;
import pl.qualanix.base.sockets.managers.ClientSideSocketManager;
import pl.qualanix.base.sockets.managers.DestinySocketManager;
import pl.qualanix.base.sockets.server.ServerPipelineFactory;
import pl.qualanix.base.sockets.server.ssl.SSLServerPipelineFactory;
import pl.qualanix.enums.DestinyMessageConst;
import pl.qualanix.lib.dataobjects.DestinyPrimitive;
import pl.qualanix.lib.protocol.message.DestinyMessage;
import pl.qualanix.lib.protocol.message.utils.DestinyMessageUtils;

/**
 * An ECHO message goes from a client socket to the server side and back, answered by
 * ClientSideSocketManager, in each framing the program uses: plain, plain over SSL, and complex
 * over SSL with and without gzip. The server sockets bind every interface, so the server side here
 * is the same bootstrap with the same pipeline factory, bound to 127.0.0.1 on an ephemeral port.
 */
public class SocketRoundTripTest {

    /**
     * Serves as the seconds count for the connection wait and each poll, and, multiplied by 1000,
     * as the 10,000 ms bound on closing the server channel.
     */
    private static final long WAIT_SECONDS = 10;

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private ServerBootstrap serverBootstrap;
    private Channel serverChannel;
    private ClientSocket client;

    @BeforeClass
    public static void keyStoreSetting() {
        // no keystore file yet: the server side makes a self-signed one
        System.setProperty(SSLContextFactory.PROP_KEYSTORE, new File(folder.getRoot(), "ssl.p12").getAbsolutePath());
        // A new random password each run, paired with a keystore path inside the fresh folder, so
        // the keystore is made and read within a single run.
        System.setProperty(SSLContextFactory.PROP_KEYSTORE_PASSWORD, UUID.randomUUID().toString());
    }

    @After
    public void closeSockets() {
        // Runs after every test, even a failed one. JUnit makes a new instance per test, so these
        // fields hold only what that test opened, and the null checks cover a test that failed
        // before opening them.
        if (client != null) {
            client.close();
        }
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly(WAIT_SECONDS * 1000);
        }
        if (serverBootstrap != null) {
            // Releases the boss and worker thread pools of the NioServerSocketChannelFactory;
            // closing the channel alone does not shut them down.
            serverBootstrap.releaseExternalResources();
        }
    }

    @Test(timeout = 30000)
    public void plainFrames() throws Exception {
        // A ClientSideSocketManager built with null arguments answers the ECHO on the server side.
        // The client keeps whatever comes back in its RecordingSocketManager.
        int port = openServer(new ServerPipelineFactory(new ClientSideSocketManager(null, null)));
        RecordingSocketManager clientManager = new RecordingSocketManager();
        client = new ClientSocket(port, "127.0.0.1", clientManager);

        DestinyMessage reply = echo(clientManager, echoMessage());
        assertEquals("ping", reply.getData().getPrimitiveAsString("text"));
    }

    @Test(timeout = 30000)
    public void plainFramesOverSsl() throws Exception {
        int port = openServer(new SSLServerPipelineFactory(new ClientSideSocketManager(null, null)));
        RecordingSocketManager clientManager = new RecordingSocketManager();
        client = new SSLClientSocket(port, "127.0.0.1", clientManager);

        DestinyMessage reply = echo(clientManager, echoMessage());
        assertEquals("ping", reply.getData().getPrimitiveAsString("text"));
    }

    @Test(timeout = 30000)
    public void complexFramesOverSsl() throws Exception {
        complexRoundTrip(false);
    }

    @Test(timeout = 30000)
    public void complexFramesOverSslWithGzip() throws Exception {
        complexRoundTrip(true);
    }

    private void complexRoundTrip(boolean gzip) throws Exception {
        SSLComplexServerPipelineFactory serverFactory = new SSLComplexServerPipelineFactory(new ClientSideSocketManager(null, null));
        // The server factory reads the flag when each accepted channel's pipeline is built, so it
        // is set before binding. The client gets the same value because both ends must match.
        serverFactory.setGzipCompression(gzip);
        int port = openServer(serverFactory);
        RecordingSocketManager clientManager = new RecordingSocketManager();
        SSLClientComplexSocket complexClient = new SSLClientComplexSocket(port, "127.0.0.1", clientManager);
        complexClient.setGzipCompression(gzip);
        client = complexClient;

        // Fills 5000 bytes of varying content, each byte being the low eight bits of i * 31. For i
        // = 9, 279 becomes 23.
        byte[] attachment = new byte[5000];
        for (int i = 0; i < attachment.length; i++) {
            attachment[i] = (byte) (i * 31);
        }
        File file = folder.newFile();
        Files.write(file.toPath(), attachment);
        DestinyMessage message = echoMessage();
        // The file is attached under key 7, and the reply's byte area must hold identical bytes
        // under that key.
        message.addFile(file, 7L);

        DestinyMessage reply = echo(clientManager, message);
        assertEquals("ping", reply.getData().getPrimitiveAsString("text"));
        assertArrayEquals(attachment, reply.getByteArea().get(7L));
    }

    private static DestinyMessage echoMessage() {
        DestinyMessage message = DestinyMessage.getEmptyMessage();
        message.setSystemMessageType(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.ECHO);
        message.addToData("text", new DestinyPrimitive("ping"));
        return message;
    }

    /**
     * Binding port 0 lets the system choose a free port. Netty 3's bind returns the bound channel,
     * whose local address gives the chosen port to the client.
     */
    private int openServer(org.jboss.netty.channel.ChannelPipelineFactory factory) {
        serverBootstrap = new ServerBootstrap(new NioServerSocketChannelFactory(
                Executors.newCachedThreadPool(), Executors.newCachedThreadPool()));
        serverBootstrap.setPipelineFactory(factory);
        serverChannel = serverBootstrap.bind(new InetSocketAddress("127.0.0.1", 0));
        return ((InetSocketAddress) serverChannel.getLocalAddress()).getPort();
    }

    /**
     * Connects the client, sends the message through it and returns the response carrying its id.
     */
    private DestinyMessage echo(RecordingSocketManager clientManager, DestinyMessage message) throws Exception {
        client.open();
        // Checks every 20 ms, for up to 10 s, whether the client reports a connection. The
        // assertion below fails the test if it never does.
        long deadline = System.currentTimeMillis() + WAIT_SECONDS * 1000;
        while (!client.isConnected() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        assertTrue("not connected", client.isConnected());
        assertTrue("not sent", client.sendMessage(message));
        // The id is read after sendMessage returns and is used to pick the reply out of everything
        // the client receives.
        long id = message.id().asLong();

        DestinyMessage received;
        // Each poll waits up to 10 s afresh, so unrelated messages can stretch the wait, though
        // the 30 s test timeout still bounds it. A null poll ends the loop when nothing more
        // arrives.
        while ((received = clientManager.received.poll(WAIT_SECONDS, TimeUnit.SECONDS)) != null) {
            // after the SSL handshake the server may first send requests of its own (LOGIN)
            if (received.isResponse() && received.id().asLong() == id) {
                assertEquals(DestinyMessageConst.SYSTEM_MESSAGE_TYPE.ECHO, received.getSystemMessageType());
                return received;
            }
        }
        // Reached only after the loop ended on a null poll, so this assertion always fails with
        // "no response" and the return after it is never reached.
        assertNotNull("no response", received);
        return received;
    }

    /**
     * Client side manager that keeps what arrives.
     */
    private static class RecordingSocketManager extends DestinySocketManager {

        /**
         * Filled by whichever thread delivers messages and drained by the test thread.
         * LinkedBlockingQueue needs no further locking for this.
         */
        final BlockingQueue<DestinyMessage> received = new LinkedBlockingQueue<>();

        RecordingSocketManager() {
            super(null, null);
        }

        @Override
        protected void _socketMessageRecieved(Object source, DestinyMessage message) {
            received.add(message);
        }

        @Override
        public void sendMessage(Object dst, DestinyMessage message, DestinyMessage recievedMessage) {
            // dst must be a Channel, otherwise the cast throws ClassCastException. recievedMessage
            // is not used.
            DestinyMessageUtils.sendMessageToChannel(message, (Channel) dst);
        }
    }
}
