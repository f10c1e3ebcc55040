/*
 * Adds a JACC Valve element to the localhost Host in the install's conf/server.xml. run stores the
 * process handler and the install data in static fields. configureTomcatServerFile then parses the
 * file, has addJACCValve insert an installer comment followed by the valve, and writes the
 * document back. It reports success or failure on the process panel.
 */
package com.redhat.installer.installation.processpanel;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.util.AbstractUIProcessHandler;
import com.redhat.installer.installation.util.TomcatUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import org.w3c.dom.Comment;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TomcatModifyServer
{
    private static AbstractUIProcessHandler mHandler;
    private static AutomatedInstallData idata;

    /**
     * args is not read; each call works on the singleton install data.
     */
    public static boolean run(AbstractUIProcessHandler handler, String[] args)
    {
        mHandler = handler;
        idata = AutomatedInstallData.getInstance();

        return configureTomcatServerFile();
    }

    /**
     * Returns false only when reading, transforming or writing throws. If no localhost Host
     * exists, addJACCValve reports it, the file is rewritten without a valve and the method still
     * returns true.
     */
    private static boolean configureTomcatServerFile()
    {
        try
        {
            Path tomcatServerPath = Paths.get(idata.getInstallPath(), "conf", "server.xml");
            Document xml = TomcatUtils.getXmlDocument(tomcatServerPath);
            addJACCValve(xml);
            TomcatUtils.writeXmlDocumentToFile(xml, tomcatServerPath);
        }
        catch (SAXException | ParserConfigurationException | IOException | TransformerException | XPathExpressionException e)
        {
            ProcessPanelHelper.printToPanel(mHandler, idata.langpack.getString("tomcat.serverfile.failed"), true);
            ProcessPanelHelper.printExceptionToLog(e.getStackTrace());
            return false;
        }

        ProcessPanelHelper.printToPanel(mHandler, idata.langpack.getString("tomcat.serverfile.success"), false);
        return true;
    }

    private static void addSecretKeyCredentialHandler(Document xml)
    {
        NodeList existingRealms = xml.getElementsByTagName("Realm");

        Node realm = TomcatUtils.findNodeWithAttribute(existingRealms, "className", "org.apache.catalina.realm.UserDatabaseRealm");

        if(realm != null && !existingCredentialHandler(realm))
        {
            Comment comment = TomcatUtils.createInstallerComment(xml);
            realm.appendChild(comment);
            Element credentialHandler = xml.createElement("CredentialHandler");
            credentialHandler.setAttribute("className", "org.apache.catalina.realm.SecretKeyCredentialHandler");
            credentialHandler.setAttribute("algorithm","PBKDF2WithHmacSHA512");
            credentialHandler.setAttribute("keyLength","256");
            realm.appendChild(credentialHandler);
        }
    }

    private static boolean existingCredentialHandler(Node realm)
    {
        NodeList realmChildren = realm.getChildNodes();
        for(int i = 0; i < realmChildren.getLength(); i++)
        {
            Node child = realmChildren.item(i);
            if(child.getNodeName().equals("CredentialHandler"))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Scans Host elements in document order and changes only the first one named localhost; the
     * early return keeps any later match from getting a second valve.
     */
    private static void addJACCValve(Document xml)
    {
        NodeList existingHosts = xml.getElementsByTagName("Host");
        for(int i = 0; i < existingHosts.getLength(); i++)
        {
            Node host = existingHosts.item(i);
            // Hosts without attributes are skipped before the name attribute is read.
            if(host.hasAttributes() && host.getAttributes().getNamedItem("name").getNodeValue().equals("localhost"))
            {
                // The comment is appended before the valve, so it ends up directly above the new
                // element.
                Comment comment = TomcatUtils.createInstallerComment(xml);
                host.appendChild(comment);
                Element valve = xml.createElement("Valve");
                valve.setAttribute("className","org.kie.integration.tomcat.JACCValve");
                host.appendChild(valve);
                return;
            }
        }
        // Reached only when no Host matched; it is printed as an error, but the method returns
        // normally.
        ProcessPanelHelper.printToPanel(mHandler, idata.langpack.getString("tomcat.serverfile.hostnotfound"), true);
    }
}
