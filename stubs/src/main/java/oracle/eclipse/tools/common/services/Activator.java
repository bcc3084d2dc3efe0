/*
 * Stand-in for the host framework's services activator: its log.
 */
package oracle.eclipse.tools.common.services;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Status;

public class Activator {

  public static void log(Throwable t) {
    ILog.of(Activator.class).log(Status.error(String.valueOf(t.getMessage()), t));
  }
}
