/*
 * Builds the MAF 2.1.1 REST library container from two bundles. getClasspathEntries passes three
 * keys, and getEntry decides how each is resolved: the REST runtime bundle id is a special key
 * that maps to a file: URL for that whole bundle, while every other key is treated as a path
 * inside the MAF REST runtime bundle.
 */
package oracle.eclipse.tools.maf.dt.v211.project.classpath;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainer;
import oracle.eclipse.tools.maf.dt.v211.Activator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.osgi.framework.Bundle;

/**
 * Represents the REST class path container for MAF 2.1.1
 */
public class MAF211Rest extends AbstractOepeClasspathContainer {

  private static final String REST_RUNTIME_BUNDLEID = "oracle.eclipse.tools.rest.runtime";
  
  private static final String MAF_REST_RUNTIME_BUNDLEID = "oracle.eclipse.tools.rest.runtime.maf";

  public static final String FILE_PROTOCOL = "file:";

  public MAF211Rest(IPath containerPath)
  {
    super("MAF 2.1.1 Rest Library", containerPath);
  }

  /**
   * Get all the class path entries for this MAF class path container.
   */
  public IClasspathEntry[] getClasspathEntries() 
  {
    List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>(3);
    
    // A bundle id, not a path, is passed here; the switch in getEntry recognises this exact
    // string.
    maybeAddLibEntry(entries, REST_RUNTIME_BUNDLEID);
    maybeAddLibEntry(entries, "/libs/genson-1.1.jar");  
    maybeAddLibEntry(entries, "/oracle.eclipse.tools.rest.runtime.maf.jar");
    return entries.toArray(new IClasspathEntry[entries.size()]);
  }

  /**
   * Obtain the URL for the given entry path.
   * @see oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainer#getEntry(java.lang.String)
   */
  protected URL getEntry(String entryPathStr) 
  {
    switch(entryPathStr)
    {
      case REST_RUNTIME_BUNDLEID:
      {
        // Special handling of bundles that are not jar archives
        Bundle b = Platform.getBundle(REST_RUNTIME_BUNDLEID);
        if (b != null) 
        {
          try 
          {
            // build a file: URL
            File bundleFile = FileLocator.getBundleFile(b);
            String bundleNativePath = bundleFile.getAbsolutePath();
            // An unpacked bundle, which is a directory, is pointed at its bin subfolder, while a
            // jar bundle is used as is; e.g. /x/rest.runtime becomes file:/x/rest.runtime/bin.
            if(bundleFile.isDirectory())
                bundleNativePath = bundleNativePath + "/bin";
            String fullFileURL = FILE_PROTOCOL + bundleNativePath;

            return new URL(fullFileURL);
          } 
          catch (IOException e) 
          {
            // The IOException is logged and swallowed, so a bundle file that cannot be located
            // gives null, the same as a missing bundle.
            Activator.logError(e);
            return null;
          }
        }
        return null;
      }
    }
    // Every other key, such as '/libs/genson-1.1.jar', is looked up in the MAF REST runtime
    // bundle, and null comes back if that bundle is absent.
    Bundle b = Platform.getBundle(MAF_REST_RUNTIME_BUNDLEID);
    if (b != null) 
    {
      return b.getEntry(entryPathStr); // this returns the bundle entry
    }
    return null;
  }

}
