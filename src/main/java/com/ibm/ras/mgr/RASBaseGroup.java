package com.ibm.ras.mgr;

import java.util.Hashtable;

/**
 * RASBaseGroup
 * <p>
 * The top-level group, holding the named RASGroups
 * and the default handlers.
 * </p>
**/
public class RASBaseGroup extends RASGroup
{
  private final static String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";


  private Hashtable   groups;
  private String      defaultHandlers;


  /**
   * Create a new RASBaseGroup instance.
   *
  **/
  public RASBaseGroup ()
  {
    // The base group passes empty strings to the RASGroup constructor. The named groups it holds
    // are keyed by their own getName() in the table below.
    super ("", "");
    groups = new Hashtable();
  }


  /**
   * Add a RASGroup to the base group.
   *
   * @param   group
   *            the group to add
  **/
  public void addGroup (RASGroup group)
  {
    // Groups are keyed by name, so adding a group whose name is already present replaces the
    // earlier group. A null group is ignored.
    if (group != null)
      groups.put (group.getName(), group);
  }


  /**
   * Remove a RASGroup from the base group.
   *
   * @param   group
   *            the RASGroup to remove
  **/
  public void removeGroup (RASGroup group)
  {
    // Removal goes by name, so whichever group is stored under that name is removed, not only this
    // instance.
    if (group != null)
      groups.remove (group.getName());
  }


  /**
   * Get the specified RASGroup.
   *
   * @param   groupName
   *            the name of the RASGroup to get
   *
   * @return  the associated RASGroup, or null
   *          if there is no group with groupName
   *          within the base group
  **/
  public RASGroup getGroup (String groupName)
  {
    RASGroup group = null;

    // A null name returns null here, because Hashtable.get would throw on a null key.
    if (groupName != null)
    {
      group = (RASGroup)groups.get (groupName);
    }
    return group;
  }


  /**
   * Get the groups belonging to this base group.
   *
   * @return  the groups belonging to this base group
  **/
  public Hashtable getGroups ()
  {
    // The live table is returned, so changes made through it are seen by getGroup.
    return groups;
  }


  /**
   * Get the default handlers, to be used when no
   * handlers are specified by a RASLogger or group.
   *
   * @return  the default handlers
  **/
  public String getDefaultHandlers ()
  {
    return defaultHandlers;
  }


  /**
   * Set the default handlers.
   *
   * @param   defaultHandlers
   *            the default handlers
  **/
  public void setDefaultHandlers (String defaultHandlers)
  {
    this.defaultHandlers = defaultHandlers;
  }

}
