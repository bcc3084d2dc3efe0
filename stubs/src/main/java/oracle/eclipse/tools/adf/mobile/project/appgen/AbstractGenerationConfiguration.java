/*
 * Stand-in for the host framework's generation step: one file that it writes into the project.
 */
package oracle.eclipse.tools.adf.mobile.project.appgen;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;

public abstract class AbstractGenerationConfiguration {

  /** Writes this step's file into the project that it was made for and returns it. */
  public abstract IFile apply() throws CoreException;

  /** True for the step that writes the target's build properties. */
  public boolean isBuildProperties() {
    return false;
  }

  protected IFile write(IFile file, String content) throws CoreException {
    ByteArrayInputStream in = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
    if (file.exists()) {
      file.setContents(in, true, false, null);
    } else {
      file.create(in, true, null);
    }
    return file;
  }
}
