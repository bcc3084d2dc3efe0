/*
 * Stand-in for the host framework's build configurator type, handed out by a runtime's getAdapter.
 */
package oracle.eclipse.tools.adf.mobile.runtime;

import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Target;

import org.eclipse.core.resources.IProject;

public interface IMafBuildConfigurator {

  boolean supports(Platform platform);

  void createTarget(IProject dtProject, Target target, String RTSpecificSuffix);
}
