/*
 * Stand-in for the host framework's deployment platform types.
 */
package oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets;

public enum PlatformType {
  ANDROID, IOS_SIMULATOR, IOS_DEVICE
}
