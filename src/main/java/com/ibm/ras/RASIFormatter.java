/*
 * Contract that RASHandler relies on. addFormatter reads getEventClasses to register the formatter
 * under each class name, and logEvent calls format to get the line it prints.
 */
package com.ibm.ras;

import java.util.Enumeration;

/**
 * Turns an event into a line of text.
 */
public interface RASIFormatter {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Gets the name of this formatter.
   */
  public String getName();

  /**
   * Formats an event and returns the formatted text.
   *
   * @param e  The event being formatted.
   */
  public String format(RASIEvent e);

  /**
   * Gets the names of the event classes this formatter formats.
   *
   * @return Enumeration of class name Strings.
   */
  public Enumeration getEventClasses();
}
