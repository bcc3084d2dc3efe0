/*
 * Stand-in for the host framework's deployment target of a project.
 */
package oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets;

public class Target {
  private final Platform platform;

  public Target(Platform platform) {
    this.platform = platform;
  }

  public Platform getPlatform() {
    return platform;
  }
}
