/*
 * Lists the saved recharge history, one row per entry with its date, mobile number and amount.
 * onCreateView loads the list once from preferences and hands it to the inner HistoryAdapter, so
 * entries saved later appear only when the view is created again. Any failure while setting up the
 * list is caught, leaving the inflated layout with no adapter.
 */
package brarorex.earnmoney;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

@SuppressLint("NewApi")
public class brarorex_Recharge_History_Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.brarorex_recharge_history_fragment, container, false);
        try {
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);

            // getRechargeHistoryList returns an empty list rather than null when nothing is
            // stored, so getItemCount returns 0 and no rows are shown.
            HistoryAdapter mAdapter = new HistoryAdapter(getActivity(), brarorex_Glob.getRechargeHistoryList(getActivity()));
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

        } catch (Exception e) {
            e.getStackTrace();
        }
        return rootView;
    }

    /**
     * As a non-static inner class, each adapter keeps a reference to the fragment that created it.
     */
    public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {
        private List<brarorex_RechargeHistory> itemList;
        private Context mContext;

        public HistoryAdapter(Context context, List<brarorex_RechargeHistory> historyList) {
            itemList = historyList;
            mContext = context;
        }

        /**
         * Looks up the three row TextViews once per holder, so binding a recycled row does no view
         * searches.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {
            public TextView txt_date, txt_mobile, txt_amount;

            public MyViewHolder(View view) {
                super(view);
                txt_date = view.findViewById(R.id.txt_date);
                txt_mobile = view.findViewById(R.id.txt_mobile);
                txt_amount = view.findViewById(R.id.txt_amount);
            }
        }

        @Override
        public HistoryAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false because RecyclerView attaches the row itself.
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.brarorex_history_adapter, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final HistoryAdapter.MyViewHolder holder, final int position) {
            // RecyclerView supplies a position within 0 to getItemCount()-1.
            final brarorex_RechargeHistory listitem = itemList.get(position);
            holder.txt_date.setText(listitem.getDate());
            holder.txt_mobile.setText(listitem.getMobileNo());
            // Appending "" turns the credit into text; passing the int directly would call the
            // setText overload that takes a string resource id.
            holder.txt_amount.setText(listitem.getCredit()+"");
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }
    }
}
