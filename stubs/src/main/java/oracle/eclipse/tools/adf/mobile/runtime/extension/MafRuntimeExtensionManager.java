/*
 * Stand-in for the host framework's registry of runtime factories, read from the extension registry.
 */
package oracle.eclipse.tools.adf.mobile.runtime.extension;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Version;

public enum MafRuntimeExtensionManager {
  INSTANCE;

  public static final String RUNTIME_FACTORIES_POINT = "oracle.eclipse.tools.adf.mobile.runtimeFactories"; //$NON-NLS-1$

  public List<AbstractRuntimeFactory> getRuntimeFactories() throws CoreException {
    List<AbstractRuntimeFactory> factories = new ArrayList<AbstractRuntimeFactory>();
    for (IConfigurationElement element : Platform.getExtensionRegistry().getConfigurationElementsFor(RUNTIME_FACTORIES_POINT)) {
      factories.add((AbstractRuntimeFactory) element.createExecutableExtension("class")); //$NON-NLS-1$
    }
    return factories;
  }

  /** The CVM absolute path of the runtime whose factory supports that version, else null. */
  public String findCVMAbsolutePathForVersion(Version version) {
    try {
      for (AbstractRuntimeFactory factory : getRuntimeFactories()) {
        if (factory.supports(version)) {
          return factory.create().getCVMAbsolutePath();
        }
      }
    } catch (CoreException e) {
      Activator.log(e);
    }
    return null;
  }
}
