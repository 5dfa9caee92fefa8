// Stand-in for libpag org.libpag.PAGText: the text layer properties a PAGFile's text can be replaced with.
package org.libpag;

public class PAGText {
    public boolean applyFill = true;
    public boolean applyStroke;
    public boolean fauxBold;
    public boolean fauxItalic;
    public String fontFamily = "";
    public String fontStyle = "";
    public float fontSize = 24;
    public int fillColor;
    public int strokeColor;
    public float strokeWidth;
    public String text = "";
    public int justification;
    public float leading;
    public float tracking;
    public int backgroundColor;
    public int backgroundAlpha;
}
