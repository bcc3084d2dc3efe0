/*
 * Stand-in for the host framework's export build configurator of a runtime.
 */
package oracle.eclipse.tools.maf.dt.common.project.export;

import oracle.eclipse.tools.adf.mobile.runtime.IMafExportBuildConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.extension.IMafRuntime;

public class MAF20ExportBuildConfigurator
implements IMafExportBuildConfigurator {
  private final IMafRuntime runtime;

  public MAF20ExportBuildConfigurator(IMafRuntime runtime) {
    this.runtime = runtime;
  }
}
