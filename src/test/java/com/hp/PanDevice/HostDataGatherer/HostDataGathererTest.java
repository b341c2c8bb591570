/*
 * Runs the gatherer end to end over RMI in one JVM: each agent reads its own device file, and the
 * scan and WWN tests go through the remote object that the factory returns. The skeleton test
 * calls dispatch directly with a hand-made call. The tests share the system properties
 * PAN_CONFIG_FILE, JCORE_HOSTS and DB_IF_FILE, and a settings file that each test starts from
 * afresh.
 */
package com.hp.PanDevice.HostDataGatherer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.hp.PanDevice.DeviceDB.DB_IF;
import com.hp.jcore.framework.ComponentMgr;
import java.io.*;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RemoteCall;
import java.rmi.server.UnicastRemoteObject;
import java.util.*;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

/** Agents on 127.0.0.2 and 127.0.0.3, the component on 127.0.0.1, all started by ComponentMgr. */
public class HostDataGathererTest {

    /**
     * One folder for the whole class, so the settings and device files stay in place while the
     * started components still read them.
     */
    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();
    private static File settings;
    private static HostDataGatherer_IF hdg;

    @BeforeClass
    public static void startHosts() throws Exception {
        // Created empty here; its content is written before each test, and PAN_CONFIG_FILE makes
        // PanConfigParams read it.
        settings = folder.newFile("PanConfigParams.properties");
        System.setProperty("PAN_CONFIG_FILE", settings.getPath());
        // dev1 has port WWNs on LUNs 0 and 2, so the agent counts 3 LUNs; LUN 1 has no entry, and
        // the agent's fallback text for it must not appear in the result. dev2 repeats ...206,
        // which the expected list holds once, and dev2's empty node WWN is left out.
        startAgent("127.0.0.2", "dev1.0.originatorPortWWN=50060b0000c26206\n"
                + "dev1.0.originatorNodeWWN=50060b0000c26201\n"
                + "dev1.2.originatorPortWWN=50060b0000c26204\n"
                + "dev2.0.originatorPortWWN=50060b0000c26206\n"
                + "dev2.0.originatorNodeWWN=\n");
        startAgent("127.0.0.3", "dev9.0.originatorPortWWN=50060b0000c36201\n");
        ComponentMgr.main(new String[] {"127.0.0.1", HostDataGatherer_IF_Component.class.getName()});
        hdg = HostDataGathererFactory.getHostDataGatherer("127.0.0.1");
    }

    private static void startAgent(String host, String devices) throws Exception {
        File file = folder.newFile(host + ".properties");
        Files.writeString(file.toPath(), devices);
        // The agent reads DB_IF_FILE while ComponentMgr.main initializes it, so setting the
        // property just before each start gives each host its own file.
        System.setProperty("DB_IF_FILE", file.getPath());
        ComponentMgr.main(new String[] {host, "com.hp.PanDevice.DeviceDB.DB_IfServer"});
    }

    @Before
    public void settings() throws IOException {
        // Rewritten before every test because scanForHostsFollowsTheHostsThatAnswer switches
        // INSTALLED_IN_OPEN_SAM to true.
        Files.writeString(settings.toPath(), "INSTALLED_IN_OPEN_SAM=false\nHOSTDATAGATHERER_WAIT_TIME=10\n");
    }

    /**
     * Host names are resolved to addresses and put in a set, so the checks hold whatever order or
     * naming scanForHosts uses.
     */
    private static Set scan() throws Exception {
        Set addresses = new HashSet();
        for (String host : hdg.scanForHosts()) {
            addresses.add(InetAddress.getByName(host).getHostAddress());
        }
        return addresses;
    }

    @Test
    public void gathersTheUniqueWWNsOfEachHost() throws Exception {
        System.setProperty("JCORE_HOSTS", "127.0.0.2,127.0.0.3");
        assertEquals(Set.of("127.0.0.2", "127.0.0.3"), scan());
        assertEquals(List.of("50060b0000c26204", "50060b0000c26206"), hdg.getUniquePortWWNs("127.0.0.2"));
        assertEquals(List.of("50060b0000c26201"), hdg.getUniqueNodeWWNs("127.0.0.2"));
        assertEquals(List.of(), hdg.getUniquePortWWNs("127.0.0.9"));
        assertEquals(List.of("dev9"), hdg.getDBforHost("127.0.0.3").getUidList());

        // A second registry on port 1099 can be made in this JVM because it is bound to another
        // loopback address.
        Registry registry = LocateRegistry.createRegistry(1099, null,
                port -> new ServerSocket(port, 50, InetAddress.getByName("127.0.0.5")));
        registry.rebind("DB_IfServer", UnicastRemoteObject.exportObject(new LostDB(), 0));
        // LostDB fails on its second device, so the call must throw rather than return dev1's WWN
        // alone.
        assertThrows(RemoteException.class, () -> hdg.getUniquePortWWNs("127.0.0.5"));
        UnicastRemoteObject.unexportObject(registry, true);
    }

    /** A host DB that is lost after its first device. */
    private static class LostDB implements DB_IF {
        public Vector getUidList() { return new Vector(List.of("dev1", "dev2")); }
        public int getUidNumLuns(String uid) throws RemoteException {
            if (uid.equals("dev2")) throw new RemoteException("host DB lost");
            return 1;
        }
        public String getUidLunIndexField(String uid, int lun, String field) { return "50060b0000c56201"; }
    }

    @Test
    public void scanForHostsFollowsTheHostsThatAnswer() throws Exception {
        System.setProperty("JCORE_HOSTS", "127.0.0.9");
        // When no listed host answers, the scan falls back to localhost only.
        assertArrayEquals(new String[] {"localhost"}, hdg.scanForHosts());

        InetAddress address = InetAddress.getByName("127.0.0.4");
        // This registry holds no bindings, yet it answers a list request, so discovery counts
        // 127.0.0.4.
        Registry registry = LocateRegistry.createRegistry(1099, null, port -> new ServerSocket(port, 50, address));
        System.setProperty("JCORE_HOSTS", "127.0.0.2,127.0.0.3,127.0.0.4");
        assertEquals(Set.of("127.0.0.2", "127.0.0.3", "127.0.0.4"), scan());
        UnicastRemoteObject.unexportObject(registry, true);
        // Once the registry is unexported the next scan drops the host.
        assertEquals(Set.of("127.0.0.2", "127.0.0.3"), scan());

        Files.writeString(settings.toPath(), "INSTALLED_IN_OPEN_SAM=true\n");
        assertArrayEquals(new String[] {"localhost"}, hdg.scanForHosts());
    }

    @Test
    public void skeletonDispatchesByMethodHash() throws Exception {
        HostDataGatherer_Skel skel = new HostDataGatherer_Skel();
        Call call = new Call("127.0.0.2");
        skel.dispatch(new HostDataGatherer(), call, -1, 8113262476543864335L);
        assertEquals(List.of("50060b0000c26204", "50060b0000c26206"), call.result());
        // A hash that matches no method is refused with UnmarshalException before any argument is
        // read.
        assertThrows(UnmarshalException.class,
                     () -> skel.dispatch(new HostDataGatherer(), new Call(), -1, 42L));
    }

    /** Does the RMI runtime's part of a call: the arguments in, the result out. */
    private static class Call implements RemoteCall {
        private final ObjectInput in;
        private final ByteArrayOutputStream result = new ByteArrayOutputStream();
        private ObjectOutputStream out;

        /**
         * The arguments are serialized and read back through one ObjectInputStream, just as the
         * skeleton reads them from getInputStream.
         */
        Call(Object... args) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream argsOut = new ObjectOutputStream(bytes)) {
                for (Object arg : args) {
                    argsOut.writeObject(arg);
                }
            }
            in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        }

        /**
         * The ObjectOutputStream buffers, so it is flushed before the bytes are deserialized. This
         * only works after dispatch has asked for the result stream; before that out is null.
         */
        Object result() throws Exception {
            out.flush();
            return new ObjectInputStream(new ByteArrayInputStream(result.toByteArray())).readObject();
        }

        public ObjectOutput getOutputStream() { throw new UnsupportedOperationException(); }
        public void releaseOutputStream() {}
        public ObjectInput getInputStream() { return in; }
        public void releaseInputStream() {}
        /**
         * Each request makes a new ObjectOutputStream, which writes its stream header into result,
         * so result() can read it back from the start.
         */
        public ObjectOutput getResultStream(boolean success) throws IOException {
            return out = new ObjectOutputStream(result);
        }
        public void executeCall() {}
        public void done() {}
    }
}
