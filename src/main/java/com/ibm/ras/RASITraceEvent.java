/*
 * Empty marker. RASHandler.logEvent tests for it to choose the trace mask.
 */
package com.ibm.ras;

/**
 * Marks a trace event. Handlers filter such events with their trace mask.
 */
public interface RASITraceEvent {

  static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";
}
