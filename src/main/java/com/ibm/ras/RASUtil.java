package com.ibm.ras;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Utility methods for the RAS classes.
 */
public class RASUtil {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Version string of the RAS library.
   */
  public static final String RAS_VERSION = "Version 1.0";

  /**
   * Message catalog
   */
  protected static RASMessageCatalog rasMsgs;

  static {
    // Loaded once during class initialization. RASSocketHandler reads it directly to report
    // connection errors.
    rasMsgs = new RASMessageCatalog("com.ibm.ras.RASMsgs");
  }

  /**
   * Creates an instance of the named class using its no-argument
   * constructor. Returns null if the class cannot be found or instantiated.
   *
   * @param className  Name of the class to be created. 
   */
  public static Object createObject(String className) {
    
    Object o = null;
    try {
      // A missing class returns null without printing anything. Instantiation failures print the
      // catalog message and the exception message before returning null.
      Class c = Class.forName(className);
      try {
        o = c.newInstance();
      }
      catch (InstantiationException e) {
        System.err.println(rasMsgs.getMessage("ERR_OBJ_CREATE", className));
        System.err.println(e.getMessage());
      }
      catch (IllegalAccessException e) {
        System.err.println(rasMsgs.getMessage("ERR_OBJ_CREATE", className));
        System.err.println(e.getMessage());
      }
    }
    catch (ClassNotFoundException e) {
    }
    return o;
  }

  /**
   * Splits a whitespace-separated string into a vector of tokens.
   */
  public static Vector stringToVector(String s) {

    Vector v = new Vector();
    // Uses the default whitespace delimiters. An empty or all-whitespace string gives an empty
    // vector.
    StringTokenizer st = new StringTokenizer(s);
    while (st.hasMoreTokens()){
      v.addElement(st.nextToken().trim());
    }
    return v;
  }

  /**
   * Joins the elements of a vector into a single space-separated string.
   */
  public static String vectorToString(Vector v) {

    Enumeration e = v.elements();
    // For example, ["A","B"] gives "A B", and an empty vector gives "".
    String spacer = "";
    StringBuffer sb = new StringBuffer();
    while (e.hasMoreElements()) {
      sb.append(spacer + e.nextElement());
      spacer = " ";
    }
    return sb.toString();
  }
}
