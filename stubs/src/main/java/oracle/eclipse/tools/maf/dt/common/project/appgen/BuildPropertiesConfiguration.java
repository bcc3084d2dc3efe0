/*
 * Stand-in for the host framework's step that writes a target's build properties into the project.
 */
package oracle.eclipse.tools.maf.dt.common.project.appgen;

import oracle.eclipse.tools.adf.mobile.project.appgen.AbstractGenerationConfiguration;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Target;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;

public class BuildPropertiesConfiguration
extends AbstractGenerationConfiguration {
  private final String projectName;
  private final String templateId;
  private final Target target;
  private String appId;

  public BuildPropertiesConfiguration(String projectName, String templateId, Target target) {
    this.projectName = projectName;
    this.templateId = templateId;
    this.target = target;
  }

  public BuildPropertiesConfiguration setAppId(String appId) {
    this.appId = appId;
    return this;
  }

  @Override
  public IFile apply() throws CoreException {
    Platform platform = target.getPlatform();
    String type = platform.getType().name().toLowerCase();
    IFile file = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName).getFile(type + "-build.properties"); //$NON-NLS-1$
    return write(file, "templateId=" + templateId + "\nplatform=" + platform.getType() //$NON-NLS-1$ //$NON-NLS-2$
                       + "\nplatformVersion=" + platform.getVersion() + "\nappId=" + appId + "\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
  }

  @Override
  public boolean isBuildProperties() {
    return true;
  }
}
