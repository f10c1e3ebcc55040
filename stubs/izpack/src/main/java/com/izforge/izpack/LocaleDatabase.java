/* Stand-in for the installer host (IzPack 4 variant): only what the plug-ins call. */
package com.izforge.izpack;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** The langpack: ids to texts, read from &lt;langpack&gt;&lt;str id="" txt=""/&gt;... */
public class LocaleDatabase {
    private final Map<String, String> texts = new HashMap<>();

    public LocaleDatabase(InputStream in) throws Exception {
        NodeList strs = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("str");
        for (int i = 0; i < strs.getLength(); i++) {
            Element str = (Element) strs.item(i);
            texts.put(str.getAttribute("id"), str.getAttribute("txt"));
        }
    }

    /** The text of the id, or the id itself when the langpack lacks it. */
    public String getString(String id) {
        return texts.getOrDefault(id, id);
    }
}
