// Stand-in for the HtmlTextView library's image getter (no registry serves it): images of the HTML are not fetched.
package org.sufficientlysecure.htmltextview;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

public class HtmlHttpImageGetter implements Html.ImageGetter {
    public HtmlHttpImageGetter(TextView textView) {
    }

    /** No image is loaded: Html shows its placeholder in the image's place. */
    @Override
    public Drawable getDrawable(String source) {
        return null;
    }
}
