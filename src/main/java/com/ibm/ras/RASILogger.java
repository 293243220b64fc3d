/*
 * Contract for loggers: a named source of events that keeps a set of handlers, to each of which
 * RASLogger.fireRASEvent passes every event it fires.
 */
package com.ibm.ras;

import java.util.Enumeration;

/**
 * A logger that creates events and fires them to its handlers.
 */
public interface RASILogger {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Gets the name of this logger.
   */
  public String getName();

  /**
   * Adds a handler to this logger.
   *
   * @param handler  The handler to receive this logger's events.
   */
  public void addHandler(RASIHandler handler);

  /**
   * Gets the handlers of this logger.
   *
   * @return Enumeration of RASIHandler objects.
   */
  public Enumeration getHandlers();
}
