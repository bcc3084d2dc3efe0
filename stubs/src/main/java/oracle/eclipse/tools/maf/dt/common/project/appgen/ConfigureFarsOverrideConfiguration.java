/*
 * Stand-in for the host framework's step that writes the project's FARs override file.
 */
package oracle.eclipse.tools.maf.dt.common.project.appgen;

import oracle.eclipse.tools.adf.mobile.project.appgen.AbstractGenerationConfiguration;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ConfigureFarsOverrideConfiguration
extends AbstractGenerationConfiguration {
  private final IProject dtProject;

  public ConfigureFarsOverrideConfiguration(IProject dtProject) {
    this.dtProject = dtProject;
  }

  @Override
  public IFile apply() throws CoreException {
    return write(dtProject.getFile("fars-override.xml"), //$NON-NLS-1$
                 "<farsOverride project=\"" + dtProject.getName() + "\"/>\n"); //$NON-NLS-1$ //$NON-NLS-2$
  }
}
