/*
 * Shows the offers as RecyclerView rows and turns a tap on a row into a pending install. Each row
 * shows the offer's title, description and total credit prefixed with "₹ ", and downloads its icon
 * through one Volley queue that every adapter instance shares. The view holder looks up the row's
 * four views once, and onBindViewHolder refills them for each position it is given. A tap writes
 * the offer's package name and instant credit into static fields of brarorex_Glob, then opens the
 * offer's store page. Item count and rows are both read from the list passed in, which the adapter
 * keeps by reference.
 */
package brarorex.earnmoney;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import java.util.List;

public class brarorex_ListItemAdapter extends RecyclerView.Adapter<brarorex_ListItemAdapter.MyViewHolder> {
    /**
     * Kept by reference, so changes the caller makes to this list show up in the next getItemCount
     * and bind.
     */
    private List<brarorex_ListItemClass> itemList;
    /**
     * Used to start the store activity when a row is tapped.
     */
    private Context mContext;
    // one queue for the offer icons of every list
    private static RequestQueue queue;

    public brarorex_ListItemAdapter(Context context, List<brarorex_ListItemClass> list) {
        itemList = list;
        mContext = context;
        // The queue is created once and then reused by later adapters. It is built from the
        // application context so that the static field does not hold on to the first Activity that
        // built it.
        if (queue == null)
            queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Holds the row's views so that binding does not repeat findViewById for every position.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_title, txt_description, txt_credit;
        public ImageView img_icon;

        public MyViewHolder(View view) {
            super(view);
            txt_title = view.findViewById(R.id.txt_title);
            txt_description = view.findViewById(R.id.txt_description);
            txt_credit = view.findViewById(R.id.txt_credit);
            img_icon = view.findViewById(R.id.img_icon);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed for layout params, but attachToRoot is false because RecyclerView
        // adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.brarorex_listitem_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // The item is final so that the icon callback and the click listener below can read the
        // offer this bind was for.
        final brarorex_ListItemClass listitem = itemList.get(position);
        holder.txt_title.setText(listitem.getTitle());
        holder.txt_description.setText(listitem.getDescription());
        holder.txt_credit.setText("₹ " + listitem.getTotalCredit());
        // A recycled row would otherwise keep the previous offer's icon until the new download
        // arrives, or keep it for good if the download fails.
        holder.img_icon.setImageDrawable(null);
        // The URL stored as the tag is what the response callback compares against.
        holder.img_icon.setTag(listitem.getImgpath());
        // Max width and height of 0 make Volley decode the bitmap at full size. RGB_565 uses 2
        // bytes per pixel. With a null error listener, a failed download is dropped and the icon
        // stays empty.
        queue.add(new ImageRequest(listitem.getImgpath(), new Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap bitmap) {
                // the holder may have been bound to another offer since
                if (listitem.getImgpath().equals(holder.img_icon.getTag()))
                    holder.img_icon.setImageBitmap(bitmap);
            }
        }, 0, 0, ImageView.ScaleType.FIT_CENTER, Bitmap.Config.RGB_565, null));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only one pending offer is kept: a later tap overwrites both fields before the
                // install happens.
                brarorex_Glob.IntallPackageName = listitem.getPackagename();
                brarorex_Glob.InstallMoney = listitem.getInstatntcredit();
                // The market: URI asks the system for a store app that can show this package's
                // details page.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + listitem.getPackagename())));
            }
        });
    }

    /**
     * Matches the list's current size, so an empty list shows no rows.
     */
    @Override
    public int getItemCount() {
        return itemList.size();
    }
}
