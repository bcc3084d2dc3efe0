/*
 * Stand-in for the host program (the IDE) that loads the plug-in: starts Equinox with the Eclipse
 * bundles and the bundles on the class path (the plug-in and the framework stand-in), and the
 * payload bundles under stubs/bundles, then runs commands inside the platform (HostCommands).
 */
package oracle.eclipse.tools.adf.mobile.host;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

import org.eclipse.core.runtime.adaptor.EclipseStarter;
import org.osgi.framework.BundleContext;

public final class Host {
  private static final String HOST_BUNDLE = "oracle.eclipse.tools.adf.mobile"; //$NON-NLS-1$
  private static Function<String[], String> commands;

  public static void main(String[] args) throws Exception {
    try {
      System.out.print(run(args));
    } finally {
      EclipseStarter.shutdown();
    }
  }

  /** Runs one command in the platform, started on the first call. */
  @SuppressWarnings("unchecked")
  public static synchronized String run(String... args) throws Exception {
    if (commands == null) {
      List<File> candidates = new ArrayList<File>();
      for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) { //$NON-NLS-1$
        candidates.add(new File(entry));
      }
      File[] payloads = new File(System.getProperty("host.bundles", "stubs/bundles")).listFiles(); //$NON-NLS-1$ //$NON-NLS-2$
      if (payloads != null) {
        candidates.addAll(Arrays.asList(payloads));
      }
      StringBuilder bundles = new StringBuilder();
      for (File candidate : candidates) {
        String name = symbolicName(candidate);
        if (name == null || name.equals("org.eclipse.osgi")) { //$NON-NLS-1$
          continue;
        }
        bundles.append(bundles.length() == 0 ? "" : ",").append("reference:file:").append(candidate.getAbsolutePath()); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
        if (name.equals("org.eclipse.equinox.common") || name.equals("org.apache.felix.scr")) { //$NON-NLS-1$ //$NON-NLS-2$
          bundles.append("@2:start"); //$NON-NLS-1$
        } else if (name.equals("org.eclipse.core.runtime") || name.equals(HOST_BUNDLE)) { //$NON-NLS-1$
          bundles.append("@start"); //$NON-NLS-1$
        }
      }
      File area = Files.createTempDirectory("host").toFile(); //$NON-NLS-1$
      Map<String, String> properties = new HashMap<String, String>();
      properties.put("osgi.bundles", bundles.toString()); //$NON-NLS-1$
      properties.put("osgi.instance.area", new File(area, "workspace").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
      properties.put("osgi.configuration.area", new File(area, "configuration").toURI().toString()); //$NON-NLS-1$ //$NON-NLS-2$
      properties.put("osgi.clean", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      properties.put("eclipse.ignoreApp", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      properties.put("osgi.noShutdown", "true"); //$NON-NLS-1$ //$NON-NLS-2$
      EclipseStarter.setInitialProperties(properties);
      EclipseStarter.startup(new String[0], null);
      BundleContext context = EclipseStarter.getSystemBundleContext();
      commands = (Function<String[], String>) context.getService(context.getServiceReference(Function.class));
    }
    return commands.apply(args);
  }

  private static String symbolicName(File candidate) throws IOException {
    Manifest manifest = null;
    File manifestFile = new File(candidate, "META-INF/MANIFEST.MF"); //$NON-NLS-1$
    if (candidate.isDirectory() && manifestFile.isFile()) {
      try (InputStream in = new FileInputStream(manifestFile)) {
        manifest = new Manifest(in);
      }
    } else if (candidate.getName().endsWith(".jar")) { //$NON-NLS-1$
      try (JarFile jar = new JarFile(candidate)) {
        manifest = jar.getManifest();
      }
    }
    String name = manifest == null ? null : manifest.getMainAttributes().getValue("Bundle-SymbolicName"); //$NON-NLS-1$
    return name == null ? null : name.split(";")[0].trim(); //$NON-NLS-1$
  }
}
