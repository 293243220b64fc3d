package com.ibm.ras.mgr;

import com.ibm.ras.RASIFormatter;
import com.ibm.ras.RASIHandler;
import com.ibm.ras.RASILogger;
import com.ibm.ras.RASIMessageLogger;
import com.ibm.ras.RASITraceLogger;
import com.ibm.ras.RASObject;
import com.ibm.ras.RASUtil;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * RASManager
 * <p>
 * This orchestrates the RAS API.
 * </p>
**/
public class RASManager
{
  private final static String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";


  private static RASIDataStore        dataStore;
  private static RASManager           mgr;
  private static RASBaseGroup         baseGroup;


  /**
   * The base group exists as soon as the class loads, so group lookups and restoreConfig always
   * have one. The data store stays null until a manager is built with one.
   */
  static
  {
    dataStore = null;
    baseGroup = new RASBaseGroup();

    mgr = null;
  }


  /**
   * Get the manager.
   *
   * @return  the manager
  **/
  public synchronized static RASManager getManager()
  {
    // Only the first call creates the manager, so a manager created here starts without a data
    // store. Use addDataStore to set one afterwards.
    getManager (null);

    return mgr;
  }


  /**
   * Get the manager.
   *
   * @param   store
   *            the data store for configuration
   *            properties
   *
   * @return  the manager
  **/
  public synchronized static RASManager getManager (RASIDataStore store)
  {
    // A store passed after the manager exists is not used. Only the call that creates the manager
    // hands its store to the constructor.
    if (mgr == null)
    {
      mgr = new RASManager (store);
    }
    return mgr;
  }


  /**
   * Create a new RASManager instance. This is private.
   * Single instance of RASManager must exist.
   * To get this manager, use
   *   getManager(RASIDataStore)
   * or
   *   getManager()
   *
   * @param   store  the data store for configuration properties
   *
   * @see     com.ibm.ras.mgr.RASManager#getManager(RASIDataStore)
   * @see     com.ibm.ras.mgr.RASManager#getManager()
  **/
  private RASManager (RASIDataStore store)
  {
    // The store must be set before restoreConfig, so that construction reads the configuration
    // from it. With a null store nothing is restored.
    dataStore = store;

    restoreConfig();
  }


  /**
   * Add a data store.
   *
   * @param   store  the data store
  **/
  public synchronized void addDataStore (RASIDataStore store)
  {
    // Only one store is held, so adding a store replaces the current one. Null leaves the current
    // store in place.
    if (store != null)
    {
      // set the data store
      dataStore = store;
    }
  }


  /**
   * Remove a data store.
   *
   * @param   store  the data store to remove
  **/
  public synchronized void removeDataStore (RASIDataStore store)
  {
    if ((store != null) && (store.equals (dataStore)))
    {
      // clear the data store
      dataStore = null;
    }
  }


  /**
   * Get the data stores.
   *
   * @return  the data stores as Enumeration of RASIDataStores
  **/
  public synchronized Enumeration getDataStores ()
  {
    // The enumeration holds at most one element, since only one store is kept.
    Vector vector = new Vector (1);

    if (dataStore != null)
    {
      vector.addElement (dataStore);
    }
    return vector.elements();
  }


  /**
   * Get a RASIMessageLogger instance associated
   * with the specified name.
   *
   * This looks within the base group for the
   * RASIMessageLogger instance.
   *
   * The associated RASILogger instance is cached.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIMessageLogger instance
   *
   * @return  the associated RASIMessageLogger instance,
   *          or null if there is no
   *          RASIMessageLogger associated with the name
   *          or if there is an error creating the
   *          RASILogger instance
  **/
  public synchronized RASIMessageLogger getMessageLogger (String name)
  {
    return getMessageLogger (name, baseGroup);
  }


  /**
   * Get a RASIMessageLogger instance associated
   * with the specified name.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * The associated RASILogger instance is cached.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIMessageLogger instance
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASIMessageLogger instance
   *
   * @return  the associated RASIMessageLogger instance,
   *          or null if there is no
   *          RASIMessageLogger associated with the name
   *          within the group or if there is an error
   *          creating the RASILogger instance
  **/
  public synchronized RASIMessageLogger getMessageLogger (String name, String groupName)
  {
    RASIMessageLogger logger = null;
    // An unknown or null group name gives null. There is no fallback to the base group at this
    // level.
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      logger = getMessageLogger (name, group);
    }
    return logger;
  }


  /**
   * Get a RASIMessageLogger instance associated
   * with the specified name.
   *
   * This looks within the specified RASGroup.
   *
   * The associated RASILogger instance is cached.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIMessageLogger instance
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASIMessageLogger instance
   *
   * @return  the associated RASIMessageLogger instance,
   *          or null if there is no
   *          RASIMessageLogger associated with the name
   *          within the group or if there is an error
   *          creating the RASILogger instance
  **/
  public synchronized RASIMessageLogger getMessageLogger (String name, RASGroup group)
  {
    RASIMessageLogger logger = null;
    // The logger configuration is looked up in the given group only. Unlike handlers and
    // formatters, there is no fallback to the base group.
    RASConfig loggerConfig = group.getMessageLoggerConfig (name);

    if (loggerConfig != null)
    {
      // Every caller asking for this name gets the same cached instance, and each successful get
      // raises its in-use count in getObject.
      logger = (RASIMessageLogger)getObject (loggerConfig);

      // Handlers are attached and counted for the first holder only, matching the single
      // release in returnMessageLogger when the last holder returns the logger.
      if (loggerConfig.getInUseCount() == 1)
        addHandlers (logger, loggerConfig, group);
    }
    return logger;
  }


  /**
   * Return a RASIMessageLogger instance so that it is
   * no longer in use.
   *
   * This looks within the base group.
   *
   * @param   logger
   *                the RASIMessageLogger instance to return
  **/
  public synchronized void returnMessageLogger (RASIMessageLogger logger)
  {
    returnMessageLogger (logger, baseGroup);
  }


  /**
   * Return a RASIMessageLogger instance so that it is
   * no longer in use.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * @param   logger
   *                the RASIMessageLogger instance to return
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASIMessageLogger instance
  **/
  public synchronized void returnMessageLogger (RASIMessageLogger logger, String groupName)
  {
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      returnMessageLogger (logger, group);
    }
  }


  /**
   * Return a RASIMessageLogger instance so that it is
   * no longer in use.
   *
   * This looks within the specified RASGroup.
   *
   * @param   logger
   *                the RASIMessageLogger instance to return
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASIMessageLogger instance
   *                to return
  **/
  public synchronized void returnMessageLogger (RASIMessageLogger logger, RASGroup group)
  {
    // The lookup uses the logger's own name. A logger not configured in this group is ignored, and
    // a null logger throws.
    RASConfig loggerConfig = group.getMessageLoggerConfig (logger.getName());

    if (loggerConfig != null)
    {
      // Handlers are released only when the last holder returns the logger. The logger itself
      // stays cached in its RASConfig for the next get.
      if (loggerConfig.decrementInUseCount() == 0)
      {
        removeHandlers (logger, group);
        logger = null;
      }
    }
  }


  /**
   * Get a RASITraceLogger instance associated
   * with the specified name.
   *
   * This looks within the base group for the
   * RASITraceLogger instance.
   *
   * The associated RASILogger instance is cached.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASITraceLogger instance
   *
   * @return  the associated RASITraceLogger instance,
   *          or null if there is no
   *          RASITraceLogger associated with the name
   *          or if there is an error creating the
   *          RASILogger instance
  **/
  public synchronized RASITraceLogger getTraceLogger (String name)
  {
    return getTraceLogger (name, baseGroup);
  }


  /**
   * Get a RASITraceLogger instance associated
   * with the specified name.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * The associated RASILogger instance is cached.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASITraceLogger instance
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASITraceLogger instance
   *
   * @return  the associated RASITraceLogger instance,
   *          or null if there is no
   *          RASITraceLogger associated with the name
   *          within the group or if there is an error
   *          creating the RASILogger instance
  **/
  public synchronized RASITraceLogger getTraceLogger (String name, String groupName)
  {
    RASITraceLogger logger = null;
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      logger = getTraceLogger (name, group);
    }
    return logger;
  }


  /**
   * Get a RASITraceLogger instance associated
   * with the specified name.
   *
   * This looks within the specified RASGroup.
   *
   * The associated RASILogger instance is cached.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASITraceLogger instance
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASITraceLogger instance
   *
   * @return  the associated RASITraceLogger instance,
   *          or null if there is no
   *          RASITraceLogger associated with the name
   *          within the group or if there is an error
   *          creating the RASILogger instance
  **/
  public synchronized RASITraceLogger getTraceLogger (String name, RASGroup group)
  {
    RASITraceLogger logger = null;
    // The lookup is in the given group only, as for message loggers.
    RASConfig loggerConfig = group.getTraceLoggerConfig (name);

    if (loggerConfig != null)
    {
      logger = (RASITraceLogger)getObject (loggerConfig);

      // As with message loggers, handlers are attached and counted for the first holder only.
      if (loggerConfig.getInUseCount() == 1)
        addHandlers (logger, loggerConfig, group);
    }
    return logger;
  }


  /**
   * Return a RASITraceLogger instance so that it is
   * no longer in use.
   *
   * This looks within the base group.
   *
   * @param   logger
   *                the RASITraceLogger instance to return
  **/
  public synchronized void returnTraceLogger (RASITraceLogger logger)
  {
    returnTraceLogger (logger, baseGroup);
  }


  /**
   * Return a RASITraceLogger instance so that it is
   * no longer in use.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * @param   logger
   *                the RASITraceLogger instance to return
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASITraceLogger instance
  **/
  public synchronized void returnTraceLogger (RASITraceLogger logger, String groupName)
  {
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      returnTraceLogger (logger, group);
    }
  }


  /**
   * Return a RASITraceLogger instance so that it is
   * no longer in use.
   *
   * This looks within the specified RASGroup.
   *
   * @param   logger
   *                the RASITraceLogger instance to return
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASITraceLogger instance
   *                to return
  **/
  public synchronized void returnTraceLogger (RASITraceLogger logger, RASGroup group)
  {
    RASConfig loggerConfig = group.getTraceLoggerConfig (logger.getName());

    if (loggerConfig != null)
    {
      // Handlers are released only when the trace logger's count reaches zero. Earlier returns
      // only decrement.
      if (loggerConfig.decrementInUseCount() == 0)
      {
        removeHandlers (logger, group);
        logger = null;
      }
    }
  }


  /**
   * Get a RASIHandler instance associated
   * with the specified name.
   *
   * This looks within the base group.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIHandler instance
   *
   * @return  the associated RASIHandler instance, or null
   *          if there is no RASIHandler associated with
   *          the name within the group or if there is
   *          an error creating the RASIHandler instance
  **/
  public synchronized RASIHandler getHandler (String name)
  {
    return getHandler (name, baseGroup);
  }


  /**
   * Get a RASIHandler instance associated
   * with the specified name.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIHandler instance
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASIHandler instance
   *
   * @return  the associated RASIHandler instance, or null
   *          if there is no RASIHandler associated with
   *          the name within the group or if there is
   *          an error creating the RASIHandler instance
  **/
  public synchronized RASIHandler getHandler (String name, String groupName)
  {
    RASIHandler handler = null;
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      handler = getHandler (name, group);
    }
    return handler;
  }


  /**
   * Get a RASIHandler instance associated
   * with the specified name.
   *
   * This looks within the specified RASGroup.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIHandler instance
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASIHandler instance
   *
   * @return  the associated RASIHandler instance, or null
   *          if there is no RASIHandler associated with
   *          the name within the group or if there is
   *          an error creating the RASIHandler instance
  **/
  public synchronized RASIHandler getHandler (String name, RASGroup group)
  {
    RASIHandler handler = null;
    // The lookup is in the given group only. The fallback to the base group happens in
    // addHandlers, not here.
    RASConfig handlerConfig = group.getHandlerConfig (name);

    if (handlerConfig != null)
    {
      handler = (RASIHandler)getObject (handlerConfig);
    }
    return handler;
  }


  /**
   * Return a RASIHandler instance so that it is
   * no longer in use.
   *
   * This looks within the base group.
   *
   * @param   handler  the RASIHandler instance to return
  **/
  public synchronized void returnHandler (RASIHandler handler)
  {
    returnHandler (handler, baseGroup);
  }


  /**
   * Return a RASIHandler instance so that it is
   * no longer in use.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * @param   handler
   *                the RASIHandler instance to return
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASIHandler instance
  **/
  public synchronized void returnHandler (RASIHandler handler, String groupName)
  {
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      returnHandler (handler, group);
    }
  }


  /**
   * Return a RASIHandler instance so that it is
   * no longer in use.
   *
   * This looks within the specified RASGroup,
   * then within the base group.
   *
   * @param   handler
   *                the RASIHandler instance to return
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASIHandler instance
   *                to return
  **/
  public synchronized void returnHandler (RASIHandler handler, RASGroup group)
  {
    String name = handler.getName();
    // The given group is searched first, then the base group. This mirrors the fallback in
    // addHandlers, so a handler taken from the base group is counted down there.
    RASConfig handlerConfig = group.getHandlerConfig (name);

    if (handlerConfig == null)
    {
      handlerConfig = baseGroup.getHandlerConfig (name);
    }

    if (handlerConfig != null)
    {
      // The handler is stopped only when its last holder returns it. Earlier returns only
      // decrement the count.
      if (handlerConfig.decrementInUseCount() == 0)
      {
        handler.stop();
        handler = null;
      }
    }
  }


  /**
   * Get a RASIFormatter instance associated
   * with the specified name.
   *
   * This looks within the base group for the
   * RASIFormatter instance.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIFormatter instance
   *
   * @return  the associated RASIFormatter instance, or null
   *          if there is no RASIFormatter associated with
   *          the name or if there is an error creating
   *          the RASIFormatter instance
  **/
  public synchronized RASIFormatter getFormatter (String name)
  {
    return getFormatter (name, baseGroup);
  }


  /**
   * Get a RASIFormatter instance associated
   * with the specified name.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIFormatter instance
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASIFormatter instance
   *
   * @return  the associated RASIFormatter instance, or null
   *          if there is no RASIFormatter associated with
   *          the name within the group or if there is
   *          an error creating the RASIFormatter instance
  **/
  public synchronized RASIFormatter getFormatter (String name, String groupName)
  {
    RASIFormatter formatter = null;
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      formatter = getFormatter (name, group);
    }
    return formatter;
  }


  /**
   * Get a RASIFormatter instance associated
   * with the specified name.
   *
   * This looks within the specified RASGroup.
   *
   * @param   name
   *                the name for which to get an associated
   *                RASIFormatter instance
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASIFormatter instance
   *
   * @return  the associated RASIFormatter instance, or null
   *          if there is no RASIFormatter associated with
   *          the name within the group or if there is
   *          an error creating the RASIFormatter instance
  **/
  public synchronized RASIFormatter getFormatter (String name, RASGroup group)
  {
    RASIFormatter formatter = null;
    // The lookup is in the given group only. addFormatters does its own fallback to the base
    // group.
    RASConfig formatterConfig = group.getFormatterConfig (name);

    if (formatterConfig != null)
    {
      formatter = (RASIFormatter)getObject (formatterConfig);
    }
    return formatter;
  }


  /**
   * Return a RASIFormatter instance so that it is
   * no longer in use.
   *
   * This looks within the base group.
   *
   * @param   formatter  the RASIFormatter instance to return
  **/
  public synchronized void returnFormatter (RASIFormatter formatter)
  {
    returnFormatter (formatter, baseGroup);
  }


  /**
   * Return a RASIFormatter instance so that it is
   * no longer in use.
   *
   * This looks within the group with
   * an associated key of groupName.
   *
   * @param   formatter
   *                the RASIFormatter instance to return
   *
   * @param   groupName
   *                the name of the group within which to
   *                look for the RASIFormatter instance
  **/
  public synchronized void returnFormatter (RASIFormatter formatter, String groupName)
  {
    RASGroup group = baseGroup.getGroup (groupName);

    if (group != null)
    {
      returnFormatter (formatter, group);
    }
  }


  /**
   * Return a RASIFormatter instance so that it is
   * no longer in use.
   *
   * This looks within the specified RASGroup,
   * then within the base group.
   *
   * @param   formatter
   *                the RASIFormatter instance to return
   *
   * @param   group
   *                the RASGroup within which to look for
   *                the associated RASIFormatter instance
   *                to return
  **/
  public synchronized void returnFormatter (RASIFormatter formatter, RASGroup group)
  {
    String name = formatter.getName();
    // The given group is searched first, then the base group, matching where addFormatters may
    // have found the formatter.
    RASConfig formatterConfig = group.getFormatterConfig (name);

    if (formatterConfig == null)
    {
      formatterConfig = baseGroup.getFormatterConfig (name);
    }

    if (formatterConfig != null)
    {
      // Formatters have no stop step, so reaching zero only ends the count. The object stays
      // cached in its RASConfig.
      if (formatterConfig.decrementInUseCount() == 0)
      {
        formatter = null;
      }
    }
  }


  /**
   * Get the base group.
   *
   * @return  the base group
  **/
  public synchronized RASBaseGroup getBaseGroup ()
  {
    return baseGroup;
  }


  /**
   * Set the base group.
   *
   * @param   baseGroup
   *            the base group
  **/
  public synchronized void setBaseGroup (RASBaseGroup baseGroup)
  {
    this.baseGroup = baseGroup;
  }


  /**
   * Restore the configuration from the data store, if any.
   *
  **/
  public synchronized void restoreConfig ()
  {
    if (dataStore != null)
    {
      dataStore.restoreConfig (baseGroup);
    }
  }


  /**
   * Save the configuration to the data store, if any.
   *
  **/
  public synchronized void saveConfig ()
  {
    if (dataStore != null)
    {
      dataStore.saveConfig (baseGroup);
    }
  }


  /**
   * Get an object based on a RASConfig.
   *
   * @param   config
   *            the RASConfig
   *
   * @return  the object constructed from the RASConfig
  **/
  protected RASObject getObject (RASConfig config)
  {
    Hashtable cfg = config.getConfig();
    RASObject object = null;

    if (config != null)
    {
      // The object cached in the config is reused. A new object is created from the "className"
      // property only when none is cached yet.
      object = config.getObject();

      if (object == null)
      {
        object = (RASObject)RASUtil.createObject ((String)cfg.get ("className"));
      }

      // If creation yields null, nothing is cached or counted, and the caller receives null.
      if (object != null)
      {
        // The current properties are reapplied on every get, even to a cached object, so edits
        // made through setConfig take effect.
        object.setConfig (cfg);
        config.setObject (object);
      }
    }
    // The count rises only when an object is handed out. Each non-null result must therefore be
    // matched by exactly one return call.
    if (object != null)
      config.incrementInUseCount();

    return object;
  }


  /**
   * Add the handlers.
   *
   * @param   logger  the RASILogger to which to add the handlers
   *
   * @param   config
   *            the RASConfig specific to logger for
   *            which to determine the
   *            handlers for adding
   *
   * @param   group
   *            the RASGroup within which to look for the handlers
  **/
  protected void addHandlers (RASILogger logger, RASConfig config, RASGroup group)
  {
    if (logger != null)
    {
      Hashtable    cfg = config.getConfig();
      String       handlerNames;
      String       handlerName;
      RASIHandler  handler;

      // The logger's own "handlerNames" property takes precedence. The base group's defaults are
      // used only when that property is absent, not when it is empty.
      handlerNames = (String)cfg.get ("handlerNames");
      if (handlerNames == null)
      {
        handlerNames = baseGroup.getDefaultHandlers();
      }

      if (handlerNames != null)
      {
        // Names are split on whitespace, so "h1 h2" yields h1 and then h2. An empty or blank value
        // yields no handlers.
        StringTokenizer tk = new StringTokenizer (handlerNames);

        while (tk.hasMoreTokens())
        {
          handlerName = tk.nextToken();
          RASGroup handlerGroup = group;
          handler = getHandler (handlerName, handlerGroup);

          if (handler == null)
          {
            // When the handler is not in the given group, the lookup falls back to the base group.
            // For this handler only, its config for its formatters is read from the base group,
            // where it was found; the next name is looked up in the given group again.
            handlerGroup = baseGroup;
            handler = getHandler (handlerName, handlerGroup);
          }

          if (handler != null)
          {
            // Formatters are attached and counted each time the handler is attached.
            addFormatters (handler, handlerGroup.getHandlerConfig (handlerName), handlerGroup);
            logger.addHandler (handler);
          }
        }
      }
    }
  }


  /**
   * Remove the handlers.
   *
   * @param   logger  the RASILogger from which to remove the handlers
   *
   * @param   group
   *            the RASGroup within which to look for the handlers
  **/
  protected void removeHandlers (RASILogger logger, RASGroup group)
  {
    // Every handler the logger holds is returned to the given group. returnHandler itself falls
    // back to the base group.
    Enumeration handlers = logger.getHandlers();
    RASIHandler handler;

    while (handlers.hasMoreElements())
    {
      handler = (RASIHandler)handlers.nextElement();
      returnHandler (handler, group);
    }
  }


  /**
   * Add the formatters.
   *
   * @param   handler  the RASIHandler to which to add the formatters
   *
   * @param   config
   *            the RASConfig specific to handler for
   *            which to determine the
   *            formatters for adding
   *
   * @param   group
   *            the RASGroup within which to look for the formatters
  **/
  protected void addFormatters (RASIHandler handler, RASConfig config, RASGroup group)
  {
    if (handler != null)
    {
      Hashtable    cfg = config.getConfig();
      String       formatterNames;
      String       formatterName;
      RASIFormatter formatter;

      // Without "formatterNames" the handler gets no formatters. Unlike handlers, there is no
      // default list.
      formatterNames = (String)cfg.get ("formatterNames");

      if (formatterNames != null)
      {
        StringTokenizer tk = new StringTokenizer (formatterNames);

        while (tk.hasMoreTokens())
        {
          formatterName = tk.nextToken();
          formatter = getFormatter (formatterName, group);

          if (formatter == null)
          {
            // A formatter not found in the handler's group is looked up in the base group.
            formatter = getFormatter (formatterName, baseGroup);
          }

          if (formatter != null)
          {
            handler.addFormatter (formatter);
          }
        }
      }
    }
  }


  /**
   * Remove the formatters.
   *
   * @param   handler  the RASIHandler from which to remove the formatters
   *
   * @param   group
   *            the RASGroup within which to look for the formatters
  **/
  protected void removeFormatters (RASIHandler handler, RASGroup group)
  {
    Enumeration formatters = handler.getFormatters();
    RASIFormatter formatter;

    while (formatters.hasMoreElements())
    {
      formatter = (RASIFormatter)formatters.nextElement();
      returnFormatter (formatter, group);
    }
  }

}
