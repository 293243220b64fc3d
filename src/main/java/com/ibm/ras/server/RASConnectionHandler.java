/*
 * Serves one client connection accepted by RASLogServer. The constructor writes a
 * connection-opened message with the client host and a timestamp. run then copies every line the
 * client sends to standard out, and also to the shared file writer when toFile is set. The socket
 * is closed at the end, and all message text comes from the RASLogServerMsgs catalog.
 */
package com.ibm.ras.server;

import com.ibm.ras.RASMessageCatalog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.Socket;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 * Class that handles each client connection for <code>RASLogServer</code>.
 * This is runnable to handle each connection on separate threads.</p>
 */
public class RASConnectionHandler implements Runnable {

	/**
	 * When true, write also prints to pWriter, which must then be non-null.
	 */
	private boolean toFile = false;
	private PrintWriter pWriter;
	private RASMessageCatalog cat = new RASMessageCatalog("com.ibm.ras.server.RASLogServerMsgs");

	// One format per handler: SimpleDateFormat is not safe to share between threads.
	private SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS");

	/**
	 * Accepted client connection; this handler reads from it and closes it when run ends.
	 */
	private Socket socket;
/**
 * <p>
 * Constructs the connection handler by requiring the open connection
 * to the client.  This writes a message that the connection was opened.</p>
 */
public RASConnectionHandler(Socket socket, boolean toFile, PrintWriter pWriter) {

	this.socket = socket;
	this.toFile = toFile;
	this.pWriter = pWriter;

	String dstamp = df.format(new Date());
	// The host name is looked up from the socket's remote address and sent with the timestamp into
	// the CONNECTION_OPENED message.
	write(cat.getMessage("CONNECTION_OPENED", socket.getInetAddress().getHostName(), dstamp));
}

/**
 * <p>
 * Implements <code>run</code> from <code>Runnable</code>.  It listens on the
 * input stream and writes any data received to standard out or to a disk file.</p>
 */
public void run() {
	BufferedReader userInput;
	try {
		// If the input stream cannot be opened, the error is reported and run returns without
		// reading anything.
		userInput = new BufferedReader(new InputStreamReader(socket.getInputStream()));
	} catch (Throwable t) {
		write(cat.getMessage("ERR_INPUT_STREAM"));
		write(t.getMessage());
		return;
	}

	try {

		String line = null;
		// readLine returns null once the client closes its side, which ends the loop normally and
		// writes no closed message.
		while ((line = userInput.readLine()) != null)
			write(line);

	} catch (Throwable t) {
		// A read error ends the connection; the closed message gets the host and the time,
		// followed by the error text.
		String dstamp = df.format(new Date());
		write(cat.getMessage("CONNECTION_CLOSED", socket.getInetAddress().getHostName(), dstamp));
		write(t.getMessage());
		return;
	} finally {
		// Closing the socket also closes its input stream and releases the connection.
		try {
			socket.close();
		} catch (IOException e) {
		}
	}
}

/**
 * <p>
 * Writes a String to standard out or to a file.</p>
 */
private void write(String text) {

	// Console output always happens; the file copy is extra.
	if (toFile)
		pWriter.println(text);
	System.out.println(text);
}


}
