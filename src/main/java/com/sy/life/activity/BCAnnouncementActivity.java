/*
 * Lists announcements for a business circle whose name becomes the screen title. The list and the
 * name come from the intent on first launch and from the saved state after recreation, and are
 * written back in onSaveInstanceState under the same keys. Item clicks go to
 * BCAnnouncementItemClickListener. Images are loaded at screen width through a loader whose cache
 * follows the pause, resume and destroy lifecycle.
 */
package com.sy.life.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.sy.life.util.VeloApplication;
import net.pridera.framework.imgload.ImageCacheParams;
import net.pridera.framework.imgload.ImageLoader;
import net.pridera.framework.util.Logger;

import java.util.ArrayList;

public class BCAnnouncementActivity extends BaseVerticalActivity
{
  private AnnouncementAdapter adapter = null;
  /**
   * Read by AnnouncementAdapter and the click listener through the activity reference; after
   * onCreate it is never null.
   */
  ArrayList announcements = null;
  ListView announcementList = null;
  private String bcName = "";
  ImageLoader imageLoader = null;
  private TextView titleText = null;

  @Override
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    setContentView(R.layout.bc_announcement);
    this.titleText = ((TextView)findViewById(R.id.comm_txt_title));
    this.announcementList = ((ListView)findViewById(R.id.listAnnouncement));
    this.announcementList.setOnItemClickListener(new BCAnnouncementItemClickListener(this));
    if (paramBundle == null)
    {
      // Keys "dynamic_list" and "bc_name" must match what onSaveInstanceState writes, or a
      // recreated screen loses its data.
      this.announcements = ((ArrayList)getIntent().getSerializableExtra("dynamic_list"));
      this.bcName = getIntent().getStringExtra("bc_name");
    }
    else
    {
      this.announcements = ((ArrayList)paramBundle.getSerializable("dynamic_list"));
      this.bcName = paramBundle.getString("bc_name");
    }
    Logger.debug("bcname:" + this.bcName);
    this.titleText.setText(this.bcName);
    ImageCacheParams localImageCacheParams = new ImageCacheParams(this, "bc_announcement");
    localImageCacheParams.setMemCacheSizePercent(this, 0.25F);
    // Images are decoded for the full screen width, with activity_default shown while each one
    // loads.
    this.imageLoader = new ImageLoader(this, (int)VeloApplication.screenWidth);
    this.imageLoader.addImageCache(localImageCacheParams);
    this.imageLoader.setLoadingImage(R.drawable.activity_default);
    this.imageLoader.init();
    // A missing extra becomes an empty list, so the adapter built next can rely on a non-null
    // list.
    if (this.announcements == null)
      this.announcements = new ArrayList();
    this.adapter = new AnnouncementAdapter(this);
    this.announcementList.setAdapter(this.adapter);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();
    this.imageLoader.closeCache();
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    this.imageLoader.setExitTasksEarly(true);
    this.imageLoader.flushCache();
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    this.imageLoader.setExitTasksEarly(false);
  }

  @Override
  protected void onSaveInstanceState(Bundle paramBundle)
  {
    // The state is written before super so it is part of the bundle the platform keeps.
    paramBundle.putSerializable("dynamic_list", this.announcements);
    paramBundle.putString("bc_name", this.bcName);
    super.onSaveInstanceState(paramBundle);
  }
}
