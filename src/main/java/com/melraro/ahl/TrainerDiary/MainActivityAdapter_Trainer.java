/*
 * Shows trainer menu entries in a RecyclerView, each as an icon read from local storage plus a
 * title. Tapping an icon opens ScheduledCoursesActivity_Trainer with that entry's id and code. The
 * adapter keeps the list passed to its constructor and reads it by position in every bind, count
 * and click.
 */
package com.melraro.ahl.TrainerDiary;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.NextActivity;
import com.melraro.ahl.R;
import com.melraro.ahl.utils.ImageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Collections;
import java.util.List;

public class MainActivityAdapter_Trainer extends RecyclerView.Adapter<MainActivityAdapter_Trainer.CCViewHolder> {

    List<Menu_Trainer> horizontalList = Collections.emptyList();
    protected Context context;
    LayoutInflater layoutInflater;
    NextActivity nextActivity;

    public MainActivityAdapter_Trainer(Context context, List<Menu_Trainer> horizontalList) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.horizontalList = horizontalList;
        nextActivity = new NextActivity(this.context);
    }
    
    /**
     * Holds the icon and title views of one learning_items row, so binding does not look them up
     * again.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        TextView name;

        public CCViewHolder(View itemView) {
            super(itemView);

            image = (ImageView) itemView.findViewById(R.id.imageView_center);
            name = (TextView) itemView.findViewById(R.id.textView_center);
        }
    }

    @Override
    public MainActivityAdapter_Trainer.CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = layoutInflater.inflate(R.layout.learning_items, parent, false);

        return new MainActivityAdapter_Trainer.CCViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CCViewHolder holder, final int position) {

        try {
            // This is the same directory LongThread_Trainer writes content downloads to.
            File file=new File("/sdcard/.audiMenu_Trainer/");
            String icon_remote_path = horizontalList.get(position).getDmode_icon();
            // The file name is the part after the last slash: "a/icons/menu1.png" gives
            // "menu1.png". A path with no slash gives index -1, so the whole string is used.
            int index=icon_remote_path.lastIndexOf("/");
            String icon_img_name = icon_remote_path.substring(index + 1);
            File image=new File(file,icon_img_name);
            // When the file is absent the holder's image is cleared.
            if(image.exists()) {
              Log.i("SDCard Trainer file", "" + icon_img_name);
                FileInputStream in=new FileInputStream(image);
                holder.image.setImageBitmap(ImageUtils.decodeAndClose(in));
            } else {
                // Holders are recycled, so without this a row could keep another entry's icon.
                holder.image.setImageDrawable(null);
            }
        } catch (FileNotFoundException e) {
            // Only possible if the file vanishes between the exists check and opening it; the
            // title and click handler are still set below.
            e.printStackTrace();
        }
        Log.i("Menu Title",horizontalList.get(position).getDmode_name());
        holder.name.setText(horizontalList.get(position).getDmode_name());

        // The listener captures the position at bind time and replaces any listener set in an
        // earlier bind.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               Log.i("","MainActivityAdapter_Trainer dmode: " + horizontalList.get(position).getDmode_id());
                Log.i("","MainActivityAdapter_Trainer dmode_code: " + horizontalList.get(position).getDmode_code());

                Intent i = new Intent(context,ScheduledCoursesActivity_Trainer.class);

                // The id is sent as a string, e.g. 7 becomes "7", so the receiving screen must
                // read it as a string extra.
                i.putExtra("dmode_id", String.valueOf(horizontalList.get(position).getDmode_id()));
                i.putExtra("dmode_code", horizontalList.get(position).getDmode_code());

                context.startActivity(i);

            }
        });
    }

    @Override
    public int getItemCount() {
        Log.i("","getTrainerDiary size: " + horizontalList.size());
        return horizontalList.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; RecyclerView uses it only with stable ids, which this
        // adapter does not enable.
        return position;
    }


}
