/*
 * Describes the MAF 2.1.1 example projects a new-project wizard can offer and locates their files
 * inside the examples bundle. createProjectList returns a fixed list of ExampleProject values,
 * each built from a name, a description and a dotted identifier. getZipFileBundleFor maps a
 * project name to examples/<name>.zip, and getDescriptionFile maps a project id to
 * examples/desc/<id>.desc. Each of these lookups fetches the bundle anew and returns null when the
 * platform does not know it, the same condition isInstalled reports as false.
 */
package oracle.eclipse.tools.maf.dt.v211.project.newwizard.examples;

import java.io.IOException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import oracle.eclipse.tools.adf.mobile.project.examples.ExampleProject;
import oracle.eclipse.tools.adf.mobile.project.examples.ExampleWizardPageProvider;
import oracle.eclipse.tools.adf.mobile.util.FileUtil;
import oracle.eclipse.tools.maf.dt.v211.Activator;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

/**
 * Represents an example wizard page provider for MAF 2.1.1
 */
public class ExampleWizardPageProvider211 extends ExampleWizardPageProvider {

  /**
   * Symbolic name of the bundle that holds the example zips and description files; all three
   * bundle lookups in this class use it.
   */
  private static final String MAFEXAMPLESBUNDLEID = "oracle.eclipse.tools.maf.examples.v211";

  /**
   * Obtain a list of all example projects.
   * @see oracle.eclipse.tools.adf.mobile.project.examples.ExampleWizardPageProvider#createProjectList()
   */
  @Override
  public List<? extends ExampleProject> createProjectList() {
    // A new list is built on each call; Arrays.asList makes it fixed-size, so elements can be
    // replaced but adding or removing throws UnsupportedOperationException. It holds twenty-four
    // projects: Java8Example comes first and the rest run alphabetically by name. The dotted
    // identifier does not always end with the name, e.g. PushDemo carries
    // com.oraclecorp.internal.maf.PushSample and RangeChangeDemo carries
    // com.oraclecorp.internal.RCLDemo. Code keyed on one of them therefore cannot derive the
    // other.
    return Arrays.asList(new ExampleProject("Java8Example", "Demonstrates use of Java 8 language features in an AMX application.",
                                            "com.oraclecorp.internal.Java8Example"),
                         new ExampleProject("APIDemo", "Demonstrates JavaBean API calls.", "com.oraclecorp.internal.APIDemo"),
                         new ExampleProject("BarcodeDemo", "Demonstrates Cordova plugin support.", "com.oraclecorp.internal.BarcodeDemo"),
                         new ExampleProject("CompGallery",
                                            "This application serves as an introduction to the ADF Mobile AMX components by"
                                                + " demonstrating all of the components. Using this application, you can "
                                                + "change the attributes of these components and see the effects of those "
                                                + "changes in real time without recompiling and redeploying the application "
                                                + "after each change. See generally Chapter 8, \"Creating ADF Mobile AMX User "
                                                + "Interface.\"",
                                            "com.company.CompGallery"),
                         new ExampleProject("ConfigServiceDemo", "The ConfigServiceDemo example.", "com.company.ConfigServiceDemo"),
                         new ExampleProject("DeviceDemo",
                                            "This application shows you how to use the DeviceFeatures data control to"
                                                + " expose such device features as geolocation, e-mail, SMS, and contacts, "
                                                + "as well as how to query the device for its properties. See also Section "
                                                + "9.5, \"Using the DeviceFeatures Data Control.\" You must also run this "
                                                + "application on an actual device, because SMS and some of the device "
                                                + "properties do not function on an iOS simulator or Android emulator.",
                                            "com.oraclecorp.internal.DeviceDemo"),
                         new ExampleProject("ExpandCollapseComponent", "The ExpandCollapseComponent example.",
                                            "com.oraclecorp.internal.ExpandCollapseComponent"),
                         new ExampleProject("FragmentDemo", "Demonstrates fragments.", "com.oraclecorp.internal.FragmentDemo"),
                         new ExampleProject("GestureDemo",
                                            "This application demonstrates how gestures can be implemented and used in "
                                                + "ADF Mobile applications. See also Section 8.4, \"Enabling Gestures.\"",
                                            "com.oraclecorp.internal.GestureDemo"),
                         new ExampleProject("HelloWorld",
                                            "The \"hello world\" application for MAF, which demonstrates the basic "
                                                + "structure of the framework. This basic application has a single "
                                                + "application feature that is implemented with a local HTML file. Use this "
                                                + "application to ascertain that the development environment is set up "
                                                + "correctly to compile and deploy an application. See also Section 4.2.2, "
                                                + "\"What Happens When You Create an ADF Mobile Application.\"",
                                            "com.oraclecorp.internal.HelloWorld"),
                         new ExampleProject("LifecycleEvents",
                                            "This application implements lifecycle event handlers on the ADF Mobile "
                                                + "application itself and its embedded application features. This "
                                                + "application shows you where to insert code to enable the applications to "
                                                + "perform their own logic at certain points in the lifecycle. See also "
                                                + "Section 5.6, \"About Lifecycle Event Listeners.\"  "
                                                + "For iOS, the LifecycleEvents sample application logs data to the Console "
                                                + "application, located at Applications-Utilities-Console application.",
                                            "com.oraclecorp.internal.LifecycleEvents"),
                         new ExampleProject("LocalNotificationDemo", "The LocalNotificationDemo example.",
                                            "com.company.LocalNotificationDemo"),
                         new ExampleProject("Navigation",
                                            "This application demonstrates the various navigation techniques in ADF "
                                                + "Mobile, including bounded task flows and routers. It also demonstrates "
                                                + "the various page transitions. See also Section 7.2, \"Creating Task "
                                                + "Flows.\"",
                                            "com.oraclecorp.internal.Navigation"),
                         new ExampleProject("PrefDemo",
                                            "This application demonstrates application-wide and application "
                                                + "feature-specific user setting pages. See generally Chapter 13, \"Enabling"
                                                + " User Preferences.\"",
                                            "com.company.PrefDemo"),
                         new ExampleProject("PushDemo", "The PushDemo example.", "com.oraclecorp.internal.maf.PushSample"),
                         new ExampleProject("RangeChangeDemo", "The RCLDemo example.", "com.oraclecorp.internal.RCLDemo"),
                         new ExampleProject("RESTDemo", "The RESTDemo example.", "com.oraclecorp.internal.RESTDemo"),
                         new ExampleProject("SecurityDemo", "The SecurityDemo example.", "com.company.SecurityDemo"),
                         new ExampleProject("SkinningDemo",
                                            "This application demonstrates how developers can skin their applications "
                                                + "and add their own unique look and feel by either overriding the "
                                                + "supplied style sheets or extending them with their own style sheets. "
                                                + "This application also shows how skins control the styling of components "
                                                + "based on the type of device. See also Section 5.11, \"Skinning ADF "
                                                + "Mobile Applications.\"",
                                            "com.oraclecorp.internal.SkinningDemo"),
                         new ExampleProject("SlidingWindows", "The SlidingWindows example.", "com.company.SlidingWindows"),
                         new ExampleProject("StockTracker",
                                            "This application demonstrates how data change events use Java to enable "
                                                + "data changes to be reflected in the user interface. It also has a "
                                                + "variety of layout use cases, gestures and basic mobile patterns. "
                                                + "See also Section 9.7, \"Data Change Events.\"",
                                            "com.oraclecorp.internal.StockTracker"),
                         new ExampleProject("UIDemo", "The UIDemo example.", "com.oraclecorp.internal.UIDemo"),
                         new ExampleProject("URLSchemeDemo", "Demonstrates the URL Scheme feature.", "com.company.URLSchemeDemo"),
                         new ExampleProject("WorkBetter", "WorkBetter example application.", "com.company.WorkBetter")
                         );

  }

  /**
   * Get the zip files for the given examples.
   * @see oracle.eclipse.tools.adf.mobile.project.examples.ExampleWizardPageProvider#getZipFileBundleFor(java.lang.String)
   */
  @Override
  public URL getZipFileBundleFor(String projectName) {
    // The bundle is re-fetched on each call; if it is missing, the try block is skipped and the
    // method goes straight to the null return.
    Bundle b = Platform.getBundle(MAFEXAMPLESBUNDLEID);
    if (b != null) {
      try {  
        // Builds the bundle-relative path by appending the name as a segment and adding the zip
        // extension, e.g. 'HelloWorld' gives examples/HelloWorld.zip; FileUtil.getTemplateUrl then
        // turns that path into the URL returned.
        return FileUtil.getTemplateUrl(b, new Path("examples").append(projectName).addFileExtension("zip"));
      } catch (IOException e) {  
        // The IOException is logged through this plugin's Activator and not rethrown, so execution
        // falls through to the null return below.
        Activator.log(e);
      }
    }
    // Reached when the bundle is missing or getTemplateUrl threw; in both cases the caller gets no
    // zip URL.
    return null;
  }
   
  /**
   * Get the description file for the given project.
   * @see oracle.eclipse.tools.adf.mobile.project.examples.ExampleWizardPageProvider#getDescriptionFile(java.lang.String)
   */
  @Override
  protected URL getDescriptionFile(String projectId) {
    // Same bundle lookup as in getZipFileBundleFor, but with an early null return when the bundle
    // is absent.
    Bundle b = Platform.getBundle(MAFEXAMPLESBUNDLEID);
    if (b == null) { return null; }
    // Formats the path with the project id, e.g. 'HelloWorld' gives examples/desc/HelloWorld.desc;
    // FileLocator.find searches the bundle and its fragments and returns null if no file matches,
    // so an unknown id gives null rather than an error.
    return FileLocator.find(b, new Path(String.format("examples/desc/%s.desc", projectId)), Collections.EMPTY_MAP);
  }
  
  /**
   * Determine whether or not the examples bundle is installed or not.
   * @see oracle.eclipse.tools.adf.mobile.project.examples.ExampleWizardPageProvider#isInstalled()
   */
  @Override
  public boolean isInstalled()
  {
    // Only checks that the platform knows the bundle; it does not check that any example zip or
    // description file is present inside it.
    return Platform.getBundle(MAFEXAMPLESBUNDLEID) != null;
  }
}
