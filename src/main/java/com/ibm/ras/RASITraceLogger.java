/*
 * Adds no methods to RASILogger; it only marks trace loggers.
 */
package com.ibm.ras;

/**
 * A logger of trace events.
 */
public interface RASITraceLogger extends RASILogger {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";
}
