/*
 * Shows a list of earn-money offers fetched as JSON from a server, leaving out any offer whose app
 * is already installed or already credited, and offers a button that shares a store link for this
 * app. onCreateView wires the RecyclerView to listItemList through the adapter and then starts
 * SendAppJson, whose Volley callback refills that same list and notifies the adapter. A failed
 * request is retried, and the retries counter is shared across those calls and reset on any
 * successful response.
 */
package brarorex.earnmoney;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class brarorex_Home_Fragment extends Fragment {

    private brarorex_ListItemAdapter mAdapter;
    private RecyclerView recyclerView;
    /**
     * The adapter holds this same list by reference, so it must be cleared and refilled in place,
     * followed by notifyDataSetChanged, rather than replaced.
     */
    private List<brarorex_ListItemClass> listItemList = new ArrayList<>();
    Button btnshare;
    /**
     * Counts consecutive failed requests; onResponse resets it to 0.
     */
    private int retries = 0;
    String url = "http://play.offers.example/admin/json-earn-money.php";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.brarorex_home_fragment, container, false);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        mAdapter = new brarorex_ListItemAdapter(getActivity(), listItemList);
        btnshare = rootView.findViewById(R.id.btnshare);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        Animation bounce = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_bounce2);
        btnshare.startAnimation(bounce);
        // The result arrives later on the Volley callback, so the list is still empty when this
        // view is first returned.
        SendAppJson();
        btnshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The link ends with this app's own package name, read at click time, so it points
                // to whichever package the app is built as.
                String selectedText = "Hey Friends,I get really earn money from this application. " +
                        "this application provides 100% guaranteed for earn money. " +
                        "click here download this application  https://play.google.com/store/apps/details?id=" +
                        getActivity().getApplication().getPackageName();
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT, selectedText);
                // ACTION_SEND with text/plain lets the user pick any app that accepts shared text.
                startActivity(sendIntent);
            }
        });
        return rootView;
    }

    /**
     * Each call creates its own ProgressDialog and RequestQueue, and the callbacks stop that queue
     * and dismiss that dialog, so each retry shows a dialog of its own.
     */
    public void SendAppJson() {
        try {
            final ProgressDialog pDialog;
            pDialog = new ProgressDialog(getActivity());
            pDialog.setMessage("Offer Loading...");
            pDialog.show();
            final RequestQueue queue = Volley.newRequestQueue(getActivity());
            StringRequest myReq = new StringRequest(Request.Method.POST,
                    url,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String strResponse) {
                            queue.stop();
                            retries = 0;
                            try {
                                JSONObject response = new JSONObject(strResponse);
                                // A response without earnMoneylist leaves the current list and
                                // adapter untouched, and the dialog is still dismissed.
                                if (response.has("earnMoneylist")) {
                                    JSONArray ArrayEarnMoney = response.getJSONArray("earnMoneylist");
                                    listItemList.clear();
                                    for (int i = 0; i < ArrayEarnMoney.length(); i++) {
                                        JSONObject obj = ArrayEarnMoney.getJSONObject(i);
                                        String PackageName = obj.getString("packagename");

                                        // The stored install list is reloaded for every offer in
                                        // the loop, so each offer is checked against the currently
                                        // saved set.
                                        brarorex_Glob.InstallAppList = brarorex_Glob.getInstallList(getActivity());
                                        boolean isIstall = false;
                                        for (String string : brarorex_Glob.InstallAppList) {
                                            try {
                                                // matches treats the offer's package name as a
                                                // regular expression that must match the whole
                                                // stored name, so each '.' in it matches any
                                                // character.
                                                if (string.matches(PackageName))
                                                    isIstall = true;
                                            } catch (Exception e) {
                                                e.getStackTrace();
                                            }
                                        }

                                        // An offer is listed only if it was neither credited
                                        // before nor found installed on the device; an offer
                                        // already in the saved list is skipped without asking the
                                        // PackageManager.
                                        if (!isIstall) {
                                            boolean isAppInstalled = appInstalledOrNot(PackageName);
                                            if (!isAppInstalled) {
                                                brarorex_ListItemClass item = convertJsonObjectToListItem(obj);
                                                // Null comes back when a required field is missing
                                                // or of the wrong type, so that offer is dropped and
                                                // the others still load.
                                                if (item != null)
                                                    listItemList.add(item);
                                            }
                                        }
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            } catch (Exception e) {
                                // Any parse failure stops the loop at that point, and the dialog
                                // is still dismissed so it does not stay up.
                                e.getStackTrace();
                                if (pDialog.isShowing()) {
                                    pDialog.dismiss();
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            queue.stop();
                            if (pDialog.isShowing()) {
                                pDialog.dismiss();
                            }
                            // retry a failed request up to 3 times
                            if (retries++ < 3)
                                SendAppJson();
                            Log.i("Error", error.toString());
                        }
                    }
            );
            queue.add(myReq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The key spellings must match the server's JSON exactly; a JSONException from any missing or
     * mistyped key is caught and yields null.
     */
    private brarorex_ListItemClass convertJsonObjectToListItem(JSONObject obj) {
        brarorex_ListItemClass item = null;
        try {
            item = new brarorex_ListItemClass(obj.getInt("code"), obj.getInt("instatntcredit"),
                    obj.getInt("afterdayscredit"), obj.getString("title"),
                    obj.getString("packagename"), obj.getString("imgpath")
                    , obj.getString("description"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package of that name is installed, and
     * that exception is the only path to false.
     */
    private boolean appInstalledOrNot(String uri) {
        try {
            getActivity().getPackageManager().getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }
}
