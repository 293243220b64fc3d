/*
 * JUnit tests that drive message and trace loggers end to end through file and console handlers,
 * then read the output back as text. They check which events masks and suppressed keys let
 * through, and how message IDs, message files and inserts are rendered. They also check that trace
 * output needs isLogging, that a formatter added for an event class replaces the default, and that
 * getConfig and setConfig round-trip for loggers, handlers and formatters.
 */
package com.ibm.ras;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Message and trace logging through handlers, masks, formatters and configuration tables.
 */
public class RASLoggerTest {

  /**
   * Resource bundle holding the sample message IDs used below; it must be on the test classpath.
   */
  private static final String MSG_FILE = "com.ibm.ras.samples.RASMsgs";

  /**
   * Gives each test a fresh directory, deleted afterwards, so the files RASFileHandler appends to
   * start empty.
   */
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  private String read(File f) throws Exception {
    // A handler that never wrote never opened its file, so a missing file reads as empty instead
    // of failing.
    return f.exists() ? new String(Files.readAllBytes(f.toPath())) : "";
  }

  private RASMessageLogger messageLogger(RASHandler h) {
    // Organization, product, component, server Srv and client Cli form the context that shows up
    // in each formatted message line.
    RASMessageLogger m = new RASMessageLogger("M", "", "Org", "Prod", "Comp", "Srv", "Cli");
    m.setMessageFile(MSG_FILE);
    m.addHandler(h);
    return m;
  }

  @Test
  public void messagesReachConsoleAndFile() throws Exception {
    File f = new File(tmp.getRoot(), "msg.log");
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    PrintStream old = System.out;
    // System.out is swapped before the console handler opens, because openDevice wraps whatever
    // System.out is at the first event.
    System.setOut(new PrintStream(out, true));
    try {
      RASMessageLogger m = messageLogger(new RASConsoleHandler("Con", ""));
      m.addHandler(new RASFileHandler("File", "", f.getPath()));
      m.message(2L, "C", "meth", "HOT_DAY", "Monday", new Integer(91));
      m.msg(2L, "C", "meth", "STATIC", MSG_FILE);
      m.textMessage(2L, "C", "meth", "Plain text", "a", "b");
      m.exception(4L, "C", "meth", new IllegalStateException("boom"));
    }
    finally {
      System.setOut(old);
    }
    // One fragment per call. They are the filled-in HOT_DAY text with its full context prefix,
    // part of the STATIC message, a text message's inserts shown as p pairs, and the head of the
    // exception's stack trace.
    String[] expected = { "C meth Org Prod Comp Srv Cli It is Monday and the temperature is 91 degrees.",
                          "with a class name instead of an object.",
                          "Plain text, p1=a, p2=b",
                          "java.lang.IllegalStateException: boom" };
    for (int i = 0; i < expected.length; i++) {
      assertTrue(expected[i], out.toString().contains(expected[i]));
      assertTrue(expected[i], read(f).contains(expected[i]));
    }
  }

  @Test
  public void missingMessageIdOrFileShowsTheIdWithInserts() throws Exception {
    File f = new File(tmp.getRoot(), "msg.log");
    RASMessageLogger m = messageLogger(new RASFileHandler("File", "", f.getPath()));
    // NO_SUCH_ID is absent from the bundle and no.such.Bundle does not exist, so both fall back to
    // the ID followed by the inserts.
    m.message(2L, "C", "meth", "NO_SUCH_ID", "x", "y");
    m.msg(2L, "C", "meth", "HOT_DAY", "no.such.Bundle", "z");
    // A typed null variable is passed instead of a literal null. The expected lines show the null
    // insert printed as null.
    Object none = null;
    m.message(2L, "C", "meth", "NULL_ID", none);
    m.textMessage(2L, "C", "meth", "Null text", "x", none);
    assertTrue(read(f).contains("NO_SUCH_ID, p1=x, p2=y"));
    assertTrue(read(f).contains("HOT_DAY, p1=z"));
    assertTrue(read(f).contains("NULL_ID, p1=null"));
    assertTrue(read(f).contains("Null text, p1=x, p2=null"));
  }

  @Test
  public void masksAndSuppressedKeysFilterEvents() throws Exception {
    File a = new File(tmp.getRoot(), "a.log");
    File b = new File(tmp.getRoot(), "b.log");
    RASFileHandler narrow = new RASFileHandler("A", "", a.getPath());
    // Example: mask 6 against event mask 1 gives 6 & 1 = 0, so handler A writes nothing, while B,
    // with its default mask, writes the message.
    narrow.setMessageMask(6L);
    RASMessageLogger m = messageLogger(narrow);
    m.addHandler(new RASFileHandler("B", "", b.getPath()));

    m.message(1L, "C", "meth", "START_SERVER");
    assertEquals("", read(a));
    assertTrue(read(b).contains("The sample server has started."));

    // From here, event mask 4 against logger mask 3 gives 4 & 3 = 0, so the text message is not
    // written. The suppressed key blocks STATIC even though its mask 2 passes.
    m.setMessageMask(3L);
    m.textMessage(4L, "C", "meth", "masked by the logger");
    m.addSuppressedKey("STATIC");
    m.message(2L, "C", "meth", "STATIC");
    assertFalse(read(b).contains("masked by the logger"));
    assertFalse(read(b).contains("class name instead"));
  }

  @Test
  public void traceEventsNeedIsLoggingAndUseTheTraceFormatter() throws Exception {
    File f = new File(tmp.getRoot(), "trc.log");
    RASTraceLogger t = new RASTraceLogger("T", "");
    t.addHandler(new RASFileHandler("File", "", f.getPath()));
    // isLogging starts false on a new trace logger, so this entry writes nothing and the file is
    // never created.
    t.entry(256L, "C", "meth", "p");
    assertEquals("", read(f));

    t.isLogging = true;
    t.entry(256L, "C", "meth", "p");
    t.trace(1024L, "C", "meth", "point", new Integer(7));
    t.exception(8L, "C", "meth", new IllegalArgumentException("bad"));
    t.exit(256L, "C", "meth");
    t.exit(256L, "C", "meth", Boolean.TRUE);
    t.entry(256L, "C", "meth", "q", null);
    String log = read(f);
    String thread = Thread.currentThread().getName();
    assertTrue(log.contains("C meth " + thread + " T Entry, p1=p"));
    assertTrue(log.contains(" T point, p1=7"));
    assertTrue(log.contains("java.lang.IllegalArgumentException: bad"));
    // An exit with no value ends right after Exit, with no parameter list.
    assertTrue(log.contains(" T Exit\n"));
    assertTrue(log.contains(" T Exit, p1=true"));
    assertTrue(log.contains(" T Entry, p1=q, p2=null"));
  }

  @Test
  public void aFormatterAddedForAnEventClassReplacesTheDefault() throws Exception {
    File f = new File(tmp.getRoot(), "both.log");
    RASFileHandler h = new RASFileHandler("File", "", f.getPath());
    h.addFormatter(new RASFormatter() {
      { addEventClass("com.ibm.ras.RASTraceEvent"); }
      public String format(RASIEvent e) {
        return "CUSTOM " + e.getText();
      }
    });
    RASMessageLogger m = messageLogger(h);
    RASTraceLogger t = new RASTraceLogger("T", "");
    t.addHandler(h);
    t.isLogging = true;
    t.trace(1L, "C", "meth", "point");
    m.textMessage(2L, "C", "meth", "still formatted");
    String[] lines = read(f).split("\n");
    // Exactly two lines: the trace event through the custom formatter, and the message event still
    // through the default message formatter.
    assertEquals(2, lines.length);
    assertEquals("CUSTOM point", lines[0]);
    assertTrue(lines[1].endsWith("C meth Org Prod Comp Srv Cli still formatted"));
  }

  private void assertRoundTrip(RASObject from, RASObject to) {
    to.setConfig(from.getConfig());
    // Whole tables are compared with Hashtable.equals, so the target must end up with the same
    // keys and values after setConfig.
    assertEquals(from.getConfig(), to.getConfig());
  }

  @Test
  public void configTablesRoundTrip() {
    RASMessageLogger m = messageLogger(new RASConsoleHandler());
    m.setMessageMask(5L);
    m.addSuppressedKey("A");
    m.addSuppressedKey("B");
    RASMessageLogger m2 = new RASMessageLogger();
    assertRoundTrip(m, m2);
    assertEquals(5L, m2.getMessageMask());

    RASTraceLogger t = new RASTraceLogger("T", "d", "srv", "cli");
    t.setTraceMask(0x300L);
    RASTraceLogger t2 = new RASTraceLogger();
    assertRoundTrip(t, t2);
    assertEquals(0x300L, t2.getTraceMask());

    RASFileHandler h = new RASFileHandler("F", "d", "x.log");
    h.setMessageMask(6L);
    // -1 sets every bit, showing that decimal mask text keeps negative values.
    h.setTraceMask(-1L);
    RASFileHandler h2 = new RASFileHandler();
    assertRoundTrip(h, h2);
    assertEquals(-1L, h2.getTraceMask());

    assertRoundTrip(new RASSocketHandler("S", "d", "host", 1234), new RASSocketHandler());
    RASTraceFormatter f = new RASTraceFormatter();
    f.setName("TF");
    assertRoundTrip(f, new RASTraceFormatter());
  }
}
