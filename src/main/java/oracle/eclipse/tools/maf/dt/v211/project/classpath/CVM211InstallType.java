/*
 * Registers a Java SE 8 CVM install type tied to version 2.1.1 and builds its VM installs.
 * doCreateVMInstall looks up the CVM location for that version through MafRuntimeExtensionManager
 * and wraps it in a JavaSE8CVMInstall, whose reported Java version is fixed at 1.8 whatever the
 * path holds.
 */
package oracle.eclipse.tools.maf.dt.v211.project.classpath;

import oracle.eclipse.tools.adf.mobile.project.classpath.ee.AbstractCVMInstallType;
import oracle.eclipse.tools.adf.mobile.runtime.extension.MafRuntimeExtensionManager;
import oracle.eclipse.tools.common.services.Activator;

import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstallType;
import org.osgi.framework.Version;

public class CVM211InstallType extends AbstractCVMInstallType {

  private static final String JAVASE8_CP2_TYPE_ID = "oracle.eclipse.tools.maf.JVMSE8CP2v211";
  private static final String JAVASE8CP2_INSTALL_TYPE_ID = "oracle.eclipse.tools.maf.JVMType-V211";

  public CVM211InstallType()
  {
    super(JAVASE8CP2_INSTALL_TYPE_ID, JAVASE8_CP2_TYPE_ID, "Java-SE8-CP2", new Version(2,1,1));
  }

  @Override
  public String getName() {
    return "Java-SE8-CP2";
  }

  @Override
  protected IVMInstall doCreateVMInstall(String id) 
  {
    // Accepts the requested id only if it equals either the id or the type field; any other id
    // falls through to the logging branch below.
    if(this.id.equals(id) || this.type.equals(id))
    {
      String cvmAbsolutePath = MafRuntimeExtensionManager.INSTANCE.findCVMAbsolutePathForVersion(this.version);
      // Use '.' for default JavaSE version 
      if(cvmAbsolutePath == null)
      {
        // With this fallback a failed lookup still yields an install, with the same path the
        // mismatch branch uses.
        cvmAbsolutePath = ".";
      }
      return new JavaSE8CVMInstall(this, type, cvmAbsolutePath,name);
    }
    // A fresh Exception is logged only to record the call stack; an unknown id still gets an
    // install with path '.' rather than null.
    Activator.log(new Exception());
    return new JavaSE8CVMInstall(this, type, ".",name);
  }

  public static class JavaSE8CVMInstall extends CVMInstall {
        
    public JavaSE8CVMInstall(IVMInstallType type, String id, String cvmAbsolutePath, String name)
    {
      super(type, id, cvmAbsolutePath, name);
    }
          
    public String getJavaVersion()
    {
      return "1.8";
    }
  }
}
