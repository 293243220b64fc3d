package com.ibm.ras;

import java.util.Hashtable;

/**
 * Root of the RAS class hierarchy.
 *
 * <p> 
 * Provides configuration parameters of name and description.
 */
public class RASObject {
  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * Both fields start empty and the setters ignore null, so getName and getDescription never
   * return null. getConfig needs this because Hashtable rejects null values.
   */
  private String desc = "";
  private String name = "";
  
  /**
   * Constructs a RASObject object with default name and description.
   */
  public RASObject() {
    this("", "");
  }

  /**
   * Constructs a RASObject object with the specified name and default 
   * description.
   *
   * @param name  Name of this RASObject object. 
   */
  public RASObject(String name) {
    this(name, "");
  }

  /**
   * Constructs a RASObject object with the specified name and description.
   *
   * @param name  Name of this RASObject object. 
   * @param desc  Description of this RASObject object. 
   */
  public RASObject(String name, String desc) {
    // Null arguments keep the empty defaults.
    setName(name);
    setDescription(desc);
  }

  /**
   * Gets the initialization parameters for this RASObject object. 
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {

    Hashtable ht = new Hashtable();
    ht.put("name", getName());
    ht.put("description", getDescription());
    return ht;
  }

  /**
   * Sets the initialization parameters for this RASObject object. 
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {

    // These keys match those written by getConfig, so its table can be fed back in. Absent keys
    // leave the current value.
    if (p.containsKey("name"))
      setName((String)p.get("name"));

    if (p.containsKey("description"))
      setDescription((String)p.get("description"));
  }

  /**
   * Gets the name of this RASObject object. 
   */
  public String getName(){
    return name;
  }

  /**
   * Sets the name of this RASObject object. 
   */
  public void setName(String name){
    if (name != null)
      this.name = name;
  }

  /**
   * Gets the description of this RASObject object. 
   */
  public String getDescription(){
    return desc;
  }

  /**
   * Sets the description of this RASObject object.
   */
  public void setDescription(String desc){
    if (desc != null)
      this.desc = desc;
  }
}
