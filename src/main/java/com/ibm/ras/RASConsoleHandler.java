/*
 * Sends handler output to standard out. RASHandler.logEvent calls openDevice on the first event
 * after construction or stop. stop only clears deviceOpen, so System.out stays open and the next
 * event wraps it in a fresh writer.
 */
package com.ibm.ras;

import java.io.PrintWriter;

/**
 * Extends RASHandler to write log output to standard out.
 */
public class RASConsoleHandler extends RASHandler {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Constructs a RASConsoleHandler object with default name and description.
   */
  public RASConsoleHandler() {
    this("", "");
  }

  /**
   * Constructs a RASConsoleHandler object with the specified name and description.
   *
   * @param name  Name of this RASConsoleHandler object.
   * @param desc  Description of this RASConsoleHandler object.
   */
  public RASConsoleHandler(String name, String desc) {
    super(name, desc);
  }

  /**
   * Opens standard out, with autoflush so that each line is written at once.
   */
  public void openDevice() {
    pWriter = new PrintWriter(System.out, true);
    deviceOpen = true;
  }

  /**
   * Marks the device closed without closing standard out.
   */
  public synchronized void stop() {
    // This override skips RASHandler's pWriter.close, because closing the PrintWriter would also
    // close System.out for the whole program.
    deviceOpen = false;
  }
}
