package oracle.eclipse.tools.maf.dt.v211;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * The bundle's activator; its log is the Eclipse log, under this bundle's id.
 */
public class Activator
extends Plugin {
  public static final String PLUGIN_ID = "oracle.eclipse.tools.maf.dt.v211"; //$NON-NLS-1$

  public static void log(Throwable t) {
    logSeverity(IStatus.ERROR, t.getMessage(), t);
  }

  public static void logError(Throwable t) {
    log(t);
  }

  /**
   * Outside a running platform (a plain unit test) there is no Eclipse log, and the status goes to
   * standard error.
   */
  public static void logSeverity(int severity, String message, Throwable t) {
    IStatus status = new Status(severity, PLUGIN_ID, message, t);
    Bundle bundle = FrameworkUtil.getBundle(Activator.class);
    if (bundle != null) {
      ILog.of(bundle).log(status);
    } else {
      System.err.println(status);
    }
  }
}
