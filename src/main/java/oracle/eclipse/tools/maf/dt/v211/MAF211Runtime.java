/*
 * Describes one installed runtime whose identity and version are fixed at construction. Its
 * runtime root, zip root, CVM paths and classpath segment stay null until the factory sets them
 * from the runtime bundle's pom metadata. getRuntimePomMetadata locates oepe_pom.xml inside the
 * runtime bundle and loads it, and validateRuntimeInstalled compares the version that file
 * declares with this runtime's version. getAdapter hands out a new build configurator or export
 * build configurator each time one is requested.
 */
package oracle.eclipse.tools.maf.dt.v211;

import java.io.File;
import java.io.IOException;

import oracle.eclipse.tools.adf.mobile.runtime.IMafBuildConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.IMafExportBuildConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.MafRuntimePomMetadata;
import oracle.eclipse.tools.adf.mobile.runtime.extension.IMafRuntime;
import oracle.eclipse.tools.adf.mobile.util.FileUtil;
import oracle.eclipse.tools.adf.mobile.util.MafRuntimeUtil;
import oracle.eclipse.tools.maf.dt.common.AbstractMafRuntime;
import oracle.eclipse.tools.maf.dt.common.project.export.MAF20ExportBuildConfigurator;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.Version;

public class MAF211Runtime
extends AbstractMafRuntime {
  public static final String MAF211RTBUNDLEID = "oracle.eclipse.tools.maf.rt.v211"; //$NON-NLS-1$
  public static final String MAF211DTJAVAFRAMEWORKBUNDLEID = "oracle.eclipse.tools.maf.javaframework.v211"; //$NON-NLS-1$
  /**
   * MAF211RuntimeFactory reads the rtRuntimeRoot, rtZipRootRelativePath and cvmPath keys from the
   * loaded pom metadata.
   */
  public static final String RT_BUNDLE_PROPERTY_ID = "id"; //$NON-NLS-1$
  public static final String RT_BUNDLE_PROPERTY_NAME = "name"; //$NON-NLS-1$
  public static final String RT_BUNDLE_PROPERTY_RTRUNTIMEROOT = "rtRuntimeRoot"; //$NON-NLS-1$
  public static final String RT_BUNDLE_PROPERTY_RTZIPROOTRELATIVEPATH = "rtZipRootRelativePath";//$NON-NLS-1$
  public static final String RT_BUNDLE_PROPERTY_VERSION = "version"; //$NON-NLS-1$
  public static final String RT_BUNDLE_PROPERTY_CVMPATH = "cvmPath"; //$NON-NLS-1$
  public static final String RT_BUNDLE_PROPERTY_CVMCLASSPATHVARIABLENAME = "cvmClasspathVariableName"; //$NON-NLS-1$

  private final Version version;
  private final String description;
  private final String name;
  private final String id;
  private String rtRuntimeRoot;
  private String rtZipRootRelativePath;
  private String cvmPath;
  private String cvmAbsolutePath;
  /**
   * Path inside the runtime bundle of the folder that holds the metadata; getRuntimePomMetadata
   * appends oepe_pom.xml to it.
   */
  private String rtMetadata;
  private String cvmClasspathSegment;


  public MAF211Runtime(String id,
                       String name,
                       String description,
                       String versionStr,
                       String rtMetadata) {
    this.id = id;
    this.name = name;
    this.description = description;
    // A version string that OSGi Version cannot parse, such as one with a non-numeric major part,
    // is logged and leaves the version at 0.0.0 rather than failing construction.
    Version temp = new Version(0,0,0);
    try {
      temp = new Version(versionStr);
    } catch (IllegalArgumentException e) {
      Activator.log(e);
    }
    this.version = temp;
    this.rtMetadata = rtMetadata;

  }

  @Override
  public Version getVersion() {
    return this.version;
  }

  @Override
  public String getDescription() {
    return this.description;
  }

  @Override
  public String getName() {
    return this.name;
  }

  @Override
  public String getId() {
    return this.id;
  }

  @Override
  public <T> T getAdapter(Class<T> adapter) {
    // Checked first, so asking for this class, any superclass or any implemented interface returns
    // this instance rather than a new object.
    if (adapter.isAssignableFrom(getClass())) {
      return (T)this;
    }

    if (adapter == IMafBuildConfigurator.class) {
      // A new configurator is built on every call, and it holds no reference to this runtime.
      return (T)new MAF211BuildConfigurator();
    }

    if (adapter == IMafExportBuildConfigurator.class) {
      return (T)new MAF20ExportBuildConfigurator(this);
    }

    return null;

  }

  @Override
  public boolean supports(Class<?> adapter) {
    // Delegates to getAdapter, so a positive answer for a configurator type also constructs a
    // configurator that is then discarded.
    if (this.getAdapter(adapter) != null) {
      return true;
    }
    return false;
  }

  @Override
  public boolean isFragment() {
    return false;
  }

  @Override
  public String getRtRuntimeRoot() {
    return this.rtRuntimeRoot;
  }

  @Override
  public void setRtRuntimeRoot(String rtRuntimeRoot) {
    this.rtRuntimeRoot = rtRuntimeRoot;
  }

  @Override
  public String getRtZipRootPath() throws IOException {

    // Returns null when the runtime bundle is not installed, when no zip root relative path has
    // been set, or when the template directory cannot be resolved; an IOException from the lookup
    // propagates to the caller.
    Bundle bundle = Platform.getBundle(getRtBundleId());
    if (bundle != null) {
      String rootRelativePath = getRtZipRootRelativePath();
      if (rootRelativePath != null) {
        File zipLocation = FileUtil.getTemplateDirectory(bundle, new Path(rootRelativePath));
        if (zipLocation != null) {
          return zipLocation.getAbsolutePath();
        }
      }
    }
    return null;
  }

  @Override
  public void setRtZipRootRelativePath(String rtZipRootRelativePath) {
    this.rtZipRootRelativePath = rtZipRootRelativePath;
  }

  @Override
  public String getRtZipRootRelativePath() throws IOException {
    return this.rtZipRootRelativePath;
  }

  @Override
  public String getRtBundleId() {
    return MAF211RTBUNDLEID;
  }

  @Override
  public IStatus validateRuntimeInstalled(MafRuntimePomMetadata pomMetadata) {
    Version installedVersion = null;
    if (pomMetadata == null) {
      return new Status(Status.ERROR, Activator.PLUGIN_ID, "Runtime metadata not found."); //$NON-NLS-1$
    }

    try {
      installedVersion = new Version( pomMetadata.getVersion());
      // Major, minor and micro must match exactly, so expecting 1.2.3 with 1.2.4 installed is an
      // error. The qualifier is compared only when these three match.
      if (installedVersion.getMajor() != getVersion().getMajor() || installedVersion.getMinor() != getVersion().getMinor() || installedVersion.getMicro() != getVersion().getMicro()) {
        return new Status(Status.ERROR, Activator.PLUGIN_ID, String.format("Version mismatch: expected %s, actual %s", getVersion().toString(), installedVersion.toString())); //$NON-NLS-1$
      }
      if (installedVersion.getQualifier().compareTo(getVersion().getQualifier()) > 0) {
        return new Status(Status.WARNING, Activator.PLUGIN_ID, String.format("The runtime version is newer than expected: %s is expected, %s is what is installed", getVersion().toString(), installedVersion.toString())); //$NON-NLS-1$
      }
    } catch (IllegalArgumentException iae) {
      Activator.log(iae);
      return new Status(Status.ERROR, Activator.PLUGIN_ID, "Invalid version in pom metadata"); //$NON-NLS-1$
    }

    return Status.OK_STATUS;

  }

  /**
   * Fails with a CoreException naming the runtime when the bundle is absent, when oepe_pom.xml is
   * missing or not a regular file, or when the file cannot be loaded.
   */
  @Override
  public MafRuntimePomMetadata getRuntimePomMetadata()
  throws CoreException {
    Bundle libraryBundle = IMafRuntime.Util.getBundle(getRtBundleId());

    if (libraryBundle == null) {
      throw new CoreException(new Status(Status.ERROR, Activator.PLUGIN_ID, String.format("Runtime bundle is not installed for %s", getShortName()))); //$NON-NLS-1$
    }
    File rtPom = null;
    try {
      rtPom = FileUtil.getTemplateDirectory (libraryBundle, new Path(rtMetadata).append("oepe_pom").addFileExtension("xml"));//$NON-NLS-1$ //$NON-NLS-2$
    } catch (IOException ioe) {
      Activator.log(ioe);
    }
    if (rtPom == null || !rtPom.isFile()) {
      throw new CoreException(new Status(Status.ERROR, Activator.PLUGIN_ID, String.format("Runtime bundle %s is not valid or does not contain oepe_pom.xml metadata", getShortName())));//$NON-NLS-1$
    }

    MafRuntimePomMetadata pomMetadata = MafRuntimeUtil.loadOepeRuntimePomMetadata(rtPom);
    if (pomMetadata == null) {
      throw new CoreException(new Status(Status.ERROR, Activator.PLUGIN_ID, String.format("Runtime bundle %s does not contain a valid oepe_pom.xml file", getShortName())));//$NON-NLS-1$
    }
    return pomMetadata;
  }

  @Override
  protected String getShortName() {
    return getName();
  }

  @Override
  public String getCVMPath() {
    return cvmPath;
  }

  @Override
  public String getCVMAbsolutePath() {
    return cvmAbsolutePath;
  }

  @Override
  public void setCVMPath(String cvmRelativePath) {
    cvmPath = cvmRelativePath;
  }

  @Override
  public void setCVMAbsolutePath(String absolutePath) {
    cvmAbsolutePath = absolutePath;
  }

  @Override
  public String getRtMetadata() {
    return rtMetadata;
  }

  @Override
  public String getCVMClasspathSegment() {
    return cvmClasspathSegment;
  }

  @Override
  public void setCVMClasspathSegment(String cvmClasspathSegment) {
    this.cvmClasspathSegment = cvmClasspathSegment;
  }
}
