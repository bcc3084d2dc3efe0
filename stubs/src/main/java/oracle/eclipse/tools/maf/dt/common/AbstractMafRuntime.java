/*
 * Stand-in for the host framework's runtime base class: holds the validation status.
 */
package oracle.eclipse.tools.maf.dt.common;

import oracle.eclipse.tools.adf.mobile.runtime.extension.IMafRuntime;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public abstract class AbstractMafRuntime
implements IMafRuntime {
  private IStatus validationStatus = Status.OK_STATUS;

  public IStatus getValidationStatus() {
    return validationStatus;
  }

  public void setValidationStatus(IStatus validationStatus) {
    this.validationStatus = validationStatus;
  }

  protected abstract String getShortName();
}
