/*
 * Named collection of configurations, kept in four separate tables for message loggers, trace
 * loggers, handlers and formatters. Each add method stores a RASConfig under the "name" entry of
 * its own configuration table. Each get method looks one up by that name and returns null when it
 * is absent. The tables are independent, so the same name may appear in more than one.
 */
package com.ibm.ras.mgr;

import com.ibm.ras.RASObject;

import java.util.Hashtable;

/**
 * RASGroup
 * <p>
 * A named set of configurations of message loggers,
 * trace loggers, handlers and formatters.
 * </p>
**/
public class RASGroup extends RASObject
{
  private final static String COPYRIGHT = "(C) Copyright Example Corp. 1998.";


  /**
   * Each table holds RASConfigs keyed by the "name" property of their configuration.
   */
  private Hashtable   msgLoggers = new Hashtable();
  private Hashtable   trcLoggers = new Hashtable();
  private Hashtable   handlers   = new Hashtable();
  private Hashtable   formatters = new Hashtable();


  /**
   * Create a new RASGroup instance.
   *
   * @param   name  the name of the group
  **/
  public RASGroup (String name)
  {
    super (name);
  }


  /**
   * Create a new RASGroup instance.
   *
   * @param   name  the name of the group
   *
   * @param   desc  the description of the group
  **/
  public RASGroup (String name, String desc)
  {
    super (name, desc);
  }


  /**
   * Add the configuration of a message logger.
   *
   * @param   config  the RASConfig to add
  **/
  public void addMessageLoggerConfig (RASConfig config)
  {
    // Delegates to addConfig with the message logger table; the other add methods differ only in
    // the table they pass.
    addConfig (msgLoggers, config);
  }


  /**
   * Get the configuration of a message logger.
   *
   * @param   name  the name of the message logger
   *
   * @return  the RASConfig, or null if there is none
  **/
  public RASConfig getMessageLoggerConfig (String name)
  {
    // Searches only the message logger table, so a handler of the same name is not found here.
    return (RASConfig)msgLoggers.get (name);
  }


  /**
   * Add the configuration of a trace logger.
   *
   * @param   config  the RASConfig to add
  **/
  public void addTraceLoggerConfig (RASConfig config)
  {
    addConfig (trcLoggers, config);
  }


  /**
   * Get the configuration of a trace logger.
   *
   * @param   name  the name of the trace logger
   *
   * @return  the RASConfig, or null if there is none
  **/
  public RASConfig getTraceLoggerConfig (String name)
  {
    return (RASConfig)trcLoggers.get (name);
  }


  /**
   * Add the configuration of a handler.
   *
   * @param   config  the RASConfig to add
  **/
  public void addHandlerConfig (RASConfig config)
  {
    addConfig (handlers, config);
  }


  /**
   * Get the configuration of a handler.
   *
   * @param   name  the name of the handler
   *
   * @return  the RASConfig, or null if there is none
  **/
  public RASConfig getHandlerConfig (String name)
  {
    return (RASConfig)handlers.get (name);
  }


  /**
   * Add the configuration of a formatter.
   *
   * @param   config  the RASConfig to add
  **/
  public void addFormatterConfig (RASConfig config)
  {
    addConfig (formatters, config);
  }


  /**
   * Get the configuration of a formatter.
   *
   * @param   name  the name of the formatter
   *
   * @return  the RASConfig, or null if there is none
  **/
  public RASConfig getFormatterConfig (String name)
  {
    return (RASConfig)formatters.get (name);
  }


  /**
   * Store a RASConfig under its "name" property, replacing
   * any configuration of the same name.
  **/
  private void addConfig (Hashtable table, RASConfig config)
  {
    // The key is read when the config is added, so a name changed later does not move the entry. A
    // configuration without a "name" entry gives a null key, and Hashtable.put then throws
    // NullPointerException.
    table.put (config.getConfig().get ("name"), config);
  }

}
