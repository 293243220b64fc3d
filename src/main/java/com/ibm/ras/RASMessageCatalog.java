/*
 * Looks up message texts by ID in a resource bundle, loaded for the default locale when the
 * catalog is made, and fills in their inserts with MessageFormat. The one- and two-insert
 * overloads pack their arguments into an array, and every form ends in getMessage(String,
 * Object[]), so the formatting rules are the same for all of them.
 */
package com.ibm.ras;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Reads message texts from a resource bundle and fills in their inserts.
 *
 * <p>
 * An insert {n} in a text is replaced by the n-th insert, counted from 0.
 */
public class RASMessageCatalog {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  private ResourceBundle bundle;

  /**
   * Constructs a catalog of the named resource bundle. A bundle that does not exist throws
   * MissingResourceException.
   *
   * @param bundleName  Name of the resource bundle, such as "com.ibm.ras.RASMsgs".
   */
  public RASMessageCatalog(String bundleName) {
    bundle = ResourceBundle.getBundle(bundleName);
  }

  /**
   * Gets the text of a message with no inserts.
   *
   * @param key  The message ID.
   */
  public String getMessage(String key) {
    // The cast selects the array overload; the one-insert form would pass an array holding a
    // single null. With no inserts, a {0} in the text is printed as is.
    return getMessage(key, (Object[]) null);
  }

  /**
   * Gets the text of a message with one insert.
   *
   * @param key  The message ID.
   * @param p1  The first insert.
   */
  public String getMessage(String key, Object p1) {
    // A null p1 still makes a one-element array, so {0} becomes the text null.
    Object[] inserts = { p1 };
    return getMessage(key, inserts);
  }

  /**
   * Gets the text of a message with two inserts.
   *
   * @param key  The message ID.
   * @param p1  The first insert.
   * @param p2  The second insert.
   */
  public String getMessage(String key, Object p1, Object p2) {
    Object[] inserts = { p1, p2 };
    return getMessage(key, inserts);
  }

  /**
   * Gets the text of a message with any number of inserts. A key that the bundle lacks throws
   * MissingResourceException.
   *
   * @param key  The message ID.
   * @param inserts  The inserts, or null.
   */
  public String getMessage(String key, Object[] inserts) {
    return MessageFormat.format(bundle.getString(key), inserts);
  }
}
