/*
 * Builds the popup view for a map marker from one layout inflated in the constructor. Both a and b
 * fill that same view and return it, so every marker reuses one view. fillInfoWindow puts the
 * marker's c() text, in brackets, into the title and its d() text into the content, and hides each
 * field whose text is null.
 */
package com.sy.life.activity;

import android.view.View;
import android.widget.TextView;

final class MapInfoWindowAdapter implements com.google.android.gms.maps.g
{
	final MapGoogleBaseActivity activity;
    private View popView;

    MapInfoWindowAdapter (MapGoogleBaseActivity activity)
    {
    	this.activity = activity;
    	this.popView = null;
        this.popView = activity.getLayoutInflater().inflate(R.layout.map_popview, null);
    }

    private void fillInfoWindow(com.google.android.gms.maps.model.i marker, View view)
    {
        // This file only ever makes ivRoad visible and never hides it, so once shown it stays
        // visible on the shared view.
        if (this.activity.listenerEnabled)
          view.findViewById(R.id.ivRoad).setVisibility(View.VISIBLE);
        String text = marker.c();
        TextView textView = (TextView)view.findViewById(R.id.tvTitle);
        if (text != null)
        {
          textView.setText("[" + text + "]");
          textView.setVisibility(View.VISIBLE);
        }
        else
        {
          textView.setText("");
          textView.setVisibility(View.GONE);
        }
        text = marker.d();
        textView = (TextView)view.findViewById(R.id.tvContent);
        if (text != null)
        {
          textView.setText(text);
          textView.setVisibility(View.VISIBLE);
          return ;
        }

        textView.setText("");
        textView.setVisibility(View.GONE);
    }

    @Override
    public final View a(com.google.android.gms.maps.model.i marker)
    {
        fillInfoWindow(marker, this.popView);
        return this.popView;
    }
    
    @Override
    public final View b(com.google.android.gms.maps.model.i marker)
    {
        fillInfoWindow(marker, this.popView);
        return this.popView;
    }
}
