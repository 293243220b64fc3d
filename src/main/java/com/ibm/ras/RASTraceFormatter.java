package com.ibm.ras;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Formats tracing information.
 *
 */
public class RASTraceFormatter extends RASFormatter {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * The order here is the output order. A missing attribute is skipped along with its separator.
   */
  private static String[] attribs =
    { "className", "methodName", "threadID", "logger" };

  /**
   * Constructs a default trace formatter.
   */
  public RASTraceFormatter(){
    addEventClass("com.ibm.ras.RASTraceEvent");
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
      String val = (String) e.getAttribute(attribs[i]);
      if (val != null)
        sb.append(val + sep);
    }
    // An exception replaces the text and parameters with its stack trace.
    Exception ex = (Exception) e.getAttribute("exception");
    if (ex != null){
      StringWriter sw = new StringWriter();
      ex.printStackTrace(new PrintWriter(sw));
      sb.append(sw.toString());
    }
    else {
      sb.append(e.getText());
      String[] p = e.getParameters();
      if (p != null){
        for (int i = 0; i < p.length; i++){
          // For example, parameters {"a","b"} append ", p1=a, p2=b", numbered from 1.
          sb.append(", p" + (i+1) + "=" + p[i]);
        }
      }
    }
    return sb.toString();
  }
}
