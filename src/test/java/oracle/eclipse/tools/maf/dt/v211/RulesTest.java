/*
 * Checks the platform-support and version-validation rules on the plug-in's classes directly, with
 * no platform started. The factory is configured through a dynamic proxy in place of a plugin.xml
 * element.
 */
package oracle.eclipse.tools.maf.dt.v211;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Properties;
import java.util.function.Predicate;

import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.PlatformType;
import oracle.eclipse.tools.adf.mobile.runtime.MafRuntimePomMetadata;

import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IStatus;
import org.junit.Test;
import org.osgi.framework.Version;

/** The rules that need no running platform. */
public class RulesTest {

  private static MAF211RuntimeFactory factory(String version) {
    MAF211RuntimeFactory factory = new MAF211RuntimeFactory();
    // The proxy returns the given version for any call whose first argument is "version", and null
    // otherwise. The factory therefore reads its version as it would from an extension attribute.
    factory.setInitializationData((IConfigurationElement) Proxy.newProxyInstance(
        RulesTest.class.getClassLoader(), new Class<?>[] {IConfigurationElement.class},
        (proxy, method, args) -> "version".equals(args[0]) ? version : null), null, null);
    return factory;
  }

  /**
   * Boundaries: Android needs 17.0.0 (16.9.0 fails), the iOS simulator needs 7.0.0 (6.1.0 fails),
   * and IOS_DEVICE fails even at 9.0.0.
   */
  private static void assertPlatformRules(Predicate<Platform> supports) {
    assertTrue(supports.test(new Platform(PlatformType.ANDROID, new Version(17, 0, 0))));
    assertFalse(supports.test(new Platform(PlatformType.ANDROID, new Version(16, 9, 0))));
    assertTrue(supports.test(new Platform(PlatformType.IOS_SIMULATOR, new Version(7, 0, 0))));
    assertFalse(supports.test(new Platform(PlatformType.IOS_SIMULATOR, new Version(6, 1, 0))));
    assertFalse(supports.test(new Platform(PlatformType.IOS_DEVICE, new Version(9, 0, 0))));
  }

  @Test
  public void platformsAtAndAboveTheirMinimumAreSupported() {
    assertPlatformRules(new MAF211BuildConfigurator()::supports);
    // The build configurator and the factory must give the same answers for every platform.
    assertPlatformRules(factory("2.1.1")::supports);
  }

  @Test
  public void factorySupportsItsVersionWhateverTheQualifier() {
    // Only the qualifier is ignored: 2.1.1.b matches 2.1.1, while 2.1.2 differs in the micro part
    // and fails.
    assertTrue(factory("2.1.1").supports(new Version("2.1.1.b")));
    assertFalse(factory("2.1.1").supports(new Version("2.1.2")));
  }

  private static int validate(String expected, String installed) {
    MAF211Runtime runtime = new MAF211Runtime("id", "MAF", "", expected, "rtMetadata");
    // A null installed version stands for no pom metadata at all.
    return runtime.validateRuntimeInstalled(installed == null ? null : new MafRuntimePomMetadata(installed, new Properties())).getSeverity();
  }

  @Test
  public void installedRuntimeVersionIsValidated() {
    // No installed runtime, or a different major, minor or micro part, gives ERROR.
    assertEquals(IStatus.ERROR, validate("2.1.1", null));
    assertEquals(IStatus.ERROR, validate("2.1.1", "2.2.1"));
    // When only the qualifier differs the result is WARNING; an exact match is OK.
    assertEquals(IStatus.WARNING, validate("2.1.1.a", "2.1.1.b"));
    assertEquals(IStatus.OK, validate("2.1.1.a", "2.1.1.a"));
    // A third segment that isn't a number also gives ERROR.
    assertEquals(IStatus.ERROR, validate("2.1.1", "2.1.x.1"));
  }
}
