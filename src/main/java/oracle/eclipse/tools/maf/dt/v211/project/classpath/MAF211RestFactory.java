package oracle.eclipse.tools.maf.dt.v211.project.classpath;

import oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainerFactory;

import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IClasspathContainer;

/**
 * Represents a MAF class path container factory. Spawns class path containers for MAF 2.1.1.
 */
public class MAF211RestFactory extends AbstractOepeClasspathContainerFactory 
{ 
  /**
   * Create the MAF class path container instance.
   * @see oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainerFactory#create(org.eclipse.core.runtime.IPath)
   */
  public IClasspathContainer create(IPath containerPath) 
  {
    // Each call builds a new REST container for the given path; nothing is cached here.
    return new MAF211Rest(containerPath);
  }
}
