/*
 * Contract that every event meets for loggers, handlers and formatters: a mask for filtering, a
 * creation time, named attributes read by formatters, and the text with its inserts or parameters.
 * Both RASMessageEvent and RASTraceEvent implement it.
 */
package com.ibm.ras;

/**
 * An event created by a logger and written by its handlers.
 */
public interface RASIEvent {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Gets the mask of this event, matched against the masks of loggers and handlers.
   */
  public long getMask();

  /**
   * Gets the time at which this event was created, in milliseconds.
   */
  public long getTimeStamp();

  /**
   * Gets the named attribute of this event, or null if it has none.
   *
   * @param name  Name of the attribute, such as "className".
   */
  public Object getAttribute(String name);

  /**
   * Gets the text of this event: a message ID, a text message or a trace text.
   */
  public String getText();

  /**
   * Gets the inserts or parameters of this event, or null if there are none.
   */
  public String[] getParameters();
}
