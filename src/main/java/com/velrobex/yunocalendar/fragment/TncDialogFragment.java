/*
 * Shows a terms-of-use dialog that the user cannot cancel. It closes when the checkbox is ticked
 * and OK is pressed, which posts a TnCDialogEvent(true) on the default EventBus and then
 * dismisses. Views are looked up in onViewCreated. The listener fields are built when the fragment
 * is constructed and read the view fields only when clicked.
 */
package com.velrobex.yunocalendar.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.eventbus.TnCDialogEvent;
import com.velrobex.yunocalendar.util.StoreLinks;

import org.greenrobot.eventbus.EventBus;

public class TncDialogFragment extends DialogFragment {

    /**
     * Set to the activity in onViewCreated and handed to StoreLinks by the link listeners, so it
     * is null until the view exists.
     */
    Context context;
    TextView termsTextView;
    TextView privacyTextView;
    CheckBox checkBox;
    Button okButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_fragment_tnc, container, false);
        getDialog().setTitle(getActivity().getString(R.string.terms_of_use));
        // Back presses and outside touches do not dismiss, so the dialog stays until OK calls
        // dismiss().
        setCancelable(false);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        context = getActivity();
        termsTextView = (TextView) view.findViewById(R.id.text_view_tnc);
        privacyTextView = (TextView) view.findViewById(R.id.text_view_privacy_policy);
        checkBox = (CheckBox) view.findViewById(com.noelchew.sparkpostutil.library.R.id.checkbox);
        okButton = (Button) view.findViewById(R.id.button_ok);

        termsTextView.setOnClickListener(termsClickListener);
        privacyTextView.setOnClickListener(privacyClickListener);
        checkBox.setOnCheckedChangeListener(checkedChangeListener);
        // Starts OK in step with the checkbox in case the box is already ticked. Later changes
        // arrive through checkedChangeListener.
        okButton.setEnabled(checkBox.isChecked());
        okButton.setOnClickListener(okClickListener);
    }

    View.OnClickListener termsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StoreLinks.openTermsOfUse(context);
        }
    };

    View.OnClickListener privacyClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            StoreLinks.openPrivacyPolicy(context);
        }
    };

    CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unticking disables OK again, so acceptance needs the box ticked at the moment OK is
            // pressed.
            okButton.setEnabled(isChecked);
        }
    };

    View.OnClickListener okClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The acceptance event is posted before dismiss(), so subscribers receive it as the
            // dialog closes.
            EventBus.getDefault().post(new TnCDialogEvent(true));
            dismiss();
        }
    };

}
