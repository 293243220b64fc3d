/*
 * Runs a line-echo logging server. main reads an optional port and an optional file name, and the
 * constructor starts a thread whose run opens the file and prints startup messages. It then
 * accepts connections forever, giving each socket its own RASConnectionHandler thread. Every
 * handler receives the same toFile flag and the same PrintWriter, so all clients write to one
 * file.
 */
package com.ibm.ras.server;

import com.ibm.ras.RASMessageCatalog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * <p>
 * Class that implements the RAS Logging Service.  This is a simple
 * socket server that listens on a port for data sent to it and
 * just writes it out.
 */
public class RASLogServer implements Runnable {

	private static final int DEFAULT_PORT = 9991;
	/**
	 * Decided in run and copied to each handler when it is created.
	 */
	private boolean toFile = false;
	private int port = DEFAULT_PORT;
	private PrintWriter pWriter;
	private RASMessageCatalog cat = new RASMessageCatalog("com.ibm.ras.server.RASLogServerMsgs");
	/**
	 * null means output goes to the console only.
	 */
	private String filename;
/**
 * <p>
 * Starts the server and listens on the port specified in the
 * command-line parameters.  If a file name is also specified, then
 * any data written to the port is also written to the file.</p>
 */
public static void main(String[] args) {

	int port = 0;
	String filename = null;

	// No arguments uses the default port, one gives the port, and two give the port and the output
	// file; any other count prints usage and exits with status 1.
	switch (args.length) {
	case 0:
		port = DEFAULT_PORT;
		break;
	case 1:
		// Integer.valueOf throws NumberFormatException for a non-numeric port, which ends main
		// before any server starts.
		port = Integer.valueOf(args[0]).intValue();
		break;
	case 2:
		port = Integer.valueOf(args[0]).intValue();
		filename = args[1];
		break;
	default:
		RASMessageCatalog cat = new RASMessageCatalog("com.ibm.ras.server.RASLogServerMsgs");
		System.err.println(cat.getMessage("USAGE"));
		System.exit(1);

	}

	// The constructor starts the server thread; main then returns, and that non-daemon thread
	// keeps the JVM running.
	new RASLogServer(port, filename);
}

/**
 * <p>
 * Starts the server on its own thread.</p>
 */
public RASLogServer(int port, String filename) {

	this.port = port;
	this.filename = filename;

	// Fields are assigned before start, so the new thread sees the port and file name.
	Thread t = new Thread(this);
	t.start();
}

/**
 * <p>
 * Implements <code>run</code> from <code>Runnable</code>.</p>
 */
public void run() {
	if (filename != null) {
		toFile = true;
		try {
			// With autoflush true, each println is flushed, so lines reach the file as they
			// arrive; FileOutputStream truncates an existing file.
			pWriter = new PrintWriter(new FileOutputStream(filename), true);
		} catch (IOException e) {
			System.err.println(cat.getMessage("ERR_OPEN_FILE", filename));
			System.err.println(e.getMessage());
			e.printStackTrace();
			// Without the file, output goes to the console only.
			toFile = false;
		}
	} else
		toFile = false;

	try {
		write(cat.getMessage("START_SERVER"));
		write(cat.getMessage("CREATE_SOCKET", new Integer(port).toString()));
		if (toFile)
			write(cat.getMessage("OUTPUT_TO_FILE", filename));
		else
			write(cat.getMessage("OUTPUT_TO_CONSOLE"));

		ServerSocket listen = new ServerSocket(port);
		while (true) {
			// accept blocks until a client connects; each connection gets its own thread, so one
			// client cannot hold up the next.
			Socket client = listen.accept();
			RASConnectionHandler rch = new RASConnectionHandler(client, toFile, pWriter);
			Thread t = new Thread(rch);
			t.start();
    	}
	} catch (Throwable t) {
		// Any failure here, for example when the port cannot be bound, prints a stack trace and
		// ends the server thread.
		t.printStackTrace();
		return;
	}
}

/**
 * <p>
 * Writes a String to standard out or to a file.</p>
 */
private void write(String text) {

	// Console output always happens; the file copy is added only when the file opened.
	if (toFile)
		pWriter.println(text);
	System.out.println(text);
}


}
