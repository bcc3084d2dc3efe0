/*
 * Stand-in for the host program (the IDE with its mobile framework) that loads the plug-in: the
 * commands that it runs inside the started platform, served to the launcher (Host) as a Function.
 */
package oracle.eclipse.tools.adf.mobile.host;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import oracle.eclipse.tools.adf.mobile.project.classpath.ee.AbstractCVMInstallType;
import oracle.eclipse.tools.adf.mobile.project.examples.ExampleProject;
import oracle.eclipse.tools.adf.mobile.project.examples.ExampleWizardPageProvider;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Platform;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.PlatformType;
import oracle.eclipse.tools.adf.mobile.project.model.adfmf_targets.Target;
import oracle.eclipse.tools.adf.mobile.runtime.AbstractTargetConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.IMafBuildConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.IMafExportBuildConfigurator;
import oracle.eclipse.tools.adf.mobile.runtime.extension.AbstractRuntimeFactory;
import oracle.eclipse.tools.adf.mobile.runtime.extension.IMafRuntime;
import oracle.eclipse.tools.adf.mobile.runtime.extension.MafRuntimeExtensionManager;
import oracle.eclipse.tools.common.services.classpath.AbstractOepeClasspathContainerFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.core.runtime.RegistryFactory;
import org.eclipse.jdt.core.IClasspathAttribute;
import org.eclipse.jdt.core.IClasspathContainer;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.launching.IVMInstall;
import org.eclipse.jdt.launching.IVMInstall2;
import org.eclipse.jdt.launching.IVMInstallType;
import org.eclipse.jdt.launching.JavaRuntime;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.Version;

public class HostCommands
implements BundleActivator, Function<String[], String> {
  static final String CLASSPATH_FACTORIES_POINT = "oracle.eclipse.tools.adf.mobile.classpathContainerFactories"; //$NON-NLS-1$
  static final String EXAMPLE_PROVIDERS_POINT = "oracle.eclipse.tools.adf.mobile.exampleProviders"; //$NON-NLS-1$

  public void start(BundleContext context) {
    context.registerService(Function.class, this, null);
  }

  public void stop(BundleContext context) {
  }

  /** Runs one command and gives what it prints. */
  public String apply(String[] args) {
    StringBuilder out = new StringBuilder();
    try {
      switch (args.length == 0 ? "" : args[0]) { //$NON-NLS-1$
        case "runtimes": //$NON-NLS-1$
          runtimes(out);
          break;
        case "target": //$NON-NLS-1$
          target(out, args[1], PlatformType.valueOf(args[2]), new Version(args[3]), args[4]);
          break;
        case "classpath": //$NON-NLS-1$
          classpath(out, new Path(args[1]));
          break;
        case "vm": //$NON-NLS-1$
          vm(out, args.length > 1 ? args[1] : null);
          break;
        case "examples": //$NON-NLS-1$
          examples(out, args.length > 1 ? args[1] : null);
          break;
        default:
          throw new IllegalArgumentException("commands: runtimes | target <project> <platform type> <version> <suffix> | " //$NON-NLS-1$
                                             + "classpath <container path> | vm [install id] | examples [name]"); //$NON-NLS-1$
      }
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
    return out.toString();
  }

  private static void line(StringBuilder out, String key, Object value) {
    out.append(key).append(": ").append(value == null ? "none" : value).append('\n'); //$NON-NLS-1$ //$NON-NLS-2$
  }

  private static String className(Object o) {
    return o == null ? null : o.getClass().getName();
  }

  private void runtimes(StringBuilder out) throws Exception {
    for (AbstractRuntimeFactory factory : MafRuntimeExtensionManager.INSTANCE.getRuntimeFactories()) {
      IMafRuntime runtime = factory.create();
      line(out, "runtime", runtime.getId()); //$NON-NLS-1$
      line(out, "name", runtime.getName()); //$NON-NLS-1$
      line(out, "version", runtime.getVersion()); //$NON-NLS-1$
      line(out, "status", runtime.getValidationStatus().isOK() ? "OK" : runtime.getValidationStatus().getMessage()); //$NON-NLS-1$ //$NON-NLS-2$
      line(out, "runtime root", runtime.getRtRuntimeRoot()); //$NON-NLS-1$
      line(out, "zip root", runtime.getRtZipRootPath()); //$NON-NLS-1$
      line(out, "cvm path", runtime.getCVMPath()); //$NON-NLS-1$
      line(out, "cvm absolute path", runtime.getCVMAbsolutePath()); //$NON-NLS-1$
      line(out, "cvm classpath segment", runtime.getCVMClasspathSegment()); //$NON-NLS-1$
      line(out, "build configurator", className(runtime.getAdapter(IMafBuildConfigurator.class))); //$NON-NLS-1$
      line(out, "export configurator", className(runtime.getAdapter(IMafExportBuildConfigurator.class))); //$NON-NLS-1$
    }
  }

  /** Adds a deployment target to the project through the build configurator of the registered runtime. */
  private void target(StringBuilder out, String projectName, PlatformType type, Version version, String suffix) throws Exception {
    IWorkspace workspace = ResourcesPlugin.getWorkspace();
    IProject project = workspace.getRoot().getProject(projectName);
    if (!project.exists()) {
      project.create(null);
    }
    project.open(null);
    IMafRuntime runtime = MafRuntimeExtensionManager.INSTANCE.getRuntimeFactories().get(0).create();
    Target target = new Target(new Platform(type, version));

    List<IFile> written = new ArrayList<IFile>();
    IResourceChangeListener listener = event -> {
      try {
        event.getDelta().accept(delta -> {
          if (delta.getResource() instanceof IFile && !written.contains(delta.getResource())) {
            written.add((IFile) delta.getResource());
          }
          return true;
        });
      } catch (CoreException e) {
        throw new IllegalStateException(e);
      }
    };
    workspace.addResourceChangeListener(listener, IResourceChangeEvent.POST_CHANGE);
    try {
      runtime.getAdapter(IMafBuildConfigurator.class).createTarget(project, target, suffix);
    } finally {
      workspace.removeResourceChangeListener(listener);
    }

    for (IFile file : written) {
      try (InputStream in = file.getContents()) {
        line(out, "file", file.getFullPath()); //$NON-NLS-1$
        out.append(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
    }
    for (Map.Entry<QualifiedName, String> property : project.getPersistentProperties().entrySet()) {
      if (AbstractTargetConfigurator.PROPERTY_QUALIFIER.equals(property.getKey().getQualifier())) {
        line(out, "recorded " + property.getKey().getLocalName(), property.getValue()); //$NON-NLS-1$
      }
    }
    if (written.isEmpty()) {
      out.append("nothing written\n"); //$NON-NLS-1$
    }
  }

  /** The container that the factory registered for the path's container id creates. */
  private void classpath(StringBuilder out, IPath path) throws CoreException {
    for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor(CLASSPATH_FACTORIES_POINT)) {
      if (path.segment(0).equals(element.getAttribute("id"))) { //$NON-NLS-1$
        IClasspathContainer container = ((AbstractOepeClasspathContainerFactory) element.createExecutableExtension("class")).create(path); //$NON-NLS-1$
        line(out, "container", container.getDescription()); //$NON-NLS-1$
        for (IClasspathEntry entry : container.getClasspathEntries()) {
          line(out, "entry", entry.getPath()); //$NON-NLS-1$
          if (entry.getSourceAttachmentPath() != null) {
            line(out, "  source", entry.getSourceAttachmentPath()); //$NON-NLS-1$
          }
          for (IClasspathAttribute attribute : entry.getExtraAttributes()) {
            if (IClasspathAttribute.JAVADOC_LOCATION_ATTRIBUTE_NAME.equals(attribute.getName())) {
              line(out, "  javadoc", attribute.getValue()); //$NON-NLS-1$
            }
          }
        }
        return;
      }
    }
    throw new IllegalArgumentException("No classpath container factory for " + path); //$NON-NLS-1$
  }

  /** An install of the framework's CVM install type, as JDT creates it; disposed again afterwards. */
  private void vm(StringBuilder out, String installId) {
    for (IVMInstallType type : JavaRuntime.getVMInstallTypes()) {
      if (type instanceof AbstractCVMInstallType) {
        IVMInstall install = type.createVMInstall(installId == null ? type.getId() : installId);
        try {
          line(out, "type", type.getName()); //$NON-NLS-1$
          line(out, "install", install.getId()); //$NON-NLS-1$
          line(out, "name", install.getName()); //$NON-NLS-1$
          line(out, "location", install.getInstallLocation()); //$NON-NLS-1$
          line(out, "java version", ((IVMInstall2) install).getJavaVersion()); //$NON-NLS-1$
        } finally {
          type.disposeVMInstall(install.getId());
        }
      }
    }
  }

  /** What the new-example wizard shows: the examples, and for a chosen one its archive and description. */
  private void examples(StringBuilder out, String name) throws Exception {
    for (IConfigurationElement element : RegistryFactory.getRegistry().getConfigurationElementsFor(EXAMPLE_PROVIDERS_POINT)) {
      ExampleWizardPageProvider provider = (ExampleWizardPageProvider) element.createExecutableExtension("class"); //$NON-NLS-1$
      line(out, "installed", provider.isInstalled()); //$NON-NLS-1$
      for (ExampleProject project : provider.createProjectList()) {
        line(out, "example", project.getName() + " " + project.getId()); //$NON-NLS-1$ //$NON-NLS-2$
      }
      if (name != null) {
        line(out, "archive", provider.getZipFileBundleFor(name)); //$NON-NLS-1$
        line(out, "description", provider.readDescription(name)); //$NON-NLS-1$
      }
    }
  }
}
