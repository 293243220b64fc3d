/*
 * Adds no methods to RASILogger; it only marks message loggers.
 */
package com.ibm.ras;

/**
 * A logger of message events.
 */
public interface RASIMessageLogger extends RASILogger {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";
}
