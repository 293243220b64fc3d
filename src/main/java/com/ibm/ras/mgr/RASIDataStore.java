/*
 * Persistence contract for the configuration. restoreConfig fills a given RASBaseGroup from the
 * store, and saveConfig writes one back; the caller supplies the group in both directions.
 */
package com.ibm.ras.mgr;

/**
 * RASIDataStore
 * <p>
 * A store of configuration properties, from which
 * the base group is restored and to which it is saved.
 * </p>
**/
public interface RASIDataStore
{
  final static String COPYRIGHT = "(C) Copyright Example Corp. 1998.";


  /**
   * Restore the configuration into the base group.
   *
   * @param   baseGroup
   *            the base group to fill
  **/
  public void restoreConfig (RASBaseGroup baseGroup);


  /**
   * Save the configuration of the base group.
   *
   * @param   baseGroup
   *            the base group to save
  **/
  public void saveConfig (RASBaseGroup baseGroup);

}
