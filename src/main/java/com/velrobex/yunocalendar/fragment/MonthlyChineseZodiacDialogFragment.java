/*
 * Shows one ChineseZodiac in a dialog as a single enlarged list cell. showDialog skips showing
 * when a fragment with the dialog tag is already present, and newInstance stores the zodiac as
 * JSON in the arguments. onCreate rebuilds the zodiac from that JSON, so onCreate must run before
 * onCreateView reads monthlyZodiac. onCreateView puts a one-item list into a one-column grid
 * RecyclerView, then posts a task that enlarges the cell's image and text using the large-dialog
 * resources.
 */
package com.velrobex.yunocalendar.fragment;

import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac;
import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.adapters.ZodiacAdapter;
import com.velrobex.yunocalendar.widget.MonthlyChineseZodiacLayout;

import java.util.ArrayList;

public class MonthlyChineseZodiacDialogFragment extends DialogFragment {

    /**
     * Rebuilt from the argument bundle in each onCreate rather than passed in directly, so a
     * fragment re-created by the system gets the same zodiac back from its saved arguments.
     */
    private ChineseZodiac monthlyZodiac;
    FrameLayout frameLayout;
    RecyclerView recyclerView;
    GridLayoutManager layoutManager;
    ZodiacAdapter adapter;

    //Required empty constructor
    public MonthlyChineseZodiacDialogFragment(){

    }

    /**
     * Shows the dialog unless one with the same tag is already attached. An IllegalStateException
     * thrown while building or committing the transaction is printed and swallowed, so in that
     * case the dialog simply does not appear and the caller is not told.
     */
    public static void showDialog(int dialogId, FragmentManager fragmentManager,
                                  ChineseZodiac monthlyZodiac){
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // This tag must stay identical to the tag passed to show below, or the duplicate check
            // never matches and repeated calls stack dialogs.
            Fragment prev = fragmentManager.findFragmentByTag("MonthlyCZodiacDlgFrgmt");
            //prevent fragment from showing up twice
            if(prev == null) {
                // Putting the transaction on the back stack lets the back button pop the dialog
                // the way it pops a fragment transaction.
                fragmentTransaction.addToBackStack(null);
                MonthlyChineseZodiacDialogFragment mczdf = MonthlyChineseZodiacDialogFragment.newInstance(monthlyZodiac);
                mczdf.show(fragmentTransaction, "MonthlyCZodiacDlgFrgmt");
            } else{
                Log.d("MonthlyCZodiacDlgFrgmt", "Not showing DialogFragment because previous fragment is not dismissed.");
            }
        }catch(IllegalStateException e){
            e.printStackTrace();
        }
    }

    /**
     * monthlyZodiac must not be null, because toJson is called on it here. The bundle key must
     * match the key onCreate reads, or onCreate gets a null string back.
     */
    public static MonthlyChineseZodiacDialogFragment newInstance(ChineseZodiac monthlyZodiac){
        MonthlyChineseZodiacDialogFragment mczdf = new MonthlyChineseZodiacDialogFragment();
        Bundle args = new Bundle();
        args.putString("monthlyChineseZodiac", monthlyZodiac.toJson());
        mczdf.setArguments(args);
        return mczdf;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assumes the fragment was made through newInstance; one built with the bare constructor
        // has no arguments, and getArguments() would return null here.
        monthlyZodiac = ChineseZodiac.fromJson(getArguments().getString("monthlyChineseZodiac"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.dialog_fragment_frame_layout, container, false);
        frameLayout = (FrameLayout) layout.findViewById(R.id.frame_layout);
        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        ArrayList<ChineseZodiac> list = new ArrayList<>();
        list.add(monthlyZodiac);
        adapter = new ZodiacAdapter(getActivity(), list, null);
        // A span count of 1 gives the single cell the full width of the dialog.
        layoutManager = new GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // Posted so the resizing runs after the RecyclerView has laid out its single cell. The
        // result of findViewByPosition(0) must be a MonthlyChineseZodiacLayout or the cast throws.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // Inside run, layout names the cell at adapter position 0 and shadows the inflated
                // root view of the same name in onCreateView.
                MonthlyChineseZodiacLayout layout = (MonthlyChineseZodiacLayout) layoutManager.findViewByPosition(0);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layout.getIvZodiac().getLayoutParams();
                // LayoutParams heights are in pixels, so the integer resource is used as a raw
                // pixel count. Only the height is changed, and it is changed on the existing
                // params object.
                layoutParams.height = getResources().getInteger(R.integer.large_dialog_cell_chinese_zodiac_view_width_height);
                // getDimension already returns pixels for the current density, so COMPLEX_UNIT_PX
                // keeps setTextSize from scaling the value again. The year and age texts below all
                // share one size resource.
                layout.getTvZodiacName().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_zodiac_name));
                layout.getTvYear1().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvYear2().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvYear3().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvYear4().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvYear5().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvYear6().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));

                layout.getTvAge1().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvAge2().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvAge3().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvAge4().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvAge5().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));
                layout.getTvAge6().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_year_age));

                layout.getTvLabel1().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_chinese_age_label));
                layout.getTvLabel2().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.large_dialog_cell_chinese_chinese_age_label));
                String age = getString(R.string.monthly_chinese_zodiac_age);
                // The same age string, padded with six trailing spaces, is written to both label
                // views.
                layout.getTvLabel1().setText(age+"      ");
                layout.getTvLabel2().setText(age+"      ");
            }
        });
        return layout;
    }
}
