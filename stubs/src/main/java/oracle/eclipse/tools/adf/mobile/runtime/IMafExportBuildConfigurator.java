/*
 * Stand-in for the host framework's export build configurator type, handed out by a runtime's getAdapter.
 */
package oracle.eclipse.tools.adf.mobile.runtime;

public interface IMafExportBuildConfigurator {
}
