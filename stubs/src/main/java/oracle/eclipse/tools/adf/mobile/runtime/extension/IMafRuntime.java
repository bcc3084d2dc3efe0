/*
 * Stand-in for the host framework's runtime type: only the members that the plug-in and the host call.
 */
package oracle.eclipse.tools.adf.mobile.runtime.extension;

import java.io.IOException;

import oracle.eclipse.tools.adf.mobile.runtime.MafRuntimePomMetadata;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

public interface IMafRuntime {

  Version getVersion();

  String getDescription();

  String getName();

  String getId();

  <T> T getAdapter(Class<T> adapter);

  boolean supports(Class<?> adapter);

  boolean isFragment();

  String getRtRuntimeRoot();

  void setRtRuntimeRoot(String rtRuntimeRoot);

  String getRtZipRootPath() throws IOException;

  void setRtZipRootRelativePath(String rtZipRootRelativePath);

  String getRtZipRootRelativePath() throws IOException;

  String getRtBundleId();

  IStatus validateRuntimeInstalled(MafRuntimePomMetadata pomMetadata);

  MafRuntimePomMetadata getRuntimePomMetadata() throws CoreException;

  String getCVMPath();

  String getCVMAbsolutePath();

  void setCVMPath(String cvmRelativePath);

  void setCVMAbsolutePath(String absolutePath);

  String getRtMetadata();

  String getCVMClasspathSegment();

  void setCVMClasspathSegment(String cvmClasspathSegment);

  /** The status that the factory set when the runtime did not validate; OK otherwise. */
  IStatus getValidationStatus();

  public static class Util {
    /** The resolved bundle of that id, or null. */
    public static Bundle getBundle(String bundleId) {
      return Platform.getBundle(bundleId);
    }
  }
}
