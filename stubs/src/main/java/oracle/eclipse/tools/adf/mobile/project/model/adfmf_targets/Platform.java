/*
 * Stand-in for the host framework's deployment platform: a type and its version.
 */
package oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets;

import org.osgi.framework.Version;

public class Platform {
  private final PlatformType type;
  private final Version version;

  public Platform(PlatformType type, Version version) {
    this.type = type;
    this.version = version;
  }

  public PlatformType getType() {
    return type;
  }

  public Version getVersion() {
    return version;
  }
}
