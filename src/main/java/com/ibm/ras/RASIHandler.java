/*
 * Contract a logger uses to deliver events. RASLogger.fireRASEvent calls logEvent on every
 * attached handler, and the handler decides by mask whether to write. Formatters are added per
 * event class, and stop closes the output device.
 */
package com.ibm.ras;

import java.util.Enumeration;

/**
 * Writes the events fired by loggers to an output device.
 */
public interface RASIHandler {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Gets the name of this handler.
   */
  public String getName();

  /**
   * Closes the output device of this handler.
   */
  public void stop();

  /**
   * Adds a formatter for the event classes it formats.
   *
   * @param formatter  The formatter to add.
   */
  public void addFormatter(RASIFormatter formatter);

  /**
   * Gets the formatters of this handler.
   *
   * @return Enumeration of RASIFormatter objects.
   */
  public Enumeration getFormatters();

  /**
   * Gets the mask of the message events this handler writes.
   */
  public long getMessageMask();

  /**
   * Gets the mask of the trace events this handler writes.
   */
  public long getTraceMask();

  /**
   * Writes an event, if its mask is enabled in this handler.
   *
   * @param event  The event to write.
   */
  public void logEvent(RASIEvent event);
}
