package unnamed;

import java.util.Set;

/**
 * One WebVTT CSS rule. Selector: targetId, targetTag, targetClasses, targetVoice. Declarations:
 * fontFamily, fontColor/hasFontColor, backgroundColor/hasBackgroundColor, linethrough, underline, bold,
 * italic, fontSizeUnit (1 px, 2 em, 3 %) with fontSize, rubyPosition, combineUpright.
 * -1 means unset.
 */
public final class WebvttCssStyle {
    public String targetId;
    public String targetTag;
    public Set targetClasses;
    public String targetVoice;
    public String fontFamily;
    public int fontColor;
    public boolean hasFontColor;
    public int backgroundColor;
    public boolean hasBackgroundColor;
    public int linethrough;
    public int underline;
    public int bold;
    public int italic;
    public int fontSizeUnit;
    public float fontSize;
    public int rubyPosition;
    public boolean combineUpright;
}
