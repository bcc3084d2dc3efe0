/*
 * Builds runtime descriptions from the factory's id, name, description, version string and
 * metadata path, and tells whether a requested runtime version or a target platform is supported.
 * create loads and validates the bundle's pom metadata. Unless validation reports an error, it
 * then copies the runtime root, zip root and CVM paths from that metadata into the new runtime.
 * Otherwise it stores the failing status on the runtime, and the runtime is returned either way.
 */
package oracle.eclipse.tools.maf.dt.v211;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.PlatformType;
import oracle.eclipse.tools.adf.mobile.runtime.MafRuntimePomMetadata;
import oracle.eclipse.tools.adf.mobile.runtime.extension.AbstractRuntimeFactory;
import oracle.eclipse.tools.adf.mobile.runtime.extension.IMafRuntime;
import oracle.eclipse.tools.adf.mobile.util.FileUtil;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

public class MAF211RuntimeFactory
extends AbstractRuntimeFactory {
  @Override
  public IMafRuntime create() {
    final MAF211Runtime mafRuntime = new MAF211Runtime(getId(), getName(), getDescription(), getVersionString(), getRtMetadata());

    MafRuntimePomMetadata pomMetadata =null;
    Bundle bundle;
    try {
      pomMetadata = mafRuntime.getRuntimePomMetadata();
      IStatus runtimeStatus = mafRuntime.validateRuntimeInstalled(pomMetadata);
      // A warning, such as a newer qualifier, still goes ahead with setup and is not stored on the
      // runtime; only ERROR takes the setValidationStatus branch.
      if (runtimeStatus.getSeverity() != IStatus.ERROR) {
        String rtRoot = pomMetadata.getProperty(MAF211Runtime.RT_BUNDLE_PROPERTY_RTRUNTIMEROOT);
        if (rtRoot == null) {
          // Thrown inside create and not caught by the CoreException handler, so pom metadata
          // without rtRuntimeRoot makes create fail instead of returning a runtime.
          throw new IllegalArgumentException("Unsupported runtime patch version"); //$NON-NLS-1$
        }
        mafRuntime.setRtRuntimeRoot(rtRoot);

        String zipRootRelativePath = pomMetadata.getProperty(MAF211Runtime.RT_BUNDLE_PROPERTY_RTZIPROOTRELATIVEPATH);
        if (zipRootRelativePath != null) {
         mafRuntime.setRtZipRootRelativePath(zipRootRelativePath);
        } else {
          // When the metadata has no rtZipRootRelativePath, the zip root defaults to rt inside the
          // runtime bundle.
          mafRuntime.setRtZipRootRelativePath("rt"); //$NON-NLS-1$
        }
        String cvmRelativePath = pomMetadata.getProperty(MAF211Runtime.RT_BUNDLE_PROPERTY_CVMPATH);
        bundle = IMafRuntime.Util.getBundle(mafRuntime.getRtBundleId());

        if (bundle != null) {
          try {
            File templateDirectory = FileUtil.getTemplateDirectory (bundle, new Path(cvmRelativePath));
            // The absolute CVM path is set only when the path resolves to an existing directory,
            // while the relative path below is stored regardless.
            if (templateDirectory != null && templateDirectory.isDirectory()) {
              mafRuntime.setCVMAbsolutePath(templateDirectory.getAbsolutePath());
            }
          } catch (IOException ioe ) {
            Activator.log(ioe);
          }
        }
        mafRuntime.setCVMPath(cvmRelativePath);
        mafRuntime.setCVMClasspathSegment(this.getCVMClasspathSegment());
      } else {
        mafRuntime.setValidationStatus(runtimeStatus);
      }
    } catch (CoreException ce) {
      // A missing or invalid bundle is logged at INFO level only, and its status is stored on the
      // runtime so the reason stays with the returned object.
      Activator.logSeverity(IStatus.INFO, ce.getMessage(), null);
      mafRuntime.setValidationStatus(ce.getStatus());
    }

    return mafRuntime;
  }

  public Version getVersion() {
    try {
      return new Version(getVersionString());
    } catch (IllegalArgumentException e) {
      return new Version(0,0,0);
    }
  }

  @Override
  public boolean supports(Version version) {
    Version myVersion = this.getVersion();

    // The qualifier is ignored, so a factory whose version string is 1.2.3 supports 1.2.3 with any
    // qualifier but not 1.2.4; an unparsable version string makes this factory match only 0.0.0.
    if (myVersion.getMajor() == version.getMajor() &&
        myVersion.getMinor() == version.getMinor() &&
        myVersion.getMicro() == version.getMicro()) {
      return true;
    }
    return false;

  }
  private static final Version MIN_IOS_VERSION = new Version(7,0,0);
  private static final Version MIN_ANDROID_VERSION = new Version(17,0,0);

  @Override
  public boolean supports(Platform platform) {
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

}
