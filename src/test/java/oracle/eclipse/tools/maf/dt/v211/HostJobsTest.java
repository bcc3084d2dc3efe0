/*
 * Each test runs one command through Host.run and checks the text that it prints. The first call
 * starts an Equinox platform, and later calls reuse it, because Host keeps the command service in
 * a static field under a synchronized method. All tests in one JVM therefore share one platform
 * and one workspace, and a project that one test creates stays for the next. The expected paths
 * assume that the host.bundles property is unset, so that Host reads payload bundles from
 * stubs/bundles under the working directory, the same folder that BUNDLES resolves.
 */
package oracle.eclipse.tools.maf.dt.v211;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import oracle.eclipse.tools.adf.mobile.host.Host;

import org.junit.Test;

/** The plug-in's jobs, run by the host stand-in inside a started Eclipse platform. */
public class HostJobsTest {
  /**
   * Absolute path with a trailing slash, so expected paths can be built by plain concatenation. It
   * matches the printed paths only when the tests run from the folder that holds stubs/bundles.
   */
  private static final String BUNDLES = new File("stubs/bundles").getAbsolutePath() + "/";
  /**
   * The runtime payload bundle's folder, under which the zip root (rt) and the CVM (cvm) are
   * expected.
   */
  private static final String RUNTIME = BUNDLES + "oracle.eclipse.tools.maf.rt.v211/";

  @Test
  public void runtimeIsCreatedFromItsBundle() throws Exception {
    // Checked with contains rather than equals, because the runtime block also prints lines that
    // these asserts leave open, such as runtime root, cvm path and classpath segment.
    String out = Host.run("runtimes");
    assertTrue(out, out.contains("runtime: oracle.eclipse.tools.maf.dt.v211.runtime\nname: MAF 2.1.1\nversion: 2.1.1\nstatus: OK\n"));
    assertTrue(out, out.contains("zip root: " + RUNTIME + "rt\n"));
    assertTrue(out, out.contains("cvm absolute path: " + RUNTIME + "cvm\n"));
    assertTrue(out, out.contains("build configurator: oracle.eclipse.tools.maf.dt.v211.MAF211BuildConfigurator\n"));
    assertTrue(out, out.contains("export configurator: oracle.eclipse.tools.maf.dt.common.project.export.MAF20ExportBuildConfigurator\n"));
  }

  @Test
  public void androidAndIosSimulatorTargetsWriteBuildPropertiesThenFarsOverride() throws Exception {
    // Version "19" parses as 19.0.0, which is why platformVersion reads 19.0.0. The expected order
    // is the build properties file, then fars-override.xml, then the project property under the
    // framework's qualifier that records where the build properties went. The file name is the
    // platform type in lower case plus -build.properties.
    assertEquals("file: /a/android-build.properties\n"
                 + "templateId=oracle.eclipse.tools.adf.mobile.template.android.buildProperties.v13\n"
                 + "platform=ANDROID\nplatformVersion=19.0.0\nappId=com.a\n"
                 + "file: /a/fars-override.xml\n<farsOverride project=\"a\"/>\n"
                 + "recorded androidBuildTemplateMd: /a/android-build.properties\n",
                 Host.run("target", "a", "ANDROID", "19", "com.a"));
    // Only the start and the end are pinned, leaving the lines in between unchecked.
    String ios = Host.run("target", "i", "IOS_SIMULATOR", "8.0", "com.i");
    assertTrue(ios, ios.startsWith("file: /i/ios_simulator-build.properties\n"
                                   + "templateId=oracle.eclipse.tools.adf.mobile.template.ios.buildProperties.v13\n"));
    assertTrue(ios, ios.endsWith("file: /i/fars-override.xml\n<farsOverride project=\"i\"/>\n"
                                 + "recorded iosBuildTemplateMd: /i/ios_simulator-build.properties\n"));
  }

  @Test
  public void unsupportedTargetsWriteNothing() throws Exception {
    // Each case is rejected: 6.1 is below the iOS simulator minimum of 7, 16 is below the Android
    // minimum of 17, and IOS_DEVICE is refused at any version. With no file changed, the command
    // prints only "nothing written". The project r is still created and opened.
    assertEquals("nothing written\n", Host.run("target", "r", "IOS_SIMULATOR", "6.1", "com.r"));
    assertEquals("nothing written\n", Host.run("target", "r", "ANDROID", "16", "com.r"));
    assertEquals("nothing written\n", Host.run("target", "r", "IOS_DEVICE", "9.0", "com.r"));
  }

  @Test
  public void libraryContainerListsTheFrameworkJars() throws Exception {
    String ship = BUNDLES + "oracle.eclipse.tools.maf.javaframework.v211/lib/ship/";
    // The first path segment is the container id that selects the factory.
    String out = Host.run("classpath", "oracle.eclipse.tools.maf.dt.v211.MAF_LIBRARY");
    // Only JavaFramework.jar carries attachments here. Its source jar and its javadoc are given as
    // a jar: URL ending in !/, which points at the archive's root.
    assertTrue(out, out.startsWith("container: MAF 2.1.1 Library\nentry: " + ship + "converters.jar\nentry: " + ship + "jaas.jar\n"
                                   + "entry: " + ship + "JavaFramework.jar\n  source: " + ship + "JavaFramework_src.jar\n"
                                   + "  javadoc: jar:file:" + ship + "adf-mobile-javadoc.jar!/\nentry: " + ship + "jce.jar\n"));
    assertTrue(out, out.endsWith("entry: " + ship + "vmchannel.jar\n"));
    // Splitting on the marker and subtracting one counts its occurrences: "x entry: a entry: b"
    // gives 3 pieces, so 2 entries. This holds here because text follows the last marker, so split
    // drops no trailing empty piece.
    assertEquals(16, out.split("entry: ").length - 1);
  }

  @Test
  public void restContainerListsTheRestRuntime() throws Exception {
    String maf = BUNDLES + "oracle.eclipse.tools.rest.runtime.maf/";
    // The Rest container draws from two bundles: the rest runtime's bin folder, then the MAF
    // bundle's genson jar and its own jar.
    assertEquals("container: MAF 2.1.1 Rest Library\nentry: " + BUNDLES + "oracle.eclipse.tools.rest.runtime/bin\n"
                 + "entry: " + maf + "libs/genson-1.1.jar\nentry: " + maf + "oracle.eclipse.tools.rest.runtime.maf.jar\n",
                 Host.run("classpath", "oracle.eclipse.tools.maf.dt.v211.MAF_REST_LIBRARY"));
  }

  @Test
  public void vmInstallIsTheRuntimesCvm() throws Exception {
    // With no id given, the install takes the type's id, and its location is the runtime's cvm
    // folder.
    assertEquals("type: Java-SE8-CP2\ninstall: oracle.eclipse.tools.maf.JVMSE8CP2v211\nname: Java-SE8-CP2\n"
                 + "location: " + RUNTIME + "cvm\njava version: 1.8\n", Host.run("vm"));
  }

  @Test
  public void vmInstallOfAnotherIdIsAtTheDefaultPath() throws Exception {
    // An id other than the type's gives "." as the location instead of the runtime's cvm folder.
    String out = Host.run("vm", "other");
    assertTrue(out, out.contains("location: .\n"));
  }

  @Test
  public void examplesAreListedWithArchiveAndDescription() throws Exception {
    // Naming an example adds its archive URL and trimmed description after the list of all 24
    // examples, and this one is the last.
    String out = Host.run("examples", "HelloWorld");
    assertTrue(out, out.startsWith("installed: true\nexample: Java8Example com.oraclecorp.internal.Java8Example\n"));
    assertEquals(24, out.split("example: ").length - 1);
    assertTrue(out, out.endsWith("example: WorkBetter com.company.WorkBetter\n"
                                 + "archive: file:" + BUNDLES + "oracle.eclipse.tools.maf.examples.v211/examples/HelloWorld.zip\n"
                                 + "description: Stand-in description of the HelloWorld example.\n"));
  }
}
