/*
 * Stand-in for the host framework's runtime factory base: its values come from the factory's
 * extension in plugin.xml.
 */
package oracle.eclipse.tools.adf.mobile.runtime.extension;

import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.osgi.framework.Version;

public abstract class AbstractRuntimeFactory
implements IExecutableExtension {
  private IConfigurationElement config;

  public void setInitializationData(IConfigurationElement config, String propertyName, Object data) {
    this.config = config;
  }

  public String getId() {
    return config.getAttribute("id"); //$NON-NLS-1$
  }

  public String getName() {
    return config.getAttribute("name"); //$NON-NLS-1$
  }

  public String getDescription() {
    return config.getAttribute("description"); //$NON-NLS-1$
  }

  public String getVersionString() {
    return config.getAttribute("version"); //$NON-NLS-1$
  }

  public String getRtMetadata() {
    return config.getAttribute("rtMetadata"); //$NON-NLS-1$
  }

  public String getCVMClasspathSegment() {
    return config.getAttribute("cvmClasspathSegment"); //$NON-NLS-1$
  }

  public abstract IMafRuntime create();

  public abstract boolean supports(Version version);

  public abstract boolean supports(Platform platform);
}
