/*
 * Binds Notify_data rows to list items and marks messages read on tap. Each row's text is parsed
 * as HTML, its delivery time goes in the second text view, and its read status picks the colour,
 * icon and badge. Tapping a row calls the supplied listener and marks the message read in the
 * database by mobile id. It then updates the row's icons and restarts Notify so the list is
 * reloaded from the database. The user_id, Title, Delivery_time, Read_status and Unread fields
 * belong to the adapter, not to each row, so every bind overwrites them and they only hold the
 * last bound row's values.
 */
package com.melraro.ahl.Notification;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.Collections;
import java.util.List;

public class Notify_adapter extends RecyclerView.Adapter<Notify_adapter.CCViewHolder> {

    LayoutInflater layoutInflater;
    protected Context context;
    /**
     * Starts as an empty list; the constructor replaces it with the caller's list.
     */
    List<Notify_data> horizontalList = Collections.emptyList();
    int user_id;
    String Unread;
    String Title;
    String Delivery_time;
    String Read_status;
    Notify_sql notify_sql;
    /**
     * Only set when a row is clicked, so the item-level click log shows the last clicked id, or 0
     * before any click.
     */
    int mobile_id_val;
    /**
     * Per instance, so each adapter keeps the listener it was constructed with.
     */
    private RecyclerViewClickListener itemListener;


    public Notify_adapter(Context context, List<Notify_data> horizontalList, RecyclerViewClickListener itemListener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        notify_sql = new Notify_sql(this.context);
    }


    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = layoutInflater.inflate(R.layout.detailnotify_list, parent, false);

        CCViewHolder certiClass = new CCViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.i("mobile_id", "mobile_id " + mobile_id_val);
            }
        });


        return certiClass;
    }

    @Override
    public void onBindViewHolder(final CCViewHolder holder, final int position) {

        user_id = horizontalList.get(position).getUser_id();
        Title = horizontalList.get(position).getText();
        Delivery_time = horizontalList.get(position).getDelivery_time();
        Read_status = horizontalList.get(position).getRead_status();
        Unread = horizontalList.get(position).getUnread();





        Log.i("user_id", "user_id12" + user_id);
        Log.i("Title", "Title12" + Title);
        Log.i("Delivery_time", "Delivery_time12" + Delivery_time);
        Log.i("Read_status", "Read_status " + Read_status);
        Log.i("UnRead", "UnRead " + Unread);
        // API 24 and later use the flags overload with compact mode; older versions need the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= 24) {
            holder.title.setText(Html.fromHtml(horizontalList.get(position).getText(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.title.setText(Html.fromHtml(horizontalList.get(position).getText()));
        }
        holder.weak.setText(horizontalList.get(position).getDelivery_time());

        // Only the string "0" counts as unread; any other value is styled as read. Read_status
        // must be non-null here.
        if (Read_status.equals("0")) {
            holder.title.setTextColor(this.context.getResources().getColor(R.color.vodomain_textcolor));
            holder.msg_unread.setImageResource(R.drawable.msg);
            holder.msg_c.setVisibility(View.VISIBLE);

        } else {
            holder.title.setTextColor(this.context.getResources().getColor(R.color.vodo_textcolor));
            holder.msg_unread.setImageResource(R.drawable.msg_read);
            holder.msg_c.setVisibility(View.INVISIBLE);
        }
        // A fresh listener replaces the old one on every bind. This is needed because recycled
        // holders are bound again for other rows.
        holder.msg_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                itemListener.onRecycleViewClick(view, holder.getLayoutPosition());
                // The position is read at click time rather than taken from the bind argument, so
                // the id matches the row shown now even if items have moved since binding.
                mobile_id_val = horizontalList.get(holder.getLayoutPosition()).getMobile_id();
                Log.i("mobile_id", "mobile_id " + mobile_id_val);
                notify_sql.UpdateMessage(mobile_id_val);
                Toast.makeText(context, "Message Read", Toast.LENGTH_SHORT).show();
                holder.msg_unread.setImageResource(R.drawable.msg_read);
                holder.msg_c.setVisibility(View.INVISIBLE);

                // A new Notify is started so the list is rebuilt from the database in its new
                // order. The existing Notify is cleared so it is replaced rather than stacked.
                Intent ntfyintent = new Intent(context, Notify.class);
                ntfyintent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(ntfyintent);


            }
        });


    }

    @Override
    public int getItemCount() {

        return horizontalList.size();
    }

    /**
     * Looks up its views once per inflated row, so binds after that only set values.
     */
    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView title, weak;
        ImageView msg_unread, msg_read, msg_c;
        LinearLayout msg_ll;

        public CCViewHolder(View itemView) {
            super(itemView);
            msg_ll = (LinearLayout) itemView.findViewById(R.id.msg_ll);
            title = (TextView) itemView.findViewById(R.id.textView);
            weak = (TextView) itemView.findViewById(R.id.textView2);
            msg_unread = (ImageView) itemView.findViewById(R.id.msg_u);
            msg_c = (ImageView) itemView.findViewById(R.id.msg_c);


        }
    }
}
