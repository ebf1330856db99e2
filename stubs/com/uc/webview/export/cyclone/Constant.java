// Stand-in for the UC WebView SDK's annotation, which is not served: it marks a type whose names stay.
package com.uc.webview.export.cyclone;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface Constant {
}
