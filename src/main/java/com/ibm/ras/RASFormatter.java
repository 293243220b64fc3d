/*
 * Shared base for the formatters. It keeps the list of event class names that
 * RASHandler.addFormatter uses to register this formatter, and supplies the separator and time
 * stamp text that subclasses put into each line. Subclasses register their classes in their
 * constructor and implement format.
 */
package com.ibm.ras;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Base class of the formatters, which turn events into lines of text.
 *
 * <p>
 * A formatter names the event classes it formats, so that a handler can choose the formatter for
 * each event.
 */
public abstract class RASFormatter extends RASObject implements RASIFormatter {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  private Vector eventClasses = new Vector();

  /**
   * Adds the name of an event class that this formatter formats.
   *
   * @param className  Fully qualified name of the event class.
   */
  public void addEventClass(String className) {
    // Null and duplicate names are dropped, so getEventClasses lists each class once.
    if (className != null && eventClasses.contains(className) == false)
      eventClasses.addElement(className);
  }

  /**
   * Gets the names of the event classes this formatter formats.
   *
   * @return Enumeration of class name Strings.
   */
  public Enumeration getEventClasses() {
    return eventClasses.elements();
  }

  /**
   * Gets the text written between the fields of a formatted event.
   */
  public String getSeparator() {
    return " ";
  }

  /**
   * Formats a time stamp, for example "1998.06.30 14:05:09:123".
   *
   * @param time  The time in milliseconds.
   */
  public String getTime(long time) {
    // A new SimpleDateFormat is made on each call and uses the default time zone and locale. A
    // colon, not a dot, comes before the milliseconds.
    return new SimpleDateFormat("yyyy.MM.dd HH:mm:ss:SSS").format(new Date(time));
  }

  /**
   * Formats a specified event and returns a string containing the formatted data.
   *
   * @param e  The event being formatted.
   */
  public abstract String format(RASIEvent e);
}
