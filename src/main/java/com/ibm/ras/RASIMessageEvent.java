/*
 * Empty marker. Any event that is not a RASITraceEvent gets the message mask.
 */
package com.ibm.ras;

/**
 * Marks a message event. Handlers filter such events with their message mask.
 */
public interface RASIMessageEvent {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";
}
