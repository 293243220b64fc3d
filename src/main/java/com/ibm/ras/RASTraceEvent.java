/*
 * Trace event built by a trace logger. Like RASMessageEvent, it keeps the mask, text, parameters
 * and creation time, and stores its context as string attributes. It also records the creating
 * thread's name and the logger's name, which appear in the trace line the tests read. Mask text
 * conversion is delegated to RASMessageEvent, so both event kinds share one configuration format.
 */
package com.ibm.ras;

import java.util.Hashtable;

/**
 * A trace event, created by RASTraceLogger.
 *
 * <p>
 * The text names the trace point, and the parameters are the values traced with it.
 */
public class RASTraceEvent implements RASIEvent, RASITraceEvent {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  private long      mask;
  private long      timeStamp = System.currentTimeMillis();
  private String    text;
  private String[]  params;
  /**
   * Hashtable rejects null values, so a null field is left out and getAttribute gives null.
   */
  private Hashtable attributes = new Hashtable();

  /**
   * Constructs a trace event. The thread creating it is recorded as "threadID".
   *
   * @param mask  The mask of this trace event.
   * @param text  Text identifying the trace point.
   * @param params  The values traced.
   * @param className  The class of the caller.
   * @param methodName  The method of the caller.
   * @param logger  The logger creating this event.
   * @param server  Server name specifying a server-side context.
   * @param client  Client name specifying a client-side context.
   * @param ex  The exception traced, or null.
   */
  public RASTraceEvent(long mask, String text, String[] params,
                       String className, String methodName, RASILogger logger,
                       String server, String client, Exception ex) {
    this.mask = mask;
    this.text = text;
    this.params = params;
    String[] keys = { "className", "methodName", "server", "client" };
    String[] values = { className, methodName, server, client };
    for (int i = 0; i < keys.length; i++){
      if (values[i] != null)
        attributes.put(keys[i], values[i]);
    }
    // Records the thread's name, not the Thread object, so the attribute is a String the formatter
    // can print.
    attributes.put("threadID", Thread.currentThread().getName());
    // Precondition: logger must not be null, or this line throws NullPointerException before the
    // exception attribute is set.
    attributes.put("logger", logger.getName());
    if (ex != null)
      attributes.put("exception", ex);
  }

  /**
   * Converts a mask to the text stored in configuration tables.
   *
   * @param mask  The mask to convert.
   */
  public static String maskToString(long mask) {
    // Delegates so that both event kinds write and read masks the same way. RASHandler uses this
    // method for traceMask.
    return RASMessageEvent.maskToString(mask);
  }

  /**
   * Converts the text written by maskToString back to a mask.
   *
   * @param mask  The text to convert.
   */
  public static long maskLongValue(String mask) {
    return RASMessageEvent.maskLongValue(mask);
  }

  public long getMask() {
    return mask;
  }

  public long getTimeStamp() {
    return timeStamp;
  }

  public Object getAttribute(String name) {
    return attributes.get(name);
  }

  public String getText() {
    return text;
  }

  public String[] getParameters() {
    return params;
  }
}
