package com.ibm.ras.mgr;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Builds the base group from a Properties set. saveConfig writes nothing back.
 */
public class RASPropertyDataStore implements RASIDataStore
{
  private final static String COPYRIGHT = "(C) Copyright IBM Corp. 1998.";


  private Properties props;


  public RASPropertyDataStore (Properties props)
  {
    setPropertyDataStore (props);
  }


  public RASPropertyDataStore (String file) throws IOException
  {
    Properties props = new Properties();
    setPropertyDataStore (props);
    // The Properties object is installed before it is filled, so the store's table is loaded in
    // place. A name without a leading "/" is resolved relative to this class's package.
    loadResource (props, file);
  }


  public Properties getPropertyDataStore ()
  {
    return props;
  }


  public void setPropertyDataStore (Properties props)
  {
    this.props = props;
  }


  public void restoreConfig (RASBaseGroup baseGroup)
  {
    // Each type key lists keys whose values name resources. For example, "handlers=h1" with
    // "h1=a.b.C" loads the resource /a/b/C.properties.
    addRASObjects ("msgLoggers", baseGroup);
    addRASObjects ("trcLoggers", baseGroup);
    addRASObjects ("handlers", baseGroup);
    addRASObjects ("formatters", baseGroup);

    String defaultHandlerNames = props.getProperty ("defaultHandlerNames");
    // The defaults are replaced only when the property is present. Otherwise any earlier value on
    // the base group is kept.
    if (defaultHandlerNames != null)
    {
      baseGroup.setDefaultHandlers (defaultHandlerNames);
    }
  }


  public void saveConfig (RASBaseGroup baseGroup)
  {
  }


  /**
   * Load a properties resource from the class path and close it;
   * a missing resource throws FileNotFoundException.
   **/
  private void loadResource (Properties p, String file) throws IOException
  {
    InputStream in = getClass().getResourceAsStream (file);
    if (in == null)
      throw new FileNotFoundException (file);
    try
    {
      p.load (in);
    }
    finally
    {
      in.close ();
    }
  }


  /**
   * Load the configurations listed under the given type key;
   * each listed key names a properties resource on the class path.
   **/
  private void addRASObjects (String type, RASBaseGroup baseGroup)
  {
    String names = props.getProperty (type);
    if (names != null)
    {
      StringTokenizer tk = new StringTokenizer (names);
      String name, file;
      Properties p;
      RASGroup group = null;
      String groupName;

      while (tk.hasMoreElements())
      {
        // Each token is itself a property key whose value is the resource name. A token with no
        // such property is skipped.
        name = props.getProperty (tk.nextToken());

        if (name != null)
        {
          // The leading "/" makes the path absolute from the class path root rather than relative
          // to this package. Resource names always use '/', whatever the file separator.
          file = "/" + name.replace ('.', '/') + ".properties";
          p = new Properties();

          // A resource that is missing or fails with an IOException is skipped, and the remaining
          // names are still processed.
          try
          {
            loadResource (p, file);

            groupName = p.getProperty ("group");
            // A configuration without "group" goes into the base group. A named group is created
            // on its first reference and reused for later entries.
            if (groupName == null)
            {
              group = baseGroup;
            }
            else
            {
              group = baseGroup.getGroup (groupName);
              if (group == null)
              {
                group = new RASGroup (groupName);
                baseGroup.addGroup (group);
              }
            }

            // The type key chooses which table of the group receives the configuration. Only the
            // four known types are stored.
            if (type.equals ("msgLoggers"))
            {
              group.addMessageLoggerConfig (new RASConfig (p));
            }
            else
            if (type.equals ("trcLoggers"))
            {
              group.addTraceLoggerConfig (new RASConfig (p));
            }
            else
            if (type.equals ("handlers"))
            {
              group.addHandlerConfig (new RASConfig (p));
            }
            else
            if (type.equals ("formatters"))
            {
              group.addFormatterConfig (new RASConfig (p));
            }
          }
          catch (FileNotFoundException e) { }
          catch (IOException e) { }

        }
      }
    }
  }

}
