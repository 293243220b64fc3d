/*
 * Base of the message and trace loggers. It keeps the server and client names, the on/off flag and
 * the attached handlers, and fireRASEvent passes each event to those handlers in the order they
 * were added. isLoggable answers from isLogging and isLoggableMask without touching the handlers,
 * so isLoggableMask must be kept current. addHandler calls the subclass's maskValueChanged after
 * each new handler for that reason. getConfig and setConfig carry server and client as table
 * entries on top of RASObject's.
 */
package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Base class of the message and trace loggers.
 *
 * <p>
 * Holds the server and client context and the attached handlers, and fires events to those
 * handlers.
 */
public abstract class RASLogger extends RASObject implements RASILogger {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * False until set. The message logger sets it at construction, the trace logger does not.
   */
  public boolean isLogging = false;

  /**
   * The mask bits enabled both on this logger and on some attached handler. Recomputed by
   * maskValueChanged.
   */
  protected long isLoggableMask = 0L;

  /**
   * Server and client start empty and their setters ignore null, so getConfig never meets null.
   */
  private String server = "";
  private String client = "";

  /**
   * addHandler keeps null and duplicate handlers out of this list.
   */
  private Vector handlers = new Vector();

  /**
   * Constructs a logger with the specified name and description.
   *
   * @param name  Name of this logger.
   * @param desc  Description of this logger.
   */
  public RASLogger(String name, String desc) {
    super(name, desc);
  }

  /**
   * Constructs a logger with the specified name, description, server and client.
   *
   * @param name  Name of this logger.
   * @param desc  Description of this logger.
   * @param server  Server name specifying a server-side context.
   * @param client  Client name specifying a client-side context.
   */
  public RASLogger(String name, String desc, String server, String client) {
    super(name, desc);
    setServer(server);
    setClient(client);
  }

  /**
   * Gets the initialization parameters for this logger.
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {
    Hashtable ht = super.getConfig();
    ht.put("server", getServer());
    ht.put("client", getClient());
    return ht;
  }

  /**
   * Sets the initialization parameters for this logger.
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {
    super.setConfig(p);

    // A missing key leaves the current value. A present key goes through the setter.
    if (p.containsKey("server"))
      setServer((String)p.get("server"));

    if (p.containsKey("client"))
      setClient((String)p.get("client"));
  }

  /**
   * Tells whether an event with the specified mask would be written: logging is on and some bit
   * of the mask is enabled on this logger and on an attached handler.
   *
   * @param mask  The mask of the event.
   */
  public boolean isLoggable(long mask) {
    // Example: with isLoggableMask 3, an event mask of 4 gives 4 & 3 = 0, so the result is false
    // even when isLogging is true. An event mask of 6 gives 2, so the result is true.
    return isLogging && (mask & isLoggableMask) != 0;
  }

  /**
   * Gets the server name of this logger.
   */
  public String getServer() {
    return server;
  }

  /**
   * Sets the server name of this logger.
   */
  public void setServer(String s) {
    if (s != null)
      server = s;
  }

  /**
   * Gets the client name of this logger.
   */
  public String getClient() {
    return client;
  }

  /**
   * Sets the client name of this logger.
   */
  public void setClient(String c) {
    if (c != null)
      client = c;
  }

  /**
   * Adds a handler to this logger. A handler already attached is kept once.
   *
   * @param handler  The handler to receive this logger's events.
   */
  public void addHandler(RASIHandler handler) {
    // contains compares with equals, so a handler equal to one already attached is skipped and
    // maskValueChanged is not called.
    if (handler != null && handlers.contains(handler) == false) {
      handlers.addElement(handler);
      maskValueChanged();
    }
  }

  /**
   * Gets the handlers of this logger.
   *
   * @return Enumeration of RASIHandler objects.
   */
  public Enumeration getHandlers() {
    return handlers.elements();
  }

  /**
   * Hands an event to each attached handler.
   *
   * @param event  The event to fire.
   */
  public void fireRASEvent(RASIEvent event) {
    // Nothing is filtered here; each handler checks its own mask in logEvent. An exception thrown
    // by one handler stops delivery to the handlers after it.
    Enumeration e = getHandlers();
    while (e.hasMoreElements()){
      ((RASIHandler) e.nextElement()).logEvent(event);
    }
  }

  /**
   * Recomputes isLoggableMask from this logger's mask and its handlers' masks.
   */
  public abstract void maskValueChanged();
}
