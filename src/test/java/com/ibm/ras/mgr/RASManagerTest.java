/*
 * Exercises the manager that builds message loggers, their handlers and formatters by name from a
 * properties resource on the class path. Each test starts from a restored configuration with the
 * base log file absent. It then fetches loggers through the manager and checks handler names,
 * masks, group handlers and what reaches the file. The return test depends on call order: one
 * logger is shared between gets, and its handler starts writing to a new file only after the
 * in-use count has dropped to zero.
 */
package com.ibm.ras.mgr;

import static org.junit.Assert.*;

import com.ibm.ras.RASFileHandler;
import com.ibm.ras.RASIFormatter;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASILogger;
import com.ibm.ras.RASMessageLogger;

import java.io.File;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

/**
 * Loggers, handlers and formatters built by name from a property data store.
 */
public class RASManagerTest
{
  private RASManager mgr;
  private File baseLog = new File ("target/mgr-base.log");

  @Before
  public void restore () throws Exception
  {
    mgr = RASManager.getManager();
    // Added again before every test; restoreConfig then reloads from the stores, so each test
    // starts from the configured state.
    mgr.addDataStore (new RASPropertyDataStore ("/com/ibm/ras/mgr/TestDataStore.properties"));
    mgr.setBaseGroup (new RASBaseGroup());
    mgr.restoreConfig();
    // Deleted after the restore, so any text a test finds was written by that test.
    baseLog.delete();
  }

  /**
   * Maps each element to its getName(); an element that is neither a RASIHandler nor a
   * RASIFormatter fails with ClassCastException.
   */
  private Vector names (Enumeration e)
  {
    Vector v = new Vector();
    while (e.hasMoreElements())
    {
      Object o = e.nextElement();
      v.addElement (o instanceof RASIHandler ? ((RASIHandler)o).getName() : ((RASIFormatter)o).getName());
    }
    return v;
  }

  private String read (File f) throws Exception
  {
    // A missing file reads as the empty string, so "nothing written" can be asserted without
    // catching an exception.
    return f.exists() ? new String (Files.readAllBytes (f.toPath())) : "";
  }

  @Test
  public void loggerWithoutHandlerNamesGetsTheDefaultHandlers () throws Exception
  {
    RASMessageLogger logger = (RASMessageLogger)mgr.getMessageLogger ("Defaulted");
    assertEquals ("Org", logger.getOrganization());

    // Only the first handler is inspected; for this logger the default handlers are expected to
    // begin with BaseFile.
    RASFileHandler handler = (RASFileHandler)logger.getHandlers().nextElement();
    assertEquals ("BaseFile", handler.getName());
    assertEquals (3L, handler.getMessageMask());

    // Type 2 is expected to pass mask 3, and the key START_SERVER is expected to resolve to the
    // sample server text, with class, method and organization ahead of it.
    logger.message (2L, "C", "m", "START_SERVER");
    assertTrue (read (baseLog).contains ("C m Org The sample server has started."));
  }

  @Test
  public void groupLoggerGetsBaseAndGroupHandlersWithTheirFormatters ()
  {
    RASILogger logger = mgr.getMessageLogger ("Grouped", "G");
    Vector handlers = new Vector();
    Enumeration e = logger.getHandlers();
    while (e.hasMoreElements())
      handlers.addElement (e.nextElement());

    // Base-group handlers come before the group's own, so index 0 is BaseFile and index 1 is
    // GroupFile.
    assertEquals ("BaseFile", ((RASFileHandler)handlers.elementAt (0)).getName());
    RASFileHandler groupFile = (RASFileHandler)handlers.elementAt (1);
    assertEquals ("GroupFile", groupFile.getName());
    assertTrue (names (groupFile.getFormatters()).contains ("GroupFormatter"));
  }

  @Test
  public void lastReturnStopsTheHandlersAndAnotherGetRestartsThem () throws Exception
  {
    RASMessageLogger first = (RASMessageLogger)mgr.getMessageLogger ("Defaulted");
    RASMessageLogger second = (RASMessageLogger)mgr.getMessageLogger ("Defaulted");
    // Both gets return the same logger, yet BaseFile's in-use count is 1, so the count tracks
    // loggers using the handler, not gets.
    assertSame (first, second);
    assertEquals (1, names (first.getHandlers()).size());
    RASConfig handlerConfig = mgr.getBaseGroup().getHandlerConfig ("BaseFile");
    assertEquals (1, handlerConfig.getInUseCount());

    first.message (2L, "C", "m", "START_SERVER");
    mgr.returnMessageLogger (first);
    // The handler keeps its already-open stream after the file is deleted, so text written through
    // second never appears under the path.
    baseLog.delete();
    second.textMessage (2L, "C", "m", "still open");
    assertEquals ("", read (baseLog));

    mgr.returnMessageLogger (second);
    // Only the second return drops the count to 0; the next get opens the handler again, which
    // recreates the file.
    assertEquals (0, handlerConfig.getInUseCount());
    RASMessageLogger again = (RASMessageLogger)mgr.getMessageLogger ("Defaulted");
    again.textMessage (2L, "C", "m", "reopened");
    assertTrue (read (baseLog).contains ("reopened"));
  }

  @Test
  public void unknownNamesGroupsAndClassesGiveNull ()
  {
    // Each lookup failure yields null rather than an exception: an unconfigured name, an unknown
    // group, the Broken entry, and a trace-logger request for a name set up as a message logger.
    assertNull (mgr.getMessageLogger ("Unknown"));
    assertNull (mgr.getMessageLogger ("Defaulted", "NoSuchGroup"));
    assertNull (mgr.getMessageLogger ("Broken"));
    assertNull (mgr.getTraceLogger ("Defaulted"));
  }
}
