package unnamed;

import java.util.Set;

/**
 * One WebVTT CSS rule. Selector: a id, b tag, c classes, d voice. Declarations: e font family,
 * f/g colour and whether set, h/i background colour and whether set, j line-through, k underline, l bold, m
 * italic, n font size unit (1 px, 2 em, 3 %) with size o, p ruby position, q combine upright.
 * -1 means unset.
 */
public final class WebvttCssStyle {
    public String a;
    public String b;
    public Set c;
    public String d;
    public String e;
    public int f;
    public boolean g;
    public int h;
    public boolean i;
    public int j;
    public int k;
    public int l;
    public int m;
    public int n;
    public float o;
    public int p;
    public boolean q;
}
