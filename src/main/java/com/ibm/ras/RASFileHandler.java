/*
 * Appends handler output to a named file. The name comes from the three-argument constructor, from
 * setFileName or from a "fileName" entry passed to setConfig, and getConfig writes it back so a
 * configuration table round-trips. RASHandler.logEvent calls openDevice lazily, on the first event
 * after construction or after stop.
 */
package com.ibm.ras;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Hashtable;

/**
 * Extends RASHandler to write log output to a file. Output is appended to the file, so a handler
 * stopped and opened again keeps what it wrote before.
 */
public class RASFileHandler extends RASHandler {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Stays null until set, and setFileName ignores null.
   */
  private String fileName;

  /**
   * Constructs a RASFileHandler object with default name and description.
   */
  public RASFileHandler() {
    this("", "");
  }

  /**
   * Constructs a RASFileHandler object with the specified name and description.
   *
   * @param name  Name of this RASFileHandler object.
   * @param desc  Description of this RASFileHandler object.
   */
  public RASFileHandler(String name, String desc) {
    super(name, desc);
  }

  /**
   * Constructs a RASFileHandler object with the specified name, description and file.
   *
   * @param name  Name of this RASFileHandler object.
   * @param desc  Description of this RASFileHandler object.
   * @param fileName  Name of the file receiving the output.
   */
  public RASFileHandler(String name, String desc, String fileName) {
    this(name, desc);
    setFileName(fileName);
  }

  /**
   * Gets the initialization parameters for this RASFileHandler object.
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {
    Hashtable ht = super.getConfig();
    // Hashtable rejects null values, so the key is left out until a file name is set.
    if (fileName != null)
      ht.put("fileName", fileName);
    return ht;
  }

  /**
   * Sets the initialization parameters for this RASFileHandler object.
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {
    super.setConfig(p);

    // A Hashtable cannot hold a null value, so a present key yields a value. The cast gives a
    // String, or throws ClassCastException for any other type.
    if (p.containsKey("fileName"))
      setFileName((String)p.get("fileName"));
  }

  /**
   * Gets the name of the file receiving the output.
   */
  public String getFileName() {
    return fileName;
  }

  /**
   * Sets the name of the file receiving the output. It is used the next time the file opens.
   */
  public void setFileName(String name) {
    if (name != null)
      fileName = name;
  }

  /**
   * Opens the file for appending. A failure is reported on System.err and leaves deviceOpen
   * false.
   */
  public void openDevice() {
    try {
      // The first true appends to the file instead of truncating it. The second makes println
      // flush, so each line reaches the file at once. A null fileName makes the FileWriter throw,
      // and the catch below reports it.
      pWriter = new PrintWriter(new FileWriter(fileName, true), true);
      deviceOpen = true;
    }
    catch (Exception e) {
      // deviceOpen stays false, so logEvent drops this event and the next event tries to open the
      // file again.
      System.err.println(RASUtil.rasMsgs.getMessage("ERR_OPEN_FILE", fileName));
    }
  }
}
