/*
 * Stand-in for the host framework's view of a runtime's oepe_pom.xml: its version and properties.
 */
package oracle.eclipse.tools.adf.mobile.runtime;

import java.util.Properties;

public class MafRuntimePomMetadata {
  private final String version;
  private final Properties properties;

  public MafRuntimePomMetadata(String version, Properties properties) {
    this.version = version;
    this.properties = properties;
  }

  public String getVersion() {
    return version;
  }

  public String getProperty(String name) {
    return properties.getProperty(name);
  }
}
