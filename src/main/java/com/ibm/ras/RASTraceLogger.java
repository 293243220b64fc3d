package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Performs entry/exit and trace logging.
 *
 * <p>
 * Provides convenience methods for generating RASTraceEvent objects and firing 
 * such events to all attached RASHandlers.
 */
public class RASTraceLogger 
       extends RASLogger
       implements RASITraceLogger {

  /**
   * Used as the event text for entry and exit events.
   */
  private static final String ENTRY = "Entry";
  private static final String EXIT  = "Exit";

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Default trace mask. Change it only through setTraceMask so the cached loggable mask stays
   * current.
   */
  private long traceMask = 0x000007FFL;    // Declare instance variables

  /**
   * Constructs a trace logger with default values.
   */
  public RASTraceLogger() {
    this("", "");
  }

  /**
   * Constructs a trace logger with the specified name.
   *
   * @param name  Name of this trace logger. 
   */
  public RASTraceLogger(String name) {
    this(name, "");
  }

  /**
   * Constructs a trace logger with the specified name and description.
   *
   * @param name  Name of this trace logger. 
   * @param desc  Description of the trace logger. 
   */
  public RASTraceLogger(String name, String desc) {
    // Unlike the message logger, these constructors leave isLogging as the superclass sets it.
    super(name, desc);
  }

  /**
   * Constructs a trace logger with the specified name and description.
   *
   * @param name  Name of this trace logger. 
   * @param desc  Description of the trace logger. 
   * @param server  Server name specifying a server-side context. 
   * @param client  Client name specifying a client-side context. 
   */
  public RASTraceLogger(String name, String desc, String server, 
                        String client) {
    super(name, desc, server, client);
  }

  /**
   * Gets the initialization parameters for this trace logger.
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {
    
    Hashtable ht = super.getConfig();
    // Stored as text so setConfig can read it back with maskLongValue.
    ht.put("traceMask", RASTraceEvent.maskToString(getTraceMask()));
    return ht;
  }

  /**
   * Sets the initialization parameters for this trace logger.
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {
    
    super.setConfig(p);

    // Goes through setTraceMask so the cached mask is recomputed. Other keys are left to the
    // superclass.
    if (p.containsKey("traceMask"))
      setTraceMask(RASTraceEvent.maskLongValue((String) p.get("traceMask")));
  }

  /**
   * Retrieves the trace logger's current trace level.
   *
   */
  public long getTraceMask() {
    return traceMask;
  }

  /**
   * Sets the trace logger's trace level.
   *
   * @param  mask  The trace logger's trace level.
   */
  public void setTraceMask(long mask) {
    traceMask = mask;
    // Without this call, the cached loggable mask would keep filtering by the old trace mask.
    maskValueChanged();
  }

  /**
   * Creates and fires a trace event representing an entry into a
   * method. The entry/exit bit (4) is added to the mask.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   */
  public void entry(long mask, Object obj, String m) {

    // An uncast null binds to the Object[] overload, the most specific match, so the event has no
    // parameters rather than one null parameter.
    trace(mask | 4L, obj.getClass().getName(), m, 
          ENTRY, null);
  }

  /**
   * Creates and fires a trace event representing an entry into a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param p1  The first parameter for the traced method.
   */
  public void entry(long mask, Object obj, String m, Object p1) {

    Object[] p = { p1 };
    // The entry/exit bit is ORed in here as well, so the caller's bits are kept and bit 4 is
    // always set. For example, a mask of 0x1 becomes 0x5.
    trace(mask | 4L, obj.getClass().getName(), m, 
          ENTRY, p);
  }

  /**
   * Creates and fires a trace event representing an entry into a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param p1  The first parameter for the traced method.
   * @param p2  The second parameter for the traced method.
   */
  public void entry(long mask, Object obj, String m, Object p1, Object p2) {

    Object[] p = { p1, p2 };
    trace(mask | 4L, obj.getClass().getName(), m, 
          ENTRY, p);
  }

  /**
   * Creates and fires a trace event representing an entry into a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param p  The parameters for the traced method.
   */
  public void entry(long mask, Object obj, String m, Object[] p) {

    // getName() returns a String, so this binds to the String-class overload, not back to this
    // method.
    trace(mask | 4L, obj.getClass().getName(), m, 
          ENTRY, p);
  }


  /**
   * Creates and fires a trace event representing an entry into a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   */
  public void entry(long mask, String c, String m) {

    trace(mask | 4L, c, m, ENTRY, null);
  }

  /**
   * Creates and fires a trace event representing an entry into a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param p1  The first parameter for the traced method.
   */
  public void entry(long mask, String c,  String m, Object p1) {

    Object[] p = { p1 };
    trace(mask | 4L, c, m, ENTRY, p);
  }

  /**
   * Creates and fires a trace event representing an entry into a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param p1  The first parameter for the traced method.
   * @param p2  The second parameter for the traced method.
   */
  public void entry(long mask, String c, String m, Object p1, Object p2) {

    Object[] p = { p1, p2 };
    trace(mask | 4L, c, m, ENTRY, p);
  }


  /**
   * Creates and fires a trace event representing an entry into a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param p  An array of parameters to log.
   */
  public void entry(long mask, String c, String m, Object[] p) {

    trace(mask | 4L, c, m, ENTRY, p);
  }

  /**
   * Creates and fires a trace event representing an exit from a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   */
  public void exit(long mask, Object obj, String m) {

    // Exit events set the same bit 4 as entry events, so one bit governs both.
    trace(mask | 4L,  obj.getClass().getName(), m, 
          EXIT, null);
  }

  /**
   * Creates and fires a trace event representing an exit from a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param p1  The return value from the traced method.
   */
  public void exit(long mask, Object obj, String m, Object p1) {

    Object[] p = { p1 };
    // p1 is the traced method's result; a null result is logged as "null".
    trace(mask | 4L, obj.getClass().getName(), m,
          EXIT, p);
  }

  /**
   * Creates and fires a trace event representing an exit from a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   */
  public void exit(long mask, String c, String m) {

    trace(mask | 4L, c, m, EXIT, null);
  }

  /**
   * Creates and fires a trace event representing an exit from a
   * method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param p1  The result value to log.
   */
  public void exit(long mask, String c, String m, Object p1) {

    Object[] p = { p1 };
    trace(mask | 4L, c, m, EXIT, p);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   */
  public void trace(long mask, Object obj, String m, String text) {

    // Plain trace points pass the caller's mask unchanged. Bit 4 is added only by entry and exit.
    trace(mask, obj.getClass().getName(), m, text, null);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   * @param p1  A context-sensitive value logged along with this trace point.
   */
  public void trace(long mask, Object obj, String m, String text, Object p1) {

    Object[] p = { p1 };
    trace(mask, obj.getClass().getName(), m, text, p);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   * @param p1  A context-sensitive value logged along with this trace point.
   * @param p2  A second context-sensitive value logged along with this trace
   *       point.
   */
  public void trace(long mask, Object obj, String m, String text, Object p1, 
                    Object p2) {

    Object[] p = { p1, p2 };
    trace(mask, obj.getClass().getName(), m, text, p);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   * @param p  A context-sensitive set of values logged along with this trace 
   *       point.
   */
  public void trace(long mask, Object obj, String m, String text, Object[] p) {

    // Binds to the String-class overload through getName(), not to itself.
    trace(mask, obj.getClass().getName(), m, text, p);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   */
  public void trace(long mask, String c, String m, String text) {

    // The null binds to the Object[] overload, so no parameters are recorded.
    trace(mask, c, m, text, null);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   * @param p1  The first parameter for the traced method.
   */
  public void trace(long mask, String c, String m, String text, Object p1) {

    Object[] p = { p1 };
    trace(mask, c, m, text, p);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   * @param p1  The first parameter for the traced method.
   * @param p2  The second parameter for the traced method.
   */
  public void trace(long mask, String c, String m, String text, Object p1, 
                    Object p2) {

    Object[] p = { p1, p2 };
    trace(mask, c, m, text, p);
  }

  /**
   * Creates and fires a trace event representing the occurrence of
   * a trace point in a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param text  Text identifying the trace point.
   * @param p  An array of parameters to log.
   */
  public void trace(long mask, String c, String m, String text, Object[] p) {

    // Checked before building the parameter strings, so filtered events cost no conversions. Trace
    // events are never suppressed by key.
    if (!isLoggable(mask))
      return;

    String[] ps = null;
    // Null gives a null parameter array. A null element is logged as "null".
    if (p != null){
      // If there are context-sentive values, then put them in to an array
      // of strings.
      ps = new String[p.length];
      for(int i = 0; i < p.length; i++){
        ps[i] = String.valueOf(p[i]);
      }
    }
    // The logger itself is attached to the event, and server and client are read at fire time. The
    // last position holds the exception, null here.
    fireRASEvent(new RASTraceEvent(mask, text, ps, c, m, this, 
                                   getServer(), getClient(), null));
  }

  /**
   * Creates and fires a trace event noting the occurrence of 
   * a particular exception in a method.
   *
   * @param mask  The mask of this trace event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param ex  The exception being thrown.
   */
  public void exception(long mask, Object obj, String m, Exception ex) {

    exception(mask, obj.getClass().getName(), m, ex);
  }

  /**
   * Creates and fires a trace event noting the occurrence of 
   * a particular exception in a method.
   *
   * @param mask  The mask of this trace event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param ex  The exception being thrown.
   */
  public void exception(long mask, String c, String m, Exception ex) {

    if (!isLoggable(mask))
      return;

    // Exception events carry no text or parameters. The exception goes in the last position.
    fireRASEvent(new RASTraceEvent(mask, null, null, c, m, this, 
                                   getServer(), getClient(), ex));
  }

  /**
   * Performs an action when the mask value changes.
   */
  public synchronized void maskValueChanged(){

    // Synchronized so concurrent recomputations do not interleave. The mask is cleared first, so
    // with no handlers the cached mask is zero.
    isLoggableMask = 0L;

    // The isLoggableMask does an OR operation on the trace mask for 
    // every attached handler.
    Enumeration en = getHandlers();
    while (en.hasMoreElements()){
      RASIHandler h = (RASIHandler) en.nextElement();
      // For example, handler trace masks 0x0F and 0x30 OR to 0x3F. ANDed with a logger mask of
      // 0x7FF the cached value stays 0x3F, while a logger mask of 0x03 would cut it to 0x03.
      isLoggableMask |= h.getTraceMask();
    }
    // For the isLoggable mask, do an AND operation on the trace mask with 
    // the current mask.
    isLoggableMask &= getTraceMask();
  }
}
