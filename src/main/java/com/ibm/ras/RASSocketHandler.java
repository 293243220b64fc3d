package com.ibm.ras;

import java.io.DataOutputStream;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.Hashtable;

/**
 * Extends RASHandler to provide a means for redirecting log output
 * to a socket.
 *
 */
public class RASSocketHandler extends RASHandler {

  private static final String COPYRIGHT = "(C) Copyright Example Corp. 1998.";

  /**
   * These defaults apply when no server or port is given. setServer ignores null, so a null server
   * keeps "localhost".
   */
  private int     port      = 9991;
  private String  server    = "localhost";

  private Socket  socket;

  /**
   * Constructs a RASSocketHandler object with default name and description.
   */
  public RASSocketHandler() {
    this("", "");
  }

  /**
   * Constructs a RASSocketHandler object with the specified name and default 
   * description.
   *
   * @param name  Name of this RASSocketHandler object. 
   */
  public RASSocketHandler(String name) {
    this(name, "");
  }

  /**
   * Constructs a RASSocketHandler object with the specified name and 
   * description.
   *
   * @param name  Name of this RASSocketHandler object. 
   * @param desc  Description of this RASSocketHandler object. 
   */
  public RASSocketHandler(String name, String desc) {
    super(name, desc);
  }


  /**
   * Constructs a RASSocketHandler object with the specified name, description,
   * server and port.
   *
   * @param name  Name of this RASSocketHandler object. 
   * @param desc  Description of this RASSocketHandler object. 
   * @param svr  Address of the machine containing the port to receive RAS 
   *             event data.
   * @param port  Port to receive RAS event data.
   */
  public RASSocketHandler(String name, String desc, String svr, int port) {
    this(name, desc);
    setServer(svr);
    setPort(port);
  }

  /**
   * Gets the initialization parameters for this RASSocketHandler object.
   * 
   * @return Hashtable of initialization parameters.
   */
  public Hashtable getConfig() {

    Hashtable ht = super.getConfig();
    // Stored as a decimal string because setConfig parses it back from a String.
    ht.put("port", new Integer(getPort()).toString());
    ht.put("server", getServer());
    return ht;
  }

  /**
   * Sets the initialization parameters for this RASSocketHandler object.
   * 
   * @param p  Hashtable of initialization parameters.
   */
  public void setConfig(Hashtable p) {

    super.setConfig(p);

    // The value must be a decimal integer string. Anything else throws NumberFormatException from
    // the Integer constructor.
    if (p.containsKey("port"))
      setPort(new Integer((String)p.get("port")));

    if (p.containsKey("server"))
      setServer((String)p.get("server"));
  }

  /**
   * Gets the port for this RASSocketHandler object to receive RAS
   * event data.
   *
   */
  public int getPort(){
    return port;
  }

  /**
   * Sets the port for this RASSocketHandler object to receive RAS
   * event data.
   *
   */
  public void setPort(int p){
    port = p;
  }

  /**
   * Gets the name of the address for this RASSocketHandler object to receive RAS
   * event data.
   *
   */
  public String getServer(){
    return server;
  }

  /**
   * Sets the name of the address for this RASSocketHandler object to receive RAS
   * event data.
   *
   */
  public void setServer(String s){
    if (s != null)
      server = s;
  }

  /**
   * Opens the device to receive output generated from RAS logging and tracing.
   */
  public void openDevice() {

     try {
       socket = new Socket(getServer(), getPort());
       // Autoflush is on, so each println is sent to the socket immediately instead of waiting in
       // a buffer.
       pWriter =
         new PrintWriter(new DataOutputStream(socket.getOutputStream()), true);
       // Set only after the socket and writer both exist, so a failed connect leaves deviceOpen
       // unchanged.
       deviceOpen = true;
     }
     catch (Exception e) {
      // Connection failures are reported on System.err and not rethrown, so openDevice returns
      // normally either way.
      System.err.println(RASUtil.rasMsgs.getMessage("ERR_OPEN_SOCKET",
                                                     getServer(), 
                                                     new Integer(getPort())));
     }
  }

}
