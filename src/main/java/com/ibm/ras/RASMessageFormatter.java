/*
 * Turns a message event into one line. The line holds the time stamp, then the non-empty context
 * attributes in a fixed order, then either the exception's stack trace or the message text with
 * its inserts.
 */
package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.MissingResourceException;

/**
 * Formats message events.
 *
 */
public class RASMessageFormatter extends RASFormatter {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * The order here is the output order. A missing or empty attribute is skipped along with its
   * separator.
   */
  private static String[] attribs =
    { "className", "methodName", "organization", "product", "component",
      "server", "client" };

  /**
   * Constructs a default message formatter.
   */
  public RASMessageFormatter(){
    // Registers under the exact class name, which is the key RASHandler looks up.
    addEventClass("com.ibm.ras.RASMessageEvent");
  }

  /**
   * Formats a specified event and returns a string containing
   * the formatted data.
   *
   * @param e  The event being formatted.
   */
  public String format(RASIEvent e){
    String sep = getSeparator();
    StringBuffer sb = new StringBuffer(256);
    sb.append(getTime(e.getTimeStamp()) + sep);
    for (int i = 0; i < attribs.length; i++){
      // The cast needs each listed attribute to be a String. RASMessageEvent stores only Strings
      // under these keys.
      String val = (String) e.getAttribute(attribs[i]);
      if (val != null && val.length() > 0)
        sb.append(val + sep);
    }
    // An exception replaces the message with its stack trace.
    Exception ex = (Exception) e.getAttribute("exception");
    if (ex != null){
      StringWriter sw = new StringWriter();
      ex.printStackTrace(new PrintWriter(sw));
      sb.append(sw.toString());
      return sb.toString();
    }
    String text = e.getText();
    String[] p = e.getParameters();
    String file = (String) e.getAttribute("messageFile");
    // The message file's text takes the inserts in place. Without a file, or when the file or the
    // ID is missing, the ID or text is shown with its inserts, such as "ID, p1=a, p2=b".
    if (file != null && file.length() > 0){
      try {
        // p is cleared only after a successful lookup, so the inserts are not also appended to the
        // filled-in text.
        text = new RASMessageCatalog(file).getMessage(text, p);
        p = null;
      }
      catch (MissingResourceException x){
      }
    }
    sb.append(text);
    for (int i = 0; p != null && i < p.length; i++){
      sb.append(", p" + (i+1) + "=" + p[i]);
    }
    return sb.toString();
  }
}
