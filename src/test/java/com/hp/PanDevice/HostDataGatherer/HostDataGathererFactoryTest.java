package com.hp.PanDevice.HostDataGatherer;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class HostDataGathererFactoryTest {

    @Test
    public void givesALocalGathererInOneJvm() {
        System.setProperty("HOSTDATAGATHERER", "NOJCORE");
        try {
            assertTrue(HostDataGathererFactory.getHostDataGatherer("127.0.0.9") instanceof HostDataGatherer);
        } finally {
            // Cleared in finally so the other test, which needs the property unset, sees the
            // remote path whatever order JUnit runs them in.
            System.clearProperty("HOSTDATAGATHERER");
        }
    }

    @Test
    public void givesNullWhereNoFrameworkAnswersAndTracesWhy() {
        PrintStream err = System.err;
        ByteArrayOutputStream traced = new ByteArrayOutputStream();
        System.setErr(new PrintStream(traced, true));
        try {
            assertNull(HostDataGathererFactory.getHostDataGatherer("127.0.0.9"));
        } finally {
            System.setErr(err);
        }
        // The trace is the method and host followed directly by JCoreLogon's status message.
        assertTrue(traced.toString().startsWith(
            "HostDataGathererFactory.getHostDataGatherer(127.0.0.9)Can't reach HostDataGatherer_IF on 127.0.0.9: "));
        assertTrue(traced.toString().contains("Connection refused"));
    }
}
