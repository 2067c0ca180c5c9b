package app.remote.config;

import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ConfigReader {
    public final HashMap<String, String> entries = new HashMap<>();

    public static ConfigReader parse(String data) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        ConfigReader reader = new ConfigReader();
        boolean result = reader.load(data);
        if (result) {
            return reader;
        } else {
            return null;
        }
    }

    public final boolean load(String data) {
        DocumentBuilderFactory builderFactory = DocumentBuilderFactory.newInstance();
        try {
            // Do not resolve external entities from the input
            builderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            builderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException ignored) {
            // feature not supported by this parser
        }
        try {
            DocumentBuilder builder = builderFactory.newDocumentBuilder();
            Document document = builder.parse(new ByteArrayInputStream(data.getBytes()));
            Element rootNode = document.getDocumentElement();
            if (rootNode != null) {
                NodeList nodeList = rootNode.getChildNodes();
                for (int j = 0; j < nodeList.getLength(); j++) {
                    Node node = nodeList.item(j);
                    if (node != null && node.getNodeType() == Node.ELEMENT_NODE) {
                        Element element = (Element) node;
                        if (element.getFirstChild() != null) {
                            String value = element.getFirstChild().getNodeValue();
                            entries.put(element.getNodeName(), value);
                        }
                    }
                }
            }

            return true;
        } catch (ParserConfigurationException | SAXException | IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public String get(String key, String defValue) {
        if (entries.containsKey(key)) {
            return entries.get(key);
        }
        return defValue;
    }
}
