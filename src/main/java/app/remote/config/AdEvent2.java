package app.remote.config;

import android.util.Xml;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class AdEvent2 {
    public String adTracker;
    public HashMap<String, String> adLoader;
    public final ArrayList<String> container = new ArrayList<>();
    public final ArrayList<String> adLayout = new ArrayList<>();

    public void parse(String xmlString) {
        if (adTracker != null && adTracker.equals(xmlString)) {
            return;
        }

        adLoader = null;
        container.clear();
        adLayout.clear();
        XmlPullParser xmlPullParser = Xml.newPullParser();
        ByteArrayInputStream inputStream = new ByteArrayInputStream(xmlString.getBytes());
        boolean itemUnit = false;
        ArrayList<AdCoreHolder> unitHolders = null;
        AdCoreHolder holder = null;
        try {
            xmlPullParser.setInput(inputStream, HexDecryptUtils.decrypt(new byte[] {}, 190));
            int type = xmlPullParser.getEventType();

            while (type != XmlPullParser.END_DOCUMENT) {
                switch (type) {
                    case XmlPullParser.START_TAG:
                        String tagName = xmlPullParser.getName();
                        if (Base64DecryptUtils.decrypt(new byte[] {}, 173).equals(tagName)) {
                            unitHolders = new ArrayList<>();
                        }
                        else if (Base64DecryptUtils.decrypt(new byte[] {}, 49).equals(tagName)) {
                            //重新创建adHolder的数组
                            unitHolders = new ArrayList<>();
                        }
                        else if (HexDecryptUtils.decrypt(new byte[] {}, 142).equals(tagName)) {
                            unitHolders = new ArrayList<>();
                        }
                        else if (HexDecryptUtils.decrypt(new byte[] {}, 126).equals(tagName)) {
                            unitHolders = new ArrayList<>();
                        }
                        else if (HexDecryptUtils.decrypt(new byte[] {}, 20).equals(tagName)) {
                            unitHolders = new ArrayList<>();
                        }
                        else if (Base64DecryptUtils.decrypt(new byte[] {}, 46).equals(tagName)) {
                            HashMap<String, String> attributes = new HashMap<>();
                            int count = xmlPullParser.getAttributeCount();
                            for (int i = 0; i < count; i++) {
                                attributes.put(xmlPullParser.getAttributeName(i), xmlPullParser.getAttributeValue(i));
                            }

                            holder = new AdCoreHolder(attributes);
                        }
                        else if (HexDecryptUtils.decrypt(new byte[] {}, 96).equals(tagName)) {
                            adLoader = new HashMap<>();
                            itemUnit = true;
                        }
                        else if (itemUnit) {
                            String textData = xmlPullParser.nextText();
                            adLoader.put(tagName, textData);
                        }
                        else if (Base64DecryptUtils.decrypt(new byte[] {}, 116).equals(tagName)) {
                            String textData = xmlPullParser.nextText();
                            if (textData.length() > 0) {
                                String[] dateArray = textData.split(Base64DecryptUtils.decrypt(new byte[] {}, 167));
                                if (dateArray.length > 0) {
                                    Collections.addAll(container, dateArray);
                                }
                            }
                        }
                        else if (Base64DecryptUtils.decrypt(new byte[] {}, 190).equals(tagName)) {
                            String number = xmlPullParser.getAttributeValue(null, Base64DecryptUtils.decrypt(new byte[] {}, 171));
                            if (number != null) {
                                adLayout.add(number);
                            }
                        }
                        break;

                    case XmlPullParser.END_TAG:
                        String endTagName = xmlPullParser.getName();
                        if (HexDecryptUtils.decrypt(new byte[] {}, 108).equals(endTagName)) {
                            if (unitHolders != null) {
                                unitHolders.add(holder);
                            }
                        }
                        else if (HexDecryptUtils.decrypt(new byte[] {}, 142).equals(endTagName)) {
                            itemUnit = false;
                        }
                        break;

                    default:
                        break;
                } // end switch

                type = xmlPullParser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }

        adTracker = xmlString;
    }
}
