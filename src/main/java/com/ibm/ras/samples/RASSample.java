/*
 * Runs on its own thread and builds one message logger and one trace logger that share a console
 * handler, each also writing to its own log file. It then sends sample messages, trace points and
 * an exception through them, and finally logs through loggers obtained from RASManager. initRAS
 * must run before messageSample and traceSample, because they use the logger fields it sets. The
 * three handlers are stopped only after every sample has run.
 */
package com.ibm.ras.samples;

import com.ibm.ras.RASConsoleHandler;
import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASIMessageEvent;
import com.ibm.ras.RASITraceEvent;
import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;
import com.ibm.ras.mgr.RASManager;
import com.ibm.ras.mgr.RASPropertyDataStore;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <p>
 *	Sample code that shows you how to use the RAS API methods.
 *	<code>RASSample</code> is runnable.  It constructs a message logger
 *	and a trace logger, and exercises some of the <code>message()</code>,
 *	<code>textMessage()</code>, and <code>exception()</code> methods of
 *	<code>RASMessageLogger</code>, as well as some of the tracing methods of
 *	<code>RASTraceLogger</code>.  This can be run from a command line with
 *	the command:<pre>
 *	java <I>javaParms</I> com.ibm.ras.samples.RASSample</pre>
 * </p>
 */
public class RASSample extends Thread implements RASIMessageEvent, RASITraceEvent {
	/**
	 * Bundle name given to setMessageFile, and later passed directly to msg() once the logger's
	 * own message file has been cleared; keys such as START_SERVER and HOT_DAY are looked up in
	 * it.
	 */
	private static final String MSG_FILE	=	"com.ibm.ras.samples.RASMsgs";

	/**
	 * Added to both loggers, so messages and trace points both reach the console; it is stopped
	 * once, in run.
	 */
	private RASConsoleHandler conLog;
	/**
	 * File handler that receives only message output, written to RASMessage.log.
	 */
	private RASFileHandler msgLog;
	/**
	 * File handler that receives only trace output; its file name is set after construction in
	 * initRAS.
	 */
	private RASFileHandler trcLog;

	/**
	 * Created by initRAS; messageSample uses it, so it is null until initRAS has run.
	 */
	private RASMessageLogger msgLogger;
	/**
	 * Created by initRAS and switched on there through isLogging; traceSample uses it.
	 */
	private RASTraceLogger trcLogger;

/**
 * <p>
 *	Starts the sample on its own thread.</p>
 */
public static void main(String[] args) {
	// start() runs run() on the new thread, so main returns at once while the sample continues.
	new RASSample().start();
}

/**
 * <p>
 *	Overrides <code>run</code> in <code>java.lang.Thread</code>.
 *	This method calls <code>messageSample()</code> to exercise the
 *	<code>message()</code> and <code>textMessage()</code> methods
 *	of <code>RASMessageLogger</code>.</p>
 * <p>
 *	It also calls <code>traceSample</code> to exercise some of the
 *	tracing methods of <code>RASTraceLogger</code>, and
 *	<code>managerSample</code> to use loggers from the RAS manager.</p>
 */
public void run() {
	// Order matters: the later samples use the loggers and handlers created here, and would find
	// null fields if called first.
	initRAS();
	messageSample();
	traceSample();
	managerSample();

	// Stopped only after managerSample, so every earlier message has already gone through these
	// handlers.
	conLog.stop();
	msgLog.stop();
	trcLog.stop();
}

/**
 * <p>
 *	Initializes data structures for the RAS APIs.  This constructs
 *	a message logger and a trace logger, and sets the properties
 *	required to use the RAS API classes.</p>
 */
public void initRAS() {

	//--------------------------------------------------------------------
	// Instantiate a message logger.
	//--------------------------------------------------------------------

	msgLogger = new RASMessageLogger("MsgLogger", "Sample Message Logger");

	//--------------------------------------------------------------------
	// Instantiate a trace logger.
	//--------------------------------------------------------------------

	trcLogger = new RASTraceLogger("TrcLogger", "Sample Trace Logger");

	//--------------------------------------------------------------------
	// Instantiate handlers.
	//--------------------------------------------------------------------

	conLog = new RASConsoleHandler("Console", "Console Handler");
	// The log file name can be given to the constructor, or set afterwards as is done for trcLog
	// below.
	msgLog = new RASFileHandler("MsgLog", "RAS Message Log", "RASMessage.log");
	trcLog = new RASFileHandler("TrcLog", "RAS Trace Log");
	trcLog.setFileName("RASTrace.log");

	//--------------------------------------------------------------------
	// Set handlers into the message logger.
	//--------------------------------------------------------------------

	msgLogger.addHandler(conLog);
	// Each message now goes to both the console and RASMessage.log.
	msgLogger.addHandler(msgLog);

	//--------------------------------------------------------------------
	// Specify the file name for the message logger.
	//--------------------------------------------------------------------

	msgLogger.setMessageFile(MSG_FILE);

	//--------------------------------------------------------------------
	// Some values can be set into the message logger so the information
	// can appear in the message header.
	//--------------------------------------------------------------------

	msgLogger.setOrganization("Example Org");
	// These values are stored on the logger so they can appear in each message header.
	msgLogger.setProduct("RAS Toolkit");
	msgLogger.setComponent("Samples");
	msgLogger.setServer("logserver.example");
	 try {
		// The client is the local host name; if it cannot be resolved, the fixed name "localhost"
		// is used instead.
		msgLogger.setClient(InetAddress.getLocalHost().getHostName());
	} catch (UnknownHostException e) {
		msgLogger.setClient("localhost");
	}

	//--------------------------------------------------------------------
	// Set handlers into the trace logger.
	//--------------------------------------------------------------------

	trcLogger.addHandler(conLog);
	// conLog is now attached to both loggers, while trcLog serves only the trace logger.
	trcLogger.addHandler(trcLog);

	//--------------------------------------------------------------------
	// Set the mask for the console handler.  This is set here in order to
	// show the difference between console and file handlers.  See the
	// <code>RASFileHandler</code> class for more information.
	//--------------------------------------------------------------------

	conLog.setMessageMask(6L);

	//--------------------------------------------------------------------
	// Turn on the trace logger.
	//--------------------------------------------------------------------

	trcLogger.isLogging = true;
}

/**
 * <p>
 *	Demonstrates the use of the message logger.  This calls the
 *	<code>message()</code> and <code>textMessage()</code> methods of
 *	<code>msgLogger</code>.</p>
 */
public void messageSample() {

	//--------------------------------------------------------------------
	// Write out a simple message with no additional parameters.
	//--------------------------------------------------------------------

	msgLogger.message(1L, this, "messageSample", "START_SERVER");

	//--------------------------------------------------------------------
	// Write out a message with additional parameters.
	//--------------------------------------------------------------------

	String today = (new SimpleDateFormat("EEEEE")).format(new Date());
	// The parameters are passed as Objects, so the int is boxed explicitly.
	Integer temperature = new Integer(91);

	// today (the full weekday name from the pattern EEEEE in the default locale) and 91 are passed
	// as the two parameters of the HOT_DAY message.
	msgLogger.message(2L, this, "messageSample", "HOT_DAY", today, temperature);

	//--------------------------------------------------------------------
	// Here is an example of calling message() with the parms packed
	// into an Object array.
	//--------------------------------------------------------------------

	Object[] o = new Object[2];
	// Same two parameters in array form; only the temperature differs, 101 instead of 91.
	o[0] = today;
	o[1] = new Integer(101);
	msgLogger.message(2L, this, "messageSample", "HOT_DAY", o);

	//--------------------------------------------------------------------
	// Here is an example of a message logged when you know the class in which
	// the message was invoked from.  This is similar to the first message
	// example but, it passes the classname instead of an <code>Object</code> reference.
	// This could also be used as an example of logging a "static" message
	// from a class that does not necessarily need an instance.
	//--------------------------------------------------------------------

	msgLogger.message(4L, "com.ibm.ras.samples.RASSample", "messageSample", "STATIC");

	//--------------------------------------------------------------------
	// The message file of the logger is cleared, and the message file is
	// named in the call instead.
	//--------------------------------------------------------------------

	msgLogger.setMessageFile("");
	// With the logger's message file cleared, msg() names the bundle itself as its last argument.
	msgLogger.msg(4L, "com.ibm.ras.samples.RASSample", "messageSample", "STATIC", MSG_FILE);

	//--------------------------------------------------------------------
	// These examples are used to show different ways to log a text message.
	//--------------------------------------------------------------------

	msgLogger.textMessage(2L, this, "messageSample",  "This method has no additional parameters.");
	// Extra objects after the text, here 51 and "Parm 2", are passed along with the text message.
	msgLogger.textMessage(2L, this, "messageSample", "This method adds two additional parameters", new Integer(51), "Parm 2");

	//--------------------------------------------------------------------
	// This is an example of logging an exception in the message log.
	//--------------------------------------------------------------------

	msgLogger.exception(4L, this, "messageSample", new IllegalArgumentException("Exception demo."));
}

/**
 * <p>
 *	Demonstrates the use of the trace logger.  This calls the
 *	<code>entry()</code>, <code>trace()</code>, and <code>exit()</code>
 *	methods of <code>trcLogger</code>. It also demonstrates how to
 *	use the isLoggable() method.</p>
 */
public void traceSample() {

	// Just sample values to pass to places in the trace.
	int iVal = 5;
	// sVal and iVal are handed to the first entry() call as its parameters.
	String sVal = "This is a test";

	//--------------------------------------------------------------------
	// Each trace point is guarded by a check of isLogging.
	//--------------------------------------------------------------------

	if (trcLogger.isLogging)
		trcLogger.entry(256L, this, "traceSample", sVal, new Integer(iVal));

	//--------------------------------------------------------------------
	// The next example calls the <code>isLoggable()</code> method to
	// determine if the trace level is enabled.  If the value is true, the
	// trace point is set.
	//--------------------------------------------------------------------

	if (trcLogger.isLoggable(260L))
		trcLogger.entry(256L, this, "traceSample");

	//--------------------------------------------------------------------
	// Trace a text with no additional parameters.
	//--------------------------------------------------------------------

	if (trcLogger.isLogging)
		trcLogger.trace(1024L, this, "traceSample", "1. Trace is valuable when Bad Things happen to Gooodd Code.");

	//--------------------------------------------------------------------
	// Trace an <code>IllegalArgumentException</code> that has no message.
	//--------------------------------------------------------------------

	if (trcLogger.isLogging)
		trcLogger.exception(8L, this, "traceSample", new IllegalArgumentException());

	//--------------------------------------------------------------------
	// Trace an exit point, passing the classname instead of an
	// <code>Object</code> reference.
	//--------------------------------------------------------------------

	if (trcLogger.isLogging)
		trcLogger.exit(256L, "com.ibm.ras.samples.RASSample", "traceSample");

	//--------------------------------------------------------------------
	// Trace an exit point with a return value.
	//--------------------------------------------------------------------

	if (trcLogger.isLogging)
		trcLogger.exit(256L, this, "traceSample", new Boolean(true));
}

/**
 * <p>
 *	Demonstrates loggers obtained from the <code>RASManager</code>,
 *	configured by a property data store.</p>
 */
public void managerSample() {
	// Stays null if the properties cannot be read; the error is only printed, and getManager below
	// is called with whatever ds holds.
	RASPropertyDataStore ds = null;
	// Path given to the RASPropertyDataStore constructor, which reads the logger settings from it.
	String sDs = "/com/ibm/ras/samples/RASDataStore.properties";
	try {
		ds = new RASPropertyDataStore(sDs);
	} catch (FileNotFoundException ex) {
		// FileNotFoundException is a subclass of IOException, so it must be caught first or the
		// second catch would never see it separately.
		System.err.println("Yuck:  " + ex.getMessage());
	} catch (IOException ex) {
		System.err.println("Oooooo:  " + ex.getMessage());
	}
	// The manager hands out loggers configured from ds.
	RASManager mgr = RASManager.getManager(ds);

	// Loggers are looked up by name and cast, because getMessageLogger returns a more general
	// type.
	RASMessageLogger msgLogger1 = (RASMessageLogger) mgr.getMessageLogger("RASMessageLogger1");
	// This logger is obtained with the extra "Sample" argument, which is given again when it is
	// returned below.
	RASMessageLogger msgLogger2 = (RASMessageLogger) mgr.getMessageLogger("RASMessageLogger2", "Sample");

	msgLogger1.message(2L, this, "messageSample", "START_SERVER");
	msgLogger1.textMessage(2L, this, "managerSample", "This is a RAS Manager demonstration", new Integer(88), "Parm X");

	msgLogger2.textMessage(2L, this, "managerSample", "This is another RAS Manager demonstration", new Integer(99), "Parm Y");

	// Cast for the same reason as the message loggers above.
	RASTraceLogger trcLogger = (RASTraceLogger) mgr.getTraceLogger("RASTraceLogger");

	// Forced on here, so the guarded exit below always runs, whatever the property data store set.
	trcLogger.isLogging = true ;
	if (trcLogger.isLogging)
		trcLogger.exit(256L, this, "traceSample", new Integer(999));

	// Each logger obtained from the manager is handed back once the demonstration is done,
	// msgLogger2 with the same "Sample" argument it was obtained with.
	mgr.returnMessageLogger(msgLogger1);
	mgr.returnMessageLogger(msgLogger2, "Sample");
	mgr.returnTraceLogger(trcLogger);

}
}
