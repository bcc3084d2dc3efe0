/*
 * Supplies the fixed set of jars for the MAF 2.1.1 library container, resolving each path as an
 * entry inside the bundle named by MAF211Runtime.MAF211DTJAVAFRAMEWORKBUNDLEID.
 */
package oracle.eclipse.tools.maf.dt.v211.project.classpath;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainer;
import oracle.eclipse.tools.maf.dt.v211.MAF211Runtime;

import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.IClasspathEntry;
import org.osgi.framework.Bundle;

/**
 * Represents the class path container for MAF 2.1.1
 */
public class MAF211ClasspathContainer extends AbstractOepeClasspathContainer {

  public MAF211ClasspathContainer(IPath containerPath) {
    super("MAF 2.1.1 Library", containerPath);
  }

  /**
   * Get all the class path entries for this MAF class path container.
   */
  public IClasspathEntry[] getClasspathEntries() {

    // Capacity 16 matches the sixteen maybeAddLibEntry calls below, so the list never needs to
    // grow.
    List<IClasspathEntry> entries = new ArrayList<IClasspathEntry>(16);

    maybeAddLibEntry(entries, "/lib/ship/converters.jar");
    maybeAddLibEntry(entries, "/lib/ship/jaas.jar");
    // Unlike the other calls, this one passes two further paths, named as the source jar and the
    // javadoc jar for JavaFramework.jar.
    maybeAddLibEntry(entries, "/lib/ship/JavaFramework.jar", "/lib/ship/JavaFramework_src.jar", "/lib/ship/adf-mobile-javadoc.jar");
    maybeAddLibEntry(entries, "/lib/ship/jce.jar");
    maybeAddLibEntry(entries, "/lib/ship/jdbc.jar");
    maybeAddLibEntry(entries, "/lib/ship/jsse_unsigned.jar");
    maybeAddLibEntry(entries, "/lib/ship/jsse-cdc.jar");
    maybeAddLibEntry(entries, "/lib/ship/juel-api-2.2.4-SNAPSHOT.jar");
    maybeAddLibEntry(entries, "/lib/ship/juel-impl-2.2.4-SNAPSHOT.jar");
    maybeAddLibEntry(entries, "/lib/ship/ksoap2-j2me-core-2.1.2.jar");
    maybeAddLibEntry(entries, "/lib/ship/kxml2-2.3.0.jar");
    maybeAddLibEntry(entries, "/lib/ship/logging.jar");
    maybeAddLibEntry(entries, "/lib/ship/opc-sync-client-adfmf.jar");
    maybeAddLibEntry(entries, "/lib/ship/secop_cmn.jar");
    maybeAddLibEntry(entries, "/lib/ship/sqlite.jar");
    maybeAddLibEntry(entries, "/lib/ship/vmchannel.jar");

    // The array passed in already has the list's length, so toArray fills it and returns it
    // without allocating another.
    return entries.toArray(new IClasspathEntry[entries.size()]);
  }

  /**
   * Obtain the URL for the given entry path.
   * @see oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainer#getEntry(java.lang.String)
   */
  protected URL getEntry(String entryPathStr) {
    // The bundle is looked up on every call rather than cached; if the platform does not know it,
    // no path can be resolved and null is returned.
    Bundle b = Platform.getBundle(MAF211Runtime.MAF211DTJAVAFRAMEWORKBUNDLEID);
    if (b != null) {
      // Bundle.getEntry resolves the path against the bundle root and returns null when no such
      // entry exists, e.g. '/lib/ship/jce.jar' maps to that jar inside the bundle.
      return b.getEntry(entryPathStr);
    }
    return null;
  }
}
