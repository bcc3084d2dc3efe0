/*
 * Stand-in for the host framework's reader of a runtime's oepe_pom.xml.
 */
package oracle.eclipse.tools.adf.mobile.util;

import java.io.File;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import oracle.eclipse.tools.adf.mobile.runtime.MafRuntimePomMetadata;
import oracle.eclipse.tools.common.services.Activator;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MafRuntimeUtil {

  /** The POM's version and properties, or null when the file can't be read as a POM. */
  public static MafRuntimePomMetadata loadOepeRuntimePomMetadata(File pomFile) {
    try {
      Element project = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(pomFile).getDocumentElement();
      Properties properties = new Properties();
      NodeList sections = project.getElementsByTagName("properties"); //$NON-NLS-1$
      if (sections.getLength() > 0) {
        for (Node n = sections.item(0).getFirstChild(); n != null; n = n.getNextSibling()) {
          if (n.getNodeType() == Node.ELEMENT_NODE) {
            properties.setProperty(n.getNodeName(), n.getTextContent().trim());
          }
        }
      }
      NodeList versions = project.getElementsByTagName("version"); //$NON-NLS-1$
      return versions.getLength() == 0 ? null : new MafRuntimePomMetadata(versions.item(0).getTextContent().trim(), properties);
    } catch (Exception e) {
      Activator.log(e);
      return null;
    }
  }
}
