/*
 * Text span with ClickableSpan's link styling whose click handler does nothing.
 */
package com.sy.life.help;

import android.text.style.ClickableSpan;
import android.view.View;

public class MyURLSpan extends ClickableSpan{  
  
    @Override  
    public void onClick( View widget) {  
    }   
}
