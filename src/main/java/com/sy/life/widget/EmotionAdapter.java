package com.sy.life.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.sy.life.activity.R;
import com.sy.life.entity.Emotion;

/**
 * Feeds the owning EmotionView's emotion list to its grid: the count is the list size, item and id
 * are just the position, and each cell is an inflated emotion_item layout whose ImageView shows
 * the resource id of the emotion at that position. Recycled cells reuse the ImageView cached in an
 * EmotionViewHolder tag, so the lookup runs only for new cells. The byte argument of the package
 * constructor is ignored; it only forwards to the private one.
 */
final class EmotionAdapter extends BaseAdapter
{
    final EmotionView emotionView;

    private EmotionAdapter(EmotionView emotionview)
    {
        super();
        emotionView = emotionview;
    }

    EmotionAdapter(EmotionView emotionview, byte byte0)
    {
        this(emotionview);
    }

	@Override
    public final int getCount()
    {
        return emotionView.emotions.size();
    }


	@Override
	public final Object getItem(int position) 
	{
		return position;
	}

	@Override
	public final long getItemId(int position) 
	{
		return position;
	}

	@Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        EmotionViewHolder emotionviewholder = null;
        if(convertView == null)
        {
        	emotionviewholder = new EmotionViewHolder(this);
        	convertView = emotionView.inflater.inflate(R.layout.emotion_item, null);
        	emotionviewholder.image = (ImageView)convertView.findViewById(R.id.emotion_img);
        	convertView.setTag(emotionviewholder);
        }
        else
        	emotionviewholder = (EmotionViewHolder)convertView.getTag();
        
        // The raw list forces a cast; a non-Emotion element would throw ClassCastException here.
        emotionviewholder.image.setImageResource(((Emotion)emotionView.emotions.get(position)).getResId());
        return convertView;
    }
}
