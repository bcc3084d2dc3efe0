/*
 * Stand-in for the host framework's classpath container factory, registered in plugin.xml with its
 * container id.
 */
package oracle.eclipse.tools.common.services.classpath;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;

public abstract class AbstractOepeClasspathContainerFactory {

  public abstract IClasspathContainer create(IPath containerPath);
}
