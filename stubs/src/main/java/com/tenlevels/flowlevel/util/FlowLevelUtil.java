// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.flowlevel.util;

import com.tenlevels.common.TLUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FlowLevelUtil {
    private static final Pattern PROPERTY_REF = Pattern.compile("\\$\\{([^}]*)\\}");

    /**
     * Escapes text for an XML or HTML attribute. Null gives "".
     */
    public static String forHTMLTag(String text) {
        if (text == null)
            return "";
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /**
     * Replaces each ${name} with the property of that name. A reference to an unset property is
     * left as it is.
     */
    public static String processProperty(String text) {
        Matcher matcher = PROPERTY_REF.matcher(text);
        StringBuffer result = new StringBuffer();
        while (matcher.find()) {
            String value = TLUtil.getProperty(matcher.group(1));
            matcher.appendReplacement(result, Matcher.quoteReplacement(value == null ? matcher.group() : value));
        }
        matcher.appendTail(result);
        return result.toString();
    }
}
