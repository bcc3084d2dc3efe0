/*
 * Stand-in for the host framework's example provider of the new-example wizard.
 */
package oracle.eclipse.tools.adf.mobile.project.examples;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public abstract class ExampleWizardPageProvider {

  public abstract List<? extends ExampleProject> createProjectList();

  public abstract URL getZipFileBundleFor(String projectName);

  protected abstract URL getDescriptionFile(String projectName);

  public abstract boolean isInstalled();

  /** The text of the example's description file, as the wizard shows it, or null when it has none. */
  public String readDescription(String projectName) throws IOException {
    URL url = getDescriptionFile(projectName);
    if (url == null) {
      return null;
    }
    try (InputStream in = url.openStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
    }
  }
}
