// Stands in for the host's class of this name, which is not available here.
package com.tenlevels.common;

import java.awt.Color;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import javax.swing.JFrame;

/**
 * Texts and settings, both read from tl.properties beside this class, and the main frame that
 * the start registers.
 */
public class TLUtil {
    private static Properties m_props = new Properties();
    private static JFrame m_mainFrame;

    static {
        try (InputStream in = TLUtil.class.getResourceAsStream("tl.properties")) {
            m_props.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public static String getResString(String key) {
        return getProperty(key);
    }

    public static String getProperty(String key) {
        return m_props.getProperty(key);
    }

    /**
     * The property as a colour ("#ff0000", "0xff0000" or a decimal RGB), else the default.
     */
    public static Color getPropDefault(String key, Color def) {
        String value = getProperty(key);
        return value == null ? def : Color.decode(value);
    }

    public static JFrame getMainFrame() {
        return m_mainFrame;
    }

    public static void setMainFrame(JFrame frame) {
        m_mainFrame = frame;
    }
}
