/*
 * Stand-in for the host framework's classpath container: library entries for the local files of
 * the container's entries.
 */
package oracle.eclipse.tools.common.services.classpath;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaCore;

public abstract class AbstractOepeClasspathContainer
implements IClasspathContainer {
  private final String description;
  private final IPath path;

  public AbstractOepeClasspathContainer(String description, IPath path) {
    this.description = description;
    this.path = path;
  }

  public String getDescription() {
    return description;
  }

  public int getKind() {
    return K_APPLICATION;
  }

  public IPath getPath() {
    return path;
  }

  protected abstract URL getEntry(String entryPath);

  /**
   * Adds a library entry for the local file of getEntry(path), when there is one; a second path is
   * its source attachment and a third its javadoc archive.
   */
  protected void maybeAddLibEntry(List<IClasspathEntry> entries, String path, String... more) {
    try {
      File library = localFile(path);
      if (library == null) {
        return;
      }
      File source = more.length > 0 ? localFile(more[0]) : null;
      File javadoc = more.length > 1 ? localFile(more[1]) : null;
      IClasspathAttribute[] attributes = javadoc == null ? new IClasspathAttribute[0] : new IClasspathAttribute[] {
        JavaCore.newClasspathAttribute(IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME, "jar:" + javadoc.toURI() + "!/") //$NON-NLS-1$ //$NON-NLS-2$
      };
      entries.add(JavaCore.newLibraryEntry(new Path(library.getAbsolutePath()), source == null ? null : new Path(source.getAbsolutePath()),
                                           null, null, attributes, false));
    } catch (IOException e) {
      Activator.log(e);
    }
  }

  private File localFile(String path) throws IOException {
    URL url = getEntry(path);
    return url == null ? null : new File(FileLocator.toFileURL(url).getPath());
  }
}
