/*
 * Shows one full-screen guide image, chosen by a page position held in the fragment arguments. The
 * bitmap is decoded in onCreateView and recycled in onDestroyView, so each new view decodes it
 * again. Only the page at the last index of guideImages gets GuidanceEnterListener, which leaves
 * the tutorial.
 */
package com.sy.life.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class GuidanceImageFragment extends Fragment
{
  /**
   * Index into GuidanceTutorialsActivity.guideImages, set in onCreate before onCreateView reads
   * it.
   */
  int position;
  Bitmap bitmap;

  /**
   * Stores the position under "num". onCreate(Bundle) reads it back from the same key.
   */
  public static GuidanceImageFragment newInstance(int position)
  {
    GuidanceImageFragment localGuidanceImageFragment = new GuidanceImageFragment();
    Bundle localBundle = new Bundle();
    localBundle.putInt("num", position);
    localGuidanceImageFragment.setArguments(localBundle);
    return localGuidanceImageFragment;
  }

  public final View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle) {
    View localView = paramLayoutInflater.inflate(R.layout.guidance_tutorials_item, paramViewGroup, false);
    ImageView localImageView = (ImageView)localView.findViewById(R.id.imgGuidance);
    // A failed decode or an out-of-range position is logged and leaves the image view empty,
    // instead of crashing the view.
    try
    {
      this.bitmap = BitmapFactory.decodeResource(getResources(), GuidanceTutorialsActivity.guideImages[this.position]);
      localImageView.setImageBitmap(this.bitmap);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
    if (this.position == GuidanceTutorialsActivity.guideImages.length - 1) {
      localImageView.setOnClickListener(new GuidanceEnterListener(this));
    }
    return localView;
  }

  public final void onCreate(Bundle paramBundle) {
    super.onCreate(paramBundle);
    // Uses paramBundle when it is non-null, otherwise getArguments(). A paramBundle without "num" falls back to the argument.
    if (paramBundle == null)
      this.position = getArguments().getInt("num");
    else
      this.position = paramBundle.getInt("num", getArguments().getInt("num"));
  }

  public final void onDestroyView() {
    super.onDestroyView();
    // Recycling frees the bitmap memory at once, and nulling the field keeps a second call from
    // recycling it again.
    if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
      this.bitmap.recycle();
      this.bitmap = null;
    }
  }

  public final void onDestroy() {
    super.onDestroy();
  }
}
