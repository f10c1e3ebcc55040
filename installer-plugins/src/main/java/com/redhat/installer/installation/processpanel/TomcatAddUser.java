/*
 * Appends a user entry to the install's conf/tomcat-users.xml, storing the password either as
 * given or as a hash made by Tomcat's bundled digest script. run first reads conf/server.xml to
 * learn whether the UserDatabaseRealm has a CredentialHandler child and, if so, which algorithm,
 * key length and handler class it names. These values are kept in static fields that
 * getPasswordHash reads later, so setHandlerInformation must run before addUser. The users file is
 * then parsed, given an installer comment and the new user element, and written back, with the
 * outcome reported to the process panel.
 */
package com.redhat.installer.installation.processpanel;

import com.izforge.izpack.installer.AutomatedInstallData;
import com.izforge.izpack.util.AbstractUIProcessHandler;
import com.izforge.izpack.util.Debug;
import com.redhat.installer.installation.util.TomcatUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.xpath.XPathExpressionException;

import org.apache.commons.lang.SystemUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class TomcatAddUser
{
    /**
     * Static state shared across the methods: setHandlerInformation sets the hashing fields on
     * every run and getPasswordHash reads them.
     */
    private static AbstractUIProcessHandler mHandler;
    private static AutomatedInstallData idata;
    private static String algorithm;
    private static String keyLength;
    private static String handlerClassName;
    /**
     * True only when server.xml's UserDatabaseRealm has a CredentialHandler child; addUser uses it
     * to decide whether the stored password is hashed.
     */
    private static boolean hashPassword;

    /**
     * args holds username, password and role list at indexes 0, 1 and 2.
     */
    public static boolean run(AbstractUIProcessHandler handler, String[] args)
    {
        idata = AutomatedInstallData.getInstance();
        mHandler = handler;

        setHandlerInformation();
        return configureTomcatUsersFile(args);
    }


    /**
     * Returns false when parsing, transforming or writing the users file throws; otherwise it
     * reports success with the username and returns true.
     */
    private static boolean configureTomcatUsersFile(String[] args)
    {
        try
        {
            Path tomcatUsersPath = Paths.get(idata.getInstallPath() + "/conf/tomcat-users.xml");
            Document xml = TomcatUtils.getXmlDocument(tomcatUsersPath);
            // The installer comment is appended before addUser runs, so it sits directly above the
            // new user element.
            xml.getDocumentElement().appendChild(xml.createComment(idata.langpack.getString("tomcat.installer.comment")));
            addUser(xml, args);
            TomcatUtils.writeXmlDocumentToFile(xml, tomcatUsersPath);
        }
        catch (ParserConfigurationException | IOException | SAXException | TransformerException | XPathExpressionException e)
        {
            ProcessPanelHelper.printToPanel(mHandler, idata.langpack.getString("tomcat.userfile.adduser.failed"), true);
            ProcessPanelHelper.printExceptionToLog(e.getStackTrace());
            return false;
        }

        ProcessPanelHelper.printToPanel(mHandler, String.format(idata.langpack.getString("tomcat.userfile.adduser.success"), args[0]), false);
        return true;
    }


    private static void addUser(Document xml, String[] userInfo)
    {
        String username = userInfo[0];
        String password = userInfo[1];
        String rolelist = userInfo[2];

        // Create the new user element
        Element newUser = xml.createElement("user");
        newUser.setAttribute("username", username);
        // Even with hashing on, the attribute can still hold plaintext, because getPasswordHash
        // falls back to the password on failure.
        newUser.setAttribute("password", hashPassword ? getPasswordHash(password) : password);
        newUser.setAttribute("roles", rolelist);

        // Append it to the xml document
        xml.getDocumentElement().appendChild(newUser);
    }


    private static String getPasswordHash(String password)
    {
        Path installPath = Paths.get(idata.getInstallPath());
        boolean isWindows = SystemUtils.IS_OS_WINDOWS;

        // The digest utility
        Path executable;
        // The digest script is chosen per platform: the .bat file on Windows and the .sh file
        // elsewhere.
        if (isWindows)
        {
            executable = installPath.resolve("bin/digest.bat");
        }
        else
        {
            executable = installPath.resolve("bin/digest.sh");
        }

        // Iterations are fixed at 10000 and salt length at 16; algorithm, key length and handler
        // class come from setHandlerInformation.
        ProcessBuilder pb = new ProcessBuilder(executable.toString(), 
                                               "-a", algorithm, 
                                               "-i", "10000", 
                                               "-s", "16", 
                                               "-k", keyLength, 
                                               "-h", handlerClassName, 
                                               password);

        // Only the Windows launch gets CATALINA_HOME set, pointing at the install path.
        if (isWindows)
        {
            pb.environment().put("CATALINA_HOME", idata.getInstallPath());
        }

        // Plaintext is the default result, kept when the script file is absent, when starting or
        // waiting throws, or when the script prints nothing.
        String hash = password;
        try
        {
            if (Files.exists(executable))
            {
                // The process starts only if the script file exists, and only the first output
                // line is used. For a line "a:b:HASH" the text after the last colon, "HASH", is
                // returned; a line with no colon is returned whole, since lastIndexOf gives -1 and
                // the substring starts at 0.
                Process p = pb.start();
                p.waitFor();

                // Read output so we can get our hash from it.
                BufferedReader br = new BufferedReader(new InputStreamReader(p.getInputStream()));

                // --> Returned string from the script is formatted as follows:
                // plain-text:hash, and the plain text may hold a ':' itself
                // So: the hash follows the last ':'
                hash = br.lines().map(line -> line.substring(line.lastIndexOf(':') + 1)).findFirst().orElse(password);
            }
        }
        // Log failure to create hash. Then fall back to plaintext pass.
        catch (InterruptedException | IOException e)
        {
            Debug.log("Failed to create hash of user password. Falling back to plaintext.");
        }

        return hash;
    }


    private static void setHandlerInformation()
    {
        // hashPassword is reset at the start of each run, so a result from an earlier server.xml
        // cannot carry over.
        Path serverXmlPath = Paths.get(idata.getInstallPath(), "conf", "server.xml");
        // Passwords are hashed only for a realm whose credential handler checks hashes
        hashPassword = false;
        try
        {
            Document serverXml = TomcatUtils.getXmlDocument(serverXmlPath);
            // Only a Realm whose className is UserDatabaseRealm is consulted; any other realm
            // leaves hashing off.
            Node userDatabaseRealm = TomcatUtils.findNodeWithAttribute(serverXml.getElementsByTagName("Realm"), "className", "org.apache.catalina.realm.UserDatabaseRealm");
            if (userDatabaseRealm != null)
            {
                NodeList userDatabaseChildren = userDatabaseRealm.getChildNodes();
                for (int i = 0; i < userDatabaseChildren.getLength(); i++)
                {
                    Node child = userDatabaseChildren.item(i);
                    // The first CredentialHandler child wins. Each missing attribute falls back to
                    // PBKDF2WithHmacSHA512, 256 or SecretKeyCredentialHandler.
                    if(child.getNodeName().equals("CredentialHandler"))
                    {
                        algorithm = child.getAttributes().getNamedItem("algorithm") != null ? child.getAttributes().getNamedItem("algorithm").getNodeValue() : "PBKDF2WithHmacSHA512";
                        keyLength = child.getAttributes().getNamedItem("keyLength") != null ? child.getAttributes().getNamedItem("keyLength").getNodeValue() : "256";
                        handlerClassName = child.getAttributes().getNamedItem("className") != null ? child.getAttributes().getNamedItem("className").getNodeValue() : "org.apache.catalina.realm.SecretKeyCredentialHandler";
                        hashPassword = true;
                        // Returning here skips the default assignments below, keeping the values
                        // just read.
                        return;
                    }
                }
            }
        }
        catch (SAXException | ParserConfigurationException | IOException e)
        {
            // A parse failure leaves hashPassword false and falls through to the defaults.
            e.printStackTrace();
        }

        // Reached when there is no matching realm, no handler or a parse error; the defaults are
        // set but not used for hashing, because hashPassword stays false.
        algorithm = "PBKDF2WithHmacSHA512";
        keyLength = "256";
        handlerClassName = "org.apache.catalina.realm.SecretKeyCredentialHandler";
    }
}
