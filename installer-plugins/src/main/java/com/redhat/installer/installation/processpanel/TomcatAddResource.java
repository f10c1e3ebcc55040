/*
 * Adds a Resource element built from "name=value" strings to the installation's conf/context.xml
 * and reports the outcome on the process panel. Both static fields must be set before the method
 * runs. It reads the file through TomcatUtils, edits the DOM, and writes it back to the same path.
 */
package com.redhat.installer.installation.processpanel;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.util.AbstractUIProcessHandler;
import com.redhat.installer.installation.util.TomcatUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class TomcatAddResource
{
    protected static AbstractUIProcessHandler mHandler;
    protected static AutomatedInstallData idata;

    /**
     * Adds a <code>Resource</code> element to conf/context.xml, each "name=value" entry an
     * attribute of it.
     */
    protected static boolean addTomcatResource(List<String> attributes)
    {
        Path contextPath = Paths.get(idata.getInstallPath(), "conf", "context.xml");
        String name = "";
        try
        {
            Document xml = TomcatUtils.getXmlDocument(contextPath);
            Element resource = xml.createElement("Resource");
            for (String attribute : attributes)
            {
                // The split is at the first '=' only, so values may hold '=':
                // "url=jdbc:h2:mem:a;x=1" gives the name "url" and the value "jdbc:h2:mem:a;x=1".
                // An entry with no '=' becomes an attribute with an empty value.
                String[] nameValue = attribute.split("=", 2);
                resource.setAttribute(nameValue[0].trim(), nameValue.length > 1 ? nameValue[1].trim() : "");
            }
            // DOM getAttribute returns an empty string when no "name" entry was given, so the
            // success line then shows an empty name.
            name = resource.getAttribute("name");
            // The installer comment is appended before the resource, so it sits directly above the
            // new element at the end of the root.
            xml.getDocumentElement().appendChild(TomcatUtils.createInstallerComment(xml));
            xml.getDocumentElement().appendChild(resource);
            TomcatUtils.writeXmlDocumentToFile(xml, contextPath);
        }
        catch (ParserConfigurationException | IOException | SAXException | TransformerException | XPathExpressionException e)
        {
            // On any parse, I/O, XPath or write failure the method returns false and the context
            // file is left as it was read.
            ProcessPanelHelper.printToPanel(mHandler, idata.langpack.getString("tomcat.resource.add.failed"), true);
            ProcessPanelHelper.printExceptionToLog(e.getStackTrace());
            return false;
        }

        ProcessPanelHelper.printToPanel(mHandler, String.format(idata.langpack.getString("tomcat.resource.add.success"), name), false);
        return true;
    }
}
