/*
 * Stand-in for the host framework's target configurator: applies its configurations to the project
 * and records where the build properties were written.
 */
package oracle.eclipse.tools.adf.mobile.runtime;

import java.util.List;

import oracle.eclipse.tools.adf.mobile.project.appgen.AbstractGenerationConfiguration;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Target;
import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.QualifiedName;

public abstract class AbstractTargetConfigurator {
  /** Qualifier of the project property under which the build properties path is recorded. */
  public static final String PROPERTY_QUALIFIER = "oracle.eclipse.tools.adf.mobile"; //$NON-NLS-1$

  private final IProject project;
  private List<AbstractGenerationConfiguration> configurations;
  private String buildTemplatePathPropertyName;

  public AbstractTargetConfigurator(IProject project, Target target, String suffix) {
    this.project = project;
  }

  protected void setConfigurations(List<AbstractGenerationConfiguration> configurations) {
    this.configurations = configurations;
  }

  protected void setBuildTemplatePathPropertyName(String name) {
    this.buildTemplatePathPropertyName = name;
  }

  public void initTarget() {
    try {
      for (AbstractGenerationConfiguration configuration : configurations) {
        IFile file = configuration.apply();
        if (configuration.isBuildProperties()) {
          project.setPersistentProperty(new QualifiedName(PROPERTY_QUALIFIER, buildTemplatePathPropertyName),
                                        file.getFullPath().toString());
        }
      }
    } catch (CoreException e) {
      Activator.log(e);
    }
  }
}
