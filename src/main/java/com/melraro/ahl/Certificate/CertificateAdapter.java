/*
 * Binds certificate models to list rows that show an icon and a title, and filters them by text.
 * The constructor copies the full set into arraylist, while horizontalList is the caller's own
 * list and holds the rows currently shown. filter clears it, refills it from the copy and redraws.
 * A row click gives the listener set at construction the row's index in the full copy, not in the
 * filtered list.
 */
package com.melraro.ahl.Certificate;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melraro.ahl.R;
import com.melraro.ahl.crtStaticModel.RecyclerViewClickListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CCViewHolder> {

    protected Context context;
    LayoutInflater layoutInflater, inflater;
    /**
     * The constructor replaces this empty default with the caller's list; because the list is
     * shared, filtering also changes the caller's list.
     */
    List<CertificateModel> horizontalList = Collections.emptyList();
    /**
     * The unfiltered copy made at construction, used both as the source for filter and for mapping
     * clicks to full-list indexes.
     */
    private ArrayList<CertificateModel> arraylist;
    /**
     * Per instance, so each adapter keeps the click listener it was created with.
     */
    private RecyclerViewClickListener itemListener;

    public CertificateAdapter(Context context, List<CertificateModel> horizontalList, RecyclerViewClickListener itemListener) {
        Log.i("crt data", "  crt data: 2 " + horizontalList);
        this.context = context;
        layoutInflater = LayoutInflater.from(this.context);
        this.horizontalList = horizontalList;
        this.itemListener = itemListener;
        inflater = LayoutInflater.from(context);
        arraylist = new ArrayList<>();
        arraylist.addAll(horizontalList);
    }

    @Override
    public CCViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.prereading, parent, false);
        CCViewHolder ccViewHolder = new CCViewHolder(view);
        // getLayoutPosition is read when the click happens, because the holder is reused for
        // different rows. indexOf compares with equals, which CertificateModel does not override,
        // so it finds the same object even when two titles are the same.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row's place in the full list, which the click handler indexes.
                itemListener.onRecycleViewClick(v, arraylist.indexOf(horizontalList.get(ccViewHolder.getLayoutPosition())));

            }
        });

        return ccViewHolder;
    }

    @Override
    public void onBindViewHolder(CCViewHolder ccViewHolder, int i) {
        Log.i("horizontalList size", "" + horizontalList.size());
        // Guards the lookups so an empty list binds nothing.
        if (horizontalList.size() > 0) {
            ccViewHolder.logo.setImageResource(horizontalList.get(i).getImage());
            ccViewHolder.title.setText(horizontalList.get(i).getPre_read_title());
        }

    }

    @Override
    public int getItemCount() {

        return horizontalList.size();
    }


    public class CCViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView logo;

        public CCViewHolder(View convertView) {
            super(convertView);

            logo = (ImageView) convertView.findViewById(R.id.imageView);
            title = (TextView) convertView.findViewById(R.id.textView);
        }


    }

    /**
     * Empty text restores every row. Any other text keeps, in their original order, the rows whose
     * title contains it regardless of case. For example "cert" keeps "Basic Certificate".
     */
    public void filter(String charText) {
        charText = charText.toLowerCase(Locale.getDefault());
        horizontalList.clear();
        if (charText.length() == 0) {
            horizontalList.addAll(arraylist);
        } else {
            for (CertificateModel wp : arraylist) {
                if (wp.getPre_read_title().toLowerCase(Locale.getDefault()).contains(charText)) {
                    horizontalList.add(wp);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
