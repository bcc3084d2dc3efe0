/*
 * Decides whether a target platform can be built for and, if so, prepares its build generation.
 * createTarget rejects a null or unsupported platform, then builds an Android or iOS-simulator
 * configurator. That configurator's constructor registers a build-properties configuration, a
 * ConfigureFarsOverrideConfiguration and the property name for the build template path, and only
 * after that is initTarget called on it. Each call creates a fresh configurator, so no state is
 * shared between targets.
 */
package oracle.eclipse.tools.maf.dt.v211;

import java.util.ArrayList;
import java.util.List;

import oracle.eclipse.tools.adf.mobile.project.appgen.AbstractGenerationConfiguration;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.PlatformType;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Target;
import oracle.eclipse.tools.adf.mobile.runtime.AbstractTargetConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.IMafBuildConfigurator;
import oracle.eclipse.tools.maf.dt.common.project.appgen.BuildPropertiesConfiguration;
import oracle.eclipse.tools.maf.dt.common.project.appgen.ConfigureFarsOverrideConfiguration;

import org.eclipse.core.resources.IProject;
import org.osgi.framework.Version;

public class MAF211BuildConfigurator
implements IMafBuildConfigurator {

  public MAF211BuildConfigurator() {
    super();
  }

  /**
   * Used only for IOS_SIMULATOR targets; it differs from the Android configurator only in the
   * build-properties template id and the template path property name.
   */
  private static class IosTargetConfigurator
  extends AbstractTargetConfigurator {

    public IosTargetConfigurator(final IProject dtProject, final Target target, final String RTSpecificSuffix) {
      super(dtProject, target, RTSpecificSuffix);

      final List<AbstractGenerationConfiguration> configurations = new ArrayList<AbstractGenerationConfiguration>();
      // The runtime-specific suffix is passed both to the superclass and to setAppId on the
      // build-properties configuration.
      configurations.add(new BuildPropertiesConfiguration(dtProject.getName(), "oracle.eclipse.tools.adf.mobile.template.ios.buildProperties.v13", target).setAppId(RTSpecificSuffix));//$NON-NLS-1$
      configurations.add(new ConfigureFarsOverrideConfiguration(dtProject));
      setConfigurations(configurations);
      setBuildTemplatePathPropertyName("iosBuildTemplateMd"); //$NON-NLS-1$
    }
  }
  private static class AndroidTargetConfigurator
  extends AbstractTargetConfigurator {

    public AndroidTargetConfigurator(final IProject dtProject, final Target target, final String RTSpecificSuffix) {
      super(dtProject, target, RTSpecificSuffix);

      final List<AbstractGenerationConfiguration> configurations = new ArrayList<AbstractGenerationConfiguration>();
      configurations.add(new BuildPropertiesConfiguration(dtProject.getName(), "oracle.eclipse.tools.adf.mobile.template.android.buildProperties.v13", target).setAppId(RTSpecificSuffix));//$NON-NLS-1$
      configurations.add(new ConfigureFarsOverrideConfiguration(dtProject));
      setConfigurations(configurations);
      setBuildTemplatePathPropertyName("androidBuildTemplateMd");//$NON-NLS-1$
    }

  }

  private static final Version MIN_IOS_VERSION = new Version(7,0,0);
  private static final Version MIN_ANDROID_VERSION = new Version(17,0,0);

  /**
   * Only ANDROID and IOS_SIMULATOR types can pass, and any other type returns false. The platform
   * version is compared using OSGi Version ordering, so Android 17.0.0 or 18.1 passes while 16.9.9
   * fails, and an iOS simulator at 7.0.0 passes while 6.1 fails.
   */
  public boolean supports(final Platform platform) {
    PlatformType type = platform.getType();
    if (type == PlatformType.ANDROID) {
      if (platform.getVersion().compareTo(MIN_ANDROID_VERSION) >= 0) {
        return true;
      }
      return false;
    } else if (type == PlatformType.IOS_SIMULATOR) {
      if (platform.getVersion().compareTo(MIN_IOS_VERSION) >= 0) {
        return true;
      }
      return false;
    }
    return false;
  }

  public void createTarget(final IProject dtProject, final Target afTarget, final String RTSpecificSuffix) {
    final Platform platform = afTarget.getPlatform();
    if (platform != null) {
      // Unsupported platforms are skipped silently, and nothing is reported to the caller.
      if (!supports(platform)) {
        return;
      }
      if (PlatformType.ANDROID.equals(platform.getType())) {
        // Instantiate an AndroidTargetConfigurator and call initTarget
        new AndroidTargetConfigurator(dtProject, afTarget, RTSpecificSuffix).initTarget();
      } else if (PlatformType.IOS_SIMULATOR.equals(platform.getType())) {
        // Instantiate an IosTargetConfigurator and call initTarget
        new IosTargetConfigurator(dtProject, afTarget, RTSpecificSuffix).initTarget();
      }
    }
  }

}
