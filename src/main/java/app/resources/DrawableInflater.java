/*
 * Static pass-throughs to platform resource APIs: reading a TypedArray's changing-configuration
 * mask, and creating or inflating a drawable from an XML parser with a theme.
 */
package app.resources;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class DrawableInflater {

    public static int getChangingConfigs(TypedArray arr) {
        return arr.getChangingConfigurations();
    }

    public static void inflateDrawable(Drawable drawable, Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        drawable.inflate(res, parser, attrs, theme);
    }

    public static Drawable createDrawable(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        // Unlike inflateDrawable, this creates a new drawable from the parser's current element;
        // parse errors propagate as IOException or XmlPullParserException.
        return Drawable.createFromXmlInner(res, parser, attrs, theme);
    }
}
