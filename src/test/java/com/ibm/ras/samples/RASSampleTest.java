/*
 * Runs the sample's main class in a separate JVM whose working directory is a fresh temporary
 * folder, then checks its console output and the three log files it leaves there. The child uses
 * the same java binary and class path as the test. Its standard output goes to out.txt, so it can
 * be read after exit.
 */
package com.ibm.ras.samples;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the sample as a user would, in an empty folder, and reads what it wrote.
 */
public class RASSampleTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(tmp.getRoot(), name).toPath()));
	}

	@Test
	public void sampleRunsToTheEnd() throws Exception {
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		Process p = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
				"com.ibm.ras.samples.RASSample").directory(tmp.getRoot())
				.redirectOutput(new File(tmp.getRoot(), "out.txt")).start();
		// Fails if the child runs longer than 60 seconds; only after it has ended is exitValue
		// usable, since it throws while the process is alive.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, p.exitValue());

		String out = read("out.txt");
		// The console's message mask 6 keeps out the type-1 START_SERVER of the sample's own logger.
		assertFalse(out.matches("(?s).*Samples logserver\\.example \\S+ The sample server has started.*"));
		assertTrue(out.contains("temperature is 101 degrees."));
		assertTrue(out.contains("Manager Sample The sample server has started."));
		assertTrue(out.contains("RASTraceLogger Exit, p1=999"));

		String msgs = read("RASMessage.log");
		String[] expected = { "The sample server has started.", "temperature is 91 degrees.",
				"temperature is 101 degrees.", "This method has no additional parameters.",
				"This method adds two additional parameters, p1=51, p2=Parm 2",
				"java.lang.IllegalArgumentException: Exception demo." };
		// Each expected string must appear somewhere in the message log, and the failure message
		// names the missing one.
		for (int i = 0; i < expected.length; i++)
			assertTrue(expected[i], msgs.contains(expected[i]));
		// Split yields 3 pieces when the phrase occurs exactly twice with text after the last one,
		// since trailing empty pieces are dropped.
		assertEquals(3, msgs.split("with a class name instead of an object.").length);

		String trace = read("RASTrace.log");
		assertTrue(trace.contains("Entry, p1=This is a test, p2=5"));
		assertTrue(trace.contains("1. Trace is valuable"));
		assertTrue(trace.contains("java.lang.IllegalArgumentException"));
		assertTrue(trace.contains("Exit, p1=true"));
		// The manager-configured logger writes to its own file, separate from the message and
		// trace logs.
		assertTrue(read("RASManager.log").contains("another RAS Manager demonstration, p1=99, p2=Parm Y"));
	}
}
