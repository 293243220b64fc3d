package com.ibm.ras.mgr;

import com.ibm.ras.RASObject;

import java.util.Hashtable;

/**
 * RASConfig
 * <p>
 * Holds the configuration properties of a RAS object,
 * the object itself once created, and its in use count.
 * </p>
**/
public class RASConfig
{
  private final static String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";


  private Hashtable config;
  /**
   * Counts handed-out references. RASManager raises it each time getObject returns an object, and
   * acts when a return brings it to zero.
   */
  private int       inUseCount;

  private RASObject object;


  /**
   * Create a new RASConfig instance.
   *
   * @param   config
   *            the Hashtable of configuration properties
  **/
  public RASConfig (Hashtable config)
  {
    this.config = new Hashtable();
    setConfig (config);
  }


  /**
   * Get the configuration properties.
   *
   * @return  the configuration properties
  **/
  public Hashtable getConfig ()
  {
    return config;
  }


  /**
   * Set the configuration properties.
   *
   * @param   config
   *            the configuration properties
  **/
  public void setConfig (Hashtable config)
  {
    // Replacing the properties also pushes them into an object that already exists, so a live
    // object follows the new configuration.
    this.config = config;

    RASObject o = getObject();
    if (o != null)
    {
      o.setConfig (config);
    }
  }


  /**
   * Get the in use count. This is used within internal
   * code to determine when this RASConfig is not
   * being used.
   *
   * @return  the in use count
  **/
  public int getInUseCount ()
  {
    return inUseCount;
  }


  /**
   * Set the in use count.
   *
   * @param   count
   *            the in use count
  **/
  public void setInUseCount (int count)
  {
    inUseCount = count;
  }


  /**
   * Increment the in use count. This is used within
   * internal code to internally indicate
   * when this RASConfig is not being used.
   *
   * @return  the incremented in use count
  **/
  public int incrementInUseCount ()
  {
    ++inUseCount;
    return inUseCount;
  }


  /**
   * Decrement the in use count. This is used within
   * internal code to internally indicate
   * when this RASConfig is not being used.
   *
   * @return  the decremented in use count
  **/
  public int decrementInUseCount ()
  {
    // The count stops at zero, so extra returns never make it negative. A decrement at zero still
    // yields 0.
    if (inUseCount > 0)
      --inUseCount;

    return inUseCount;
  }


  /**
   * Get the object associated with this RASConfig.
   *
   * @return  the associated object, or null
   *          if there is no associated object
  **/
  public RASObject getObject ()
  {
    return object;
  }


  /**
   * Set the object associated with this RASConfig.
   *
   * @param   object
   *            the object
  **/
  public void setObject (RASObject object)
  {
    // The object is kept here so that later getObject calls reuse it instead of creating another.
    this.object = object;
  }

}
