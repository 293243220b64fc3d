/*
 * Base of the output handlers. A logger calls logEvent for each event. logEvent picks the trace or
 * message mask by whether the event implements RASITraceEvent, looks up a formatter by the event's
 * exact class name, opens the device on demand through the subclass's openDevice, and prints one
 * line. getConfig and setConfig carry the two masks as text through the event classes' mask
 * converters.
 */
package com.ibm.ras;

import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Base class of the handlers, which write events to an output device.
 *
 * <p>
 * An event is written only when its mask meets the handler's message or trace mask. Each event
 * is formatted by the formatter registered for its class; a new handler has a RASMessageFormatter
 * and a RASTraceFormatter, which formatters added later replace.
 */
public abstract class RASHandler extends RASObject implements RASIHandler {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * The writer of the output device, and whether it is open. openDevice sets both.
   */
  protected PrintWriter pWriter;
  protected boolean     deviceOpen = false;

  /**
   * The defaults let through every event that the loggers' default masks allow.
   */
  private long messageMask = 0x00000007L;
  private long traceMask   = 0x000007FFL;

  /**
   * Formatters keyed by the name of the event class they format.
   */
  private Hashtable formatters = new Hashtable();

  /**
   * Constructs a handler with the specified name and description.
   *
   * @param name  Name of this handler.
   * @param desc  Description of this handler.
   */
  public RASHandler(String name, String desc) {
    super(name, desc);
    addFormatter(new RASMessageFormatter());
    addFormatter(new RASTraceFormatter());
  }

  /**
   * Gets the initialization parameters for this handler.
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {
    // Masks are stored as decimal text, for example a message mask of 7 becomes "7", which
    // setConfig parses back.
    Hashtable ht = super.getConfig();
    ht.put("messageMask", RASMessageEvent.maskToString(getMessageMask()));
    ht.put("traceMask", RASTraceEvent.maskToString(getTraceMask()));
    return ht;
  }

  /**
   * Sets the initialization parameters for this handler.
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {
    super.setConfig(p);

    // Only keys that are present are applied, so a partial table leaves the other mask unchanged.
    // Text that is not a decimal number throws NumberFormatException from Long.parseLong.
    if (p.containsKey("messageMask"))
      setMessageMask(RASMessageEvent.maskLongValue((String)p.get("messageMask")));

    if (p.containsKey("traceMask"))
      setTraceMask(RASTraceEvent.maskLongValue((String)p.get("traceMask")));
  }

  /**
   * Gets the mask of the message events this handler writes.
   */
  public long getMessageMask() {
    return messageMask;
  }

  /**
   * Sets the mask of the message events this handler writes.
   */
  public void setMessageMask(long mask) {
    messageMask = mask;
  }

  /**
   * Gets the mask of the trace events this handler writes.
   */
  public long getTraceMask() {
    return traceMask;
  }

  /**
   * Sets the mask of the trace events this handler writes.
   */
  public void setTraceMask(long mask) {
    traceMask = mask;
  }

  /**
   * Adds a formatter for each event class it formats, replacing the formatter held for that
   * class.
   *
   * @param formatter  The formatter to add.
   */
  public void addFormatter(RASIFormatter formatter) {
    // A formatter naming no classes is never stored. One naming two classes is stored under both
    // keys, so getFormatters lists it twice.
    Enumeration e = formatter.getEventClasses();
    while (e.hasMoreElements()){
      formatters.put(e.nextElement(), formatter);
    }
  }

  /**
   * Gets the formatters of this handler.
   *
   * @return Enumeration of RASIFormatter objects.
   */
  public Enumeration getFormatters() {
    return formatters.elements();
  }

  /**
   * Writes an event as one formatted line, opening the device first if it is not open. The event
   * is dropped when its mask misses this handler's mask, when no formatter is held for its class,
   * or when the device does not open.
   *
   * @param event  The event to write.
   */
  public synchronized void logEvent(RASIEvent event) {
    // The lookup uses the exact class name, so an event of a subclass of RASMessageEvent finds no
    // formatter and is dropped.
    long mask = (event instanceof RASITraceEvent) ? getTraceMask() : getMessageMask();
    RASIFormatter f = (RASIFormatter) formatters.get(event.getClass().getName());
    // Example: an event mask of 1 against a handler mask of 6 gives 1 & 6 = 0, so nothing is
    // written and the device is never opened.
    if ((event.getMask() & mask) == 0 || f == null)
      return;

    if (!deviceOpen)
      openDevice();
    // This is checked again because openDevice may fail and leave deviceOpen false.
    if (deviceOpen)
      pWriter.println(f.format(event));
  }

  /**
   * Opens the output device: sets pWriter and deviceOpen, or reports the failure and leaves
   * deviceOpen false.
   */
  public abstract void openDevice();

  /**
   * Closes the output device. The next event written opens it again.
   */
  public synchronized void stop() {
    if (deviceOpen)
      pWriter.close();
    deviceOpen = false;
  }
}
