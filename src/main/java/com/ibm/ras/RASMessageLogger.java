package com.ibm.ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Performs message logging.
 *
 * <p>
 * Provides convenience methods for generating RASMessageEvent objects and
 * firing such events to all attached RASHandlers.
 */
public class RASMessageLogger
       extends RASLogger
       implements RASIMessageLogger {

  /**
   * Overloads named message always use this logger's default message file, while the msg overloads
   * take a file name, where null also means the default. The Object-source variants report the
   * runtime class name, so the source must be non-null and a subclass instance reports the
   * subclass name.
   */
  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  // Declare instance variables
  private long      messageMask = 0x00000007L;
  /**
   * Organization, product and component start empty and their setters ignore null, so the getters
   * never return null. getConfig depends on that because Hashtable rejects null values.
   */
  private String    component   = "";
  private String    organization = "";
  private String    product = "";
  /**
   * Stays null until set, and setMessageFile cannot reset it to null.
   */
  private String    messageFile;

  /**
   * Keys are matched against the message ID with equals. addSuppressedKey keeps out null and
   * duplicates.
   */
  private Vector suppressedKeys = new Vector();

  /**
   * Constructs a message logger with default values.
   */
  public RASMessageLogger() {
    this("", "");
  }

  /**
   * Constructs a message logger with the specified name.
   *
   * @param name  Name of this message logger. 
   */
  public RASMessageLogger(String name) {
    this(name, "");
  }

  /**
   * Constructs a message logger with the specified name and description.
   *
   * @param name  Name of this message logger. 
   * @param desc  Description of the message logger. 
   */
  public RASMessageLogger(String name, String desc) {
    super(name, desc);
    // Message loggers enable logging at construction. The trace logger's constructors leave this
    // flag as the superclass sets it.
    isLogging = true;
  }

  /**
   * Constructs a message logger with the specified name and description.
   *
   * @param name  Name of this message logger. 
   * @param desc  Description of the message logger. 
   * @param organization  Organization associated with the component logged. 
   * @param product  Product that includes the component logged. 
   * @param component  Component being logged. 
   * @param server  Server name specifying a server-side context. 
   * @param client  Client name specifying a client-side context. 
   */
  public RASMessageLogger(String name, String desc, String organization,
                          String product, String component,
                          String server, String client) {
    super(name, desc, server, client);
    // A null organization, product or component leaves the empty default in place, since the
    // setters ignore null.
    isLogging = true;
    setOrganization(organization);
    setProduct(product);
    setComponent(component);
  }

  /**
   * Gets the initialization parameters for this message logger.
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {
    
    // Starts from the superclass table and adds this logger's keys to it.
    Hashtable ht = super.getConfig();
    ht.put("organization", getOrganization());
    ht.put("product", getProduct());
    ht.put("component", getComponent());

    // The mask is stored as text so that setConfig can read it back with maskLongValue.
    ht.put("messageMask", RASMessageEvent.maskToString(getMessageMask()));

    String msgFile = getMessageFile();
    // Hashtable rejects null values, so the key is left out entirely until a message file is set.
    if (msgFile != null) {
      ht.put("messageFile", msgFile);
    }

    // Keys are joined with single spaces. A key containing whitespace would come back from
    // setConfig as several keys.
    ht.put("suppressedKeys", RASUtil.vectorToString(suppressedKeys));
    return ht;
  }

  /**
   * Sets the initialization parameters for this message logger.
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {
    
    // Superclass settings are applied first. Each key below is optional, and an absent key leaves
    // the current value.
    super.setConfig(p);

    if (p.containsKey("organization"))
      setOrganization((String)p.get("organization"));

    if (p.containsKey("product"))
      setProduct((String)p.get("product"));

    if (p.containsKey("component"))
      setComponent((String)p.get("component"));

    // Goes through setMessageMask so the cached loggable mask is recomputed.
    if (p.containsKey("messageMask"))
      setMessageMask(RASMessageEvent.maskLongValue((String)
                                                     p.get("messageMask")));

    if (p.containsKey("messageFile"))
      messageFile = (String)p.get("messageFile");

    // Replaces the vector rather than editing it, so a vector obtained earlier from
    // getSuppressedKeys no longer affects suppression.
    if (p.containsKey("suppressedKeys"))
      suppressedKeys = 
        RASUtil.stringToVector((String)p.get("suppressedKeys"));
  }

  /**
   * Retrieves the message logger's current message mask.
   */
  public long getMessageMask() {
    return messageMask;
  }

  /**
   * Sets the message logger's message mask.
   *
   * @param  mask  The message logger's current message mask.
   */
  public void setMessageMask(long mask) {
    messageMask = mask;
    // Recomputes the cached loggable mask. Assigning messageMask without this call would leave the
    // cached value stale.
    maskValueChanged();
  }

  /**
   * Gets the organization associated with the component being logged.
   */
  public String getOrganization() {
    return organization;
  }

  /**
   * Sets the organization associated with the component being logged.
   */
  public void setOrganization(String org){
    if (org != null)
      organization = org;
  }

  /**
   * Gets the product that includes the component being logged.
   */
  public String getProduct() {
    return product;
  }

  /**
   * Sets the product that includes the component being logged.
   */
  public void setProduct(String p){
    if (p != null)
      product = p;
  }

  /**
   * Gets the name of the component being logged.
   */
  public String getComponent() {
    return component;
  }

  /**
   * Sets the name of the component being logged.
   */
  public void setComponent(String comp){
    if (comp != null)
      component = comp;
  }

  /**
   * Gets the message file for this logger.
   */
  public String getMessageFile() {
    return messageFile;
  }

  /**
   * Sets the message file for this logger.
   */
  public void setMessageFile(String msgFile){
    if (msgFile != null)
      messageFile = msgFile;
  }

  /**
   * Adds a message key to the set of suppressed message keys.
   */
  public void addSuppressedKey(String key){
    // Ignores null and keys already present, so each key added here appears at most once.
    if (key != null && suppressedKeys.contains(key) == false)
      suppressedKeys.addElement(key);
  }

  /**
   * Removes a message key from the set of suppressed message keys.
   */
  public void removeSuppressedKey(String key){
    // removeElement removes only the first equal element.
    if (key != null && suppressedKeys.contains(key))
      suppressedKeys.removeElement(key);
  }

  /**
   * Gets the set of suppressed message keys.
   */
  public Vector getSuppressedKeys() {
    // Returns the live vector, not a copy, so changes to it take effect on the next msg call.
    return suppressedKeys;
  }

  // RAS message methods not specifying a message file but with zero inserts:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and the 
   * default message file associated with this logger.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   */
  public void message(long mask, Object obj, String m, String msg) {

    // getName() gives a String, so this binds to the String-class overload that does the work. The
    // cast selects its Object[] form, giving no inserts rather than one null insert.
    msg(mask, obj.getClass().getName(), m, msg, null, (Object[]) null);
  }

  // RAS message methods specifying a message file but with zero inserts:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and the 
   * specified
   * message file.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   */
  public void msg(long mask, Object obj, String m, String msg, String msgFile){

    // Binds to the String-class overload, with no inserts.
    msg(mask, obj.getClass().getName(), m, msg, msgFile, (Object[]) null);
  }

  // RAS message methods with one insert and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * one insert and the  default message file associated with this logger.
   *
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p1  The first insert for the message ID.
   */
  public void message(long mask, Object obj, String m, String msg, Object p1) {

    Object[] inserts = { p1 };
    // A one-element array. A null p1 is shown as "null", like any null insert.
    msg(mask, obj.getClass().getName(), m, msg, null, inserts);
  }

  // RAS message methods with one parameter and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * one insert and a specified message file.
   *
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   * @param p1  The first insert for the message ID.
   */
  public void msg(long mask, Object obj, String m, String msg, String msgFile,
                  Object p1) {

    Object[] inserts = { p1 };
    msg(mask, obj.getClass().getName(), m, msg, msgFile, inserts);
  }

  // RAS message methods with two parameters and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * two inserts and the  default message file associated with this logger.
   *
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p1  The first insert for the message ID.
   * @param p2  The second insert for the message ID.
   */
  public void message(long mask, Object obj, String m, String msg, Object p1,
                      Object p2) {

    Object[] inserts = { p1, p2 };
    msg(mask, obj.getClass().getName(), m, msg, null, inserts);
  }

  // RAS message methods with two parameters and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs
   * two inserts, and a message file.
   *
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   * @param p1  The first insert for the message ID.
   * @param p2  The second insert for the message ID.
   */
  public void msg(long mask, Object obj, String m, String msg, String msgFile,
                  Object p1, Object p2) {

    Object[] inserts = { p1, p2 };
    msg(mask, obj.getClass().getName(), m, msg, msgFile, inserts);
  }

  // RAS message methods for any number of parameters and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs, any 
   * number of inserts, and the default message file associated with this
   * logger.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p  The inserts for the message ID.
   */
  public void message(long mask, Object obj, String m, String msg,
                      Object[] p) {

    msg(mask, obj.getClass().getName(), m, msg, null, p);
  }

  // RAS message methods for any number of parameters and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs, any 
   * number of inserts, and a specified message file.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   * @param p  The inserts for the message ID.
   */
  public void msg(long mask, Object obj, String m, String msg, String msgFile,
                  Object[] p) {

    // Because getName() returns a String, this binds to the String-class overload rather than
    // calling itself.
    msg(mask, obj.getClass().getName(), m, msg, msgFile, p);
  }

  // RAS message methods with zero inserts and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * zero inserts and the default message file associated with this logger.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   */
  public void message(long mask, String c, String m, String msg) {

    msg(mask, c, m, msg, null, (Object[]) null);
  }

  // RAS message methods with zero inserts and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * zero inserts and a specified message file.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   */
  public void msg(long mask, String c, String m, String msg, String msgFile){

    msg(mask, c, m, msg, msgFile, (Object[]) null);
  }

  // RAS message methods with one insert and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * one insert and the default message file associated with this logger.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p1  The first insert for the message ID.
   */
  public void message(long mask, String c, String m, String msg, Object p1) {

    Object[] inserts = { p1 };
    msg(mask, c, m, msg, null, inserts);
  }

  // RAS message methods with one insert and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * one insert and a message file.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p1  The first insert for the message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   */
  public void msg(long mask, String c, String m, String msg, String msgFile,
                  Object p1) {

    Object[] inserts = { p1 };
    msg(mask, c, m, msg, msgFile, inserts);
  }

  // RAS message methods with two parameters and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs,
   * two inserts, and the default message file associated with this logger.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p1  The first insert for the message ID.
   * @param p2  The second insert for the message ID.
   */
  public void message(long mask, String c, String m, String msg, Object p1,
                      Object p2) {

    Object[] inserts = { p1, p2 };
    msg(mask, c, m, msg, null, inserts);
  }

  // RAS message methods with two parameters and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs 
   * two inserts, and a message file.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p1  The first insert for the message ID.
   * @param p2  The second insert for the message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   */
  public void msg(long mask, String c, String m, String msg, String msgFile,
                  Object p1, Object p2) {

    Object[] inserts = { p1, p2 };
    msg(mask, c, m, msg, msgFile, inserts);
  }

  // RAS message methods for any number of parameters and no message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs, any 
   * number of inserts, and the default message file associated with this
   * logger.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p  The inserts for the message ID.
   */
  public void message(long mask, String c, String m, String msg, Object[] p) {

    msg(mask, c, m, msg, null, p);
  }

  // RAS message methods for any number of parameters and a message file:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs, any 
   * number of inserts, and a specified message file.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param msg  The message ID.
   * @param p  The inserts for the message ID.
   * @param msgFile  The name of the message file  containing the  MsgID.
   */
  public void msg(long mask, String c, String m, String msg, String msgFile, 
                  Object[] p){

    // The mask check comes first, so a filtered-out event costs no suppression lookup or string
    // conversion.
    if (!isLoggable(mask))
      return;

    String[] ps = null;
    // The key is compared by equals against the message ID. A suppressed ID fires nothing,
    // whatever its mask.
    if (getSuppressedKeys().contains(msg) == true)
      // Suppress message if message key is in  list of
      // suppressed keys.
      return;

    // When no file is given and no default is set, the event carries a null message file.
    if (msgFile == null)
      // If message file was not specified on the input, then use
      // the default message file associated with this message
      // logger.
      msgFile = getMessageFile();

    // Null inserts give a null array, and an empty array gives an empty one. A null insert is
    // shown as "null".
    if (p != null){
      // If there are inserts,then put them in to an array 
      // of strings.
      ps = new String[p.length];
      for(int i = 0; i < p.length; i++){
        ps[i] = String.valueOf(p[i]);
      }
    }
    // Organization, product, component, server and client are read at fire time, so later changes
    // affect only later events. The final null is the exception position that exception() fills.
    fireRASEvent(new RASMessageEvent(mask, msg, ps, msgFile, c, m, 
                                     getOrganization(), getProduct(), 
                                     getComponent(), getServer(), getClient(),
                                     null));
  }

  // Text message methods with no inserts:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * zero inserts.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   */
  public void textMessage(long mask, Object obj, String m, String key){

    // The cast selects the Object[] overload, so the event has no inserts.
    textMessage(mask, obj, m, key, (Object[]) null);
  }

  // Text message methods with one insert:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * one insert.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   * @param p1  The first insert for the message ID.
   */
  public void textMessage(long mask, Object obj, String m, String key,Object p1){

    Object[] inserts = { p1 };
    textMessage(mask, obj, m, key, inserts);
  }

  // Text message methods with two interts:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * two inserts.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   * @param p1  The first insert for the message ID.
   * @param p2  The second insert for the message ID.
   */
  public void textMessage(long mask, Object obj, String m, String key, 
                          Object p1, Object p2){

    Object[] inserts = { p1, p2 };
    textMessage(mask, obj, m, key, inserts);
  }

  // Text message methods with any number of inserts:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * any number of inserts.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   * @param p  The inserts for the message ID.
   */
  public void textMessage(long mask, Object obj, String m, String key, 
                          Object[] p){

    // getName() returns a String, so this binds to the String-class overload that builds the
    // event.
    textMessage(mask, obj.getClass().getName(), m, key, p);
  }

  // Text message methods with no inserts:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * zero inserts.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   */
  public void textMessage(long mask, String c, String m, String key){

    textMessage(mask, c, m, key, (Object[]) null);
  }

  // Text message methods with one insert:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * one insert.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   * @param p1  The first insert for the message ID.
   */
  public void textMessage(long mask, String c, String m, String key, Object p1){

    Object[] inserts = { p1 };
    textMessage(mask, c, m, key, inserts);
  }

  // Text message methods with two inserts:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * two inserts.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   * @param p1  The first insert for the message ID.
   * @param p2  The second insert for the message ID.
   */
  public void textMessage(long mask, String c, String m, String key, Object p1, 
                          Object p2){

    Object[] inserts = { p1, p2 };
    textMessage(mask, c, m, key, inserts);
  }

  // Text message methods with any number of inserts:
  //===========================================================================

  /**
   * Creates and fires a text message event using the specified inputs and
   * any number of inserts.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param key  The message key.
   * @param p  The inserts for the message ID.
   */
  public void textMessage(long mask, String c, String m, String key, 
                          Object[] p){

    // Text messages skip the suppressed-key check and never use a message file. The key goes in
    // the message ID position and the file is always null.
    if (!isLoggable(mask))
      return;

    String[] ps = null;
    if (p != null){
      // If there are inserts,then put them in to an array 
      // of strings.
      ps = new String[p.length];
      for(int i = 0; i < p.length; i++){
        // A null insert is shown as "null", as in msg.
        ps[i] = String.valueOf(p[i]);
      }
    }
    fireRASEvent(new RASMessageEvent(mask, key, ps, null, c, m, 
                                     getOrganization(), getProduct(), 
                                     getComponent(), getServer(), getClient(),
                                     null));
  }

  // RAS exception message methods:
  //===========================================================================

  /**
   * Creates and fires a message event using the specified inputs and
   * the exception.
   *
   * @param mask  The mask of this message event.
   * @param obj  The source of the caller.
   * @param m  The method of the caller.
   * @param except  The exception object.
   */
  public void exception(long mask, Object obj, String m, Exception except){

    // The source object must be non-null. Its runtime class name is reported.
    exception(mask, obj.getClass().getName(), m, except);
  }

  /**
   * Creates and fires a message event using the specified inputs and
   * the exception.
   *
   * @param mask  The mask of this message event.
   * @param c  The class of the caller.
   * @param m  The method of the caller.
   * @param except  The exception object.
   */
  public void exception(long mask, String c, String m, Exception except){

    // Exception events carry no message ID, inserts or file, and are never suppressed by key. Only
    // the mask filters them.
    if (!isLoggable(mask))
      return;

    fireRASEvent(new RASMessageEvent(mask, null, null, null, c, m, 
                                     getOrganization(), getProduct(), 
                                     getComponent(), getServer(), getClient(),
                                     except));
  }

  /**
   * Performs an action when the mask value changes.
   */
  public synchronized void maskValueChanged(){
    // Synchronized so concurrent recomputations do not interleave their partial results. The mask
    // is cleared first, so with no handlers attached the result is zero.
    isLoggableMask = 0L;

    // The isLoggableMask does an OR operation on the message mask for 
    // every attached handler.
    Enumeration e = getHandlers();
    // Example: handlers with masks 0x3 and 0x4 give 0x7. ANDed with a logger mask of 0x5, the
    // cached value is 0x5, so a bit must be enabled both on the logger and on some handler.
    while (e.hasMoreElements()){
      RASIHandler h = (RASIHandler) e.nextElement();
      isLoggableMask |= h.getMessageMask();
    }
    // For the isLoggable mask, do an AND operation on the message mask with 
    // the current mask.
    isLoggableMask &= getMessageMask();
  }
}
