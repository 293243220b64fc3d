/*
 * Message event. The constructor records the mask, the ID or text, the inserts and the creation
 * time. It stores the caller and context strings as named attributes, which RASMessageFormatter
 * reads by key. The static mask converters turn masks into the decimal text used in configuration
 * tables, and RASTraceEvent and RASHandler reuse them.
 */
package com.ibm.ras;

import java.util.Hashtable;

/**
 * A message event, created by RASMessageLogger.
 *
 * <p>
 * The text is the message ID or the text message, and the parameters are its inserts.
 */
public class RASMessageEvent implements RASIEvent, RASIMessageEvent {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  private long      mask;
  /**
   * Set by the field initializer when the object is made, so it is the creation time the formatter
   * prints.
   */
  private long      timeStamp = System.currentTimeMillis();
  private String    text;
  private String[]  params;
  /**
   * Hashtable rejects null values, so a null field is left out and getAttribute gives null.
   */
  private Hashtable attributes = new Hashtable();

  /**
   * Constructs a message event.
   *
   * @param mask  The mask of this message event.
   * @param msgId  The message ID, or the text of a text message.
   * @param inserts  The inserts for the message ID.
   * @param msgFile  The name of the message file containing the message ID.
   * @param className  The class of the caller.
   * @param methodName  The method of the caller.
   * @param organization  Organization associated with the component logged.
   * @param product  Product that includes the component logged.
   * @param component  Component being logged.
   * @param server  Server name specifying a server-side context.
   * @param client  Client name specifying a client-side context.
   * @param ex  The exception logged, or null.
   */
  public RASMessageEvent(long mask, String msgId, String[] inserts,
                         String msgFile, String className, String methodName,
                         String organization, String product,
                         String component, String server, String client,
                         Exception ex) {
    this.mask = mask;
    text = msgId;
    params = inserts;
    // keys and values are matched by index, so a new attribute must be added at the same position
    // in both arrays.
    String[] keys = { "messageFile", "className", "methodName", "organization",
                      "product", "component", "server", "client" };
    String[] values = { msgFile, className, methodName, organization,
                        product, component, server, client };
    for (int i = 0; i < keys.length; i++){
      if (values[i] != null)
        attributes.put(keys[i], values[i]);
    }
    // Stored as the Exception object, not as text. RASMessageFormatter prints its stack trace in
    // place of the message.
    if (ex != null)
      attributes.put("exception", ex);
  }

  /**
   * Converts a mask to the text stored in configuration tables.
   *
   * @param mask  The mask to convert.
   */
  public static String maskToString(long mask) {
    // Decimal text: 6 becomes "6" and -1 becomes "-1", so all 64 bits survive the round trip
    // through maskLongValue.
    return Long.toString(mask);
  }

  /**
   * Converts the text written by maskToString back to a mask.
   *
   * @param mask  The text to convert.
   */
  public static long maskLongValue(String mask) {
    // Accepts only decimal text. Hex such as "0x7", or null, throws NumberFormatException.
    return Long.parseLong(mask);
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
    // Returns the array given to the constructor, not a copy.
    return params;
  }
}
