/*
 * Shows a notification dialog with a title, a message, an optional image and an optional website
 * link, and reports its dismissal to a callback. showDialog builds the fragment through
 * newInstance, which stores the four strings as arguments. onCreate reads them back, and
 * onCreateView hands them to the injected NotificationViewModel. The view model's click handlers
 * call back into onClose, openImage and openWebsite here. Any dismissal, including one from
 * onClose, runs onDismiss, which notifies the DismissListener before the base class handles the
 * dismissal.
 */
package com.velrobex.yunocalendar.revamp.ui.notification;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.velrobex.hongkongcalendar.R;
import com.velrobex.yunocalendar.activity.FullScreenImageActivity;
import com.velrobex.yunocalendar.databinding.NotificationDialogBinding;
import com.velrobex.yunocalendar.revamp.ui.base.BaseFragment;
import com.velrobex.yunocalendar.revamp.ui.base.BaseViewModel;

public class NotificationDialogFragment extends BaseFragment implements NotificationView{

    private NotificationDialogBinding binding;

    /**
     * Must be set by injection before onCreate, because getViewModel().setData there is its first
     * use.
     */
    @javax.inject.Inject
    NotificationViewModel viewModel;

    String title;
    String message;
    String imageUrl;
    String websiteUrl;

    /**
     * Held only in this field and never put in the arguments bundle. A fragment the framework
     * recreates from its arguments therefore has no listener, and onDismiss skips the callback.
     */
    DismissListener listener;

    public static NotificationDialogFragment newInstance(String title, String message, String imageUrl, String websiteUrl, DismissListener listener) {
        NotificationDialogFragment fragment = new NotificationDialogFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onCreate; a value left out reads back as null
        // there.
        bundle.putString("title", title);
        bundle.putString("message", message);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("websiteUrl", websiteUrl);
        fragment.setArguments(bundle);
        // The style is set before the fragment is shown, so it is in place when the dialog is
        // built.
        fragment.setStyle(STYLE_NORMAL, R.style.CalendarCellDetailsDialog);
        if (listener != null) {
            fragment.setListener(listener);
        }
        return fragment;
    }

    /**
     * For showDialog() of this fragment
     *
     * @param requestCode     request code
     * @param title           title
     * @param message         message
     * @param imageUrl        the image url, not necessary
     * @param fragmentManager The host's fragment manager
     */
    public static void showDialog(int requestCode,
                             FragmentManager fragmentManager, String title, String message, String imageUrl, String websiteUrl, DismissListener listener) {
        try {
            //Bundled in the newInstance() method
            FragmentTransaction fctx = fragmentManager.beginTransaction();
            // A fragment still registered under this tag blocks a new one, so only one dialog
            // under this tag is added at a time. On this early return the transaction begun above
            // is left uncommitted.
            Fragment prev = fragmentManager.findFragmentByTag("NotificationDFrgmt");
            if (prev != null) {
                Log.d("NotificationDFrgmt", "Not showing DialogFragment because previous fragment is not dismissed.");
                return;
            }
            // The show is recorded on the back stack, so popping the back stack removes the dialog
            // again.
            fctx.addToBackStack(null);
            NotificationDialogFragment frgmt = newInstance(title, message, imageUrl, websiteUrl, listener);
            // show() adds the fragment under the tag checked above and commits the transaction.
            frgmt.show(fctx, "NotificationDFrgmt");
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null listener is ignored, which keeps any listener set earlier.
     */
    public void setListener(DismissListener listener) {
        if (listener != null) {
            this.listener = listener;
        }
    }

    @Override
    public BaseViewModel createViewModel() {
        return getViewModel();
    }

    public NotificationViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getViewModel().setData(this);

        // Arguments are assumed to be present, so the fragment must be created through
        // newInstance. Without them, getArguments() returns null and the next line throws.
        Bundle bundle = getArguments();
        title = bundle.getString("title");
        message = bundle.getString("message");
        imageUrl = bundle.getString("imageUrl");
        websiteUrl = bundle.getString("websiteUrl");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        binding = (NotificationDialogBinding) getBinding();
        // ADJUST_NOTHING keeps the dialog window from resizing or panning when a soft keyboard
        // opens.
        getDialog().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);

        // Pushes the strings read in onCreate into the view model's observable fields, which also
        // flag whether the image and the website are present.
        getViewModel().setContent(title, message, imageUrl, websiteUrl);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Removes the dialog's title area.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int getBindingVariable() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_fragment_notification;
    }

    @Override
    public void onClose() {
        // dismiss() leads to onDismiss below, which is where the listener runs.
        dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is called first, and then the base class completes the dismissal.
        if (listener != null) {
            listener.onDismissed();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void openImage(String imageUrl) {
        // A null or empty URL does nothing and shows no message.
        if (!TextUtils.isEmpty(imageUrl)) {
            FullScreenImageActivity.startFromUrl(getActivity(), imageUrl);
        }

    }

    @Override
    public void openWebsite(String url) {
        if (!TextUtils.isEmpty(url)) {
            if (!url.startsWith("http://") && !url.startsWith("https://"))
                url = "http://" + url;


            Intent openUrlIntent =   new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            try {
                startActivity(openUrlIntent);
            } catch (ActivityNotFoundException e) {
                showToast(R.string.error_occurred);
            }
        } else {
            // A null or empty URL gets the same error toast.
            showToast(R.string.error_occurred);
        }
    }

    /**
     * Called from onDismiss each time the dialog is dismissed, but only if a listener was set.
     */
    public interface DismissListener {
        public void onDismissed();
    }
}
