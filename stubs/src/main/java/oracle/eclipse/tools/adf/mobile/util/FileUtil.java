/*
 * Stand-in for the host framework's file helpers: a bundle entry as a local file or file URL.
 */
package oracle.eclipse.tools.adf.mobile.util;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IPath;
import org.osgi.framework.Bundle;

public class FileUtil {

  /** The bundle entry as a local file URL, or null when the bundle lacks it. */
  public static URL getTemplateUrl(Bundle bundle, IPath path) throws IOException {
    URL entry = FileLocator.find(bundle, path, null);
    return entry == null ? null : FileLocator.toFileURL(entry);
  }

  /** The bundle entry as a local file, or null when the bundle lacks it. */
  public static File getTemplateDirectory(Bundle bundle, IPath path) throws IOException {
    URL url = getTemplateUrl(bundle, path);
    return url == null ? null : new File(url.getPath());
  }
}
