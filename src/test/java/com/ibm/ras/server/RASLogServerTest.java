/*
 * Tests the log server and socket handlers over loopback. One test starts a server on a free port,
 * sends a message and a trace entry through a shared socket handler, and polls the server's output
 * file. Another runs a connection handler on a socket whose client has already closed. A third
 * logs through a handler with no server listening. Timing relies on polling, so every wait is a
 * bounded loop with 50 ms sleeps.
 */
package com.ibm.ras.server;

import static org.junit.Assert.*;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASSocketHandler;
import com.ibm.ras.RASTraceLogger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Socket handlers sending formatted events to the log server, on loopback only.
 */
public class RASLogServerTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Asks the system for an ephemeral port and releases it at once, so a server or a refused
	 * connect can use that number.
	 */
	private int freePort() throws Exception {
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	/**
	 * Polls up to 100 times at 50 ms, about 5 s, and returns the last content read even if text
	 * never showed up, leaving the failure to the caller's assertions.
	 */
	private String waitFor(File f, String text) throws Exception {
		String content = "";
		for (int i = 0; i < 100 && !content.contains(text); i++) {
			Thread.sleep(50);
			content = f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
		}
		return content;
	}

	@Test
	public void serverWritesWhatSocketHandlersSend() throws Exception {
		int port = freePort();
		File out = new File(tmp.getRoot(), "server.log");
		new RASLogServer(port, out.getPath());
		// Connecting is retried until the server started by the constructor accepts, up to about 5
		// s, so the handler below does not meet a refused port.
		for (int i = 0; i < 100; i++) {
			try {
				new Socket("localhost", port).close();
				break;
			} catch (Exception e) {
				Thread.sleep(50);
			}
		}

		RASSocketHandler h = new RASSocketHandler("Sock", "", "localhost", port);
		RASMessageLogger m = new RASMessageLogger("M", "");
		RASTraceLogger t = new RASTraceLogger("T", "");
		m.addHandler(h);
		t.addHandler(h);
		// Set directly on the field; the test expects the trace entry to reach the server only
		// with it on.
		t.isLogging = true;
		m.textMessage(2L, "C", "meth", "Sent", "a", "b");
		t.entry(256L, "C", "meth");
		h.stop();

		// The server may still be writing after the handler stops, so the wait is for the last
		// expected line.
		String log = waitFor(out, " T Entry");
		assertTrue(log.contains("Listening on port " + port));
		assertTrue(log.contains("Connection opened from"));
		assertTrue(log.contains("C meth Sent, p1=a, p2=b"));
		assertTrue(log.contains(" T Entry"));
	}

	@Test
	public void connectionHandlerClosesTheSocketWhenTheClientLeaves() throws Exception {
		ServerSocket listen = new ServerSocket(0);
		Socket client = new Socket("localhost", listen.getLocalPort());
		Socket accepted = listen.accept();
		listen.close();
		// run is called on the test thread; because the client closed first, it is expected to
		// reach end of stream, return and close the accepted socket.
		RASConnectionHandler rch = new RASConnectionHandler(accepted, false, null);
		client.close();
		rch.run();
		assertTrue(accepted.isClosed());
	}

	@Test
	public void failedConnectIsReportedAndLoggingGoesOn() throws Exception {
		int port = freePort();
		ByteArrayOutputStream err = new ByteArrayOutputStream();
		PrintStream old = System.err;
		// System.err is swapped to capture the report, and the finally block restores it even if
		// logging throws.
		System.setErr(new PrintStream(err, true));
		try {
			RASMessageLogger m = new RASMessageLogger("M", "");
			m.addHandler(new RASSocketHandler("Sock", "", "localhost", port));
			// Nothing listens on the freed port, so the connect fails; the test passes only if
			// textMessage does not throw and the failure is printed to System.err.
			m.textMessage(2L, "C", "meth", "lost");
		} finally {
			System.setErr(old);
		}
		assertTrue(err.toString().contains("server localhost on port " + port + "."));
	}
}
