import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class WriteVersionTest {

    @Test
    public void printsTheBannerAndTheBuildBlockOnlyWithV() {
        String banner = run();
        assertTrue(banner.startsWith("Copyright (c) 2000-2005"));
        assertTrue(banner.contains("Version 1.09.02 - 0191"));
        assertFalse(banner.contains("Main Build Started:"));
        String verbose = run("-v");
        assertTrue(verbose.startsWith(banner));
        assertTrue(verbose.contains("Main Build Started:"));
    }

    private static String run(String... args) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // The original System.out is restored in finally, so a main that throws does not leave
        // later tests writing into the buffer.
        try {
            WriteVersion.main(args);
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }
}
